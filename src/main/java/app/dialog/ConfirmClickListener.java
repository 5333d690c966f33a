/*
 * Confirm-button handler that runs the callback's onConfirm before dismissing the AlertDialog, so
 * any dismiss listener on the dialog fires after the confirm work.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callback.ActionCallback;

public final class ConfirmClickListener implements View.OnClickListener {

    public final ActionCallback callback;
    public final AlertDialog dialog;

    public ConfirmClickListener(ActionCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onConfirm();
        dialog.dismiss();
    }
}
