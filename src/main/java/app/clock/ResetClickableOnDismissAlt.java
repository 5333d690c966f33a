/*
 * On dismiss of the general options dialog, makes the owning handler's more button and row
 * clickable again, undoing what MoreClickHandler disabled before opening it.
 */
package app.clock;

import android.content.DialogInterface;

public final class ResetClickableOnDismissAlt implements DialogInterface.OnDismissListener {
    public final MoreClickHandler owner;

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        owner.holder.binding.musicMore.setClickable(true);
        owner.holder.binding.root.setClickable(true);
    }

    public ResetClickableOnDismissAlt(final MoreClickHandler owner) {
        this.owner = owner;
    }
}
