/*
 * Handles the download action from the track menu by showing the video detail dialog for the
 * captured track, then dismissing the menu. No download is started here.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;

public final class DownloadClickListener implements View.OnClickListener {

    public final Context context;
    public final MusicData music;
    public final MoreMenuDialog dialog;

    public DownloadClickListener(Context context, MusicData music, MoreMenuDialog dialog) {
        this.context = context;
        this.music = music;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MusicDialogs.showVideoDetailDialog(context, music);
        dialog.dismiss();
    }

}
