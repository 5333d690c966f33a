/*
 * Holds a FrameLayout with two icons and two texts; all five are supplied by the caller, and the
 * frame is returned by getRoot.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class StatsBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * iconOne and iconTwo share a type, as do textOne and textTwo, so argument order alone decides
     * which is which.
     */
    public StatsBinding(@NonNull FrameLayout frame, @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo, @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo) {
        this.frame = frame;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    /**
     * Returns the frame given to the constructor.
     */
    @NonNull
    public FrameLayout getRoot() {
        return frame;
    }
}
