/*
 * Holds a search screen under a ConstraintLayout root: a search input with search and clear icons,
 * title and empty texts, a Lottie animation, a FlowLayout, and four nested bindings for the
 * header, lottie, filter and grid states. Everything is passed in, and nothing is looked up here.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import music.misery.zzyy.cube.ui.view.FlowLayout;

public final class SearchScreenBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final EmptyRootBinding headerState;
    @NonNull
    public final LottieAnimationView lottieAnimation;
    @NonNull
    public final ButtonPanelBinding lottieState;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final SongListItemBinding filterState;
    @NonNull
    public final GridViewBinding gridState;

    /**
     * Several parameters take a new field name: listState becomes headerState, progressView
     * becomes lottieAnimation, backContent becomes lottieState, tabLayout becomes flowLayout and
     * filterListState becomes filterState. clearIcon and searchIcon share a type, as do titleText
     * and emptyText, so only their order separates them.
     */
    public SearchScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull EmptyRootBinding listState, @NonNull LottieAnimationView progressView, @NonNull ButtonPanelBinding backContent, @NonNull AppCompatImageView clearIcon, @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchInput, @NonNull AppCompatTextView emptyText, @NonNull FlowLayout tabLayout, @NonNull SongListItemBinding filterListState, @NonNull GridViewBinding gridState) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerState = listState;
        this.lottieAnimation = progressView;
        this.lottieState = backContent;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.flowLayout = tabLayout;
        this.filterState = filterListState;
        this.gridState = gridState;
    }
}
