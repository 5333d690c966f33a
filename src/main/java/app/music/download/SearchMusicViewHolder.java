/*
 * A search result cell that ties a Lottie download icon to the track's download state. Tapping the
 * cell reports its position to the listener, and tapping the icon image opens the more-options
 * dialog. Tapping the animation looks up the track's DownloadTask and either starts a download or
 * opens a confirm dialog to cancel it or delete the local copy. The animation stays unclickable
 * while a dialog is open, and SearchDismissListener re-enables it.
 */
package app.music.download;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;

import app.base.BaseListAdapter;
import ads.AdManager;
import app.ui.binding.SearchMusicCellBinding;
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

public final class SearchMusicViewHolder extends RecyclerView.ViewHolder {
   public SearchMusicCellBinding binding;
   public Context context;
   /**
    * Assigned outside the constructor; the click handlers and confirm callbacks read it when they
    * run.
    */
   public MusicData music;

   public SearchMusicViewHolder(@NonNull SearchMusicCellBinding binding, ItemClickListener listener, Context context) {
      super(binding.root);
      this.context = context;
      this.binding = binding;
      binding.root.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Read at click time, so the position follows moved items; it is
            // RecyclerView.NO_POSITION if the holder is unbound.
            listener.onItemClicked(SearchMusicViewHolder.this.getBindingAdapterPosition());
         }
      });
      binding.animation.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            DownloadTask task = DownloadManager.getInstance().getTask(SearchMusicViewHolder.this.music);
            if (task != null) {
               // -1 starts a download, 0 and 1 offer to cancel it, 2 offers to delete the local copy
               switch(task.status) {
               case -1:
                  SearchMusicViewHolder.downloadMusic(SearchMusicViewHolder.this);
                  break;
               case 0:
               case 1:
                  // Blocks repeat taps while the dialog is up; SearchDismissListener restores
                  // clickability however it closes.
                  SearchMusicViewHolder.this.binding.animation.setClickable(false);
                  PlaylistDialogs.createConfirmDialog(SearchMusicViewHolder.this.context, SearchMusicViewHolder.this.context.getString(R.string.cancel_download_hint), new SearchCancelDownloadCallback(SearchMusicViewHolder.this))
                        .setOnDismissListener(new SearchDismissListener(SearchMusicViewHolder.this));
                  break;
               case 2:
                  SearchMusicViewHolder.this.binding.animation.setClickable(false);
                  PlaylistDialogs.createConfirmDialog(SearchMusicViewHolder.this.context, SearchMusicViewHolder.this.context.getString(R.string.local_cache_delete_hint), new SearchDeleteCallback(SearchMusicViewHolder.this))
                        .setOnDismissListener(new SearchDismissListener(SearchMusicViewHolder.this));
                  break;
               // Any other status leaves the icon unchanged.
               default:
                  break;
               }
            } else {
               // With no task the track has never been queued, so it downloads as with status -1.
               SearchMusicViewHolder.downloadMusic(SearchMusicViewHolder.this);
            }

         }
      });
      binding.icon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Assumes the adapter is a BaseListAdapter, or the cast throws.
            MusicDialogs.showMusicMoreDialog(context, SearchMusicViewHolder.this.music, (BaseListAdapter)SearchMusicViewHolder.this.getBindingAdapter(), SearchMusicViewHolder.this.getBindingAdapterPosition(), false, false, true);
         }
      });
   }

   /**
    * Shows only a toast when offline. Otherwise it starts the download, spins the icon, logs the
    * download under "search" and shows a download ad. The music field must be non-null here, since
    * getId is called on it.
    */
   public static void downloadMusic(SearchMusicViewHolder holder) {
      if (!Analytics.isNetworkAvailable(holder.context)) {
         ToastHelper.showResourceToast(R.string.network_invalable, 0);
      } else {
         DownloadUtils.startDownload(holder.context, holder.music);
         holder.startDownloadAnimation();
         Analytics.logDownload(holder.music.getId(), "search");
         AdManager.getInstance().showDownloadAd(new SearchDownloadEvent());
      }
   }

   public final void startDownloadAnimation() {
      // A repeat count of -1 loops the animation until it is cancelled.
      this.binding.animation.setRepeatCount(-1);
      this.binding.animation.setRenderMode(RenderMode.HARDWARE);
      this.binding.animation.setAnimation("downloading_anim.zip");
      this.binding.animation.playAnimation();
   }

   public final void stopDownloadAnimation() {
      // Cancels only a running animation, so calling this on an idle icon is harmless.
      if (this.binding.animation.isAnimating()) {
         this.binding.animation.cancelAnimation();
      }

   }
}
