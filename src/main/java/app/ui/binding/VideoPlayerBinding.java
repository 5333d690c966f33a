/*
 * Holds the controls of a video player screen under a ConstraintLayout root. It keeps a
 * StyledPlayerView, a SeekBar, a Lottie loading animation, image views for thumbnail, play, next,
 * rewind, forward, volume, mute, share, fullscreen and close, and texts for time, elapsed,
 * duration, title and status. It does no lookup and has no getter; the caller passes all nineteen
 * parts.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class VideoPlayerBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView playButton;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatImageView nextButton;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView volumeImage;
    @NonNull
    public final AppCompatImageView fullscreenImage;
    @NonNull
    public final ImageView rewindImage;
    @NonNull
    public final ImageView forwardImage;
    @NonNull
    public final TextView elapsedText;
    @NonNull
    public final AppCompatImageView shareImage;
    @NonNull
    public final ImageView muteImage;
    @NonNull
    public final AppCompatImageView closeImage;
    /**
     * progressBar is a SeekBar, so the user can drag it as well as read it.
     */
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final StyledPlayerView playerView;

    /**
     * Many of the nineteen arguments share a type. ImageView covers thumbnail, volume, rewind,
     * forward and mute; AppCompatImageView covers play, next, fullscreen, share and close;
     * AppCompatTextView covers time, duration and title. A swap within any group compiles, so
     * argument order is the only guard.
     */
    public VideoPlayerBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView playButton, @NonNull AppCompatTextView timeText, @NonNull AppCompatImageView nextButton, @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView thumbnailImage, @NonNull ImageView volumeImage, @NonNull AppCompatImageView fullscreenImage, @NonNull ImageView rewindImage, @NonNull ImageView forwardImage, @NonNull TextView elapsedText, @NonNull AppCompatImageView shareImage, @NonNull ImageView muteImage, @NonNull AppCompatImageView closeImage, @NonNull SeekBar progressBar, @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView titleText, @NonNull TextView statusText, @NonNull StyledPlayerView playerView) {
        this.rootLayout = rootLayout;
        this.playButton = playButton;
        this.timeText = timeText;
        this.nextButton = nextButton;
        this.loadingAnimation = loadingAnimation;
        this.thumbnailImage = thumbnailImage;
        this.volumeImage = volumeImage;
        this.fullscreenImage = fullscreenImage;
        this.rewindImage = rewindImage;
        this.forwardImage = forwardImage;
        this.elapsedText = elapsedText;
        this.shareImage = shareImage;
        this.muteImage = muteImage;
        this.closeImage = closeImage;
        this.progressBar = progressBar;
        this.durationText = durationText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.playerView = playerView;
    }
}
