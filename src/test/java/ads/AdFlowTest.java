/*
 * Exercises AdManager's ad placements under Robolectric. setUp writes an ad config into the
 * default preferences under sp_ad_config and records a live Activity in
 * MyApplication.currentActivity, and each test loads or shows an ad and drains the main looper.
 * Results are read from the ordered event words that recorder collects, and a shown ad is closed
 * by clicking the first button inside the latest Dialog. The native-ad test opens playlist pages
 * in a full MainActivity over StubServer instead.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.playlist.PlaylistFragment;
import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;
import server.StubServer;

import music.misery.zzyy.cube.MyApplication;

/**
 * The app's ad jobs through AdManager and MixAdLoader, over the SDK stand-ins: the splash ad, the
 * interstitial before play, a native ad in a list and the settings reward ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    private Activity activity;

    @Before
    public void setUp() {
        // The static instances are cleared both here and in tearDown, so no loaded ad, show time
        // or parsed config from one test reaches the next.
        AdManager.instance = null;
        AdConfig2.instance = null;
        // the decoded ad config, where the remote config fetch stores it
        String adConfig = "{"
                + "\"mixIVswitchback\":[{\"adsource\":\"Admob\",\"adweight\":1,\"adtype\":\"open\",\"placementid\":\"open-unit\"}],"
                // the heavier source has no placement id, so the waterfall goes on to the next
                + "\"mixIVplay\":[{\"adsource\":\"max\",\"adweight\":1,\"adtype\":\"interstitial\",\"placementid\":\"play-unit\"},"
                + "{\"adsource\":\"admob\",\"adweight\":5,\"adtype\":\"interstitial\",\"placementid\":\"\"}],"
                + "\"mixnative\":[{\"adsource\":\"admob\",\"adweight\":1,\"adtype\":\"native\",\"placementid\":\"native-unit\"}],"
                + "\"mixIVSetting\":[{\"adsource\":\"admob\",\"adweight\":1,\"adtype\":\"rewarded\",\"placementid\":\"reward-unit\"}]}";
        // commit() stores the config synchronously, so it is already in place when the test body
        // starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sp_ad_config", adConfig).commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.currentActivity = activity;
    }

    @After
    public void tearDown() {
        MyApplication.currentActivity = null;
        AdManager.instance = null;
        AdConfig2.instance = null;
    }

    @Test
    public void splashAdShowsOnceLoadedAndTheSplashGoesOnWhenItCloses() {
        List<String> events = new ArrayList<>();
        // isJump and isStopped are derived from the event list, so the listener's state follows
        // what the ad has reported: stopped once displayed, and jump allowed once hidden.
        AdManager.getInstance().openAdListener = new AppStateListener() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public boolean isJump() {
                return events.contains("hidden");
            }

            @Override
            public boolean isStopped() {
                return events.contains("displayed");
            }

            @Override
            public void jumpToMain() {
                events.add("jump");
            }

            @Override
            public AdEventListener getSplashAdListener() {
                return recorder(events);
            }
        };

        AdManager.getInstance().loadSplashAd("hot_splash_ad");
        shadowOf(Looper.getMainLooper()).idle();

        // The exact list also shows that jumpToMain never ran, since it would have added jump,
        // both while the ad is up and, checked again below, after it closes.
        assertEquals(List.of("displayed"), events);
        assertTrue(AdManager.getInstance().adShowing);
        closeShownAd();
        assertEquals(List.of("displayed", "hidden"), events);
        assertFalse(AdManager.getInstance().adShowing);
    }

    @Test
    public void interstitialShowsBeforePlayFromTheFirstSourceWithAPlacement() {
        List<String> events = new ArrayList<>();
        AdManager.getInstance().loadPlayAd("play_interstitial_ad");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.getInstance().playAd.loaded);

        AdManager.getInstance().showPlayAd(recorder(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("displayed"), events);
        closeShownAd();

        assertEquals(List.of("displayed", "hidden"), events);
        assertTrue(AdManager.getInstance().lastPlayAdTime > 0);
        // a second play ad within sameInterval is skipped, and the caller goes on at once
        AdManager.getInstance().showPlayAd(recorder(events));
        assertEquals(List.of("displayed", "hidden", "cancelled"), events);
    }

    @Test
    public void aPlayAdAskedForWithNoScreenLoadsOnceAScreenIsBack() {
        MyApplication.currentActivity = null;
        AdManager.getInstance().loadPlayAd("play_interstitial_ad");
        // With no current activity the load never starts, so loading is already false right after
        // the call, with no looper run needed.
        assertFalse(AdManager.getInstance().playAd.loading);

        MyApplication.currentActivity = activity;
        List<String> events = new ArrayList<>();
        // The first show finds no loaded ad, so it cancels at once yet leaves a load running. Once
        // the looper drains, the second show has an ad to display, giving cancelled then
        // displayed.
        AdManager.getInstance().showPlayAd(recorder(events));
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().showPlayAd(recorder(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancelled", "displayed"), events);
    }

    @Test
    public void anAdWithNoSourceToTryEndsItsLoadSoALaterOneCanStart() {
        // setUp's config has lists only for the splash, play, native and setting ads, so this load
        // has nothing to try. loading being false right after the call shows the attempt was
        // closed out rather than left marked in progress.
        AdManager.getInstance().loadDownloadAd("download_interstitial_ad");
        assertFalse(AdManager.getInstance().downloadAd.loading);
    }

    @Test
    public void thePlayAdShowsOverTheScreenInFrontOnceTheSplashHasGone() {
        // the splash that recorded itself finishes, and the next screen comes to the front
        activity.finish();
        // The new activity is never stored in MyApplication.currentActivity, which still holds the
        // finished one, so the ad can only appear if the show finds the front screen by other
        // means.
        Robolectric.buildActivity(Activity.class).setup();
        List<String> events = new ArrayList<>();
        AdManager.getInstance().loadPlayAd("play_interstitial_ad");
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().showPlayAd(recorder(events));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("displayed"), events);
        closeShownAd();
        assertEquals(List.of("displayed", "hidden"), events);
    }

    @Test
    public void onceTheDailyShowCountIsReachedNoPlayAdLoadsOrShows() {
        // A stored count equal to getShowCount(), not above it, shows that reaching the limit is
        // already enough to block ads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("sp_ad_show_count", AdConfig2.getInstance().getShowCount()).commit();
        List<String> events = new ArrayList<>();

        AdManager.getInstance().loadPlayAd("play_interstitial_ad");
        AdManager.getInstance().showPlayAd(recorder(events));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancelled"), events);
        // playAd staying null means the load was refused before an ad object was made, and no
        // Dialog was shown at any point in this test.
        assertNull(AdManager.getInstance().playAd);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPlaylistPageWithSongsShowsTheNativeAdRowAboveThemAndAnEmptyOneNone() throws Exception {
        StubServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadManager data = DownloadManager.getInstance();
        // Both playlists go in through DownloadManager, and only the first gets a track, so one
        // page has songs and the other has none.
        Long full = data.insertPlaylist(new PlaylistInfo(null, "Drive Mix", "", 2, "", false, 1L));
        data.addToPlaylist(new MusicData("stubTrack005", "Golden Hour", "Nova Lane", "", ""), full);
        Long empty = data.insertPlaylist(new PlaylistInfo(null, "Empty Mix", "", 2, "", false, 1L));

        main.openPlaylistFragment(new PlaylistData(full, "", "Drive Mix", "", 4));
        PlaylistFragment page = playlistPage(main);
        // the ad loads after the songs, and its row, first in the list, shows it then
        waitFor(() -> page.topAdapter.binding != null && page.topAdapter.binding.rightFrame.getChildCount() == 1);
        ViewGroup row = page.topAdapter.binding.rightFrame;
        assertEquals(View.VISIBLE, row.getVisibility());
        // assertSame against the recycler's first child view proves the ad row is laid out above
        // every song row.
        assertSame(row, page.binding.recyclerView.getChildAt(0));
        TextView title = row.findViewById(musica.total.tube.snap.amerigo.com.R.id.ad_title);
        assertFalse(title.getText().toString().isEmpty());

        main.onBackPressed();
        main.openPlaylistFragment(new PlaylistData(empty, "", "Empty Mix", "", 4));
        PlaylistFragment emptyPage = playlistPage(main);
        // The empty-state view turning visible marks the empty page's load as done, so a
        // topAdapter count of 0 then means no ad row was added, not merely not yet.
        waitFor(() -> emptyPage.binding.sectionState.root.getVisibility() == View.VISIBLE);
        assertEquals(0, emptyPage.topAdapter.getItemCount());
    }

    /**
     * Fragment transactions commit asynchronously, so the page is looked up by its tag only after
     * waitFor has seen it added.
     */
    private static PlaylistFragment playlistPage(MainActivity main) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("playlist_sub_fragment_tag") != null);
        return (PlaylistFragment) main.getSupportFragmentManager().findFragmentByTag("playlist_sub_fragment_tag");
    }

    /**
     * Each step moves the looper clock 50 ms and sleeps 5 ms of real time, so 1000 steps allow 50
     * s of looper time and at least 5 s of real time before the timeout assertion fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; !done.getAsBoolean(); step++) {
            assertTrue("timed out", step < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    @Test
    public void rewardAdShowsWhenLoadedAndRewardsBeforeItCloses() {
        List<String> events = new ArrayList<>();
        // loadSettingRewardAd takes the listener itself, and no separate show call follows, so the
        // ad appears as soon as it loads.
        AdManager.getInstance().loadSettingRewardAd(recorder(events));
        shadowOf(Looper.getMainLooper()).idle();
        closeShownAd();

        // The list is read only after the close, so it fixes the order of the three callbacks,
        // reward before hidden, but not when reward arrived relative to the click.
        assertEquals(List.of("displayed", "reward", "hidden"), events);
    }

    private static AdEventListener recorder(List<String> events) {
        return new AdEventListener() {
            @Override
            public void onDisplayed() {
                events.add("displayed");
            }

            @Override
            public void onHidden() {
                events.add("hidden");
            }

            @Override
            public void onCancelled() {
                events.add("cancelled");
            }

            @Override
            public void onRewardEarned() {
                events.add("reward");
            }
        };
    }

    private static void closeShownAd() {
        // The ad is expected to be the most recent Dialog; a missing or already hidden one fails
        // here with a clear message before any click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no ad on screen", dialog);
        assertTrue(dialog.isShowing());
        Button close = findButton(dialog.getWindow().getDecorView());
        assertNotNull(close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Searches depth-first in child order and returns the first Button met, or null when the tree
     * holds none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
