/*
 * On dialog dismiss, makes the owning handler's more button and row clickable again, undoing what
 * MoreClickHandler disabled before showing the local dialog.
 */
package app.clock;

import android.content.DialogInterface;

public final class ResetClickableOnDismiss implements DialogInterface.OnDismissListener {
    public final MoreClickHandler owner;

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        owner.holder.binding.musicMore.setClickable(true);
        owner.holder.binding.root.setClickable(true);
    }

    public ResetClickableOnDismiss(final MoreClickHandler owner) {
        this.owner = owner;
    }
}
