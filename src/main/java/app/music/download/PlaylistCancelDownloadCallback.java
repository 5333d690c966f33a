/*
 * Asks before cancelling a playlist song's download: on confirm it cancels the holder's current
 * song download and shows a success toast, and declining does nothing.
 */
package app.music.download;

import callback.ActionCallback;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.download.DownloadUtils;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistCancelDownloadCallback implements ActionCallback {
   public final PlaylistSongMenuHolder playlistHolder;

   public PlaylistCancelDownloadCallback(PlaylistSongMenuHolder playlistHolder) {
      this.playlistHolder = playlistHolder;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onConfirm() {
      // The song is read at confirm time, not when the callback is built, so a null song skips
      // both the cancel and the toast.
      MusicData music = this.playlistHolder.song;
      if (music != null) {
         DownloadUtils.cancelDownload(music);
         ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
      }

   }
}
