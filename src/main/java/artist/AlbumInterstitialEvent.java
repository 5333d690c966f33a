/*
 * Ad event callback for album interstitials; both hooks do nothing.
 */
package artist;

import ads.AdEventListener;

public final class AlbumInterstitialEvent extends AdEventListener {
  @Override
  public final void onDisplayed() { }

  @Override
  public final void onHidden() { }
}
