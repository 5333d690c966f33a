/*
 * Carries the four arguments of one font request and, when called, runs
 * FontRequestLoader.requestFont with them and returns its result. Because the Callable is a raw
 * type, callers receive an Object and must cast it to FontRequestLoader.FontRequestResult.
 */
package typeface;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {

    public final String familyName;
    public final Context context;
    public final FontRequest request;
    public final int style;

    public FontLoadTask(String familyName, Context context, FontRequest request, int style) {
        this.familyName = familyName;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    @Override
    public final Object call() throws Exception {
        try {
            return FontRequestLoader.requestFont(familyName, context, request, style);
        } catch (Throwable t) {
            // Any failure is reported as a result with code -3.
            return new FontRequestLoader.FontRequestResult(-3);
        }
    }

}
