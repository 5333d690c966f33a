/*
 * Holds a linear-layout root and its one button as final fields, filled only through the
 * constructor; nothing here inflates or looks up views.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class ButtonBarBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton button;

  public ButtonBarBinding(@NonNull LinearLayout root, @NonNull AppCompatButton button) {
    this.root = root;
    this.button = button;
  }
}
