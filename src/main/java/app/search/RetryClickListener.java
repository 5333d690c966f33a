package app.search;

import android.view.View;

/** The retry button of the offline panel searches the box's text again. */
public final class RetryClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public RetryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchFragment.doSearch(fragment, fragment.binding.searchInput.getText().toString());
    }
}
