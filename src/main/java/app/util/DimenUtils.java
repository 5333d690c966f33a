package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * Screen size and dp conversion. MyApplication stores the app's display metrics here at start;
 * until then the system's are used.
 */
public final class DimenUtils {
    public static float density;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Height of a search section of videos: as tall as its content.
     */
    public static int videoHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    private DimenUtils() {
    }

    public static int dp(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * Whether the device shows an on-screen navigation bar.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
