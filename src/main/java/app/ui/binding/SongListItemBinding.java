/*
 * Holds the views of a song list card under a ConstraintLayout root: a card, a top bar with title
 * and subtitle, a bottom bar with count and more text, and two recycler views. Every field is
 * final and set straight from the constructor, with no lookup or null check here.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import music.misery.zzyy.base.view.ParentRecyclerView;

public final class SongListItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayoutCompat topBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ParentRecyclerView parentRecyclerView;

  /**
   * The two LinearLayoutCompat, two TextView and two AppCompatTextView parameters form same-typed
   * pairs, so a swap within a pair still compiles; the order must match the field list.
   */
  public SongListItemBinding(@NonNull ConstraintLayout root,
      @NonNull CardView card, @NonNull LinearLayoutCompat topBar, @NonNull TextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull LinearLayoutCompat bottomBar,
      @NonNull TextView countText, @NonNull AppCompatTextView moreText,
      @NonNull RecyclerView recyclerView, @NonNull ParentRecyclerView parentRecyclerView) {
    this.root = root;
    this.card = card;
    this.topBar = topBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomBar = bottomBar;
    this.countText = countText;
    this.moreText = moreText;
    this.recyclerView = recyclerView;
    this.parentRecyclerView = parentRecyclerView;
  }
}
