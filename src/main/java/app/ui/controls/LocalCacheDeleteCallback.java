/*
 * Confirm action for the delete-local-copy dialog: it removes the download record for the page's
 * current track, resets the download icon to not-downloaded and shows a success toast. With no
 * track loaded it does nothing.
 */
package app.ui.controls;

import android.widget.Toast;

import callback.ActionCallback;
import app.support.ToastHelper;
import music.download.DownloadUtils;

import musica.total.tube.snap.amerigo.com.R;

public final class LocalCacheDeleteCallback implements ActionCallback {
    
    private final PlayControlFragment fragment;
    
    public LocalCacheDeleteCallback(PlayControlFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onConfirm() {
        if (fragment.currentMusic != null) {
            DownloadUtils.removeDownloadRecord(
                    fragment.currentMusic);
            // Sets the not-downloaded icon directly instead of redrawing it from the task status.
            fragment.binding.loadingAnimation.setImageResource(R.mipmap.ic_playcontrol_download_normal);
            ToastHelper.showResourceToast(R.string.local_cache_delete_success,
                    Toast.LENGTH_SHORT);
        }
    }
    
    @Override
    public void onCancel() {
    
    }
}
