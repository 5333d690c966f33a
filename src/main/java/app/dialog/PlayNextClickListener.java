/*
 * Queues the captured track to play next through the shared PlayManager, then dismisses the menu
 * that hosted the tap.
 */
package app.dialog;

import android.view.View;

import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;

public final class PlayNextClickListener implements View.OnClickListener {

    public final MusicData music;
    public final MoreMenuDialog dialog;

    public PlayNextClickListener(MusicData music, MoreMenuDialog dialog) {
        this.music = music;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PlayManager.getInstance().addNext(music);

        dialog.dismiss();
    }

}
