/*
 * Callback with one success method taking an untyped value and one failure method taking a
 * throwable.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess(Object o);

    void onFailure(Throwable throwable);
}
