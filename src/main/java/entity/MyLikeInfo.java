/*
 * Holds one liked song's columns, filled once by its only constructor in declaration order. type
 * is a primitive int and so always has a value, while id and publishTimestamp are Long and may be
 * null.
 */
package entity;

/**
 * A liked song, a row of MY_LIKE_INFO (MyLikeInfoDao). type 0 marks a song of the device.
 */
public class MyLikeInfo {
    public Long id;
    public String pId;
    public String title;
    public String description;
    public String thumbnailUrl;
    public Long publishTimestamp;
    public String playUri;
    public String duration;
    public int type;

    public MyLikeInfo(Long id, String pId, String title, String description, String thumbnailUrl,
                      Long publishTimestamp, String playUri, String duration, int type) {
        this.id = id;
        this.pId = pId;
        this.title = title;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.publishTimestamp = publishTimestamp;
        this.playUri = playUri;
        this.duration = duration;
        this.type = type;
    }
}
