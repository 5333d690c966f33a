/*
 * Makes the holder's animation control clickable again when the cancel confirm dialog closes, so
 * that it can be tapped once more.
 */
package app.music.download;

import android.content.DialogInterface;

public final class SongDownloadCancelDismissListener implements DialogInterface.OnDismissListener {
    public final SongDownloadHolder holder;

    public SongDownloadCancelDismissListener(SongDownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.holder.binding.animation.setClickable(true);
    }
}
