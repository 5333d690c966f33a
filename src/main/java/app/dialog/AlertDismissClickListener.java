package app.dialog;

import android.view.View;

import androidx.appcompat.app.e_2;

/**
 * Closes the dialog with no callback.
 */
public final class AlertDismissClickListener implements View.OnClickListener {

    public final e_2 dialog;

    public AlertDismissClickListener(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
