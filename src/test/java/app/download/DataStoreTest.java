/*
 * Exercises DownloadManager's DAOs and source classes against Robolectric's SQLite: playlists,
 * likes, hidden device songs, search history, download and cache rows, and play records. Each test
 * gets a fresh manager from setUp, and two listeners are attached to it: one collects general
 * change events into changes, the other counts playlist notifications in playlistChanges. Several
 * tests end by checking those counts, so adding or dropping a notifying call in the manager shifts
 * them. Rows are built with song(), which derives the title, artist and cover from the id.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.db.SearchHistoryInfo;
import app.music.LikeSource;
import app.music.OfflineSource;
import app.music.PlaylistSongSource;
import database.CacheEntity;
import dm.FavoriteMusicInfo;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.CacheFileInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.db.genarate.SearchHistoryInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

/**
 * The app's store on Robolectric's SQLite, through DownloadManager as the screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    private DownloadManager manager;
    /**
     * Every general change event is appended here, so a test can assert how many arrived over its
     * steps.
     */
    private final List<Object> changes = new ArrayList<>();
    private int playlistChanges;

    @Before
    public void setUp() {
        // Clearing the static instance makes getInstance build a new manager, so listeners and
        // DAOs held by an earlier test are not reused.
        DownloadManager.instance = null;
        manager = DownloadManager.getInstance();
        manager.addListener(changes::add);
        manager.playlistListeners.add(() -> playlistChanges++);
    }

    private static MusicData song(String id) {
        MusicData music = new MusicData(id, "title " + id, "artist " + id, "https://img/" + id, "");
        music.setSourceType(MusicData.MusicSourceType.search);
        return music;
    }

    @Test
    public void playlistIsCreatedRenamedFilledEmptiedAndDeleted() throws Exception {
        // The id returned by insertPlaylist must match the stored row's id, which is looked up by
        // the name.
        Long id = manager.insertPlaylist(new PlaylistInfo(null, "Road", "", 2, "", false, 1L));
        PlaylistInfo info = manager.playlistInfoDao.queryBuilder().where(PlaylistInfoDao.Properties.Name.eq("Road")).unique();
        assertEquals(id, info.id);

        info.name = "Trip";
        info.edited = true;
        manager.updatePlaylist(info);
        PlaylistData playlist = new PlaylistData(id, "", "Trip", "", 4);
        manager.addToPlaylist(song("a"), id);
        manager.addToPlaylist(song("b"), id);
        // Adding a a second time is expected to leave two songs, a then b, in the order they were
        // first added.
        manager.addToPlaylist(song("a"), id);
        List<MusicData> songs = new PlaylistSongSource(playlist).call();
        assertEquals(2, songs.size());
        assertEquals("a", songs.get(0).getId());
        assertEquals("b", songs.get(1).getId());
        PlaylistInfo stored = manager.playlistInfoDao.load(id);
        assertEquals("Trip", stored.name);
        assertTrue(stored.edited);
        // The cover is expected to come from the first song added, a, not from b.
        assertEquals("https://img/a", stored.coverUrl);

        manager.removeSongFromPlaylist(playlist, songs.get(0));
        manager.removeSongFromPlaylist(playlist, songs.get(1));
        assertTrue(new PlaylistSongSource(playlist).call().isEmpty());

        manager.addToPlaylist(song("c"), id);
        // The playlist row and its song rows are removed by two separate calls. Afterwards neither
        // the playlist nor any song row may remain.
        manager.playlistInfoDao.delete(stored);
        manager.removePlaylistSongs(id);
        assertNull(manager.playlistInfoDao.load(id));
        assertEquals(0, manager.playlistSongInfoDao.count());
        // Eight playlist notifications are expected over all the steps above. Changing which
        // manager calls notify changes this count.
        assertEquals(8, playlistChanges);
    }

    @Test
    public void songIsLikedAndUnliked() {
        MusicData music = song("x");
        // No like exists before addCollect, so getCollect starts out null.
        assertNull(manager.getCollect(music));
        manager.addCollect(music);
        manager.addCollect(music);
        // Liking twice must still leave one liked row. A fresh MusicData with the same id finds
        // it, so the lookup goes by id, not by object.
        assertNotNull(manager.getCollect(song("x")));
        List<MusicData> liked = LikeSource.INSTANCE.call();
        assertEquals(1, liked.size());
        assertEquals("title x", liked.get(0).getTitle());
        assertTrue(liked.get(0).isCollect());

        manager.removeCollect(music);
        assertNull(manager.getCollect(music));
        assertTrue(LikeSource.INSTANCE.call().isEmpty());
        // Three change events are expected across the two likes and the unlike.
        assertEquals(3, changes.size());
    }

    @Test
    public void hiddenSongOfTheDeviceLeavesTheLikedList() {
        // Id 17 with the local source type is a device song. Deleting it is expected to set hidden
        // on its local audio row rather than remove the row, and LikeSource then drops it.
        MusicData local = song("17");
        local.setSourceType(MusicData.MusicSourceType.local);
        manager.addCollect(local);
        manager.addCollect(song("y"));
        manager.deleteLocalMusic(local);
        assertTrue(manager.localAudioInfoDao.load("17").hidden);
        List<MusicData> liked = LikeSource.INSTANCE.call();
        assertEquals(1, liked.size());
        assertEquals("y", liked.get(0).getId());
    }

    @Test
    public void searchHistoryIsSavedListedAndCleared() {
        manager.searchHistoryDao.insertOrReplace(new SearchHistoryInfo(null, "jazz"));
        manager.searchHistoryDao.insertOrReplace(new SearchHistoryInfo(null, "blues"));
        // Saving jazz again is expected to keep two rows, with jazz at the highest id, so it comes
        // first in descending id order.
        manager.searchHistoryDao.insertOrReplace(new SearchHistoryInfo(null, "jazz"));
        List<SearchHistoryInfo> history = manager.searchHistoryDao.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.Id).list();
        assertEquals(2, history.size());
        assertEquals("jazz", history.get(0).query);
        manager.searchHistoryDao.deleteAll();
        assertEquals(0, manager.searchHistoryDao.count());
    }

    @Test
    public void downloadAndCacheRowsAreWrittenAndReadBack() {
        MusicData music = song("d");
        // Status 0 and an empty play path make this a queued task, so findDownload returns null
        // until the row is updated.
        manager.insertTask(new DownloadTask(null, 0L, "d", "title d", "artist d", "https://img/d", 0L, "",
                "3:20", 0L, 5L, 0, "", 0L, 0));
        assertNull(manager.findDownload(music));
        DownloadTask task = manager.getTask(music);
        // Status 2, a play path and a size mark the task finished. findDownload then returns it,
        // and OfflineSource lists it with size 4096 and as downloaded.
        task.status = 2;
        task.playUri = "/music/d.mp3";
        task.size = 4096L;
        manager.updateTask(task);
        assertEquals("/music/d.mp3", manager.findDownload(music).playUri);
        List<MusicData> offline = new OfflineSource().call();
        assertEquals(1, offline.size());
        assertEquals(4096L, offline.get(0).getSize());
        assertTrue(offline.get(0).isDownloaded());
        manager.deleteDownload(music);
        assertNull(manager.getTask(music));
        // Three change events are expected across the insert, the update and the delete.
        assertEquals(3, changes.size());

        // Cache rows go straight through the DAO. The second query also filters on status 2, so it
        // can only find the row after the update.
        manager.cacheFileInfoDao.save(new CacheEntity(null, 0L, "c", "t", "a", "i", 0L, "https://audio/c", "1:00", 0L, 0L, 0));
        CacheEntity cache = manager.cacheFileInfoDao.queryBuilder().where(CacheFileInfoDao.Properties.PId.eq("c")).unique();
        cache.status = 2;
        cache.size = 1000L;
        manager.cacheFileInfoDao.update(cache);
        CacheEntity done = manager.cacheFileInfoDao.queryBuilder().where(CacheFileInfoDao.Properties.PId.eq("c"))
                .where(CacheFileInfoDao.Properties.Status.eq(2)).unique();
        assertEquals(Long.valueOf(1000L), done.size);
    }

    @Test
    public void playsAndDownloadsAreRecordedOncePerSong() {
        // A one-element array lets the lambda count refresh callbacks.
        int[] refreshes = {0};
        manager.refreshListeners.add(() -> refreshes[0]++);
        // Recording p twice, with type 2 and then type 3, is expected to keep one record with the
        // latest type and a click count of 2, and to refresh listeners on each call.
        manager.addRecord(song("p"), 2);
        manager.addRecord(song("p"), 3);
        FavoriteMusicInfo played = manager.favoriteMusicInfoDao.queryBuilder().unique();
        assertEquals("p", played.id);
        assertEquals("3", played.type);
        assertEquals(2, manager.musicClickInfoDao.queryBuilder().unique().count);
        assertEquals(2, refreshes[0]);

        // addFavorite takes a finished download task and adds a second play record for q without
        // liking it. Three change events are expected over the whole test.
        manager.addFavorite(new DownloadTask(null, 0L, "q", "title q", "", "", 0L, "/q.mp3", "", 1L, 0L, 2, "", 1L, 100));
        assertEquals(2, manager.favoriteMusicInfoDao.count());
        assertNull(manager.getCollect(song("q")));
        assertEquals(3, changes.size());
    }
}
