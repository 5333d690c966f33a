package app.listeners;

/**
 * Told when a playlist is created, renamed, filled or deleted.
 */
public interface PlaylistChangeListener {
    void onPlaylistChanged();
}
