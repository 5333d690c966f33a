/*
 * Confirms a playlist rename from the add-playlist sheet. It rejects a blank name with a toast,
 * then looks for an existing playlist with the same name; a match shows a duplicate toast and
 * keeps the sheet open. Otherwise the playlist is renamed, marked edited, saved, shown in the
 * title view and passed to the callback, and then the sheet closes.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.callback.ResultCallback;
import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.support.TextUtil;
import app.support.ToastHelper;
import app.ui.binding.AddPlaylistDialogBinding;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistNameConfirmListener implements View.OnClickListener {

    public final AddPlaylistDialogBinding holder;
    public final ResultCallback callback;
    public final PlaylistInfo playlistInfo;
    public final TextView titleView;
    public final BottomSheetDialog dialog;

    public PlaylistNameConfirmListener(AddPlaylistDialogBinding holder, ResultCallback callback, PlaylistInfo playlistInfo, TextView titleView, BottomSheetDialog dialog) {
        this.holder = holder;
        this.callback = callback;
        this.playlistInfo = playlistInfo;
        this.titleView = titleView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = holder.contentInput.getText().toString();
        if (TextUtil.isBlank(name)) {
            ToastHelper.showResourceToast(R.string.not_empty_hint, Toast.LENGTH_SHORT);
            return;
        }

        // The text is matched as typed, without trimming. The playlist's own current name also
        // matches, so saving an unchanged name is reported as a duplicate. unique() expects at
        // most one row.
        PlaylistInfo info = DownloadManager.getInstance().playlistInfoDao.queryBuilder().where(PlaylistInfoDao.Properties.Name.eq(name)).build().unique();
        if (info != null) {
            ToastHelper.showResourceToast(R.string.same_playlist_hint, Toast.LENGTH_SHORT);
        } else {
            playlistInfo.name = name;
            playlistInfo.edited = true;
            DownloadManager.getInstance().updatePlaylist(playlistInfo);
            titleView.setText(name);
            callback.onSuccess(name);

            dialog.dismiss();
        }
    }

}
