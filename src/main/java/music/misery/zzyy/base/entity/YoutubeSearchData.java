/*
 * Carries one search-results section through an Android Parcel so it can be passed between
 * components. writeToParcel and the Parcel constructor must handle the same ten values in the same
 * order, so a field added to one must be added to the other at the same position.
 */
package music.misery.zzyy.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import media.MediaType;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * One section of search results: its title and type, its tracks, and what a request for more of
 * it needs (query, params as filter, the next page's token).
 */
public class YoutubeSearchData implements Parcelable {
    /**
     * Android uses this to rebuild single instances and arrays of them from a parcel.
     */
    public static final Creator<YoutubeSearchData> CREATOR = new Creator<YoutubeSearchData>() {
        public YoutubeSearchData createFromParcel(Parcel parcel) {
            return new YoutubeSearchData(parcel);
        }

        public YoutubeSearchData[] newArray(int i) {
            return new YoutubeSearchData[i];
        }
    };
    public String id;
    public String title;
    public String thumbnail;
    public MediaType type;
    public List<MusicData> musicList;
    public boolean showMore;
    public String query;
    public String params;
    public String filter;
    public String nextPageToken;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.thumbnail);
        // A null type is written as -1, and any other type as its ordinal. For example,
        // MediaType.audio goes out as 1 and comes back as values()[1], so reordering MediaType
        // constants changes what an already written parcel decodes to.
        parcel.writeInt(this.type == null ? -1 : this.type.ordinal());
        // Each track is written by MusicData's own parcel code and read back below with
        // MusicData.CREATOR.
        parcel.writeTypedList(this.musicList);
        parcel.writeByte(this.showMore ? (byte) 1 : (byte) 0);
        parcel.writeString(this.query);
        parcel.writeString(this.params);
        parcel.writeString(this.filter);
        parcel.writeString(this.nextPageToken);
    }

    public YoutubeSearchData(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.thumbnail = parcel.readString();
        int type = parcel.readInt();
        this.type = type == -1 ? null : MediaType.values()[type];
        this.musicList = parcel.createTypedArrayList(MusicData.CREATOR);
        // The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        this.showMore = parcel.readByte() != 0;
        this.query = parcel.readString();
        this.params = parcel.readString();
        this.filter = parcel.readString();
        this.nextPageToken = parcel.readString();
    }

    public YoutubeSearchData() {
    }
}
