package app.playlist;

import ads.AdEventListener;

/**
 * Ad callback for a track tapped in a playlist. The track already plays, so the ad's events
 * trigger nothing.
 */
public final class PlayItemEvent extends AdEventListener {
}
