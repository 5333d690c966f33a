/*
 * Checks BackgroundTask.recommendTask against the preference sp_push_recommond_mode: mode 0 draws
 * on finished downloads, 1 on local playlist songs, 2 on liked songs, and 3 yields null. The test
 * fills every source once and then switches the mode between calls, so the same stored rows serve
 * every mode.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.PlaylistInfo;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * BackgroundTask kind 1 picks the recommended track from the source the preference names.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTaskTest {
    private DownloadManager manager;

    @Before
    public void setUp() {
        DownloadManager.instance = null;
        manager = DownloadManager.getInstance();
    }

    private static void mode(int mode) {
        // commit writes synchronously, so the next call to the task reads the new mode.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("sp_push_recommond_mode", mode).commit();
    }

    @Test
    public void picksFromTheSourceThePreferenceNames() throws Exception {
        mode(0);
        // With the store still empty, mode 0 has nothing to pick and returns null.
        assertNull(BackgroundTask.recommendTask.call());

        manager.insertTask(new DownloadTask(null, 0L, "queued", "q", "", "", 0L, "", "", 0L, 0L, 0, "", 0L, 0));
        // The queued row (status 0, no path) is expected to be passed over in favour of the
        // finished one (status 2, /d.mp3, progress 100).
        manager.insertTask(new DownloadTask(null, 0L, "done", "d", "", "", 0L, "/d.mp3", "", 10L, 0L, 2, "", 10L, 100));
        Long playlist = manager.insertPlaylist(new PlaylistInfo(null, "mix", "", 2, "", false, 0L));
        manager.addToPlaylist(new MusicData("listed", "l", "", "", ""), playlist);
        manager.addCollect(new MusicData("liked", "k", "", "", ""));

        MusicData offline = (MusicData) BackgroundTask.recommendTask.call();
        assertEquals("done", offline.getId());
        assertEquals(MusicData.MusicSourceType.offline, offline.getSourceType());
        mode(1);
        MusicData listed = (MusicData) BackgroundTask.recommendTask.call();
        assertEquals("listed", listed.getId());
        // The picked song carries the id of the local playlist it came from.
        assertEquals(playlist.longValue(), listed.getLocalPlaylistId());
        mode(2);
        assertEquals("liked", ((MusicData) BackgroundTask.recommendTask.call()).getId());
        mode(3);
        // Mode 3 yields null even though every source now has a row.
        assertNull(BackgroundTask.recommendTask.call());
    }
}
