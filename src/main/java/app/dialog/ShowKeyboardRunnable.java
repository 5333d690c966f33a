/*
 * Prepares the playlist-name field for editing: it fills the field with the current name, puts the
 * cursor at the end, focuses the field and asks the input method to show the keyboard.
 * playlistInfo.name must be non-null, since its length sets the cursor position.
 */
package app.dialog;

import android.view.inputmethod.InputMethodManager;

import app.download.PlaylistInfo;
import app.ui.binding.AddPlaylistDialogBinding;

public final class ShowKeyboardRunnable implements Runnable {

    public final AddPlaylistDialogBinding holder;
    public final PlaylistInfo playlistInfo;
    public final InputMethodManager inputMethodManager;

    public ShowKeyboardRunnable(AddPlaylistDialogBinding holder, PlaylistInfo playlistInfo, InputMethodManager inputMethodManager) {
        this.holder = holder;
        this.playlistInfo = playlistInfo;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void run() {
        holder.contentInput.setText(playlistInfo.name);
        holder.contentInput.setSelection(playlistInfo.name.length());
        holder.contentInput.requestFocus();
        inputMethodManager.showSoftInput(holder.contentInput, 0);
    }

}
