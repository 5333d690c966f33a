/*
 * Marker listener passed to showPlayAd after skipping to the next track. It adds no behaviour.
 */
package app.clock;

import ads.AdEventListener;

public final class NextEvent extends AdEventListener {
}
