/*
 * Ad event callback for play-all; both hooks do nothing.
 */
package artist;

import ads.AdEventListener;

public final class PlayAllEvent extends AdEventListener {
  @Override
  public final void onDisplayed() { }

  @Override
  public final void onHidden() { }
}
