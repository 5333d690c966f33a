/*
 * Pairs two text views and keeps no root field. The constructor stores both unchanged, so the
 * caller must locate them and keep track of their container.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class HeaderTextBinding {
	@NonNull public final AppCompatTextView textView;
	@NonNull public final AppCompatTextView subtitleText;

	public HeaderTextBinding(@NonNull AppCompatTextView textView, @NonNull AppCompatTextView subtitleText) {
		this.textView = textView;
		this.subtitleText = subtitleText;
	}
}
