/*
 * Asks before cancelling a recommended track's download: on confirm it cancels the holder's
 * current track download and shows a success toast, and declining does nothing.
 */
package app.music.download;

import callback.ActionCallback;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.download.DownloadUtils;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

public final class RecommendCancelDownloadCallback implements ActionCallback {
   public final RecommendMusicViewHolder holder;

   public RecommendCancelDownloadCallback(RecommendMusicViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onConfirm() {
      // Read at confirm time, so a holder with no track skips both the cancel and the toast.
      MusicData music = this.holder.music;
      if (music != null) {
         DownloadUtils.cancelDownload(music);
         ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
      }

   }
}
