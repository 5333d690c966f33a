package dm;

/**
 * A song the user played or downloaded, a row of FAVERITE_MUSIC_INFO (FaveriteMusicInfoDao); it
 * seeds the home screen's guess section. id is the song id, name its title.
 */
public class FavoriteMusicInfo {
    public Long rowId;
    public String id;
    public String name;
    public String description;
    public String thumbnailUrl;
    public Long publishTimestamp;
    public String playUri;
    public String duration;
    public String type;

    public FavoriteMusicInfo(Long rowId, String id, String name, String description, String thumbnailUrl,
                             Long publishTimestamp, String playUri, String duration, String type) {
        this.rowId = rowId;
        this.id = id;
        this.name = name;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.publishTimestamp = publishTimestamp;
        this.playUri = playUri;
        this.duration = duration;
        this.type = type;
    }
}
