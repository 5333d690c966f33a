/*
 * List-row holder for a track whose Lottie icon starts, cancels or un-caches that track's
 * download. The adapter must assign music before the user taps. Each icon tap looks up the track's
 * task in the DownloadManager singleton and branches on its status. An active task opens a confirm
 * dialog wired to CancelDownloadAction, and a cached one opens a dialog wired to
 * CacheDeleteActionB. In both cases the icon stays unclickable until ReenableOnDismissD or
 * ReenableOnDismissE turns it back on at dismissal. Every other path runs downloadMusic, which
 * starts the download, loops the animation, logs the event and shows an ad.
 */
package app.music.download;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;

import app.base.BaseListAdapter;
import ads.AdManager;
import app.ui.binding.LottieCardBinding;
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

public final class DownloadItemHolderA extends RecyclerView.ViewHolder {

    public Context context;
    /**
     * This is the track bound to the row. All handlers read it at tap time, so it must be assigned
     * before the row can be tapped.
     */
    public MusicData music;

    public LottieCardBinding binding;

    public DownloadItemHolderA(@NonNull LottieCardBinding itemBinding, ItemClickListener listener, Context context) {
        super(itemBinding.getRoot());
        this.context = context;
        this.binding = itemBinding;

        // A tap on the row body only reports the current adapter position. Download handling is
        // attached to the icon alone.
        itemBinding.rootLayout.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));

        // Inside this lambda, this is the holder, the same object as DownloadItemHolderA.this used
        // below. If there is no task, the track is treated as not downloaded.
        itemBinding.animationView.setOnClickListener(v -> {
            DownloadTask task = DownloadManager.getInstance().getTask(music);
            if (task != null) {
                // 0 and 1: download in progress, 2: already cached, -1: not downloaded
                switch (task.status) {
                    case 0:
                    case 1:
                        // Disabling the icon stops further taps from opening a second dialog.
                        // ReenableOnDismissD makes it clickable again when the dialog is
                        // dismissed, whether the user confirms or cancels.
                        binding.animationView.setClickable(false);
                        PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.cancel_download_hint), new CancelDownloadAction(this)).setOnDismissListener(new ReenableOnDismissD(this));
                        break;
                    case 2:
                        // Same guard for the delete-cache dialog. Here ReenableOnDismissE restores
                        // clickability on dismissal.
                        binding.animationView.setClickable(false);
                        PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.local_cache_delete_hint), new CacheDeleteActionB(this)).setOnDismissListener(new ReenableOnDismissE(this));
                        break;
                    // A status of -1 and a missing task both lead to downloadMusic. A status
                    // outside -1, 0, 1 and 2 matches no case, so the tap does nothing.
                    case -1:
                        downloadMusic(DownloadItemHolderA.this);
                        break;
                }
            } else {
                downloadMusic(DownloadItemHolderA.this);
            }
        });

        // Opens the more-options dialog with this row's adapter and position. The adapter is cast,
        // so this holder must sit in a BaseListAdapter or the tap throws ClassCastException.
        itemBinding.iconImage.setOnClickListener(v -> MusicDialogs.showMusicMoreDialog(context, music, (BaseListAdapter) getBindingAdapter(), getBindingAdapterPosition(), false, false, true));
    }

    /**
     * Static method that takes the holder explicitly. When offline it shows a toast and returns.
     * Otherwise it starts the download, animates the icon, logs the event and requests an ad, in
     * that order.
     */
    public static void downloadMusic(DownloadItemHolderA holder) {
        // When there is no network, nothing is started, animated, logged or advertised.
        if (!Analytics.isNetworkAvailable(holder.context)) {
            ToastHelper.showResourceToast(R.string.network_invalable, Toast.LENGTH_SHORT);
            return;
        }

        DownloadUtils.startDownload(holder.context, holder.music);
        // The looping animation starts as soon as the request is issued.
        holder.playDownloadAnimation();

        // Logs the track id with the source tag "search". Holders B and C log "artist" instead.
        Analytics.logDownload(holder.music.getId(), "search");
        AdManager.getInstance().showDownloadAd(new SearchRequestEvent());
    }

    /**
     * Cancels only a running animation, so calling this on an idle view does nothing.
     */
    public void stopAnimation() {
        if (binding.animationView.isAnimating()) {
            binding.animationView.cancelAnimation();
        }
    }

    public void playDownloadAnimation() {
        // A repeat count of -1 is Lottie's INFINITE value, so the animation loops until it is
        // cancelled or replaced.
        binding.animationView.setRepeatCount(-1);
        binding.animationView.setRenderMode(RenderMode.HARDWARE);
        // Loads the animation from this asset file. All four download holders use the same file.
        binding.animationView.setAnimation("downloading_anim.zip");
        binding.animationView.playAnimation();
    }

}
