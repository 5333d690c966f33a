package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a layout with a FrameLayout root holding an image view and a RecyclerView, each stored
 * as passed.
 */
public final class FrameRecyclerBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView list;

  public FrameRecyclerBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView image,
      @NonNull RecyclerView list, @NonNull AppCompatEditText text) {
    this.root = root;
    this.image = image;
    this.list = list;
  }
}
