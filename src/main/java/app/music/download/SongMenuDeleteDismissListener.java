/*
 * Re-enables the playlist row's download control, which was disabled while the delete confirm
 * dialog was up, once that dialog is dismissed.
 */
package app.music.download;

import android.content.DialogInterface;

public final class SongMenuDeleteDismissListener implements DialogInterface.OnDismissListener {
    public final PlaylistSongMenuHolder holder;

    public SongMenuDeleteDismissListener(PlaylistSongMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.holder.binding.downloadAnimation.setClickable(true);
    }
}
