/*
 * Row holder for video search results, built from MediaItemBinding. A tap on the download icon
 * picks an action from the item's current download task. With no task or status -1 it starts a
 * download, with 0 or 1 it asks whether to cancel through ArtistCancelDownloadListener, and with 2
 * it asks whether to delete the local cache. The icon is unclickable while a dialog is open, and
 * SearchResultAdapter sets music and the icon state during binding.
 */
package app.music.download;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;

import app.base.BaseListAdapter;
import ads.AdManager;
import analytics.Analytics;
import app.ui.binding.MediaItemBinding;
import app.dialog.MusicDialogs;
import app.dialog.PlaylistDialogs;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.listener.ItemClickListener;
import music.misery.zzyy.base.entity.keep.MusicData;
import musica.total.tube.snap.amerigo.com.R;
import music.download.DownloadUtils;
import app.support.ToastHelper;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public MediaItemBinding binding;
    public MusicData music;

    public VideoViewHolder(@NonNull MediaItemBinding binding, ItemClickListener listener,
                           Context context) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
        this.context = context;
        // The task is looked up at tap time, so the action follows the latest download state, not
        // what was last drawn.
        binding.animation.setOnClickListener(v -> {
            DownloadTask task = DownloadManager.getInstance().getTask(music);
            if (task != null) {
                // A status other than -1, 0, 1 or 2 matches no case, so the tap does nothing.
                switch (task.status) {
                    case -1:
                        // Inside this lambda, this refers to the enclosing holder, so it passes
                        // the same object as VideoViewHolder.this does below.
                        onDownloadClicked(this);
                        break;
                    case 0:
                    case 1:
                        // The icon is made unclickable before the dialog opens, so repeated taps
                        // cannot stack dialogs.
                        binding.animation.setClickable(false);
                        // The confirm callback reads music from this holder when the button is
                        // pressed and skips the cancel if music is null.
                        Dialog dialog = PlaylistDialogs.createConfirmDialog(VideoViewHolder.this.context, context.getString(R.string.cancel_download_hint),
                                new ArtistCancelDownloadListener(VideoViewHolder.this));
                        dialog.setOnDismissListener(d -> binding.animation.setClickable(true));
                        break;
                    case 2:
                        binding.animation.setClickable(false);
                        Dialog deleteDialog = PlaylistDialogs.createConfirmDialog(VideoViewHolder.this.context, context.getString(R.string.local_cache_delete_hint),
                                () -> {
                                    DownloadUtils.removeDownloadRecord(music);
                                    binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                                    ToastHelper.showResourceToast(R.string.local_cache_delete_success, 0);
                                });
                        deleteDialog.setOnDismissListener(d -> binding.animation.setClickable(true));
                        break;
                }
            } else {
                onDownloadClicked(VideoViewHolder.this);
            }
        });

        // music is read at tap time. The bound adapter is cast to BaseListAdapter, so this holder
        // must sit in an adapter of that type.
        binding.iconRight.setOnClickListener((view) -> MusicDialogs.showMusicMoreDialog(context, music, (BaseListAdapter) getBindingAdapter(),
                getBindingAdapterPosition(), false, true, true));
    }

    public void stopAnimation() {
        // The animation is cancelled only if it is running. Callers that need a still image set it
        // right after, as the adapter does.
        if (binding.animation.isAnimating()) {
            binding.animation.cancelAnimation();
        }
    }

    public void startAnimation() {
        // A repeat count of -1 loops the animation until stopAnimation cancels it.
        binding.animation.setRepeatCount(-1);
        binding.animation.setRenderMode(RenderMode.HARDWARE);
        binding.animation.setAnimation("downloading_anim.zip");
        binding.animation.playAnimation();
    }

    /**
     * Starts a download only when the network is available; otherwise it shows a toast and returns
     * before doing anything else. After starting the download, it runs the looping icon animation,
     * logs the item's id, and asks the ad manager to show a download ad with a
     * RefreshDownloadEvent. holder.music must be non-null, because its id is read.
     */
    public static void onDownloadClicked(VideoViewHolder holder) {
        if (!Analytics.isNetworkAvailable(holder.context)) {
            ToastHelper.showResourceToast(R.string.network_invalable, 0);
            return;
        }
        DownloadUtils.startDownload(holder.context, holder.music);
        holder.startAnimation();
        Analytics.logDownload(holder.music.getId(), "search");
        AdManager.getInstance().showDownloadAd(new RefreshDownloadEvent());
    }
}
