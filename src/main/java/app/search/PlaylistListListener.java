/*
 * Handles each page load of the playlist results. An empty list reveals the empty-state view;
 * anything else, including a null list, asks the header ad adapter to bind its ad.
 */
package app.search;

import android.view.View;

import java.util.List;

import jm.ItemsListener;

public final class PlaylistListListener implements ItemsListener {
    public final SearchSubFragment owner;

    @Override
    public final void onItemsLoaded(List items) {
        if (items != null && items.size() == 0) {
            owner.binding.emptyState.root.setVisibility(View.VISIBLE);
        } else {
            if (owner.headerAdapter != null) {
                owner.headerAdapter.bindAd();
            }
        }
    }

    public PlaylistListListener(SearchSubFragment owner) {
        this.owner = owner;
    }
}
