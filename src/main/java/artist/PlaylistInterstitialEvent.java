/*
 * Ad event callback for playlist interstitials; both hooks do nothing.
 */
package artist;

import ads.AdEventListener;

public final class PlaylistInterstitialEvent extends AdEventListener {

  @Override
  public final void onDisplayed() { }

  @Override
  public final void onHidden() { }
}
