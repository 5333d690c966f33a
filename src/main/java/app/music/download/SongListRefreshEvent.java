/*
 * Ad listener passed when showing the download ad; when the ad is hidden it does nothing.
 */
package app.music.download;

import ads.AdEventListener;

public final class SongListRefreshEvent extends AdEventListener {
    @Override
    public final void onHidden() {
    }
}
