/*
 * Binds an already inflated view to its two required LinearLayoutCompat children. bind casts the
 * given view to ConstraintLayout, looks up each child by id, throws on the first one that is
 * absent, and passes all three to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import musica.total.tube.snap.amerigo.com.R;
import androidx.viewbinding.ViewBindings;

public final class PlaybackButtonsBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final LinearLayoutCompat playAllButton;
	@NonNull public final LinearLayoutCompat playRandomButton;

	public PlaybackButtonsBinding(@NonNull ConstraintLayout root, @NonNull LinearLayoutCompat playAllButton, @NonNull LinearLayoutCompat playRandomButton) {
		this.root = root;
		this.playAllButton = playAllButton;
		this.playRandomButton = playRandomButton;
	}

	public static @NonNull PlaybackButtonsBinding bind(@NonNull View view) {
		int id;

		// This cast runs before any lookup, so a root of another type fails with
		// ClassCastException even when both children exist.
		ConstraintLayout root = (ConstraintLayout) view;

		id = R.id.play_all;
		LinearLayoutCompat playAllButton = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
		// The message comes from getResourceName of the id just assigned, so it names this view.
		// The second lookup is then never reached.
		if (playAllButton == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

		id = R.id.player_random;
		LinearLayoutCompat playRandomButton = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
		if (playRandomButton == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

		return new PlaybackButtonsBinding(root, playAllButton, playRandomButton);
	}
}
