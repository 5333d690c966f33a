/*
 * Ad listener for the play ad shown when a tap starts playback; it keeps its base class's
 * behaviour.
 */
package app.ui.controls;

import ads.AdEventListener;

public final class PlayPauseEvent extends AdEventListener {
}
