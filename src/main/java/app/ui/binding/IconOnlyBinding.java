/*
 * Keeps one image view in a final field, with no root and no lookup method.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class IconOnlyBinding {
	@NonNull public final AppCompatImageView icon;

	public IconOnlyBinding(@NonNull AppCompatImageView icon) {
		this.icon = icon;
	}
}
