package app.youtube;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.music.BackgroundTask;
import server.StubServer;

/** The clock-mode request (BackgroundTask kind 0) against stubs/server: the word depends on the device's language. */
@RunWith(RobolectricTestRunner.class)
public class ClockModeRequestTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private static Object clockWord() throws Exception {
        StubServer.start();
        // The advertising id it sends may not be read on the main thread.
        return Executors.newSingleThreadExecutor().submit(BackgroundTask.CLOCK_MODE).get();
    }

    @Test
    public void servedLanguageGetsOnlineMode() throws Exception {
        Locale.setDefault(Locale.US);
        assertEquals("justine", clockWord());
    }

    @Test
    public void otherLanguageGetsClockMode() throws Exception {
        Locale.setDefault(Locale.FRANCE);
        assertEquals("jolt", clockWord());
    }
}
