/*
 * Dialog dismiss listener that makes a RadioViewHolder's animation icon clickable again whenever
 * the dialog is dismissed.
 */
package app.music.download;

import android.content.DialogInterface;

public final class ReenableOnDismissB implements DialogInterface.OnDismissListener {

    public final RadioViewHolder holder;

    public ReenableOnDismissB(RadioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.binding.animation.setClickable(true);
    }
}
