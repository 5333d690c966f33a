/*
 * Binds an inflated view to its header children. bind requires three ids to exist, but only the
 * back button and the title go into the binding. The view itself must be a LinearLayout but is not
 * stored, so this class has no root field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import musica.total.tube.snap.amerigo.com.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
	@NonNull public final AppCompatImageView backButton;
	@NonNull public final AppCompatTextView title;

	public ToolbarBinding(@NonNull AppCompatImageView backButton, @NonNull AppCompatTextView title) {
		this.backButton = backButton;
		this.title = title;
	}

	public static @NonNull ToolbarBinding bind(@NonNull View view) {
		int id;

		id = R.id.header_back;
		AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
		if (backButton == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

		id = R.id.header_more;
		// This view must be present or bind throws, yet the reference is dropped after this check.
		AppCompatImageView header_more = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
		if (header_more == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

		id = R.id.header_title;
		AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
		if (title == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

		// The root must be a LinearLayout even though it is not kept.
		LinearLayout root = (LinearLayout) view;
		// Child lookups run before the root cast, so a missing child is reported ahead of a wrong
		// root type.
		return new ToolbarBinding(backButton, title);
	}
}
