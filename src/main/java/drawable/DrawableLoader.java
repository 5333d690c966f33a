package drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * The suppression is needed because the helper called below is marked restricted to its own
 * library.
 */
@SuppressLint("RestrictedAPI")
public final class DrawableLoader {

    /**
     * Returns the drawable for the given resource id, or {@code null}.
     *
     * @param context    The Context.
     * @param resourceId The resource ID of the drawable to get.
     * @return a drawable or {@code null}
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int resourceId) {
        return ResourceManagerInternal.get().getDrawable(context, resourceId);
    }

}
