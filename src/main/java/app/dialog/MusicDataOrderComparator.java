/*
 * Sorts tracks by ascending order value. Example: orders 5 and 2 compare as 3, placing the order-2
 * track first.
 */
package app.dialog;

import java.util.Comparator;

import music.misery.zzyy.base.entity.keep.MusicData;

public final class MusicDataOrderComparator implements Comparator<MusicData> {
    @Override
    public int compare(MusicData o1, MusicData o2) {
        return o1.getOrder() - o2.getOrder();
    }
}
