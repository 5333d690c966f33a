package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of one album track row: its number, title, description, the download animation
 * and downloaded mark, the playing mark and the more button. The adapter looks the views up.
 */
public final class AlbumAudioBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView download;

  @NonNull
  public final AppCompatTextView index;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView playing;

  @NonNull
  public final AppCompatImageView downloaded;

  public AlbumAudioBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView download,
      @NonNull AppCompatTextView index, @NonNull AppCompatImageView more,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView playing, @NonNull AppCompatImageView downloaded) {
    this.root = root;
    this.download = download;
    this.index = index;
    this.more = more;
    this.description = description;
    this.title = title;
    this.playing = playing;
    this.downloaded = downloaded;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
