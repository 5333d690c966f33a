/*
 * Drives the app's screens under Robolectric against StubServer, starting from SplashActivity or
 * MainActivity and acting through views, adapters and dialogs. Two helpers keep the main looper
 * moving. settle advances its clock for posted and delayed UI work. waitFor sleeps in real time
 * and idles it until a condition holds, for loads that finish on other threads. openMain follows
 * the app's own start path. findListOf and text search the view tree for the list bound to a given
 * adapter and for the visible text. Tests read fields such as binding, adapter and childAdapters
 * directly.
 */
package music.misery.cube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Dialog;
import android.widget.EditText;

import java.io.File;

import org.robolectric.shadows.ShadowDialog;

import android.view.inputmethod.EditorInfo;

import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.music.adapter.MusicResultAdapter;
import app.ui.controls.PlayControlFragment;
import music.misery.zzyy.base.entity.keep.MusicData;
import app.search.SearchFragment;
import app.playlist.PlaylistFragment;
import app.settings.UserSettingFragment;
import music.download.StorageUtils;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.zzyy.cube.db.genarate.SearchHistoryInfoDao;
import music.misery.zzyy.cube.ui.ui.library.LibraryFragment;
import musica.total.tube.snap.amerigo.com.R;
import music.misery.zzyy.cube.ui.ui.home.HomeFragment;
import server.StubServer;

/** The online screens, started the way the app starts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * Each step moves the looper clock 500 ms ahead and runs whatever falls due, so delayed posts
     * fire. For example, 20 steps cover 10 s.
     */
    private static void settle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Background loads deliver through the main looper: idles it until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 50 rounds of 100 ms, about 5 s of real time. The final assert turns a timeout into
        // a test failure.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Goes through the splash, so MainActivity is built from the intent the splash itself starts.
     */
    private static MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        // a returning user: the clock mode flag was cleared by an earlier start of MainActivity
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_clock_mode", false).commit();
        // setup takes the activity through create, start and resume, and makes it visible.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(20);
        // The shadow application records started activities. The splash must have started
        // MainActivity and be finishing.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash opens the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building from the recorded intent gives MainActivity the same extras the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(20);
        return main;
    }

    /** The list under root that shows adapter; the search screen holds other song lists too. */
    private static RecyclerView findListOf(View root, RecyclerView.Adapter<?> adapter) {
        // Matches by adapter identity, depth first, and returns the first such list. It returns
        // null when no list shows the adapter.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() == adapter) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findListOf(((ViewGroup) root).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // isShown also checks every ancestor, so text inside hidden tabs or gone views is left
        // out. Each shown text ends with a newline.
        if (view.isShown() && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void aRecreatedMainScreenKeepsOneOfEachTabAndTheTabsStillSwitch() {
        // Built directly, without the splash, and then recreated as on a configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(4);
        controller.recreate();
        settle(4);
        ViewGroup tabs = controller.get().findViewById(R.id.main_fragment_container);
        // Exactly two children, one per tab: the recreate must not leave a duplicate set.
        assertEquals(2, tabs.getChildCount());
        // centerPanel switches to the second tab, so the first becomes GONE and the second
        // VISIBLE.
        controller.get().binding.centerPanel.performClick();
        settle(1);
        assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(1).getVisibility());
    }

    @Test
    public void startReachesMainWithHomeSections() {
        MainActivity main = openMain();
        // Index 0 of the fragment list is the home tab.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // the charts section the home screen seeds, then the sections of the server's home page
        assertTrue(home.adapter.contentLoaded);
        assertTrue(home.adapter.getItemCount() > 1);
        String shown = text(main.getWindow().getDecorView());
        // the first page of the stand-in's home: its first two shelves and a track of the first
        assertTrue(shown, shown.contains("Quick picks"));
        assertTrue(shown, shown.contains("Midnight Drive"));
        // Item 0 is the seeded charts section and item 1 is Quick picks, so item 2 is the server's
        // second shelf.
        YoutubeMusicData second = (YoutubeMusicData) home.adapter.getItem(2);
        assertEquals("New releases", second.description);
    }

    @Test
    public void homeSongPlaysAndThePlayerHeadsItWithItsTitle() throws Exception {
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Item 1 is the Quick picks shelf, and its row adapter holds the songs.
        MusicResultAdapter picks = home.adapter.getSectionAdapter((YoutubeMusicData) home.adapter.getItem(1));
        MusicData song = (MusicData) picks.getItem(0);
        // Calls the click listener directly rather than tapping a row view.
        picks.itemClickListener.onItemClicked(0);
        settle(2);
        // The player is looked up by its tag. Its timeText must show the played song's title.
        PlayControlFragment player = (PlayControlFragment) main.getSupportFragmentManager().findFragmentByTag("VerifyPlayControlFragment");
        assertEquals(song.getId(), PlayManager.getInstance().currentMusic.getId());
        assertEquals(song.getTitle(), player.binding.timeText.getText().toString());
    }

    @Test
    public void quickPicksDownloadButtonStartsTheDownloadAndItsAnimation() throws Exception {
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        MusicResultAdapter picks = home.adapter.getSectionAdapter((YoutubeMusicData) home.adapter.getItem(1));
        MusicData song = (MusicData) picks.getItem(0);
        // The first bound row of the Quick picks list, found by its adapter among the home
        // screen's lists.
        LottieAnimationView button = findListOf(main.getWindow().getDecorView(), picks).getChildAt(0).findViewById(R.id.audio_download);
        button.performClick();
        Intent started;
        // Other services may start first, and the loop skips them. If no download service was
        // started, started becomes null and getAction throws.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!"Action_Download".equals(started.getAction()));
        assertEquals(song.getId(), ((MusicData) started.getParcelableExtra("download_carddata")).getId());
        // the row's animation, read from the app's assets, reaches the main looper
        waitFor(() -> button.getComposition() != null);
    }

    @Test
    public void homeChartOpensItsSongs() throws Exception {
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Item 0 is the charts section. Tapping its first chart opens a playlist page under the
        // playlist_sub_fragment_tag tag.
        home.adapter.getSectionAdapter((YoutubeMusicData) home.adapter.getItem(0)).itemClickListener.onItemClicked(0);
        settle(1);
        PlaylistFragment chart = (PlaylistFragment) main.getSupportFragmentManager().findFragmentByTag("playlist_sub_fragment_tag");
        // the whole chart of that id, counted in the page's header
        waitFor(() -> chart.songAdapter.items.size() == 5);
        assertEquals("Harbor Lights", ((MusicData) chart.songAdapter.items.get(0)).getTitle());
        // The header text is compared literally, so this relies on the default English strings.
        assertEquals("5 songs", chart.binding.labelTwo.getText().toString());
    }

    @Test
    public void searchVideosTabPlaysTheTappedVideo() throws Exception {
        // Repeat one keeps the tapped 3 s video current, however fast the host plays it through.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("play_repeat_mode", 1).commit();
        MainActivity main = openMain();
        main.openSearchFragment("", 0);
        settle(2);
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        // Sets the text, then sends the IME search action, as the keyboard's search key would.
        search.binding.searchInput.setText("midnight");
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // header_youtube switches to the videos tab. Its results land in the first child adapter.
        search.getView().findViewById(R.id.header_youtube).performClick();
        waitFor(() -> search.musicAdapter.childAdapters != null && search.musicAdapter.childAdapters.get(0).getItemCount() > 0);
        settle(2);
        MusicData video = (MusicData) search.musicAdapter.childAdapters.get(0).getItem(0);
        // Taps the first row's view, so the row's own click handling runs, unlike the direct
        // listener call in the home test.
        findListOf(search.binding.filterState.parentRecyclerView, search.musicAdapter.childAdapters.get(0)).getChildAt(0).performClick();
        settle(2);
        assertEquals(video.getId(), PlayManager.getInstance().currentMusic.getId());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("VerifyPlayControlFragment"));
    }

    @Test
    public void searchVideosTabListsEachVideoOnceAndEndsAtTheLastPage() throws Exception {
        MainActivity main = openMain();
        main.openSearchFragment("", 0);
        settle(2);
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        search.getView().findViewById(R.id.header_youtube).performClick();
        // Two queries in turn on one screen. Each must end with exactly one row, so the second
        // search may not keep rows of the first, and paging past the last page may not repeat a
        // row.
        for (String query : new String[] {"nova", "harbor"}) {
            search.binding.searchInput.setText(query);
            search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> search.musicAdapter.childAdapters != null && search.musicAdapter.childAdapters.get(0).getItemCount() > 0);
            // the bound rows ask for the page after the last one
            settle(4);
            // A real-time pause lets a page request on another thread finish before the next
            // settle delivers its result.
            Thread.sleep(300);
            settle(4);
            assertEquals(query, 1, search.musicAdapter.childAdapters.get(0).getItemCount());
        }
        // After both searches the list holds only the harbor result.
        assertEquals("Harbor Lights (Official Video)", ((MusicData) search.musicAdapter.childAdapters.get(0).getItem(0)).getTitle());
    }

    @Test
    public void libraryCreatesRenamesAndDeletesAPlaylist() throws Exception {
        MainActivity main = openMain();
        main.binding.centerPanel.performClick();
        settle(2);
        LibraryFragment library = (LibraryFragment) main.getSupportFragmentManager().getFragments().get(1);
        // topBar opens the new-playlist dialog. ShadowDialog returns the latest dialog shown.
        library.binding.topBar.performClick();
        settle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.dialog_content);
        name.setText("Road songs");
        dialog.findViewById(R.id.confirm).performClick();
        // The playlist is created in the background, so the test waits until it appears as the
        // first row.
        waitFor(() -> library.playlistAdapter.getItemCount() > 0
                && "Road songs".equals(((PlaylistData) library.playlistAdapter.getItem(0)).description));

        // renamed and deleted from the playlist's own menu, opened from its row: the list follows
        Long id = ((PlaylistData) library.playlistAdapter.getItem(0)).id;
        PlaylistFragment page = openFirstPlaylist(main, library);
        // topLayout opens the playlist's menu dialog, and rename_layout then opens a name dialog.
        page.binding.topLayout.performClick();
        settle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_layout).performClick();
        settle(1);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_content)).setText("Night songs");
        rename.findViewById(R.id.confirm).performClick();
        // Back returns to the library, whose first row must then show the new name.
        main.onBackPressed();
        waitFor(() -> "Night songs".equals(((PlaylistData) library.playlistAdapter.getItem(0)).description));

        openFirstPlaylist(main, library).binding.topLayout.performClick();
        settle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout).performClick();
        settle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Checked against the id saved before the rename, so only the deleted playlist itself must
        // be gone.
        waitFor(() -> library.playlistAdapter.items.stream().noneMatch(item -> id.equals(((PlaylistData) item).id)));
    }

    /**
     * Taps the first row of the library list and returns the playlist page it opens, found by tag.
     */
    private static PlaylistFragment openFirstPlaylist(MainActivity main, LibraryFragment library) {
        settle(1);
        library.binding.recyclerList.getChildAt(0).performClick();
        settle(2);
        return (PlaylistFragment) main.getSupportFragmentManager().findFragmentByTag("playlist_sub_fragment_tag");
    }

    @Test
    public void settingsClearsTheCache() throws Exception {
        MainActivity main = openMain();
        // A 2048-byte file in the cache directory makes the cache non-empty before clearing.
        File cached = new File(StorageUtils.getCacheDir(), "song.cache");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        main.addFragment(new UserSettingFragment(), "UserSettingFragment");
        settle(2);
        UserSettingFragment settings = (UserSettingFragment) main.getSupportFragmentManager().findFragmentByTag("UserSettingFragment");
        settings.getView().findViewById(R.id.clear_cache).performClick();
        settle(2);
        // Nothing is deleted until the confirm dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        settle(2);
        assertTrue(!cached.exists());
        // The reported size must drop to zero, not just this one file disappear.
        assertEquals(0, StorageUtils.getCacheSize());
    }

    @Test
    public void searchShowsSuggestionsThenResults() throws Exception {
        MainActivity main = openMain();
        main.openSearchFragment("", 0);
        settle(2);
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        // Focus comes first: text typed into the focused field fills gridView with suggestions
        // before any search is sent.
        search.binding.searchInput.requestFocus();
        search.binding.searchInput.setText("midnight");
        waitFor(() -> search.binding.gridState.gridView.getAdapter() != null
                && search.binding.gridState.gridView.getAdapter().getItemCount() > 0);
        // The shown text is lower-cased, so the suggestion matches whatever its case.
        assertTrue(text(search.binding.gridState.rootLayout).toLowerCase().contains("midnight"));

        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.youtubeAdapter != null && search.youtubeAdapter.getItemCount() > 0);
        settle(2);
        String shown = text(search.binding.filterState.recyclerView);
        assertTrue(shown, shown.contains("Midnight Drive"));
        // The submitted query must be saved exactly once in the search history.
        assertEquals(1, DownloadManager.getInstance().searchHistoryDao.queryBuilder()
                .where(SearchHistoryInfoDao.Properties.Query.eq("midnight")).count());
    }
}
