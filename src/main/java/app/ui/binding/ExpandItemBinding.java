package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import music.misery.zzyy.cube.ui.view.ExpandTextView;

/**
 * Holds an ExpandTextView and a plain TextView under a LinearLayoutCompat root; none may be null.
 */
public final class ExpandItemBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ExpandTextView expandText;

  @NonNull
  public final TextView text;

  public ExpandItemBinding(@NonNull LinearLayoutCompat root,
      @NonNull ExpandTextView expandText, @NonNull TextView text) {
    this.root = root;
    this.expandText = expandText;
    this.text = text;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
