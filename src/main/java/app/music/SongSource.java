/*
 * Groups the device's songs into sets for one clock-mode tab, or returns them ungrouped for the
 * songs tab. The songs are queried on each call and folded into a LinkedHashMap keyed by album id,
 * description or folder path, so sets keep the order in which their first song was met. Only the
 * albums tab runs a second MediaStore query, albumNames(), because its titles come from a map of
 * album id to album name rather than from the song data.
 */
package app.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.dialog.LocalMusicQuery;
import music.misery.zzyy.base.entity.LocalMusicSet;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * The device's songs for one tab of clock mode: kind 0 the songs, 1 the albums, 2 the artists,
 * 3 the folders. A set's id is its album id (the artist's first album) or its folder, and its
 * thumbnail field holds the line shown under its title.
 */
public final class SongSource implements Callable<List> {
    /**
     * Any value other than 0, 1 or 2 falls through to the folder grouping.
     */
    public final int kind;
    public final Context context;

    public SongSource(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final List call() {
        List<MusicData> songs = LocalMusicQuery.queryLocalMusic(context, null);
        if (kind == 0) {
            return songs;
        }
        // Null for the other kinds; only the kind 1 branch reads it.
        Map<Long, String> albums = kind == 1 ? albumNames() : null;
        LinkedHashMap<String, LocalMusicSet> sets = new LinkedHashMap<>();
        for (MusicData song : songs) {
            String key;
            String title;
            String subtitle = null;
            if (kind == 1) {
                key = String.valueOf(song.getAlbumId());
                // An album id missing from the map gives the set a null title.
                title = albums.get(song.getAlbumId());
                // Only the first song's description is kept, because the subtitle is stored only
                // when the set is created.
                subtitle = song.getDescription();
            } else if (kind == 2) {
                key = song.getDescription();
                title = key;
            } else {
                // Prefers the MediaStore relative path, otherwise the parent of the play path. For
                // example, "Music/Rock/" gives the title "Rock", and "/sdcard/Music/a.mp3" gives
                // key "/sdcard/Music" with title "Music".
                key = song.getRelativePath() != null ? song.getRelativePath() : new File(song.getPlayUri()).getParent();
                title = new File(key).getName();
                subtitle = key;
            }
            LocalMusicSet set = sets.get(key);
            if (set == null) {
                set = new LocalMusicSet();
                // Artist sets take the album id of the song that opened the set, while album and
                // folder sets reuse the key.
                set.id = kind == 2 ? String.valueOf(song.getAlbumId()) : key;
                set.title = title;
                set.thumbnail = subtitle;
                set.musics = new ArrayList<>();
                sets.put(key, set);
            }
            set.musics.add(song);
        }
        // Sets come back in first-seen order, and an empty song list gives an empty list.
        return new ArrayList<>(sets.values());
    }

    /**
     * Maps each album id in MediaStore to its name; tracks sharing an album just overwrite the
     * same entry. A null cursor gives an empty map, and the cursor is closed even if reading
     * throws.
     */
    private Map<Long, String> albumNames() {
        Map<Long, String> names = new HashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM}, null, null, null);
        if (cursor != null) {
            try {
                int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int nameColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                while (cursor.moveToNext()) {
                    names.put(cursor.getLong(idColumn), cursor.getString(nameColumn));
                }
            } finally {
                cursor.close();
            }
        }
        return names;
    }
}
