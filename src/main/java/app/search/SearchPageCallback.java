/*
 * Handles the outcome of a search page request for SearchFragment. On success it gives an empty
 * header adapter a placeholder row and logs an exposure event; on failure it may show the
 * network-error state and drop the music adapter.
 */
package app.search;

import android.view.View;

import analytics.Analytics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import app.callback.ResultCallback;

public final class SearchPageCallback implements ResultCallback {
    public final SearchFragment fragment;

    @Override
    public final void onFailure(Throwable e) {
        // Acts only when the music list is already empty, so a failed later page leaves earlier
        // results shown; in that case the adapter reference is cleared whatever the error type.
        if (fragment.musicAdapter != null && fragment.musicAdapter.items.size() == 0) {
            if (e != null) {
                if (e instanceof UnknownHostException ||
                        e instanceof SocketTimeoutException ||
                        e instanceof ConnectException ||
                        e instanceof SSLException) {
                    fragment.binding.lottieState.root.setVisibility(View.VISIBLE);
                }
            }
            fragment.musicAdapter = null;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        if (fragment.headerAdapter != null && fragment.headerAdapter.items.size() == 0) {
            fragment.headerAdapter.addPlaceholder("");
        }
        Analytics.logEvent("search_resultexpose_and");
    }

    public SearchPageCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
