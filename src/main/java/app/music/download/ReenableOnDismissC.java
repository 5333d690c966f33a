/*
 * Dialog dismiss listener that turns clickability back on for a RadioViewHolder's animation icon
 * once the dialog closes.
 */
package app.music.download;

import android.content.DialogInterface;

public final class ReenableOnDismissC implements DialogInterface.OnDismissListener {

    public final RadioViewHolder holder;

    public ReenableOnDismissC(RadioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.binding.animation.setClickable(true);
    }
}
