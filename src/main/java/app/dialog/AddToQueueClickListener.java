/*
 * Handles a menu tap by opening the add-to-playlist dialog for the captured track, then dismissing
 * the MoreMenuDialog that hosted the tap. All three values are fixed at construction.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;

public final class AddToQueueClickListener implements View.OnClickListener {

    public final Context context;
    public final MusicData music;
    public final MoreMenuDialog dialog;

    public AddToQueueClickListener(Context context, MusicData music, MoreMenuDialog dialog) {
        this.context = context;
        this.music = music;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MusicDialogs.showAddToPlaylistDialog(context, music);
        dialog.dismiss();
    }

}
