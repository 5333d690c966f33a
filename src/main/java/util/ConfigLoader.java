package util;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;

import jsonlib.JsonException;

/**
 * Reads values out of parsed JSON by a dotted path ("a.b.c").
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static JsonObject parse(String json) throws JsonParserException {
        return JsonParser.object().from(json);
    }

    /** The value at path, which must be of the given type. */
    public static <T> T getValue(JsonObject object, String path, Class<T> type) throws JsonException {
        String[] keys = path.split("\\.");
        JsonObject parent = object;
        for (int i = 0; i < keys.length - 1; i++) {
            parent = parent.getObject(keys[i]);
        }
        Object value = parent.get(keys[keys.length - 1]);
        if (!type.isInstance(value)) {
            throw new JsonException("Unable to get " + path);
        }
        return type.cast(value);
    }

    public static JsonArray getArray(JsonObject object, String path) throws JsonException {
        return getValue(object, path, JsonArray.class);
    }
}
