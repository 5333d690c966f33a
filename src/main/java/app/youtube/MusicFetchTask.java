/*
 * Fetches music data from YouTube's internal JSON endpoints and turns the response trees into the
 * app's entity objects. The constructor fixes a kind code and one string argument. call() branches
 * on that kind to load a home feed page, an artist page, a radio queue for a video, search results
 * or query suggestions, and any other code loads a channel page. Each branch builds a request body
 * from YoutubeApi's context builders, sends it through HttpClientFactory and walks the reply with
 * nanojson lookups. Most single fields are read in their own try blocks that log and fall back to
 * empty strings, so one malformed item rarely spoils the whole result.
 */
package app.youtube;

import android.util.Log;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;
import com.grack.nanojson.JsonWriter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import http.HttpClient;
import http.HttpClientFactory;
import http.HttpRequest;
import http.HttpResponse;
import item.ItemParser;
import jsonlib.JsonException;
import locale.LocaleConfig;
import locale.LocaleManager;
import media.MediaType;
import music.misery.zzyy.base.entity.AlbumData;
import music.misery.zzyy.base.entity.MusicArtistData;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.YoutubeMusicHomeData;
import music.misery.zzyy.base.entity.YoutubeMusicRadioPlaylistData;
import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.zzyy.base.entity.keep.MusicData;
import util.ConfigLoader;
import util.StringUtils;

/**
 * Keeps no state besides its two final fields, so each call() sends fresh HTTP requests and builds
 * new result objects. Because it implements the raw Callable, call() returns Object and the caller
 * must cast by kind: YoutubeMusicHomeData for 0 and for the default channel fetch, MusicArtistData
 * for 1, YoutubeMusicRadioPlaylistData for 2, and a List for 3 and 4.
 */
public final class MusicFetchTask implements Callable {
    /**
     * Selects the branch of call(): 0 home feed, 1 artist page, 2 radio queue, 3 search, 4
     * suggestions; every other value, negative ones included, goes to the channel fetch.
     */
    public final int kind;
    /**
     * The single input shared by all branches, read differently per kind: a home continuation
     * token for 0 (empty for the first page), a browseId for 1 and for the channel fetch, a
     * videoId for 2, and the raw query text for 3 and 4.
     */
    public final String argument;

    /**
     * Takes the argument first and the kind second, the reverse of the field order. Nothing is
     * checked here, so an unusable kind or argument only shows up when call() runs.
     */
    public MusicFetchTask(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object call() throws IOException, JsonParserException, JsonException {
        switch (this.kind) {
            case 0: {
                String continuationToken = this.argument;
                MediaType albumType = MediaType.album;
                MediaType radioType = MediaType.radio;
                MediaType noneType = MediaType.none;
                Log.i("ttzzhh", "getYoutubeMusicHomeInfo start... ");
                // The key query parameter comes from the first slot of YoutubeApi.apiConfig. A
                // continuation token is appended unencoded together with type=next, while the body
                // still names the home browseId, so the first page and later pages differ only in
                // the query string.
                String url = "https://music.youtube.com/youtubei/v1/browse?key=" + YoutubeApi.apiConfig[0];
                if (!StringUtils.isEmpty(continuationToken)) {
                    url = url + "&continuation=" + continuationToken + "&type=next";
                }
                HttpClient client = HttpClientFactory.create();
                Map<String, List<String>> headers = YoutubeApi.getDefaultHeaders();
                JsonBuilder<JsonObject> requestBuilder = YoutubeApi.createRemixContext();
                requestBuilder.value("browseId", "FEmusic_home");
                // The body is serialized with JsonWriter and turned into bytes with
                // String.getBytes(), which uses the platform default charset. Any status other
                // than 200 skips all parsing and returns the empty YoutubeMusicHomeData created
                // next.
                HttpResponse postRequest = client.post(url, headers, JsonWriter.string(requestBuilder.done()).getBytes());
                YoutubeMusicHomeData youtubeMusicHomeData = new YoutubeMusicHomeData();
                if (postRequest.code == 200) {
                    JsonObject root = JsonParser.object().from(postRequest.body);
                    AbstractCollection collection;
                    // The first page and the continuation pages wrap the section list differently:
                    // the first page nests it under the first tab's sectionListRenderer, and later
                    // pages put it under continuationContents.sectionListContinuation. Both expose
                    // the same contents and continuations keys, so the parsing after this point is
                    // shared.
                    if (StringUtils.isEmpty(continuationToken)) {
                        JsonObject sectionList = ConfigLoader.getValue(ConfigLoader.getArray(root, "contents.singleColumnBrowseResultsRenderer.tabs").getObject(0), "tabRenderer.content.sectionListRenderer", JsonObject.class);
                        collection = ConfigLoader.getArray(sectionList, "contents");
                        if (sectionList.containsKey("continuations")) {
                            // The token for the next page is stored in the home data's title
                            // field, not in any section. A caller passes it back as the argument
                            // of a new kind-0 task to fetch the following page. When the list has
                            // no continuations key, no token is recorded.
                            youtubeMusicHomeData.title = ConfigLoader.getArray(sectionList, "continuations").getObject(0).getObject("nextContinuationData").getString("continuation");
                        }
                    } else {
                        JsonObject sectionList = ConfigLoader.getValue(root, "continuationContents.sectionListContinuation", JsonObject.class);
                        collection = ConfigLoader.getArray(sectionList, "contents");
                        if (sectionList.containsKey("continuations")) {
                            youtubeMusicHomeData.title = ConfigLoader.getArray(sectionList, "continuations").getObject(0).getObject("nextContinuationData").getString("continuation");
                        }
                    }
                    ArrayList<YoutubeMusicData> sections = new ArrayList<>();
                    // Only musicCarouselShelfRenderer sections produce output; any other section
                    // type passes through the loop without adding anything. layoutType and
                    // itemsPerColumn are reset to 8 and 0 for each section, so a radio marking
                    // never carries over to the next shelf.
                    for (Object sectionObject : collection) {
                        YoutubeMusicData youtubeMusicData = new YoutubeMusicData();
                        int layoutType = 8;
                        int itemsPerColumn = 0;
                        JsonObject section = (JsonObject) sectionObject;
                        if (section.containsKey("musicCarouselShelfRenderer")) {
                            JsonObject carousel = section.getObject("musicCarouselShelfRenderer");
                            if (carousel.containsKey("numItemsPerColumn")) {
                                try {
                                    // numItemsPerColumn is read as a string and parsed with
                                    // Integer.valueOf. A value that is not numeric, or not a
                                    // string, throws; the exception is logged and itemsPerColumn
                                    // stays 0, so the shelf is not handled as a radio shelf.
                                    itemsPerColumn = Integer.valueOf(carousel.getString("numItemsPerColumn"));
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                }
                            }
                            if (carousel.containsKey("header")) {
                                // The shelf heading from ItemParser.getTitle is stored in
                                // description, and the strapline text shown with it goes to title.
                                // The strapline is empty when its lookup chain throws. Without a
                                // header both fields keep their defaults.
                                JsonObject header = carousel.getObject("header").getObject("musicCarouselShelfBasicHeaderRenderer");
                                youtubeMusicData.description = ItemParser.getTitle(header);
                                String strapline;
                                try {
                                    strapline = header.getObject("strapline").getArray("runs").getObject(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    strapline = "";
                                }
                                youtubeMusicData.title = strapline;
                            }
                            Log.e("ttzzhh", "YouTube music home 模块 title = " + youtubeMusicData.description);
                            AbstractCollection contents = carousel.getArray("contents");
                            ArrayList<MusicData> musics = new ArrayList<>();
                            for (Object content : contents) {
                                MusicData musicData = new MusicData();
                                JsonObject item = (JsonObject) content;
                                // List-style items get their page type by walking navigation
                                // endpoints inline. That page type then decides the MediaType,
                                // whether the item becomes an AlbumData, and whether it survives
                                // the drop check at the end.
                                if (item.containsKey("musicResponsiveListItemRenderer")) {
                                    JsonObject renderer = item.getObject("musicResponsiveListItemRenderer");
                                    String pageType = "";
                                    // When the renderer has its own navigationEndpoint, a
                                    // watchEndpoint musicVideoType overrides a browseEndpoint
                                    // pageType. Otherwise the type comes from the endpoint on the
                                    // first run of the first flex column, where watch is checked
                                    // before browse. The catch does not reset pageType, so if the
                                    // watch lookup throws after the browse one succeeded, the
                                    // browse value is kept.
                                    try {
                                        if (!renderer.containsKey("navigationEndpoint")) {
                                            if (renderer.containsKey("flexColumns")) {
                                                JsonObject endpoint = renderer.getArray("flexColumns").getObject(0).getObject("musicResponsiveListItemFlexColumnRenderer").getObject("text").getArray("runs").getObject(0).getObject("navigationEndpoint");
                                                if (endpoint.containsKey("watchEndpoint")) {
                                                    pageType = endpoint.getObject("watchEndpoint").getObject("watchEndpointMusicSupportedConfigs").getObject("watchEndpointMusicConfig").getString("musicVideoType");
                                                } else if (endpoint.containsKey("browseEndpoint")) {
                                                    pageType = endpoint.getObject("browseEndpoint").getObject("browseEndpointContextSupportedConfigs").getObject("browseEndpointContextMusicConfig").getString("pageType");
                                                }
                                            }
                                        } else {
                                            if (renderer.getObject("navigationEndpoint").containsKey("browseEndpoint")) {
                                                pageType = renderer.getObject("navigationEndpoint").getObject("browseEndpoint").getObject("browseEndpointContextSupportedConfigs").getObject("browseEndpointContextMusicConfig").getString("pageType");
                                            } else {
                                                pageType = "";
                                            }
                                            if (renderer.getObject("navigationEndpoint").containsKey("watchEndpoint")) {
                                                pageType = renderer.getObject("navigationEndpoint").getObject("watchEndpoint").getObject("watchEndpointMusicSupportedConfigs").getObject("watchEndpointMusicConfig").getString("musicVideoType");
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                    }
                                    // An empty page type maps to none. Any other value goes
                                    // through YoutubeApi.toPageType, and the album test and the
                                    // drop test below depend on that mapping.
                                    if (StringUtils.isEmpty(pageType)) {
                                        musicData.setDataType(noneType);
                                    } else {
                                        musicData.setDataType(YoutubeApi.toPageType(pageType));
                                    }
                                    ItemParser.getParams(renderer);
                                    // four items per column marks a radio shelf
                                    if (itemsPerColumn == 4) {
                                        // The item built so far is replaced by a fresh MusicData,
                                        // so its page-derived type is discarded. The section
                                        // itself is marked radio, and layoutType 5 triggers the
                                        // pass after the loop that sets radio on every kept item.
                                        musicData = new MusicData();
                                        musicData.setDataType(radioType);
                                        youtubeMusicData.dataType = radioType;
                                        layoutType = 5;
                                    }
                                    // The album check runs after the radio replacement, so on a
                                    // radio shelf an album item still becomes an AlbumData with
                                    // ItemParser.getParams as its httpPlayUri. The pass after the
                                    // loop then sets its data type to radio, while the object
                                    // stays an AlbumData.
                                    if (!StringUtils.isEmpty(pageType) && YoutubeApi.toPageType(pageType) == albumType) {
                                        AlbumData albumData = new AlbumData();
                                        albumData.setDataType(albumType);
                                        albumData.setHttpPlayUri(ItemParser.getParams(renderer));
                                        musicData = albumData;
                                    }
                                    // The id comes from playlistItemData.videoId. An item without
                                    // that object gets an empty id, and it survives the drop check
                                    // below only if its data type is not none.
                                    String id;
                                    try {
                                        if (renderer.containsKey("playlistItemData")) {
                                            id = renderer.getObject("playlistItemData").getString("videoId");
                                        } else {
                                            id = "";
                                        }
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        id = "";
                                    }
                                    musicData.setId(id);
                                    String title;
                                    try {
                                        title = renderer.getArray("flexColumns").getObject(0).getObject("musicResponsiveListItemFlexColumnRenderer").getObject("text").getArray("runs").getObject(0).getString("text");
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        title = "";
                                    }
                                    musicData.setTitle(title);
                                    // Joins every run of the second flex column with no separator.
                                    // For example, runs "Artist", " • ", "Album" give "Artist •
                                    // Album". If any step in the chain throws, the description is
                                    // empty.
                                    String description;
                                    try {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (Object run : renderer.getArray("flexColumns").getObject(1).getObject("musicResponsiveListItemFlexColumnRenderer").getObject("text").getArray("runs")) {
                                            stringBuilder.append(((JsonObject) run).getString("text"));
                                        }
                                        description = stringBuilder.toString();
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        description = "";
                                    }
                                    musicData.setDescription(description);
                                    String thumbnail;
                                    try {
                                        thumbnail = renderer.getObject("thumbnail").getObject("musicThumbnailRenderer").getObject("thumbnail").getArray("thumbnails").getObject(0).getString("url");
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        thumbnail = "";
                                    }
                                    musicData.setThumbnail(thumbnail);
                                    // Every home item is tagged with the artist source type, as
                                    // are the artist-page and radio items. Search results use the
                                    // search source type instead.
                                    musicData.setSourceType(MusicData.MusicSourceType.artist);
                                } else if (item.containsKey("musicTwoRowItemRenderer")) {
                                    JsonObject renderer = item.getObject("musicTwoRowItemRenderer");
                                    // Two-row items get their page type from
                                    // ItemParser.getRendererType instead of walking the endpoints
                                    // inline.
                                    String pageType = ItemParser.getRendererType(renderer);
                                    if (StringUtils.isEmpty(pageType)) {
                                        musicData.setDataType(noneType);
                                    } else {
                                        musicData.setDataType(YoutubeApi.toPageType(pageType));
                                    }
                                    String params = ItemParser.getParams(renderer);
                                    // When no page type was found but the renderer has an
                                    // aspectRatio and its params equal the fixed marker string,
                                    // the item is rebuilt as a fresh MusicData of type big_radio.
                                    // Any other combination keeps the data type set just above.
                                    if (StringUtils.isEmpty(pageType) && (renderer.containsKey("aspectRatio") && !StringUtils.isEmpty(params)
                                            && "wAEB".equals(params))) {
                                        musicData = new MusicData();
                                        musicData.setDataType(MediaType.big_radio);
                                    }
                                    // An album page type replaces the item with an AlbumData
                                    // carrying ItemParser.getParams as its httpPlayUri. The
                                    // replacement drops the type set above, and the album type is
                                    // set again on the new object.
                                    if (YoutubeApi.toPageType(pageType) == albumType) {
                                        AlbumData albumData = new AlbumData();
                                        albumData.setDataType(albumType);
                                        albumData.setHttpPlayUri(ItemParser.getParams(renderer));
                                        musicData = albumData;
                                    }
                                    // The id starts as the browseId and is overwritten by the
                                    // watchEndpoint videoId when both are present. If an exception
                                    // happens part-way, the value assigned before it is kept,
                                    // which may be the browseId.
                                    String id = "";
                                    try {
                                        if (renderer.getObject("navigationEndpoint").containsKey("browseEndpoint")) {
                                            id = renderer.getObject("navigationEndpoint").getObject("browseEndpoint").getString("browseId");
                                        } else {
                                            id = "";
                                        }
                                        if (renderer.getObject("navigationEndpoint").containsKey("watchEndpoint")) {
                                            id = renderer.getObject("navigationEndpoint").getObject("watchEndpoint").getString("videoId");
                                        }
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                    }
                                    musicData.setId(id);
                                    String thumbnail;
                                    try {
                                        thumbnail = renderer.getObject("thumbnailRenderer").getObject("musicThumbnailRenderer").getObject("thumbnail").getArray("thumbnails").getObject(0).getString("url");
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        thumbnail = "";
                                    }
                                    musicData.setThumbnail(thumbnail);
                                    String title;
                                    try {
                                        title = renderer.getObject("title").getArray("runs").getObject(0).getString("text");
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        title = "";
                                    }
                                    musicData.setTitle(title);
                                    // The description is first set from ItemParser.getSubtitle.
                                    // The branch below keeps that for page types other than video
                                    // and artist, and rebuilds it from the raw subtitle runs for
                                    // those two.
                                    musicData.setDescription(ItemParser.getSubtitle(renderer));
                                    musicData.setSourceType(MusicData.MusicSourceType.artist);
                                    if (YoutubeApi.toPageType(pageType) != MediaType.video && YoutubeApi.toPageType(pageType) != MediaType.artist) {
                                        musicData.setDescription(ItemParser.getSubtitle(renderer));
                                    } else {
                                        // Rebuilds the subtitle from every run except the last,
                                        // cutting two characters from the end of the
                                        // second-to-last run. For runs "Song", "Singer", "3:45"
                                        // the loop covers indices 0 and 1, which gives "Song" plus
                                        // "Sing", so "SongSing". With zero or one run the loop
                                        // body never runs and the result is empty. A one-character
                                        // second-to-last run makes substring throw, and the catch
                                        // leaves an empty description.
                                        String description;
                                        try {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            JsonArray runs = renderer.getObject("subtitle").getArray("runs");
                                            for (int i = 0; i < runs.size() - 1; i++) {
                                                String string = runs.getObject(i).getString("text");
                                                if (i == runs.size() - 2) {
                                                    if (!StringUtils.isEmpty(string)) {
                                                        stringBuilder.append(string.substring(0, string.length() - 2));
                                                    }
                                                } else {
                                                    stringBuilder.append(runs.getObject(i).getString("text"));
                                                }
                                            }
                                            description = stringBuilder.toString();
                                        } catch (Exception e) {
                                            Log.e("ttzzhh", e.getMessage(), e);
                                            description = "";
                                        }
                                        musicData.setDescription(description);
                                    }
                                }
                                // An item is kept when it has a data type other than none or a
                                // non-empty id. A typeless item without an id, such as a renderer
                                // of an unhandled kind, is dropped.
                                if (musicData.getDataType() != noneType || !StringUtils.isEmpty(musicData.getId())) {
                                    musics.add(musicData);
                                }
                            }
                            // Shelves left with no kept items are not added. On a radio shelf
                            // (layoutType 5), every kept item, AlbumData items included, is set to
                            // the radio type after the item loop.
                            if (musics.size() > 0) {
                                youtubeMusicData.musics = musics;
                                if (layoutType == 5) {
                                    for (MusicData musicData : musics) {
                                        musicData.setDataType(radioType);
                                    }
                                }
                                sections.add(youtubeMusicData);
                            }
                        }
                    }
                    // sections is assigned only for a 200 response. Otherwise the returned home
                    // data has neither sections nor a continuation token set by this branch.
                    youtubeMusicHomeData.sections = sections;
                }
                return youtubeMusicHomeData;
            }
            case 1:
                return getYoutubeMusicArtist();
            case 2: {
                // Building a radio queue takes two requests to the next endpoint. The first sends
                // only the videoId to find the automix playlist that follows that video. The
                // second sends the videoId, playlistId and params together and returns the queue
                // itself.
                String videoId = this.argument;
                Log.i("ttzzhh", "getMusicNextPlayList start... ");
                JsonBuilder<JsonObject> requestBuilder = YoutubeApi.createRemixContext();
                requestBuilder.value("videoId", videoId);
                byte[] bytes = JsonWriter.string(requestBuilder.done()).getBytes();
                String url = "https://music.youtube.com/youtubei/v1/next?key=" + YoutubeApi.apiConfig[0];
                HttpResponse postRequest = HttpClientFactory.create().post(url, YoutubeApi.getDefaultHeaders(), bytes);
                String params;
                String playlistId;
                if (postRequest.code == 200) {
                    // Every queue entry is scanned. If several entries carry an
                    // automixPreviewVideoRenderer, the last one's playlistId and params win;
                    // entries without one leave both values as they were.
                    Iterator<Object> iterator = JsonParser.object().from(postRequest.body).getObject("contents")
                            .getObject("singleColumnMusicWatchNextResultsRenderer").getObject("tabbedRenderer")
                            .getObject("watchNextTabbedResultsRenderer").getArray("tabs").getObject(0).getObject("tabRenderer").getObject("content")
                            .getObject("musicQueueRenderer").getObject("content").getObject("playlistPanelRenderer").getArray("contents")
                            .iterator();
                    playlistId = "";
                    params = "";
                    while (iterator.hasNext()) {
                        JsonObject queueEntry = (JsonObject) iterator.next();
                        if (queueEntry.containsKey("automixPreviewVideoRenderer")) {
                            JsonObject automix = queueEntry.getObject("automixPreviewVideoRenderer");
                            // playlistId and params are read from the same watchPlaylistEndpoint,
                            // but in separate try blocks, so a failure reading one does not blank
                            // the other.
                            try {
                                if (automix.containsKey("content")) {
                                    playlistId = automix.getObject("content").getObject("automixPlaylistVideoRenderer").getObject("navigationEndpoint").getObject("watchPlaylistEndpoint").getString("playlistId");
                                } else {
                                    playlistId = "";
                                }
                            } catch (Exception e) {
                                Log.e("ttzzhh", e.getMessage(), e);
                                playlistId = "";
                            }
                            try {
                                if (automix.containsKey("content")) {
                                    params = automix.getObject("content").getObject("automixPlaylistVideoRenderer").getObject("navigationEndpoint").getObject("watchPlaylistEndpoint").getString("params");
                                } else {
                                    params = "";
                                }
                            } catch (Exception e) {
                                Log.e("ttzzhh", e.getMessage(), e);
                                params = "";
                            }
                        }
                    }
                } else {
                    // A first response other than 200 does not stop the second request; it is
                    // still sent with empty playlistId and params.
                    playlistId = "";
                    params = "";
                }
                JsonBuilder<JsonObject> radioRequestBuilder = YoutubeApi.createRemixContext();
                radioRequestBuilder.value("videoId", videoId);
                radioRequestBuilder.value("playlistId", playlistId);
                radioRequestBuilder.value("params", params);
                JsonObject body = radioRequestBuilder.done();
                YoutubeMusicRadioPlaylistData youtubeMusicRadioPlaylistData = new YoutubeMusicRadioPlaylistData();
                byte[] radioBytes = JsonWriter.string(body).getBytes();
                String radioUrl = "https://music.youtube.com/youtubei/v1/next?key=" + YoutubeApi.apiConfig[0];
                HttpResponse radioResponse = HttpClientFactory.create().post(radioUrl, YoutubeApi.getDefaultHeaders(), radioBytes);
                // Only a 200 second response fills in the result. Otherwise the code is logged and
                // the empty YoutubeMusicRadioPlaylistData is returned without musics.
                if (radioResponse.code == 200) {
                    JsonObject panel = JsonParser.object().from(radioResponse.body).getObject("contents")
                            .getObject("singleColumnMusicWatchNextResultsRenderer").getObject("tabbedRenderer")
                            .getObject("watchNextTabbedResultsRenderer").getArray("tabs").getObject(0).getObject("tabRenderer").getObject("content")
                            .getObject("musicQueueRenderer").getObject("content").getObject("playlistPanelRenderer");
                    String title;
                    try {
                        title = panel.getObject("titleText").getArray("runs").getObject(0).getString("text");
                    } catch (Exception e) {
                        Log.e("music_collect", e.getMessage(), e);
                        title = "";
                    }
                    youtubeMusicRadioPlaylistData.title = title;
                    String continuation;
                    try {
                        // The token for more radio items comes from nextRadioContinuationData, not
                        // from the nextContinuationData used by the home feed. If the lookup
                        // fails, the token is an empty string.
                        continuation = panel.getArray("continuations").getObject(0).getObject("nextRadioContinuationData").getString("continuation");
                    } catch (Exception e) {
                        Log.e("music_collect", e.getMessage(), e);
                        continuation = "";
                    }
                    youtubeMusicRadioPlaylistData.continuation = continuation;
                    // The automix playlistId and params from the first request are copied onto the
                    // result, together with the title and continuation, so the caller holds every
                    // value the queue request used.
                    youtubeMusicRadioPlaylistData.playlistId = playlistId;
                    youtubeMusicRadioPlaylistData.params = params;
                    AbstractCollection collection = panel.getArray("contents");
                    ArrayList<MusicData> musics = new ArrayList<>();
                    // Each entry is cast straight to JsonObject and read through its
                    // playlistPanelVideoRenderer. The id prefers the watchEndpoint videoId over
                    // the browseEndpoint browseId. Entries whose id ends up empty are not added,
                    // so every queued item has an id.
                    for (JsonObject entry : (AbstractCollection<JsonObject>) collection) {
                        JsonObject video = entry.getObject("playlistPanelVideoRenderer");
                        MusicData musicData = new MusicData();
                        String id = "";
                        try {
                            if (video.getObject("navigationEndpoint").containsKey("browseEndpoint")) {
                                id = video.getObject("navigationEndpoint").getObject("browseEndpoint").getString("browseId");
                            } else {
                                id = "";
                            }
                            if (video.getObject("navigationEndpoint").containsKey("watchEndpoint")) {
                                id = video.getObject("navigationEndpoint").getObject("watchEndpoint").getString("videoId");
                            }
                        } catch (Exception e) {
                            Log.e("music_collect", e.getMessage(), e);
                        }
                        musicData.setId(id);
                        String videoTitle;
                        try {
                            videoTitle = video.getObject("title").getArray("runs").getObject(0).getString("text");
                        } catch (Exception e) {
                            Log.e("music_collect", e.getMessage(), e);
                            videoTitle = "";
                        }
                        musicData.setTitle(videoTitle);
                        String description;
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            // The description joins all shortBylineText runs without separators,
                            // for example "Artist", " • ", "Album" become "Artist • Album".
                            for (Object run : video.getObject("shortBylineText").getArray("runs")) {
                                stringBuilder.append(((JsonObject) run).getString("text"));
                            }
                            description = stringBuilder.toString();
                        } catch (Exception e) {
                            Log.e("music_collect", e.getMessage(), e);
                            description = "";
                        }
                        musicData.setDescription(description);
                        String thumbnail;
                        try {
                            // The radio items take the first listed thumbnail, whereas the search
                            // card and the channel videos take the last one.
                            thumbnail = video.getObject("thumbnail").getArray("thumbnails").getObject(0).getString("url");
                        } catch (Exception e) {
                            Log.e("music_collect", e.getMessage(), e);
                            thumbnail = "";
                        }
                        musicData.setThumbnail(thumbnail);
                        musicData.setSourceType(MusicData.MusicSourceType.artist);
                        if (!StringUtils.isEmpty(musicData.getId())) {
                            musics.add(musicData);
                        }
                    }
                    youtubeMusicRadioPlaylistData.musics = musics;
                } else {
                    Log.e("ttzzhh", "getMusicNextPlayList reponse code = " + radioResponse.code);
                }
                return youtubeMusicRadioPlaylistData;
            }
            case 3:
                return getMusicSearch();
            case 4: {
                String query = this.argument;
                // Suggestions come from a GET to the suggest service, with the locale's region as
                // gl and the query as q, both percent-encoded in UTF-8. A null region becomes an
                // empty gl value, while a null query makes URLEncoder.encode throw
                // NullPointerException.
                List suggestions = new ArrayList();
                StringBuilder urlBuilder = new StringBuilder("https://suggestqueries.google.com/complete/search?client=youtube&jsonp=JP&ds=yt&gl=");
                String region = LocaleManager.getInstance().getConfig().region;
                String regionParam = region == null ? "" : region;
                String url = urlBuilder.append(URLEncoder.encode(regionParam, "UTF-8")).append("&q=")
                        .append(URLEncoder.encode(query, "UTF-8")).toString();
                HttpClientFactory client = HttpClientFactory.create();
                Map<String, List<String>> headers = YoutubeHeaders.getHeaders();
                LocaleConfig localeConfig = LocaleManager.getInstance().getConfig();
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.method = "GET";
                requestBuilder.url = url;
                requestBuilder.headers(headers);
                requestBuilder.localeConfig = localeConfig;
                // The request carries YoutubeHeaders' header map and the current LocaleConfig. The
                // status code is not checked; only the body is used.
                String body = client.execute(new HttpRequest(requestBuilder)).body;
                // strip the JSONP wrapper around the array
                String jsonText = body.substring(3, body.length() - 1);
                // The substring call drops three leading characters and one trailing one. It runs
                // before the try, so a body shorter than four characters throws
                // StringIndexOutOfBoundsException out of call(). Inside the try, a parse failure
                // or a reply with fewer than two elements is logged, and the suggestions collected
                // so far, possibly none, are returned.
                try {
                    JsonArray responseArray = JsonParser.array().from(jsonText);
                    AbstractCollection suggestionEntries = new JsonArray();
                    // The second element of the reply holds the suggestion entries. If it is not a
                    // JsonArray, the loop runs over an empty array and the result is empty.
                    Object second = responseArray.get(1);
                    if (second instanceof JsonArray) {
                        suggestionEntries = (JsonArray) second;
                    }
                    // Each entry is an array whose first element is the suggestion text, so an
                    // entry like ["piano covers", 0] contributes "piano covers". Entries that are
                    // not arrays, or whose first element is not a String, are skipped. An empty
                    // entry array throws on get(0), and the catch then returns what was collected
                    // before it.
                    for (Object entry : suggestionEntries) {
                        if (!(entry instanceof JsonArray)) {
                            continue;
                        }
                        Object first = ((JsonArray) entry).get(0);
                        String suggestion;
                        if (first instanceof String) {
                            suggestion = (String) first;
                        } else {
                            suggestion = null;
                        }
                        if (suggestion == null) {
                            continue;
                        }
                        suggestions.add(suggestion);
                    }
                    return suggestions;
                } catch (Exception e) {
                    Log.e("ttzzhh", e.getMessage(), e);
                }
                return suggestions;
            }
            default:
                return getYoutubeMusicChannel();
        }
    }

    /**
     * Runs one search request and returns a List of YoutubeSearchData, one per kept shelf or card,
     * in response order. A response other than 200 is logged and gives an empty list. Only
     * musicShelfRenderer and musicCardShelfRenderer sections of the first tab's section list are
     * read.
     */
    private Object getMusicSearch() throws IOException, JsonParserException, JsonException {
        String query = this.argument;
        MediaType artistType = MediaType.artist;
        MediaType noneType = MediaType.none;
        MediaType albumType = MediaType.album;
        Log.i("ttzzhh", "getMusicSearch start... ");
        JsonBuilder<JsonObject> requestBuilder = YoutubeApi.createRemixContext();
        requestBuilder.value("query", query);
        JsonObject requestBody = requestBuilder.done();
        List results = new ArrayList();
        byte[] bytes = JsonWriter.string(requestBody).getBytes();
        String url = "https://music.youtube.com/youtubei/v1/search?key=" + YoutubeApi.apiConfig[0];
        HttpResponse postRequest = HttpClientFactory.create().post(url, YoutubeApi.getDefaultHeaders(), bytes);
        if (postRequest.code == 200) {
            for (JsonObject section : (Iterable<JsonObject>) (Iterable) ConfigLoader.getArray(ConfigLoader.getArray(JsonParser.object().from(postRequest.body), "contents.tabbedSearchResultsRenderer.tabs").getObject(0), "tabRenderer.content.sectionListRenderer.contents")) {
                boolean isMusicShelf = section.containsKey("musicShelfRenderer");
                // text is reset for each section. Shelves use it for their title, and cards reuse
                // it for the joined subtitle, so a failed subtitle read leaves the card
                // description empty instead of holding an earlier section's text.
                String text = "";
                if (isMusicShelf) {
                    JsonObject shelf = section.getObject("musicShelfRenderer");
                    YoutubeSearchData shelfData = new YoutubeSearchData();
                    try {
                        text = shelf.getObject("title").getArray("runs").getObject(0).getString("text");
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                    }
                    shelfData.title = text;
                    // A bottomEndpoint stands for a link to more results: the query, id and params
                    // needed to follow it are stored, and showMore is set.
                    if (shelf.containsKey("bottomEndpoint")) {
                        shelfData.showMore = true;
                        shelfData.query = query;
                        shelfData.id = ItemParser.getId(shelf);
                        shelfData.params = ItemParser.getParams(shelf);
                    }
                    Log.e("ttzzhh", "YouTube music search 模块 title = " + shelfData.title);
                    ArrayList<MusicData> shelfMusics = new ArrayList<>();
                    for (Object content : shelf.getArray("contents")) {
                        JsonObject renderer = ((JsonObject) content).getObject("musicResponsiveListItemRenderer");
                        String rendererType = ItemParser.getRendererType(renderer);
                        // A null renderer type skips the item before any field is read. An empty
                        // but non-null type still produces an item, typed none.
                        if (rendererType == null) {
                            continue;
                        }
                        MusicData musicData = new MusicData();
                        // Album results become AlbumData, with ItemParser.getArtist stored in
                        // httpPlayUri.
                        if (YoutubeApi.toPageType(rendererType) == albumType) {
                            AlbumData albumData = new AlbumData();
                            musicData = albumData;
                            albumData.setHttpPlayUri(ItemParser.getParams(renderer));
                        }
                        musicData.setId(ItemParser.getId(renderer));
                        musicData.setThumbnail(ItemParser.getThumbnail(renderer));
                        musicData.setTitle(ItemParser.getTitle(renderer));
                        musicData.setDescription(ItemParser.getDescription(renderer));
                        musicData.setSourceType(MusicData.MusicSourceType.search);
                        Log.e("ttzzhh", "rendererContent type = " + rendererType);
                        // shelfData.type is overwritten by every item that is not skipped, so the
                        // shelf ends up with the last such item's type. For example, items typed
                        // video, video, none leave the shelf at none, even though the first two
                        // items were kept.
                        if (StringUtils.isEmpty(rendererType)) {
                            musicData.setDataType(noneType);
                            shelfData.type = noneType;
                        } else {
                            musicData.setDataType(YoutubeApi.toPageType(rendererType));
                            shelfData.type = YoutubeApi.toPageType(rendererType);
                        }
                        if (!StringUtils.isEmpty(musicData.getId())) {
                            shelfMusics.add(musicData);
                        }
                        Log.i("ttzzhh", "cardData title = " + musicData.getTitle() + "cardData musicType = " + musicData.getDataType());
                    }
                    MediaType musicType = shelfData.type;
                    if (musicType == artistType || musicType == albumType) {
                        shelfData.showMore = false;
                    }
                    // A shelf is dropped when its last item had no type or when no item had an id.
                    // Artist and album shelves never report showMore, even with a bottomEndpoint.
                    if (musicType != noneType) {
                        shelfData.musicList = shelfMusics;
                        if (shelfMusics.size() > 0) {
                            results.add(shelfData);
                        }
                    }
                } else if (section.containsKey("musicCardShelfRenderer")) {
                    // A card shelf yields at most one item, built from the card's own title,
                    // thumbnail and subtitle. Its heading comes from the header's basic renderer
                    // and is empty when that renderer is absent.
                    JsonObject card = section.getObject("musicCardShelfRenderer");
                    YoutubeSearchData cardData = new YoutubeSearchData();
                    String title;
                    try {
                        if (card.containsKey("header")) {
                            JsonObject cardHeader = card.getObject("header");
                            if (cardHeader.containsKey("musicCardShelfHeaderBasicRenderer")) {
                                title = cardHeader.getObject("musicCardShelfHeaderBasicRenderer").getObject("title").getArray("runs").getObject(0).getString("text");
                            } else {
                                title = "";
                            }
                        } else {
                            title = "";
                        }
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        title = "";
                    }
                    cardData.title = title;
                    ArrayList<MusicData> cardMusics = new ArrayList<>();
                    String pageType;
                    // The card's page type, and below it the id, come from the endpoint on the
                    // first run of the card title. A browse endpoint gives pageType and browseId,
                    // and a watch endpoint gives musicVideoType and videoId; browse is checked
                    // first.
                    try {
                        if (card.containsKey("title")) {
                            JsonObject endpoint = card.getObject("title").getArray("runs").getObject(0).getObject("navigationEndpoint");
                            if (endpoint.containsKey("browseEndpoint")) {
                                pageType = endpoint.getObject("browseEndpoint").getObject("browseEndpointContextSupportedConfigs").getObject("browseEndpointContextMusicConfig").getString("pageType");
                            } else if (endpoint.containsKey("watchEndpoint")) {
                                pageType = endpoint.getObject("watchEndpoint").getObject("watchEndpointMusicSupportedConfigs").getObject("watchEndpointMusicConfig").getString("musicVideoType");
                            } else {
                                pageType = "";
                            }
                        } else {
                            pageType = "";
                        }
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        pageType = "";
                    }
                    // The card item is built whenever pageType is non-null. A missing title or
                    // endpoint yields an empty string, which passes this check and is then mapped
                    // through toPageType like any other value.
                    if (pageType != null) {
                        MusicData cardMusic = new MusicData();
                        if (YoutubeApi.toPageType(pageType) == albumType) {
                            AlbumData albumData = new AlbumData();
                            albumData.setHttpPlayUri(ItemParser.getParams(card));
                            cardMusic = albumData;
                        }
                        String id;
                        try {
                            if (card.containsKey("title")) {
                                JsonObject endpoint = card.getObject("title").getArray("runs").getObject(0).getObject("navigationEndpoint");
                                if (endpoint.containsKey("browseEndpoint")) {
                                    id = endpoint.getObject("browseEndpoint").getString("browseId");
                                } else if (endpoint.containsKey("watchEndpoint")) {
                                    id = endpoint.getObject("watchEndpoint").getString("videoId");
                                } else {
                                    id = "";
                                }
                            } else {
                                id = "";
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            id = "";
                        }
                        cardMusic.setId(id);
                        String thumbnail;
                        try {
                            // The card thumbnail is the last entry of the thumbnails array, for
                            // example index 2 when three sizes are listed.
                            JsonArray array = card.getObject("thumbnail").getObject("musicThumbnailRenderer").getObject("thumbnail").getArray("thumbnails");
                            thumbnail = array.getObject(array.size() - 1).getString("url");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            thumbnail = "";
                        }
                        cardMusic.setThumbnail(thumbnail);
                        String cardTitle;
                        try {
                            cardTitle = card.getObject("title").getArray("runs").getObject(0).getString("text");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            cardTitle = "";
                        }
                        cardMusic.setTitle(cardTitle);
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Object run : card.getObject("subtitle").getArray("runs")) {
                                stringBuilder.append(((JsonObject) run).getString("text"));
                            }
                            text = stringBuilder.toString();
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                        }
                        cardMusic.setDescription(text);
                        cardMusic.setSourceType(MusicData.MusicSourceType.search);
                        Log.e("ttzzhh", "rendererContent type = " + pageType);
                        if (!StringUtils.isEmpty(pageType) && YoutubeApi.toPageType(pageType) == artistType) {
                            cardMusic.setDataType(artistType);
                            cardData.type = artistType;
                        } else {
                            cardMusic.setDataType(YoutubeApi.toPageType(pageType));
                            cardData.type = YoutubeApi.toPageType(pageType);
                        }
                        // The card's type follows its single item's type, and the card is added
                        // only when that type is not none and the item has a non-empty id.
                        if (!StringUtils.isEmpty(cardMusic.getId())) {
                            cardMusics.add(cardMusic);
                        }
                        if (cardData.type != noneType) {
                            cardData.musicList = cardMusics;
                            if (cardMusics.size() > 0) {
                                results.add(cardData);
                            }
                        }
                    }
                }
            }
        } else {
            Log.i("ttzzhh", "getMusicSearch reponse code = " + postRequest.code);
        }
        return results;
    }

    /**
     * Loads an artist page by browseId and returns MusicArtistData whose songs list holds one
     * YoutubeMusicData per kept shelf, carousel or description block, in page order. A response
     * other than 200 is logged and returns artist data with no fields filled in.
     */
    private Object getYoutubeMusicArtist() throws IOException, JsonParserException, JsonException {
        String browseId = this.argument;
        MediaType artistType = MediaType.artist;
        MediaType videoType = MediaType.video;
        MediaType noneType = MediaType.none;
        Log.i("ttzzhh", "getYoutubeMusicArtist start... ");
        MusicArtistData musicArtistData = new MusicArtistData();
        String url = "https://music.youtube.com/youtubei/v1/browse?key=" + YoutubeApi.apiConfig[0];
        HttpClient client = HttpClientFactory.create();
        Map<String, List<String>> headers = YoutubeApi.getDefaultHeaders();
        JsonBuilder<JsonObject> requestBuilder = YoutubeApi.createRemixContext();
        requestBuilder.value("browseId", browseId);
        HttpResponse postRequest = client.post(url, headers, JsonWriter.string(requestBuilder.done()).getBytes());
        if (postRequest.code == 200) {
            JsonObject root = JsonParser.object().from(postRequest.body);
            String title;
            try {
                title = root.getObject("header").getObject("musicImmersiveHeaderRenderer").getObject("title").getArray("runs").getObject(0).getString("text");
            } catch (Exception e) {
                Log.e("ttzzhh", e.getMessage(), e);
                title = "";
            }
            // The header title is the artist's name; the description comes as the page's own
            // description shelf below.
            musicArtistData.id = title;
            musicArtistData.name = title;
            // The thumbnail prefers musicVisualHeaderRenderer over musicImmersiveHeaderRenderer
            // when both are present. When neither exists, array stays null and the
            // NullPointerException from reading it is caught, which leaves an empty thumbnail.
            String thumbnail;
            try {
                JsonArray array;
                if (root.getObject("header").containsKey("musicImmersiveHeaderRenderer")) {
                    array = root.getObject("header").getObject("musicImmersiveHeaderRenderer").getObject("thumbnail").getObject("musicThumbnailRenderer").getObject("thumbnail").getArray("thumbnails");
                } else {
                    array = null;
                }
                if (root.getObject("header").containsKey("musicVisualHeaderRenderer")) {
                    array = root.getObject("header").getObject("musicVisualHeaderRenderer").getObject("thumbnail").getObject("musicThumbnailRenderer").getObject("thumbnail").getArray("thumbnails");
                }
                thumbnail = array.getObject(0).getString("url");
            } catch (Exception e) {
                Log.e("ttzzhh", e.getMessage(), e);
                thumbnail = "";
            }
            musicArtistData.thumbnail = thumbnail;
            // Sections come from the first tab's section list. Three section kinds are handled
            // (list shelves, carousels and description shelves), and any other kind is ignored.
            JsonArray collection = ConfigLoader.getArray(ConfigLoader.getArray(root, "contents.singleColumnBrowseResultsRenderer.tabs").getObject(0), "tabRenderer.content.sectionListRenderer.contents");
            ArrayList<YoutubeMusicData> sections = new ArrayList<>();
            for (Object sectionObject : collection) {
                YoutubeMusicData youtubeMusicData = new YoutubeMusicData();
                JsonObject section = (JsonObject) sectionObject;
                if (section.containsKey("musicShelfRenderer")) {
                    JsonObject shelf = section.getObject("musicShelfRenderer");
                    String value;
                    try {
                        // The shelf id is the browseId behind its bottom link, or empty when there
                        // is none. With a bottom link the shelf is also marked isCollect and gets
                        // the link params as httpPlayUri and the bottom text as viewsCount.
                        value = shelf.containsKey("bottomEndpoint") ? shelf.getObject("bottomEndpoint").getObject("browseEndpoint").getString("browseId") : "";
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        value = "";
                    }
                    youtubeMusicData.id = value;
                    try {
                        value = shelf.getObject("title").getArray("runs").getObject(0).getString("text");
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        value = "";
                    }
                    youtubeMusicData.title = value;
                    if (shelf.containsKey("bottomEndpoint")) {
                        youtubeMusicData.isCollect = true;
                        try {
                            value = shelf.containsKey("bottomEndpoint") ? shelf.getObject("bottomEndpoint").getObject("browseEndpoint").getString("params") : "";
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            value = "";
                        }
                        youtubeMusicData.httpPlayUri = value;
                        try {
                            value = shelf.containsKey("bottomText") ? shelf.getObject("bottomText").getArray("runs").getObject(0).getString("text") : "";
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            value = "";
                        }
                        youtubeMusicData.viewsCount = value;
                        String pageType;
                        try {
                            // The type read from the bottom link is provisional: the item loop
                            // below overwrites youtubeMusicData.dataType for each item, so
                            // whenever the shelf has items, the last one decides.
                            if (shelf.containsKey("bottomEndpoint")) {
                                pageType = shelf.getObject("bottomEndpoint").getObject("browseEndpoint").getObject("browseEndpointContextSupportedConfigs").getObject("browseEndpointContextMusicConfig").getString("pageType");
                            } else if (shelf.containsKey("flexColumns")) {
                                pageType = shelf.getArray("flexColumns").getObject(0).getObject("musicResponsiveListItemFlexColumnRenderer").getObject("text").getArray("runs").getObject(0).getObject("navigationEndpoint").getObject("watchEndpoint").getObject("watchEndpointMusicSupportedConfigs").getObject("watchEndpointMusicConfig").getString("musicVideoType");
                            } else {
                                pageType = "";
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            pageType = "";
                        }
                        if (StringUtils.isEmpty(pageType)) {
                            youtubeMusicData.dataType = noneType;
                        } else {
                            youtubeMusicData.dataType = YoutubeApi.toPageType(pageType);
                        }
                    }
                    ArrayList<MusicData> shelfMusics = new ArrayList<>();
                    // Each content entry is read as a musicResponsiveListItemRenderer. Its id,
                    // title and renderer type come from the ItemParser helpers, and the thumbnail
                    // comes from the first listed size.
                    for (Object content : shelf.getArray("contents")) {
                        JsonObject renderer = ((JsonObject) content).getObject("musicResponsiveListItemRenderer");
                        MusicData musicData = new MusicData();
                        musicData.setId(ItemParser.getId(renderer));
                        String itemThumbnail;
                        try {
                            itemThumbnail = renderer.getObject("thumbnail").getObject("musicThumbnailRenderer").getObject("thumbnail").getArray("thumbnails").getObject(0).getString("url");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            itemThumbnail = "";
                        }
                        musicData.setThumbnail(itemThumbnail);
                        musicData.setTitle(ItemParser.getTitle(renderer));
                        musicData.setSourceType(MusicData.MusicSourceType.artist);
                        String rendererType = ItemParser.getRendererType(renderer);
                        if (YoutubeApi.toPageType(rendererType) != videoType && YoutubeApi.toPageType(rendererType) != artistType) {
                            musicData.setDescription(ItemParser.getDescription(renderer));
                        } else {
                            // For video and artist rows, the description is rebuilt from the
                            // second flex column without its last run; for example, runs "Artist",
                            // " • ", "2.1M views" give "Artist • ". Rows of any other type use
                            // ItemParser.getDescription.
                            String itemDescription;
                            try {
                                StringBuilder stringBuilder = new StringBuilder();
                                JsonArray runs = renderer.getArray("flexColumns").getObject(1).getObject("musicResponsiveListItemFlexColumnRenderer").getObject("text").getArray("runs");
                                for (int i = 0; i < runs.size() - 1; i++) {
                                    stringBuilder.append(runs.getObject(i).getString("text"));
                                }
                                itemDescription = stringBuilder.toString();
                            } catch (Exception e) {
                                Log.e("ttzzhh", e.getMessage(), e);
                                itemDescription = "";
                            }
                            musicData.setDescription(itemDescription);
                        }
                        Log.e("ttzzhh", "rendererContent type = " + rendererType);
                        if (StringUtils.isEmpty(rendererType)) {
                            musicData.setDataType(noneType);
                            youtubeMusicData.dataType = noneType;
                        } else {
                            musicData.setDataType(YoutubeApi.toPageType(rendererType));
                            youtubeMusicData.dataType = YoutubeApi.toPageType(rendererType);
                        }
                        if (!StringUtils.isEmpty(musicData.getId())) {
                            shelfMusics.add(musicData);
                        }
                    }
                    // musics is set here only when the final type is not none and at least one
                    // item had an id. The check below adds the section once musics is set, so a
                    // shelf whose last item has no type is dropped even if earlier items were
                    // valid.
                    if (youtubeMusicData.dataType != noneType && shelfMusics.size() > 0) {
                        youtubeMusicData.musics = shelfMusics;
                    }
                    if (youtubeMusicData.musics != null) {
                        sections.add(youtubeMusicData);
                    }
                } else if (section.containsKey("musicCarouselShelfRenderer")) {
                    JsonObject carousel = section.getObject("musicCarouselShelfRenderer");
                    // For carousels, the header's moreContentButton plays the role of a shelf's
                    // bottomEndpoint: its browseId becomes id, its params become httpPlayUri and
                    // its button text becomes viewsCount, and isCollect is set.
                    JsonObject carouselHeader = carousel.getObject("header").getObject("musicCarouselShelfBasicHeaderRenderer");
                    String value;
                    try {
                        value = carouselHeader.containsKey("moreContentButton") ? carouselHeader.getObject("moreContentButton").getObject("buttonRenderer").getObject("navigationEndpoint").getObject("browseEndpoint").getString("browseId") : "";
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        value = "";
                    }
                    youtubeMusicData.id = value;
                    try {
                        value = carouselHeader.getObject("title").getArray("runs").getObject(0).getString("text");
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        value = "";
                    }
                    youtubeMusicData.title = value;
                    if (carouselHeader.containsKey("moreContentButton")) {
                        youtubeMusicData.isCollect = true;
                        try {
                            value = carouselHeader.containsKey("moreContentButton") ? carouselHeader.getObject("moreContentButton").getObject("buttonRenderer").getObject("navigationEndpoint").getObject("browseEndpoint").getString("params") : "";
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            value = "";
                        }
                        youtubeMusicData.httpPlayUri = value;
                        try {
                            value = carouselHeader.containsKey("moreContentButton") ? carouselHeader.getObject("moreContentButton").getObject("buttonRenderer").getObject("text").getArray("runs").getObject(0).getString("text") : "";
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            value = "";
                        }
                        youtubeMusicData.viewsCount = value;
                        String pageType;
                        try {
                            if (carousel.containsKey("moreContentButton")) {
                                pageType = carousel.getObject("moreContentButton").getObject("buttonRenderer").getObject("navigationEndpoint").getObject("browseEndpoint").getObject("browseEndpointContextSupportedConfigs").getObject("browseEndpointContextMusicConfig").getString("pageType");
                            } else if (carousel.containsKey("flexColumns")) {
                                pageType = carousel.getArray("flexColumns").getObject(0).getObject("musicResponsiveListItemFlexColumnRenderer").getObject("text").getArray("runs").getObject(0).getObject("navigationEndpoint").getObject("watchEndpoint").getObject("watchEndpointMusicSupportedConfigs").getObject("watchEndpointMusicConfig").getString("musicVideoType");
                            } else {
                                pageType = "";
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            pageType = "";
                        }
                        if (StringUtils.isEmpty(pageType)) {
                            youtubeMusicData.dataType = noneType;
                        } else {
                            youtubeMusicData.dataType = YoutubeApi.toPageType(pageType);
                        }
                    }
                    ArrayList<MusicData> carouselMusics = new ArrayList<>();
                    Iterator<Object> it = carousel.getArray("contents").iterator();
                    while (it.hasNext()) {
                        // Every carousel item becomes an AlbumData whatever its page type, so each
                        // can carry its endpoint params as httpPlayUri.
                        JsonObject renderer = ((JsonObject) it.next()).getObject("musicTwoRowItemRenderer");
                        AlbumData albumData = new AlbumData();
                        String id = "";
                        try {
                            if (renderer.getObject("navigationEndpoint").containsKey("browseEndpoint")) {
                                id = renderer.getObject("navigationEndpoint").getObject("browseEndpoint").getString("browseId");
                            } else {
                                id = "";
                            }
                            if (renderer.getObject("navigationEndpoint").containsKey("watchEndpoint")) {
                                id = renderer.getObject("navigationEndpoint").getObject("watchEndpoint").getString("videoId");
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                        }
                        albumData.setId(id);
                        String itemThumbnail;
                        try {
                            itemThumbnail = renderer.getObject("thumbnailRenderer").getObject("musicThumbnailRenderer").getObject("thumbnail").getArray("thumbnails").getObject(0).getString("url");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            itemThumbnail = "";
                        }
                        albumData.setThumbnail(itemThumbnail);
                        String itemTitle;
                        try {
                            itemTitle = renderer.getObject("title").getArray("runs").getObject(0).getString("text");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            itemTitle = "";
                        }
                        albumData.setTitle(itemTitle);
                        albumData.setDescription(ItemParser.getSubtitle(renderer));
                        // params come from browseEndpoint, are then overridden by
                        // watchPlaylistEndpoint, and then by watchEndpoint, so when an endpoint
                        // holds several of these the watch one wins. A failure part-way keeps the
                        // last value read.
                        String params = "";
                        try {
                            if (renderer.containsKey("navigationEndpoint")) {
                                JsonObject endpoint = renderer.getObject("navigationEndpoint");
                                params = endpoint.containsKey("browseEndpoint") ? endpoint.getObject("browseEndpoint").getString("params") : "";
                                if (endpoint.containsKey("watchPlaylistEndpoint")) {
                                    params = endpoint.getObject("watchPlaylistEndpoint").getString("params");
                                }
                                if (endpoint.containsKey("watchEndpoint")) {
                                    params = endpoint.getObject("watchEndpoint").getString("params");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                        }
                        albumData.setHttpPlayUri(params);
                        albumData.setSourceType(MusicData.MusicSourceType.artist);
                        String pageType = "";
                        try {
                            if (renderer.getObject("navigationEndpoint").containsKey("browseEndpoint")) {
                                pageType = renderer.getObject("navigationEndpoint").getObject("browseEndpoint").getObject("browseEndpointContextSupportedConfigs").getObject("browseEndpointContextMusicConfig").getString("pageType");
                            } else {
                                pageType = "";
                            }
                            if (renderer.getObject("navigationEndpoint").containsKey("watchEndpoint")) {
                                pageType = renderer.getObject("navigationEndpoint").getObject("watchEndpoint").getObject("watchEndpointMusicSupportedConfigs").getObject("watchEndpointMusicConfig").getString("musicVideoType");
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                        }
                        // Video and artist items get the same subtitle rebuild as on the home
                        // feed: every run but the last, with two characters cut from the end of
                        // the second-to-last run. Other types keep the ItemParser.getSubtitle
                        // text.
                        if (YoutubeApi.toPageType(pageType) != videoType && YoutubeApi.toPageType(pageType) != artistType) {
                            albumData.setDescription(ItemParser.getSubtitle(renderer));
                        } else {
                            String itemDescription;
                            try {
                                StringBuilder stringBuilder = new StringBuilder();
                                JsonArray runs = renderer.getObject("subtitle").getArray("runs");
                                for (int i = 0; i < runs.size() - 1; i++) {
                                    String string = runs.getObject(i).getString("text");
                                    if (i == runs.size() - 2) {
                                        if (!StringUtils.isEmpty(string)) {
                                            stringBuilder.append(string.substring(0, string.length() - 2));
                                        }
                                    } else {
                                        stringBuilder.append(runs.getObject(i).getString("text"));
                                    }
                                }
                                itemDescription = stringBuilder.toString();
                            } catch (Exception e) {
                                Log.e("ttzzhh", e.getMessage(), e);
                                itemDescription = "";
                            }
                            albumData.setDescription(itemDescription);
                        }
                        Log.e("ttzzhh", "rendererContent type = " + pageType);
                        // As with list shelves, each item overwrites the carousel's data type, so
                        // the last item decides whether the carousel is kept along with its items.
                        if (StringUtils.isEmpty(pageType)) {
                            albumData.setDataType(noneType);
                            youtubeMusicData.dataType = noneType;
                        } else {
                            albumData.setDataType(YoutubeApi.toPageType(pageType));
                            youtubeMusicData.dataType = YoutubeApi.toPageType(pageType);
                        }
                        if (!StringUtils.isEmpty(albumData.getId())) {
                            carouselMusics.add(albumData);
                        }
                    }
                    if (youtubeMusicData.dataType != noneType && carouselMusics.size() > 0) {
                        youtubeMusicData.musics = carouselMusics;
                    }
                    if (youtubeMusicData.musics != null) {
                        sections.add(youtubeMusicData);
                    }
                } else if (section.containsKey("musicDescriptionShelfRenderer")) {
                    // Description shelves store a heading and the joined description runs with
                    // dataType description. They are added without an emptiness check, even when
                    // both strings fall back to empty.
                    JsonObject descriptionShelf = section.getObject("musicDescriptionShelfRenderer");
                    String header;
                    try {
                        header = descriptionShelf.getObject("header").getArray("runs").getObject(0).getString("text");
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        header = "";
                    }
                    youtubeMusicData.title = header;
                    String summary;
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Object run : descriptionShelf.getObject("description").getArray("runs")) {
                            stringBuilder.append(((JsonObject) run).getString("text"));
                        }
                        summary = stringBuilder.toString();
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        summary = "";
                    }
                    youtubeMusicData.description = summary;
                    youtubeMusicData.dataType = MediaType.description;
                    sections.add(youtubeMusicData);
                }
            }
            musicArtistData.songs = sections;
        } else {
            Log.i("ttzzhh", "getMusicArtist reponse code = " + postRequest.code);
        }
        return musicArtistData;
    }

    /**
     * Loads a channel page from the desktop web browse endpoint and returns it as
     * YoutubeMusicHomeData with one section per horizontal shelf. It uses the web client context
     * and YoutubeHeaders instead of the music ones, and the key in the URL is fixed text rather
     * than a value from YoutubeApi.apiConfig. A response other than 200 returns the home data
     * untouched, without logging.
     */
    private Object getYoutubeMusicChannel() throws IOException, JsonParserException, JsonException {
        String browseId = this.argument;
        MediaType playlistType = MediaType.youtube_playlist;
        Log.i("ttzzhh", "getYoutubeMusicChannel start... ");
        YoutubeMusicHomeData youtubeMusicHomeData = new YoutubeMusicHomeData();
        HttpClient client = HttpClientFactory.create();
        Map<String, List<String>> headers = YoutubeHeaders.getHeaders();
        JsonBuilder<JsonObject> requestBuilder = YoutubeApi.createWebContext();
        requestBuilder.value("browseId", browseId);
        HttpResponse postRequest = client.post("https://www.youtube.com/youtubei/v1/browse?key=YOUR_API_KEY", headers,
                JsonWriter.string(requestBuilder.done()).getBytes());
        if (postRequest.code == 200) {
            AbstractCollection collection = ConfigLoader.getArray(ConfigLoader.getArray(JsonParser.object().from(postRequest.body),
                    "contents.twoColumnBrowseResultsRenderer.tabs").getObject(0),
                    "tabRenderer.content.sectionListRenderer.contents");
            ArrayList<YoutubeMusicData> sections = new ArrayList<>();
            for (JsonObject section : (AbstractCollection<JsonObject>) collection) {
                // Only itemSectionRenderer sections are read, and of each one only the
                // shelfRenderer inside its first content entry.
                if (section.containsKey("itemSectionRenderer")) {
                    YoutubeMusicData youtubeMusicData = new YoutubeMusicData();
                    JsonObject shelf = section.getObject("itemSectionRenderer").getArray("contents").getObject(0).getObject("shelfRenderer");
                    if (shelf != null) {
                        String shelfTitle;
                        try {
                            shelfTitle = shelf.getObject("title").getArray("runs").getObject(0).getString("text");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            shelfTitle = "";
                        }
                        youtubeMusicData.description = shelfTitle;
                        ArrayList<MusicData> musics = new ArrayList<>();
                        // The three renderer checks are separate ifs, not else-ifs, so an item
                        // carrying more than one of these keys adds one entry per matching key, in
                        // the order station, video, playlist.
                        for (JsonObject item : (Iterable<JsonObject>) (Iterable) shelf.getObject("content").getObject("horizontalListRenderer").getArray("items")) {
                            if (item.containsKey("compactStationRenderer")) {
                                JsonObject station = item.getObject("compactStationRenderer");
                                MusicData stationMusic = new MusicData();
                                String title;
                                try {
                                    title = station.getObject("title").getString("simpleText");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    title = "";
                                }
                                stationMusic.setTitle(title);
                                String description;
                                try {
                                    description = station.getObject("description").getString("simpleText");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    description = "";
                                }
                                stationMusic.setDescription(description);
                                String thumbnail;
                                try {
                                    thumbnail = station.getObject("thumbnail").getArray("thumbnails").getObject(0).getString("url");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    thumbnail = "";
                                }
                                stationMusic.setThumbnail(thumbnail);
                                // Stations use the same ItemParser.getPlaylistId value as both
                                // their id and their server playlist id. They are added without an
                                // id check, unlike the items from the music endpoints.
                                stationMusic.setServerPlaylistId(ItemParser.getPlaylistId(station));
                                stationMusic.setId(ItemParser.getPlaylistId(station));
                                String viewsCount;
                                try {
                                    viewsCount = station.getObject("videoCountText").getArray("runs").getObject(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    viewsCount = "";
                                }
                                stationMusic.setViewsCount(viewsCount);
                                String params;
                                try {
                                    if (station.containsKey("navigationEndpoint")) {
                                        params = station.getObject("navigationEndpoint").getObject("watchEndpoint").getString("params");
                                    } else {
                                        params = "";
                                    }
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    params = "";
                                }
                                stationMusic.setParams(params);
                                stationMusic.setDataType(playlistType);
                                musics.add(stationMusic);
                            }
                            if (item.containsKey("gridVideoRenderer")) {
                                JsonObject video = item.getObject("gridVideoRenderer");
                                // An upcoming video breaks out of the whole item loop. It and
                                // every later item in the same shelf, of any renderer type, are
                                // dropped, while earlier items stay.
                                if (video.containsKey("upcomingEventData")) {
                                    break;
                                }
                                MusicData videoMusic = new MusicData();
                                String id;
                                try {
                                    if (video.containsKey("videoId")) {
                                        id = video.getString("videoId");
                                    } else {
                                        id = "";
                                    }
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    id = "";
                                }
                                videoMusic.setId(id);
                                String title;
                                try {
                                    title = video.getObject("title").getString("simpleText");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    title = "";
                                }
                                videoMusic.setTitle(title);
                                String description;
                                try {
                                    description = video.getObject("shortBylineText").getArray("runs").getObject(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    description = "";
                                }
                                videoMusic.setDescription(description);
                                String thumbnail;
                                try {
                                    JsonArray thumbnails = video.getObject("thumbnail").getArray("thumbnails");
                                    // The video thumbnail is the last listed one, for example
                                    // index 3 when four sizes are present.
                                    thumbnail = thumbnails.getObject(thumbnails.size() - 1).getString("url");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    thumbnail = "";
                                }
                                videoMusic.setThumbnail(thumbnail);
                                String viewsCount;
                                try {
                                    viewsCount = video.getObject("shortViewCountText").getString("simpleText");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    viewsCount = "";
                                }
                                videoMusic.setViewsCount(viewsCount);
                                videoMusic.setDataType(MediaType.video);
                                musics.add(videoMusic);
                            }
                            if (item.containsKey("gridPlaylistRenderer")) {
                                JsonObject playlist = item.getObject("gridPlaylistRenderer");
                                MusicData playlistMusic = new MusicData();
                                playlistMusic.setId(ItemParser.getPlaylistId(playlist));
                                playlistMusic.setServerPlaylistId(ItemParser.getPlaylistId(playlist));
                                String params;
                                try {
                                    if (playlist.containsKey("navigationEndpoint")) {
                                        params = playlist.getObject("navigationEndpoint").getObject("watchEndpoint").getString("params");
                                    } else {
                                        params = "";
                                    }
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    params = "";
                                }
                                playlistMusic.setParams(params);
                                String title;
                                try {
                                    title = playlist.getObject("title").getArray("runs").getObject(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    title = "";
                                }
                                playlistMusic.setTitle(title);
                                String description;
                                try {
                                    description = playlist.getObject("longBylineText").getArray("runs").getObject(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    description = "";
                                }
                                playlistMusic.setDescription(description);
                                String thumbnail;
                                try {
                                    thumbnail = playlist.getObject("thumbnail").getArray("thumbnails").getObject(0).getString("url");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    thumbnail = "";
                                }
                                playlistMusic.setThumbnail(thumbnail);
                                String viewsCount;
                                try {
                                    viewsCount = playlist.getObject("videoCountText").getArray("runs").getObject(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    viewsCount = "";
                                }
                                playlistMusic.setViewsCount(viewsCount);
                                playlistMusic.setDataType(playlistType);
                                musics.add(playlistMusic);
                            }
                        }
                        // A shelf becomes a section only if it produced at least one station,
                        // video or playlist.
                        if (musics.size() > 0) {
                            youtubeMusicData.musics = musics;
                            sections.add(youtubeMusicData);
                        }
                    }
                    // The same list object is assigned on every pass, so once any section is
                    // added, the home data exposes the full list, including sections appended by
                    // later iterations.
                    if (sections.size() > 0) {
                        youtubeMusicHomeData.sections = sections;
                    }
                }
            }
        }
        // With no 200 response, or no shelf that produced items, sections is never set by this
        // method.
        return youtubeMusicHomeData;
    }
}
