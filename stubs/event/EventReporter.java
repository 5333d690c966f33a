package event;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event-reporting SaaS SDK's reporter (not served). The app names no address
 * for its collector, so reports are kept in memory, the newest 100, and logged.
 */
public final class EventReporter {
    private static final int MAX_PENDING = 100;
    private static EventReporter instance;

    private final List<String> pending = new ArrayList<>();

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public synchronized void report(String bodyJson) {
        if (pending.size() == MAX_PENDING) {
            pending.remove(0);
        }
        pending.add(bodyJson);
        Log.i("event", "report " + bodyJson);
    }
}
