package app.music.download;

import ads.AdEventListener;

/**
 * Ad callback for a download started from a playlist row; hiding the ad triggers nothing.
 */
public final class PlaylistRefreshEvent extends AdEventListener {
}
