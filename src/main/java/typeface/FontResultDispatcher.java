/*
 * Turns a FontRequestResult into a Runnable posted on the given Handler, so the callback runs on
 * that handler's thread.
 */
package typeface;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Asynchronously dispatches the result of a font request to a handler.
 */
public final class FontResultDispatcher {

    @NonNull
    public final com.facebook.appevents.n_2 callback;
    @NonNull
    public final Handler handler;

    public FontResultDispatcher(@NonNull com.facebook.appevents.n_2 callback, @NonNull Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void dispatchResult(@NonNull FontRequestLoader.FontRequestResult result) {
        // Only code 0 counts as success; any other code, such as -3 from FontLoadTask, goes to the
        // error path.
        boolean success = (result.resultCode == 0);
        if (success) {
            handler.post(new TypefaceCallbackRunnable(callback, result.typeface));
        } else {
            handler.post(new ErrorCodeRunnable(callback, result.resultCode));
        }
    }

}
