/*
 * Holds a ConstraintLayout root, a plain ImageView and two text views, each stored as passed.
 * There is no lookup, inflate or getRoot method, so callers read the fields directly.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SongSummaryBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final ImageView image;
	@NonNull public final AppCompatTextView titleText;
	@NonNull public final AppCompatTextView subtitleText;

	public SongSummaryBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
		this.root = root;
		this.image = image;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
