/*
 * Empty AdEventListener subclass passed to showPlayAd by the next-track click handler.
 */
package app.clock;

import ads.AdEventListener;

public final class ClearEvent extends AdEventListener {
}
