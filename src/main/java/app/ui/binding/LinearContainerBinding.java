/*
 * Wraps a single LinearLayout passed in by the caller; it does no view lookup of its own.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearContainerBinding {
    @NonNull
    public final LinearLayout container;

    public LinearContainerBinding(@NonNull LinearLayout container) {
        this.container = container;
    }
}
