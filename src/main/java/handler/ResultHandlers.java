package handler;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error handlers of background requests whose failure only gets logged.
 */
public final class ResultHandlers {
    /**
     * The advertising id lookup failed; the app goes on without one.
     */
    public static final Consumer<Throwable> ADVERTISE_ID = error -> Log.e("event", "advertise id: " + error.getMessage(), error);

    private ResultHandlers() {
    }
}
