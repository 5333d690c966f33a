/*
 * Builds the list a library screen shows, chosen by kind. Kind 1 hands the whole job to
 * OfflineSource. Any other kind reads every PlaylistInfo row by descending id and turns each into
 * a PlaylistData whose position field carries that playlist's song count.
 */
package sources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.music.OfflineSource;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

/**
 * What the library lists: PLAYLISTS its playlists, newest first, as the playlist screen opens them;
 * OFFLINE the finished downloads.
 */
public final class PlaylistSource implements Callable<List> {
    public static final PlaylistSource PLAYLISTS = new PlaylistSource(0);
    public static final PlaylistSource OFFLINE = new PlaylistSource(1);

    /**
     * Only 1 is tested, so the PLAYLISTS constant's 0, or any other value, takes the playlist
     * branch.
     */
    public final int kind;

    public PlaylistSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final List call() {
        if (kind == 1) {
            return new OfflineSource().call();
        }
        List<PlaylistData> result = new ArrayList<>();
        // One count query runs per playlist on top of this list query, so n playlists cost n + 1
        // queries.
        for (PlaylistInfo info : DownloadManager.getInstance().playlistInfoDao.queryBuilder().orderDesc(PlaylistInfoDao.Properties.Id).list()) {
            PlaylistData data = new PlaylistData(info.id, "", info.name, info.coverUrl, PlaylistData.mapTypeCode(info.type));
            // the rows show position as the playlist's number of songs
            data.position = (int) DownloadManager.getInstance().playlistSongInfoDao.queryBuilder()
                    .where(PlaylistSongInfoDao.Properties.PlaylistId.eq(info.id)).count();
            result.add(data);
        }
        return result;
    }
}
