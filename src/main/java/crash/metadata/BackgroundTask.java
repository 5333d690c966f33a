/*
 * Runs one of several background jobs on a target object when call() is invoked, with the job
 * chosen by type. Type 0 saves a changed user id to a session file. Type 1 records a heartbeat,
 * and type 2 loads config. Type 3 finds the device's country and IP through a chain of HTTP
 * lookups, and type 4 fetches and parses an album's tracks. Any other type loads a playlist's
 * songs. Each case casts target to the class it needs, so the caller must pair type and target,
 * and any shared state lives on the targets under their own locks.
 */
package crash.metadata;

import android.util.Log;

import dm.DownloadRepository;
import dm.PlaylistSongInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;

import music.misery.zzyy.base.entity.AlbumData;
import music.misery.zzyy.base.entity.YoutubeMusicAlbumData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;

import net.soltezo.RouteCall;
import net.soltezo.RouteClient;
import net.soltezo.RouteRequest;
import net.soltezo.RouteResponse;

import ae.ConfigSource;
import c.RequestBuilder;
import analytics.Analytics;
import f7.HeaderParser;
import pd.SessionRecorder;
import pl.MediaType;
import json.ContentParseException;
import rl.LocaleManager;
import sl.ConfigStore;
import sl.ExperimentFlags;
import sl.JsonDocumentParser;
import sl.JsonException;
import tl.HttpClient;
import tl.HttpClientFactory;
import tl.HttpResponse;
import ul.ItemParser;
import app.youtube.YoutubeApi;
import wc.IoUtils;
import wl.ConfigLoader;
import wl.StringUtils;

public final class BackgroundTask implements Callable {
    // Selects which job call() runs on the target.
    public final int type;
    /**
     * call() casts this to the class that matches type, so a mismatched pair fails with
     * ClassCastException only when call() runs.
     */
    public final Object target;

    public BackgroundTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException, ContentParseException, JsonException {
        // Each case returns its own result: null for 0 and 1, the loaded config for 2, a country
        // code string for 3, album data for 4, and the song list for any other type.
        switch (type) {
            case 0:
                UserMetadata userMetadata = (UserMetadata) target;
                String pendingUserId = null;
                boolean changed = false;
                // The mark on userId flags a value not yet written. Reading the value and clearing
                // the mark under this reference's monitor keeps any writer that locks the same
                // object from slipping in between, and a later change re-marks it for the next
                // run.
                synchronized (userMetadata.userId) {
                    if (userMetadata.userId.isMarked()) {
                        pendingUserId = userMetadata.userId.getReference();
                        AtomicMarkableReference<String> userIdRef = userMetadata.userId;
                        userIdRef.set(userIdRef.getReference(), false);
                        changed = true;
                    }
                }
                // File I/O happens outside the lock, and when nothing was marked no file is
                // touched.
                if (changed) {
                    MetadataFileStore metadataFileStore = userMetadata.metadataStore;
                    String sessionId = userMetadata.sessionId;
                    File file = metadataFileStore.sessionFiles.getFile(sessionId, "user-data");
                    BufferedWriter bufferedWriter = null;
                    try {
                        try {
                            // The JSON is built before the file is opened, so a serialization
                            // failure leaves the existing file alone. Opening the FileOutputStream
                            // truncates the file.
                            String userIdJson = new UserIdJson(pendingUserId).toString();
                            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetadataFileStore.charset));
                            bufferedWriter.write(userIdJson);
                            bufferedWriter.flush();
                        } catch (Exception e) {
                            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                        }
                        return null;
                    } finally {
                        // bufferedWriter is still null here if serializing or opening failed.
                        IoUtils.closeQuietly(bufferedWriter, "Failed to close user metadata file.");
                    }
                }
                return null;
            case 1:
                SessionRecorder recorder = (SessionRecorder) target;
                // The heartbeat uses wall-clock milliseconds and runs under the recorder's
                // monitor, so it does not interleave with other code that locks the recorder.
                synchronized (recorder) {
                    recorder.store.get().recordHeartbeat(System.currentTimeMillis(), recorder.agentProvider.get().getUserAgent());
                }
                return null;
            case 2:
                // Any exception from loadConfig propagates out of call().
                return ((ConfigSource) target).loadConfig();
            case 3:
                final LocaleManager localeManager = (LocaleManager) target;
                Objects.requireNonNull(localeManager);
                // The empty string means not found. It survives to the return if every lookup
                // fails or answers with a non-200 status.
                String countryCode = "";
                Log.d("ttzzhh", "getCountryCode 111111 code = ");
                RouteClient.Builder clientBuilder = new RouteClient.Builder();
                // Every request made with this client is bounded by a 5-second timeout.
                clientBuilder.timeout(5L, TimeUnit.SECONDS);
                RouteClient routeClient = new RouteClient(clientBuilder);
                try {
                    Log.i("ttzzhh", "getCountryCode 222222");
                    RouteRequest.Builder ipInfoRequest = new RouteRequest.Builder();
                    ipInfoRequest.url("https://ipinfo.io/json");
                    ipInfoRequest.get();
                    // A non-200 status from the first service moves to the second service, and a
                    // non-200 there moves to the third. An exception anywhere in this block
                    // instead starts the catch chain, which restarts from the second service. For
                    // example, a non-200 here followed by an exception from the second service
                    // calls the second service again.
                    RouteResponse ipInfoResponse = ((RouteCall) routeClient.newCall(ipInfoRequest.build())).execute();
                    if (ipInfoResponse.code == 200) {
                        String ipInfoBody = ipInfoResponse.body.string();
                        // The body is parsed again for each field read. The ip is stored on
                        // localeManager even if the country field is empty.
                        countryCode = (String) ConfigLoader.getValue(ConfigLoader.parse(ipInfoBody), "country", String.class);
                        localeManager.ip = (String) ConfigLoader.getValue(ConfigLoader.parse(ipInfoBody), "ip", String.class);
                        String country = (String) ConfigLoader.getValue(ConfigLoader.parse(ipInfoBody), "country", String.class);
                        Log.i("ttzzhh", "getCountryCode 222222 code = " + countryCode);
                    } else {
                        RouteRequest.Builder infoIpRequest = new RouteRequest.Builder();
                        infoIpRequest.url("https://api.infoip.io/");
                        infoIpRequest.get();
                        RouteResponse infoIpResponse = ((RouteCall) routeClient.newCall(infoIpRequest.build())).execute();
                        if (infoIpResponse.code == 200) {
                            String infoIpBody = infoIpResponse.body.string();
                            // Each service names the country field differently: country,
                            // country_short or country_code.
                            countryCode = (String) ConfigLoader.getValue(ConfigLoader.parse(infoIpBody), "country_short", String.class);
                            localeManager.ip = (String) ConfigLoader.getValue(ConfigLoader.parse(infoIpBody), "ip", String.class);
                            String countryName = (String) ConfigLoader.getValue(ConfigLoader.parse(infoIpBody), "country_long", String.class);
                        } else {
                            RouteRequest.Builder seeIpRequest = new RouteRequest.Builder();
                            seeIpRequest.url("https://ip.seeip.org/geoip/");
                            seeIpRequest.get();
                            RouteResponse seeIpResponse = ((RouteCall) routeClient.newCall(seeIpRequest.build())).execute();
                            if (seeIpResponse.code == 200) {
                                String seeIpBody = seeIpResponse.body.string();
                                countryCode = (String) ConfigLoader.getValue(ConfigLoader.parse(seeIpBody), "country_code", String.class);
                                localeManager.ip = (String) ConfigLoader.getValue(ConfigLoader.parse(seeIpBody), "ip", String.class);
                                String countryCode3 = (String) ConfigLoader.getValue(ConfigLoader.parse(seeIpBody), "country_code3", String.class);
                            }
                        }
                    }
                } catch (Exception e2) {
                    Log.e("ttzzhh", e2.getMessage(), e2);
                    // The second service is retried inside its own try. If that fails, the third
                    // service runs with no try, so an exception there propagates out of call() and
                    // no country code is stored.
                    try {
                        Log.i("ttzzhh", "getCountryCode 333333");
                        RouteRequest.Builder infoIpRequest = new RouteRequest.Builder();
                        infoIpRequest.url("https://api.infoip.io/");
                        infoIpRequest.get();
                        RouteResponse infoIpResponse = ((RouteCall) routeClient.newCall(infoIpRequest.build())).execute();
                        if (infoIpResponse.code == 200) {
                            String infoIpBody = infoIpResponse.body.string();
                            countryCode = (String) ConfigLoader.getValue(ConfigLoader.parse(infoIpBody), "country_short", String.class);
                            localeManager.ip = (String) ConfigLoader.getValue(ConfigLoader.parse(infoIpBody), "ip", String.class);
                            String countryName = (String) ConfigLoader.getValue(ConfigLoader.parse(infoIpBody), "country_long", String.class);
                            Log.i("ttzzhh", "getCountryCode 333333 code = " + countryCode);
                        }
                    } catch (Exception e3) {
                        Log.e("ttzzhh", e3.getMessage(), e3);
                        Log.i("ttzzhh", "getCountryCode 4444444");
                        RouteRequest.Builder seeIpRequest = new RouteRequest.Builder();
                        seeIpRequest.url("https://ip.seeip.org/geoip/");
                        seeIpRequest.get();
                        RouteResponse seeIpResponse = ((RouteCall) routeClient.newCall(seeIpRequest.build())).execute();
                        if (seeIpResponse.code == 200) {
                            String seeIpBody = seeIpResponse.body.string();
                            countryCode = (String) ConfigLoader.getValue(ConfigLoader.parse(seeIpBody), "country_code", String.class);
                            Log.i("ttzzhh", "getCountryCode 4444444 code = " + countryCode);
                            localeManager.ip = (String) ConfigLoader.getValue(ConfigLoader.parse(seeIpBody), "ip", String.class);
                            String countryCode3 = (String) ConfigLoader.getValue(ConfigLoader.parse(seeIpBody), "country_code3", String.class);
                        }
                    }
                }
                // A previously known country code is kept when this run found none, but the empty
                // string is still returned to the caller.
                if (!StringUtils.isEmpty(countryCode)) {
                    localeManager.countryCode = countryCode;
                }
                return countryCode;
            case 4:
                AlbumData albumData = (AlbumData) target;
                Log.i("ttzzhh", "getMusicAlbumInfo start... ");
                YoutubeMusicAlbumData albumInfo = new YoutubeMusicAlbumData();
                // The first apiConfig entry is sent as the key query parameter.
                String browseUrl = "https://music.youtube.com/youtubei/v1/browse?key=" + YoutubeApi.apiConfig[0];
                HttpClient httpClient = HttpClientFactory.create();
                Map<String, List<String>> defaultHeaders = YoutubeApi.getDefaultHeaders();
                RequestBuilder requestContext = YoutubeApi.createRemixContext();
                // The request body carries the album id as browseId and the album's artist field
                // as params.
                requestContext.put("browseId", albumData.getId());
                requestContext.put("params", albumData.artist);
                HttpResponse httpResponse = httpClient.post(browseUrl, defaultHeaders, Analytics.toJson(requestContext.body).getBytes());
                // Any non-200 status returns the freshly built, unfilled album object instead of
                // throwing.
                if (httpResponse.code == 200) {
                    String responseBody = httpResponse.body;
                    ConfigStore root = (ConfigStore) JsonDocumentParser.getInstance().parse(responseBody);
                    // Stays empty when there is no header, and is then copied onto every track.
                    String description = "";
                    if (root.containsKey("header")) {
                        ConfigStore header = root.getObject("header").getObject("musicDetailHeaderRenderer");
                        albumInfo.title = HeaderParser.parseHeader(header);
                        String artist;
                        try {
                            StringBuilder sb = new StringBuilder();
                            // The artist text joins the text of every subtitle run, so runs "A", "
                            // • ", "B" give "A • B". Any missing level drops to an empty artist.
                            Iterator it = header.getObject("subtitle").getArray("runs").iterator();
                            while (it.hasNext()) {
                                sb.append(((ConfigStore) it.next()).getString("text"));
                            }
                            artist = sb.toString();
                        } catch (Exception e4) {
                            Log.e("ttzzhh", e4.getMessage(), e4);
                            artist = "";
                        }
                        albumInfo.artist = artist;
                        String thumbnail;
                        try {
                            // Only the first thumbnail's url is taken, and any missing level falls
                            // back to an empty string.
                            thumbnail = header.getObject("thumbnail").getObject("croppedSquareThumbnailRenderer").getObject("thumbnail").getArray("thumbnails").get(0).getString("url");
                        } catch (Exception e5) {
                            Log.e("ttzzhh", e5.getMessage(), e5);
                            thumbnail = "";
                        }
                        albumInfo.thumbnail = thumbnail;
                        try {
                            StringBuilder sb2 = new StringBuilder();
                            ExperimentFlags runs = header.getObject("subtitle").getArray("runs");
                            if (runs != null) {
                                // The description is the third subtitle run alone: runs "A", " •
                                // ", "B" give "B", and with two or fewer runs it stays empty.
                                if (runs.size() > 2) {
                                    sb2.append(runs.get(2).getString("text"));
                                }
                            }
                            description = sb2.toString();
                        } catch (Exception e6) {
                            Log.e("ttzzhh", e6.getMessage(), e6);
                        }
                    }
                    // Only the first tab is read, and its section list holds the shelves.
                    ExperimentFlags sections = ConfigLoader.getByPath(ConfigLoader.getByPath(root, "contents.singleColumnBrowseResultsRenderer.tabs").get(0), "tabRenderer.content.sectionListRenderer.contents");
                    Iterator sectionIterator = sections.iterator();
                    while (sectionIterator.hasNext()) {
                        ConfigStore section = (ConfigStore) sectionIterator.next();
                        // Sections without a music shelf are skipped. When several shelves exist,
                        // each one replaces musics, so the last shelf wins.
                        if (section.containsKey("musicShelfRenderer")) {
                            ConfigStore shelf = section.getObject("musicShelfRenderer");
                            ArrayList<MusicData> musics = new ArrayList<>();
                            Iterator itemIterator = shelf.getArray("contents").iterator();
                            while (itemIterator.hasNext()) {
                                ConfigStore item = ((ConfigStore) itemIterator.next()).getObject("musicResponsiveListItemRenderer");
                                MusicData musicData = new MusicData();
                                musicData.setId(ItemParser.getVideoId(item));
                                musicData.setTitle(ItemParser.getTitle(item));
                                // Every track shares the album-level description and the album's
                                // own thumbnail, not a per-track image.
                                musicData.setDescription(description);
                                musicData.setThumbnail(albumData.getThumbnail());
                                musicData.setSourceType(MusicData.MusicSourceType.artist);
                                String rendererType = ItemParser.getRendererType(item);
                                Log.e("ttzzhh", "rendererContent type = " + rendererType);
                                // An empty renderer type maps to MediaType.none instead of going
                                // through toPageType.
                                if (StringUtils.isEmpty(rendererType)) {
                                    musicData.setDataType(MediaType.none);
                                } else {
                                    musicData.setDataType(YoutubeApi.toPageType(rendererType));
                                }
                                // Items without a video id are dropped, so musics can be shorter
                                // than the shelf.
                                if (!StringUtils.isEmpty(musicData.getId())) {
                                    musics.add(musicData);
                                }
                            }
                            albumInfo.musics = musics;
                        }
                    }
                } else {
                    Log.i("ttzzhh", "getMusicAlbumInfo reponse code = " + httpResponse.code);
                }
                return albumInfo;
            default:
                // Every type other than 0 to 4 lands here, so the target must be PlaylistData.
                PlaylistData playlistData = (PlaylistData) target;
                List<PlaylistSongInfo> songs = DownloadRepository.getInstance().getSongs(playlistData.id);
                // position is set to the song count only for a non-empty list. A null or empty
                // result leaves it unchanged and is returned as is, so callers must handle null.
                if (songs != null && songs.size() > 0) {
                    playlistData.position = songs.size();
                }
                return songs;
        }
    }
}
