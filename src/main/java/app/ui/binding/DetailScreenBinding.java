/*
 * Holds a detail screen under a ConstraintLayout root: an icon, a text view and three nested
 * bindings for the empty, grid and footer states. It has no inflate or bind method, so a caller
 * must find each part and pass it to the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailScreenBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Nested parts are kept as bindings, so callers reach their inner views through these objects
     * rather than through plain views.
     */
    @NonNull
    public final LinearRootBinding emptyState;
    @NonNull
    public final GridViewBinding gridState;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final RequestPermissionBinding footerState;

    public DetailScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearRootBinding emptyState, @NonNull GridViewBinding gridState, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView permissionText, @NonNull RequestPermissionBinding footerState) {
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.gridState = gridState;
        this.iconImage = iconImage;
        this.textView = textView;
        this.footerState = footerState;
    }
}
