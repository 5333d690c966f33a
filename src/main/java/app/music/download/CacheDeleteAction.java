/*
 * Confirm-dialog callback for an AlbumAudioViewHolder. On confirm it removes the stored download
 * record for the holder's track, resets the download icon to its normal image and shows a success
 * toast. Cancel does nothing.
 */
package app.music.download;

import android.widget.Toast;

import music.download.DownloadUtils;
import callback.ActionCallback;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

public final class CacheDeleteAction implements ActionCallback {

    public final AlbumAudioViewHolder holder;

    public CacheDeleteAction(AlbumAudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // If the holder has no bound track, confirming has no effect: no record is removed and no
        // toast is shown.
        if (holder.data != null) {
            DownloadUtils.removeDownloadRecord(holder.data);
            holder.binding.download.setImageResource(R.mipmap.icon_20_download_normal);
            ToastHelper.showResourceToast(R.string.local_cache_delete_success, Toast.LENGTH_SHORT);
        }
    }
}
