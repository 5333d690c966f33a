/*
 * Ad listener for the next-track play ad; it keeps its base class's behaviour.
 */
package app.ui.controls;

import ads.AdEventListener;

public final class NextTrackEvent extends AdEventListener {
}
