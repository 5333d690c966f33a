package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Profile screen: an app bar, several nested state bindings, avatar and banner images, a list and
 * four text labels. Field names do not follow the constructor names, so check the mapping in the
 * constructor before wiring a view.
 */
public final class ProfileScreenBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearRootBinding emptyState;
    @NonNull
    public final TextRowBinding sectionState;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final PlaybackButtonsBinding actionState;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ButtonBarBinding listState;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RequestPermissionBinding footerState;
    @NonNull
    public final AppCompatImageView bannerImage;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout sectionOne;
    @NonNull
    public final ConstraintLayout sectionTwo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;

    /**
     * Parameters are stored by position under other names. descriptionContainer becomes
     * sectionState, buttonsContainer actionState, actionsContainer listState and errorContainer
     * footerState. avatarImageSmall becomes iconImage, leftContainer sectionOne, dividerView
     * sectionTwo and galleryList recyclerView. subscribersText through panelText become labelOne
     * through labelFour.
     */
    public ProfileScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar,
                                @NonNull LinearRootBinding emptyContainer,
                                @NonNull TextRowBinding descriptionContainer,
                                @NonNull AppCompatImageView cameraButton,
                                @NonNull AppCompatImageView avatarImage,
                                @NonNull PlaybackButtonsBinding buttonsContainer,
                                @NonNull AppCompatTextView nameText,
                                @NonNull ButtonBarBinding actionsContainer,
                                @NonNull LottieAnimationView animationView,
                                @NonNull RequestPermissionBinding errorContainer,
                                @NonNull AppCompatImageView bannerImage,
                                @NonNull AppCompatImageView avatarImageSmall,
                                @NonNull ConstraintLayout leftContainer,
                                @NonNull ConstraintLayout dividerView,
                                @NonNull RecyclerView galleryList,
                                @NonNull AppCompatTextView subscribersText,
                                @NonNull AppCompatTextView descriptionText,
                                @NonNull AppCompatTextView linksText,
                                @NonNull AppCompatTextView panelText) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.emptyState = emptyContainer;
        this.sectionState = descriptionContainer;
        this.avatarImage = avatarImage;
        this.actionState = buttonsContainer;
        this.nameText = nameText;
        this.listState = actionsContainer;
        this.animationView = animationView;
        this.footerState = errorContainer;
        // bannerImage, avatarImage and avatarImageSmall share a type, so only their position in
        // the call keeps them apart.
        this.bannerImage = bannerImage;
        this.iconImage = avatarImageSmall;
        this.sectionOne = leftContainer;
        this.sectionTwo = dividerView;
        this.recyclerView = galleryList;
        this.labelOne = subscribersText;
        this.labelTwo = descriptionText;
        this.labelThree = linksText;
        this.labelFour = panelText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
