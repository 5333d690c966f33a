/*
 * Confirm action that removes the bound song's download record, resets the holder's download icon
 * to the normal state and shows a success toast; choosing cancel does nothing.
 */
package app.music.download;

import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;
import callback.ActionCallback;
import app.support.ToastHelper;
import music.download.DownloadUtils;

public final class AlbumDeleteCallback implements ActionCallback {
    public final AlbumAudioViewHolder holder;

    public AlbumDeleteCallback(AlbumAudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onConfirm() {
        MusicData music = this.holder.data;
        // With no song bound, confirming does nothing at all and no toast appears.
        if (music != null) {
            DownloadUtils.removeDownloadRecord(music);
            this.holder.binding.download.setImageResource(R.mipmap.icon_20_download_normal);
            ToastHelper.showResourceToast(R.string.local_cache_delete_success, 0);
        }
    }

    @Override
    public final void onCancel() {
    }
}
