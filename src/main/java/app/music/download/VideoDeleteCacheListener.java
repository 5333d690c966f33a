/*
 * Confirm callback for a delete-local-cache dialog on a DownloadItemHolderB. On confirm it removes
 * the item's download record, sets the download icon back to the normal image and shows a success
 * toast.
 */
package app.music.download;

import callback.ActionCallback;
import musica.total.tube.snap.amerigo.com.R;
import music.download.DownloadUtils;
import app.support.ToastHelper;

public final class VideoDeleteCacheListener implements ActionCallback {
    public final DownloadItemHolderB holder;

    public VideoDeleteCacheListener(DownloadItemHolderB holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        if (holder.music != null) {
            DownloadUtils.removeDownloadRecord(holder.music);
            // The icon is reset here so the row shows the not-downloaded image without waiting for
            // a rebind.
            holder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
            ToastHelper.showResourceToast(R.string.local_cache_delete_success, 0);
        }
    }

    @Override
    public void onCancel() {
    }
}
