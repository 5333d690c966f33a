/*
 * Holds eleven final view references under a LinearLayout root: four text views, five
 * LinearLayoutCompat containers and one image view. The constructor takes twelve arguments and
 * stores eleven of them. There is no lookup or inflate method, so callers must find the views and
 * pass them in parameter order, which is not the same as the field order.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ControlPanelBinding {
	/**
	 * This class has no getRoot accessor, so callers read this field directly to reach the panel's
	 * outer view.
	 */
	@NonNull public final LinearLayout root;
	@NonNull public final AppCompatTextView title;
	@NonNull public final TextView durationLabel;
	@NonNull public final LinearLayoutCompat likeButton;
	@NonNull public final LinearLayoutCompat shareButton;
	@NonNull public final AppCompatImageView shareIcon;
	@NonNull public final LinearLayoutCompat downloadButton;
	@NonNull public final AppCompatTextView downloadLabel;
	@NonNull public final LinearLayoutCompat playButton;
	@NonNull public final LinearLayoutCompat moreButton;
	@NonNull public final TextView elapsedLabel;

	// The seventh parameter is accepted but not kept in a field.
	public ControlPanelBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView title, @NonNull TextView durationLabel, @NonNull LinearLayoutCompat likeButton, @NonNull LinearLayoutCompat shareButton, @NonNull AppCompatImageView shareIcon, @NonNull AppCompatTextView downloadLabel, @NonNull LinearLayoutCompat downloadButton, @NonNull AppCompatTextView title2, @NonNull LinearLayoutCompat playButton, @NonNull LinearLayoutCompat moreButton, @NonNull TextView elapsedLabel) {
		this.root = root;
		this.title = title;
		this.durationLabel = durationLabel;
		this.likeButton = likeButton;
		this.shareButton = shareButton;
		this.shareIcon = shareIcon;
		this.downloadButton = downloadButton;
		this.downloadLabel = title2;
		this.playButton = playButton;
		this.moreButton = moreButton;
		this.elapsedLabel = elapsedLabel;
	}
}
