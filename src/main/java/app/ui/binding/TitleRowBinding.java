/*
 * Holds a row under a ConstraintLayout root with a label text, an icon and a value text, all
 * passed in by the caller.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleRowBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * labelText and valueText share a type, so only their order in the call keeps them apart.
     */
    public TitleRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView labelText, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }
}
