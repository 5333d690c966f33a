/*
 * Radio-style queue carried through a Parcel, holding an id, title, artist, thumbnail and
 * MusicData tracks plus the continuation, playlistId and params strings. The constructor follows
 * writeToParcel exactly: id, title, artist, tracks, thumbnail, continuation, playlistId, params.
 * Here the track list sits between artist and thumbnail, not after thumbnail as in the other
 * list-holding entities.
 */
package music.misery.zzyy.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import music.misery.zzyy.base.entity.keep.MusicData;

public class YoutubeMusicRadioPlaylistData implements Parcelable {
    public static final Creator<YoutubeMusicRadioPlaylistData> CREATOR = new Creator<YoutubeMusicRadioPlaylistData>() {
        public YoutubeMusicRadioPlaylistData createFromParcel(Parcel parcel) {
            return new YoutubeMusicRadioPlaylistData(parcel);
        }

        public YoutubeMusicRadioPlaylistData[] newArray(int i) {
            return new YoutubeMusicRadioPlaylistData[i];
        }
    };
    public String artist;
    public String id;
    public List<MusicData> musics;
    public String thumbnail;
    public String title;
    /** The token of the queue's next page, and the automix playlist and params it was built from. */
    public String continuation;
    public String playlistId;
    public String params;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.artist);
        // The list is written before thumbnail, so any new field must take the same slot on both
        // sides, or every later read shifts.
        parcel.writeTypedList(this.musics);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.continuation);
        parcel.writeString(this.playlistId);
        parcel.writeString(this.params);
    }

    public YoutubeMusicRadioPlaylistData(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.artist = parcel.readString();
        this.musics = parcel.createTypedArrayList(MusicData.CREATOR);
        this.thumbnail = parcel.readString();
        // The three paging strings come last, and a null string round-trips as null.
        this.continuation = parcel.readString();
        this.playlistId = parcel.readString();
        this.params = parcel.readString();
    }

    public YoutubeMusicRadioPlaylistData() {
    }
}
