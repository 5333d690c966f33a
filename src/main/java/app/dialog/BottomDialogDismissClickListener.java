/*
 * Click handler that dismisses the captured MoreMenuDialog and does nothing else.
 */
package app.dialog;

import android.view.View;

import app.widget.MoreMenuDialog;

public final class BottomDialogDismissClickListener implements View.OnClickListener {

    public final MoreMenuDialog dialog;

    public BottomDialogDismissClickListener(MoreMenuDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
