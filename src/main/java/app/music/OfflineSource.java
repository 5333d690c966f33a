/*
 * Turns each finished download record from the download database into a MusicData marked as
 * offline and downloaded, so finished downloads can be listed like any other song list. The
 * database is queried again on every call().
 */
package app.music;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.DownloadManager;
import app.download.DownloadTask;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.DownloadInfoDao;

/**
 * The finished downloads (status 2), newest first.
 */
public final class OfflineSource implements Callable<List<MusicData>> {

    @Override
    public final List<MusicData> call() {
        List<MusicData> result = new ArrayList<>();
        // Status 2 is the same value the album and radio rows treat as already downloaded.
        // Descending id puts higher ids first, e.g. ids 7, 5, 2.
        List<DownloadTask> tasks = DownloadManager.getInstance().downloadInfoDao.queryBuilder()
                .where(DownloadInfoDao.Properties.Status.eq(2)).orderDesc(DownloadInfoDao.Properties.Id).list();
        for (DownloadTask task : tasks) {
            MusicData music = new MusicData(task.pId, task.title, task.description, task.thumbnailUrl, task.playUri);
            // Duration and size are copied separately because the constructor takes only id,
            // title, description, thumbnail and play Uri.
            music.setDurationTime(task.duration);
            music.setSourceType(MusicData.MusicSourceType.offline);
            music.setSize(task.size);
            music.setDownloaded(true);
            result.add(music);
        }
        return result;
    }
}
