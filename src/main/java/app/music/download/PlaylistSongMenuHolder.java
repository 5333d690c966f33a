/*
 * Row holder for a song inside a playlist screen, with three controls besides the row tap. The
 * download control checks the song's DownloadTask and either starts a download through
 * onDownloadClicked or opens a confirm dialog to delete the cached file or cancel the running
 * download, disabling itself until the SongMenu dismiss listeners re-enable it. The like button
 * toggles the song in the collect list. The more button builds a bottom-sheet menu whose rows
 * depend on the song's source, the playlist type, the current track and the download state. song
 * and playlist are public fields that must be set before these controls are used.
 */
package app.music.download;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bumptech.glide.RequestBuilder;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;

import ads.AdManager;
import analytics.Analytics;
import util.IntEnumConverter;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.dialog.AddToQueueClickListener;
import app.dialog.BottomDialogDismissClickListener;
import app.dialog.CollectClickListener;
import app.dialog.DownloadClickListener;
import app.dialog.LocalDeleteClickListener;
import app.dialog.LocalMusicQuery;
import app.dialog.MenuClickListener;
import app.dialog.MoreMenuClickListener;
import app.dialog.PlayManager;
import app.dialog.PlayNextClickListener;
import app.dialog.PlaylistDialogs;
import app.dialog.PlaylistSongDeleteClickListener;
import app.listener.ItemClickListener;
import app.music.adapter.PlaylistSongAdapter;
import app.support.AlbumArtLoader;
import app.support.ToastHelper;
import app.ui.binding.ChannelSubAudioCellBinding;
import app.ui.binding.DialogYoutubeMoreBinding;
import app.util.DimenUtils;
import util.StringUtils;
import app.widget.MoreMenuDialog;
import music.download.DownloadUtils;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistSongMenuHolder extends RecyclerView.ViewHolder {
    public ChannelSubAudioCellBinding binding;
    public Context context;
    /**
     * The playlist this row belongs to; its sourceType is read by the more menu and by the
     * download analytics, and it is passed to the menu's listeners.
     */
    public PlaylistData playlist;
    /**
     * The song shown by this row; nothing in this class assigns it, so whoever binds the row must
     * set it.
     */
    public MusicData song;

    public PlaylistSongMenuHolder(@NonNull final ChannelSubAudioCellBinding binding, final ItemClickListener listener, final Context context) { 
        super(binding.root);
        this.context = context;
        this.binding = binding;
        binding.root.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                listener.onItemClicked(PlaylistSongMenuHolder.this.getBindingAdapterPosition());
            }
        });
        binding.downloadAnimation.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // The song's download task is looked up fresh on each tap, so the choice follows
                // the current state rather than what was last drawn.
                DownloadTask task = DownloadManager.getInstance().getTask(PlaylistSongMenuHolder.this.song);
                if (task == null) {
                    onDownloadClicked(PlaylistSongMenuHolder.this);
                    return;
                }
                // -1: not downloaded, 0/1: downloading, 2: downloaded
                switch (task.status) {
                    case -1:
                        onDownloadClicked(PlaylistSongMenuHolder.this);
                        return;
                    // Disabling the control until the dialog is dismissed keeps a second tap from
                    // stacking another confirm dialog.
                    case 2:
                        PlaylistSongMenuHolder holder = PlaylistSongMenuHolder.this;
                        holder.binding.downloadAnimation.setClickable(false);
                        Context ctx = holder.context;
                        PlaylistDialogs.createConfirmDialog(ctx, ctx.getString(R.string.local_cache_delete_hint), new SongMenuDeleteCallback(holder)).setOnDismissListener(new SongMenuDeleteDismissListener(holder));
                        return;
                    // A running download is not restarted; the user is asked to confirm cancelling
                    // it instead.
                    case 0:
                    case 1:
                        PlaylistSongMenuHolder cancelHolder = PlaylistSongMenuHolder.this;
                        cancelHolder.binding.downloadAnimation.setClickable(false);
                        Context cancelCtx = cancelHolder.context;
                        PlaylistDialogs.createConfirmDialog(cancelCtx, cancelCtx.getString(R.string.cancel_download_hint), new SongMenuCancelCallback(cancelHolder)).setOnDismissListener(new SongMenuCancelDismissListener(cancelHolder));
                        return;
                    // Any other status leaves the tap without effect.
                    default:
                        return;
                }
            }
        });
        binding.likeButton.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // Removal shows a toast; adding only swaps the icon and shows no toast.
                if (PlaylistSongMenuHolder.this.song.isCollect()) {
                    DownloadManager.getInstance().removeCollect(PlaylistSongMenuHolder.this.song);
                    PlaylistSongMenuHolder.this.song.setCollect(false);
                    // Only the row's like icon changes here; the collect flag set above is what
                    // the next tap reads.
                    PlaylistSongMenuHolder.this.binding.likeButton.setImageResource(R.mipmap.icon_24_like_normal);
                    ToastHelper.showCharSequenceToast(context.getString(R.string.collect_cancel_hint));
                    return;
                }
                DownloadManager.getInstance().addCollect(PlaylistSongMenuHolder.this.song);
                PlaylistSongMenuHolder.this.song.setCollect(true);
                PlaylistSongMenuHolder.this.binding.likeButton.setImageResource(R.mipmap.icon_24_like_selected);
            }
        });
        binding.moreButton.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                MusicData music = PlaylistSongMenuHolder.this.song;
                // The cast fails with ClassCastException if this row is hosted by another adapter
                // type.
                PlaylistSongAdapter adapter = (PlaylistSongAdapter) PlaylistSongMenuHolder.this.getBindingAdapter();
                // The position is captured when the menu opens, and the menu's listeners get this
                // value even if the list changes while the sheet is shown.
                int pos = PlaylistSongMenuHolder.this.getBindingAdapterPosition();
                PlaylistData playlistData = PlaylistSongMenuHolder.this.playlist;
                MoreMenuDialog dialog = new MoreMenuDialog(context);
                // The sheet opens fully expanded rather than at its peek height.
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                // From here on, binding names the menu's layout and shadows the row binding; the
                // row is reached as PlaylistSongMenuHolder.this.binding.
                DialogYoutubeMoreBinding binding = DialogYoutubeMoreBinding.inflate(LayoutInflater.from(context));
                // Local songs hide the download row; other songs hide the rename and delete rows
                // instead.
                if (PlayManager.getInstance().isLocalSource(music)) {
                    binding.downloadLayout.setVisibility(View.GONE);
                } else {
                    binding.renameLayout.setVisibility(View.GONE);
                    binding.deleteLayout.setVisibility(View.GONE);
                }
                // For sourceType 4 the remove-from-playlist row is shown, and a local song's
                // delete row is hidden as well.
                if (playlistData.sourceType == 4) {
                    binding.removeFromPlaylistLayout.setVisibility(View.VISIBLE);
                    if (PlayManager.getInstance().isLocalSource(music)) {
                        binding.deleteLayout.setVisibility(View.GONE);
                    }
                }
                // Play-next is offered unless this song is the one currently set in PlayManager,
                // matched by id; with no current music it is always shown.
                if (PlayManager.getInstance().currentMusic == null || !PlayManager.getInstance().currentMusic.getId().equals(music.getId())) {
                    binding.nextplayLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.nextplayLayout.setVisibility(View.GONE);
                }
                try {
                    // Local covers come from AlbumArtLoader keyed by the numeric id; a non-numeric
                    // id makes Long.parseLong throw into the catch below, so no cover request is
                    // made.
                    if (PlayManager.getInstance().isLocalSource(music)) {
                        LocalMusicQuery.refreshMusicData(context, music);
                        Glide.with(context).load(AlbumArtLoader.loadAlbumArt(context, Long.parseLong(music.getId()), music.getAlbumId(), false, false)).timeout(30000).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F)))).error(R.mipmap.placeholder_cover_music_64).placeholder(R.drawable.shape_round_write_r4).into(binding.audioIcon);
                    } else {
                        Glide.with(context).load(music.getThumbnail()).timeout(30000).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F)))).error(R.mipmap.placeholder_cover_music_64).placeholder(R.drawable.shape_round_write_r4).into(binding.audioIcon);
                    }
                } catch (Exception e) {
                    // A failed cover load leaves the image as it is
                }
                binding.musicTitle.setText(music.getTitle());
                // An empty description leaves the menu's description text as the layout set it.
                if (!StringUtils.isEmpty(music.getDescription())) {
                    binding.audiosDescription.setText(music.getDescription());
                }
                // The like state is re-read from DownloadManager's collect store each time the
                // menu opens, overwriting the song's flag.
                if (DownloadManager.getInstance().getCollect(music) != null) {
                    music.setCollect(true);
                } else {
                    music.setCollect(false);
                }
                if (music.isCollect()) {
                    binding.icLike.setImageResource(R.mipmap.icon_24_like_selected);
                } else {
                    binding.icLike.setImageResource(R.mipmap.icon_24_like_normal);
                }
                // The menu's download row mirrors the task: no task or status -1 shows Download, 0
                // or 1 shows a looping animation with Downloading, and 2 shows the selected icon
                // with the cancel_download label.
                DownloadTask task = DownloadManager.getInstance().getTask(music);
                if (task == null) {
                    if (binding.icDownload.isAnimating()) {
                        binding.icDownload.cancelAnimation();
                    }
                    binding.icDownload.setImageResource(R.mipmap.icon_24_download_normal);
                    binding.tvDownload.setText(R.string.download);
                } else {
                    // Any other status leaves the icon and label as the layout inflated them.
                    switch (task.status) {
                        case -1:
                            if (binding.icDownload.isAnimating()) {
                                binding.icDownload.cancelAnimation();
                            }
                            binding.icDownload.setImageResource(R.mipmap.icon_24_download_normal);
                            binding.tvDownload.setText(R.string.download);
                            break;
                        case 0:
                        case 1:
                            // A repeat count of -1 loops the Lottie animation until it is
                            // cancelled.
                            binding.icDownload.setRepeatCount(-1);
                            binding.icDownload.setRenderMode(RenderMode.HARDWARE);
                            binding.icDownload.setAnimation("downloading_anim.zip");
                            binding.icDownload.playAnimation();
                            binding.tvDownload.setText(R.string.downloading);
                            break;
                        case 2:
                            if (binding.icDownload.isAnimating()) {
                                binding.icDownload.cancelAnimation();
                            }
                            binding.icDownload.setImageResource(R.mipmap.icon_24_download_selected);
                            binding.tvDownload.setText(R.string.cancel_download);
                            break;
                    }
                }
                // When downloads are blocked, the download row is hidden whatever the song's
                // source or task state.
                if (DownloadUtils.isDownloadBlocked()) {
                    binding.downloadLayout.setVisibility(View.GONE);
                }
                // Listeners are attached even to rows hidden above; a row set to GONE cannot be
                // tapped, so its listener never fires.
                binding.downloadLayout.setOnClickListener(new MoreMenuClickListener(music, context, dialog, binding, playlistData, adapter, pos));
                binding.likeLayout.setOnClickListener(new CollectClickListener(music, binding, context, dialog));
                binding.addToPlaylistLayout.setOnClickListener(new AddToQueueClickListener(context, music, dialog));
                binding.nextplayLayout.setOnClickListener(new PlayNextClickListener(music, dialog));
                binding.detailLayout.setOnClickListener(new DownloadClickListener(context, music, dialog));
                binding.renameLayout.setOnClickListener(new MenuClickListener(binding, context, music, adapter, pos, dialog));
                binding.deleteLayout.setOnClickListener(new LocalDeleteClickListener(binding, context, music, adapter, pos, dialog));
                binding.removeFromPlaylistLayout.setOnClickListener(new PlaylistSongDeleteClickListener(binding, context, playlistData, music, adapter, dialog));
                binding.close.setOnClickListener(new BottomDialogDismissClickListener(dialog));
                dialog.setContentView(binding.root);
                dialog.show();
            }
        });
    }

    /**
     * Starts the song's download only when the network is up; otherwise a toast is shown and
     * nothing else happens. On success it starts the row's looping animation, logs the download
     * with a source label picked from the playlist's type, and shows the download ad.
     */
    public static void onDownloadClicked(PlaylistSongMenuHolder holder) {
        if (!Analytics.isNetworkAvailable(holder.context)) {
            ToastHelper.showResourceToast(R.string.network_invalable, 0);
        } else {
            DownloadUtils.startDownload(holder.context, holder.song);
            holder.startDownloadAnimation();
            String id = holder.song.getId();
            // The download source is reported by the playlist's type
            switch (IntEnumConverter.ordinal(holder.playlist.sourceType)) {
                case 0:
                    Analytics.logDownload(id, "likelist");
                    break;
                case 1:
                    Analytics.logDownload(id, "local");
                    break;
                case 2:
                    Analytics.logDownload(id, "offline_list");
                    break;
                case 3:
                    Analytics.logDownload(id, "ownlist");
                    break;
                case 4:
                    Analytics.logDownload(id, "rank");
                    break;
                case 5:
                    Analytics.logDownload(id, "import_playlist");
                    break;
                case 6:
                    Analytics.logDownload(id, "playlist");
                    break;
                default:
                    break;
            }
            AdManager.getInstance().showDownloadAd(new PlaylistDownloadEvent());
        }
    }

    /**
     * Cancels only when the animation is running, so calling it on an idle control has no effect.
     */
    public final void stopDownloadAnimation() {
        if (this.binding.downloadAnimation.isAnimating()) {
            this.binding.downloadAnimation.cancelAnimation();
        }
    }

    /**
     * Loops the downloading animation without end with hardware rendering until
     * stopDownloadAnimation cancels it.
     */
    public final void startDownloadAnimation() {
        this.binding.downloadAnimation.setRepeatCount(-1);
        this.binding.downloadAnimation.setRenderMode(RenderMode.HARDWARE);
        this.binding.downloadAnimation.setAnimation("downloading_anim.zip");
        this.binding.downloadAnimation.playAnimation();
    }
}
