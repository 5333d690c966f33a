/*
 * Holds seven final view references: a ConstraintLayout root, a Lottie animation view, two image
 * views, two text views and a third image view after them. The constructor stores each argument in
 * the field at the same position. The class offers no lookup, inflate or getRoot method, so
 * callers read the public fields.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingCellBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final LottieAnimationView animation;
	@NonNull public final AppCompatImageView avatar;
	@NonNull public final AppCompatImageView badge;
	@NonNull public final AppCompatTextView titleText;
	@NonNull public final AppCompatTextView subtitleText;
	@NonNull public final AppCompatImageView actionIcon;

	public LoadingCellBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animation, @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView badge, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView actionIcon) {
		this.root = root;
		this.animation = animation;
		this.avatar = avatar;
		this.badge = badge;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.actionIcon = actionIcon;
	}
}
