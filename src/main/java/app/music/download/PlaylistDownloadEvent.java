/*
 * Ad event listener whose onHidden does nothing, so hiding the ad has no effect.
 */
package app.music.download;

import ads.AdEventListener;

public final class PlaylistDownloadEvent extends AdEventListener {
   @Override
   public final void onHidden() {
   }
}
