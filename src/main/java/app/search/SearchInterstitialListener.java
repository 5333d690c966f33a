/*
 * Interstitial ad listener for doSearch whose cancel and hide callbacks do nothing.
 */
package app.search;

import ads.AdEventListener;

public final class SearchInterstitialListener extends AdEventListener {
   @Override
   public final void onCancelled() {
   }

   @Override
   public final void onHidden() {
   }
}
