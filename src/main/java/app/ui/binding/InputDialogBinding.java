/*
 * Keeps the title, content input and limit input of an input dialog as final fields, copied from
 * constructor arguments.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputDialogBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatEditText contentInput;

  @NonNull
  public final AppCompatEditText limitInput;

  /**
   * The two AppCompatEditText parameters are content, then limit. Swapping them still compiles and
   * would bind each field to the other input.
   */
  public InputDialogBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatEditText contentInput, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatEditText limitInput) {
    this.titleText = titleText;
    this.contentInput = contentInput;
    this.limitInput = limitInput;
  }
}
