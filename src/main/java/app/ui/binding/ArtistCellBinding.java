/*
 * Groups a root ConstraintLayout with one image view and two text views, all supplied by the
 * caller and stored unchanged. getRoot returns that same root field for code that needs the outer
 * view, for example to add it to a container.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ArtistCellBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final AppCompatImageView image;
	@NonNull public final AppCompatTextView title;
	@NonNull public final AppCompatTextView subtitle;

	public ArtistCellBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView image, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
		this.root = root;
		this.image = image;
		this.title = title;
		this.subtitle = subtitle;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
}
