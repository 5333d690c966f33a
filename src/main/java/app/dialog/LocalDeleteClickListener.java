package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import callback.ActionCallback;
import app.download.DownloadManager;
import app.music.adapter.PlaylistSongAdapter;
import app.ui.binding.DialogYoutubeMoreBinding;
import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

/**
 * Deletes the local copy of a track after confirmation and drops its row from the adapter.
 */
public final class LocalDeleteClickListener implements View.OnClickListener {

    public final DialogYoutubeMoreBinding holder;
    public final Context context;
    public final MusicData music;
    public final PlaylistSongAdapter adapter;
    public final int position;
    public final MoreMenuDialog dialog;

    public LocalDeleteClickListener(DialogYoutubeMoreBinding holder, Context context, MusicData music, PlaylistSongAdapter adapter, int position, MoreMenuDialog dialog) {
        this.holder = holder;
        this.context = context;
        this.music = music;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Disabled while the confirm dialog is open and re-enabled on its dismissal, whether
        // confirmed or cancelled.
        holder.deleteLayout.setClickable(false);
        PlaylistDialogs.createConfirmDialog(context,
                context.getString(R.string.local_delete_hint), new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        DownloadManager.getInstance().deleteLocalMusic(music);
                        // A null adapter means only storage is changed. position was captured when
                        // the menu opened, so the list must not have shifted since then.
                        if (adapter != null) {
                            adapter.removeAt(position);
                            adapter.refresh();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                holder.deleteLayout.setClickable(true);
            }
        });

        dialog.dismiss();
    }

}
