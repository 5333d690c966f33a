/*
 * Track or playlist entry with text fields, play URIs, a nested MusicData list and a few flags,
 * carried through a Parcel. writeToParcel and the parcel constructor walk the same sequence. First
 * come seven strings and the typed list. Next are two ints for source and media type, each -1 when
 * unset. Last are a collect byte and the playlist type.
 */
package music.misery.zzyy.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import music.misery.zzyy.base.entity.keep.MusicData;

import sort.SortMode;

import media.MediaType;

import util.IntEnumConverter;

public class YoutubeMusicData implements Parcelable {
    public static final Creator<YoutubeMusicData> CREATOR = new Creator<YoutubeMusicData>() {
        public YoutubeMusicData createFromParcel(Parcel parcel) {
            return new YoutubeMusicData(parcel);
        }

        public YoutubeMusicData[] newArray(int i) {
            return new YoutubeMusicData[i];
        }
    };
    public MediaType dataType;
    public boolean isCollect;
    public String description;
    public String viewsCount;
    public String httpPlayUri;
    public String id;
    public List<MusicData> musics;
    public String playUri;
    /**
     * Starts at 1 for objects made with the no-argument constructor; the parcel constructor
     * overwrites it with the stored value.
     */
    public int playlistType = 1;
    public int sourceType;
    public String thumbnail;
    public String title;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.playUri);
        parcel.writeString(this.httpPlayUri);
        parcel.writeString(this.viewsCount);
        parcel.writeTypedList(this.musics);
        int sourceTypeOrdinal = -1;
        // A sourceType of 0 counts as unset and is written as -1 rather than being converted.
        if (this.sourceType != 0) {
            sourceTypeOrdinal = IntEnumConverter.ordinal(this.sourceType);
        }
        parcel.writeInt(sourceTypeOrdinal);
        int dataTypeOrdinal = -1;
        if (this.dataType != null) {
            dataTypeOrdinal = this.dataType.ordinal();
        }
        parcel.writeInt(dataTypeOrdinal);
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        parcel.writeByte(this.isCollect ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.playlistType);
    }

    public YoutubeMusicData(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.thumbnail = parcel.readString();
        this.playUri = parcel.readString();
        this.httpPlayUri = parcel.readString();
        this.viewsCount = parcel.readString();
        this.musics = parcel.createTypedArrayList(MusicData.CREATOR);
        int readInt = parcel.readInt();
        this.sourceType = readInt == -1 ? 0 : SortMode.values()[readInt];
        readInt = parcel.readInt();
        // The same -1-for-null rule as the write side; MediaType order must not change between
        // writing and reading.
        this.dataType = readInt == -1 ? null : MediaType.values()[readInt];
        this.isCollect = parcel.readByte() != (byte) 0;
        this.playlistType = parcel.readInt();
    }

    public YoutubeMusicData() {
    }
}
