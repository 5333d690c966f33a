/*
 * Inflates one layout and collects nine of its views into final fields. inflate inflates the
 * layout without attaching it, then looks up each required child by id in a fixed order. It stops
 * at the first one that is absent and builds the binding only once all of them are found.
 * bindingFail turns an absent id into an exception that names the resource, and getRoot returns
 * the inflated ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import musica.total.tube.snap.amerigo.com.R;
import androidx.viewbinding.ViewBindings;

public final class ChannelSubAudioCellBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final LottieAnimationView downloadAnimation;
	@NonNull public final ImageView audioIcon;
	@NonNull public final AppCompatImageView likeButton;
	@NonNull public final AppCompatImageView moreButton;
	@NonNull public final AppCompatTextView descriptionText;
	@NonNull public final AppCompatTextView titleText;
	@NonNull public final AppCompatImageView playingIcon;
	@NonNull public final AppCompatImageView downloadedIcon;

	public ChannelSubAudioCellBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView downloadAnimation, @NonNull ImageView audioIcon, @NonNull AppCompatImageView likeButton, @NonNull AppCompatImageView moreButton, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView playingIcon, @NonNull AppCompatImageView downloadedIcon) {
		this.root = root;
		this.downloadAnimation = downloadAnimation;
		this.audioIcon = audioIcon;
		this.likeButton = likeButton;
		this.moreButton = moreButton;
		this.descriptionText = descriptionText;
		this.titleText = titleText;
		this.playingIcon = playingIcon;
		this.downloadedIcon = downloadedIcon;
	}

	/**
	 * parent may be null. It is only passed to the inflater for layout parameters and the new view
	 * is never attached to it here, so the caller must add getRoot() to a container itself.
	 */
	public static @NonNull ChannelSubAudioCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		int id;
		// With attachToRoot false, inflate returns the layout's own top view rather than parent,
		// which is what the final cast to ConstraintLayout relies on.
		View root = inflater.inflate(R.layout.channel_sub_audio_cell, parent, false);

		// id is reassigned before each lookup so that bindingFail always receives the id that was
		// just missing. The checks stop at the first null, so later views are never examined.
		id = R.id.audio_download;
		// If a view with this id exists but has another class, the cast throws ClassCastException
		// instead of the NullPointerException used for absent views.
		LottieAnimationView downloadAnimation = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
		if (downloadAnimation == null) {
			throw bindingFail(root, id);
		}

		id = R.id.audio_icon;
		ImageView audioIcon = (ImageView) ViewBindings.findChildViewById(root, id);
		if (audioIcon == null) {
			throw bindingFail(root, id);
		}

		id = R.id.audio_like;
		AppCompatImageView likeButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
		if (likeButton == null) {
			throw bindingFail(root, id);
		}

		id = R.id.audio_more;
		AppCompatImageView moreButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
		if (moreButton == null) {
			throw bindingFail(root, id);
		}

		id = R.id.audios_description;
		AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
		if (descriptionText == null) {
			throw bindingFail(root, id);
		}

		id = R.id.audios_title;
		AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
		if (titleText == null) {
			throw bindingFail(root, id);
		}

		id = R.id.icon_playing;
		AppCompatImageView playingIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
		if (playingIcon == null) {
			throw bindingFail(root, id);
		}

		id = R.id.iv_downloaded;
		AppCompatImageView downloadedIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
		if (downloadedIcon == null) {
			throw bindingFail(root, id);
		}

		// Required in the layout, but not kept in the binding.
		id = R.id.title_layout;
		LinearLayoutCompat titleLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
		if (titleLayout == null) {
			throw bindingFail(root, id);
		}

		// Reached only after all nine lookups succeed. Eight views are kept, and the root is cast
		// to ConstraintLayout, which throws if the layout's top element has another type.
		return new ChannelSubAudioCellBinding((ConstraintLayout) root, downloadAnimation, audioIcon, likeButton, moreButton, descriptionText, titleText, playingIcon, downloadedIcon);
	}

	/**
	 * Builds the exception without throwing it, so each call site can write throw, which ends that
	 * branch. getResourceName turns the numeric id into its full resource name for the message.
	 */
	private static NullPointerException bindingFail(@NonNull View view, @IdRes int id) {
		return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
}
