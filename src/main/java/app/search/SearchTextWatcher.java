package app.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the search box: an emptied box shows the history again, and text typed while the box
 * has focus asks for live suggestions.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            fragment.showSearchHistory();
        } else if (fragment.binding.searchInput.hasFocus()) {
            fragment.showSuggestion();
        }
    }
}
