/*
 * Holds the views of a ConstraintLayout cell: a Lottie loading animation, an icon, an image, title
 * and subtitle text views, and action and more icons, all stored once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieCellBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A LottieAnimationView, so this slot can play an animation where the image fields only show
   * images.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  /**
   * Eight references are stored unchecked; image, actionIcon and moreIcon share a type, as do
   * title and subtitle, so a misordered call compiles but binds the wrong widgets.
   */
  public LottieCellBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView icon,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView actionIcon,
      @NonNull AppCompatImageView moreIcon) {
    this.root = root;
    this.loadingAnimation = loadingAnimation;
    this.icon = icon;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.actionIcon = actionIcon;
    this.moreIcon = moreIcon;
  }
}
