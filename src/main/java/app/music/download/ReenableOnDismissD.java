/*
 * Dismiss listener for DownloadItemHolderA's cancel-download dialog. It undoes the
 * setClickable(false) applied to the animation icon before the dialog opened.
 */
package app.music.download;

import android.content.DialogInterface;

public final class ReenableOnDismissD implements DialogInterface.OnDismissListener {

    public final DownloadItemHolderA holder;

    public ReenableOnDismissD(DownloadItemHolderA holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.binding.animationView.setClickable(true);
    }
}
