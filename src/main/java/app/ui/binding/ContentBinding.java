/*
 * Holds a ConstraintLayout block made of a list and a Lottie animation, with header and footer
 * kept as nested bindings, all set once by the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ContentBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Header and footer are bindings rather than views, so their widgets are read through their own
   * fields.
   */
  @NonNull
  public final LinearRootBinding header;

  @NonNull
  public final ToolbarBinding footer;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RecyclerView list;

  public ContentBinding(@NonNull ConstraintLayout root, @NonNull LinearRootBinding header,
      @NonNull ToolbarBinding footer, @NonNull LottieAnimationView animation,
      @NonNull RecyclerView list) {
    this.root = root;
    this.header = header;
    this.footer = footer;
    this.animation = animation;
    this.list = list;
  }
}
