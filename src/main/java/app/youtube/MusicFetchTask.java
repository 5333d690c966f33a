package app.youtube;

import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import analytics.Analytics;
import home.HomeParser;
import http.HttpClient;
import http.HttpClientFactory;
import http.HttpRequest;
import http.HttpResponse;
import item.ItemParser;
import json.JsonParseException;
import jsonlib.ConfigStore;
import jsonlib.ExperimentFlags;
import jsonlib.JsonException;
import jsonlib.JsonParser;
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
import renderer.RendererParser;
import request.RequestBuilder;
import util.ConfigLoader;
import util.StringUtils;

/**
 * kind selects the request: 0 home page, 1 artist, 2 radio queue for a video, 3 search, 4 query
 * suggestions, and any other value a channel. argument is, in order, a continuation token, a
 * browseId, a videoId, a query, a query, and a browseId.
 */
public final class MusicFetchTask implements Callable {
    public final int kind;
    public final String argument;

    public MusicFetchTask(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override
    public final Object call() throws IOException, JsonParseException, JsonException {
        switch (this.kind) {
            case 0: {
                String str = this.argument;
                MediaType albumType = MediaType.album;
                MediaType radioType = MediaType.radio;
                MediaType noneType = MediaType.none;
                Log.i("ttzzhh", "getYoutubeMusicHomeInfo start... ");
                // With a non-empty argument, it is appended as a continuation token exactly as
                // given.
                String url = "https://music.youtube.com/youtubei/v1/browse?key=" + YoutubeApi.apiConfig[0];
                if (!StringUtils.isEmpty(str)) {
                    url = url + "&continuation=" + str + "&type=next";
                }
                HttpClient client = HttpClientFactory.create();
                Map<String, List<String>> headers = YoutubeApi.getDefaultHeaders();
                RequestBuilder requestBuilder = YoutubeApi.createRemixContext();
                requestBuilder.add("browseId", "FEmusic_home");
                HttpResponse postRequest = client.post(url, headers, Analytics.toJson(requestBuilder.body).getBytes());
                YoutubeMusicHomeData youtubeMusicHomeData = new YoutubeMusicHomeData();
                // A non-200 response returns an empty YoutubeMusicHomeData with sections and
                // continuation unset.
                if (postRequest.code == 200) {
                    ConfigStore root = (ConfigStore) JsonParser.getInstance().parse(postRequest.body);
                    AbstractCollection collection;
                    // An empty argument means the first page, read from the first tab. A token
                    // means a continuation page, whose contents sit under a different root. Either
                    // way, continuations set the next token, and it stays unset on the last page.
                    if (StringUtils.isEmpty(str)) {
                        ConfigStore sectionList = ConfigLoader.findAs(ConfigLoader.find(root, "contents.singleColumnBrowseResultsRenderer.tabs").getStore(0), "tabRenderer.content.sectionListRenderer", ConfigStore.class);
                        collection = ConfigLoader.find(sectionList, "contents");
                        if (sectionList.containsKey("continuations")) {
                            youtubeMusicHomeData.continuation = ConfigLoader.find(sectionList, "continuations").getStore(0).get("nextContinuationData").getString("continuation");
                        }
                    } else {
                        ConfigStore sectionList = ConfigLoader.findAs(root, "continuationContents.sectionListContinuation", ConfigStore.class);
                        collection = ConfigLoader.find(sectionList, "contents");
                        if (sectionList.containsKey("continuations")) {
                            youtubeMusicHomeData.continuation = ConfigLoader.find(sectionList, "continuations").getStore(0).get("nextContinuationData").getString("continuation");
                        }
                    }
                    ArrayList<YoutubeMusicData> sections = new ArrayList<>();
                    for (Object next : collection) {
                        YoutubeMusicData youtubeMusicData = new YoutubeMusicData();
                        // 8 is the default layout. Radio shelves change it to 5 below, and the
                        // final loop keys on that value.
                        youtubeMusicData.layoutType = 8;
                        ConfigStore asStore = (ConfigStore) next;
                        // Only carousel shelves are read. Any other section type is skipped.
                        if (asStore.containsKey("musicCarouselShelfRenderer")) {
                            ConfigStore carousel = asStore.get("musicCarouselShelfRenderer");
                            if (carousel.containsKey("numItemsPerColumn")) {
                                try {
                                    // numItemsPerColumn is read as a string and parsed. On a parse
                                    // failure, itemsPerColumn keeps its default and the radio
                                    // check below does not match.
                                    youtubeMusicData.itemsPerColumn = Integer.valueOf(carousel.getString("numItemsPerColumn"));
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                }
                            }
                            if (carousel.containsKey("header")) {
                                ConfigStore header = carousel.get("header").get("musicCarouselShelfBasicHeaderRenderer");
                                youtubeMusicData.description = HomeParser.getTitle(header);
                                String strapline;
                                try {
                                    strapline = header.get("strapline").getArray("runs").getStore(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    strapline = "";
                                }
                                youtubeMusicData.strapline = strapline;
                            }
                            Log.e("ttzzhh", "YouTube music home 模块 title = " + youtubeMusicData.description);
                            AbstractCollection contents = carousel.getArray("contents");
                            ArrayList<MusicData> musics = new ArrayList<>();
                            for (Object next2 : contents) {
                                MusicData musicData = new MusicData();
                                ConfigStore item = (ConfigStore) next2;
                                if (item.containsKey("musicResponsiveListItemRenderer")) {
                                    ConfigStore renderer = item.get("musicResponsiveListItemRenderer");
                                    String pageType = "";
                                    try {
                                        // Without its own navigationEndpoint, the item's type
                                        // comes from the endpoint on the first run of its first
                                        // flex column.
                                        if (!renderer.containsKey("navigationEndpoint")) {
                                            if (renderer.containsKey("flexColumns")) {
                                                ConfigStore endpoint = renderer.getArray("flexColumns").getStore(0).get("musicResponsiveListItemFlexColumnRenderer").get("text").getArray("runs").getStore(0).get("navigationEndpoint");
                                                if (endpoint.containsKey("watchEndpoint")) {
                                                    pageType = endpoint.get("watchEndpoint").get("watchEndpointMusicSupportedConfigs").get("watchEndpointMusicConfig").getString("musicVideoType");
                                                } else if (endpoint.containsKey("browseEndpoint")) {
                                                    pageType = endpoint.get("browseEndpoint").get("browseEndpointContextSupportedConfigs").get("browseEndpointContextMusicConfig").getString("pageType");
                                                }
                                            }
                                        } else {
                                            if (renderer.get("navigationEndpoint").containsKey("browseEndpoint")) {
                                                pageType = renderer.get("navigationEndpoint").get("browseEndpoint").get("browseEndpointContextSupportedConfigs").get("browseEndpointContextMusicConfig").getString("pageType");
                                            } else {
                                                pageType = "";
                                            }
                                            // The watchEndpoint check runs after the
                                            // browseEndpoint one, so a video type overrides a page
                                            // type when both are present. An exception leaves
                                            // pageType at its last assigned value.
                                            if (renderer.get("navigationEndpoint").containsKey("watchEndpoint")) {
                                                pageType = renderer.get("navigationEndpoint").get("watchEndpoint").get("watchEndpointMusicSupportedConfigs").get("watchEndpointMusicConfig").getString("musicVideoType");
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                    }
                                    if (StringUtils.isEmpty(pageType)) {
                                        musicData.setDataType(noneType);
                                    } else {
                                        musicData.setDataType(YoutubeApi.toPageType(pageType));
                                    }
                                    ItemParser.getParams(renderer);
                                    // four items per column marks a radio shelf
                                    if (youtubeMusicData.itemsPerColumn == 4) {
                                        // A shelf whose itemsPerColumn is exactly 4 swaps the item
                                        // for a fresh MusicData typed radio. This drops the type
                                        // set just above and also switches the whole section to
                                        // radio with layoutType 5. The album check below runs
                                        // afterwards, so an album item still becomes AlbumData.
                                        musicData = new MusicData();
                                        musicData.setDataType(radioType);
                                        youtubeMusicData.dataType = radioType;
                                        youtubeMusicData.layoutType = 5;
                                    }
                                    // Album items become AlbumData carrying the item params in
                                    // httpPlayUri. This replaces any radio swap made just above,
                                    // including its type.
                                    if (!StringUtils.isEmpty(pageType) && YoutubeApi.toPageType(pageType) == albumType) {
                                        AlbumData albumData = new AlbumData();
                                        albumData.setDataType(albumType);
                                        albumData.httpPlayUri = ItemParser.getParams(renderer);
                                        musicData = albumData;
                                    }
                                    String id;
                                    try {
                                        if (renderer.containsKey("playlistItemData")) {
                                            id = renderer.get("playlistItemData").getString("videoId");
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
                                        title = renderer.getArray("flexColumns").getStore(0).get("musicResponsiveListItemFlexColumnRenderer").get("text").getArray("runs").getStore(0).getString("text");
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        title = "";
                                    }
                                    musicData.setTitle(title);
                                    String description;
                                    try {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        // The description joins every run of the second flex
                                        // column. A missing column makes the lookup throw, and the
                                        // catch leaves it empty.
                                        for (Object run : renderer.getArray("flexColumns").getStore(1).get("musicResponsiveListItemFlexColumnRenderer").get("text").getArray("runs")) {
                                            stringBuilder.append(((ConfigStore) run).getString("text"));
                                        }
                                        description = stringBuilder.toString();
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        description = "";
                                    }
                                    musicData.setDescription(description);
                                    String thumbnail;
                                    try {
                                        thumbnail = renderer.get("thumbnail").get("musicThumbnailRenderer").get("thumbnail").getArray("thumbnails").getStore(0).getString("url");
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        thumbnail = "";
                                    }
                                    musicData.setThumbnail(thumbnail);
                                    musicData.setSourceType(MusicData.MusicSourceType.artist);
                                } else if (item.containsKey("musicTwoRowItemRenderer")) {
                                    ConfigStore renderer = item.get("musicTwoRowItemRenderer");
                                    String pageType = HomeParser.getPageType(renderer);
                                    if (StringUtils.isEmpty(pageType)) {
                                        musicData.setDataType(noneType);
                                    } else {
                                        musicData.setDataType(YoutubeApi.toPageType(pageType));
                                    }
                                    String params = HomeParser.getParams(renderer);
                                    // A two-row item with no pageType, an aspectRatio key and
                                    // exactly this params value becomes a fresh big_radio item,
                                    // dropping any type set above.
                                    if (StringUtils.isEmpty(pageType) && (renderer.containsKey("aspectRatio") && !StringUtils.isEmpty(params)
                                            && "wAEB".equals(params))) {
                                        musicData = new MusicData();
                                        musicData.setDataType(MediaType.big_radio);
                                    }
                                    if (YoutubeApi.toPageType(pageType) == albumType) {
                                        AlbumData albumData = new AlbumData();
                                        albumData.setDataType(albumType);
                                        albumData.httpPlayUri = HomeParser.getParams(renderer);
                                        musicData = albumData;
                                    }
                                    String id = "";
                                    try {
                                        if (renderer.get("navigationEndpoint").containsKey("browseEndpoint")) {
                                            id = renderer.get("navigationEndpoint").get("browseEndpoint").getString("browseId");
                                        } else {
                                            id = "";
                                        }
                                        // A watchEndpoint videoId replaces a browseId when both
                                        // exist. If reading throws, id keeps whatever was assigned
                                        // before.
                                        if (renderer.get("navigationEndpoint").containsKey("watchEndpoint")) {
                                            id = renderer.get("navigationEndpoint").get("watchEndpoint").getString("videoId");
                                        }
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                    }
                                    musicData.setId(id);
                                    String thumbnail;
                                    try {
                                        thumbnail = renderer.get("thumbnailRenderer").get("musicThumbnailRenderer").get("thumbnail").getArray("thumbnails").getStore(0).getString("url");
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        thumbnail = "";
                                    }
                                    musicData.setThumbnail(thumbnail);
                                    String title;
                                    try {
                                        title = renderer.get("title").getArray("runs").getStore(0).getString("text");
                                    } catch (Exception e) {
                                        Log.e("ttzzhh", e.getMessage(), e);
                                        title = "";
                                    }
                                    musicData.setTitle(title);
                                    musicData.setDescription(HomeParser.getSubtitle(renderer));
                                    musicData.setSourceType(MusicData.MusicSourceType.artist);
                                    // Video and artist items replace the subtitle description set
                                    // just above with the trimmed run text built below. Other
                                    // types keep the subtitle.
                                    if (YoutubeApi.toPageType(pageType) != MediaType.video && YoutubeApi.toPageType(pageType) != MediaType.artist) {
                                        musicData.setDescription(HomeParser.getSubtitle(renderer));
                                    } else {
                                        String description;
                                        try {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            ExperimentFlags runs = renderer.get("subtitle").getArray("runs");
                                            // Joins every subtitle run except the last and cuts
                                            // the last two characters off the second-to-last run.
                                            // For example, runs "A", "xy•", "B" give "A" + "x" =
                                            // "Ax". A second-to-last run shorter than two
                                            // characters makes substring throw, and the catch
                                            // leaves the description empty.
                                            for (int i = 0; i < runs.size() - 1; i++) {
                                                String string = runs.getStore(i).getString("text");
                                                if (i == runs.size() - 2) {
                                                    if (!StringUtils.isEmpty(string)) {
                                                        stringBuilder.append(string.substring(0, string.length() - 2));
                                                    }
                                                } else {
                                                    stringBuilder.append(runs.getStore(i).getString("text"));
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
                                // An item is kept if it has any type other than none or has a
                                // non-empty id. An untyped item with an id is still listed.
                                if (musicData.getDataType() != noneType || !StringUtils.isEmpty(musicData.getId())) {
                                    musics.add(musicData);
                                }
                            }
                            // Shelves that end up with no items are left out of sections entirely.
                            if (musics.size() > 0) {
                                youtubeMusicData.musics = musics;
                                // On a radio shelf (layoutType 5), every kept item is forced back
                                // to radio here. This also overrides the album type given to any
                                // AlbumData in the loop above, though the AlbumData object and its
                                // httpPlayUri stay.
                                if (youtubeMusicData.layoutType == 5) {
                                    for (MusicData musicData : musics) {
                                        musicData.setDataType(radioType);
                                    }
                                }
                                sections.add(youtubeMusicData);
                            }
                        }
                    }
                    youtubeMusicHomeData.sections = sections;
                }
                return youtubeMusicHomeData;
            }
            case 1:
                return getYoutubeMusicArtist();
            case 2: {
                String str = this.argument;
                Log.i("ttzzhh", "getMusicNextPlayList start... ");
                RequestBuilder requestBuilder = YoutubeApi.createRemixContext();
                requestBuilder.add("videoId", str);
                byte[] bytes = Analytics.toJson((ConfigStore) requestBuilder.body).getBytes();
                String url = "https://music.youtube.com/youtubei/v1/next?key=" + YoutubeApi.apiConfig[0];
                HttpResponse postRequest = HttpClientFactory.create().post(url, YoutubeApi.getDefaultHeaders(), bytes);
                String params;
                String playlistId;
                if (postRequest.code == 200) {
                    // This path is not inside a try. Anything it throws propagates out of call()
                    // instead of yielding an empty result.
                    Iterator<Object> iterator = ((ConfigStore) JsonParser.getInstance().parse(postRequest.body)).get("contents")
                            .get("singleColumnMusicWatchNextResultsRenderer").get("tabbedRenderer")
                            .get("watchNextTabbedResultsRenderer").getArray("tabs").getStore(0).get("tabRenderer").get("content")
                            .get("musicQueueRenderer").get("content").get("playlistPanelRenderer").getArray("contents")
                            .iterator();
                    playlistId = "";
                    params = "";
                    // If several automix entries are present, the last one wins, because each
                    // match overwrites playlistId and params. When none matches, both stay empty,
                    // and the second request goes out with empty strings.
                    while (iterator.hasNext()) {
                        ConfigStore asStore = (ConfigStore) iterator.next();
                        if (asStore.containsKey("automixPreviewVideoRenderer")) {
                            ConfigStore automix = asStore.get("automixPreviewVideoRenderer");
                            try {
                                if (automix.containsKey("content")) {
                                    playlistId = automix.get("content").get("automixPlaylistVideoRenderer").get("navigationEndpoint").get("watchPlaylistEndpoint").getString("playlistId");
                                } else {
                                    playlistId = "";
                                }
                            } catch (Exception e) {
                                Log.e("ttzzhh", e.getMessage(), e);
                                playlistId = "";
                            }
                            try {
                                if (automix.containsKey("content")) {
                                    params = automix.get("content").get("automixPlaylistVideoRenderer").get("navigationEndpoint").get("watchPlaylistEndpoint").getString("params");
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
                    playlistId = "";
                    params = "";
                }
                // The second request repeats the videoId and adds the automix playlistId and
                // params found above. Those values are also copied into the result at the end so
                // the caller can keep using them.
                RequestBuilder requestBuilder2 = YoutubeApi.createRemixContext();
                requestBuilder2.add("videoId", str);
                requestBuilder2.add("playlistId", playlistId);
                requestBuilder2.add("params", params);
                ConfigStore body = (ConfigStore) requestBuilder2.body;
                YoutubeMusicRadioPlaylistData youtubeMusicRadioPlaylistData = new YoutubeMusicRadioPlaylistData();
                byte[] bytes2 = Analytics.toJson(body).getBytes();
                String url2 = "https://music.youtube.com/youtubei/v1/next?key=" + YoutubeApi.apiConfig[0];
                HttpResponse postRequest2 = HttpClientFactory.create().post(url2, YoutubeApi.getDefaultHeaders(), bytes2);
                if (postRequest2.code == 200) {
                    ConfigStore panel = ((ConfigStore) JsonParser.getInstance().parse(postRequest2.body)).get("contents")
                            .get("singleColumnMusicWatchNextResultsRenderer").get("tabbedRenderer")
                            .get("watchNextTabbedResultsRenderer").getArray("tabs").getStore(0).get("tabRenderer").get("content")
                            .get("musicQueueRenderer").get("content").get("playlistPanelRenderer");
                    String title;
                    try {
                        title = panel.get("titleText").getArray("runs").getStore(0).getString("text");
                    } catch (Exception e) {
                        Log.e("music_collect", e.getMessage(), e);
                        title = "";
                    }
                    youtubeMusicRadioPlaylistData.title = title;
                    String continuation;
                    try {
                        // The radio continuation token is what the next page of this queue needs.
                        // It is empty when the panel has none.
                        continuation = panel.getArray("continuations").getStore(0).get("nextRadioContinuationData").getString("continuation");
                    } catch (Exception e) {
                        Log.e("music_collect", e.getMessage(), e);
                        continuation = "";
                    }
                    youtubeMusicRadioPlaylistData.continuation = continuation;
                    youtubeMusicRadioPlaylistData.playlistId = playlistId;
                    youtubeMusicRadioPlaylistData.params = params;
                    AbstractCollection collection = panel.getArray("contents");
                    ArrayList<MusicData> musics = new ArrayList<>();
                    for (ConfigStore entry : (AbstractCollection<ConfigStore>) collection) {
                        ConfigStore video = entry.get("playlistPanelVideoRenderer");
                        MusicData musicData = new MusicData();
                        String id = "";
                        try {
                            if (video.get("navigationEndpoint").containsKey("browseEndpoint")) {
                                id = video.get("navigationEndpoint").get("browseEndpoint").getString("browseId");
                            } else {
                                id = "";
                            }
                            // The video id wins over a browse id when both endpoints are present.
                            // Items left with an empty id are dropped below.
                            if (video.get("navigationEndpoint").containsKey("watchEndpoint")) {
                                id = video.get("navigationEndpoint").get("watchEndpoint").getString("videoId");
                            }
                        } catch (Exception e) {
                            Log.e("music_collect", e.getMessage(), e);
                        }
                        musicData.setId(id);
                        String videoTitle;
                        try {
                            videoTitle = video.get("title").getArray("runs").getStore(0).getString("text");
                        } catch (Exception e) {
                            Log.e("music_collect", e.getMessage(), e);
                            videoTitle = "";
                        }
                        musicData.setTitle(videoTitle);
                        String description;
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Object run : video.get("shortBylineText").getArray("runs")) {
                                stringBuilder.append(((ConfigStore) run).getString("text"));
                            }
                            description = stringBuilder.toString();
                        } catch (Exception e) {
                            Log.e("music_collect", e.getMessage(), e);
                            description = "";
                        }
                        musicData.setDescription(description);
                        String thumbnail;
                        try {
                            thumbnail = video.get("thumbnail").getArray("thumbnails").getStore(0).getString("url");
                        } catch (Exception e) {
                            Log.e("music_collect", e.getMessage(), e);
                            thumbnail = "";
                        }
                        musicData.setThumbnail(thumbnail);
                        musicData.setSourceType(MusicData.MusicSourceType.artist);
                        // Queue entries without a video or browse id are left out.
                        if (!StringUtils.isEmpty(musicData.getId())) {
                            musics.add(musicData);
                        }
                    }
                    youtubeMusicRadioPlaylistData.musics = musics;
                } else {
                    // On a non-200 second response, the returned object has no title, continuation
                    // or musics set.
                    Log.e("ttzzhh", "getMusicNextPlayList reponse code = " + postRequest2.code);
                }
                return youtubeMusicRadioPlaylistData;
            }
            case 3:
                return getMusicSearch();
            case 4: {
                String str3 = this.argument;
                List arrayList5 = new ArrayList();
                // The region defaults to an empty string when the locale has none. Region and
                // query are both URL-encoded as UTF-8.
                StringBuilder append = new StringBuilder("https://suggestqueries.google.com/complete/search?client=youtube&jsonp=JP&ds=yt&gl=");
                String region = LocaleManager.getInstance().getConfig().region;
                String str2 = region == null ? "" : region;
                String url = append.append(URLEncoder.encode(str2, "UTF-8")).append("&q=")
                        .append(URLEncoder.encode(str3, "UTF-8")).toString();
                HttpClientFactory create = HttpClientFactory.create();
                Map<String, List<String>> headers = YoutubeHeaders.getHeaders();
                LocaleConfig localeConfig = LocaleManager.getInstance().getConfig();
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.method = "GET";
                requestBuilder.url = url;
                requestBuilder.setHeaders(headers);
                requestBuilder.localeConfig = localeConfig;
                // The existing strip assumes exactly three leading characters and one trailing
                // one. For "JP([...])" the substring from 3 to length-1 leaves "[...]". The
                // substring sits outside the try, so a body shorter than 4 characters throws out
                // of call().
                String body = create.execute(new HttpRequest(requestBuilder)).body;
                // strip the JSONP wrapper around the array
                String substring = body.substring(3, body.length() - 1);
                try {
                    ExperimentFlags experimentFlags = (ExperimentFlags) new JsonParser.TypedParser<>(ExperimentFlags.class).parse(substring);
                    AbstractCollection arrayList6 = new ExperimentFlags();
                    // Element 1 of the top-level array holds the suggestions. If it is not an
                    // array, the loop runs over an empty list and nothing is returned.
                    Object second = experimentFlags.get(1);
                    if (second instanceof ExperimentFlags) {
                        arrayList6 = (ExperimentFlags) second;
                    }
                    for (Object next6 : arrayList6) {
                        // Each suggestion is an array whose element 0 is the text. Non-array
                        // entries and non-string first elements are skipped.
                        if (!(next6 instanceof ExperimentFlags)) {
                            continue;
                        }
                        Object first = ((ExperimentFlags) next6).get(0);
                        String suggestion;
                        if (first instanceof String) {
                            suggestion = (String) first;
                        } else {
                            suggestion = null;
                        }
                        if (suggestion == null) {
                            continue;
                        }
                        arrayList5.add(suggestion);
                    }
                    return arrayList5;
                } catch (Exception e) {
                    // A parse failure is logged and whatever suggestions were collected before it
                    // are returned.
                    Log.e("ttzzhh", e.getMessage(), e);
                }
                return arrayList5;
            }
            default:
                return getYoutubeMusicChannel();
        }
    }

    private Object getMusicSearch() throws IOException, JsonParseException, JsonException {
        String str = this.argument;
        MediaType mediaType = MediaType.artist;
        MediaType mediaType2 = MediaType.none;
        MediaType mediaType3 = MediaType.album;
        Log.i("ttzzhh", "getMusicSearch start... ");
        RequestBuilder requestBuilder = YoutubeApi.createRemixContext();
        requestBuilder.add("query", str);
        ConfigStore object = (ConfigStore) requestBuilder.body;
        List arrayList = new ArrayList();
        byte[] bytes = Analytics.toJson(object).getBytes();
        String url = "https://music.youtube.com/youtubei/v1/search?key=" + YoutubeApi.apiConfig[0];
        HttpResponse postRequest = HttpClientFactory.create().post(url, YoutubeApi.getDefaultHeaders(), bytes);
        if (postRequest.code == 200) {
            // Only the first tab of the search results is read. A non-200 response returns an
            // empty list.
            for (ConfigStore youtubeSearchData : (Iterable<ConfigStore>) (Iterable) ConfigLoader.find(ConfigLoader.find((ConfigStore) JsonParser.getInstance().parse(postRequest.body), "contents.tabbedSearchResultsRenderer.tabs").getStore(0), "tabRenderer.content.sectionListRenderer.contents")) {
                boolean containsKey = youtubeSearchData.containsKey("musicShelfRenderer");
                // text is reset for each section, so a card description never carries over from an
                // earlier shelf. It stays empty if the subtitle cannot be read.
                String text = "";
                if (containsKey) {
                    ConfigStore asStore = youtubeSearchData.get("musicShelfRenderer");
                    YoutubeSearchData youtubeSearchData2 = new YoutubeSearchData();
                    try {
                        text = asStore.get("title").getArray("runs").getStore(0).getString("text");
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                    }
                    youtubeSearchData2.title = text;
                    // A bottomEndpoint marks a shelf with more results. The query, id and artist
                    // are stored so a follow-up request can page it.
                    if (asStore.containsKey("bottomEndpoint")) {
                        youtubeSearchData2.hasMore = true;
                        youtubeSearchData2.query = str;
                        youtubeSearchData2.id = RendererParser.getId(asStore);
                        youtubeSearchData2.artist = RendererParser.getArtist(asStore);
                    }
                    Log.e("ttzzhh", "YouTube music search 模块 title = " + youtubeSearchData2.title);
                    ArrayList<MusicData> arrayList2 = new ArrayList<>();
                    for (Object next : asStore.getArray("contents")) {
                        ConfigStore asStore2 = ((ConfigStore) next).get("musicResponsiveListItemRenderer");
                        String rendererType = RendererParser.getRendererType(asStore2);
                        // A null renderer type skips the item. An empty one is kept as none and
                        // then filters the shelf out below if it is the last item.
                        if (rendererType == null) {
                            continue;
                        }
                        MusicData musicData = new MusicData();
                        // Album results become AlbumData, with RendererParser.getArtist stored in
                        // httpPlayUri.
                        if (YoutubeApi.toPageType(rendererType) == mediaType3) {
                            AlbumData albumData = new AlbumData();
                            musicData = albumData;
                            albumData.httpPlayUri = RendererParser.getArtist(asStore2);
                        }
                        musicData.setId(RendererParser.getId(asStore2));
                        musicData.setThumbnail(RendererParser.getThumbnail(asStore2));
                        musicData.setTitle(RendererParser.getTitle(asStore2));
                        musicData.setDescription(RendererParser.getDescription(asStore2));
                        musicData.setSourceType(MusicData.MusicSourceType.search);
                        Log.e("ttzzhh", "rendererContent type = " + rendererType);
                        if (StringUtils.isEmpty(rendererType)) {
                            musicData.setDataType(mediaType2);
                            // The shelf's musicType is overwritten by every item, so it ends up as
                            // the type of the last item read, even if that item had an empty id
                            // and was not kept.
                            youtubeSearchData2.musicType = mediaType2;
                        } else {
                            musicData.setDataType(YoutubeApi.toPageType(rendererType));
                            youtubeSearchData2.musicType = YoutubeApi.toPageType(rendererType);
                        }
                        if (!StringUtils.isEmpty(musicData.getId())) {
                            arrayList2.add(musicData);
                        }
                        Log.i("ttzzhh", "cardData title = " + musicData.getTitle() + "cardData musicType = " + musicData.getDataType());
                    }
                    MediaType musicType = youtubeSearchData2.musicType;
                    if (musicType == mediaType || musicType == mediaType3) {
                        youtubeSearchData2.hasMore = false;
                    }
                    // A shelf is dropped when its last item had no type or when no item had an id.
                    // Artist and album shelves never report hasMore, even with a bottomEndpoint.
                    if (musicType != mediaType2) {
                        youtubeSearchData2.musics = arrayList2;
                        if (arrayList2.size() > 0) {
                            arrayList.add(youtubeSearchData2);
                        }
                    }
                } else if (youtubeSearchData.containsKey("musicCardShelfRenderer")) {
                    ConfigStore asStore3 = youtubeSearchData.get("musicCardShelfRenderer");
                    YoutubeSearchData youtubeSearchData3 = new YoutubeSearchData();
                    String title;
                    try {
                        if (asStore3.containsKey("header")) {
                            ConfigStore asStore4 = asStore3.get("header");
                            if (asStore4.containsKey("musicCardShelfHeaderBasicRenderer")) {
                                title = asStore4.get("musicCardShelfHeaderBasicRenderer").get("title").getArray("runs").getStore(0).getString("text");
                            } else {
                                title = "";
                            }
                        } else {
                            title = "";
                        }
                    } catch (Exception e2) {
                        Log.e("ttzzhh", e2.getMessage(), e2);
                        title = "";
                    }
                    youtubeSearchData3.title = title;
                    ArrayList<MusicData> arrayList3 = new ArrayList<>();
                    String pageType;
                    try {
                        if (asStore3.containsKey("title")) {
                            ConfigStore asStore5 = asStore3.get("title").getArray("runs").getStore(0).get("navigationEndpoint");
                            // Unlike the other parsers, this is an else-if, so a browseEndpoint
                            // takes precedence over a watchEndpoint on the card title.
                            if (asStore5.containsKey("browseEndpoint")) {
                                pageType = asStore5.get("browseEndpoint").get("browseEndpointContextSupportedConfigs").get("browseEndpointContextMusicConfig").getString("pageType");
                            } else if (asStore5.containsKey("watchEndpoint")) {
                                pageType = asStore5.get("watchEndpoint").get("watchEndpointMusicSupportedConfigs").get("watchEndpointMusicConfig").getString("musicVideoType");
                            } else {
                                pageType = "";
                            }
                        } else {
                            pageType = "";
                        }
                    } catch (Exception e22) {
                        Log.e("ttzzhh", e22.getMessage(), e22);
                        pageType = "";
                    }
                    if (pageType != null) {
                        MusicData musicData2 = new MusicData();
                        if (YoutubeApi.toPageType(pageType) == mediaType3) {
                            AlbumData albumData = new AlbumData();
                            albumData.httpPlayUri = RendererParser.getArtist(asStore3);
                            musicData2 = albumData;
                        }
                        String id;
                        try {
                            if (asStore3.containsKey("title")) {
                                ConfigStore asStore7 = asStore3.get("title").getArray("runs").getStore(0).get("navigationEndpoint");
                                // The id uses the same browse-before-watch precedence as the
                                // pageType above, so the two stay from the same endpoint.
                                if (asStore7.containsKey("browseEndpoint")) {
                                    id = asStore7.get("browseEndpoint").getString("browseId");
                                } else if (asStore7.containsKey("watchEndpoint")) {
                                    id = asStore7.get("watchEndpoint").getString("videoId");
                                } else {
                                    id = "";
                                }
                            } else {
                                id = "";
                            }
                        } catch (Exception e222) {
                            Log.e("ttzzhh", e222.getMessage(), e222);
                            id = "";
                        }
                        musicData2.setId(id);
                        String thumbnail;
                        try {
                            ExperimentFlags array = asStore3.get("thumbnail").get("musicThumbnailRenderer").get("thumbnail").getArray("thumbnails");
                            // The card takes the last thumbnail entry, while most other parsers
                            // here take the first.
                            thumbnail = array.getStore(array.size() - 1).getString("url");
                        } catch (Exception e2222) {
                            Log.e("ttzzhh", e2222.getMessage(), e2222);
                            thumbnail = "";
                        }
                        musicData2.setThumbnail(thumbnail);
                        String cardTitle;
                        try {
                            cardTitle = asStore3.get("title").getArray("runs").getStore(0).getString("text");
                        } catch (Exception e22222) {
                            Log.e("ttzzhh", e22222.getMessage(), e22222);
                            cardTitle = "";
                        }
                        musicData2.setTitle(cardTitle);
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Object next2 : asStore3.get("subtitle").getArray("runs")) {
                                stringBuilder.append(((ConfigStore) next2).getString("text"));
                            }
                            text = stringBuilder.toString();
                        } catch (Exception e222222) {
                            Log.e("ttzzhh", e222222.getMessage(), e222222);
                        }
                        musicData2.setDescription(text);
                        musicData2.setSourceType(MusicData.MusicSourceType.search);
                        Log.e("ttzzhh", "rendererContent type = " + pageType);
                        if (!StringUtils.isEmpty(pageType) && YoutubeApi.toPageType(pageType) == mediaType) {
                            musicData2.setDataType(mediaType);
                            youtubeSearchData3.musicType = mediaType;
                        } else {
                            musicData2.setDataType(YoutubeApi.toPageType(pageType));
                            youtubeSearchData3.musicType = YoutubeApi.toPageType(pageType);
                        }
                        if (!StringUtils.isEmpty(musicData2.getId())) {
                            arrayList3.add(musicData2);
                        }
                        // A card is listed only when its type is not none and it has an id.
                        if (youtubeSearchData3.musicType != mediaType2) {
                            youtubeSearchData3.musics = arrayList3;
                            if (arrayList3.size() > 0) {
                                arrayList.add(youtubeSearchData3);
                            }
                        }
                    }
                }
            }
        } else {
            Log.i("ttzzhh", "getMusicSearch reponse code = " + postRequest.code);
        }
        return arrayList;
    }

    private Object getYoutubeMusicArtist() throws IOException, JsonParseException, JsonException {
        String str = this.argument;
        MediaType mediaType = MediaType.artist;
        MediaType mediaType2 = MediaType.video;
        MediaType mediaType3 = MediaType.none;
        Log.i("ttzzhh", "getYoutubeMusicArtist start... ");
        MusicArtistData musicArtistData = new MusicArtistData();
        String str2 = "https://music.youtube.com/youtubei/v1/browse?key=" + YoutubeApi.apiConfig[0];
        HttpClient create = HttpClientFactory.create();
        Map<String, List<String>> headers = YoutubeApi.getDefaultHeaders();
        RequestBuilder requestBuilder = YoutubeApi.createRemixContext();
        requestBuilder.add("browseId", str);
        HttpResponse postRequest = create.post(str2, headers, Analytics.toJson(requestBuilder.body).getBytes());
        if (postRequest.code == 200) {
            ConfigStore object = (ConfigStore) JsonParser.getInstance().parse(postRequest.body);
            String title;
            try {
                title = object.get("header").get("musicImmersiveHeaderRenderer").get("title").getArray("runs").getStore(0).getString("text");
            } catch (Exception e) {
                Log.e("ttzzhh", e.getMessage(), e);
                title = "";
            }
            // The header title is stored in id and the header description in name.
            musicArtistData.id = title;
            String description;
            try {
                description = object.get("header").get("musicImmersiveHeaderRenderer").get("description").getArray("runs").getStore(0).getString("text");
            } catch (Exception e) {
                Log.e("ttzzhh", e.getMessage(), e);
                description = "";
            }
            musicArtistData.name = description;
            String thumbnail;
            try {
                ExperimentFlags array;
                if (object.get("header").containsKey("musicImmersiveHeaderRenderer")) {
                    array = object.get("header").get("musicImmersiveHeaderRenderer").get("thumbnail").get("musicThumbnailRenderer").get("thumbnail").getArray("thumbnails");
                } else {
                    array = null;
                }
                // The visual header, checked second, wins over the immersive header. With neither
                // present, array stays null, the dereference throws, and the catch leaves the
                // thumbnail empty.
                if (object.get("header").containsKey("musicVisualHeaderRenderer")) {
                    array = object.get("header").get("musicVisualHeaderRenderer").get("thumbnail").get("musicThumbnailRenderer").get("thumbnail").getArray("thumbnails");
                }
                thumbnail = array.getStore(0).getString("url");
            } catch (Exception e) {
                Log.e("ttzzhh", e.getMessage(), e);
                thumbnail = "";
            }
            musicArtistData.thumbnail = thumbnail;
            // The artist contents path is not inside a try. A missing path propagates out of
            // call().
            ExperimentFlags collection = ConfigLoader.find(ConfigLoader.find(object, "contents.singleColumnBrowseResultsRenderer.tabs").getStore(0), "tabRenderer.content.sectionListRenderer.contents");
            ArrayList<YoutubeMusicData> sections = new ArrayList<>();
            for (Object next0 : collection) {
                YoutubeMusicData youtubeMusicData = new YoutubeMusicData();
                ConfigStore asStore = (ConfigStore) next0;
                if (asStore.containsKey("musicShelfRenderer")) {
                    ConfigStore asStore2 = asStore.get("musicShelfRenderer");
                    String str3;
                    try {
                        str3 = asStore2.containsKey("bottomEndpoint") ? asStore2.get("bottomEndpoint").get("browseEndpoint").getString("browseId") : "";
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        str3 = "";
                    }
                    youtubeMusicData.id = str3;
                    try {
                        str3 = asStore2.get("title").getArray("runs").getStore(0).getString("text");
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        str3 = "";
                    }
                    youtubeMusicData.description = str3;
                    // collected and the paging fields are filled only when the shelf has a
                    // bottomEndpoint. Otherwise id stays empty from above.
                    if (asStore2.containsKey("bottomEndpoint")) {
                        youtubeMusicData.collected = true;
                        try {
                            str3 = asStore2.containsKey("bottomEndpoint") ? asStore2.get("bottomEndpoint").get("browseEndpoint").getString("params") : "";
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            str3 = "";
                        }
                        youtubeMusicData.httpPlayUri = str3;
                        try {
                            str3 = asStore2.containsKey("bottomText") ? asStore2.get("bottomText").getArray("runs").getStore(0).getString("text") : "";
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            str3 = "";
                        }
                        youtubeMusicData.viewsCount = str3;
                        String pageType;
                        try {
                            if (asStore2.containsKey("bottomEndpoint")) {
                                pageType = asStore2.get("bottomEndpoint").get("browseEndpoint").get("browseEndpointContextSupportedConfigs").get("browseEndpointContextMusicConfig").getString("pageType");
                            } else if (asStore2.containsKey("flexColumns")) {
                                pageType = asStore2.getArray("flexColumns").getStore(0).get("musicResponsiveListItemFlexColumnRenderer").get("text").getArray("runs").getStore(0).get("navigationEndpoint").get("watchEndpoint").get("watchEndpointMusicSupportedConfigs").get("watchEndpointMusicConfig").getString("musicVideoType");
                            } else {
                                pageType = "";
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            pageType = "";
                        }
                        if (StringUtils.isEmpty(pageType)) {
                            youtubeMusicData.dataType = mediaType3;
                        } else {
                            youtubeMusicData.dataType = YoutubeApi.toPageType(pageType);
                        }
                    }
                    ArrayList<MusicData> arrayList = new ArrayList<>();
                    for (Object next : asStore2.getArray("contents")) {
                        ConfigStore asStore3 = ((ConfigStore) next).get("musicResponsiveListItemRenderer");
                        MusicData musicData = new MusicData();
                        musicData.setId(ItemParser.getId(asStore3));
                        String itemThumbnail;
                        try {
                            itemThumbnail = asStore3.get("thumbnail").get("musicThumbnailRenderer").get("thumbnail").getArray("thumbnails").getStore(0).getString("url");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            itemThumbnail = "";
                        }
                        musicData.setThumbnail(itemThumbnail);
                        musicData.setTitle(ItemParser.getTitle(asStore3));
                        musicData.setSourceType(MusicData.MusicSourceType.artist);
                        String rendererType = ItemParser.getRendererType(asStore3);
                        if (YoutubeApi.toPageType(rendererType) != mediaType2 && YoutubeApi.toPageType(rendererType) != mediaType) {
                            musicData.setDescription(ItemParser.getDescription(asStore3));
                        } else {
                            String itemDescription;
                            try {
                                StringBuilder stringBuilder = new StringBuilder();
                                ExperimentFlags runs = asStore3.getArray("flexColumns").getStore(1).get("musicResponsiveListItemFlexColumnRenderer").get("text").getArray("runs");
                                // Here every run except the last is joined untrimmed, unlike the
                                // carousel branch below. Runs "A", " • ", "B" give "A • ". A
                                // single run gives an empty string.
                                for (int i = 0; i < runs.size() - 1; i++) {
                                    stringBuilder.append(runs.getStore(i).getString("text"));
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
                            musicData.setDataType(mediaType3);
                            // The section dataType is overwritten by each item. The check below
                            // therefore depends on the last item, not on the bottomEndpoint
                            // pageType set earlier.
                            youtubeMusicData.dataType = mediaType3;
                        } else {
                            musicData.setDataType(YoutubeApi.toPageType(rendererType));
                            youtubeMusicData.dataType = YoutubeApi.toPageType(rendererType);
                        }
                        if (!StringUtils.isEmpty(musicData.getId())) {
                            arrayList.add(musicData);
                        }
                    }
                    // A section is kept only when its final dataType is not none and at least one
                    // item had an id. Otherwise musics stays null and the section is skipped.
                    if (youtubeMusicData.dataType != mediaType3 && arrayList.size() > 0) {
                        youtubeMusicData.musics = arrayList;
                    }
                    if (youtubeMusicData.musics != null) {
                        sections.add(youtubeMusicData);
                    }
                } else if (asStore.containsKey("musicCarouselShelfRenderer")) {
                    ConfigStore asStore4 = asStore.get("musicCarouselShelfRenderer");
                    ConfigStore asStore5 = asStore4.get("header").get("musicCarouselShelfBasicHeaderRenderer");
                    String str3;
                    try {
                        str3 = asStore5.containsKey("moreContentButton") ? asStore5.get("moreContentButton").get("buttonRenderer").get("navigationEndpoint").get("browseEndpoint").getString("browseId") : "";
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        str3 = "";
                    }
                    youtubeMusicData.id = str3;
                    try {
                        str3 = asStore5.get("title").getArray("runs").getStore(0).getString("text");
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        str3 = "";
                    }
                    youtubeMusicData.description = str3;
                    // The carousel header's moreContentButton plays the role that bottomEndpoint
                    // plays for music shelves.
                    if (asStore5.containsKey("moreContentButton")) {
                        youtubeMusicData.collected = true;
                        try {
                            str3 = asStore5.containsKey("moreContentButton") ? asStore5.get("moreContentButton").get("buttonRenderer").get("navigationEndpoint").get("browseEndpoint").getString("params") : "";
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            str3 = "";
                        }
                        youtubeMusicData.httpPlayUri = str3;
                        try {
                            str3 = asStore5.containsKey("moreContentButton") ? asStore5.get("moreContentButton").get("buttonRenderer").get("text").getArray("runs").getStore(0).getString("text") : "";
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            str3 = "";
                        }
                        youtubeMusicData.viewsCount = str3;
                        String pageType;
                        try {
                            if (asStore4.containsKey("moreContentButton")) {
                                pageType = asStore4.get("moreContentButton").get("buttonRenderer").get("navigationEndpoint").get("browseEndpoint").get("browseEndpointContextSupportedConfigs").get("browseEndpointContextMusicConfig").getString("pageType");
                            } else if (asStore4.containsKey("flexColumns")) {
                                pageType = asStore4.getArray("flexColumns").getStore(0).get("musicResponsiveListItemFlexColumnRenderer").get("text").getArray("runs").getStore(0).get("navigationEndpoint").get("watchEndpoint").get("watchEndpointMusicSupportedConfigs").get("watchEndpointMusicConfig").getString("musicVideoType");
                            } else {
                                pageType = "";
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            pageType = "";
                        }
                        if (StringUtils.isEmpty(pageType)) {
                            youtubeMusicData.dataType = mediaType3;
                        } else {
                            youtubeMusicData.dataType = YoutubeApi.toPageType(pageType);
                        }
                    }
                    ArrayList<MusicData> arrayList2 = new ArrayList<>();
                    Iterator<Object> it = asStore4.getArray("contents").iterator();
                    while (it.hasNext()) {
                        ConfigStore asStore6 = ((ConfigStore) it.next()).get("musicTwoRowItemRenderer");
                        // Every carousel item is built as AlbumData whatever its type, so
                        // httpPlayUri can carry the endpoint params.
                        AlbumData albumData = new AlbumData();
                        String id = "";
                        try {
                            if (asStore6.get("navigationEndpoint").containsKey("browseEndpoint")) {
                                id = asStore6.get("navigationEndpoint").get("browseEndpoint").getString("browseId");
                            } else {
                                id = "";
                            }
                            if (asStore6.get("navigationEndpoint").containsKey("watchEndpoint")) {
                                id = asStore6.get("navigationEndpoint").get("watchEndpoint").getString("videoId");
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                        }
                        albumData.setId(id);
                        String itemThumbnail;
                        try {
                            itemThumbnail = asStore6.get("thumbnailRenderer").get("musicThumbnailRenderer").get("thumbnail").getArray("thumbnails").getStore(0).getString("url");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            itemThumbnail = "";
                        }
                        albumData.setThumbnail(itemThumbnail);
                        String itemTitle;
                        try {
                            itemTitle = asStore6.get("title").getArray("runs").getStore(0).getString("text");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            itemTitle = "";
                        }
                        albumData.setTitle(itemTitle);
                        albumData.setDescription(RendererParser.getSubtitle(asStore6));
                        String params = "";
                        try {
                            if (asStore6.containsKey("navigationEndpoint")) {
                                ConfigStore asStore7 = asStore6.get("navigationEndpoint");
                                // Precedence is watchEndpoint, then watchPlaylistEndpoint, then
                                // browseEndpoint, because each later check overwrites params. An
                                // exception keeps whatever was assigned before it.
                                params = asStore7.containsKey("browseEndpoint") ? asStore7.get("browseEndpoint").getString("params") : "";
                                if (asStore7.containsKey("watchPlaylistEndpoint")) {
                                    params = asStore7.get("watchPlaylistEndpoint").getString("params");
                                }
                                if (asStore7.containsKey("watchEndpoint")) {
                                    params = asStore7.get("watchEndpoint").getString("params");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                        }
                        albumData.httpPlayUri = params;
                        albumData.setSourceType(MusicData.MusicSourceType.artist);
                        String pageType = "";
                        try {
                            if (asStore6.get("navigationEndpoint").containsKey("browseEndpoint")) {
                                pageType = asStore6.get("navigationEndpoint").get("browseEndpoint").get("browseEndpointContextSupportedConfigs").get("browseEndpointContextMusicConfig").getString("pageType");
                            } else {
                                pageType = "";
                            }
                            if (asStore6.get("navigationEndpoint").containsKey("watchEndpoint")) {
                                pageType = asStore6.get("navigationEndpoint").get("watchEndpoint").get("watchEndpointMusicSupportedConfigs").get("watchEndpointMusicConfig").getString("musicVideoType");
                            }
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                        }
                        if (YoutubeApi.toPageType(pageType) != mediaType2 && YoutubeApi.toPageType(pageType) != mediaType) {
                            albumData.setDescription(RendererParser.getSubtitle(asStore6));
                        } else {
                            String itemDescription;
                            try {
                                StringBuilder stringBuilder2 = new StringBuilder();
                                ExperimentFlags runs2 = asStore6.get("subtitle").getArray("runs");
                                // Same trimming as the home parser: the last run is skipped and
                                // two characters are cut from the second-to-last. For runs "A",
                                // "xy•", "B" the result is "Ax". A second-to-last run under two
                                // characters throws, and the description becomes empty.
                                for (int i2 = 0; i2 < runs2.size() - 1; i2++) {
                                    String string = runs2.getStore(i2).getString("text");
                                    if (i2 == runs2.size() - 2) {
                                        if (!StringUtils.isEmpty(string)) {
                                            stringBuilder2.append(string.substring(0, string.length() - 2));
                                        }
                                    } else {
                                        stringBuilder2.append(runs2.getStore(i2).getString("text"));
                                    }
                                }
                                itemDescription = stringBuilder2.toString();
                            } catch (Exception e) {
                                Log.e("ttzzhh", e.getMessage(), e);
                                itemDescription = "";
                            }
                            albumData.setDescription(itemDescription);
                        }
                        Log.e("ttzzhh", "rendererContent type = " + pageType);
                        if (StringUtils.isEmpty(pageType)) {
                            albumData.setDataType(mediaType3);
                            youtubeMusicData.dataType = mediaType3;
                        } else {
                            albumData.setDataType(YoutubeApi.toPageType(pageType));
                            // As in the music shelf, the section type ends up as the type of the
                            // last item read.
                            youtubeMusicData.dataType = YoutubeApi.toPageType(pageType);
                        }
                        if (!StringUtils.isEmpty(albumData.getId())) {
                            arrayList2.add(albumData);
                        }
                    }
                    if (youtubeMusicData.dataType != mediaType3 && arrayList2.size() > 0) {
                        youtubeMusicData.musics = arrayList2;
                    }
                    if (youtubeMusicData.musics != null) {
                        sections.add(youtubeMusicData);
                    }
                } else if (asStore.containsKey("musicDescriptionShelfRenderer")) {
                    ConfigStore asStore8 = asStore.get("musicDescriptionShelfRenderer");
                    String header;
                    try {
                        header = asStore8.get("header").getArray("runs").getStore(0).getString("text");
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        header = "";
                    }
                    youtubeMusicData.description = header;
                    String summary;
                    try {
                        StringBuilder stringBuilder3 = new StringBuilder();
                        for (Object next2 : asStore8.get("description").getArray("runs")) {
                            stringBuilder3.append(((ConfigStore) next2).getString("text"));
                        }
                        summary = stringBuilder3.toString();
                    } catch (Exception e) {
                        Log.e("ttzzhh", e.getMessage(), e);
                        summary = "";
                    }
                    youtubeMusicData.summary = summary;
                    // Description shelves are always added, even with an empty header and summary.
                    // They have no musics.
                    youtubeMusicData.dataType = MediaType.description;
                    sections.add(youtubeMusicData);
                }
            }
            // songs is only set on a 200 response and is otherwise left null.
            musicArtistData.songs = sections;
        } else {
            Log.i("ttzzhh", "getMusicArtist reponse code = " + postRequest.code);
        }
        return musicArtistData;
    }

    private Object getYoutubeMusicChannel() throws IOException, JsonParseException, JsonException {
        String str5 = this.argument;
        MediaType mediaType4 = MediaType.youtube_playlist;
        Log.i("ttzzhh", "getYoutubeMusicChannel start... ");
        YoutubeMusicHomeData youtubeMusicHomeData = new YoutubeMusicHomeData();
        HttpClient client = HttpClientFactory.create();
        Map<String, List<String>> headers = YoutubeHeaders.getHeaders();
        // Channels use the web client context, the plain YouTube host and YoutubeHeaders, not the
        // music host used by the other kinds.
        RequestBuilder requestBuilder = YoutubeApi.createWebContext();
        requestBuilder.add("browseId", str5);
        HttpResponse postRequest4 = client.post("https://www.youtube.com/youtubei/v1/browse?key=YOUR_API_KEY", headers,
                Analytics.toJson(requestBuilder.body).getBytes());
        if (postRequest4.code == 200) {
            AbstractCollection collection = ConfigLoader.find(ConfigLoader.find((ConfigStore) JsonParser.getInstance().parse(postRequest4.body),
                    "contents.twoColumnBrowseResultsRenderer.tabs").getStore(0),
                    "tabRenderer.content.sectionListRenderer.contents");
            ArrayList<YoutubeMusicData> arrayList7 = new ArrayList<>();
            for (ConfigStore next7 : (AbstractCollection<ConfigStore>) collection) {
                if (next7.containsKey("itemSectionRenderer")) {
                    YoutubeMusicData youtubeMusicData2 = new YoutubeMusicData();
                    // Only the first entry of each item section is read, and only when it is a
                    // shelfRenderer.
                    ConfigStore asStore14 = next7.get("itemSectionRenderer").getArray("contents").getStore(0).get("shelfRenderer");
                    if (asStore14 != null) {
                        String shelfTitle;
                        try {
                            shelfTitle = asStore14.get("title").getArray("runs").getStore(0).getString("text");
                        } catch (Exception e) {
                            Log.e("ttzzhh", e.getMessage(), e);
                            shelfTitle = "";
                        }
                        youtubeMusicData2.description = shelfTitle;
                        ArrayList<MusicData> arrayList9 = new ArrayList<>();
                        for (ConfigStore next8 : (Iterable<ConfigStore>) (Iterable) asStore14.get("content").get("horizontalListRenderer").getArray("items")) {
                            // The three renderer checks are independent ifs, not else-ifs. An item
                            // carrying more than one of these keys adds one entry per key, in this
                            // order.
                            if (next8.containsKey("compactStationRenderer")) {
                                ConfigStore asStore15 = next8.get("compactStationRenderer");
                                MusicData musicData3 = new MusicData();
                                String title;
                                try {
                                    title = asStore15.get("title").getString("simpleText");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    title = "";
                                }
                                musicData3.setTitle(title);
                                String description;
                                try {
                                    description = asStore15.get("description").getString("simpleText");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    description = "";
                                }
                                musicData3.setDescription(description);
                                String thumbnail;
                                try {
                                    thumbnail = asStore15.get("thumbnail").getArray("thumbnails").getStore(0).getString("url");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    thumbnail = "";
                                }
                                musicData3.setThumbnail(thumbnail);
                                // For stations and playlists, the same playlist id is used as both
                                // id and server playlist id.
                                musicData3.setServerPlaylistId(Analytics.getPlaylistId(asStore15));
                                musicData3.setId(Analytics.getPlaylistId(asStore15));
                                String viewsCount;
                                try {
                                    viewsCount = asStore15.get("videoCountText").getArray("runs").getStore(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    viewsCount = "";
                                }
                                musicData3.setViewsCount(viewsCount);
                                String params;
                                try {
                                    if (asStore15.containsKey("navigationEndpoint")) {
                                        params = asStore15.get("navigationEndpoint").get("watchEndpoint").getString("params");
                                    } else {
                                        params = "";
                                    }
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    params = "";
                                }
                                musicData3.setParams(params);
                                musicData3.setDataType(mediaType4);
                                arrayList9.add(musicData3);
                            }
                            if (next8.containsKey("gridVideoRenderer")) {
                                ConfigStore asStore16 = next8.get("gridVideoRenderer");
                                if (asStore16.containsKey("upcomingEventData")) {
                                    // A scheduled video stops the whole shelf, not just this item.
                                    // Later items are not read, and entries already collected,
                                    // including a station or video added for this same item, are
                                    // kept.
                                    break;
                                }
                                MusicData musicData4 = new MusicData();
                                String id;
                                try {
                                    if (asStore16.containsKey("videoId")) {
                                        id = asStore16.getString("videoId");
                                    } else {
                                        id = "";
                                    }
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    id = "";
                                }
                                musicData4.setId(id);
                                String title;
                                try {
                                    title = asStore16.get("title").getString("simpleText");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    title = "";
                                }
                                musicData4.setTitle(title);
                                String description;
                                try {
                                    description = asStore16.get("shortBylineText").getArray("runs").getStore(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    description = "";
                                }
                                musicData4.setDescription(description);
                                String thumbnail;
                                try {
                                    ExperimentFlags thumbnails = asStore16.get("thumbnail").getArray("thumbnails");
                                    // The last thumbnail entry is used here, unlike stations and
                                    // playlists, which take the first.
                                    thumbnail = thumbnails.getStore(thumbnails.size() - 1).getString("url");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    thumbnail = "";
                                }
                                musicData4.setThumbnail(thumbnail);
                                String viewsCount;
                                try {
                                    viewsCount = asStore16.get("shortViewCountText").getString("simpleText");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    viewsCount = "";
                                }
                                musicData4.setViewsCount(viewsCount);
                                musicData4.setDataType(MediaType.video);
                                arrayList9.add(musicData4);
                            }
                            if (next8.containsKey("gridPlaylistRenderer")) {
                                ConfigStore asStore17 = next8.get("gridPlaylistRenderer");
                                MusicData musicData5 = new MusicData();
                                musicData5.setId(RendererParser.getPlaylistId(asStore17));
                                musicData5.setServerPlaylistId(RendererParser.getPlaylistId(asStore17));
                                String params;
                                try {
                                    if (asStore17.containsKey("navigationEndpoint")) {
                                        params = asStore17.get("navigationEndpoint").get("watchEndpoint").getString("params");
                                    } else {
                                        params = "";
                                    }
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    params = "";
                                }
                                musicData5.setParams(params);
                                String title;
                                try {
                                    title = asStore17.get("title").getArray("runs").getStore(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    title = "";
                                }
                                musicData5.setTitle(title);
                                String description;
                                try {
                                    description = asStore17.get("longBylineText").getArray("runs").getStore(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    description = "";
                                }
                                musicData5.setDescription(description);
                                String thumbnail;
                                try {
                                    thumbnail = asStore17.get("thumbnail").getArray("thumbnails").getStore(0).getString("url");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    thumbnail = "";
                                }
                                musicData5.setThumbnail(thumbnail);
                                String viewsCount;
                                try {
                                    viewsCount = asStore17.get("videoCountText").getArray("runs").getStore(0).getString("text");
                                } catch (Exception e) {
                                    Log.e("ttzzhh", e.getMessage(), e);
                                    viewsCount = "";
                                }
                                musicData5.setViewsCount(viewsCount);
                                musicData5.setDataType(mediaType4);
                                arrayList9.add(musicData5);
                            }
                        }
                        if (arrayList9.size() > 0) {
                            youtubeMusicData2.musics = arrayList9;
                            arrayList7.add(youtubeMusicData2);
                        }
                    }
                    // sections stays null unless at least one shelf produced items. The same list
                    // is reassigned on each pass.
                    if (arrayList7.size() > 0) {
                        youtubeMusicHomeData.sections = arrayList7;
                    }
                }
            }
        }
        // A non-200 response returns an empty YoutubeMusicHomeData.
        return youtubeMusicHomeData;
    }
}
