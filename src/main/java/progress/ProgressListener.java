package progress;

import music.misery.zzyy.cube.entity.DownloadingInfo;

/**
 * Hears the progress of the running download, on the main thread (DownloadService.listeners).
 */
public interface ProgressListener {

    void onProgress(DownloadingInfo downloadingInfo);
}
