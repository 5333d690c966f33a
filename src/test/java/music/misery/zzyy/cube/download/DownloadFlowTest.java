/*
 * Drives DownloadService directly: intents that DownloadUtils sends are taken from the shadow
 * application and passed to onStartCommand by hand, and tracks named stubTrack00N get their
 * address and bytes from StubServer. The tests check one-at-a-time queue order, progress through
 * DownloadService.listeners, DownloadManager task status, files on disk, cancelling, failure, an
 * unreachable host, offline playback of a finished file, removal, and downloading a track that is
 * already cached. The assertions use status 1 for the active task, 0 for one waiting behind it, 2
 * when finished and -1 after failure. setUp resets the static singletons and the pending queue
 * before each test.
 */
package music.misery.zzyy.cube.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.download.DownloadTask;
import database.CacheEntity;
import music.download.CacheManager;
import music.download.DownloadUtils;
import music.download.StorageUtils;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.db.genarate.CacheFileInfoDao;
import server.StubServer;
import util.StringUtils;

/**
 * Downloads and the cache through DownloadService, with each track's audio URL and bytes from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFlowTest {
    private Application app;
    private DownloadService service;
    /**
     * Holds the uri of every progress report, in the order the listener received them.
     */
    private final List<String> progressIds = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        MyApplication.isClockMode = false;
        DownloadManager.instance = null;
        CacheManager.instance = null;
        // The queue is static, so tracks left from an earlier test would otherwise run here.
        DownloadService.pendingQueue.clear();
        service = Robolectric.buildService(DownloadService.class).create().get();
        DownloadService.listeners.add(info -> progressIds.add(info.uri));
    }

    private static MusicData track(String id) {
        // The id also serves as the title; the thumbnail and play URI are left empty.
        return new MusicData(id, id, "Nova Lane", "", "");
    }

    /** Hands the intent the app just sent to DownloadService on to it. */
    private void deliverStartedIntent() {
        // Robolectric records a started service without delivering the intent to it, so the test
        // passes the intent on itself with a fixed startId of 1.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        service.onStartCommand(intent, 0, 1);
    }

    private void download(MusicData music) {
        DownloadUtils.startDownload(app, music);
        deliverStartedIntent();
    }

    private static int status(String id) {
        DownloadTask task = DownloadManager.getInstance().getTask(track(id));
        // -9 is this helper's own marker for "no task", which keeps it apart from the real status
        // values.
        return task == null ? -9 : task.status;
    }

    private static File downloadFile(String id) {
        // Builds the path through the same StorageUtils and StringUtils calls the download code
        // uses, so the assertions compare like with like.
        return new File(StorageUtils.getDownloadPath(StringUtils.toFileName(id)));
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // A 30-second real-time deadline; each loop runs 50 ms of main-looper time and then sleeps
        // 5 ms so the worker threads can progress.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    @Test
    public void twoQueuedTracksDownloadOneAtATimeWithProgressAndRows() throws Exception {
        download(track("stubTrack001"));
        download(track("stubTrack002"));
        // Right after delivery, the first track is already active and the second waits behind it.
        assertEquals(1, status("stubTrack001"));
        assertEquals(0, status("stubTrack002"));

        // Waits only for the second track; since downloads run one at a time, the first must
        // already be finished.
        runUntil(() -> status("stubTrack002") == 2);
        assertEquals(2, status("stubTrack001"));
        assertFalse(service.downloading);
        for (String id : new String[]{"stubTrack001", "stubTrack002"}) {
            DownloadTask task = DownloadManager.getInstance().getTask(track(id));
            assertEquals(downloadFile(id).getPath(), task.playUri);
            assertEquals(100, task.progress);
            assertTrue(task.size > 0);
            // size is widened to long so it can be compared with the file's byte length.
            assertEquals((long) task.size, downloadFile(id).length());
            assertTrue(DownloadUtils.isDownloaded(track(id)));
        }
        // Every progress report of the first track came before any of the second.
        int lastFirst = progressIds.lastIndexOf("stubTrack001");
        int firstSecond = progressIds.indexOf("stubTrack002");
        assertTrue(lastFirst >= 0 && firstSecond > lastFirst);
        // Every entry from firstSecond onward must be the second track. For example, [001, 001,
        // 001, 002, 002] gives lastFirst 2 and firstSecond 3, and size 5 equals 3 + 2; a later 001
        // report would break that sum.
        assertEquals(progressIds.size(), firstSecond + Collections.frequency(progressIds, "stubTrack002"));
    }

    @Test
    public void cancelledDownloadLeavesNoRowNoFileAndTheNextOneRuns() throws Exception {
        download(track("stubTrack001"));
        download(track("stubTrack002"));
        // One main-looper task at a time, so the first track is caught before it is reported done.
        long end = System.currentTimeMillis() + 30000;
        // Runs one looper task at a time and stops as soon as currentDownloadId turns non-zero, so
        // the first track is caught while still active.
        while (service.currentDownloadId == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals("stubTrack001", service.currentData.getId());

        // Cancelling also goes out as a service intent, which has to be delivered by hand like a
        // start.
        DownloadUtils.cancelDownload(track("stubTrack001"));
        deliverStartedIntent();
        // Counts the reports received so far, to show later that none for this track arrived after
        // the cancel.
        int reportsAtCancel = Collections.frequency(progressIds, "stubTrack001");
        assertNull(DownloadManager.getInstance().getTask(track("stubTrack001")));

        runUntil(() -> status("stubTrack002") == 2);
        assertEquals(-9, status("stubTrack001"));
        assertFalse(downloadFile("stubTrack001").exists());
        // Neither the finished file nor its ".part" file may remain after the cancel.
        assertFalse(new File(downloadFile("stubTrack001").getPath() + ".part").exists());
        assertEquals(reportsAtCancel, Collections.frequency(progressIds, "stubTrack001"));
        assertTrue(downloadFile("stubTrack002").exists());
    }

    @Test
    public void failedDownloadIsMarkedFailedAndTheNextQueuedOneRuns() throws Exception {
        MusicData missing = track("stubTrack004");
        // Points the track at a path on StubServer that the test expects to fail; the second track
        // must still finish afterwards.
        missing.setHttpPlayUri(StubServer.start().baseUrl + "/audio/noSuchTrack.wav");
        missing.setPlayUrlGetTime(System.currentTimeMillis());
        missing.setExpireTimeInmileseconds(60000);
        download(missing);
        download(track("stubTrack005"));

        runUntil(() -> status("stubTrack005") == 2);
        assertEquals(-1, status("stubTrack004"));
        assertFalse(downloadFile("stubTrack004").exists());
    }

    @Test
    public void anAddressLookupThatCannotConnectFailsEachQueuedTrackInTurn() throws Exception {
        // Port 1 on the loopback address is expected to refuse connections, so each queued track
        // fails in turn and the service must end up idle; StubServer.start() is called again in
        // finally for the tests that follow.
        System.setProperty("music.stub.host", "127.0.0.1:1");
        try {
            download(track("stubTrack001"));
            download(track("stubTrack002"));
            runUntil(() -> status("stubTrack002") == -1);
            assertEquals(-1, status("stubTrack001"));
            assertFalse(service.downloading);
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void finishedDownloadPlaysOfflineAndDeletingItRemovesRowAndFile() throws Exception {
        download(track("stubTrack002"));
        runUntil(() -> status("stubTrack002") == 2);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, playback must come from the downloaded file; the player's
        // current item URI is checked against that path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PlayManager.instance = null;
        PlayManager manager = PlayManager.getInstance();
        try {
            List<MusicData> list = new ArrayList<>();
            list.add(track("stubTrack002"));
            manager.setPlaylist(list, 0);
            runUntil(() -> manager.getPlayer().isPlaying());
            assertEquals(downloadFile("stubTrack002").getPath(),
                    manager.getPlayer().getCurrentMediaItem().localConfiguration.uri.getPath());
        } finally {
            // Releasing in finally frees the player even when an assertion above fails.
            manager.getPlayer().release();
            PlayManager.instance = null;
        }

        // Removing the record must delete both the task row and the file.
        DownloadUtils.removeDownloadRecord(track("stubTrack002"));
        assertNull(DownloadManager.getInstance().getTask(track("stubTrack002")));
        assertFalse(downloadFile("stubTrack002").exists());
        assertFalse(DownloadUtils.isDownloaded(track("stubTrack002")));
    }

    @Test
    public void cachedTrackCountsInCacheSizeAndIsDownloadedByCopy() throws Exception {
        MusicData music = track("stubTrack003");
        // Sends Action_Cache with the track as the download_carddata extra, which fills the cache
        // instead of the download folder.
        Intent cache = new Intent(app, DownloadService.class).setAction("Action_Cache").putExtra("download_carddata", music);
        service.onStartCommand(cache, 0, 1);
        runUntil(() -> DownloadUtils.isCached(music));

        CacheEntity entity = (CacheEntity) DownloadManager.getInstance().cacheFileInfoDao.queryBuilder()
                .where(CacheFileInfoDao.Properties.PId.eq("stubTrack003")).unique();
        File cached = new File(StorageUtils.getCachePath(StringUtils.toFileName("stubTrack003")));
        assertEquals(cached.getPath(), entity.playUri);
        assertEquals((long) entity.size, cached.length());
        // The total cache size equals this one file, so the cache must hold nothing else when the
        // test starts.
        assertEquals(cached.length(), StorageUtils.getCacheSize());
        // CacheManager reports -1 once the cache fill has finished.
        assertEquals(-1, CacheManager.getInstance().currentDownloadId);

        // Downloading a cached track writes a finished row at once and copies the cached file.
        download(track("stubTrack003"));
        // Status 2 is set straight after delivery, before the looper runs; the copy of the file
        // then follows in the background.
        assertEquals(2, status("stubTrack003"));
        // Waits until the copy in the download folder has as many bytes as the cached file.
        runUntil(() -> downloadFile("stubTrack003").length() == cached.length());
        assertTrue(DownloadUtils.isDownloaded(track("stubTrack003")));
    }
}
