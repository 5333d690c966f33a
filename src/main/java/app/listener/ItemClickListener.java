package app.listener;

/**
 * Tap on a list row; the position is the row's adapter position at click time.
 */
public interface ItemClickListener {
    void onItemClicked(int position);
}
