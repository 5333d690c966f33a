/*
 * Opens a rename sheet for a playlist from its more menu. The menu is dismissed, the stored
 * PlaylistInfo row for the playlist id is looked up, and a bottom sheet with a focused text field
 * is shown. Cancel dismisses the sheet, and confirm is handed the row, the title view, the sheet
 * and a callback. When that callback succeeds with the new name, the fragment's title label, the
 * playlist's description and the name text are all updated.
 */
package app.playlist;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;

import app.callback.ResultCallback;
import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.dialog.ShowKeyboardRunnable;
import app.dialog.SheetDismissClickListener;
import app.dialog.PlaylistNameConfirmListener;
import app.dialog.KeyboardHideOnDismissListener;
import app.dialog.CharCountTextWatcher;
import app.widget.MoreMenuDialog;
import app.ui.binding.AddPlaylistDialogBinding;
import app.util.DimenUtils;

import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

public final class RenameClickListener implements View.OnClickListener {

    public final PlaylistFragment owner;
    public final MoreMenuDialog dialog;

    public RenameClickListener(PlaylistFragment owner, MoreMenuDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        Context context = owner.getContext();
        PlaylistFragment fragment = owner;
        PlaylistData playlist = fragment.playlist;
        AppCompatTextView titleView = fragment.binding.labelFour;

        // Receives the new name as a String; the three updates keep the header label, the
        // in-memory playlist and the name text showing the same value.
        ResultCallback valueDataCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object value) {
                PlaylistFragment fragment = owner;
                String description = (String) value;
                fragment.binding.labelFour.setText(description);
                fragment.playlist.description = description;
                fragment.binding.nameText.setText(description);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                // NO operation.
            }
        };

        BottomSheetDialog sheet = new BottomSheetDialog(context,
                R.style.BottomSheetDialog);
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        sheet.getBehavior().setPeekHeight(DimenUtils.dp(812.0F), true);
        AddPlaylistDialogBinding editBinding = AddPlaylistDialogBinding.inflate(LayoutInflater.from(context));
        // unique() gives null when no row matches, and that null is passed on to both the confirm
        // listener and the keyboard runnable.
        PlaylistInfo playlistInfo = DownloadManager.getInstance().playlistInfoDao.queryBuilder().where(PlaylistInfoDao.Properties.Id.eq(playlist.id)).build().unique();
        editBinding.titleText.setText(R.string.rename);
        // Focus is requested before show(), so the field is already focused when the keyboard is
        // brought up.
        editBinding.contentInput.setFocusableInTouchMode(true);
        editBinding.contentInput.setFocusable(true);
        editBinding.contentInput.requestFocus();
        editBinding.contentInput.addTextChangedListener(new CharCountTextWatcher(editBinding, context));
        editBinding.cancelButton.setOnClickListener(new SheetDismissClickListener(sheet));
        editBinding.confirmButton.setOnClickListener(new PlaylistNameConfirmListener(editBinding, valueDataCallback, playlistInfo, titleView, sheet));
        sheet.setOnDismissListener(new KeyboardHideOnDismissListener(inputManager, editBinding, sheet));
        sheet.setContentView(editBinding.root);
        sheet.show();
        // No keyboard request is scheduled when getSystemService returns no input manager.
        if (inputManager != null) {
            // Show the keyboard once the sheet is laid out.
            editBinding.contentInput.postDelayed(new ShowKeyboardRunnable(editBinding, playlistInfo, inputManager), 200L);
        }
    }
}
