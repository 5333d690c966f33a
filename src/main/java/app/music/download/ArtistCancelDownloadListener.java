/*
 * Confirm callback for a cancel-download dialog on a VideoViewHolder. On confirm it cancels the
 * download of the holder's current item and shows a success toast; dismissing the dialog does
 * nothing.
 */
package app.music.download;

import callback.ActionCallback;
import musica.total.tube.snap.amerigo.com.R;
import music.download.DownloadUtils;
import app.support.ToastHelper;

public final class ArtistCancelDownloadListener implements ActionCallback {
    public final VideoViewHolder holder;

    public ArtistCancelDownloadListener(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        // music is read when the button is pressed, so a holder with no bound item makes
        // confirming do nothing.
        if (holder.music != null) {
            DownloadUtils.cancelDownload(holder.music);
            ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
        }
    }

    @Override
    public void onCancel() {
    }
}
