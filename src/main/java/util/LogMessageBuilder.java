package util;

/**
 * Starts a log line with its label; the caller appends the values.
 */
public final class LogMessageBuilder {

    private LogMessageBuilder() {
    }

    public static StringBuilder create(String label) {
        return new StringBuilder(label);
    }
}
