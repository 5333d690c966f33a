/*
 * Holds a LinearLayoutCompat root with an image, an inner LinearLayoutCompat container, a list and
 * two text views, stored as final references by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class PlayerPanelBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  /**
   * root and container share a type, as do label and caption, so argument order alone decides
   * which widget each field gets.
   */
  public PlayerPanelBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView image,
      @NonNull LinearLayoutCompat container, @NonNull RecyclerView list, @NonNull TextView label,
      @NonNull TextView caption) {
    this.root = root;
    this.image = image;
    this.container = container;
    this.list = list;
    this.label = label;
    this.caption = caption;
  }
}
