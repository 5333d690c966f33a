/*
 * Drives the download entry of a track's more-options sheet, choosing an action from the track's
 * current download task. With no task, or a task with status -1, it checks the network, starts a
 * download, logs an analytics event and closes the sheet; without a network it only shows a toast
 * and leaves the sheet open. Statuses 0 and 1 ask for confirmation before cancelling the download.
 * Status 2 asks before removing the download record, which also drops the row from the adapter for
 * one playlist source type. Any other status value does nothing.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import callback.ActionCallback;
import analytics.Analytics;
import app.download.DownloadTask;
import app.download.DownloadManager;
import app.music.adapter.PlaylistSongAdapter;
import app.ui.binding.DialogYoutubeMoreBinding;
import app.support.ToastHelper;
import app.widget.MoreMenuDialog;
import music.download.DownloadUtils;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

public final class MoreMenuClickListener implements View.OnClickListener {

    public final MusicData music;
    public final Context context;
    public final MoreMenuDialog dialog;
    public final DialogYoutubeMoreBinding holder;
    public final PlaylistData playlist;
    public final PlaylistSongAdapter adapter;
    public final int position;

    public MoreMenuClickListener(MusicData music, Context context, MoreMenuDialog dialog, DialogYoutubeMoreBinding holder, PlaylistData playlist, PlaylistSongAdapter adapter, int position) {
        this.music = music;
        this.context = context;
        this.dialog = dialog;
        this.holder = holder;
        this.playlist = playlist;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The lookup decides the action. A null result goes to the else branch, which repeats the
        // start steps used for status -1.
        DownloadTask task = DownloadManager.getInstance().getTask(music);
        if (task != null) {
            switch (task.status) {
                // download in progress: offer to cancel it
                case 0:
                case 1:
                    // The download row is disabled before the confirmation opens and re-enabled by
                    // its dismiss listener, so a second tap cannot open another confirmation. The
                    // sheet stays up until the user confirms.
                    holder.downloadLayout.setClickable(false);
                    PlaylistDialogs.createConfirmDialog(context,
                            context.getString(R.string.cancel_download_hint), new ActionCallback() {
                                @Override
                                public void onConfirm() {
                                    // Cancelling, its toast and closing the sheet all happen only
                                    // when a track is present.
                                    if (music != null) {
                                        DownloadUtils.cancelDownload(music);
                                        ToastHelper.showResourceToast(R.string.cancel_download_success, Toast.LENGTH_SHORT);
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            holder.downloadLayout.setClickable(true);
                        }
                    });
                    break;
                // download not running: start it again
                case -1:
                    // With no network the method returns before anything starts, and the sheet
                    // stays open.
                    if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
                        ToastHelper.showResourceToast(R.string.network_invalable, Toast.LENGTH_SHORT);
                        return;
                    }
                    DownloadUtils.startDownload(context, music);

                    // The event is logged after the start call, tagged with the menu source
                    // string.
                    Analytics.logEvent(music.getId(), "more");
                    dialog.dismiss();
                    break;
                // downloaded: offer to delete the cached file
                case 2:
                    holder.downloadLayout.setClickable(false);
                    PlaylistDialogs.createConfirmDialog(context,
                            context.getString(R.string.local_cache_delete_hint), new ActionCallback() {
                                @Override
                                public void onConfirm() {
                                    if (music != null) {
                                        DownloadUtils.removeDownloadRecord(music);
                                        // The playlist is read without a null check, so it must be
                                        // non-null on this path. The row leaves the list only for
                                        // source type 3 and only when an adapter was given;
                                        // removeItem precedes refresh so the list redraws without
                                        // it. For other playlists the record is gone but the row
                                        // stays.
                                        if (playlist.sourceType == 3) {
                                            if (adapter != null) {
                                                adapter.removeItem(position);
                                                adapter.refresh();
                                            }
                                        }
                                        ToastHelper.showResourceToast(R.string.local_cache_delete_success, Toast.LENGTH_SHORT);
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            holder.downloadLayout.setClickable(true);
                        }
                    });
                    break;
            }
        } else {
            // Same steps as status -1: network check, start, analytics event, then close.
            if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
                ToastHelper.showResourceToast(R.string.network_invalable, Toast.LENGTH_SHORT);
                return;
            }
            DownloadUtils.startDownload(context, music);

            Analytics.logEvent(music.getId(), "more");
            dialog.dismiss();
        }
    }

}
