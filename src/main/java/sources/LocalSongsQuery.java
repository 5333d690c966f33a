package sources;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

import app.dialog.LocalMusicQuery;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * The device's songs, which the library counts. kind is the callers' variant tag; every caller
 * passes 0.
 */
public final class LocalSongsQuery implements Callable<List<MusicData>> {
    public final Context context;
    public final int kind;

    public LocalSongsQuery(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final List<MusicData> call() {
        return LocalMusicQuery.queryLocalMusic(context, null);
    }
}
