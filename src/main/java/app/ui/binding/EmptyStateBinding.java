/*
 * Holds a ConstraintLayout block with a Lottie animation, two image views, two text views and an
 * action image view, each stored once by the constructor as a final reference.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class EmptyStateBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView action;

  /**
   * icon accepts any ImageView, so an AppCompatImageView fits there too; image and action share
   * one type and title and subtitle another, so only argument order matches each view to its
   * field.
   */
  public EmptyStateBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView animation, @NonNull ImageView icon,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView action) {
    this.root = root;
    this.animation = animation;
    this.icon = icon;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.action = action;
  }
}
