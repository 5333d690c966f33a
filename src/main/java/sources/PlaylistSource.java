package sources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.music.OfflineSource;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

/**
 * What the library lists: PLAYLISTS its playlists, newest first, as the playlist screen opens them;
 * OFFLINE the finished downloads.
 */
public final class PlaylistSource implements Callable<List> {
    public static final PlaylistSource PLAYLISTS = new PlaylistSource(0);
    public static final PlaylistSource OFFLINE = new PlaylistSource(1);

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
        for (PlaylistInfo info : DownloadManager.getInstance().playlistInfoDao.queryBuilder().orderDesc(PlaylistInfoDao.Properties.Id).list()) {
            result.add(new PlaylistData(info.id, "", info.name, info.coverUrl, PlaylistData.mapTypeCode(info.type)));
        }
        return result;
    }
}
