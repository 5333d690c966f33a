/*
 * Binds the views of a play bar inside a view the caller has already inflated: an icon, next and
 * play-pause controls, the title, an inner content layout, a circular progress view and a playing
 * animation. bind looks each one up inside the given root in a fixed order and throws on the first
 * absent one, naming it. The constructor is for callers that already hold the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import music.misery.zzyy.cube.ui.view.CircleProgress;

import musica.total.tube.snap.amerigo.com.R;

import views.ViewFinder;

public final class PlayBarBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView musicIcon;

  @NonNull
  public final AppCompatImageView musicNext;

  @NonNull
  public final AppCompatImageView musicPlayPause;

  @NonNull
  public final AppCompatTextView musicTitle;

  @NonNull
  public final ConstraintLayout playBarContent;

  @NonNull
  public final CircleProgress playProgress;

  @NonNull
  public final LottieAnimationView playingAnim;

  public PlayBarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView musicIcon,
      @NonNull AppCompatImageView musicNext, @NonNull AppCompatImageView musicPlayPause,
      @NonNull AppCompatTextView musicTitle, @NonNull ConstraintLayout playBarContent,
      @NonNull CircleProgress playProgress, @NonNull LottieAnimationView playingAnim) {
    this.root = root;
    this.musicIcon = musicIcon;
    this.musicNext = musicNext;
    this.musicPlayPause = musicPlayPause;
    this.musicTitle = musicTitle;
    this.playBarContent = playBarContent;
    this.playProgress = playProgress;
    this.playingAnim = playingAnim;
  }

  /**
   * Unlike an inflate method, bind does no inflation, so rootView must already contain every view
   * looked up below.
   */
  @NonNull
  public static PlayBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this block before the return, with id still holding the id just
    // tried. Example: if music_icon is found and music_next is null, control leaves with id equal
    // to R.id.music_next, and the message ends in :id/music_next.
    missingId: {
      id = R.id.music_icon;
      AppCompatImageView musicIcon = ViewFinder.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_next;
      AppCompatImageView musicNext = ViewFinder.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_play_pause;
      AppCompatImageView musicPlayPause = ViewFinder.findChildViewById(rootView, id);
      if (musicPlayPause == null) {
        break missingId;
      }

      id = R.id.music_title;
      AppCompatTextView musicTitle = ViewFinder.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.play_bar_content;
      ConstraintLayout playBarContent = ViewFinder.findChildViewById(rootView, id);
      if (playBarContent == null) {
        break missingId;
      }

      id = R.id.play_progress;
      CircleProgress playProgress = ViewFinder.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.playing_anim;
      LottieAnimationView playingAnim = ViewFinder.findChildViewById(rootView, id);
      if (playingAnim == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. playBarContent is a separate
      // ConstraintLayout found inside it.
      return new PlayBarBinding((ConstraintLayout) rootView, musicIcon, musicNext,
          musicPlayPause, musicTitle, playBarContent, playProgress, playingAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
