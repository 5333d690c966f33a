/*
 * Keeps a ConstraintLayout root, a title text view and a RecyclerView as final references set by
 * the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView list;

  public ListScreenBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView title, @NonNull RecyclerView list) {
    this.root = root;
    this.title = title;
    this.list = list;
  }
}
