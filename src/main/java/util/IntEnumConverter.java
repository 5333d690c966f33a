package util;

/**
 * Type codes held as ints: 0 means unset and 1..n stand for the constants in order, so a code's
 * ordinal is code - 1.
 */
public final class IntEnumConverter {

    private IntEnumConverter() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }

    /**
     * The codes of a type with count constants, indexed by ordinal.
     */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
