/*
 * Opens MainActivity against the stub server, takes its first fragment as the home screen, and
 * taps rows through the section adapters the home adapter returns. One test saves a playlist and
 * builds the library section with FeedSource. It expects the tap to open a PlaylistFragment for
 * that playlist listing its track. The other test expects a tapped video row to be appended to
 * PlayManager's queue with radio mode left off.
 */
package music.misery.zzyy.cube.ui.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.music.adapter.MusicResultAdapter;
import app.playlist.PlaylistFragment;
import media.MediaType;
import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.keep.MusicData;
import server.StubServer;

/** Taps on the home screen's rows, dispatched by the row's kind as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomeClickDispatchTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The test assumes HomeFragment is the first fragment once setup and settling finish.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private static void settle() {
        // Ten steps of 500 ms move the looper clock on by five seconds, running anything posted or
        // delayed up to then.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static MusicData track(String id, MediaType type) {
        MusicData music = new MusicData(id, "title " + id, "artist", "", "");
        // The data type decides how a tapped row is dispatched, so each test sets it to audio or
        // video.
        music.setDataType(type);
        return music;
    }

    @Test
    public void aCreatedPlaylistInTheHomeLibraryOpensAsThatPlaylist() throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        // insertPlaylist returns the new playlist's id, which the opened page must carry.
        Long id = manager.insertPlaylist(new PlaylistInfo(null, "Road", "", 2, "", false, 1L));
        manager.addToPlaylist(track("stubTrack001", MediaType.audio), id);
        // The library section is built directly with call(), and the tap at position 0 is expected
        // to hit the playlist just created.
        YoutubeMusicData library = new FeedSource(RuntimeEnvironment.getApplication(), 1).call();
        home.adapter.getSectionAdapter(library).itemClickListener.onItemClicked(0);
        settle();
        PlaylistFragment page = (PlaylistFragment) main.getSupportFragmentManager().findFragmentByTag("playlist_sub_fragment_tag");
        assertEquals(4, page.playlist.sourceType);
        assertEquals(id, page.playlist.id);
        // Songs arrive asynchronously: up to 50 waits of 100 ms, five seconds in all, until the
        // adapter has a row.
        for (int i = 0; i < 50 && page.songAdapter.getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("stubTrack001", ((MusicData) page.songAdapter.getItem(0)).getId());
    }

    @Test
    public void aHomeVideoJoinsTheQueueInsteadOfStartingARadio() {
        PlayManager player = PlayManager.getInstance();
        // The queue is set directly to one audio track at index 0, so an append makes the size 2
        // with the video at index 1.
        player.playlist = new ArrayList<>(Arrays.asList(track("stubTrack002", MediaType.audio)));
        player.currentIndex = 0;
        YoutubeMusicData section = new YoutubeMusicData();
        section.musics = new ArrayList<>(Arrays.asList(track("stubTrack003", MediaType.video)));
        MusicResultAdapter rows = home.adapter.getSectionAdapter(section);
        rows.itemClickListener.onItemClicked(0);
        settle();
        assertFalse(player.radioMode);
        assertEquals(2, player.playlist.size());
        assertEquals("stubTrack003", player.playlist.get(1).getId());
    }
}
