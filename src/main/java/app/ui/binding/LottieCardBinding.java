/*
 * Holds a card under a LinearLayoutCompat root with a Lottie animation view, an icon, title and
 * subtitle texts and a plain divider View, and exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieCardBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final View divider;

    /**
     * divider is typed as a plain View, so any kind of view can be passed there; the two texts
     * share a type and are told apart only by order.
     */
    public LottieCardBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Returns the same root given to the constructor, for callers that need to attach or show the
     * whole card.
     */
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }
}
