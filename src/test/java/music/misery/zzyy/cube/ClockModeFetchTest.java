/*
 * Calls MyApplication.fetchClockMode with StubServer running and the locale set to US, then pumps
 * the main looper until the registered listener is called. The answer must switch clock mode off,
 * mark it as forced, and reach the listener exactly once with false.
 */
package music.misery.zzyy.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import clock.ClockModeListener;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClockModeFetchTest {
    private final Locale saved = Locale.getDefault();

    /**
     * These are static fields on MyApplication, so they are reset after the test to keep its
     * changes from carrying into later tests in the same process.
     */
    @After
    public void restore() {
        Locale.setDefault(saved);
        MyApplication.isClockMode = true;
        MyApplication.clockModeForced = false;
        MyApplication.clockModeListeners.clear();
    }

    @Test
    public void onlineAnswerLeavesClockModeAndTellsListeners() throws Exception {
        StubServer.start();
        Locale.setDefault(Locale.US);
        List<Boolean> told = new ArrayList<>();
        MyApplication.clockModeListeners.add((ClockModeListener) told::add);

        MyApplication.fetchClockMode();
        // Allows up to 300 rounds of 10 ms real sleep, about three seconds, for the background
        // fetch to post its answer; idle() then runs whatever was posted.
        for (int i = 0; i < 300 && told.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, told.size());
        assertFalse(told.get(0));
        assertFalse(MyApplication.isClockMode);
        assertTrue(MyApplication.clockModeForced);
    }
}
