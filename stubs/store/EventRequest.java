package store;

/**
 * Stand-in for the event-reporting SaaS SDK's request (not served): the common fields are added
 * before the body is written.
 */
public interface EventRequest {
    /** Adds the fields every event carries; calling it again changes nothing. */
    void prepare();

    String toJson();
}
