/*
 * Binds an inflated LinearLayout to its one required button. bind looks up the button by id and
 * throws NullPointerException naming that id if it is absent. Otherwise it stores the view and the
 * button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import musica.total.tube.snap.amerigo.com.R;
import androidx.viewbinding.ViewBindings;

public final class RequestPermissionBinding {
	@NonNull public final LinearLayout root;
	@NonNull public final AppCompatButton requestButton;

	public RequestPermissionBinding(@NonNull LinearLayout root, @NonNull AppCompatButton requestButton) {
		this.root = root;
		this.requestButton = requestButton;
	}

	public static @NonNull RequestPermissionBinding bind(@NonNull View view) {
		int id;

		id = R.id.request_premission;
		AppCompatButton requestButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
		if (requestButton == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

		// The root cast runs only after the button is found, so a missing button is reported
		// first. A root of another type then throws ClassCastException.
		return new RequestPermissionBinding((LinearLayout) view, requestButton);
	}
}
