/*
 * Holds a ConstraintLayout root, one image view and two text views, stored as passed. Note that
 * the description argument comes before title. getRoot returns the root field for callers that
 * need the outer view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailCellBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final AppCompatImageView icon;
	@NonNull public final AppCompatTextView description;
	@NonNull public final AppCompatTextView title;

	public ThumbnailCellBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView description, @NonNull AppCompatTextView title) {
		this.root = root;
		this.icon = icon;
		this.description = description;
		this.title = title;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
}
