/*
 * When run, casts the stored callback to TypefaceLoader.CallbackAdapter and passes the stored
 * error code to its fontCallback's onFontFailed, doing nothing if that fontCallback is null.
 */
package typeface;

import fonts.TypefaceLoader;
import resources.FontResources;

public final class ErrorCodeRunnable implements Runnable {

    public final com.facebook.appevents.n_2 callback;
    public final int errorCode;

    public ErrorCodeRunnable(com.facebook.appevents.n_2 callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        FontResources.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontFailed(errorCode);
        }
    }

}
