/*
 * Inflates fragment_playlist and builds a binding over its views: an app bar, header controls, a
 * banner and a cover image, two ConstraintLayout sections, a RecyclerView, four labels, a Lottie
 * loading view and five nested bindings for the empty, add-music, header-button, network-retry and
 * permission states. inflate looks each view up with ViewFinder in a fixed order inside one
 * labelled block, and the first missing view breaks out to an exception that names it. Two nested
 * bindings are built during the lookups; the other three are built only at the return, from views
 * already found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import musica.total.tube.snap.amerigo.com.R;

import views.ViewFinder;

public final class ProfileScreenBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Wraps the LinearLayout found as empty_layout.
     */
    @NonNull
    public final LinearRootBinding emptyState;
    /**
     * Pairs add_music_layout with the btn_add text view.
     */
    @NonNull
    public final TextRowBinding sectionState;
    @NonNull
    public final AppCompatImageView backButton;
    /**
     * inflate fills this from the view with id header_more.
     */
    @NonNull
    public final AppCompatImageView topLayout;
    /**
     * Bound from the header_recycle view as soon as inflate finds it.
     */
    @NonNull
    public final PlaybackButtonsBinding actionState;
    @NonNull
    public final AppCompatTextView nameText;
    /**
     * Built from network_layout together with the retry button.
     */
    @NonNull
    public final ButtonBarBinding listState;
    @NonNull
    public final LottieAnimationView animationView;
    /**
     * Bound from permission_layout as soon as inflate finds it.
     */
    @NonNull
    public final RequestPermissionBinding footerState;
    /**
     * inflate fills this from playlist_bg; iconImage below comes from playlist_cover.
     */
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
    /**
     * labelOne to labelFour come, in order, from playlist_count, playlist_count_two,
     * playlist_description and playlist_description_two.
     */
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;

    /**
     * Parameter names differ from field names, so the mapping is fixed below: for example,
     * buttonsContainer becomes actionState and errorContainer becomes footerState. Callers must
     * follow this parameter order, because many neighbouring arguments share a type.
     */
    public ProfileScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar,
                                @NonNull LinearRootBinding emptyContainer,
                                @NonNull TextRowBinding descriptionContainer,
                                @NonNull AppCompatImageView backButton,
                                @NonNull AppCompatImageView topLayout,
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
        this.backButton = backButton;
        this.topLayout = topLayout;
        this.actionState = buttonsContainer;
        this.nameText = nameText;
        this.listState = actionsContainer;
        this.animationView = animationView;
        this.footerState = errorContainer;
        // bannerImage, topLayout and avatarImageSmall share a type, so only their position in
        // the call keeps them apart.
        this.bannerImage = bannerImage;
        this.iconImage = avatarImageSmall;
        // leftContainer becomes sectionOne and dividerView becomes sectionTwo; both are
        // ConstraintLayout, so order alone separates them.
        this.sectionOne = leftContainer;
        this.sectionTwo = dividerView;
        this.recyclerView = galleryList;
        // The four label texts keep parameter order: subscribersText goes to labelOne, through to
        // panelText, which goes to labelFour.
        this.labelOne = subscribersText;
        this.labelTwo = descriptionText;
        this.labelThree = linksText;
        this.labelFour = panelText;
    }

    /**
     * Inflates fragment_playlist under the given parent (attached only when attachToParent is
     * set). Each nested state is built from its own container; the root must be a
     * ConstraintLayout, or the cast throws.
     */
    @NonNull
    public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params without
        // attaching the view; attaching happens just below, and only when asked.
        View rootView = inflater.inflate(R.layout.fragment_playlist, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. The view is added before any lookup, so a missing view still throws after the
        // root is already in the parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is reassigned before every lookup, so after a break it names the view that was not
        // found. For example, if the retry button is absent, id is R.id.retry and the message
        // carries that resource name.
        int id;
        // Each null check breaks out of this labelled block to the shared throw below; only a pass
        // in which every view is found reaches the return.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBar = ViewFinder.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            LinearLayout emptyLayout = ViewFinder.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.add_music_layout;
            LinearLayout addMusicLayout = ViewFinder.findChildViewById(rootView, id);
            if (addMusicLayout == null) {
                break missingId;
            }
            id = R.id.btn_add;
            AppCompatTextView addButton = ViewFinder.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.header_back;
            AppCompatImageView backButton = ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.header_more;
            AppCompatImageView topLayout = ViewFinder.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.header_recycle;
            View headerRecycle = ViewFinder.findChildViewById(rootView, id);
            if (headerRecycle == null) {
                break missingId;
            }
            // PlaybackButtonsBinding is built right after header_recycle is found, so any
            // exception its bind raises comes before the later lookups run.
            PlaybackButtonsBinding actionState = PlaybackButtonsBinding.bind(headerRecycle);
            id = R.id.header_title;
            AppCompatTextView nameText = ViewFinder.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.network_layout;
            LinearLayout networkLayout = ViewFinder.findChildViewById(rootView, id);
            if (networkLayout == null) {
                break missingId;
            }
            id = R.id.retry;
            AppCompatButton retry = ViewFinder.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            LottieAnimationView animationView = ViewFinder.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.permission_layout;
            View permissionLayout = ViewFinder.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }
            // The permission binding is likewise built at once from permission_layout, while the
            // empty, add-music and network bindings wait until the return.
            RequestPermissionBinding footerState = RequestPermissionBinding.bind(permissionLayout);
            id = R.id.playlist_bg;
            AppCompatImageView bannerImage = ViewFinder.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.playlist_cover;
            AppCompatImageView iconImage = ViewFinder.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.section_one;
            ConstraintLayout sectionOne = ViewFinder.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }
            id = R.id.section_two;
            ConstraintLayout sectionTwo = ViewFinder.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.playlist_count;
            AppCompatTextView labelOne = ViewFinder.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.playlist_count_two;
            AppCompatTextView labelTwo = ViewFinder.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.playlist_description;
            AppCompatTextView labelThree = ViewFinder.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.playlist_description_two;
            AppCompatTextView labelFour = ViewFinder.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            // The root cast requires the top view of fragment_playlist to be a ConstraintLayout.
            // Arguments follow the constructor's positional order: emptyLayout is wrapped into
            // emptyState, addMusicLayout with addButton into sectionState, and networkLayout with
            // retry into listState.
            return new ProfileScreenBinding((ConstraintLayout) rootView, appBar,
                    new LinearRootBinding(emptyLayout), new TextRowBinding(addMusicLayout, addButton),
                    backButton, topLayout, actionState, nameText,
                    new ButtonBarBinding(networkLayout, retry), animationView, footerState,
                    bannerImage, iconImage, sectionOne, sectionTwo, recyclerView, labelOne, labelTwo,
                    labelThree, labelFour);
        }
        // getResourceName gives the full resource name of the id last tried, and that name is
        // joined to the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the inflated root, which is the same view added to the parent when attachToParent
     * was true.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
