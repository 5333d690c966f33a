/*
 * Confirm action for a finished download: removes the song's download record, puts the static
 * download icon back on the holder's animation control and shows a success toast.
 */
package app.music.download;

import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;
import callback.ActionCallback;
import app.support.ToastHelper;
import music.download.DownloadUtils;

public final class SongDownloadDeleteCallback implements ActionCallback {
    public final SongDownloadHolder holder;

    public SongDownloadDeleteCallback(SongDownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onConfirm() {
        MusicData music = this.holder.song;
        // A null song skips every step, leaving the icon unchanged and showing no toast.
        if (music != null) {
            DownloadUtils.removeDownloadRecord(music);
            this.holder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
            ToastHelper.showResourceToast(R.string.local_cache_delete_success, 0);
        }
    }

    @Override
    public final void onCancel() {
    }
}
