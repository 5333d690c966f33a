/*
 * Handles the delete entry of a playlist's more menu. It dismisses the menu first, then shows a
 * confirm dialog with the delete hint text. The dialog is given a DeleteConfirmListener for the
 * same fragment, which does the actual removal.
 */
package app.playlist;

import android.view.View;

import app.dialog.PlaylistDialogs;
import app.widget.MoreMenuDialog;

import musica.total.tube.snap.amerigo.com.R;

public final class DeleteClickListener implements View.OnClickListener {

    public final PlaylistFragment owner;
    public final MoreMenuDialog dialog;

    public DeleteClickListener(PlaylistFragment owner, MoreMenuDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        PlaylistFragment fragment = owner;
        PlaylistDialogs.createConfirmDialog(fragment.getContext(), fragment.getString(R.string.playlist_delete_hint), new DeleteConfirmListener(fragment));
    }
}
