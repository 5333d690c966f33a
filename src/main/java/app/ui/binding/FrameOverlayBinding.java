/*
 * Exposes a FrameLayout container and a nested PlayBarBinding; the caller supplies every part,
 * including a ConstraintLayout root, to the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameOverlayBinding {
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final PlayBarBinding contentState;

    public FrameOverlayBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull PlayBarBinding contentState) {
        this.frameContainer = frameContainer;
        this.contentState = contentState;
    }
}
