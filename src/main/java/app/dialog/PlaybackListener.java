/*
 * Callback base with empty default bodies, so subclasses override only the playback events they
 * handle.
 */
package app.dialog;

public abstract class PlaybackListener {

    public void onPlaylistChanged() {
    }

    public void onCurrentChanged() {
    }

    public void onPlayingChanged(boolean playing) {
    }

    public void onProgress(int currentPosition, long millisUntilFinished, long duration) {
    }

}
