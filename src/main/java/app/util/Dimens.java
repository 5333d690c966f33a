package app.util;

/**
 * dp conversion, as DimenUtils does it.
 */
public final class Dimens {

    private Dimens() {
    }

    public static int dpToPx(float dp) {
        return DimenUtils.dpToPx(dp);
    }
}
