/*
 * Watches the playlist-name input. It enables the confirm button only for non-empty text, shows a
 * count against a limit of 100 characters, and trims anything past that limit with a toast.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.support.ToastHelper;
import app.ui.binding.AddPlaylistDialogBinding;

import musica.total.tube.snap.amerigo.com.R;

public final class CharCountTextWatcher implements TextWatcher {

    public final AddPlaylistDialogBinding holder;
    public final Context context;

    public CharCountTextWatcher(AddPlaylistDialogBinding holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            holder.confirmButton.setEnabled(true);
        } else {
            holder.confirmButton.setEnabled(false);
        }

        holder.limitInput.setText(editable.toString().length() + "/" + 100);

        // Deleting from the Editable inside afterTextChanged fires this watcher again, and the
        // second pass sees 100 characters and only resets the counter. Example: pasting up to 105
        // characters first shows 105/100; the trim then reruns the watcher, which shows 100/100.
        if (editable.toString().length() > 100) {
            editable.delete(100, editable.toString().length());
            ToastHelper.showCharSequenceToast(String.format(context.getString(R.string.max_str_hint), 100));
        }
    }
}
