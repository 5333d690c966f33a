/*
 * Collects a row's frame layout, image, and primary and secondary text under a ConstraintLayout
 * root, all final and set once by the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemFrameBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * primaryText and secondaryText share a type, so the caller must keep them in order; the
   * compiler will not catch a swap.
   */
  public ItemFrameBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
    this.root = root;
    this.frame = frame;
    this.image = image;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
