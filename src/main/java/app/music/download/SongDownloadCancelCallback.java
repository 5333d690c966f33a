/*
 * Confirm action for a download in progress: cancels the bound song's download through
 * DownloadUtils and shows a success toast; the cancel button does nothing.
 */
package app.music.download;

import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;
import callback.ActionCallback;
import app.support.ToastHelper;
import music.download.DownloadUtils;

public final class SongDownloadCancelCallback implements ActionCallback {
    public final SongDownloadHolder holder;

    public SongDownloadCancelCallback(SongDownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onConfirm() {
        MusicData music = this.holder.song;
        // With no song bound, confirming has no effect and shows no toast.
        if (music != null) {
            DownloadUtils.cancelDownload(music);
            ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
        }
    }

    @Override
    public final void onCancel() {
    }
}
