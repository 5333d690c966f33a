/*
 * Holds the views of a screen under a CoordinatorLayout: an app bar, a FrameLayout, a toolbar, a
 * list, an animation, two image views and two text views. The constructor stores each reference as
 * given, and the final fields keep them fixed for the binding's life.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class DetailScreenBinding2 {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  public DetailScreenBinding2(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout frame, @NonNull AppCompatImageView image, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull RecyclerView list,
      @NonNull LottieAnimationView animation, @NonNull AppCompatTextView subtitle,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.frame = frame;
    this.image = image;
    this.icon = icon;
    this.title = title;
    this.list = list;
    this.animation = animation;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }
}
