/*
 * Callback for the cancel-download dialog that DownloadItemHolderB opens while its task status is
 * 0 or 1. Confirming cancels the track's download and shows a success toast.
 */
package app.music.download;

import android.widget.Toast;

import music.download.DownloadUtils;
import callback.ActionCallback;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

public final class CancelDownloadActionB implements ActionCallback {

    public final DownloadItemHolderB holder;

    public CancelDownloadActionB(DownloadItemHolderB holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // If no track is bound, confirming does nothing.
        if (holder.music != null) {
            DownloadUtils.cancelDownload(holder.music);
            ToastHelper.showResourceToast(R.string.cancel_download_success, Toast.LENGTH_SHORT);
        }
    }
}
