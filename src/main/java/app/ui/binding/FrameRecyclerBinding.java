package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the home layout: a FrameLayout root holding the settings button, the list and the
 * search field, each stored as passed.
 */
public final class FrameRecyclerBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView headerSetting;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatEditText searchEdit;

  public FrameRecyclerBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView headerSetting,
      @NonNull RecyclerView list, @NonNull AppCompatEditText searchEdit) {
    this.root = root;
    this.headerSetting = headerSetting;
    this.list = list;
    this.searchEdit = searchEdit;
  }
}
