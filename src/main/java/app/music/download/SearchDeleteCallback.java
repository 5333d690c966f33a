/*
 * Confirming removes the row's track from the download records, switches the row's icon back to
 * the plain download icon and shows a success toast.
 */
package app.music.download;

import callback.ActionCallback;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.download.DownloadUtils;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

/**
 * Handles the delete-local-copy confirm dialog opened from a search row. Declining leaves the
 * copy in place.
 */
public final class SearchDeleteCallback implements ActionCallback {
   public final SearchMusicViewHolder holder;

   public SearchDeleteCallback(SearchMusicViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onConfirm() {
      MusicData music = this.holder.music;
      // With no track on the row, confirming does nothing: no record change, no icon change and no
      // toast.
      if (music != null) {
         DownloadUtils.removeDownloadRecord(music);
         this.holder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
         // A duration of 0 is Toast.LENGTH_SHORT.
         ToastHelper.showResourceToast(R.string.local_cache_delete_success, 0);
      }

   }
}
