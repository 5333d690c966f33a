/*
 * Replaces the content fragment's adapter items with refreshed data. A null or empty list and any
 * failure leave the current items in place.
 */
package app.clock;

import java.util.List;

import app.callback.ResultCallback;

public final class ListRefreshCallback implements ResultCallback {
    public final ClockContentFragment fragment;

    public ListRefreshCallback(ClockContentFragment clockContentFragment) {
        this.fragment = clockContentFragment;
    }

    public final void onSuccess(Object obj) {
        List list = (List) obj;
        if (list != null && list.size() > 0) {
            this.fragment.localSetAdapter.setItems(list);
        }
    }

    public final void onFailure(Throwable th) {
    }
}
