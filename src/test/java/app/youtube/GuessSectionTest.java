package app.youtube;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download.DownloadManager;
import be.GuessFetcher;
import dm.FavoriteMusicInfo;
import music.misery.zzyy.base.entity.keep.MusicData;

/** The seed of the home screen's guess section: another song played, while there is one. */
@RunWith(RobolectricTestRunner.class)
public class GuessSectionTest {

    @Test
    public void seedIsAnotherPlayedSong() throws Exception {
        DownloadManager.getInstance().addRecord(new MusicData("stubTrack011", "Low Tide", "Echo Harbor", "", ""), 1);
        FavoriteMusicInfo only = new GuessFetcher(null, 1).call();
        assertEquals("stubTrack011", only.id);
        // With one song played, the current seed is picked again.
        assertEquals("stubTrack011", new GuessFetcher(only, 1).call().id);

        DownloadManager.getInstance().addRecord(new MusicData("stubTrack007", "Cedar Road", "River Stone", "", ""), 1);
        assertEquals("stubTrack007", new GuessFetcher(only, 1).call().id);
    }
}
