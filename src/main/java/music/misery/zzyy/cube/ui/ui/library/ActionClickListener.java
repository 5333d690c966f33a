/*
 * Opens the device's songs as a playlist of type 2, logged as local.
 */
package music.misery.zzyy.cube.ui.ui.library;

import musica.total.tube.snap.amerigo.com.R;

/** The device's songs row. */
public final class ActionClickListener extends LibraryOpenListener {
    public ActionClickListener(LibraryFragment fragment) {
        super(fragment, 2, R.string.local_songs, "local");
    }
}
