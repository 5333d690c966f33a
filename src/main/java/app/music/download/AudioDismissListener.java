/*
 * When a dialog closes, this makes the download icon of a DownloadItemHolderC clickable again,
 * after the dialog had blocked it from taking taps.
 */
package app.music.download;

import android.content.DialogInterface;

public final class AudioDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadItemHolderC holder;

    public AudioDismissListener(DownloadItemHolderC holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.binding.downloadAnimation.setClickable(true);
    }
}
