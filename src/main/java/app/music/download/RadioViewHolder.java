/*
 * Binds one radio row and dispatches its taps. The animation view works as the download button: it
 * fetches the track's DownloadTask and picks a branch by status, with none or -1 downloading, 0 or
 * 1 offering to cancel, and 2 offering to delete the cached copy. music is read when tapped, so it
 * must be set before the row is used. Unlike the album row, starting the animation hides no other
 * view.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;

import ads.AdManager;
import analytics.Analytics;
import app.base.BaseListAdapter;
import app.dialog.MusicDialogs;
import app.dialog.PlaylistDialogs;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.listener.ItemClickListener;
import app.support.ToastHelper;
import app.ui.binding.EmptyStateBinding;
import music.download.DownloadUtils;
import music.misery.zzyy.base.entity.keep.MusicData;
import musica.total.tube.snap.amerigo.com.R;

/**
 * Radio row: a tap goes to the listener, the download view starts, cancels or deletes the
 * track's download, and the more icon opens the song menu.
 */
public final class RadioViewHolder extends RecyclerView.ViewHolder {
    public final EmptyStateBinding binding;
    public final Context context;
    /**
     * Public and reassigned on each rebind; the handlers read its current value.
     */
    public MusicData music;

    public RadioViewHolder(@NonNull EmptyStateBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.binding = binding;
        this.context = context;
        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
        binding.animation.setOnClickListener(v -> {
            // With music still null when tapped, the lookup and the download calls all receive
            // null.
            DownloadTask task = DownloadManager.getInstance().getTask(music);
            if (task == null || task.status == -1) {
                download();
            } else if (task.status == 0 || task.status == 1) {
                // Taps are blocked while the cancel confirm dialog is open.
                binding.animation.setClickable(false);
                PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.cancel_download_hint), () -> {
                    DownloadUtils.cancelDownload(music);
                    ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
                }).setOnDismissListener(new ReenableOnDismissB(this));
            } else if (task.status == 2) {
                // Status 2 is a finished download; the delete dialog gets CacheDeleteActionC bound
                // to this holder.
                binding.animation.setClickable(false);
                PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.local_cache_delete_hint),
                        new CacheDeleteActionC(this)).setOnDismissListener(new ReenableOnDismissC(this));
            }
        });
        binding.action.setOnClickListener(v -> MusicDialogs.showMusicMoreDialog(context, music,
                (BaseListAdapter) getBindingAdapter(), getBindingAdapterPosition(), false, true, true));
    }

    private void download() {
        // With no network, the tap only shows a toast.
        if (!Analytics.isNetworkAvailable(context)) {
            ToastHelper.showResourceToast(R.string.network_invalable, 0);
            return;
        }
        // The download is started first; the animation, the "home_radio" log entry and the ad
        // follow only after that.
        DownloadUtils.startDownload(context, music);
        startDownloadAnimation();
        Analytics.logDownload(music.getId(), "home_radio");
        AdManager.getInstance().showDownloadAd(new RecommendDownloadEvent());
    }

    public final void startDownloadAnimation() {
        // A repeat count of -1 makes the animation loop until stopDownloadAnimation cancels it.
        binding.animation.setRepeatCount(-1);
        binding.animation.setRenderMode(RenderMode.HARDWARE);
        binding.animation.setAnimation("downloading_anim.zip");
        binding.animation.playAnimation();
    }

    public final void stopDownloadAnimation() {
        // The isAnimating check makes a second stop call harmless.
        if (binding.animation.isAnimating()) {
            binding.animation.cancelAnimation();
        }
    }
}
