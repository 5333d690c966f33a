/*
 * Checks SongSource's four kinds against MediaStore rows served by FakeAudioStore: kind 0 lists
 * songs, 1 albums, 2 artists and 3 folders. setUp installs six rows and hides song 6 through
 * DownloadManager, so only the filters and the hidden flag decide what each tab sees.
 */
package app.music;

import static org.junit.Assert.assertEquals;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.download.DownloadManager;
import music.misery.zzyy.base.entity.LocalMusicSet;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * The device's songs read from MediaStore for clock mode's tabs: the filters, the user's own
 * titles and hidden songs, and the album, artist and folder sets.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSongsTest {
    @Before
    public void setUp() {
        // A fresh manager is built for this test before song 6 is hidden. The row values follow
        // FakeAudioStore's column order: id, title, artist, album, album_id, size, duration, path,
        // relative path. Rows 4 and 5 differ from the rest only by an empty artist and by a
        // duration of 30000.
        DownloadManager.instance = null;
        // Six rows, two of which the filters drop.
        FakeAudioStore.install(
                new Object[]{1, "One", "Ann", "Alpha", 10, 300000, 200000, "/m/Music/x/1.mp3", "Music/x/"},
                new Object[]{2, "Two", "Ann", "Beta", 11, 300000, 200000, "/m/Music/y/2.mp3", "Music/y/"},
                new Object[]{3, "Three", "Bob", "Alpha", 10, 300000, 200000, "/m/Music/x/3.mp3", "Music/x/"},
                new Object[]{4, "Four", "", "Alpha", 10, 300000, 200000, "/m/Music/x/4.mp3", "Music/x/"},
                new Object[]{5, "Five", "Bob", "Alpha", 10, 300000, 30000, "/m/Music/x/5.mp3", "Music/x/"},
                new Object[]{6, "Six", "Bob", "Beta", 11, 300000, 200000, "/m/Music/y/6.mp3", "Music/y/"});
        // Hiding id 6 goes through the manager's local audio table, and every tab is expected to
        // skip that song.
        MusicData six = new MusicData("6", "Six", "Bob", "", "");
        DownloadManager.getInstance().deleteLocalMusic(six);
    }

    @Test
    public void tabsListTheDeviceSongsBySongAlbumArtistAndFolder() throws Exception {
        // Kind 0 returns three songs, the six rows less the hidden one and the two filtered, each
        // typed as a local source.
        List songs = new SongSource(0, RuntimeEnvironment.getApplication()).call();
        assertEquals(3, songs.size());
        assertEquals(MusicData.MusicSourceType.local, ((MusicData) songs.get(0)).getSourceType());

        // Of songs 1 to 3, Alpha (album_id 10) holds 1 and 3, and Beta holds 2. That gives two
        // albums, with Alpha first and its id taken from album_id.
        List<LocalMusicSet> albums = new SongSource(1, RuntimeEnvironment.getApplication()).call();
        assertEquals(2, albums.size());
        assertEquals("Alpha", albums.get(0).title);
        assertEquals("10", albums.get(0).id);
        assertEquals(2, albums.get(0).musics.size());

        List<LocalMusicSet> artists = new SongSource(2, RuntimeEnvironment.getApplication()).call();
        assertEquals(2, artists.size());
        // Ann holds songs 1 and 2 and Bob holds 3, so Ann's set comes first with two songs.
        assertEquals("Ann", artists.get(0).title);
        assertEquals(2, artists.get(0).musics.size());

        List<LocalMusicSet> folders = new SongSource(3, RuntimeEnvironment.getApplication()).call();
        assertEquals(2, folders.size());
        // Folder sets are titled by the last folder of relative_path, so x comes from "Music/x/".
        assertEquals("x", folders.get(0).title);
    }
}
