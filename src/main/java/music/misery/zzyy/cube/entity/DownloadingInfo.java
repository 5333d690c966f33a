/*
 * Holds the state of one download (its uri, size, current position, a timestamp and an integer
 * state) and carries it across Android Parcel boundaries. writeToParcel and the Parcel constructor
 * use the same field order, uri, size, position, timestamp, state, which lets CREATOR rebuild an
 * object with the same values. Changing the order on one side without the other mixes up the
 * fields.
 */
package music.misery.zzyy.cube.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadingInfo implements Parcelable {
    public String uri;
    public long size;
    public long position;
    public long timestamp;
    public int state;

    /**
     * Leaves uri null and every number at 0.
     */
    public DownloadingInfo() {

    }

    public DownloadingInfo(String uri, long size, long position, long timestamp, int state) {
        this.uri = uri;
        this.size = size;
        this.position = position;
        this.timestamp = timestamp;
        this.state = state;
    }

    /**
     * Reads in exactly the order writeToParcel writes; the types must match too, with four longs
     * and then one int.
     */
    public DownloadingInfo(Parcel in) {
        uri = in.readString();
        size = in.readLong();
        position = in.readLong();
        timestamp = in.readLong();
        state = in.readInt();
    }

    @Override
    public final int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeLong(size);
        dest.writeLong(position);
        dest.writeLong(timestamp);
        dest.writeInt(state);
    }

    public static final Parcelable.Creator<DownloadingInfo> CREATOR = new Parcelable.Creator<DownloadingInfo>() {
        @Override
        public final DownloadingInfo createFromParcel(Parcel in) {
            return new DownloadingInfo(in);
        }

        @Override
        public final DownloadingInfo[] newArray(int size) {
            return new DownloadingInfo[size];
        }
    };
}
