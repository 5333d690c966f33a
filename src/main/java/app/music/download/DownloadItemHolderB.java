/*
 * List-row holder for a track in an ItemDetailBinding row. Its animation icon starts, cancels or
 * un-caches the download. The adapter must assign music before any tap. Each icon tap asks the
 * DownloadManager singleton for the track's task and branches on its status. An active task opens
 * a cancel dialog backed by CancelDownloadActionB, and a cached one opens a delete-cache dialog.
 * The icon is made unclickable before either dialog opens. A missing task or status -1 goes to
 * downloadMusic, which starts the download, loops the animation, logs under "artist" and shows an
 * ad.
 */
package app.music.download;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;

import app.base.BaseListAdapter;
import ads.AdManager;
import app.ui.binding.ItemDetailBinding;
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

public final class DownloadItemHolderB extends RecyclerView.ViewHolder {

    public Context context;
    /**
     * The track shown in this row. The handlers read it at tap time, so it must be assigned before
     * the row becomes tappable.
     */
    public MusicData music;

    public ItemDetailBinding binding;

    public DownloadItemHolderB(@NonNull ItemDetailBinding itemBinding, ItemClickListener listener, Context context) {
        super(itemBinding.getRoot());
        this.context = context;
        this.binding = itemBinding;

        // A row tap only forwards the current adapter position. Download actions are tied to the
        // animation icon.
        itemBinding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));

        // In this lambda, this refers to the holder itself. With no task for the track, a tap
        // starts a fresh download.
        itemBinding.animation.setOnClickListener(v -> {
            DownloadTask task = DownloadManager.getInstance().getTask(music);
            if (task != null) {
                // 0 and 1: download in progress, 2: already cached, -1: not downloaded
                switch (task.status) {
                    case 0:
                    case 1:
                        // Turning off clickability stops repeated taps from stacking dialogs. The
                        // holder is handed to VideoDismissListener for when this dialog closes.
                        binding.animation.setClickable(false);
                        PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.cancel_download_hint), new CancelDownloadActionB(this)).setOnDismissListener(new VideoDismissListener(this));
                        break;
                    case 2:
                        // The icon is disabled the same way before the delete-cache dialog opens.
                        // Its confirm and dismiss listeners each receive this holder.
                        binding.animation.setClickable(false);
                        PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.local_cache_delete_hint), new VideoDeleteCacheListener(this)).setOnDismissListener(new VideoDismissListener3(this));
                        break;
                    // A status of -1 behaves like a missing task. A status outside -1, 0, 1 and 2
                    // matches no case, and the tap has no effect.
                    case -1:
                        downloadMusic(DownloadItemHolderB.this);
                        break;
                }
            } else {
                downloadMusic(DownloadItemHolderB.this);
            }
        });

        // Shows the more-options dialog with this adapter and position. The cast requires the
        // hosting adapter to be a BaseListAdapter; otherwise the tap throws ClassCastException.
        itemBinding.primaryIcon.setOnClickListener(v -> MusicDialogs.showMusicMoreDialog(context, music, (BaseListAdapter) getBindingAdapter(), getBindingAdapterPosition(), false, true, true));
    }

    /**
     * Takes the holder as a parameter because it is static. It returns after a toast when offline.
     * Otherwise it starts the download, animates, logs and requests an ad, in that order.
     */
    public static void downloadMusic(DownloadItemHolderB holder) {
        // Offline taps change nothing beyond showing the toast.
        if (!Analytics.isNetworkAvailable(holder.context)) {
            ToastHelper.showResourceToast(R.string.network_invalable, Toast.LENGTH_SHORT);
            return;
        }

        DownloadUtils.startDownload(holder.context, holder.music);
        // The icon starts looping as soon as the download is requested.
        holder.playDownloadAnimation();

        // The source tag here is "artist". The ad callback is ArtistRequestEventB, whose onHidden
        // is empty.
        Analytics.logDownload(holder.music.getId(), "artist");
        AdManager.getInstance().showDownloadAd(new ArtistRequestEventB());
    }

    /**
     * Calls cancelAnimation only while the animation runs, so it is a no-op on an idle view.
     */
    public void stopAnimation() {
        if (binding.animation.isAnimating()) {
            binding.animation.cancelAnimation();
        }
    }

    public void playDownloadAnimation() {
        // -1 is Lottie's INFINITE repeat count, so the animation keeps looping until cancelled or
        // replaced.
        binding.animation.setRepeatCount(-1);
        binding.animation.setRenderMode(RenderMode.HARDWARE);
        // Uses the same downloading asset as the other download holders.
        binding.animation.setAnimation("downloading_anim.zip");
        binding.animation.playAnimation();
    }

}
