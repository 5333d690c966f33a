/*
 * Runs when the add-playlist sheet is dismissed and puts the keyboard away. It hides the soft
 * input tied to the name field's window, drops the field's focus, and sets the sheet window's soft
 * input state to hidden so the keyboard does not reopen.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.AddPlaylistDialogBinding;

public final class KeyboardHideOnDismissListener implements DialogInterface.OnDismissListener {

    public final InputMethodManager inputMethodManager;
    public final AddPlaylistDialogBinding holder;
    public final BottomSheetDialog dialog;

    public KeyboardHideOnDismissListener(InputMethodManager inputMethodManager, AddPlaylistDialogBinding holder, BottomSheetDialog dialog) {
        this.inputMethodManager = inputMethodManager;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // A null input manager is tolerated; the focus and window steps below still run.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(holder.contentInput.getWindowToken(), 0);
        }
        holder.contentInput.clearFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
