/*
 * Collects seventeen final view references for a screen built around an ExoPlayer
 * StyledPlayerView, under a ConstraintLayout root. It includes nine image views, five text views
 * and a SeekBar. The constructor only stores each argument. There is no lookup or inflate method,
 * so callers must find every view and pass them in order.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class VideoPlayerBinding2 {
	@NonNull public final ConstraintLayout root;
	@NonNull public final AppCompatImageView closeButton;
	@NonNull public final AppCompatTextView titleText;
	@NonNull public final ImageView previousImage;
	@NonNull public final AppCompatImageView playToggle;
	@NonNull public final ImageView nextImage;
	@NonNull public final ImageView replayImage;
	@NonNull public final TextView elapsedText;
	@NonNull public final AppCompatImageView shuffleButton;
	@NonNull public final ImageView repeatImage;
	@NonNull public final AppCompatImageView fullscreenButton;
	/**
	 * A SeekBar holds an int progress within its own range. Nothing here connects it to the
	 * player, so the caller must keep it and the time labels up to date.
	 */
	@NonNull public final SeekBar progressBar;
	@NonNull public final AppCompatTextView currentTimeText;
	@NonNull public final AppCompatTextView durationText;
	@NonNull public final TextView remainingText;
	/**
	 * StyledPlayerView shows media from a Player set on it. This class only keeps the reference,
	 * so setting and releasing the player is left to the caller.
	 */
	@NonNull public final StyledPlayerView playerView;
	@NonNull public final AppCompatImageView settingsButton;

	/**
	 * Arguments are stored in field declaration order. Several neighbouring parameters share a
	 * type, such as the plain ImageView ones, so swapping two of them still compiles.
	 */
	public VideoPlayerBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView titleText, @NonNull ImageView previousImage, @NonNull AppCompatImageView playToggle, @NonNull ImageView nextImage, @NonNull ImageView replayImage, @NonNull TextView elapsedText, @NonNull AppCompatImageView shuffleButton, @NonNull ImageView repeatImage, @NonNull AppCompatImageView fullscreenButton, @NonNull SeekBar progressBar, @NonNull AppCompatTextView currentTimeText, @NonNull AppCompatTextView durationText, @NonNull TextView remainingText, @NonNull StyledPlayerView playerView, @NonNull AppCompatImageView settingsButton) {
		this.root = root;
		this.closeButton = closeButton;
		this.titleText = titleText;
		this.previousImage = previousImage;
		this.playToggle = playToggle;
		this.nextImage = nextImage;
		this.replayImage = replayImage;
		this.elapsedText = elapsedText;
		this.shuffleButton = shuffleButton;
		this.repeatImage = repeatImage;
		this.fullscreenButton = fullscreenButton;
		this.progressBar = progressBar;
		this.currentTimeText = currentTimeText;
		this.durationText = durationText;
		this.remainingText = remainingText;
		this.playerView = playerView;
		this.settingsButton = settingsButton;
	}
}
