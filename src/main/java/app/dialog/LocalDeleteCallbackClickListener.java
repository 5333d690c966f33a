/*
 * Handles the delete action from a local track's dual-bar menu. It disables the left bar view,
 * shows a confirmation dialog and closes the menu at once; the left view becomes clickable again
 * whenever the confirmation is dismissed. Only on confirm is the local music deleted through
 * DownloadManager, after which the caller's callback.onConfirm runs so it can update its own view.
 * Cancel does nothing.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import callback.ActionCallback;
import app.download.DownloadManager;
import app.ui.binding.DualBarBinding;
import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

public final class LocalDeleteCallbackClickListener implements View.OnClickListener {

    public final DualBarBinding holder;
    public final Context context;
    public final MusicData music;
    public final ActionCallback callback;
    public final MoreMenuDialog dialog;

    public LocalDeleteCallbackClickListener(DualBarBinding holder, Context context, MusicData music, ActionCallback callback, MoreMenuDialog dialog) {
        this.holder = holder;
        this.context = context;
        this.music = music;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.left.setClickable(false);

        PlaylistDialogs.createConfirmDialog(context,
                context.getString(R.string.local_delete_hint), new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        DownloadManager.getInstance().deleteLocalMusic(music);

                        // Runs after the deletion, so the outer callback sees storage already
                        // changed.
                        callback.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                holder.left.setClickable(true);
            }
        });

        dialog.dismiss();
    }

}
