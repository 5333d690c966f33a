/*
 * Core track record that the album, set and playlist entities extend or hold in lists. It holds
 * identity and display text, play URIs with fetch and expiry times, file size and path, playlist
 * links, source and media type, and state flags. It travels as a Parcelable: writeToParcel fixes a
 * sequence of strings, longs, ints and bytes, and the parcel constructor and readFromParcel must
 * both consume it in that order. Enum fields are stored as ordinals, with -1 for null, and the
 * rest of the class is plain getters and setters.
 */
package music.misery.zzyy.base.entity.keep;

import android.os.Parcel;
import android.os.Parcelable;

import media.MediaType;

public class MusicData implements Parcelable {

    /**
     * The list-holding entities pass this to createTypedArrayList to rebuild each track.
     */
    public static final Creator<MusicData> CREATOR = new Creator<MusicData>() {
        public MusicData createFromParcel(Parcel parcel) {
            return new MusicData(parcel);
        }

        public MusicData[] newArray(int i) {
            return new MusicData[i];
        }
    };
    private long albumId;
    /**
     * dataType and sourceType are the two enum fields, and each is parceled as its ordinal or -1.
     */
    private MediaType dataType;
    private String description;
    private String durationTime;
    /**
     * expireTimeInmileseconds and playUrlGetTime start at 0 and travel as raw longs; this class
     * never converts them.
     */
    private long expireTimeInmileseconds = 0;
    private String httpPlayUri;
    private String id;
    private boolean isCache;
    private boolean isCollect;
    private boolean isDownloaded;
    private boolean isPlaying;
    private long localPlaylistId;
    private int order;
    private String params;
    private String playUri;
    private long playUrlGetTime = 0;
    private int playlistType;
    private String relativePath;
    private String serverPlaylistId;
    private long size;
    private MusicSourceType sourceType;
    private String thumbnail;
    private String title;
    private String viewsCount;
    private boolean isSearchSinglePlay;
    /**
     * isRestore is the only field never written to the parcel. A copy built by the parcel
     * constructor has it false, and readFromParcel leaves the current value as it was.
     */
    private boolean isRestore;


    /**
     * Stored in parcels by ordinal, so constants must not be reordered or inserted in the middle:
     * local is 0, offline 1, search 2, rank 3, and so on up to recommend_playlist at 9.
     */
    public enum MusicSourceType {
        local, offline, search, rank, artist, likelist,//喜欢列表
        ownlist,//创建列表
        like_playlist,//喜欢列表,不包括创建列表
        importPlaylist, recommend_playlist
    }

    public MusicData() {
        isSearchSinglePlay =false;
        isRestore = false;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Refills this existing object using the same read sequence as the parcel constructor, and
     * AlbumData overrides it to read its artist after these fields. The parcel must be positioned
     * at a record written by writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        boolean searchSinglePlay = false;
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.thumbnail = parcel.readString();
        this.playUri = parcel.readString();
        this.httpPlayUri = parcel.readString();
        this.viewsCount = parcel.readString();
        this.durationTime = parcel.readString();
        this.size = parcel.readLong();
        this.albumId = parcel.readLong();
        this.relativePath = parcel.readString();
        this.order = parcel.readInt();
        // -1 means the enum was null, and any other value is looked up by position. For example, 2
        // gives search, and a value past the end of the array throws.
        int i = parcel.readInt();
        this.sourceType = i == -1 ? null : MusicSourceType.values()[i];
        i = parcel.readInt();
        this.dataType = i == -1 ? null : MediaType.values()[i];
        // Each boolean is one byte, and any non-zero byte reads as true.
        this.isCollect = parcel.readByte() != (byte) 0;
        this.isPlaying = parcel.readByte() != (byte) 0;
        this.isCache = parcel.readByte() != (byte) 0;
        this.isDownloaded = parcel.readByte() != (byte) 0;
        this.playUrlGetTime = parcel.readLong();
        this.expireTimeInmileseconds = parcel.readLong();
        // The single-play byte sits after the two time longs and before playlistType, matching the
        // write side.
        if (parcel.readByte() != (byte) 0) {
            searchSinglePlay = true;
        }
        this.isSearchSinglePlay = searchSinglePlay;
        this.playlistType = parcel.readInt();
        this.localPlaylistId = parcel.readLong();
        this.serverPlaylistId = parcel.readString();
        this.params = parcel.readString();
    }

    /**
     * Sets the wire order every reader depends on: eight strings, two longs, relativePath, order,
     * two enum ordinals, four flag bytes, two time longs, the single-play byte, playlistType,
     * localPlaylistId and two trailing strings. Any new field must be read at the same point in
     * both the parcel constructor and readFromParcel. Subclasses such as AlbumData append their
     * own fields after these.
     */
    public void writeToParcel(Parcel parcel, int i) {
        int dataTypeOrdinal = -1;
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.playUri);
        parcel.writeString(this.httpPlayUri);
        parcel.writeString(this.viewsCount);
        parcel.writeString(this.durationTime);
        parcel.writeLong(this.size);
        parcel.writeLong(this.albumId);
        parcel.writeString(this.relativePath);
        parcel.writeInt(this.order);
        // For example, a sourceType of rank writes 3 and null writes -1.
        parcel.writeInt(this.sourceType == null ? -1 : this.sourceType.ordinal());
        if (this.dataType != null) {
            dataTypeOrdinal = this.dataType.ordinal();
        }
        parcel.writeInt(dataTypeOrdinal);
        parcel.writeByte(this.isCollect ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isCache ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isDownloaded ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.playUrlGetTime);
        parcel.writeLong(this.expireTimeInmileseconds);
        parcel.writeByte(this.isSearchSinglePlay ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.playlistType);
        parcel.writeLong(this.localPlaylistId);
        parcel.writeString(this.serverPlaylistId);
        parcel.writeString(this.params);
    }

    /**
     * Builds a track from the five core text fields; every other field keeps its default, meaning
     * null strings and enums, zero numbers and false flags.
     */
    public MusicData(String id, String title, String description, String thumbnail, String playUri) {
        isSearchSinglePlay = false;
        isRestore = false;
        this.id = id;
        this.title = title;
        this.description = description;
        this.thumbnail = thumbnail;
        this.playUri = playUri;
    }

    /**
     * Consumes exactly the sequence writeToParcel produces, so a parcel laid out differently
     * shifts every later field. AlbumData calls this through super and then reads its artist.
     */
    public MusicData(Parcel parcel) {
        boolean searchSinglePlay = false;
        isSearchSinglePlay = false;
        isRestore = false;
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.thumbnail = parcel.readString();
        this.playUri = parcel.readString();
        this.httpPlayUri = parcel.readString();
        this.viewsCount = parcel.readString();
        this.durationTime = parcel.readString();
        this.size = parcel.readLong();
        this.albumId = parcel.readLong();
        this.relativePath = parcel.readString();
        this.order = parcel.readInt();
        int readInt = parcel.readInt();
        // The same ordinal lookup as readFromParcel: -1 gives null, and 0 gives local.
        this.sourceType = readInt == -1 ? null : MusicSourceType.values()[readInt];
        readInt = parcel.readInt();
        this.dataType = readInt == -1 ? null : MediaType.values()[readInt];
        this.isCollect = parcel.readByte() != (byte) 0;
        this.isPlaying = parcel.readByte() != (byte) 0;
        this.isCache = parcel.readByte() != (byte) 0;
        this.isDownloaded = parcel.readByte() != (byte) 0;
        this.playUrlGetTime = parcel.readLong();
        this.expireTimeInmileseconds = parcel.readLong();
        if (parcel.readByte() != (byte) 0) {
            searchSinglePlay = true;
        }
        this.isSearchSinglePlay = searchSinglePlay;
        this.playlistType = parcel.readInt();
        this.localPlaylistId = parcel.readLong();
        this.serverPlaylistId = parcel.readString();
        this.params = parcel.readString();
    }


    /**
     * Held only in memory: setRestore changes it, and no parcel path reads or writes it.
     */
    public boolean isRestore() {
        return isRestore;
    }

    public void setRestore(boolean restore) {
        isRestore = restore;
    }

    public boolean isSearchSinglePlay() {
        return isSearchSinglePlay;
    }

    public void setSearchSinglePlay(boolean searchSinglePlay) {
        isSearchSinglePlay = searchSinglePlay;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public MediaType getDataType() {
        return this.dataType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDurationTime() {
        return this.durationTime;
    }

    /**
     * Returns the raw stored long, which is 0 when never set.
     */
    public long getExpireTimeInmileseconds() {
        return this.expireTimeInmileseconds;
    }

    public String getHttpPlayUri() {
        return this.httpPlayUri;
    }

    public String getId() {
        return this.id;
    }

    public long getLocalPlaylistId() {
        return this.localPlaylistId;
    }

    public int getOrder() {
        return this.order;
    }

    public String getParams() {
        return this.params;
    }

    public String getPlayUri() {
        return this.playUri;
    }

    public long getPlayUrlGetTime() {
        return this.playUrlGetTime;
    }

    public int getPlaylistType() {
        return this.playlistType;
    }

    public String getRelativePath() {
        return this.relativePath;
    }

    public String getServerPlaylistId() {
        return this.serverPlaylistId;
    }

    public long getSize() {
        return this.size;
    }

    public MusicSourceType getSourceType() {
        return this.sourceType;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public String getViewsCount() {
        return this.viewsCount;
    }

    public boolean isCache() {
        return this.isCache;
    }

    public boolean isCollect() {
        return this.isCollect;
    }

    public boolean isDownloaded() {
        return this.isDownloaded;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Accepts null, which writeToParcel stores as -1.
     */
    public void setDataType(MediaType mediaType) {
        this.dataType = mediaType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    /**
     * Stored exactly as given; nothing here compares it with playUrlGetTime or the clock.
     */
    public void setExpireTimeInmileseconds(long expireTimeInmileseconds) {
        this.expireTimeInmileseconds = expireTimeInmileseconds;
    }

    public void setHttpPlayUri(String httpPlayUri) {
        this.httpPlayUri = httpPlayUri;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPlaylistId(long localPlaylistId) {
        this.localPlaylistId = localPlaylistId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPlayUri(String playUri) {
        this.playUri = playUri;
    }

    public void setPlayUrlGetTime(long playUrlGetTime) {
        this.playUrlGetTime = playUrlGetTime;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setPlaylistType(int playlistType) {
        this.playlistType = playlistType;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setServerPlaylistId(String serverPlaylistId) {
        this.serverPlaylistId = serverPlaylistId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Null is allowed: it is stored as -1 and read back as null.
     */
    public void setSourceType(MusicSourceType musicSourceType) {
        this.sourceType = musicSourceType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewsCount(String viewsCount) {
        this.viewsCount = viewsCount;
    }
}
