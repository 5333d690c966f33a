/*
 * Stores one LinearLayout root in a final field and binds no child views.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class EmptyRootBinding {
	@NonNull public final LinearLayout root;

	public EmptyRootBinding(@NonNull LinearLayout root) {
		this.root = root;
	}
}
