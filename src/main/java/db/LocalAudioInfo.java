package db;

/**
 * The user's changes to a song of the device, a row of LOCAL_AUDIO_INFO (LocalAudioInfoDao), keyed
 * by the MediaStore id: a new title, or hidden once the song is deleted from the app.
 */
public class LocalAudioInfo {
    public String id;
    public String title;
    public boolean hidden;

    public LocalAudioInfo(String id, String title, boolean hidden) {
        this.id = id;
        this.title = title;
        this.hidden = hidden;
    }
}
