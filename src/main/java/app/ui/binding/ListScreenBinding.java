/*
 * Holds a list screen under a LinearLayoutCompat root: a frame container, five LinearLayoutCompat
 * bars, a nested IconOnlyBinding for the empty state, title, subtitle and count texts, and a
 * RecyclerView. It does no lookup; the caller supplies all twelve parts.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayoutCompat topBar;
    @NonNull
    public final LinearLayoutCompat bottomBar;
    @NonNull
    public final IconOnlyBinding emptyState;
    @NonNull
    public final LinearLayoutCompat filterBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final LinearLayoutCompat footerBar;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final LinearLayoutCompat actionBar;

    /**
     * The root and the five bars are all LinearLayoutCompat, and the three texts are all
     * AppCompatTextView, so the compiler cannot catch a swap. The order is topBar, bottomBar,
     * emptyState, filterBar, the two texts, the list, footerBar, countText, then actionBar.
     */
    public ListScreenBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull FrameLayout frameContainer, @NonNull LinearLayoutCompat topBar, @NonNull LinearLayoutCompat bottomBar, @NonNull IconOnlyBinding emptyState, @NonNull LinearLayoutCompat filterBar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull RecyclerView recyclerList, @NonNull LinearLayoutCompat footerBar, @NonNull AppCompatTextView countText, @NonNull LinearLayoutCompat actionBar) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.emptyState = emptyState;
        this.filterBar = filterBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerList = recyclerList;
        this.footerBar = footerBar;
        this.countText = countText;
        this.actionBar = actionBar;
    }
}
