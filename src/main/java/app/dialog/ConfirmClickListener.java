package app.dialog;

import android.view.View;

import androidx.appcompat.app.e_2;

import callback.ActionCallback;

public final class ConfirmClickListener implements View.OnClickListener {

    public final ActionCallback callback;
    public final e_2 dialog;

    public ConfirmClickListener(ActionCallback callback, e_2 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismissal, while the dialog is still showing.
        callback.onConfirm();
        dialog.dismiss();
    }
}
