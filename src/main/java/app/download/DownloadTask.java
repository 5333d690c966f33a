/*
 * Plain holder for one download row, whose constructor takes every column in order.
 * DownloadManager finds a task by pId, and findDownload counts it as finished only at status 2.
 */
package app.download;

/**
 * A row of DOWNLOAD_INFO (DownloadInfoDao). status: 0 waiting, 1 downloading, 2 done, -1 failed.
 */
public class DownloadTask {
    /**
     * Row key, null until the DAO inserts the row.
     */
    public Long id;
    public Long downloadId;
    /**
     * The song id that DownloadManager matches against MusicData.getId().
     */
    public String pId;
    public String title;
    public String description;
    public String thumbnailUrl;
    public Long publishTimestamp;
    public String playUri;
    public String duration;
    public Long size;
    public Long addTime;
    /**
     * findDownload accepts only 2, and addFavorite builds a song from the other columns.
     */
    public int status;
    public String failReason;
    public long downloadSize;
    public int progress;

    public DownloadTask(Long id, Long downloadId, String pId, String title, String description, String thumbnailUrl,
                        Long publishTimestamp, String playUri, String duration, Long size, Long addTime, int status,
                        String failReason, long downloadSize, int progress) {
        this.id = id;
        this.downloadId = downloadId;
        this.pId = pId;
        this.title = title;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.publishTimestamp = publishTimestamp;
        this.playUri = playUri;
        this.duration = duration;
        this.size = size;
        this.addTime = addTime;
        this.status = status;
        this.failReason = failReason;
        this.downloadSize = downloadSize;
        this.progress = progress;
    }
}
