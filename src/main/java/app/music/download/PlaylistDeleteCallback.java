/*
 * Asks before deleting a playlist song's local copy: on confirm it removes the download record,
 * resets the icon and shows a toast, and declining does nothing.
 */
package app.music.download;

import callback.ActionCallback;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.download.DownloadUtils;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistDeleteCallback implements ActionCallback {
   public final PlaylistSongMenuHolder holder;

   public PlaylistDeleteCallback(PlaylistSongMenuHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onConfirm() {
      MusicData music = this.holder.song;
      if (music != null) {
         DownloadUtils.removeDownloadRecord(music);
         // Resetting the icon to the plain download image marks the song as not downloaded again.
         this.holder.binding.downloadAnimation.setImageResource(R.mipmap.icon_20_download_normal);
         ToastHelper.showResourceToast(R.string.local_cache_delete_success, 0);
      }

   }
}
