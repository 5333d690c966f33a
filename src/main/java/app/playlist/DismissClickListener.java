package app.playlist;

import android.view.View;

import app.sheets.PlaylistOptionsSheet;

/**
 * Closes the options sheet it was built with and does nothing else.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final PlaylistOptionsSheet dialog;

    public DismissClickListener(PlaylistOptionsSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
