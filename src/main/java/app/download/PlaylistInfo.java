package app.download;

/**
 * A playlist of the library, a row of PLAYLIST_INFO (PlaylistInfoDao). type 2 is a created
 * playlist, 5 the device's songs; edited is set once the user renames it.
 */
public class PlaylistInfo {
    public Long id;
    public String name;
    public String coverUrl;
    public int type;
    public String playlistId;
    public boolean edited;
    public long updateTime;

    public PlaylistInfo(Long id, String name, String coverUrl, int type, String playlistId, boolean edited, long updateTime) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.type = type;
        this.playlistId = playlistId;
        this.edited = edited;
        this.updateTime = updateTime;
    }
}
