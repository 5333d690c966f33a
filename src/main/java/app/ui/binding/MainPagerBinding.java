/*
 * Holds a LinearLayoutCompat root with a nested header binding, an icon, a TabLayout and a
 * ViewPager2, kept as final references set once.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainPagerBinding {
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * header is a binding rather than a view, so its widgets are read through its own fields.
   */
  @NonNull
  public final RequestPermissionBinding header;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public MainPagerBinding(@NonNull LinearLayoutCompat root, @NonNull RequestPermissionBinding header,
      @NonNull AppCompatImageView icon, @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
    this.root = root;
    this.header = header;
    this.icon = icon;
    this.tabs = tabs;
    this.pager = pager;
  }
}
