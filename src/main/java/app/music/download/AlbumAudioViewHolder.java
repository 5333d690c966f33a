/*
 * Binds one album track row and routes its three taps. The download button looks up the track's
 * DownloadTask and picks a branch by status: none or -1 starts a download, 0 or 1 asks to cancel,
 * 2 asks to delete the local copy. Each handler reads data at tap time, so it must be set before
 * the row can be tapped. showProgress and hideProgress are public so code outside can start and
 * stop the looping animation.
 */
package app.music.download;

import android.content.Context;
import android.view.View;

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
import app.ui.binding.AlbumAudioBinding;
import music.download.DownloadUtils;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

/**
 * One track row of an album: a tap goes to the listener, the download view starts, cancels or
 * deletes the track's download, and the more icon opens the song menu.
 */
public final class AlbumAudioViewHolder extends RecyclerView.ViewHolder {
    public final AlbumAudioBinding binding;
    public final Context context;
    /**
     * Reassigned as the row is rebound; the handlers read it when tapped rather than capturing it.
     */
    public MusicData data;

    public AlbumAudioViewHolder(@NonNull AlbumAudioBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.binding = binding;
        this.context = context;
        // The position is read at click time, so a recycled row reports its current index.
        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
        binding.download.setOnClickListener(v -> {
            DownloadTask task = DownloadManager.getInstance().getTask(data);
            if (task == null || task.status == -1) {
                download();
            } else if (task.status == 0 || task.status == 1) {
                // Blocks further taps while the cancel confirm dialog is showing.
                binding.download.setClickable(false);
                PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.cancel_download_hint), () -> {
                    DownloadUtils.cancelDownload(data);
                    ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
                }).setOnDismissListener(new AlbumCancelDismissListener(this));
            } else if (task.status == 2) {
                // Any status other than -1, 0, 1 or 2 falls through with no action.
                binding.download.setClickable(false);
                PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.local_cache_delete_hint),
                        new CacheDeleteAction(this)).setOnDismissListener(new ReenableOnDismissA(this));
            }
        });
        binding.more.setOnClickListener(v -> MusicDialogs.showMusicMoreDialog(context, data,
                (BaseListAdapter) getBindingAdapter(), getBindingAdapterPosition(), false, true, true));
    }

    private void download() {
        // Without a network, nothing starts and no animation plays.
        if (!Analytics.isNetworkAvailable(context)) {
            ToastHelper.showResourceToast(R.string.network_invalable, 0);
            return;
        }
        // The download starts before the animation, the log and the ad, so those run only after
        // startDownload returns.
        DownloadUtils.startDownload(context, data);
        showProgress();
        Analytics.logDownload(data.getId(), "album");
        AdManager.getInstance().showDownloadAd(new SongListRefreshEvent());
    }

    /** Loops the downloading animation while the track downloads. */
    public final void showProgress() {
        // Hides the downloaded marker so only the progress animation shows.
        binding.downloaded.setVisibility(View.GONE);
        // A repeat count of -1 loops forever, so the animation runs until hideProgress cancels it.
        binding.download.setRepeatCount(-1);
        binding.download.setRenderMode(RenderMode.HARDWARE);
        binding.download.setAnimation("downloading_anim.zip");
        binding.download.playAnimation();
    }

    public final void hideProgress() {
        // Cancels only a running animation, so calling this on an idle row does nothing.
        if (binding.download.isAnimating()) {
            binding.download.cancelAnimation();
        }
    }
}
