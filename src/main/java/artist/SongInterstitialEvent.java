/*
 * Ad event callback for section playback from row clicks; hooks empty.
 */
package artist;

import ads.AdEventListener;

public final class SongInterstitialEvent extends AdEventListener {

  @Override
  public final void onDisplayed() { }

  @Override
  public final void onHidden() { }
}
