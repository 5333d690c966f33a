/*
 * Holds eight child views of a media row under a ConstraintLayout root: a title, a label, an
 * animation, primary and secondary text, and three icons. The constructor stores each argument in
 * its final field without checks, so the caller must locate the views first.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class MediaItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatImageView iconExtra;

  /**
   * There are four AppCompatTextView and three AppCompatImageView parameters, so argument order
   * alone ties each one to its field. For example, passing iconExtra in the iconLeft slot still
   * compiles.
   */
  public MediaItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView titleText, @NonNull LottieAnimationView animation,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText, @NonNull AppCompatImageView iconExtra) {
    this.root = root;
    this.titleText = titleText;
    this.animation = animation;
    this.labelText = labelText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.iconExtra = iconExtra;
  }
}
