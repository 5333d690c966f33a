package app.thread;

import java.util.Locale;

/**
 * Formats the thread names that NamedRunnable gives its threads.
 */
public final class StringUtil {
    /**
     * Formats with the US locale, so a thread name reads the same on every device.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
