/*
 * Describes a playlist (id, title, description, cover URL, a source type and a position) and
 * passes it through Android Parcels. mapTypeCode turns a source index into a type value. In a
 * parcel, the type is stored as an index obtained from IntEnumConverter, with -1 standing for the
 * unset value 0. The Parcel constructor reads it back through the same converter, so both sides
 * must use matching conversions and the same field order.
 */
package music.misery.zzyy.cube.entity;

import android.os.Parcel;
import android.os.Parcelable;

import util.IntEnumConverter;

public class PlaylistData implements Parcelable {
    public Long id;
    public String title;
    public String description;
    public String coverUrl;

    // 0 means unset, otherwise one of the 7 type values
    public int sourceType;

    public int position;

    public PlaylistData() {
    }

    public PlaylistData(Long id, String title, String description, String coverUrl, int sourceType) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.coverUrl = coverUrl;
        this.sourceType = sourceType;
        // A new playlist always starts at position 0; only the Parcel constructor restores a
        // stored position.
        this.position = 0;
    }

    // Maps a source index to its playlist type value
    public static int mapTypeCode(int sourceType) {
        // Indexes 0 to 5 map to 3, 1, 4, 6, 7 and 2; any other index, negatives included, falls to
        // 6, the same result as index 3. Example: mapTypeCode(2) returns 4.
        switch (sourceType) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 6;
            case 4:
                return 7;
            case 5:
                return 2;
            default:
                return 6;
        }
    }

    public PlaylistData(Parcel in) {
        // readValue pairs with writeValue so that a null id comes back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        coverUrl = in.readString();
        int typeIndex = in.readInt();
        // -1 is the marker for an unset type and restores 0; any other index is looked up in the
        // array that IntEnumConverter.values(7) returns.
        sourceType = typeIndex == -1 ? 0 : IntEnumConverter.values(7)[typeIndex];
        position = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id, which a plain long write could not represent.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(coverUrl);
        int sourceType = this.sourceType;
        // 0 skips the converter and is written as -1; any other value is converted to its index.
        dest.writeInt(sourceType == 0 ? -1 : IntEnumConverter.ordinal(sourceType));
        dest.writeInt(position);
    }

    public static final Parcelable.Creator<PlaylistData> CREATOR = new Parcelable.Creator<PlaylistData>() {
        @Override
        public final PlaylistData createFromParcel(Parcel in) {
            return new PlaylistData(in);
        }

        @Override
        public final PlaylistData[] newArray(int size) {
            return new PlaylistData[size];
        }
    };
}
