/*
 * Keeps two icons and two texts of an info row under a ConstraintLayout root as final fields set
 * by the constructor, with no lookup of its own.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemInfoBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView primaryIcon;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Arguments run icon, icon, text, text, each pair in primary-then-secondary order. A swapped
   * pair still compiles because both members share a type.
   */
  public ItemInfoBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView primaryIcon, @NonNull AppCompatImageView secondaryIcon,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
    this.root = root;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
