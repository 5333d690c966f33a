/*
 * Handles the keyboard's search key: it saves the trimmed keyword to the search history table,
 * then runs the search on the fragment.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import app.db.SearchHistoryInfo;
import app.download.DownloadManager;
import util.StringUtils;

/** The keyboard's search key: a non-empty text is kept in the history and searched. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Trimming first means "  rock " is saved and searched as "rock", and a box holding only
        // spaces counts as empty.
        String keyword = v.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            // Returning false leaves the key's default handling to the system.
            return false;
        }
        DownloadManager.getInstance().searchHistoryDao.insertOrReplace(new SearchHistoryInfo(null, keyword));
        SearchFragment.doSearch(fragment, keyword);
        // Returning true marks the action as handled.
        return true;
    }
}
