/*
 * Marker listener passed to showPlayAd when a toggle leaves playback running.
 */
package app.clock;

import ads.AdEventListener;

public final class PlayPauseEvent extends AdEventListener {
}
