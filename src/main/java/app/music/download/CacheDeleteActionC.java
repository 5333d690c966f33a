/*
 * Confirm-dialog callback for a RadioViewHolder's cached track. Confirming removes the download
 * record, resets the animation view to the normal download image and shows a success toast.
 * Cancelling does nothing.
 */
package app.music.download;

import android.widget.Toast;

import music.download.DownloadUtils;
import callback.ActionCallback;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

public final class CacheDeleteActionC implements ActionCallback {

    public final RadioViewHolder holder;

    public CacheDeleteActionC(RadioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

        // A null track skips every step, including the toast.
        if (holder.music != null) {
            DownloadUtils.removeDownloadRecord(holder.music);
            holder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
            ToastHelper.showResourceToast(R.string.local_cache_delete_success, Toast.LENGTH_SHORT);
        }
    }
}
