/*
 * Opens the downloaded songs as a playlist of type 3, logged as offline.
 */
package music.misery.zzyy.cube.ui.ui.library;

import musica.total.tube.snap.amerigo.com.R;

/** The downloaded songs row. */
public final class FooterClickListener extends LibraryOpenListener {
    public FooterClickListener(LibraryFragment fragment) {
        super(fragment, 3, R.string.offline_songs, "offline");
    }
}
