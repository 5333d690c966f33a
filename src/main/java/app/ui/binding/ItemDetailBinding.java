/*
 * Holds the views of a detail row under a ConstraintLayout root: an animation, an image, and two
 * icon-and-text pairs. Each reference is final and comes from the constructor, and getRoot returns
 * the root for placement in a parent.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemDetailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView primaryIcon;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  /**
   * Icons share one type and texts share another, so primaryIcon and secondaryIcon, or primaryText
   * and secondaryText, can be passed swapped without a compile error.
   */
  public ItemDetailBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView animation, @NonNull ImageView imageView,
      @NonNull AppCompatImageView primaryIcon, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText, @NonNull AppCompatImageView secondaryIcon) {
    this.root = root;
    this.animation = animation;
    this.imageView = imageView;
    this.primaryIcon = primaryIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.secondaryIcon = secondaryIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
