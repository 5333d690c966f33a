/*
 * Builds the liked songs from the like table, to be run where blocking is allowed, since call()
 * queries the database directly. The instance holds no state, so INSTANCE can be shared. Each row
 * becomes a MusicData marked as a liked song of the like list.
 */
package app.music;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.DownloadManager;
import db.LocalAudioInfo;
import entity.MyLikeInfo;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.MyLikeInfoDao;

/**
 * The liked songs, newest first. A liked song of the device takes the title the user gave it, and
 * is left out once hidden.
 */
public final class LikeSource implements Callable<List<MusicData>> {
    public static final LikeSource INSTANCE = new LikeSource();

    @Override
    public final List<MusicData> call() {
        DownloadManager manager = DownloadManager.getInstance();
        List<MusicData> result = new ArrayList<>();
        for (MyLikeInfo info : manager.myLikeInfoDao.queryBuilder().orderDesc(MyLikeInfoDao.Properties.Id).list()) {
            MusicData music = new MusicData(info.pId, info.title, info.description, info.thumbnailUrl, info.playUri);
            // Type 0 is what addCollect stores for a device song; with no LocalAudioInfo row, the
            // title saved with the like is kept.
            if (info.type == 0) {
                LocalAudioInfo localAudioInfo = manager.localAudioInfoDao.load(info.pId);
                if (localAudioInfo != null) {
                    if (localAudioInfo.hidden) {
                        continue;
                    }
                    music.setTitle(localAudioInfo.title);
                }
            }
            music.setDurationTime(info.duration);
            // Every song returned is marked liked and tagged as coming from the like list,
            // whatever its origin.
            music.setSourceType(MusicData.MusicSourceType.likelist);
            music.setCollect(true);
            result.add(music);
        }
        return result;
    }
}
