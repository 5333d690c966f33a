/*
 * Checked exception for JSON parse failures, made from a message or a cause.
 */
package json;

public final class JsonParseException extends Exception {

  public JsonParseException(String msg) {
    super(msg);
  }

  public JsonParseException(Throwable cause) {
    super("Could not parse JSON", cause);
  }
}
