/*
 * Inflates its layout and binds five required children: inflate() looks each one up by id in
 * order, then either hands all of them to the constructor or throws naming the first id not found.
 * The constructor only stores references, so these checks run only on the inflate() path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import musica.total.tube.snap.amerigo.com.R;
import views.ViewFinder;

public final class VerifyMusicCellBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconPlaying;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final AppCompatImageView musicMore;

  @NonNull
  public final AppCompatTextView musicSubtitle;

  @NonNull
  public final AppCompatTextView musicTitle;

  public VerifyMusicCellBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView iconPlaying, @NonNull ImageView musicIcon,
      @NonNull AppCompatImageView musicMore, @NonNull AppCompatTextView musicSubtitle,
      @NonNull AppCompatTextView musicTitle) {
    this.root = root;
    this.iconPlaying = iconPlaying;
    this.musicIcon = musicIcon;
    this.musicMore = musicMore;
    this.musicSubtitle = musicSubtitle;
    this.musicTitle = musicTitle;
  }

  /**
   * Each call inflates a new tree; parent is used only to build LayoutParams, and with a null
   * parent none are generated from the root's layout attributes.
   */
  @NonNull
  public static VerifyMusicCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the returned root is not yet inside parent and the caller must add
    // it.
    View rootView = inflater.inflate(R.layout.verify_music_cell, parent, false);
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // After a break, id still holds the failed lookup's id; if music_more is missing,
    // music_subtitle and music_title are never looked up.
    missingId: {
      id = R.id.icon_playing;
      AppCompatImageView iconPlaying = ViewFinder.findChildViewById(rootView, id);
      if (iconPlaying == null) {
        break missingId;
      }

      id = R.id.music_icon;
      ImageView musicIcon = ViewFinder.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_more;
      AppCompatImageView musicMore = ViewFinder.findChildViewById(rootView, id);
      if (musicMore == null) {
        break missingId;
      }

      id = R.id.music_subtitle;
      AppCompatTextView musicSubtitle = ViewFinder.findChildViewById(rootView, id);
      if (musicSubtitle == null) {
        break missingId;
      }

      id = R.id.music_title;
      AppCompatTextView musicTitle = ViewFinder.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups found views; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new VerifyMusicCellBinding((ConstraintLayout) rootView, iconPlaying, musicIcon,
          musicMore, musicSubtitle, musicTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing music_icon ends the
    // message in id/music_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the method either returns with every field set or throws
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
