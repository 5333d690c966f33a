/*
 * Closes the given more-menu dialog on click and does nothing else, for entries that only dismiss.
 */
package app.playlist;

import android.view.View;

import app.widget.MoreMenuDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final MoreMenuDialog dialog;

    public DismissClickListener(MoreMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
