/*
 * Ad listener for a play ad from search results; ignores cancel and hide.
 */
package app.search;

import ads.AdEventListener;

public final class SearchRefreshEvent extends AdEventListener {
    @Override
    public final void onCancelled() {}
    
    @Override
    public final void onHidden() {}
}
