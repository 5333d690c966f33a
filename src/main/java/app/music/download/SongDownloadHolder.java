/*
 * Row holder for a song whose downloads are logged with the "search" source, with a download
 * control that acts on the song's current DownloadTask. With no task or status -1 it starts a
 * download through onDownloadClicked. For a finished or running download it disables itself and
 * opens a confirm dialog whose SongDownload callback deletes the record or cancels the download,
 * and the matching dismiss listener re-enables the control. The imageB control opens the song's
 * more dialog. song is a public field that must be set before these controls are tapped.
 */
package app.music.download;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;

import ads.AdManager;
import app.base.BaseListAdapter;
import analytics.Analytics;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.dialog.MusicDialogs;
import app.dialog.PlaylistDialogs;
import app.listener.ItemClickListener;
import app.support.ToastHelper;
import app.ui.binding.AnimatedCardBinding;
import music.download.DownloadUtils;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

public final class SongDownloadHolder extends RecyclerView.ViewHolder {
    /**
     * Set from outside this class; the download control, the confirm callbacks and the more dialog
     * all read it at tap time.
     */
    public MusicData song;
    public AnimatedCardBinding binding;
    public Context context;

    public SongDownloadHolder(@NonNull AnimatedCardBinding binding, final ItemClickListener listener, final Context context) { 
        super(binding.root);
        this.context = context;
        this.binding = binding;
        binding.root.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                listener.onItemClicked(SongDownloadHolder.this.getBindingAdapterPosition());
            }
        });
        binding.animation.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // The task is fetched on each tap, so the branch follows the download's state at
                // that moment.
                DownloadTask task = DownloadManager.getInstance().getTask(SongDownloadHolder.this.song);
                if (task == null) {
                    onDownloadClicked(SongDownloadHolder.this);
                    return;
                }
                // -1: not downloaded, 0/1: downloading, 2: downloaded
                switch (task.status) {
                    case -1:
                        onDownloadClicked(SongDownloadHolder.this);
                        return;
                    case 2:
                        SongDownloadHolder holder = SongDownloadHolder.this;
                        // The control stays disabled while the dialog is open, so repeated taps
                        // cannot open a second dialog.
                        holder.binding.animation.setClickable(false);
                        Context ctx = holder.context;
                        PlaylistDialogs.createConfirmDialog(ctx, ctx.getString(R.string.local_cache_delete_hint), new SongDownloadDeleteCallback(holder)).setOnDismissListener(new SongDownloadDeleteDismissListener(holder));
                        return;
                    case 0:
                    case 1:
                        SongDownloadHolder cancelHolder = SongDownloadHolder.this;
                        cancelHolder.binding.animation.setClickable(false);
                        Context cancelCtx = cancelHolder.context;
                        PlaylistDialogs.createConfirmDialog(cancelCtx, cancelCtx.getString(R.string.cancel_download_hint), new SongDownloadCancelCallback(cancelHolder)).setOnDismissListener(new SongDownloadCancelDismissListener(cancelHolder));
                        return;
                    // Unknown statuses leave the tap with no effect.
                    default:
                        return;
                }
            }
        });
        binding.imageB.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // Unlike the serializable card, this passes true as the second flag; the adapter
                // must be a BaseListAdapter or the cast throws.
                MusicDialogs.showMusicMoreDialog(context, SongDownloadHolder.this.song, (BaseListAdapter) SongDownloadHolder.this.getBindingAdapter(), SongDownloadHolder.this.getBindingAdapterPosition(), false, true, true);
            }
        });
    }

    /**
     * Checks the network first; when offline it only shows a toast. When online it starts the
     * download, loops the row animation, logs the download under the "search" source and shows the
     * download ad with a SongListRefreshEvent listener.
     */
    public static void onDownloadClicked(SongDownloadHolder holder) {
        if (!Analytics.isNetworkAvailable(holder.context)) {
            ToastHelper.showResourceToast(R.string.network_invalable, 0);
        } else {
            DownloadUtils.startDownload(holder.context, holder.song);
            holder.startDownloadAnimation();
            Analytics.logDownload(holder.song.getId(), "search");
            AdManager.getInstance().showDownloadAd(new SongListRefreshEvent());
        }
    }

    /**
     * Cancels only a running animation, so calling it on an idle control does nothing.
     */
    public final void stopDownloadAnimation() {
        if (binding.animation.isAnimating()) {
            binding.animation.cancelAnimation();
        }
    }

    /**
     * The downloading animation is loaded from the assets zip and repeats without end (repeat
     * count -1) until stopDownloadAnimation cancels it.
     */
    public final void startDownloadAnimation() {
        binding.animation.setRepeatCount(-1);
        binding.animation.setRenderMode(RenderMode.HARDWARE);
        binding.animation.setAnimation("downloading_anim.zip");
        binding.animation.playAnimation();
    }
}
