package app.loaders;

import java.util.List;
import java.util.concurrent.Callable;

import app.music.PlaylistSongSource;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;

/**
 * The songs of a created playlist, offered when songs are added to another. kind is the callers'
 * variant tag; every caller passes 0.
 */
public final class PlaylistSongsLoader implements Callable<List<MusicData>> {
    public final PlaylistData playlist;
    public final int kind;

    public PlaylistSongsLoader(PlaylistData playlist, int kind) {
        this.playlist = playlist;
        this.kind = kind;
    }

    @Override
    public final List<MusicData> call() {
        return new PlaylistSongSource(playlist).call();
    }
}
