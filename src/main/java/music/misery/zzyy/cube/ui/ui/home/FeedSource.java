package music.misery.zzyy.cube.ui.ui.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.music.OfflineSource;
import media.MediaType;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import musica.total.tube.snap.amerigo.com.R;

/**
 * The home screen's sections built from this device's data: kind 0 the downloaded songs
 * (sourceType 2, playable offline), kind 1 the library's playlists (sourceType 3).
 */
public final class FeedSource implements Callable<YoutubeMusicData> {
    public final Context context;
    public final int kind;

    public FeedSource(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public YoutubeMusicData call() {
        YoutubeMusicData section = new YoutubeMusicData();
        if (kind == 0) {
            section.sourceType = 2;
            section.title = context.getString(R.string.home_downloads_title);
            section.musics = new OfflineSource().call();
            return section;
        }
        section.sourceType = 3;
        section.title = context.getString(R.string.home_library_title);
        List<MusicData> playlists = new ArrayList<>();
        // The playlists newest first, each with its stored type, which HomeAdapter maps to the
        // playlist screen's code (PlaylistData.mapTypeCode).
        for (PlaylistInfo info : DownloadManager.getInstance().playlistInfoDao.queryBuilder().orderDesc(PlaylistInfoDao.Properties.Id).list()) {
            MusicData data = new MusicData("", info.name, "", info.coverUrl, "");
            data.setLocalPlaylistId(info.id);
            data.setServerPlaylistId(info.playlistId);
            data.setPlaylistType(info.type);
            data.setDataType(MediaType.home_playlist);
            playlists.add(data);
        }
        section.musics = playlists;
        return section;
    }
}
