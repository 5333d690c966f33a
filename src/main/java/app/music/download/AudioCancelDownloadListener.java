/*
 * Confirm callback for a cancel-download dialog on a DownloadItemHolderC. On confirm it cancels
 * the holder's current download and shows a success toast. Dismissing the dialog does nothing.
 */
package app.music.download;

import callback.ActionCallback;
import musica.total.tube.snap.amerigo.com.R;
import music.download.DownloadUtils;
import app.support.ToastHelper;

public final class AudioCancelDownloadListener implements ActionCallback {
    public final DownloadItemHolderC holder;

    public AudioCancelDownloadListener(DownloadItemHolderC holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        // If the holder has no bound item, confirming does nothing at all.
        if (holder.music != null) {
            DownloadUtils.cancelDownload(holder.music);
            ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
        }
    }

    @Override
    public void onCancel() {
    }
}
