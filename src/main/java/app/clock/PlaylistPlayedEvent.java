/*
 * Marker listener passed to showPlayAd after a track is played from an artist's song list. It adds
 * no behaviour.
 */
package app.clock;

import ads.AdEventListener;

public final class PlaylistPlayedEvent extends AdEventListener {
}
