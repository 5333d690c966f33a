/*
 * Gathers the views of a screen built on a CoordinatorLayout with an app bar, a toolbar, a list,
 * an animation, an image, several text views and an inner container, plus a nested binding for a
 * block of playback buttons. Every reference is final and set only by the constructor, so one
 * binding describes one view tree for its whole life.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class CollectionScreenBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A nested binding rather than a view, so the buttons it holds are reached through its own
   * fields.
   */
  @NonNull
  public final PlaybackButtonsBinding content;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Arguments are stored in the order given with no checks; since title, subtitle and caption
   * share a type, swapping two of them compiles but binds the wrong widgets.
   */
  public CollectionScreenBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull AppCompatTextView title, @NonNull PlaybackButtonsBinding content,
      @NonNull LottieAnimationView animation, @NonNull AppCompatImageView image,
      @NonNull RecyclerView list, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView caption, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.appBar = appBar;
    this.title = title;
    this.content = content;
    this.animation = animation;
    this.image = image;
    this.list = list;
    this.subtitle = subtitle;
    this.caption = caption;
    this.toolbar = toolbar;
    this.container = container;
  }
}
