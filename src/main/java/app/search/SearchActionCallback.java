package app.search;

import app.download.DownloadManager;
import callback.ActionCallback;

/** Confirming "clear the search history" deletes every saved keyword and redraws the history. */
public final class SearchActionCallback implements ActionCallback {
    public final SearchFragment fragment;

    public SearchActionCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        DownloadManager.getInstance().searchHistoryDao.deleteAll();
        fragment.showSearchHistory();
    }
}
