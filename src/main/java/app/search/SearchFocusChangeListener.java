package app.search;

import android.view.View;

/** Going back into a search box that holds text shows the suggestions for it again. */
public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusChangeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.binding.searchInput.length() > 0) {
            fragment.showSuggestion();
        }
    }
}
