/*
 * Pairs two FrameLayouts, left first, with no root view and no lookup of its own; the caller
 * supplies both frames.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class DoubleFrameBinding {
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;

    public DoubleFrameBinding(@NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }
}
