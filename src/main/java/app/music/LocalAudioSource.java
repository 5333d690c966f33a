/*
 * Supplies the device's song list as a Callable, so the MediaStore query runs only when a caller
 * invokes call().
 */
package app.music;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

import app.dialog.LocalMusicQuery;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * The device's songs, as LocalMusicQuery reads them from MediaStore.
 */
public final class LocalAudioSource implements Callable<List<MusicData>> {
    public final Context context;

    public LocalAudioSource(Context context) {
        this.context = context;
    }

    @Override
    public final List<MusicData> call() {
        // Nothing is cached here, so each call() repeats the query and reflects the current device
        // library.
        return LocalMusicQuery.queryLocalMusic(context, null);
    }
}
