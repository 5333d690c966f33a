/*
 * Reads the rows of one user-created playlist from the playlist song table and turns each into a
 * MusicData tagged as an ownlist song that carries its playlist id. The playlist is fixed at
 * construction, but each call() runs the query again, so songs added later still appear.
 */
package app.music;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.PlaylistSongInfo;
import app.download.DownloadManager;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

/**
 * The songs of a created playlist in the order they were added.
 */
public final class PlaylistSongSource implements Callable<List<MusicData>> {
    /**
     * Only its id is read, to filter the rows; it must be non-null when call() runs.
     */
    public final PlaylistData playlist;

    public PlaylistSongSource(PlaylistData playlist) {
        this.playlist = playlist;
    }

    @Override
    public final List<MusicData> call() {
        List<MusicData> result = new ArrayList<>();
        List<PlaylistSongInfo> songs = DownloadManager.getInstance().playlistSongInfoDao.queryBuilder()
                .where(PlaylistSongInfoDao.Properties.PlaylistId.eq(playlist.id)).orderAsc(PlaylistSongInfoDao.Properties.Id).list();
        for (PlaylistSongInfo song : songs) {
            MusicData music = new MusicData(song.pId, song.title, song.description, song.thumbnailUrl, song.playUri);
            music.setDurationTime(song.duration);
            // The owning playlist's id stays on each song, which the songs built by OfflineSource
            // do not carry.
            music.setLocalPlaylistId(song.playlistId);
            music.setSourceType(MusicData.MusicSourceType.ownlist);
            result.add(music);
        }
        return result;
    }
}
