package app.loaders;

import java.util.List;
import java.util.concurrent.Callable;

import app.music.LikeSource;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * The liked songs, offered when songs are added to a playlist.
 */
public final class FavoriteSongsLoader implements Callable<List<MusicData>> {
    public static final FavoriteSongsLoader INSTANCE = new FavoriteSongsLoader();

    @Override
    public final List<MusicData> call() {
        return LikeSource.INSTANCE.call();
    }
}
