/*
 * Drives ClockActivity under Robolectric against three songs that FakeAudioStore serves as
 * MediaStore rows, each backed by a generated WAV file in the cache directory. The tests go
 * through the home fragment's tabs, open an album or artist screen, play through PlayManager,
 * delete a row, open settings, follow the permission prompt and denial paths, and check the move
 * to MainActivity when clock mode ends. setUp clears the static DownloadManager and PlayManager
 * instances and tearDown releases the player, because these instances outlive a single test.
 * Background loads are awaited by pumping the main looper through runUntil.
 */
package music.misery.zzyy.cube.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.clock.ClockContentFragment;
import app.clock.HomeFragment2;
import app.clock.PlayerFragment;
import app.clock.PlaylistFragment;
import app.clock.SettingFragment;
import app.clock.SubArtistFragment;
import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.music.FakeAudioStore;
import music.misery.cube.ui.SplashActivity;
import musica.total.tube.snap.amerigo.com.R;
import server.StubServer;

/**
 * Clock mode as the app starts it: ClockActivity over the device's own songs in MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockScreensTest {
    private Application app;
    /**
     * Reassigned after a recreate, because the controller then returns a new activity instance.
     */
    private ClockActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Both singletons are static, so they are nulled here to keep each test from using the
        // previous test's managers.
        DownloadManager.instance = null;
        PlayManager.instance = null;
        // Rows go in as ids 3, 2, 1, and the tracks tab is expected in title order: Blue Road,
        // Green Hill, Red Sky. Two songs share Ann and album Alpha (album id 10), so the albums
        // tab shows Alpha and Beta, Alpha holds 2 tracks, and artist Bob holds 1.
        FakeAudioStore.install(song(3, "Blue Road", "Ann", "Alpha", 10, "Music/a/"),
                song(2, "Green Hill", "Bob", "Beta", 11, "Music/b/"),
                song(1, "Red Sky", "Ann", "Alpha", 10, "Music/a/"));
    }

    @After
    public void tearDown() {
        if (PlayManager.instance != null) {
            PlayManager.instance.getPlayer().release();
            PlayManager.instance = null;
        }
    }

    /** A row whose file is a real half-minute WAV, so the player can play it. */
    private Object[] song(int id, String title, String artist, String album, int albumId, String folder) throws Exception {
        // 8000 samples per second for 30 seconds gives 240000 samples; at 8-bit mono each sample
        // is one byte.
        int samples = 8000 * 30;
        // A 44-byte RIFF header followed by the samples. WAV stores its header integers
        // little-endian.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is the file length minus 8, so 36 + samples. The fmt chunk is 16 bytes: format
        // 1 (PCM), 1 channel, 8000 Hz, a byte rate of 8000 (8000 × 1 channel × 1 byte), block
        // align 1 and 8 bits per sample. The data chunk size equals the sample count.
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            // 8-bit PCM is unsigned around 128; an amplitude of 50 keeps bytes between 78 and 178.
            // A step of i/4 radians repeats every 8π ≈ 25 samples, about 318 Hz at 8000 Hz.
            wav.put((byte) (128 + 50 * Math.sin(i / 4.0)));
        }
        File file = new File(app.getCacheDir(), id + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        // The values are in the column order that FakeAudioStore reads, with the path of the WAV
        // file just written and the folder last.
        return new Object[]{id, title, artist, album, albumId, 300000, 200000, file.getPath(), folder};
    }

    private void grantAudio() {
        // Grants both the newer READ_MEDIA_AUDIO and the older READ_EXTERNAL_STORAGE, so the check
        // passes whichever one the code asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void start() {
        // setup() takes the activity through create, start and resume; idle() then runs the work
        // these steps posted.
        activity = Robolectric.buildActivity(ClockActivity.class).setup().get();
        idle();
    }

    /** The first launch: the splash opens the clock screen, as the start command does. */
    private void startFromSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Advances simulated time in 500 ms steps, up to 40 steps (20 seconds), until the splash
        // has started its next activity.
        for (int i = 0; i < 40 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ClockActivity.class.getName(), next.getComponent().getClassName());
        // The new activity is built from the splash's own intent, so any extras it set reach
        // ClockActivity.
        activity = Robolectric.buildActivity(ClockActivity.class, next).setup().get();
        idle();
    }

    private static void idle() {
        // Advances the looper's clock by 300 ms and runs the tasks that fall due; it does not wait
        // for background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper while the background loads finish, until done holds. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each step advances the looper by 50 ms and also sleeps 5 ms of real time, so background
        // threads can post their results. The test fails after 2000 steps.
        for (int step = 0; !done.getAsBoolean(); step++) {
            assertTrue("timed out", step < 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private HomeFragment2 home() {
        // Only valid while HomeFragment2 holds the container; once an album, artist, player or
        // settings screen is on top, the cast throws.
        return (HomeFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main_container);
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main_container);
    }

    /** The tab page at position, once its list shows rows. */
    private RecyclerView tab(int position) throws InterruptedException {
        // Passing false for smoothScroll switches the page at once. "f" + position is the tag that
        // ViewPager2's FragmentStateAdapter gives its page fragments.
        home().binding.pager.setCurrentItem(position, false);
        runUntil(() -> {
            ClockContentFragment page = (ClockContentFragment) home().getChildFragmentManager().findFragmentByTag("f" + position);
            // The page's binding is null until its view exists, so the check needs all three
            // conditions before it can read the list.
            return page != null && page.binding != null && page.binding.list.getChildCount() > 0;
        });
        return ((ClockContentFragment) home().getChildFragmentManager().findFragmentByTag("f" + position)).binding.list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the row views that are attached, so it sees only rows that have been laid
        // out; all three songs fit on screen here.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.music_title)).getText().toString());
        }
        return titles;
    }

    private static void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void tabsListTheDeviceSongsByTrackAlbumAndArtist() throws Exception {
        grantAudio();
        start();
        assertEquals(3, home().binding.tabs.getTabCount());
        assertEquals("Albums", ((TextView) home().binding.tabs.getTabAt(1).getCustomView().findViewById(R.id.title)).getText());
        // With the permission granted, the permission header stays hidden.
        assertEquals(View.GONE, home().binding.header.root.getVisibility());

        assertEquals(List.of("Blue Road", "Green Hill", "Red Sky"), titles(tab(0)));
        assertEquals(List.of("Alpha", "Beta"), titles(tab(1)));
        assertEquals(List.of("Ann", "Bob"), titles(tab(2)));
    }

    @Test
    public void aSetOpensWithItsTracks() throws Exception {
        grantAudio();
        start();
        // Row 0 of the albums tab is Alpha, which holds songs 3 and 1, hence a count of 2.
        clickRow(tab(1), 0);
        PlaylistFragment album = (PlaylistFragment) top();
        assertEquals("Alpha", album.binding.toolbar.getTitle());
        assertEquals(2, album.binding.list.getAdapter().getItemCount());

        activity.onBackPressed();
        idle();
        // Row 1 of the artists tab is Bob, whose only song is Green Hill.
        clickRow(tab(2), 1);
        SubArtistFragment artist = (SubArtistFragment) top();
        assertEquals("Bob", artist.binding.title.getText().toString());
        assertEquals(1, artist.binding.list.getAdapter().getItemCount());
    }

    @Test
    public void playAllInASetHeadsThePlayerWithTheSetsTitle() throws Exception {
        grantAudio();
        start();
        clickRow(tab(1), 0);
        ((PlaylistFragment) top()).binding.content.playAllButton.performClick();
        idle();
        // Tapping the play bar opens the player; its title shows the set that Play All started,
        // "Alpha", rather than a track name.
        activity.binding.contentState.root.performClick();
        idle();
        assertEquals("Alpha", ((PlayerFragment) top()).binding.titleText.getText().toString());
    }

    @Test
    public void aSetUnderThePlayerHearsPlaybackAfterTheScreenIsRecreated() throws Exception {
        grantAudio();
        ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
        activity = controller.get();
        idle();
        // Runs once for the albums tab and once for the artists tab. Each round opens the first
        // set, plays its first track, recreates the activity, and then pops the player and the set
        // with two back presses so the next round starts from home.
        for (int tab = 1; tab <= 2; tab++) {
            clickRow(tab(tab), 0);
            Fragment set = top();
            clickRow(set instanceof PlaylistFragment ? ((PlaylistFragment) set).binding.list : ((SubArtistFragment) set).binding.list, 0);
            assertTrue(top() instanceof PlayerFragment);
            controller.recreate();
            activity = controller.get();
            idle();
            assertTrue(top() instanceof PlayerFragment);
            // The set's screen is back under the player, without its view, and hears the change.
            PlayManager.getInstance().playPause();
            // Two toggles leave playback as it was, but each one raises a playback change that the
            // restored set fragment, which has no view, must handle without failing.
            PlayManager.getInstance().playPause();
            activity.onBackPressed();
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void aTrackPlaysAndThePlayerAndPlayBarShowIt() throws Exception {
        grantAudio();
        // Repeat one keeps the tapped track current, however fast the host plays it through.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("play_repeat_mode", 1).commit();
        start();
        RecyclerView songs = tab(0);
        // Waits until all three rows are in title order, so that position 1 is Green Hill (id 2).
        runUntil(() -> titles(songs).equals(List.of("Blue Road", "Green Hill", "Red Sky")));
        clickRow(songs, 1);
        PlayerFragment player = (PlayerFragment) top();
        // In this layout durationText holds the track title, and titleText holds the set name
        // "Songs" of the tracks tab.
        assertEquals("Green Hill", player.binding.durationText.getText().toString());
        assertEquals("Songs", player.binding.titleText.getText().toString());
        // Waits until the real WAV is playing before it checks the current track and the play bar.
        runUntil(() -> PlayManager.getInstance().getPlayer().isPlaying());
        assertEquals("2", PlayManager.getInstance().currentMusic.getId());
        assertEquals("Green Hill", activity.binding.contentState.musicTitle.getText().toString());

        // The play bar, hidden under the player, comes back when it closes.
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, activity.binding.contentState.root.getVisibility());
    }

    @Test
    public void aTrackDeletedFromItsMenuLeavesTheList() throws Exception {
        grantAudio();
        start();
        RecyclerView songs = tab(0);
        runUntil(() -> titles(songs).equals(List.of("Blue Road", "Green Hill", "Red Sky")));
        // Opens the menu of row 1 (Green Hill); the next two clicks choose delete and then
        // confirm.
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.music_more).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle();
        assertEquals(List.of("Blue Road", "Red Sky"), titles(songs));
    }

    @Test
    public void theSettingsScreenOpens() throws Exception {
        grantAudio();
        start();
        // The home screen's icon opens the settings screen.
        home().binding.icon.performClick();
        idle();
        SettingFragment settings = (SettingFragment) top();
        assertEquals("Settings", ((TextView) settings.getView().findViewById(R.id.header_title)).getText().toString());
        assertEquals("V1.6.0", settings.binding.footerText.getText().toString());
    }

    @Test
    public void withoutThePermissionThePromptShowsAndGrantingItLoadsTheList() throws Exception {
        // No permission is granted before the launch, so ClockActivity asks for READ_MEDIA_AUDIO
        // and shows no tabs until the answer arrives.
        startFromSplash();
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, prompt.requestedPermissions[0]);
        assertEquals(0, home().binding.tabs.getTabCount());

        grantAudio();
        // The permission is granted before the result is delivered, so the activity's own recheck
        // finds it granted.
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(View.GONE, home().binding.header.root.getVisibility());
        assertEquals(List.of("Blue Road", "Green Hill", "Red Sky"), titles(tab(0)));
    }

    @Test
    public void aDenialShowsTheHeaderAndAccessAllowedInSettingsLoadsTheList() throws Exception {
        start();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // A denial shows the header with its request button instead of the tabs.
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_MEDIA_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(View.VISIBLE, home().binding.header.root.getVisibility());

        // The prompt's button opens the app's system settings; the user allows the access there.
        home().binding.header.requestButton.performClick();
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        grantAudio();
        // The result code is RESULT_CANCELED, yet the list must load: what counts is the
        // permission granted in settings, not the code.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.GONE, home().binding.header.root.getVisibility());
        assertEquals(List.of("Blue Road", "Green Hill", "Red Sky"), titles(tab(0)));
    }

    @Test
    public void leavesForTheMainScreenOnlyForQualifiedUsersWhenClockModeEnds() throws Exception {
        grantAudio();
        start();
        // An organic user below the remote threshold stays in clock mode.
        activity.verifyListener.onClockModeChanged(false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Setting sp_campaign_user makes the user qualify, so the same call now opens MainActivity
        // and finishes the clock screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sp_campaign_user", true).commit();
        activity.verifyListener.onClockModeChanged(false);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("music.misery.cube.ui.MainActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
