/*
 * Holds a ConstraintLayout root with one image view and one text view, each passed in and stored
 * as is. With no bind or inflate method, the caller must find the views itself.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextRowBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final AppCompatImageView icon;
	@NonNull public final AppCompatTextView text;

	public IconTextRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView text) {
		this.root = root;
		this.icon = icon;
		this.text = text;
	}
}
