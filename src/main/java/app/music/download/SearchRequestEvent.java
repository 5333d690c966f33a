/*
 * Ad event listener with an empty onHidden, passed to showDownloadAd by DownloadItemHolderA.
 */
package app.music.download;

import ads.AdEventListener;

public final class SearchRequestEvent extends AdEventListener {

    @Override
    public void onHidden() {

    }
}
