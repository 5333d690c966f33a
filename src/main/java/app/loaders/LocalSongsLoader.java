package app.loaders;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

import app.dialog.LocalMusicQuery;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * The device's songs, offered when songs are added to a playlist. kind is the callers' variant
 * tag; every caller passes 0.
 */
public final class LocalSongsLoader implements Callable<List<MusicData>> {
    public final Context context;
    public final int kind;

    public LocalSongsLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final List<MusicData> call() {
        return LocalMusicQuery.queryLocalMusic(context, null);
    }
}
