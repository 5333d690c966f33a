package downloader;

/**
 * Outcome and progress of one DownloadRequest, called on the main thread. A cancelled request
 * calls nothing more.
 */
public interface DownloadListener {

    void onDownloadComplete(DownloadRequest downloadRequest);

    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    /**
     * progress is the percentage done, or -1 while the total size is unknown.
     */
    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
