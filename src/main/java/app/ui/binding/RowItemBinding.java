/*
 * Holds a row's ConstraintLayout root, an image and a title as final references, with getRoot()
 * exposing the same root as the public field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  public RowItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.image = image;
    this.title = title;
  }

  /**
   * Returns the stored root itself, not a copy, so changes made through it reach the live view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
