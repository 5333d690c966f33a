package app.data;

/**
 * A song of a created playlist, a row of PLAYLIST_SONG_INFO (PlaylistSongInfoDao). playlistId is
 * the PLAYLIST_INFO row id; type 0 marks a song of the device.
 */
public class PlaylistSongInfo {
    public Long id;
    public String pId;
    public String title;
    public String description;
    public String thumbnailUrl;
    public Long publishTimestamp;
    public String playUri;
    public Long playlistId;
    public String duration;
    public int type;

    public PlaylistSongInfo(Long id, String pId, String title, String description, String thumbnailUrl,
                            Long publishTimestamp, String playUri, Long playlistId, String duration, int type) {
        this.id = id;
        this.pId = pId;
        this.title = title;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.publishTimestamp = publishTimestamp;
        this.playUri = playUri;
        this.playlistId = playlistId;
        this.duration = duration;
        this.type = type;
    }
}
