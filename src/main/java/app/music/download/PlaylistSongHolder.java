/*
 * Row holder showing whether a song is in a given playlist. bind draws the cover, title and
 * description, then looks up in the playlist-song dao whether the song already belongs to the
 * playlist, and shows a tick or an add icon. Tapping the icon adds or removes the song through
 * DownloadManager and then calls bind again, so the icon is redrawn from the stored rows. bind
 * must run before the icon is tapped, because the handler reads song and playlist from the fields
 * that bind sets.
 */
package app.music.download;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

import app.download.DownloadManager;
import app.listener.ItemClickListener;
import app.support.ToastHelper;
import app.ui.binding.InfoRowBinding;
import app.util.DimenUtils;
import util.StringUtils;
import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistSongHolder extends RecyclerView.ViewHolder {
    public InfoRowBinding binding;
    public Context context;
    public PlaylistData playlist;
    public MusicData song;

    public PlaylistSongHolder(@NonNull InfoRowBinding binding, final ItemClickListener listener, final Context context) { 
        super(binding.rootLayout);
        this.context = context;
        this.binding = binding;
        binding.rootLayout.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // A null listener makes row taps do nothing.
                if (listener != null) {
                    listener.onItemClicked(PlaylistSongHolder.this.getBindingAdapterPosition());
                }
            }
        });
        binding.iconImage.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // The collect flag was last set by bind from the dao, so it tells whether the song
                // is in this playlist right now.
                if (PlaylistSongHolder.this.song.isCollect()) {
                    DownloadManager.getInstance().removeSongFromPlaylist(PlaylistSongHolder.this.playlist, PlaylistSongHolder.this.song);
                    PlaylistSongHolder.this.song.setCollect(false);
                    PlaylistSongHolder holder = PlaylistSongHolder.this;
                    // bind re-queries the dao and overwrites the flag just set, so the icon
                    // follows what DownloadManager actually stored.
                    holder.bind(holder.song, holder.playlist);
                    ToastHelper.showCharSequenceToast(context.getString(R.string.remove_song_hint));
                    return;
                }
                DownloadManager.getInstance().addToPlaylist(PlaylistSongHolder.this.song, PlaylistSongHolder.this.playlist.id);
                PlaylistSongHolder.this.song.setCollect(true);
                PlaylistSongHolder holder = PlaylistSongHolder.this;
                holder.bind(holder.song, holder.playlist);
                // Only the add path also tells the data listeners.
                DownloadManager.getInstance().notifyDataChanged(PlaylistSongHolder.this.song);
                ToastHelper.showCharSequenceToast(context.getString(R.string.add_playlist_success));
            }
        });
    }

    public final void bind(MusicData song, PlaylistData playlist) {
        this.song = song;
        this.playlist = playlist;
        try {
            // Cover loads wait up to 60000 ms and are center-cropped and rounded by 6 dp, showing
            // the grey placeholder meanwhile and the music placeholder on error.
            Glide.with(this.context).load(song.getThumbnail()).timeout(60000).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F)))).error(R.mipmap.placeholder_cover_music_64).placeholder(R.drawable.shape_round_f2f2f2_r6).into(this.binding.actionImage);
        } catch (Exception e) {
            // A failed cover load leaves the image as it is
        }
        this.binding.subtitleText.setText(song.getTitle());
        // Membership means a row exists matching both this playlist's id and the song's id; the
        // result is cached in the song's collect flag for the click handler.
        if (DownloadManager.getInstance().playlistSongInfoDao.queryBuilder().where(PlaylistSongInfoDao.Properties.PlaylistId.eq(playlist.id)).where(PlaylistSongInfoDao.Properties.PId.eq(song.getId())).unique() != null) {
            song.setCollect(true);
        } else {
            song.setCollect(false);
        }
        if (song.isCollect()) {
            this.binding.iconImage.setImageResource(R.mipmap.icon_20_tick);
        } else {
            this.binding.iconImage.setImageResource(R.mipmap.icon_20_add);
        }
        // An empty description clears titleText.
        if (!StringUtils.isEmpty(song.getDescription())) {
            this.binding.titleText.setText(song.getDescription());
        } else {
            this.binding.titleText.setText("");
        }
    }
}
