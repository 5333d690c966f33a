/*
 * Inflates a layout and keeps six of its child views plus the root in final fields. inflate uses
 * the same child ids as ChannelSubAudioCellBinding but a different layout, and it neither requires
 * nor keeps the like and downloaded views. Each lookup must succeed in turn, or bindingFail
 * reports the first missing id. getRoot returns the inflated root for the caller to attach.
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

public final class SearchMusicCellBinding {
	@NonNull public final ConstraintLayout root;
	@NonNull public final LottieAnimationView animation;
	@NonNull public final ImageView thumbnail;
	@NonNull public final AppCompatImageView icon;
	@NonNull public final AppCompatTextView subtitleText;
	@NonNull public final AppCompatTextView titleText;
	@NonNull public final AppCompatImageView playingIcon;

	public SearchMusicCellBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animation, @NonNull ImageView thumbnail, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView playingIcon) {
		this.root = root;
		this.animation = animation;
		this.thumbnail = thumbnail;
		this.icon = icon;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
		this.playingIcon = playingIcon;
	}

	/**
	 * parent may be null. It only informs the layout parameters, because the view is inflated
	 * unattached and must be added by the caller.
	 */
	public static @NonNull SearchMusicCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		int id;
		// attachToRoot is false, so this returns the layout's top view, not parent.
		View root = inflater.inflate(R.layout.search_music_normal_cell, parent, false);

		// id is reused for every lookup so the exception names the view that failed. Fields take
		// the ids in a fixed mapping, for example audio_icon goes to thumbnail and audio_more goes
		// to icon.
		id = R.id.audio_download;
		LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
		if (animation == null) {
			throw bindingFail(root, id);
		}

		id = R.id.audio_icon;
		ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(root, id);
		if (thumbnail == null) {
			throw bindingFail(root, id);
		}

		id = R.id.audio_more;
		AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
		if (icon == null) {
			throw bindingFail(root, id);
		}

		id = R.id.audios_description;
		AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
		if (subtitleText == null) {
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

		// Required in the layout, but not kept in the binding.
		id = R.id.title_layout;
		LinearLayoutCompat titleLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
		if (titleLayout == null) {
			throw bindingFail(root, id);
		}

		// Reached only when all seven lookups succeed. Only six children are kept, and the cast
		// throws ClassCastException if the layout's top element is not a ConstraintLayout.
		return new SearchMusicCellBinding((ConstraintLayout) root, animation, thumbnail, icon, subtitleText, titleText, playingIcon);
	}

	/**
	 * Returns rather than throws, so each caller writes throw and ends its branch. The message
	 * uses the full resource name of id.
	 */
	private static NullPointerException bindingFail(@NonNull View view, @IdRes int id) {
		return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
}
