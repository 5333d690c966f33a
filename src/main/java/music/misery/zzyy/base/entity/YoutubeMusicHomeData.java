/*
 * Titled home-page block holding a list of YoutubeMusicData sections, passed through a Parcel. The
 * sections go first through the untyped list methods, then the title.
 */
package music.misery.zzyy.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YoutubeMusicHomeData implements Parcelable {
    public static final Creator<YoutubeMusicHomeData> CREATOR = new Creator<YoutubeMusicHomeData>() {
        public YoutubeMusicHomeData createFromParcel(Parcel parcel) {
            return new YoutubeMusicHomeData(parcel);
        }

        public YoutubeMusicHomeData[] newArray(int i) {
            return new YoutubeMusicHomeData[i];
        }
    };
    public List<YoutubeMusicData> sections;
    public String title;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // writeList stores each element's class name with its data, so the reader needs a class
        // loader that can find YoutubeMusicData.
        parcel.writeList(this.sections);
        parcel.writeString(this.title);
    }

    public YoutubeMusicHomeData(Parcel parcel) {
        // readList appends into an existing list, so a fresh list must be created first.
        this.sections = new ArrayList();
        parcel.readList(this.sections, YoutubeMusicData.class.getClassLoader());
        this.title = parcel.readString();
    }

    public YoutubeMusicHomeData() {
    }
}
