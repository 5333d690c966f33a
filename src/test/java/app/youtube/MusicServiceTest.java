/*
 * Runs the app's request classes end to end against StubServer, each called synchronously on the
 * test thread. Before the class, the server's catalogue is copied with an extra 25-track playlist,
 * and the copy's path is set in the music.stub.catalogue system property. Each test then starts
 * the server and checks the parsed results, mostly by comparing ordered title lists. The int
 * argument of MusicFetchTask picks the request, as these tests use it: 0 home, 1 artist, 3 search,
 * 4 suggestions, 5 channel.
 */
package app.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.callback.ResultCallback;
import app.model.PageResult;
import http.HttpClientFactory;
import http.HttpRequest;
import http.HttpResponse;
import locale.LocaleManager;
import media.MediaType;
import music.misery.zzyy.base.entity.MusicArtistData;
import music.misery.zzyy.base.entity.YoutubeMusicAlbumData;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.YoutubeMusicHomeData;
import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.zzyy.base.entity.keep.MusicData;
import request.LocaleRequest;
import server.StubServer;
import streaminfo.PlayUrlResponse;

/** Each request of the music service and the other hosts, through the app's classes, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    /** The stand-in's catalogue, with a playlist of the test's own that is longer than a page. */
    @BeforeClass
    public static void catalogueWithALongPlaylist() throws Exception {
        // The path is relative, so the tests must run from a directory that contains
        // stubs/catalogue.json.
        JsonObject catalogue = JsonParser.object().from(new FileInputStream("stubs/catalogue.json"));
        JsonArray tracks = new JsonArray();
        // i % 5 + 1 cycles through 1 to 5, so the 25 ids are stubTrack001 to stubTrack005 five
        // times over. For example, i = 7 gives 7 % 5 + 1 = 3, which is stubTrack003.
        for (int i = 0; i < 25; i++) {
            tracks.add("stubTrack00" + (i % 5 + 1));
        }
        // Appended to the playlists array under the id PLtestLong, which playlistTracksPageByToken
        // pages through.
        catalogue.getArray("playlists").add(JsonObject.builder().value("id", "PLtestLong").value("title", "Long").value("tracks", tracks).done());
        // The edited catalogue goes to a temp file, so stubs/catalogue.json itself is left
        // unchanged.
        File file = File.createTempFile("catalogue", ".json");
        Files.write(file.toPath(), JsonWriter.string(catalogue).getBytes(StandardCharsets.UTF_8));
        // Set once for the class, before any test starts the server. This property is how
        // PLtestLong gets into the catalogue the tests query.
        System.setProperty("music.stub.catalogue", file.getPath());
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Keeps the input order, so the asserts compare sequences, not sets.
     */
    private static List<String> titles(List<? extends MusicData> musics) {
        List<String> titles = new ArrayList<>();
        for (MusicData musicData : musics) {
            titles.add(musicData.getTitle());
        }
        return titles;
    }

    @Test
    public void homeSectionsPageByContinuation() throws Exception {
        // An empty continuation with kind 0 requests the first home page. The result's title
        // carries the continuation for the next page.
        YoutubeMusicHomeData first = (YoutubeMusicHomeData) new MusicFetchTask("", 0).call();
        assertEquals(2, first.sections.size());
        YoutubeMusicData quickPicks = first.sections.get(0);
        assertEquals("Quick picks", quickPicks.description);
        assertEquals(MediaType.radio, quickPicks.dataType);
        assertEquals(MediaType.radio, quickPicks.musics.get(0).getDataType());
        assertEquals("stubTrack001", quickPicks.musics.get(0).getId());
        YoutubeMusicData albums = first.sections.get(1);
        assertEquals(Arrays.asList("Neon Miles", "Woodsmoke", "Afterglow", "Low Tide"), titles(albums.musics));
        assertEquals(MediaType.album, albums.musics.get(0).getDataType());
        // A non-empty title means a further page can be requested.
        assertFalse(first.title.isEmpty());

        // Passing first.title back as the continuation returns page two, with the next two
        // shelves.
        YoutubeMusicHomeData second = (YoutubeMusicHomeData) new MusicFetchTask(first.title, 0).call();
        assertEquals("Playlists for you", second.sections.get(0).description);
        assertEquals("Artists", second.sections.get(1).description);
    }

    @Test
    public void searchGroupsResultsAndPagesASection() throws Exception {
        // Kind 3 with the query "river": the first group is the artist hit, and the second is the
        // songs.
        List<YoutubeSearchData> sections = (List<YoutubeSearchData>) new MusicFetchTask("river", 3).call();
        assertEquals(MediaType.artist, sections.get(0).type);
        assertEquals("UCstubArtistRiver", sections.get(0).musicList.get(0).getId());
        YoutubeSearchData songs = sections.get(1);
        assertEquals("Songs", songs.title);
        assertEquals(Arrays.asList("Cedar Road", "Woodsmoke", "Morning Creek"), titles(songs.musicList));

        // Pages through one search section: an empty token for the first page, the query "o", and
        // the section names songs and music_songs. Each page here holds three items.
        PageResult<MusicData> page1 = new YoutubeSearchMoreTask("", "o", "songs", "music_songs").call();
        assertEquals(Arrays.asList("Midnight Drive", "City Lights", "Neon Heart"), titles(page1.items));
        // The token from page 1 fetches page 2. A non-empty token after it means more matches
        // remain.
        PageResult<MusicData> page2 = new YoutubeSearchMoreTask(page1.nextPageToken, "o", "songs", "music_songs").call();
        assertEquals(Arrays.asList("Afterglow", "Golden Hour", "Cedar Road"), titles(page2.items));
        assertFalse(page2.nextPageToken.isEmpty());
    }

    @Test
    public void suggestionsForAPrefix() throws Exception {
        // Kind 4 returns plain suggestion strings for the prefix "c", so the list is compared
        // directly.
        assertEquals(Arrays.asList("cedar road", "cedar road (live session)", "city lights", "morning creek"), new MusicFetchTask("c", 4).call());
    }

    @Test
    public void artistPage() throws Exception {
        // Kind 1 with a channel id. The parsed artist's id field holds the artist name, River
        // Stone.
        MusicArtistData artist = (MusicArtistData) new MusicFetchTask("UCstubArtistRiver", 1).call();
        assertEquals("River Stone", artist.id);
        assertEquals(Arrays.asList("Cedar Road", "Woodsmoke", "Morning Creek"), titles(artist.songs.get(0).musics));
        assertEquals(Arrays.asList("Woodsmoke"), titles(artist.songs.get(1).musics));
        // The third section is a description block, not a track shelf.
        assertEquals(MediaType.description, artist.songs.get(2).dataType);
        // The service does not know the id: no sections, not an error.
        assertEquals(null, ((MusicArtistData) new MusicFetchTask("UCnoSuchArtist", 1).call()).songs);
    }

    @Test
    public void albumTracks() throws Exception {
        // The album id goes in the first argument, the second is empty, and the kind is 1.
        YoutubeMusicAlbumData album = (YoutubeMusicAlbumData) new YoutubeFetchTask("MPREstubLowTide", "", 1).call();
        assertEquals("Low Tide", album.title);
        assertEquals(Arrays.asList("Low Tide", "Harbor Lights", "Salt Wind"), titles(album.musics));
    }

    @Test
    public void playlistTracksPageByToken() throws Exception {
        // Kind 0 with the playlist id in the second argument returns the first page: 20 of the 25
        // tracks.
        PageResult<MusicData> first = (PageResult<MusicData>) new YoutubeFetchTask("", "PLtestLong", 0).call();
        assertEquals("Long", first.title);
        assertEquals(20, first.items.size());
        // Kind 2 takes the playlist id and the token. The remaining 5 tracks are indices 20 to 24,
        // which map to stubTrack001 to stubTrack005 in order. The empty token marks the last page.
        PageResult<MusicData> second = (PageResult<MusicData>) new YoutubeFetchTask("PLtestLong", first.nextPageToken, 2).call();
        assertEquals(Arrays.asList("Midnight Drive", "City Lights", "Neon Heart", "Afterglow", "Golden Hour"), titles(second.items));
        assertEquals("", second.nextPageToken);
    }

    @Test
    public void relatedTracksBestFirst() throws Exception {
        // The related tracks of stubTrack007 come back in the order the server ranks them.
        List<MusicData> related = new GuessRequest().getRelatedMusic("stubTrack007");
        assertEquals(Arrays.asList("Woodsmoke", "Morning Creek"), titles(related));
    }

    @Test
    public void playUrlServesTheAudio() throws Exception {
        // A one-element array lets the anonymous callback hand its result back to the test method.
        PlayUrlResponse[] result = new PlayUrlResponse[1];
        new YoutubeHeaders().fetchStreamInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                result[0] = (PlayUrlResponse) o;
            }

            @Override
            public void onFailure(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        }, "CgIQBg", "stubTrack002").subscribe();
        // Polls up to 500 times at 10 ms, about 5 s. The main looper is idled each round so that
        // work posted there to deliver the callback runs.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        // The served audio lasts two seconds, formatted as m:ss.
        assertEquals("0:02", result[0].durationTime);
        // Requests the returned URL with the app's own HTTP client and checks that the body starts
        // with a RIFF header.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = result[0].playUrl;
        HttpResponse audio = HttpClientFactory.create().execute(new HttpRequest(builder));
        assertEquals(200, audio.code);
        assertTrue(audio.body.startsWith("RIFF"));
    }

    @Test
    public void unknownTrackHasNoPlayUrl() throws Exception {
        // The static call returns a response even for an unknown id; only its playUrl is null.
        assertEquals(null, YoutubeHeaders.getStreamInfo("CgIQBg", "noSuchTrack").playUrl);
    }

    @Test
    public void channelShelves() throws Exception {
        // Kind 5 on the channel id: the first shelf holds its videos and the second its playlists.
        YoutubeMusicHomeData channel = (YoutubeMusicHomeData) new MusicFetchTask("UCstubArtistRiver", 5).call();
        assertEquals(Arrays.asList("Cedar Road", "Woodsmoke", "Morning Creek", "Cedar Road (Live Session)"), titles(channel.sections.get(0).musics));
        assertEquals(MediaType.video, channel.sections.get(0).musics.get(0).getDataType());
        assertEquals(Arrays.asList("Road Trip", "Quiet Evening"), titles(channel.sections.get(1).musics));
    }

    @Test
    public void regionFromGeoIp() throws Exception {
        // The static country code is cleared, so the value read below comes from this request and
        // not from an earlier one.
        LocaleManager.countryCode = "";
        assertEquals("US", new LocaleRequest(LocaleManager.getInstance(), 3).call());
        assertEquals("US", LocaleManager.getInstance().getCountryCode());
        // The server runs on the local host, so the IP the request reports is the loopback
        // address.
        assertEquals("127.0.0.1", LocaleManager.getInstance().ip);
    }
}
