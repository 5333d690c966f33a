/*
 * Click handler whose only job is to dismiss the AlertDialog it was built with, for use as a close
 * button.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertDismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public AlertDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
