/*
 * Holds a ConstraintLayout root, an image view, two text views and a divider view, each stored as
 * passed. The divider is typed as a plain View, so only View methods are available on it without a
 * cast. getRoot returns the root field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SongRowBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final AppCompatImageView thumbnail;
	@NonNull public final AppCompatTextView titleText;
	@NonNull public final AppCompatTextView subtitleText;
	@NonNull public final View divider;

	public SongRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
		this.root = root;
		this.thumbnail = thumbnail;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.divider = divider;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
}
