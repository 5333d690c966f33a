/*
 * Exposes a nested ToolbarBinding header, three text views, three ConstraintLayout sections and an
 * inner RecyclerView, all handed to the constructor by the caller.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding {
    @NonNull
    public final ToolbarBinding headerState;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final ConstraintLayout sectionOne;
    @NonNull
    public final ConstraintLayout sectionTwo;
    @NonNull
    public final ConstraintLayout sectionThree;
    @NonNull
    public final RecyclerView listView;

    /**
     * Two parts are renamed: headerContent becomes headerState and innerRecycler becomes listView.
     * The three texts share one type and the three sections share another, so argument order alone
     * keeps each group apart.
     */
    public RecyclerScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding headerContent, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText, @NonNull ConstraintLayout sectionOne, @NonNull ConstraintLayout sectionTwo, @NonNull ConstraintLayout sectionThree, @NonNull RecyclerView innerRecycler) {
        this.headerState = headerContent;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.listView = innerRecycler;
    }
}
