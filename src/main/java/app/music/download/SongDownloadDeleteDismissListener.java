/*
 * Re-enables the holder's animation control, which was disabled while the delete confirm dialog
 * was open, once that dialog is dismissed.
 */
package app.music.download;

import android.content.DialogInterface;

public final class SongDownloadDeleteDismissListener implements DialogInterface.OnDismissListener {
    public final SongDownloadHolder holder;

    public SongDownloadDeleteDismissListener(SongDownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.holder.binding.animation.setClickable(true);
    }
}
