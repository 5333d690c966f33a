/*
 * Keeps a ConstraintLayout root with a primary and a secondary text view, all assigned once by the
 * constructor. The two texts share a type, so the compiler does not check their order.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTextBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  public ItemTextBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
