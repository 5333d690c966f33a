/*
 * Named set of tracks with an id, title and thumbnail, passed between components as a Parcelable.
 * Writing and reading use one order: id, title, thumbnail, then the typed MusicData list. The two
 * sides must stay matched field for field, because a Parcel has no field names.
 */
package music.misery.zzyy.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import music.misery.zzyy.base.entity.keep.MusicData;

public class LocalMusicSet implements Parcelable {
    public static final Creator<LocalMusicSet> CREATOR = new Creator<LocalMusicSet>() {
        public LocalMusicSet createFromParcel(Parcel parcel) {
            return new LocalMusicSet(parcel);
        }

        public LocalMusicSet[] newArray(int i) {
            return new LocalMusicSet[i];
        }
    };
    public String thumbnail;
    public String id;
    public String title;
    public List<MusicData> musics;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.thumbnail);
        parcel.writeTypedList(this.musics);
    }

    public LocalMusicSet(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.thumbnail = parcel.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.musics = parcel.createTypedArrayList(MusicData.CREATOR);
    }

    public LocalMusicSet() {
    }
}
