/*
 * Holder for a track row in a ChannelSubAudioCellBinding layout. Its downloadAnimation icon
 * starts, cancels or un-caches the track's download. The adapter must set music before the row is
 * tapped. Each icon tap fetches the track's task from the DownloadManager singleton and branches
 * on its status. Status 0 or 1 opens a cancel dialog and status 2 opens a delete-cache dialog,
 * each with the icon made unclickable first. A missing task or status -1 runs downloadMusic, which
 * starts the download, loops the animation, logs under "artist" and shows an ad with
 * ArtistRequestEvent.
 */
package app.music.download;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;

import app.base.BaseListAdapter;
import ads.AdManager;
import app.ui.binding.ChannelSubAudioCellBinding;
import analytics.Analytics;
import app.dialog.MusicDialogs;
import app.dialog.PlaylistDialogs;
import music.download.DownloadUtils;
import app.listener.ItemClickListener;
import app.download.DownloadManager;
import app.download.DownloadTask;
import music.misery.zzyy.base.entity.keep.MusicData;
import app.support.ToastHelper;

import musica.total.tube.snap.amerigo.com.R;

public final class DownloadItemHolderC extends RecyclerView.ViewHolder {

    public Context context;
    /**
     * The bound track. Handlers read it when tapped, not when the holder is built, so it must be
     * assigned before any interaction.
     */
    public MusicData music;

    public ChannelSubAudioCellBinding binding;

    public DownloadItemHolderC(@NonNull ChannelSubAudioCellBinding itemBinding, ItemClickListener listener, Context context) {
        super(itemBinding.getRoot());
        this.context = context;
        this.binding = itemBinding;

        // A tap on the row root only reports the adapter position. Download behaviour lives on the
        // animation icon.
        itemBinding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));

        // Inside the lambda, this is the holder. A track with no task is treated as never
        // downloaded.
        itemBinding.downloadAnimation.setOnClickListener(v -> {
            DownloadTask task = DownloadManager.getInstance().getTask(music);
            if (task != null) {
                // 0 and 1: download in progress, 2: already cached, -1: not downloaded
                switch (task.status) {
                    case 0:
                    case 1:
                        // Disabling the icon keeps additional taps from opening more dialogs while
                        // this one is showing. AudioDismissListener receives this holder for when
                        // the dialog closes.
                        binding.downloadAnimation.setClickable(false);
                        PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.cancel_download_hint), new AudioCancelDownloadListener(this)).setOnDismissListener(new AudioDismissListener(this));
                        break;
                    case 2:
                        // The same disable-before-dialog step for deleting the cached file.
                        // AudioDismissListener2 gets this holder for the dismissal.
                        binding.downloadAnimation.setClickable(false);
                        PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.local_cache_delete_hint), new AudioDeleteCacheListener(this)).setOnDismissListener(new AudioDismissListener2(this));
                        break;
                    // A status of -1 and a missing task both start the download. Statuses other
                    // than -1, 0, 1 and 2 fall through the switch, so the tap does nothing.
                    case -1:
                        downloadMusic(DownloadItemHolderC.this);
                        break;
                }
            } else {
                downloadMusic(DownloadItemHolderC.this);
            }
        });

        // Opens the more-options dialog with this row's adapter and position. The adapter is cast,
        // so a host adapter that is not a BaseListAdapter throws ClassCastException.
        itemBinding.moreButton.setOnClickListener(v -> MusicDialogs.showMusicMoreDialog(context, music, (BaseListAdapter) getBindingAdapter(), getBindingAdapterPosition(), false, true, true));
    }

    /**
     * Static helper taking the holder explicitly. It stops with a toast when offline. Otherwise it
     * starts the download, then animates the icon, logs the event and requests an ad.
     */
    public static void downloadMusic(DownloadItemHolderC holder) {
        // Without a network connection, no download, animation, log entry or ad happens.
        if (!Analytics.isNetworkAvailable(holder.context)) {
            ToastHelper.showResourceToast(R.string.network_invalable, Toast.LENGTH_SHORT);
            return;
        }

        DownloadUtils.startDownload(holder.context, holder.music);
        // The looping animation begins right after the start request is issued.
        holder.playDownloadAnimation();

        // Logs the track id with the source tag "artist". Holders A and D log "search".
        Analytics.logDownload(holder.music.getId(), "artist");
        AdManager.getInstance().showDownloadAd(new ArtistRequestEvent());
    }

    /**
     * Cancels only when the animation is running, so repeated calls do nothing.
     */
    public void stopAnimation() {
        if (binding.downloadAnimation.isAnimating()) {
            binding.downloadAnimation.cancelAnimation();
        }
    }

    public void playDownloadAnimation() {
        // A repeat count of -1 is Lottie's INFINITE value, so the animation loops until it is
        // cancelled or another animation is set.
        binding.downloadAnimation.setRepeatCount(-1);
        binding.downloadAnimation.setRenderMode(RenderMode.HARDWARE);
        // Loads the downloading animation from the asset file shared with the other download
        // holders.
        binding.downloadAnimation.setAnimation("downloading_anim.zip");
        binding.downloadAnimation.playAnimation();
    }

}
