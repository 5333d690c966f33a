/*
 * Holds the views of a list section: a title, a nested recycler view inside its own container, and
 * a footer layout with its text. Every field is final and comes straight from the constructor, so
 * the caller finds the views and must pass them in the declared order.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import music.misery.zzyy.base.view.ChildRecyclerView;

public final class ExpandableListBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final LinearLayoutCompat recycleContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ChildRecyclerView recyclerView;

  @NonNull
  public final TextView footerText;

  /**
   * The three LinearLayoutCompat arguments go in root, footer, recycle container order. Mixing them up
   * still compiles.
   */
  public ExpandableListBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat footerLayout, @NonNull LinearLayoutCompat recycleContainer,
      @NonNull TextView titleText, @NonNull ChildRecyclerView recyclerView,
      @NonNull TextView footerText) {
    this.root = root;
    this.footerLayout = footerLayout;
    this.recycleContainer = recycleContainer;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }
}
