package sort;

import util.IntEnumConverter;

/**
 * The section kinds of the home feed (YoutubeMusicData.sourceType), held as int codes 1..6.
 */
public final class SortMode {

    private SortMode() {
    }

    public static int[] values() {
        return IntEnumConverter.values(6);
    }
}
