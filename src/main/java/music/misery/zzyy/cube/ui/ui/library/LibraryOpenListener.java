package music.misery.zzyy.cube.ui.ui.library;

import android.view.View;

import analytics.Analytics;
import music.misery.zzyy.cube.entity.PlaylistData;
import musica.total.tube.snap.amerigo.com.R;

/**
 * Opens one of the library's fixed lists as a playlist: liked songs (type 1), the device's songs
 * (type 2) or the downloaded songs (type 3).
 */
class LibraryOpenListener implements View.OnClickListener {
    public final LibraryFragment fragment;
    public final int type;
    public final int titleRes;
    public final String event;

    LibraryOpenListener(LibraryFragment fragment, int type, int titleRes, String event) {
        this.fragment = fragment;
        this.type = type;
        this.titleRes = titleRes;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        PlaylistData data = new PlaylistData(0L, "", fragment.getString(titleRes), "", type);
        LibraryFragment.openPlaylist(fragment, data);
        Analytics.logEvent("library_click_and", event);
    }
}
