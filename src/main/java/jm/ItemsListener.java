package jm;

import java.util.List;

/**
 * Told by a list adapter each time its items are set.
 */
public interface ItemsListener {
    void onItemsLoaded(List items);
}
