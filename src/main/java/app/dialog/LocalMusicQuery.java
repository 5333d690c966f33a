/*
 * Reads audio rows from the device's shared media store and turns them into MusicData for local
 * playback. queryLocalMusic scans the rows that match a caller-given selection. It drops tracks
 * that are too short, too small or have no artist, applies per-track title overrides and hidden
 * flags from the LocalAudioInfo table, and returns the rest. refreshMusicData re-reads one row and
 * updates an existing item's id and album id in place.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import db.LocalAudioInfo;
import media.MediaType;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.LocalAudioInfoDao;
import util.StringUtils;

public final class LocalMusicQuery {

    /**
     * Range lint is suppressed because getColumnIndex may return -1, and the columns read here are
     * taken as present. A null selection matches all external audio rows, ordered by descending
     * _ID.
     */
    @SuppressLint("Range")
    public static List<MusicData> queryLocalMusic(Context context, String selection) {
        List<MusicData> localList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                selection,
                null,
                MediaStore.Audio.Media._ID + " desc");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        MusicData music = new MusicData();

                        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        // 过滤空白处
                        if (StringUtils.isEmpty(artist)) {
                            // A continue inside a do-while still evaluates moveToNext(), so each
                            // skipped row advances the cursor.
                            continue;
                        }
                        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                        // 过滤小于100K的文件
                        if (size <= 1024 * 100) {
                            // The limit is 1024 * 100 = 102400 bytes, and a file of exactly that
                            // size is dropped too.
                            continue;
                        }
                        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                        // 过滤小于1分钟的
                        if (duration <= 1000 * 60) {
                            // Duration is in milliseconds, and 60000 or less is dropped, so a
                            // track of exactly one minute is excluded.
                            continue;
                        }

                        // 如果有自定义歌名,就读取自定义
                        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        music.setId(id);
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        music.setTitle(title);
                        // One database lookup runs for each row that passed the filters, matched
                        // on the media-store id.
                        LocalAudioInfo localAudioInfo = DownloadManager.getInstance().localAudioInfoDao.queryBuilder().where(LocalAudioInfoDao.Properties.Id.eq(id)).unique();
                        if (localAudioInfo != null) {
                            music.setTitle(localAudioInfo.title);
                            // 隐藏的不进入.
                            if (localAudioInfo.hidden) {
                                // The title override has already been applied, but a hidden row is
                                // skipped entirely.
                                continue;
                            }
                        }

                        long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        music.setAlbumId(album_id);

                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        try {
                            // This is caught on its own, so a failure here leaves only the
                            // relative path unset and the row is still added.
                            String relativePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.RELATIVE_PATH));
                            music.setRelativePath(relativePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        music.setPlayUri(path);
                        music.setSize(size);
                        // Stored as a decimal string of milliseconds, e.g. 215000 becomes
                        // "215000".
                        music.setDurationTime(String.valueOf(duration));
                        // The file path serves as both the play URI and the thumbnail source.
                        music.setThumbnail(path);
                        music.setDescription(artist);
                        music.setDataType(MediaType.audio);
                        music.setSourceType(MusicData.MusicSourceType.local);

                        localList.add(music);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Any other failure ends the scan, but the rows collected so far are still
                // returned.
                Log.e("devtag", e.getMessage(), e);
            } finally {
                cursor.close();
            }
        }
        // The list is empty when the query returns null or no row passes the filters.
        return localList;
    }

    /**
     * Matches the row whose _ID equals data's id and reads only the first result; if no row
     * exists, data is left unchanged. The same instance is returned, not a copy.
     */
    @SuppressLint("Range")
    public static MusicData refreshMusicData(Context context, MusicData data) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Audio.Media._ID + "=" + data.getId(),
                null,
                MediaStore.Audio.Media.DATE_MODIFIED);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    data.setId(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                    data.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
                }
            } catch (Exception e) {
                Log.e("devtag", e.getMessage(), e);
            } finally {
                cursor.close();
            }
        }
        return data;
    }

}
