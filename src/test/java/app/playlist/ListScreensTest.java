/*
 * Drives MainActivity's list screens end to end under Robolectric, with StubServer answering their
 * requests. It covers the artist, album and playlist pages, playback into the player and play bar,
 * the song menu, the playlist's own menu, the library row and the add-songs screens. Screens load
 * on IO threads and report back on the main looper, so tests find fragments by tag and poll with
 * waitFor, which alternates looper time with short real sleeps. Dialogs are fetched through
 * latestDialog, which idles first. PlayManager's singleton is reset around each test and its
 * player released.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import album.AlbumFragment;
import app.dialog.MusicDialogs;
import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.PlaylistInfo;
import app.music.LikeSource;
import app.ui.controls.PlayControlFragment;
import artist.ArtistFragment;
import artist.SongListFragment;
import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.base.entity.AlbumData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.zzyy.cube.ui.ui.library.LibraryFragment;
import musica.total.tube.snap.amerigo.com.R;
import server.StubServer;

/**
 * The online lists as MainActivity pushes them, fed by the stand-in server: the artist, album and
 * playlist pages, playing from a playlist into the player and play bar, and the song menu (like,
 * add to a new playlist, download) with the playlist's own rename and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity, so requests made while screens open can reach
        // it.
        StubServer.start();
        // Dropping the singleton makes getInstance build a PlayManager for this test's activity.
        PlayManager.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // The player is released before the singleton is dropped, so playback from one test does
        // not carry into the next.
        PlayManager.getInstance().getPlayer().release();
        PlayManager.instance = null;
    }

    private static void idle() {
        // Advances the main looper by 300 ms of virtual time, running posted work and any delays
        // that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper, with real time passing for the IO threads, until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round runs 50 ms of looper time and then sleeps 5 ms so worker threads can post
        // results. After 3000 rounds (about 15 s of sleeping and 150 s of looper time), the test
        // fails with "timed out".
        for (int step = 0; !done.getAsBoolean(); step++) {
            assertTrue("timed out", step < 3000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private Fragment fragment(String tag) throws InterruptedException {
        // A fragment push can land several looper rounds after the call, so the lookup waits until
        // the tag is present.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Dialog latestDialog() {
        // Idling first lets the dialog opened by a click be created and shown before it is
        // fetched.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void artistPageOpens() throws Exception {
        activity.openArtistFragment(new MusicData("UCstubArtistNova", "Nova Lane", "", "", ""));
        ArtistFragment page = (ArtistFragment) fragment("artist_fragment_tag");
        // The subtitle is only checked once loaded is true, after the page's data has arrived.
        waitFor(() -> page.loaded);
        assertEquals("Nova Lane", text(page.binding.subtitle));
        // an album in the page's albums section opens its own page
        page.adapter.sections.get(1).itemClickListener.onItemClicked(0);
        // The album opened from the artist page is confirmed by waiting for its title to become
        // Neon Miles.
        AlbumFragment album = (AlbumFragment) fragment("alubum_sub_fragment_tag");
        waitFor(() -> "Neon Miles".equals(text(album.titleView)));
    }

    @Test
    public void artistSongsMoreListsThemAndPlaysFromTheTappedOne() throws Exception {
        activity.openArtistFragment(new MusicData("UCstubArtistNova", "Nova Lane", "", "", ""));
        ArtistFragment page = (ArtistFragment) fragment("artist_fragment_tag");
        // Rows are awaited as well, since the songs_more link sits in the list's first child.
        waitFor(() -> page.loaded && page.binding.list.getChildCount() > 0);
        page.binding.list.getChildAt(0).findViewById(R.id.songs_more).performClick();
        SongListFragment songs = (SongListFragment) fragment("artist_sub_fragment_tag");
        // the list behind the link, in two pages from the server
        waitFor(() -> songs.adapter.items.size() == 5);
        assertEquals("Songs", text(songs.binding.headerState.title));
        // Tapping position 2 is expected to queue all five songs and make the tapped one current.
        songs.adapter.itemClickListener.onItemClicked(2);
        PlayManager manager = PlayManager.getInstance();
        String id = songs.adapter.getItem(2).getId();
        waitFor(() -> manager.currentMusic != null && id.equals(manager.currentMusic.getId()));
        assertEquals(5, manager.playlist.size());
        // The play control fragment appearing under its tag shows that playback opened the player.
        fragment("VerifyPlayControlFragment");
    }

    @Test
    public void albumPageOpens() throws Exception {
        // Only the id and title are set, and the page fetches its three tracks from the server.
        AlbumData album = new AlbumData();
        album.setId("MPREstubNeonMiles");
        album.setTitle("Neon Miles");
        activity.openAlbumFragment(album);
        AlbumFragment page = (AlbumFragment) fragment("alubum_sub_fragment_tag");
        waitFor(() -> page.adapter.items.size() == 3);
        assertEquals("Midnight Drive", ((MusicData) page.adapter.items.get(0)).getTitle());
        assertEquals("Neon Miles", text(page.titleView));
    }

    private PlaylistFragment openRoadTrip() throws Exception {
        // Local id 0 with the remote id PLstubRoadTrip makes this an online playlist. The helper
        // returns once the first song has arrived, not necessarily all of them.
        activity.openPlaylistFragment(new PlaylistData(0L, "PLstubRoadTrip", "Road Trip", "", 7));
        PlaylistFragment page = (PlaylistFragment) fragment("playlist_sub_fragment_tag");
        waitFor(() -> page.songAdapter.items.size() > 0);
        return page;
    }

    @Test
    public void playlistPageListsAndCountsAllItsSongs() throws Exception {
        PlaylistFragment page = openRoadTrip();
        // The full count of seven is awaited separately, because openRoadTrip only waits for the
        // first song.
        waitFor(() -> page.songAdapter.items.size() == 7);
        assertEquals("Midnight Drive", ((MusicData) page.songAdapter.items.get(0)).getTitle());
        assertEquals("7 songs", text(page.binding.labelTwo));
    }

    @Test
    public void anOnlinePlaylistsSongMenuOffersNoRemoveFromPlaylist() throws Exception {
        PlaylistFragment page = openRoadTrip();
        // The per-song menu button exists only once a row has been bound.
        waitFor(() -> page.binding.recyclerView.findViewById(R.id.audio_more) != null);
        page.binding.recyclerView.findViewById(R.id.audio_more).performClick();
        Dialog menu = latestDialog();
        assertTrue(menu.findViewById(R.id.like_layout).isShown());
        // For this online playlist, like is shown but remove is hidden. In
        // removingAPlaylistsLastSongClearsItsCover, a local playlist shows remove.
        assertFalse(menu.findViewById(R.id.remove_from_playlist_layout).isShown());
    }

    @Test
    public void trackPlaysAndPlayerAndPlayBarShowIt() throws Exception {
        PlaylistFragment page = openRoadTrip();
        page.songAdapter.itemClickListener.onItemClicked(1);
        PlayManager manager = PlayManager.getInstance();
        // Waits for both the expected current song and the player actually playing.
        waitFor(() -> manager.currentMusic != null && "stubTrack007".equals(manager.currentMusic.getId())
                && manager.getPlayer().isPlaying());
        PlayControlFragment player = (PlayControlFragment) fragment("VerifyPlayControlFragment");
        String title = manager.currentMusic.getTitle();
        // Both the full player and the activity's play bar must show the current title.
        waitFor(() -> title.equals(text(player.binding.titleText)));
        waitFor(() -> title.equals(text(activity.binding.toolbarState.musicTitle)));
    }

    @Test
    public void songIsLikedAddedToNewPlaylistWhichIsRenamedAndDeleted() throws Exception {
        MusicData song = new MusicData("stubTrack002", "City Lights", "Nova Lane", "", "");
        DownloadManager data = DownloadManager.getInstance();

        MusicDialogs.showMusicMoreDialog(activity, song, null, 0, false, true, true)
                .findViewById(R.id.like_layout).performClick();
        assertNotNull(data.getCollect(song));

        MusicDialogs.showMusicMoreDialog(activity, song, null, 0, false, true, true)
                .findViewById(R.id.add_to_playlist_layout).performClick();
        // Adding to a playlist chains dialogs: a picker, then a name prompt whose confirm creates
        // the playlist and adds the song to it.
        latestDialog().findViewById(R.id.new_playlist).performClick();
        Dialog create = latestDialog();
        ((EditText) create.findViewById(R.id.dialog_content)).setText("Road Songs");
        create.findViewById(R.id.confirm).performClick();
        PlaylistInfo info = data.playlistInfoDao.queryBuilder()
                .where(PlaylistInfoDao.Properties.Name.eq("Road Songs")).unique();
        assertNotNull(info);
        assertNotNull(data.playlistSongInfoDao.queryBuilder()
                .where(PlaylistSongInfoDao.Properties.PlaylistId.eq(info.id))
                .where(PlaylistSongInfoDao.Properties.PId.eq("stubTrack002")).unique());

        // Opened by its local id with an empty remote id, so the page reads the playlist from the
        // database.
        activity.openPlaylistFragment(new PlaylistData(info.id, "", info.name, "", 4));
        PlaylistFragment page = (PlaylistFragment) fragment("playlist_sub_fragment_tag");
        waitFor(() -> page.songAdapter.items.size() == 1);
        // topLayout opens the playlist's own menu, which holds rename and delete.
        page.binding.topLayout.performClick();
        latestDialog().findViewById(R.id.rename_layout).performClick();
        Dialog rename = latestDialog();
        ((EditText) rename.findViewById(R.id.dialog_content)).setText("Night Songs");
        rename.findViewById(R.id.confirm).performClick();
        assertEquals("Night Songs", data.playlistInfoDao.load(info.id).name);
        // A rename updates both the stored row and the page header.
        assertEquals("Night Songs", text(page.binding.nameText));

        page.binding.topLayout.performClick();
        latestDialog().findViewById(R.id.delete_layout).performClick();
        // Delete asks for confirmation, and the row is gone only after confirm.
        latestDialog().findViewById(R.id.confirm).performClick();
        assertNull(data.playlistInfoDao.load(info.id));
    }

    @Test
    public void renameToATakenNameIsRefusedAndKeepsTheTitle() throws Exception {
        DownloadManager data = DownloadManager.getInstance();
        // Two local playlists exist, so renaming the first to the second's name collides.
        Long id = data.insertPlaylist(new PlaylistInfo(null, "Road Songs", "", 2, "", false, 1L));
        data.insertPlaylist(new PlaylistInfo(null, "Gym Mix", "", 2, "", false, 1L));
        activity.openPlaylistFragment(new PlaylistData(id, "", "Road Songs", "", 4));
        PlaylistFragment page = (PlaylistFragment) fragment("playlist_sub_fragment_tag");
        waitFor(() -> "Road Songs".equals(text(page.binding.nameText)));
        page.binding.topLayout.performClick();
        latestDialog().findViewById(R.id.rename_layout).performClick();
        Dialog rename = latestDialog();
        ((EditText) rename.findViewById(R.id.dialog_content)).setText("Gym Mix");
        rename.findViewById(R.id.confirm).performClick();
        // Idling lets the toast post before it is read.
        idle();
        assertEquals("A playlist with this name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals("Road Songs", data.playlistInfoDao.load(id).name);
        assertEquals("Road Songs", text(page.binding.nameText));
    }

    @Test
    public void libraryRowCountsThePlaylistsSongs() throws Exception {
        DownloadManager data = DownloadManager.getInstance();
        Long id = data.insertPlaylist(new PlaylistInfo(null, "Drive Mix", "", 2, "", false, 1L));
        data.addToPlaylist(new MusicData("stubTrack005", "Golden Hour", "Nova Lane", "", ""), id);
        // centerPanel switches to the library tab, which is taken as the second fragment in the
        // activity's manager.
        activity.binding.centerPanel.performClick();
        LibraryFragment library = (LibraryFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // the Drive Mix row, among the library's playlists
        java.util.function.IntSupplier row = () -> {
            for (int i = 0; i < library.playlistAdapter.getItemCount(); i++) {
                if (id.equals(((PlaylistData) library.playlistAdapter.getItem(i)).id)) {
                    return i;
                }
            }
            return -1;
        };
        // Waiting until every adapter item has a child view makes the child index equal the
        // adapter position used below.
        waitFor(() -> row.getAsInt() >= 0 && library.binding.recyclerList.getChildCount() == library.playlistAdapter.getItemCount());
        TextView count = library.binding.recyclerList.getChildAt(row.getAsInt()).findViewById(R.id.playlist_count);
        assertEquals("1 songs", text(count));
    }

    @Test
    public void removingAPlaylistsLastSongClearsItsCover() throws Exception {
        DownloadManager data = DownloadManager.getInstance();
        Long id = data.insertPlaylist(new PlaylistInfo(null, "Drive Mix", "", 2, "", false, 1L));
        // The song carries a cover, so clearing it on removal can be seen.
        data.addToPlaylist(new MusicData("stubTrack005", "Golden Hour", "Nova Lane", "http://art/stubTrack005.png", ""), id);
        activity.openPlaylistFragment(new PlaylistData(id, "", "Drive Mix", "", 4));
        PlaylistFragment page = (PlaylistFragment) fragment("playlist_sub_fragment_tag");
        waitFor(() -> page.songAdapter.items.size() == 1 && page.binding.recyclerView.findViewById(R.id.audio_more) != null);
        page.binding.recyclerView.findViewById(R.id.audio_more).performClick();
        // For a local playlist the remove option is shown.
        assertTrue(latestDialog().findViewById(R.id.remove_from_playlist_layout).isShown());
        latestDialog().findViewById(R.id.remove_from_playlist_layout).performClick();
        latestDialog().findViewById(R.id.confirm).performClick();
        // Removing the only song leaves coverUrl empty rather than keeping the removed song's
        // image.
        assertEquals("", data.playlistInfoDao.load(id).coverUrl);
    }

    @Test
    public void addSongsScreenListsDownloadsAndAddsALikedSongToItsPlaylist() throws Exception {
        DownloadManager data = DownloadManager.getInstance();
        data.addCollect(new MusicData("stubTrack005", "Golden Hour", "Nova Lane", "", ""));
        // The liked count is read from LikeSource, because the add-songs screen's title is
        // expected to show the same number.
        int liked = LikeSource.INSTANCE.call().size();
        // Status 2 with a play path makes this a finished download, which the downloads section
        // lists.
        data.insertTask(new DownloadTask(null, 0L, "stubTrack004", "Afterglow", "", "", 0L, "/a.mp3", "", 1L, 0L, 2, "", 1L, 100));
        Long id = data.insertPlaylist(new PlaylistInfo(null, "Drive Mix", "", 2, "", false, 1L));
        activity.openPlaylistFragment(new PlaylistData(id, "", "Drive Mix", "", 4));
        PlaylistFragment page = (PlaylistFragment) fragment("playlist_sub_fragment_tag");
        // For this empty playlist sectionState becomes visible, and its button opens the add-songs
        // screen.
        waitFor(() -> page.binding.sectionState.root.getVisibility() == View.VISIBLE);
        page.binding.sectionState.button.performClick();

        playlist.PlaylistAddSongsFragment sources = (playlist.PlaylistAddSongsFragment) fragment("playlist_add_songs_fragment_tag");
        waitFor(() -> (liked + " songs").equals(text(sources.binding.titleText)));
        // the downloaded songs list its finished downloads
        sources.binding.sectionThree.performClick();
        PlaylistAddSongsFragment offline = (PlaylistAddSongsFragment) fragment("playlist_add_songs_sub_fragment_tag");
        waitFor(() -> offline.adapter.items.stream().anyMatch(song -> "stubTrack004".equals(((MusicData) song).getId())));
        // iconImage goes back to the list of sources.
        offline.binding.iconImage.performClick();
        waitFor(() -> sources.isVisible());

        sources.binding.sectionOne.performClick();
        PlaylistAddSongsFragment likedSongs = (PlaylistAddSongsFragment) fragment("playlist_add_songs_sub_fragment_tag");
        assertEquals("Liked songs", text(likedSongs.getView().findViewById(R.id.header_title)));
        // Waits until the grid has a view for every liked song, so the child index used below
        // matches the list index.
        waitFor(() -> likedSongs.binding.gridState.gridView.getChildCount() == liked);
        int row = likedSongs.adapter.items.indexOf(likedSongs.adapter.items.stream()
                .filter(song -> "stubTrack005".equals(((MusicData) song).getId())).findFirst().get());
        // audio_add adds that song to the playlist opened earlier and reports it with a toast.
        likedSongs.binding.gridState.gridView.getChildAt(row).findViewById(R.id.audio_add).performClick();
        idle();
        assertEquals("Added to playlist", ShadowToast.getTextOfLatestToast());
        assertNotNull(data.playlistSongInfoDao.queryBuilder()
                .where(PlaylistSongInfoDao.Properties.PlaylistId.eq(id))
                .where(PlaylistSongInfoDao.Properties.PId.eq("stubTrack005")).unique());

        // done leaves both steps, back to the playlist, which now lists the song
        likedSongs.binding.textView.performClick();
        // Back on the playlist, its list is expected to reload and show the one added song.
        waitFor(() -> page.isVisible() && page.songAdapter.items.size() == 1);
    }

    @Test
    public void downloadStartsFromSongMenu() throws Exception {
        MusicData song = new MusicData("stubTrack003", "Neon Heart", "Nova Lane", "", "");
        MusicDialogs.showMusicMoreDialog(activity, song, null, 0, false, true, true)
                .findViewById(R.id.download_layout).performClick();
        Intent started;
        // Other services may start before the download service, so started services are drained
        // until one carries Action_Download. Running out of them fails the test.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("no download started", started);
        } while (!"Action_Download".equals(started.getAction()));
        // The song is passed as a parcelable extra under download_carddata, and it must keep the
        // id that was tapped.
        assertEquals("stubTrack003", ((MusicData) started.getParcelableExtra("download_carddata")).getId());
    }
}
