/*
 * Empty AdEventListener subclass passed with the play ad after playback is resumed.
 */
package app.clock;

import ads.AdEventListener;

public final class ToggleEvent extends AdEventListener {
}
