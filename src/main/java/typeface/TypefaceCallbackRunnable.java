/*
 * Posted for a successful font result. When run, it casts the callback to
 * TypefaceLoader.CallbackAdapter and hands the typeface to its fontCallback's onFontLoaded,
 * skipping the call when that fontCallback is null.
 */
package typeface;

import android.graphics.Typeface;

import fonts.TypefaceLoader;
import resources.FontResources;

public final class TypefaceCallbackRunnable implements Runnable {

    public final com.facebook.appevents.n_2 callback;

    public final Typeface typeface;

    public TypefaceCallbackRunnable(com.facebook.appevents.n_2 callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        FontResources.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontLoaded(typeface);
        }
    }

}
