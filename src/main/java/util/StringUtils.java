package util;

import java.util.regex.Pattern;

/**
 * Null-safe string checks and the file name a track is stored under.
 */
public final class StringUtils {
    /**
     * Digits only: a thumbnail written this way is a drawable resource id, not a URL.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[0-9]+");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String toSafeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * The file name a track id is cached and downloaded under, or null for an empty id. Characters
     * a file name can't hold become '_'.
     */
    public static String toFileName(String id) {
        if (isEmpty(id)) {
            return null;
        }
        return id.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
