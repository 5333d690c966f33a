package app.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;

import app.callback.ResultCallback;
import app.db.DownloadManager;
import app.db.PlaylistInfo;
import app.dialog.KeyboardShowRunnable;
import app.dialog.RenameCancelListener;
import app.dialog.RenameConfirmListener;
import app.dialog.RenameDismissListener;
import app.dialog.RenameTextWatcher;
import app.sheets.PlaylistOptionsSheet;
import app.ui.binding.EditDialogBinding;
import app.util.Dimens;

import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

/**
 * Opens a rename sheet for the PlaylistFragment's playlist from the options sheet.
 */
public final class RenameClickListener implements View.OnClickListener {

    public final PlaylistFragment owner;
    public final PlaylistOptionsSheet dialog;

    public RenameClickListener(PlaylistFragment owner, PlaylistOptionsSheet dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The options sheet closes first, so only the rename sheet is left on screen.
        dialog.dismiss();

        Context context = owner.getContext();
        PlaylistFragment fragment = owner;
        PlaylistData playlist = fragment.playlist;
        AppCompatTextView titleView = fragment.binding.titleView;

        // A confirmed name is written to both title views and to the playlist object, so all three
        // agree.
        ResultCallback valueDataCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object value) {
                PlaylistFragment fragment = owner;
                String description = (String) value;
                fragment.binding.titleText.setText(description);
                fragment.playlist.title = description;
                fragment.binding.headerTitle.setText(description);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                // NO operation.
            }
        };

        com.google.android.material.bottomsheet.a_2 sheet = new com.google.android.material.bottomsheet.a_2(context,
                R.style.BottomSheetDialog);
        // getSystemService can return null. The keyboard is posted only when a manager exists.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService("input_method");
        sheet.h().D(Dimens.dpToPx(812.0F), true);
        EditDialogBinding editBinding = EditDialogBinding.inflate(LayoutInflater.from(context));
        // The row is looked up by playlist id. unique() yields null when no row matches, and that
        // null is passed on to the confirm and keyboard handlers.
        PlaylistInfo playlistInfo = (PlaylistInfo) DownloadManager.getInstance().playlistInfoDao.queryBuilder().where(PlaylistInfoDao.Properties.Id.eq(playlist.id)).build().unique();
        editBinding.titleText.setText(R.string.rename);
        editBinding.editText.setFocusableInTouchMode(true);
        editBinding.editText.setFocusable(true);
        // Focus is requested before the sheet is shown, so the keyboard, once posted, targets this
        // field.
        editBinding.editText.requestFocus();
        editBinding.editText.addTextChangedListener(new RenameTextWatcher(editBinding, context));
        editBinding.cancelButton.setOnClickListener(new RenameCancelListener(sheet));
        editBinding.confirmButton.setOnClickListener(new RenameConfirmListener(editBinding, valueDataCallback, playlistInfo, titleView, sheet));
        // The dismiss listener gets the possibly null input manager together with the binding and
        // the sheet.
        sheet.setOnDismissListener(new RenameDismissListener(inputManager, editBinding, sheet));
        sheet.setContentView(editBinding.root);
        sheet.show();
        if (inputManager != null) {
            // Show the keyboard once the sheet is laid out.
            editBinding.editText.postDelayed(new KeyboardShowRunnable(editBinding, playlistInfo, inputManager), 200L);
        }
    }
}
