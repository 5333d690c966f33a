/*
 * Empty AdEventListener subclass passed with the play ad after a track row is tapped.
 */
package app.clock;

import ads.AdEventListener;

public final class ContentChangedEvent extends AdEventListener {
}
