/*
 * Pairs a linear-layout root with its caption text view. Both are final and set only by the
 * constructor, which does no lookup or null check.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class ItemCaptionBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView contentText;

  public ItemCaptionBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView contentText) {
    this.root = root;
    this.contentText = contentText;
  }
}
