/*
 * Confirm action for the cancel-download dialog on the player page: it cancels the download of the
 * page's current track, shows a success toast and redraws the download button. With no track
 * loaded it does nothing.
 */
package app.ui.controls;

import android.widget.Toast;

import callback.ActionCallback;
import app.support.ToastHelper;
import music.download.DownloadUtils;

import musica.total.tube.snap.amerigo.com.R;

public final class CancelDownloadCallback implements ActionCallback {
    
    private final PlayControlFragment fragment;
    
    public CancelDownloadCallback(PlayControlFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onConfirm() {
        // currentMusic is read when the user confirms, not when the dialog opened.
        if (fragment.currentMusic != null) {
            DownloadUtils.cancelDownload(
                    fragment.currentMusic);
            ToastHelper.showResourceToast(R.string.cancel_download_success,
                    Toast.LENGTH_SHORT);
            // The button is redrawn from the task status after the cancel.
            fragment.updateDownloadView();
        }
    }
    
    @Override
    public void onCancel() {
    
    }
}
