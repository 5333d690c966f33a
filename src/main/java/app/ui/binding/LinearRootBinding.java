/*
 * Stores a single LinearLayout root in a final field and binds no children.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearRootBinding {
	@NonNull public final LinearLayout root;

	public LinearRootBinding(@NonNull LinearLayout root) {
		this.root = root;
	}
}
