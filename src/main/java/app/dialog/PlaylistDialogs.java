/*
 * Builds the playlist-related dialogs. The two confirm dialogs share one layout and behaviour and
 * differ only in width. The bottom sheet collects a playlist name, caps it at 100 characters, and
 * rejects blank or already-used names. It then inserts the new playlist through DownloadManager,
 * optionally prepends it to a list adapter, and optionally adds a given track to it.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.base.BaseListAdapter;
import analytics.Analytics;
import app.support.TextUtil;
import app.support.ToastHelper;
import app.ui.binding.AddPlaylistDialogBinding;
import app.ui.binding.ConfirmDialogBinding;
import callback.ActionCallback;
import common.MessageRunnable;
import app.download.DownloadManager;
import app.download.PlaylistInfo;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;
import app.util.DimenUtils;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistDialogs {

    /**
     * The cancel and confirm buttons each call the matching callback method before dismissing.
     * Because the dialog is cancelable, Back or an outside tap closes it without calling either
     * method. The width is 90% of DimenUtils.screenWidth, e.g. 1080 gives 972 pixels.
     */
    public static AlertDialog createConfirmDialog(Context ctx, String title, ActionCallback callback) {
        ConfirmDialogBinding binding = ConfirmDialogBinding.inflate(LayoutInflater.from(ctx));
        binding.titleText.setText(title);
        // 创建目标对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.NormalDialogStyle)
                .setView(binding.root);
        builder.setCancelable(true);
        AlertDialog mDialog = builder.show();

        binding.cancelButton.setOnClickListener(v -> {
            callback.onCancel();
            mDialog.dismiss();
        });
        binding.confirmButton.setOnClickListener(v -> {
            callback.onConfirm();
            mDialog.dismiss();
        });

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (DimenUtils.screenWidth * 0.9f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(attributes);
        return mDialog;
    }

    /**
     * Same as createConfirmDialog except that the width is 80% of screenWidth, e.g. 1080 gives 864
     * pixels.
     */
    public static AlertDialog createNarrowConfirmDialog(Context ctx, String title, ActionCallback callback) {
        ConfirmDialogBinding binding = ConfirmDialogBinding.inflate(LayoutInflater.from(ctx));
        binding.titleText.setText(title);
        // 创建目标对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.NormalDialogStyle)
                .setView(binding.root);
        builder.setCancelable(true);
        AlertDialog mDialog = builder.show();

        binding.cancelButton.setOnClickListener(v -> {
            callback.onCancel();
            mDialog.dismiss();
        });
        binding.confirmButton.setOnClickListener(v -> {
            callback.onConfirm();
            mDialog.dismiss();
        });

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (DimenUtils.screenWidth * 0.8f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(attributes);
        return mDialog;
    }

    /**
     * data and adapter may each be null. Without adapter no list row is added, and without data no
     * track is put in the new playlist.
     */
    public static void showCreatePlaylistDialog(Context context, MusicData data, BaseListAdapter adapter) {

        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        dialog.getBehavior().setPeekHeight(DimenUtils.dp(812.0f), true);

        AddPlaylistDialogBinding binding = AddPlaylistDialogBinding.inflate(LayoutInflater.from(context));
        binding.contentInput.setFocusableInTouchMode(true);
        binding.contentInput.setFocusable(true);
        binding.contentInput.requestFocus();

        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        binding.contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A whitespace-only name still enables the button; the confirm handler then
                // rejects it as blank.
                if (s.toString().length() > 0) {
                    binding.confirmButton.setEnabled(true);
                } else {
                    binding.confirmButton.setEnabled(false);
                }
                // The counter shows the length before truncation. Deleting the excess edits the
                // Editable, which calls afterTextChanged again and rewrites the counter, so
                // pasting up to 105 characters ends at "100/100".
                binding.limitInput.setText(s.toString().length() + "/100");

                // 限制最大为100
                if (s.toString().length() > 100) {
                    // Keeps the first 100 characters and drops the rest.
                    s.delete(100, s.toString().length());
                    ToastHelper.showCharSequenceToast(String.format(context.getString(R.string.max_str_hint), 100));
                }

            }
        });

        binding.confirmButton.setOnClickListener(v -> {
            final String content = binding.contentInput.getText().toString();
            if (TextUtil.isBlank(content)) {
                ToastHelper.showNegativeToast(R.string.not_empty_hint, 0);
                return;
            }

            // The name must not exactly equal an existing playlist name; on a match only a message
            // is posted and the sheet stays open.
            PlaylistInfo sameData = DownloadManager.getInstance().playlistInfoDao.queryBuilder()
                    .where(PlaylistInfoDao.Properties.Name.eq(content)).build().unique();
            if (sameData != null) {
                String tip = context.getString(R.string.same_playlist_hint);
                ToastHelper.mainHandler.post(new MessageRunnable(tip, 0, 2));
            } else {
                PlaylistInfo playlistInfo = new PlaylistInfo(null, content, "", 2, "", false, System.currentTimeMillis());
                // The id returned here links both the adapter row and the added track to the new
                // playlist.
                Long addId = DownloadManager.getInstance().insertPlaylist(playlistInfo);

                if (adapter != null) {
                    PlaylistData createData = new PlaylistData(addId, "", content, playlistInfo.coverUrl, 4);
                    // Inserted at index 0 so the new playlist appears first.
                    adapter.items.add(0, createData);
                    adapter.refresh();
                }

                if (data != null) {
                    // The track is added first, and listeners are notified afterwards.
                    DownloadManager.getInstance().addToPlaylist(data, addId);
                    DownloadManager.getInstance().notifyDataChanged(data);
                }
                Analytics.logEvent("library_add_and");
                ToastHelper.showSuccessToast(context.getString(R.string.create_playlist_success));
                dialog.dismiss();
            }
        });

        // Hides the keyboard and clears focus however the sheet is closed.
        dialog.setOnDismissListener(dialog1 -> {
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.contentInput.getWindowToken(), 0);
            }
            binding.contentInput.clearFocus();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        });

        dialog.setContentView(binding.root);
        dialog.show();

        // 在dialog.show()后再使用键盘,焦点
        if (imm != null) {
            // Runs 200 ms after show. It prefills the default name from my_playlist_1, puts the
            // cursor after it and opens the keyboard. The prefill triggers the watcher, so the
            // button is enabled and the counter is updated. The whole step is skipped when no
            // input service is available.
            binding.contentInput.postDelayed(() -> {
                binding.contentInput.setText(R.string.my_playlist_1);
                binding.contentInput.setSelection(context.getString(R.string.my_playlist_1).length());
                binding.contentInput.requestFocus();
                imm.showSoftInput(binding.contentInput, 0);
            }, 200);
        }
    }

}
