/*
 * Artist with an id, name, thumbnail and a list of YoutubeMusicData songs, carried through a
 * Parcel. The constructor reads in the order writeToParcel writes: id, name, thumbnail, then the
 * songs list. Each song is written and rebuilt through YoutubeMusicData's own parcel methods.
 */
package music.misery.zzyy.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MusicArtistData implements Parcelable {
    public static final Creator<MusicArtistData> CREATOR = new Creator<MusicArtistData>() {
        public MusicArtistData createFromParcel(Parcel parcel) {
            return new MusicArtistData(parcel);
        }

        public MusicArtistData[] newArray(int i) {
            return new MusicArtistData[i];
        }
    };
    public String id;
    public String name;
    public List<YoutubeMusicData> songs;
    public String thumbnail;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.thumbnail);
        parcel.writeTypedList(this.songs);
    }

    public MusicArtistData(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.thumbnail = parcel.readString();
        // YoutubeMusicData.CREATOR rebuilds each entry with the reader that matches how
        // writeTypedList wrote it.
        this.songs = parcel.createTypedArrayList(YoutubeMusicData.CREATOR);
    }

    public MusicArtistData() {
    }
}
