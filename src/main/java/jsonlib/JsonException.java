package jsonlib;

/**
 * A JSON answer lacks a value that its reader needs.
 */
public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }
}
