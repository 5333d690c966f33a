/*
 * Marker listener passed to showPlayAd after an artist item is played. It adds no behaviour.
 */
package app.clock;

import ads.AdEventListener;

public final class ArtistPlayedEvent extends AdEventListener {
}
