package handlers;

import app.callback.ResultCallback;
import io.reactivex.functions.Consumer;

/**
 * Hands what a home screen request emits to its callback: an error to onFailure, any other value
 * to onSuccess. kind tells the call sites apart.
 */
public final class HomeMapper implements Consumer<Object> {
    public final ResultCallback callback;
    public final int kind;

    public HomeMapper(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (value instanceof Throwable) {
            callback.onFailure((Throwable) value);
        } else {
            callback.onSuccess(value);
        }
    }
}
