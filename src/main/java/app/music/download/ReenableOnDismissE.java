/*
 * Dismiss listener for DownloadItemHolderA's delete-cache dialog. It makes the animation icon
 * clickable again after any dismissal.
 */
package app.music.download;

import android.content.DialogInterface;

public final class ReenableOnDismissE implements DialogInterface.OnDismissListener {

    public final DownloadItemHolderA holder;

    public ReenableOnDismissE(DownloadItemHolderA holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.binding.animationView.setClickable(true);
    }
}
