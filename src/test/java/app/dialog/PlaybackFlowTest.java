/*
 * Drives PlayManager end to end under Robolectric. Each test builds a fresh manager over
 * StubServer, hands it the three-track queue, and uses runUntil to run the main looper until the
 * player reaches the expected state. Repeat mode is written straight into the default preferences
 * under play_repeat_mode. The tests cover queue order and advance, pause, seek and skip, repeat
 * and shuffle, a blocked track, a failed address lookup, radio, listeners, saving and restoring
 * the queue, and audio focus.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import music.config.RemoteConfigManager;
import music.misery.zzyy.base.entity.keep.MusicData;
import server.StubServer;

/**
 * Playback through PlayManager on ExoPlayer, with each track's audio URL looked up from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackFlowTest {
    private PlayManager manager;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        PlayManager.instance = null;
        manager = PlayManager.getInstance();
    }

    @After
    public void tearDown() {
        // The player is released before the instance is cleared, so no player from this test keeps
        // running into the next.
        manager.getPlayer().release();
        PlayManager.instance = null;
    }

    private static MusicData track(String id, String title) {
        return new MusicData(id, title, "Nova Lane", "", "");
    }

    /**
     * A fresh ArrayList on each call, so no test sees a queue that another one reordered; the ids
     * run 001, 002, 003.
     */
    public static List<MusicData> queue() {
        return new ArrayList<>(Arrays.asList(track("stubTrack001", "Midnight Drive"),
                track("stubTrack002", "City Lights"), track("stubTrack003", "Neon Heart")));
    }

    /**
     * Modes as the tests below use them: 0 plays in order, 1 repeats one track, 2 repeats all.
     * commit() stores the value before the next manager call.
     */
    private static void setRepeatMode(int mode) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("play_repeat_mode", mode).commit();
    }

    /**
     * Runs the main looper, with the clock moving, until done holds. The player's loads run in real
     * time, so each step also sleeps; 4000 steps give them at least 20 s.
     */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; !done.getAsBoolean(); step++) {
            assertTrue("timed out", step < 4000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * Both the id match and isPlaying must hold, so a track that is selected but still loading or
     * paused does not count.
     */
    public static BooleanSupplier playingTrack(PlayManager manager, String id) {
        return () -> manager.currentMusic != null && id.equals(manager.currentMusic.getId())
                && manager.getPlayer().isPlaying();
    }

    @Test
    public void queuedListPlaysFromChosenRowAfterUrlLookupAndMovesOnWhenTrackEnds() throws Exception {
        setRepeatMode(0);
        // Each track that starts playing, with the uri the player holds then: the 2 s track may
        // end between two looks at the player, so the test listens to the player rather than polls.
        List<MusicData> started = new ArrayList<>();
        List<Uri> heldUris = new ArrayList<>();
        manager.getPlayer().addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean playing) {
                // The identity check against the last recorded track keeps repeated playing=true
                // changes for the same track, such as after a rebuffer, from being recorded twice.
                if (playing && (started.isEmpty() || started.get(started.size() - 1) != manager.currentMusic)) {
                    started.add(manager.currentMusic);
                    heldUris.add(manager.getPlayer().getCurrentMediaItem().localConfiguration.uri);
                }
            }
        });
        // Starting at index 1 means stubTrack002 plays first, and with mode 0 stubTrack003
        // follows, so the currentIndex of 2 below is one step on.
        manager.setPlaylist(queue(), 1);

        // The 2 s track plays to its end, and the queue moves on to the next row.
        runUntil(playingTrack(manager, "stubTrack003"));
        assertEquals(2, manager.currentIndex);
        assertEquals("stubTrack002", started.get(0).getId());
        assertEquals("stubTrack003", started.get(1).getId());
        MusicData current = started.get(0);
        // The URL came from the stand-in's player endpoint and is what the player held.
        assertTrue(current.getPlayUri().endsWith("/audio/stubTrack002.wav"));
        assertEquals(Uri.parse(current.getPlayUri()), heldUris.get(0));
        assertTrue(current.getPlayUrlGetTime() > 0);
    }

    @Test
    public void pauseResumeNextPreviousAndSeekAct() throws Exception {
        manager.setPlaylist(queue(), 0);
        runUntil(playingTrack(manager, "stubTrack001"));

        manager.pause();
        // pause must clear both the manager's own flag and the player's request, since either
        // alone would leave the two out of step.
        assertFalse(manager.playing);
        assertFalse(manager.getPlayer().getPlayWhenReady());

        manager.seekTo(1500);
        assertEquals(1500, manager.getCurrentPosition());

        // From the paused state playPause resumes. The flag flips at once, but the player may need
        // looper time, hence runUntil.
        manager.playPause();
        assertTrue(manager.playing);
        runUntil(() -> manager.getPlayer().isPlaying());

        manager.playNext();
        runUntil(playingTrack(manager, "stubTrack002"));

        manager.playPrevious();
        runUntil(playingTrack(manager, "stubTrack001"));
    }

    @Test
    public void eachPlayModePicksTheRightNextTrack() throws Exception {
        manager.setPlaylist(queue(), 2);
        runUntil(playingTrack(manager, "stubTrack003"));

        // repeat one: an ended track plays again
        setRepeatMode(1);
        // onTrackEnded is called by hand here, so each step moves the queue once without waiting
        // for the audio to finish.
        manager.onTrackEnded();
        assertEquals(2, manager.currentIndex);
        assertEquals("stubTrack003", manager.currentMusic.getId());

        // repeat all: the last track wraps to the first
        setRepeatMode(2);
        manager.onTrackEnded();
        assertEquals("stubTrack001", manager.currentMusic.getId());

        // in order: the track after the first, and at the end of the list playback stops
        setRepeatMode(0);
        manager.onTrackEnded();
        assertEquals("stubTrack002", manager.currentMusic.getId());
        manager.onTrackEnded();
        assertEquals("stubTrack003", manager.currentMusic.getId());
        manager.onTrackEnded();
        // After the third call from index 2 there is no next track in mode 0, so playback stops
        // instead of wrapping.
        assertFalse(manager.playing);
        assertFalse(manager.hasNext());

        // shuffle: the current track leads the shuffled list, and leaving shuffle restores the order
        PlayModeHelper.toggleRandomMode();
        assertEquals(1, PlayModeHelper.isRandomMode());
        assertEquals(0, manager.currentIndex);
        assertEquals(manager.currentMusic.getId(), manager.playlist.get(0).getId());
        PlayModeHelper.toggleRandomMode();
        assertEquals(0, PlayModeHelper.isRandomMode());
        assertEquals("stubTrack001", manager.playlist.get(0).getId());
        assertEquals("stubTrack003", manager.playlist.get(2).getId());
        // After leaving shuffle, currentIndex again points at the track still playing, wherever it
        // sits in the restored order.
        assertEquals(manager.currentMusic.getId(), manager.playlist.get(manager.currentIndex).getId());

        // the repeat button steps on from the stored mode: all, then none, then one
        setRepeatMode(2);
        // The second call gives 1, so the first call stored its result rather than only returning
        // it.
        assertEquals(0, PlayModeHelper.cycleRepeatMode());
        assertEquals(1, PlayModeHelper.cycleRepeatMode());
    }

    @Test
    public void aBlockedLastTrackInRepeatOneGoesOnToTheFirst() throws Exception {
        // The remote config defaults name stubTrack003 in shield_video_list, and the test waits
        // for the task so the block is in force before playback starts.
        Task<Void> block = RemoteConfigManager.getInstance().remoteConfig
                .setDefaultsAsync(Map.of("shield_video_list", "stubTrack003"));
        runUntil(block::isComplete);
        setRepeatMode(1);
        manager.setPlaylist(queue(), 2);

        // Starting on the blocked index 2 in repeat one does not replay it; the manager moves on
        // and wraps to index 0.
        assertEquals(0, manager.currentIndex);
        runUntil(playingTrack(manager, "stubTrack001"));
    }

    @Test
    public void aTrackTappedFromLaterInTheQueuePlaysRightAfterTheCurrentOne() throws Exception {
        manager.setPlaylist(queue(), 0);
        // The chosen track leaves index 2 and is put at index 1, right after the current one, so
        // the old index-1 track shifts to the end.
        manager.addToQueueAndPlay(manager.playlist.get(2));

        assertEquals(1, manager.currentIndex);
        assertEquals(Arrays.asList("stubTrack001", "stubTrack003", "stubTrack002"),
                Arrays.asList(manager.playlist.stream().map(MusicData::getId).toArray()));
        runUntil(playingTrack(manager, "stubTrack003"));
    }

    @Test
    public void aTrackWhoseAddressCannotBeFetchedStopsShowingAsPlaying() throws Exception {
        // The host property points track lookups at an address the test expects to fail.
        System.setProperty("music.stub.host", "127.0.0.1:1");
        try {
            manager.setPlaylist(queue(), 0);
            // playing is set as soon as the list is handed over, before the lookup fails, and must
            // fall back to false afterwards.
            assertTrue(manager.playing);
            runUntil(() -> !manager.playing);
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void radioQueuesTheSeedThenItsRelatedTracksOnce() throws Exception {
        manager.playRadio(track("stubTrack001", "Midnight Drive"), queue());

        runUntil(() -> manager.radioPlaylist != null);
        assertEquals("stubTrack001", manager.playlist.get(0).getId());
        assertTrue(manager.playlist.size() > 1);
        // Distinct ids equal the list size, so neither the seed nor a related track was added
        // twice.
        assertEquals(manager.playlist.size(), manager.playlist.stream().map(MusicData::getId).distinct().count());
        runUntil(playingTrack(manager, "stubTrack001"));
    }

    @Test
    public void listenersHearCurrentPlayingAndProgress() throws Exception {
        List<String> heard = new ArrayList<>();
        long[] progress = new long[2];
        manager.addListener(new PlaybackListener() {
            @Override
            public void onCurrentChanged() {
                heard.add("current " + manager.currentMusic.getId());
            }

            @Override
            public void onPlayingChanged(boolean playing) {
                heard.add("playing " + playing);
            }

            @Override
            public void onProgress(int bufferedPercent, long position, long duration) {
                progress[0] = position;
                progress[1] = duration;
            }
        });
        // Repeat one keeps the 3 s first track current.
        setRepeatMode(1);
        manager.setPlaylist(queue(), 0);
        // Waiting for a known duration and a heard playing true ensures the first track is loaded
        // before pause and play are tried.
        runUntil(() -> manager.getDuration() > 0 && heard.contains("playing true"));

        manager.pause();
        // Resuming reports the progress at once, then every second.
        manager.play();
        // 3000 is the first track's length in ms; play() reported it synchronously, before any
        // looper run.
        assertEquals(3000, progress[1]);
        assertTrue(progress[0] >= 0 && progress[0] <= 3000);
        assertEquals(Arrays.asList("current stubTrack001", "playing true"), heard.subList(0, 2));
        // Only the first two and last two events are fixed; any events heard in between are not
        // checked.
        assertEquals(Arrays.asList("playing false", "playing true"), heard.subList(heard.size() - 2, heard.size()));
    }

    @Test
    public void savedQueueIsRestoredAfterRestart() throws Exception {
        manager.setPlaylist(queue(), 1);
        // The test waits until the saved queue string holds stubTrack003, the last id, before
        // acting out a restart.
        runUntil(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("sp_play_playlist", "").contains("stubTrack003"));

        // Releasing the player and clearing the instance act as an app restart, so only what was
        // saved to preferences can come back.
        manager.getPlayer().release();
        PlayManager.instance = null;
        manager = PlayManager.getInstance();
        manager.restorePlaylist(false);

        assertEquals(3, manager.playlist.size());
        assertEquals("City Lights", manager.playlist.get(1).getTitle());
        assertEquals(1, manager.currentIndex);
        assertEquals("stubTrack002", manager.currentMusic.getId());
    }

    @Test
    public void losingAudioFocusPausesAndRegainingResumes() throws Exception {
        manager.setPlaylist(queue(), 0);
        runUntil(playingTrack(manager, "stubTrack001"));

        AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The listener from the last audio focus request Robolectric recorded is the manager's
        // own, so calling it plays the part of the system.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audioManager).getLastAudioFocusRequest().listener;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(manager.playing);
        assertFalse(manager.getPlayer().getPlayWhenReady());

        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(manager.playing);

        // A track the user paused stays paused when focus comes back.
        manager.pause();
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // A pause by the user is remembered through the loss, so the regain does not start
        // playback.
        assertFalse(manager.playing);
    }
}
