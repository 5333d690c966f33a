/*
 * Ad listener passed when a download starts; hiding the ad does nothing.
 */
package app.ui.controls;

import ads.AdEventListener;

public final class DownloadStartedEvent extends AdEventListener {

    @Override
    public void onHidden() {
    }
}
