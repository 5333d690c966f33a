/*
 * MusicData that also carries an artist string through a Parcel. On every path the inherited
 * fields come first and the artist last: the parent reads or writes its fields, then this class
 * handles artist.
 */
package music.misery.zzyy.base.entity;

import android.os.Parcel;

import music.misery.zzyy.base.entity.keep.MusicData;

public class AlbumData extends MusicData {
    public static final Creator<AlbumData> CREATOR = new Creator<AlbumData>() {
        public AlbumData createFromParcel(Parcel parcel) {
            return new AlbumData(parcel);
        }

        public AlbumData[] newArray(int i) {
            return new AlbumData[i];
        }
    };
    public String artist;

    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing object in the same order as the parcel constructor, first the inherited
     * fields and then artist.
     */
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        this.artist = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.artist);
    }

    public AlbumData(Parcel parcel) {
        super(parcel);
        this.artist = parcel.readString();
    }

    public AlbumData() {
    }
}
