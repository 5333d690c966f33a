/*
 * Makes the playlist row's download control clickable again after the cancel confirm dialog
 * closes, whether it was confirmed or not.
 */
package app.music.download;

import android.content.DialogInterface;

public final class SongMenuCancelDismissListener implements DialogInterface.OnDismissListener {
    public final PlaylistSongMenuHolder holder;

    public SongMenuCancelDismissListener(PlaylistSongMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.holder.binding.downloadAnimation.setClickable(true);
    }
}
