/*
 * Groups an expandable description view and a songs title under a linear-layout root, all set once
 * by the constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import music.misery.zzyy.cube.ui.view.ExpandTextView;

public final class ExpandItemBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ExpandTextView description;

  @NonNull
  public final TextView songsTitle;

  public ExpandItemBinding(@NonNull LinearLayoutCompat root,
      @NonNull ExpandTextView description, @NonNull TextView songsTitle) {
    this.root = root;
    this.description = description;
    this.songsTitle = songsTitle;
  }

  /**
   * Gives callers the same root instance passed to the constructor, for adding to a parent or
   * returning as an item view.
   */
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
