/*
 * Keeps the left and right LinearLayoutCompat halves of a two-part bar, both supplied by the
 * caller through the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class DualBarBinding {
  @NonNull
  public final LinearLayoutCompat left;

  @NonNull
  public final LinearLayoutCompat right;

  public DualBarBinding(@NonNull LinearLayoutCompat root, @NonNull LinearLayoutCompat left,
      @NonNull LinearLayoutCompat right) {
    this.left = left;
    this.right = right;
  }
}
