/*
 * Builds a named event whose fields, plus a millisecond time added by prepare when absent, are
 * written under properties as JSON.
 */
package store;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event-reporting SaaS SDK's event builder (not served): a named event with
 * string and number fields, written as one JSON object.
 */
public class EventBuilder implements EventRequest {
    private final JSONObject fields = new JSONObject();
    private String name;

    public EventBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public EventBuilder putString(String key, String value) {
        return put(key, value);
    }

    public EventBuilder putLong(String key, long value) {
        return put(key, value);
    }

    private EventBuilder put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    @Override
    public void prepare() {
        if (!fields.has("time")) {
            put("time", System.currentTimeMillis());
        }
    }

    @Override
    public String toJson() {
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("properties", fields);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
