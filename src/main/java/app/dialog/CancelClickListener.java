/*
 * Cancel-button handler that calls the callback's onCancel first and only then dismisses the
 * AlertDialog, so the callback runs while the dialog is still showing.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callback.ActionCallback;

public final class CancelClickListener implements View.OnClickListener {

    public final ActionCallback callback;
    public final AlertDialog dialog;

    public CancelClickListener(ActionCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onCancel();
        dialog.dismiss();
    }
}
