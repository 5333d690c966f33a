package event;

import store.EventBuilder;

/** Stand-in for the event-reporting SaaS SDK's builder factory (not served). */
public final class EventBuilderFactory {
    private EventBuilderFactory() {
    }

    public static EventBuilder create() {
        return new EventBuilder();
    }
}
