package app.listener;

/**
 * Told when a stored item (a download, a track, a playlist) changes or is removed; the argument is
 * the item and may be null.
 */
public interface DataChangeListener {
    void onDataChanged(Object data);

    default void onItemRemoved(Object data) {
    }
}
