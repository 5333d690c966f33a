/*
 * Opens the liked songs as a playlist of type 1, logged as like.
 */
package music.misery.zzyy.cube.ui.ui.library;

import musica.total.tube.snap.amerigo.com.R;

/** The liked songs row. */
public final class FilterClickListener extends LibraryOpenListener {
    public FilterClickListener(LibraryFragment fragment) {
        super(fragment, 1, R.string.liked_songs, "like");
    }
}
