/*
 * Builds the playlist menu sheet's view holder: inflate creates the layout, looks up each required
 * child by id, and fails with the missing view's resource name if any lookup gives null. All
 * fields are final and set once by the constructor, so callers attach listeners to close,
 * renameLayout and deleteLayout after inflating and show root as the sheet's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import musica.total.tube.snap.amerigo.com.R;

import views.ViewFinder;

/**
 * Holds the playlist menu sheet: the playlist's cover and title, a close button and the rename
 * and delete rows.
 */
public final class PlaylistMoreBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayoutCompat renameLayout;

  @NonNull
  public final LinearLayoutCompat deleteLayout;

  public PlaylistMoreBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView close,
      @NonNull AppCompatImageView cover, @NonNull AppCompatTextView title,
      @NonNull LinearLayoutCompat renameLayout, @NonNull LinearLayoutCompat deleteLayout) {
    this.root = root;
    this.close = close;
    this.cover = cover;
    this.title = title;
    this.renameLayout = renameLayout;
    this.deleteLayout = deleteLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates dialog_playlist_more detached from any parent. The root must be a ConstraintLayout,
   * or the cast throws.
   */
  @NonNull
  public static PlaylistMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the root gets no parent layout params here; whoever shows it attaches
    // it.
    View rootView = inflater.inflate(R.layout.dialog_playlist_more, null, false);
    // id keeps the last id looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block; reaching the return means all five
    // views were found.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewFinder.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = ViewFinder.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rename_layout;
      LinearLayoutCompat renameLayout = ViewFinder.findChildViewById(rootView, id);
      if (renameLayout == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayoutCompat deleteLayout = ViewFinder.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      // The root is cast only once every child is known to exist.
      return new PlaylistMoreBinding((ConstraintLayout) rootView, close, cover, title, renameLayout,
          deleteLayout);
    }
    // Example: without rename_layout in the layout, id is still R.id.rename_layout and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
