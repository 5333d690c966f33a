package clock;

/**
 * Told each time the clock-mode request answers; true while the app stays in clock mode.
 */
public interface ClockModeListener {
    void onClockModeChanged(Boolean isClockMode);
}
