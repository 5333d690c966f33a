package app.enums;

import util.IntEnumConverter;

/**
 * Ordinal of an int type code, as IntEnumConverter counts it.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int code) {
        return IntEnumConverter.ordinal(code);
    }
}
