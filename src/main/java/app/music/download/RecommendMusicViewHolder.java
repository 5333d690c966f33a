/*
 * A list cell for a recommended track that ties a Lottie download icon to the track's download
 * state. Tapping the cell reports its position to the listener, and tapping the image opens the
 * more-options dialog. Tapping the icon looks up the track's DownloadTask and either starts a
 * download or opens a confirm dialog whose callbacks cancel the download or delete the local copy.
 * The icon stays unclickable while a dialog is open, and RecommendDismissListener re-enables it.
 */
package app.music.download;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;

import app.base.BaseListAdapter;
import ads.AdManager;
import app.ui.binding.LottieCellBinding;
import app.listener.ItemClickListener;
import app.dialog.MusicDialogs;
import app.dialog.PlaylistDialogs;
import app.download.DownloadManager;
import app.download.DownloadTask;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.download.DownloadUtils;
import analytics.Analytics;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

public final class RecommendMusicViewHolder extends RecyclerView.ViewHolder {
   public LottieCellBinding binding;
   public Context context;
   /**
    * Assigned outside the constructor; every click handler and both confirm callbacks read it at
    * the moment they run.
    */
   public MusicData music;

   public RecommendMusicViewHolder(@NonNull LottieCellBinding binding, ItemClickListener listener, Context context) {
      super(binding.root);
      this.context = context;
      this.binding = binding;
      binding.root.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The position is read at click time, so it follows moved items; it is
            // RecyclerView.NO_POSITION if the holder is unbound.
            listener.onItemClicked(RecommendMusicViewHolder.this.getBindingAdapterPosition());
         }
      });
      binding.loadingAnimation.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            DownloadTask task = DownloadManager.getInstance().getTask(RecommendMusicViewHolder.this.music);
            if (task != null) {
               // -1 starts a download, 0 and 1 offer to cancel it, 2 offers to delete the local copy
               switch(task.status) {
               case -1:
                  RecommendMusicViewHolder.downloadMusic(RecommendMusicViewHolder.this);
                  break;
               case 0:
               case 1:
                  // Stops a second tap from opening another dialog; the dismiss listener restores
                  // clickability however the dialog closes.
                  RecommendMusicViewHolder.this.binding.loadingAnimation.setClickable(false);
                  PlaylistDialogs.createConfirmDialog(RecommendMusicViewHolder.this.context, RecommendMusicViewHolder.this.context.getString(R.string.cancel_download_hint), new RecommendCancelDownloadCallback(RecommendMusicViewHolder.this))
                        .setOnDismissListener(new RecommendDismissListener(RecommendMusicViewHolder.this));
                  break;
               case 2:
                  RecommendMusicViewHolder.this.binding.loadingAnimation.setClickable(false);
                  PlaylistDialogs.createConfirmDialog(RecommendMusicViewHolder.this.context, RecommendMusicViewHolder.this.context.getString(R.string.local_cache_delete_hint), new RecommendDeleteCallback(RecommendMusicViewHolder.this))
                        .setOnDismissListener(new RecommendDismissListener(RecommendMusicViewHolder.this));
                  break;
               // Any other status leaves the icon as it is.
               default:
                  break;
               }
            } else {
               // No task means the track has never been queued, so it is treated like status -1.
               RecommendMusicViewHolder.downloadMusic(RecommendMusicViewHolder.this);
            }

         }
      });
      binding.image.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Assumes the adapter is a BaseListAdapter; any other type throws ClassCastException.
            MusicDialogs.showMusicMoreDialog(context, RecommendMusicViewHolder.this.music, (BaseListAdapter)RecommendMusicViewHolder.this.getBindingAdapter(), RecommendMusicViewHolder.this.getBindingAdapterPosition(), false, true, true);
         }
      });
   }

   /**
    * With no network, only a toast is shown and nothing starts. Otherwise it starts the download,
    * spins the icon, logs the download under "recommend_radio" and then shows a download ad. The
    * music field must be non-null, since getId is called on it.
    */
   public static void downloadMusic(RecommendMusicViewHolder holder) {
      if (!Analytics.isNetworkAvailable(holder.context)) {
         ToastHelper.showResourceToast(R.string.network_invalable, 0);
      } else {
         DownloadUtils.startDownload(holder.context, holder.music);
         holder.startDownloadAnimation();
         Analytics.logDownload(holder.music.getId(), "recommend_radio");
         AdManager.getInstance().showDownloadAd(new RecommendDownloadEvent());
      }
   }

   public final void startDownloadAnimation() {
      // A repeat count of -1 loops the animation until stopDownloadAnimation cancels it.
      this.binding.loadingAnimation.setRepeatCount(-1);
      this.binding.loadingAnimation.setRenderMode(RenderMode.HARDWARE);
      // Loads the animation from the zip asset on each call.
      this.binding.loadingAnimation.setAnimation("downloading_anim.zip");
      this.binding.loadingAnimation.playAnimation();
   }

   public final void stopDownloadAnimation() {
      // Cancels only a running animation, so calling this on an idle icon does nothing.
      if (this.binding.loadingAnimation.isAnimating()) {
         this.binding.loadingAnimation.cancelAnimation();
      }

   }
}
