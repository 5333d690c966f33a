/*
 * A single lazily created instance, which opens the writable database on first use and copies each
 * DAO out of one DaoSession. Write methods change a table through its DAO and then notify: data
 * listeners for stored items, playlist listeners for playlist changes, and refresh listeners when
 * play counts move. Notifications run at once when the caller is on the main thread and are posted
 * to it otherwise, so listeners always run on the main thread. Lookups by song match the pId
 * column (the Id column for played songs) against MusicData.getId().
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.data.PlaylistSongInfo;
import app.db.DaoMaster;
import app.db.DaoSession;
import app.listener.DataChangeListener;
import app.listeners.PlaylistChangeListener;
import db.LocalAudioInfo;
import dm.FavoriteMusicInfo;
import entity.MusicClickInfo;
import entity.MyLikeInfo;
import listeners.RefreshListener;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.db.genarate.CacheFileInfoDao;
import music.misery.zzyy.cube.db.genarate.DownloadInfoDao;
import music.misery.zzyy.cube.db.genarate.FaveriteMusicInfoDao;
import music.misery.zzyy.cube.db.genarate.LocalAudioInfoDao;
import music.misery.zzyy.cube.db.genarate.MusicClickInfoDao;
import music.misery.zzyy.cube.db.genarate.MyLikeInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;
import music.misery.zzyy.cube.db.genarate.SearchHistoryInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

/**
 * Opens the app's database and holds its DAOs: downloads, cache, playlists and their songs,
 * likes, played songs with their counts, search history and the changes made to the device's
 * songs. Every change it makes is told to the data listeners, playlist changes also to the
 * playlist listeners, on the main thread.
 */
public final class DownloadManager {
    /**
     * Set by getInstance on its first call.
     */
    public static DownloadManager instance;

    public final DaoSession daoSession;
    public final DownloadInfoDao downloadInfoDao;
    public final CacheFileInfoDao cacheFileInfoDao;
    public final PlaylistInfoDao playlistInfoDao;
    public final PlaylistSongInfoDao playlistSongInfoDao;
    public final LocalAudioInfoDao localAudioInfoDao;
    public final MyLikeInfoDao myLikeInfoDao;
    public final FaveriteMusicInfoDao favoriteMusicInfoDao;
    public final MusicClickInfoDao musicClickInfoDao;
    public final SearchHistoryInfoDao searchHistoryDao;

    /**
     * Copy-on-write lists let a listener add or remove itself during a notification without a
     * ConcurrentModificationException; each loop walks the list as it stood when the loop began.
     */
    public final List<DataChangeListener> listeners = new CopyOnWriteArrayList<>();
    public final List<PlaylistChangeListener> playlistListeners = new CopyOnWriteArrayList<>();
    /**
     * Only addRecord notifies these.
     */
    public final List<RefreshListener> refreshListeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so two threads calling it first cannot open the database twice; the first
     * caller's thread does the opening.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager(MyApplication.getAppContext());
        }
        return instance;
    }

    public DownloadManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context) {
        };
        // The session's DAOs are copied into final fields, so every method shares this single
        // session.
        daoSession = (DaoSession) new DaoMaster(helper.getWritableDatabase()).newSession();
        downloadInfoDao = daoSession.downloadInfoDao;
        cacheFileInfoDao = daoSession.cacheFileInfoDao;
        playlistInfoDao = daoSession.playlistInfoDao;
        playlistSongInfoDao = daoSession.playlistSongInfoDao;
        localAudioInfoDao = daoSession.localAudioInfoDao;
        myLikeInfoDao = daoSession.myLikeInfoDao;
        favoriteMusicInfoDao = daoSession.favoriteMusicInfoDao;
        musicClickInfoDao = daoSession.musicClickInfoDao;
        searchHistoryDao = daoSession.searchHistoryInfoDao;
    }

    // Data listeners

    public void addListener(DataChangeListener listener) {
        // Null and an already registered listener are ignored, so adding twice still gives one
        // callback per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyDataChanged(final Object data) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (DataChangeListener listener : listeners) {
                    listener.onDataChanged(data);
                }
            }
        });
    }

    /**
     * Only onItemRemoved is called, which is empty unless a listener overrides it;
     * deleteLocalMusic follows it with notifyDataChanged.
     */
    public void notifyItemRemoved(final Object data) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (DataChangeListener listener : listeners) {
                    listener.onItemRemoved(data);
                }
            }
        });
    }

    public void notifyPlaylistChanged() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (PlaylistChangeListener listener : playlistListeners) {
                    listener.onPlaylistChanged();
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the listeners finish before the write method returns; from another
        // thread they run later, after the method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // Downloads

    public DownloadTask getTask(MusicData music) {
        // A null song or id gives null without querying.
        if (music == null || music.getId() == null) {
            return null;
        }
        List<DownloadTask> tasks = downloadInfoDao.queryBuilder()
                .where(DownloadInfoDao.Properties.PId.eq(music.getId())).limit(1).list();
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /**
     * The finished download (status 2) of the song, or null.
     */
    public DownloadTask findDownload(MusicData music) {
        DownloadTask task = getTask(music);
        // Status 2 means done, so a waiting, downloading or failed task gives null.
        return task != null && task.status == 2 ? task : null;
    }

    public List<DownloadTask> getAllTasks() {
        // Newest row first, as ids grow with each insert.
        return downloadInfoDao.queryBuilder().orderDesc(DownloadInfoDao.Properties.Id).list();
    }

    public void insertTask(DownloadTask task) {
        downloadInfoDao.insert(task);
        notifyDataChanged(task);
    }

    public void updateTask(DownloadTask task) {
        downloadInfoDao.update(task);
        notifyDataChanged(task);
    }

    /**
     * Deletes every row for the song, and the listeners receive the song, not a task.
     */
    public void deleteDownload(MusicData music) {
        downloadInfoDao.deleteInTx(downloadInfoDao.queryBuilder()
                .where(DownloadInfoDao.Properties.PId.eq(music.getId())).list());
        notifyDataChanged(music);
    }

    // Likes

    public MyLikeInfo getCollect(MusicData music) {
        if (music == null || music.getId() == null) {
            return null;
        }
        List<MyLikeInfo> likes = myLikeInfoDao.queryBuilder()
                .where(MyLikeInfoDao.Properties.PId.eq(music.getId())).limit(1).list();
        return likes.isEmpty() ? null : likes.get(0);
    }

    public void addCollect(MusicData music) {
        // Inserts only when no like exists, but notifies in both cases; type is 0 for a device
        // song and 1 otherwise, with a publish time of 0.
        if (getCollect(music) == null) {
            myLikeInfoDao.insert(new MyLikeInfo(null, music.getId(), music.getTitle(), music.getDescription(),
                    music.getThumbnail(), 0L, music.getPlayUri(), music.getDurationTime(), isLocal(music) ? 0 : 1));
        }
        notifyDataChanged(music);
    }

    /**
     * A finished download joins the played songs that seed the guess section.
     */
    public void addFavorite(DownloadTask task) {
        // The task's columns become a song so it can go through saveFavorite with the type
        // "download".
        MusicData music = new MusicData(task.pId, task.title, task.description, task.thumbnailUrl, task.playUri);
        music.setDurationTime(task.duration);
        saveFavorite(music, "download");
        notifyDataChanged(music);
    }

    public void removeCollect(MusicData music) {
        myLikeInfoDao.deleteInTx(myLikeInfoDao.queryBuilder()
                .where(MyLikeInfoDao.Properties.PId.eq(music.getId())).list());
        notifyDataChanged(music);
    }

    /**
     * A song of the device, also when it comes from a list: its thumbnail is its file path.
     */
    private static boolean isLocal(MusicData music) {
        // A song counts as local when its thumbnail is an absolute path starting with "/".
        return music.getSourceType() == MusicData.MusicSourceType.local
                || (music.getThumbnail() != null && music.getThumbnail().startsWith("/"));
    }

    // Played and downloaded songs: the latest of each song with its list type, and the play count

    public void addRecord(MusicData music, int type) {
        if (music == null || music.getId() == null) {
            return;
        }
        // The list type is stored as text, so AlbumFragment's 3 becomes "3".
        saveFavorite(music, String.valueOf(type));

        List<MusicClickInfo> clicks = musicClickInfoDao.queryBuilder()
                .where(MusicClickInfoDao.Properties.PId.eq(music.getId())).limit(1).list();
        // A first play makes a row with count 0 that the increment turns into 1; each later play
        // reuses the stored row and adds one.
        MusicClickInfo click = clicks.isEmpty() ? new MusicClickInfo(null, music.getId(), 0L, 0) : clicks.get(0);
        click.clickTime = System.currentTimeMillis();
        click.count++;
        musicClickInfoDao.insertOrReplace(click);
        notifyDataChanged(music);
        // The play counts changed, so the screens ranking songs by them load again.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (RefreshListener listener : refreshListeners) {
                    listener.onRefresh();
                }
            }
        });
    }

    /**
     * Keeps one row per song: it updates the row found or inserts a new one, rewriting every
     * field, with publishTimestamp set to now so it holds the latest play or download time. It
     * notifies no one, which the callers do.
     */
    private void saveFavorite(MusicData music, String type) {
        List<FavoriteMusicInfo> played = favoriteMusicInfoDao.queryBuilder()
                .where(FaveriteMusicInfoDao.Properties.Id.eq(music.getId())).limit(1).list();
        FavoriteMusicInfo info = played.isEmpty() ? new FavoriteMusicInfo(null, music.getId(), null, null, null, null, null, null, null) : played.get(0);
        info.name = music.getTitle();
        info.description = music.getDescription();
        info.thumbnailUrl = music.getThumbnail();
        info.publishTimestamp = System.currentTimeMillis();
        info.playUri = music.getPlayUri();
        info.duration = music.getDurationTime();
        info.type = type;
        favoriteMusicInfoDao.insertOrReplace(info);
    }

    // Playlists

    public Long insertPlaylist(PlaylistInfo playlist) {
        // The DAO's insert returns the new row id, which is handed back so the caller can add
        // songs to the playlist.
        long id = playlistInfoDao.insert(playlist);
        notifyPlaylistChanged();
        return id;
    }

    public void updatePlaylist(PlaylistInfo playlist) {
        playlistInfoDao.update(playlist);
        notifyPlaylistChanged();
    }

    /**
     * No notification is sent, so the caller must notify after its own changes.
     */
    public void removePlaylistSongs(Long playlistId) {
        playlistSongInfoDao.deleteInTx(playlistSongInfoDao.queryBuilder()
                .where(PlaylistSongInfoDao.Properties.PlaylistId.eq(playlistId)).list());
    }

    /**
     * Adds the song once; the song's cover becomes the playlist's.
     */
    public void addToPlaylist(MusicData music, Long playlistId) {
        // The two where clauses both apply, so only this song in this playlist is matched.
        List<PlaylistSongInfo> existing = playlistSongInfoDao.queryBuilder()
                .where(PlaylistSongInfoDao.Properties.PlaylistId.eq(playlistId))
                .where(PlaylistSongInfoDao.Properties.PId.eq(music.getId())).limit(1).list();
        if (existing.isEmpty()) {
            playlistSongInfoDao.insert(new PlaylistSongInfo(null, music.getId(), music.getTitle(), music.getDescription(),
                    music.getThumbnail(), 0L, music.getPlayUri(), playlistId, music.getDurationTime(), isLocal(music) ? 0 : 1));
        }
        // Runs even when the song was already there, so re-adding a song still moves the cover and
        // updateTime.
        PlaylistInfo playlist = playlistInfoDao.load(playlistId);
        if (playlist != null) {
            playlist.coverUrl = music.getThumbnail();
            playlist.updateTime = System.currentTimeMillis();
            playlistInfoDao.update(playlist);
        }
        notifyPlaylistChanged();
    }

    public void removeSongFromPlaylist(PlaylistData playlist, MusicData music) {
        playlistSongInfoDao.deleteInTx(playlistSongInfoDao.queryBuilder()
                .where(PlaylistSongInfoDao.Properties.PlaylistId.eq(playlist.id))
                .where(PlaylistSongInfoDao.Properties.PId.eq(music.getId())).list());
        // Both kinds of listener hear of it, as the playlist and the song's rows may both show the
        // change.
        notifyPlaylistChanged();
        notifyDataChanged(music);
    }

    // Songs of the device

    /**
     * Hides the song from the app's lists; the file stays on the device.
     */
    public void deleteLocalMusic(MusicData music) {
        // Loaded by the song id as key; a song never seen before gets a new row with the title it
        // has now.
        LocalAudioInfo info = localAudioInfoDao.load(music.getId());
        if (info == null) {
            info = new LocalAudioInfo(music.getId(), music.getTitle(), true);
        }
        // Also needed for a row that already existed with hidden unset.
        info.hidden = true;
        localAudioInfoDao.insertOrReplace(info);
        notifyItemRemoved(music);
        notifyDataChanged(music);
    }
}
