package entity;

/**
 * How often a song was played, a row of MUSIC_CLICK_INFO (MusicClickInfoDao).
 */
public class MusicClickInfo {
    public Long id;
    public String pId;
    public long clickTime;
    public int count;

    public MusicClickInfo(Long id, String pId, long clickTime, int count) {
        this.id = id;
        this.pId = pId;
        this.clickTime = clickTime;
        this.count = count;
    }
}
