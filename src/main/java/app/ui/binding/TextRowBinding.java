/*
 * Holds a LinearLayout root and one text view, stored in a field named button, both as passed.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class TextRowBinding {
	@NonNull public final LinearLayout root;
	@NonNull public final AppCompatTextView button;

	public TextRowBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView button) {
		this.root = root;
		this.button = button;
	}
}
