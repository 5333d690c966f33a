/*
 * Holds a CoordinatorLayout screen with an app bar, a ConstraintLayout container, a toolbar, a
 * list and title and subtitle text, plus a nested playback-buttons binding. Fields are final and
 * assigned only in the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class PlaylistScreenBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout container;

  /**
   * content is a nested binding rather than a view; its buttons are reached through its own
   * fields.
   */
  @NonNull
  public final PlaybackButtonsBinding content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  public PlaylistScreenBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout container, @NonNull PlaybackButtonsBinding content,
      @NonNull RecyclerView list, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.container = container;
    this.content = content;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }
}
