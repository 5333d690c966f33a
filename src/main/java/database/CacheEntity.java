/*
 * Holds one cached-download row as public fields that its only constructor fills, with no logic of
 * its own.
 */
package database;

/**
 * A row of CACHE_FILE_INFO (CacheFileInfoDao). status: 0 caching, 2 cached, -1 failed.
 */
public class CacheEntity {
    public Long id;
    public Long downloadId;
    public String pId;
    public String title;
    public String description;
    public String thumbnailUrl;
    public Long publishTimestamp;
    public String playUri;
    public String duration;
    public Long size;
    public Long addTime;
    public int status;

    /**
     * Takes every column in declaration order; title, description and thumbnailUrl are all String,
     * so swapped arguments still compile and land in the wrong field. status is a primitive int,
     * so unlike the Long columns it is never null.
     */
    public CacheEntity(Long id, Long downloadId, String pId, String title, String description, String thumbnailUrl,
                       Long publishTimestamp, String playUri, String duration, Long size, Long addTime, int status) {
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
    }
}
