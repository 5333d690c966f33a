/*
 * When a dialog closes, this makes the download icon of a DownloadItemHolderB clickable again,
 * after the dialog had blocked taps.
 */
package app.music.download;

import android.content.DialogInterface;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadItemHolderB holder;

    public VideoDismissListener(DownloadItemHolderB holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.binding.animation.setClickable(true);
    }
}
