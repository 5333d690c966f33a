/*
 * Ad event listener with an empty onHidden, passed to showDownloadAd by DownloadItemHolderB.
 */
package app.music.download;

import ads.AdEventListener;

public final class ArtistRequestEventB extends AdEventListener {

    @Override
    public void onHidden() {

    }
}
