/*
 * Ad event listener with an empty onHidden, passed to showDownloadAd by DownloadItemHolderC.
 */
package app.music.download;

import ads.AdEventListener;

public final class ArtistRequestEvent extends AdEventListener {

    @Override
    public void onHidden() {

    }
}
