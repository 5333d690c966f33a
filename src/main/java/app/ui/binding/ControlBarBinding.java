package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Bar with back and menu buttons, two text lines, three panels and a nested PlayBarBinding. The
 * PlayBarBinding is kept as a binding, not as a view.
 */
public final class ControlBarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageButton menuButton;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final LinearLayoutCompat leftPanel;
    @NonNull
    public final LinearLayoutCompat centerPanel;
    @NonNull
    public final LinearLayoutCompat rightPanel;
    @NonNull
    public final PlayBarBinding toolbarState;

    /**
     * Wiring is positional. The three LinearLayoutCompat panels share a type, so their order fixes
     * which one becomes left, center or right.
     */
    public ControlBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageButton backButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageButton menuButton, @NonNull AppCompatTextView subtitleText, @NonNull LinearLayoutCompat leftPanel, @NonNull LinearLayoutCompat centerPanel, @NonNull LinearLayoutCompat rightPanel, @NonNull PlayBarBinding toolbarState) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.subtitleText = subtitleText;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.toolbarState = toolbarState;
    }
}
