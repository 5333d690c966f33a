/*
 * Album record with a title, artist, thumbnail, a MusicData track list and an optional MediaType,
 * moved through a Parcel. writeToParcel and the parcel constructor share one field order. The last
 * field is the media type, stored as its enum ordinal, with -1 standing for null.
 */
package music.misery.zzyy.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import music.misery.zzyy.base.entity.keep.MusicData;

import media.MediaType;

public class YoutubeMusicAlbumData implements Parcelable {
    public static final Creator<YoutubeMusicAlbumData> CREATOR = new Creator<YoutubeMusicAlbumData>() {
        public YoutubeMusicAlbumData createFromParcel(Parcel parcel) {
            return new YoutubeMusicAlbumData(parcel);
        }

        public YoutubeMusicAlbumData[] newArray(int i) {
            return new YoutubeMusicAlbumData[i];
        }
    };
    public String artist;
    public MediaType dataType;
    public String id;
    public List<MusicData> musics;
    public String thumbnail;
    public String title;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.artist);
        parcel.writeString(this.thumbnail);
        parcel.writeTypedList(this.musics);
        // -1 marks a missing type, and any real ordinal is 0 or above, so the two can never
        // collide.
        int dataTypeOrdinal = -1;
        if (this.dataType != null) {
            dataTypeOrdinal = this.dataType.ordinal();
        }
        parcel.writeInt(dataTypeOrdinal);
    }

    public YoutubeMusicAlbumData(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.artist = parcel.readString();
        this.thumbnail = parcel.readString();
        this.musics = parcel.createTypedArrayList(MusicData.CREATOR);
        int readInt = parcel.readInt();
        // The stored ordinal maps back by position, so MediaType constants must keep their order.
        // For example, 2 becomes values()[2], and a value outside the array throws.
        this.dataType = readInt == -1 ? null : MediaType.values()[readInt];
    }

    public YoutubeMusicAlbumData() {
    }
}
