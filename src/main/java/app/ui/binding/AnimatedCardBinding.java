/*
 * Holds final references to seven views: a ConstraintLayout root, a Lottie animation view, two
 * image views, two text views and a third image view after the text views. The constructor only
 * stores each argument. There is no lookup, inflate or getRoot method, so callers must find the
 * views themselves and pass them in the declared order.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedCardBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final LottieAnimationView animation;
	@NonNull public final AppCompatImageView imageA;
	@NonNull public final AppCompatImageView imageB;
	@NonNull public final AppCompatTextView textA;
	@NonNull public final AppCompatTextView textB;
	@NonNull public final AppCompatImageView imageC;

	public AnimatedCardBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animation, @NonNull AppCompatImageView imageA, @NonNull AppCompatImageView imageB, @NonNull AppCompatTextView textA, @NonNull AppCompatTextView textB, @NonNull AppCompatImageView imageC) {
		this.root = root;
		this.animation = animation;
		this.imageA = imageA;
		this.imageB = imageB;
		this.textA = textA;
		this.textB = textB;
		this.imageC = imageC;
	}
}
