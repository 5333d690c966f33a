/*
 * Confirm action for a playlist row's running download: cancels it through DownloadUtils and shows
 * a success toast, while the cancel button does nothing.
 */
package app.music.download;

import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;
import callback.ActionCallback;
import app.support.ToastHelper;
import music.download.DownloadUtils;

public final class SongMenuCancelCallback implements ActionCallback {
    public final PlaylistSongMenuHolder holder;

    public SongMenuCancelCallback(PlaylistSongMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onConfirm() {
        MusicData music = this.holder.song;
        // With no song on the holder, confirming does nothing and no toast appears.
        if (music != null) {
            DownloadUtils.cancelDownload(music);
            ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
        }
    }

    @Override
    public final void onCancel() {
    }
}
