/*
 * Ad event listener whose onHidden override does nothing when the ad is hidden.
 */
package app.music.download;

import ads.AdEventListener;

public final class RefreshDownloadEvent extends AdEventListener {
    @Override
    public void onHidden() {
    }
}
