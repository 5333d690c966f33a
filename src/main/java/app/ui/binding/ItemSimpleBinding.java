/*
 * Holds an image and primary and secondary text under a ConstraintLayout root. Each field is final
 * and comes from the constructor, and the two text arguments must stay in primary-then-secondary
 * order.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemSimpleBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  public ItemSimpleBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView image, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
    this.root = root;
    this.image = image;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
