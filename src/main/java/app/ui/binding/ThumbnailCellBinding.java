package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for a cell's views. It has no bind or inflate, so callers must look up and pass all
 * four views themselves.
 */
public final class ThumbnailCellBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final AppCompatImageView image;
	@NonNull public final AppCompatTextView title;
	@NonNull public final AppCompatTextView subtitle;

	public ThumbnailCellBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView image, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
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
