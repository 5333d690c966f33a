/*
 * Ad event callback for single-track plays from artist rows; hooks empty.
 */
package artist;

import ads.AdEventListener;

public final class ArtistInterstitialEvent extends AdEventListener {

  @Override
  public final void onDisplayed() { }

  @Override
  public final void onHidden() { }
}
