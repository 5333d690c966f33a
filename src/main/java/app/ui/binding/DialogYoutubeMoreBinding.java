/*
 * Inflates its layout resource and binds the children: inflate() builds the tree, looks up each
 * required child by id in a fixed order, and either hands them all to the constructor or throws
 * naming the first id not found. The constructor only stores references, so a binding made by
 * inflate() has every field set to a found view, while one built directly relies on its caller for
 * that.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import musica.total.tube.snap.amerigo.com.R;
import views.ViewFinder;

public final class DialogYoutubeMoreBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat addToPlaylistLayout;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final AppCompatTextView audiosDescription;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final LinearLayoutCompat deleteLayout;

  @NonNull
  public final LinearLayoutCompat detailLayout;

  @NonNull
  public final LinearLayoutCompat downloadLayout;

  /**
   * icDownload is a LottieAnimationView rather than a plain image view, so unlike icLike it can
   * play an animation.
   */
  @NonNull
  public final LottieAnimationView icDownload;

  @NonNull
  public final AppCompatImageView icLike;

  @NonNull
  public final LinearLayoutCompat likeLayout;

  @NonNull
  public final AppCompatTextView musicTitle;

  @NonNull
  public final LinearLayoutCompat nextplayLayout;

  @NonNull
  public final LinearLayoutCompat removeFromPlaylistLayout;

  @NonNull
  public final LinearLayoutCompat renameLayout;

  @NonNull
  public final AppCompatTextView tvDownload;

  /**
   * Stores the sixteen references without checks; many arguments share the LinearLayoutCompat
   * type, so the call must follow the parameter order exactly or rows get bound to the wrong
   * fields.
   */
  public DialogYoutubeMoreBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayoutCompat addToPlaylistLayout, @NonNull ImageView audioIcon,
      @NonNull AppCompatTextView audiosDescription, @NonNull AppCompatImageView close,
      @NonNull LinearLayoutCompat deleteLayout, @NonNull LinearLayoutCompat detailLayout,
      @NonNull LinearLayoutCompat downloadLayout, @NonNull LottieAnimationView icDownload,
      @NonNull AppCompatImageView icLike, @NonNull LinearLayoutCompat likeLayout,
      @NonNull AppCompatTextView musicTitle, @NonNull LinearLayoutCompat nextplayLayout,
      @NonNull LinearLayoutCompat removeFromPlaylistLayout,
      @NonNull LinearLayoutCompat renameLayout, @NonNull AppCompatTextView tvDownload) {
    this.root = root;
    this.addToPlaylistLayout = addToPlaylistLayout;
    this.audioIcon = audioIcon;
    this.audiosDescription = audiosDescription;
    this.close = close;
    this.deleteLayout = deleteLayout;
    this.detailLayout = detailLayout;
    this.downloadLayout = downloadLayout;
    this.icDownload = icDownload;
    this.icLike = icLike;
    this.likeLayout = likeLayout;
    this.musicTitle = musicTitle;
    this.nextplayLayout = nextplayLayout;
    this.removeFromPlaylistLayout = removeFromPlaylistLayout;
    this.renameLayout = renameLayout;
    this.tvDownload = tvDownload;
  }

  /**
   * Each call inflates a new, separate view tree; a missing child makes it throw
   * NullPointerException rather than return null.
   */
  @NonNull
  public static DialogYoutubeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached and generates no LayoutParams
    // from its XML layout attributes, so whoever shows it must add it to a window or parent.
    View rootView = inflater.inflate(R.layout.dialog_youtube_more, null, false);
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, which the code after the block turns into a name.
    missingId: {
      // Each lookup sets id first and breaks on null, so once one fails the rest are skipped; if
      // audio_icon is absent, the remaining fourteen lookups never run.
      id = R.id.add_to_playlist_layout;
      LinearLayoutCompat addToPlaylistLayout = ViewFinder.findChildViewById(rootView, id);
      if (addToPlaylistLayout == null) {
        break missingId;
      }

      id = R.id.audio_icon;
      ImageView audioIcon = ViewFinder.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audios_description;
      AppCompatTextView audiosDescription = ViewFinder.findChildViewById(rootView, id);
      if (audiosDescription == null) {
        break missingId;
      }

      // This id comes from a different R class than the others, but the lookup is still against
      // rootView, so the layout must hold a view with that id.
      id = com.smaato.sdk.R.id.close;
      AppCompatImageView close = ViewFinder.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayoutCompat deleteLayout = ViewFinder.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayoutCompat detailLayout = ViewFinder.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.download_layout;
      LinearLayoutCompat downloadLayout = ViewFinder.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.ic_download;
      LottieAnimationView icDownload = ViewFinder.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.ic_like;
      AppCompatImageView icLike = ViewFinder.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayoutCompat likeLayout = ViewFinder.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.music_title;
      AppCompatTextView musicTitle = ViewFinder.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.nextplay_layout;
      LinearLayoutCompat nextplayLayout = ViewFinder.findChildViewById(rootView, id);
      if (nextplayLayout == null) {
        break missingId;
      }

      id = R.id.remove_from_playlist_layout;
      LinearLayoutCompat removeFromPlaylistLayout = ViewFinder.findChildViewById(rootView, id);
      if (removeFromPlaylistLayout == null) {
        break missingId;
      }

      id = R.id.rename_layout;
      LinearLayoutCompat renameLayout = ViewFinder.findChildViewById(rootView, id);
      if (renameLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewFinder.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = ViewFinder.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DialogYoutubeMoreBinding((ConstraintLayout) rootView, addToPlaylistLayout, audioIcon,
          audiosDescription, close, deleteLayout, detailLayout, downloadLayout, icDownload, icLike,
          likeLayout, musicTitle, nextplayLayout, removeFromPlaylistLayout, renameLayout, tvDownload
          );
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form, so a
    // missing audio_icon yields a message ending in id/audio_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the method either returns with every field set or
    // throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
