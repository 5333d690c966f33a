/*
 * Binds the songs of a playlist into PlaylistSongMenuHolder rows. Each bind loads the cover,
 * either album art for local songs or the song's thumbnail, through Glide. It uses the playlist's
 * sourceType to choose between the like button and the download control, and the DownloadManager
 * task status to choose the download icon. PlayManager's current track decides the row highlight.
 * The holder also receives the song and playlist as fields, so the playlist field must be set
 * before the first bind.
 */
package app.music.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import music.download.DownloadUtils;
import app.dialog.LocalMusicQuery;
import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.music.download.PlaylistSongMenuHolder;
import app.support.AlbumArtLoader;
import app.support.TextUtil;
import app.ui.binding.ChannelSubAudioCellBinding;
import app.util.DimenUtils;
import util.StringUtils;

import com.bumptech.glide.Glide;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistSongAdapter extends BaseListAdapter {

    /**
     * No constructor sets this field, so callers must assign it before rows are bound; every
     * non-empty bind reads its sourceType.
     */
    public PlaylistData playlist;

    public PlaylistSongAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PlaylistSongMenuHolder myHolder = (PlaylistSongMenuHolder) holder;
        // The layout params come from the item's root view and are cast to
        // GridLayoutManager.LayoutParams. The last row of a list with more than one item gets an
        // 88dp bottom margin, and any other row 8dp.
        ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) myHolder.itemView.getRootView().getLayoutParams();
        if (items.size() > 1 && position == getItemCount() - 1) {
            params.setMargins(0, 0, 0, DimenUtils.dp(88.0F));
            myHolder.itemView.setLayoutParams(params);
        } else {
            params.setMargins(0, 0, 0, DimenUtils.dp(8.0F));
        }

        // Guards the lookup so binding with no items leaves the row untouched.
        if (items.size() > 0) {
            final MusicData song = (MusicData) getItem(position);
            PlaylistData pl = playlist;
            // The holder stores the song and playlist shown in this row; the playing check further
            // down reads song back from the holder.
            myHolder.song = song;
            myHolder.playlist = pl;

            try {
                // Local songs are refreshed through LocalMusicQuery, and their art is loaded from
                // the id parsed as a long. A non-numeric id throws NumberFormatException, which
                // the empty catch swallows, so the image request is skipped. Other songs load
                // their thumbnail. Both requests use a 30000 ms timeout, a centre crop with 6dp
                // rounded corners, a placeholder shape and an error cover.
                if (song.getSourceType() == MusicData.MusicSourceType.local) {
                    LocalMusicQuery.refreshMusicData(myHolder.context,song);
                    Glide
                        .with(myHolder.context)
                        .load(AlbumArtLoader.loadAlbumArt(myHolder.context, Long.parseLong(song.getId()), song.getAlbumId(), false, false))
                        .timeout(30000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                        .error(R.mipmap.placeholder_cover_music_64)
                        .placeholder(R.drawable.shape_round_f2f2f2_r6)
                        .into(myHolder.binding.audioIcon);


                } else {
                    Glide
                        .with(myHolder.context)
                        .load(song.getThumbnail())
                        .timeout(30000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                        .error(R.mipmap.placeholder_cover_music_64)
                        .placeholder(R.drawable.shape_round_f2f2f2_r6)
                        .into(myHolder.binding.audioIcon);
                }

            } catch (Exception e) {
            }

            // A sourceType other than 1, 2 or 3 shows the download control and hides the like
            // button. For 1, 2 or 3, the like state is re-read from DownloadManager on every bind
            // and written back to the song before the icon is picked.
            if (pl.sourceType != 2 && pl.sourceType != 3 && pl.sourceType != 1) {
                myHolder.binding.downloadAnimation.setVisibility(View.VISIBLE);
                myHolder.binding.likeButton.setVisibility(View.GONE);
            } else {
                myHolder.binding.likeButton.setVisibility(View.VISIBLE);
                myHolder.binding.downloadAnimation.setVisibility(View.GONE);
                if (DownloadManager.getInstance().getCollect(song) != null) {
                    song.setCollect(true);
                } else {
                    song.setCollect(false);
                }
                if (song.isCollect()) {
                    myHolder.binding.likeButton.setImageResource(R.mipmap.icon_24_like_selected);
                } else {
                    myHolder.binding.likeButton.setImageResource(R.mipmap.icon_24_like_normal);
                }

            }

            // This runs after the sourceType choice, so for a local song it overrides it: the
            // download control is always hidden, and the like button is also hidden when
            // sourceType is 4.
            if (song.getSourceType() == MusicData.MusicSourceType.local) {
                myHolder.binding.downloadAnimation.setVisibility(View.GONE);
                if (pl.sourceType == 4) {
                    myHolder.binding.likeButton.setVisibility(View.GONE);
                }
            }
            myHolder.binding.titleText.setText(song.getTitle());
            // With no task, or a task in status -1, the animation stops and the normal download
            // icon shows. Statuses 0 and 1 animate. Status 2 shows the selected icon, and shows
            // downloadedIcon only when sourceType is 1 or 3. Any other status leaves these views
            // as an earlier bind set them.
            DownloadTask task = DownloadManager.getInstance().getTask(song);
            if (task != null) {
                switch (task.status) {
                    case -1:

                        myHolder.stopDownloadAnimation();
                        myHolder.binding.downloadedIcon.setVisibility(View.GONE);
                        myHolder.binding.downloadAnimation.setImageResource(R.mipmap.icon_20_download_normal);

                        break;
                    case 0:
                        myHolder.startDownloadAnimation();
                        myHolder.binding.downloadedIcon.setVisibility(View.GONE);

                        break;
                    case 1:
                        myHolder.startDownloadAnimation();
                        myHolder.binding.downloadedIcon.setVisibility(View.GONE);

                        break;

                    case 2:
                        myHolder.stopDownloadAnimation();
                        myHolder.binding.downloadAnimation.setImageResource(R.mipmap.icon_24_download_selected);

                        if (pl.sourceType == 1 || pl.sourceType == 3) {
                            myHolder.binding.downloadedIcon.setVisibility(View.VISIBLE);
                        } else {
                            myHolder.binding.downloadedIcon.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                myHolder.stopDownloadAnimation();
                myHolder.binding.downloadedIcon.setVisibility(View.GONE);
                myHolder.binding.downloadAnimation.setImageResource(R.mipmap.icon_20_download_normal);
            }

            // Checked after the status switch, so when downloads are blocked both download views
            // are hidden whatever was set above.
            if (DownloadUtils.isDownloadBlocked()) {
                myHolder.binding.downloadAnimation.setVisibility(View.GONE);
                myHolder.binding.downloadedIcon.setVisibility(View.GONE);
            }
            // The row is highlighted and the playing icon shown when its song id equals the
            // current track's id. INVISIBLE rather than GONE keeps the icon's space in the layout.
            if (PlayManager.getInstance().currentMusic != null && myHolder.song.getId().equals(PlayManager.getInstance().currentMusic.getId())) {

                myHolder.binding.root.setBackgroundColor(myHolder.context.getColor(R.color.c_FFF8F8F8));
                myHolder.binding.playingIcon.setVisibility(View.VISIBLE);
            } else {
                myHolder.binding.root.setBackgroundColor(myHolder.context.getColor(R.color.transparent));
                myHolder.binding.playingIcon.setVisibility(View.INVISIBLE);
            }


            // sourceType 3 prefixes the formatted file size and three spaces, for example "3.2 MB
            // artist". An empty description leaves descriptionText as it was.
            if (!StringUtils.isEmpty(song.getDescription())) {
                if (pl.sourceType == 3) {
                    myHolder.binding.descriptionText.setText(TextUtil.formatFileSize(song.getSize()) + "   " + song.getDescription());
                } else {
                    myHolder.binding.descriptionText.setText(song.getDescription());
                }
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each holder gets the adapter's shared click listener and context.
        ChannelSubAudioCellBinding binding = ChannelSubAudioCellBinding.inflate(LayoutInflater.from(context), parent);
        return new PlaylistSongMenuHolder(binding, listener, context);
    }
}
