package music.download;

import java.io.File;
import java.util.concurrent.Callable;

import music.misery.zzyy.base.entity.keep.MusicData;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import util.StringUtils;

/**
 * Copies a cached track's file into the download folder, where DownloadUtils.isDownloaded looks
 * for it. DownloadService runs it for a track that is downloaded while already in the cache.
 */
public final class CopyCacheTask implements Callable<Boolean> {
    public final MusicData musicData;

    public CopyCacheTask(MusicData musicData) {
        this.musicData = musicData;
    }

    @Override
    public Boolean call() throws Exception {
        String fileName = StringUtils.toFileName(musicData.getId());
        File source = new File(StorageUtils.getCachePath(fileName));
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(StorageUtils.getDownloadPath(fileName))));
             Source in = Okio.source(source)) {
            sink.writeAll(in);
        }
        return true;
    }
}
