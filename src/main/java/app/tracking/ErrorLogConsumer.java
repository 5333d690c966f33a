package app.tracking;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * RxJava's global error handler: errors that no subscriber takes are only logged, so they do not
 * crash the process.
 */
public final class ErrorLogConsumer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) {
        Log.e("ttzzhh", "RxJava undeliverable error: " + throwable.getMessage(), throwable);
    }
}
