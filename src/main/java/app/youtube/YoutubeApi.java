package app.youtube;

import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import locale.LocaleConfig;
import locale.LocaleManager;
import media.MediaType;

/**
 * What every request to the music service carries: the key, the client it names, its headers,
 * and the mapping of the service's page and video types to MediaType.
 */
public final class YoutubeApi {
    /** The service key, then the music client's version. */
    public static final String[] apiConfig = {"YOUR_API_KEY", "1.20240101.01.00"};

    private YoutubeApi() {
    }

    public static Map<String, List<String>> getDefaultHeaders() {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("Content-Type", Collections.singletonList("application/json"));
        headers.put("Origin", Collections.singletonList("https://music.youtube.com"));
        headers.put("X-YouTube-Client-Name", Collections.singletonList("67"));
        headers.put("X-YouTube-Client-Version", Collections.singletonList(apiConfig[1]));
        return headers;
    }

    /** A request body whose context names the music client; callers add their fields and call done(). */
    public static JsonBuilder<JsonObject> createRemixContext() {
        return createContext("WEB_REMIX", apiConfig[1]);
    }

    /** As createRemixContext, for the plain web client. */
    public static JsonBuilder<JsonObject> createWebContext() {
        return createContext("WEB", YoutubeHeaders.CLIENT_VERSION);
    }

    private static JsonBuilder<JsonObject> createContext(String clientName, String clientVersion) {
        LocaleConfig localeConfig = LocaleManager.getInstance().getConfig();
        return JsonObject.builder().object("context").object("client")
                .value("clientName", clientName)
                .value("clientVersion", clientVersion)
                .value("hl", localeConfig.languageTag)
                .value("gl", localeConfig.region)
                .end().end();
    }

    /** The MediaType of a browse page type or a music video type; none for any other. */
    public static MediaType toPageType(String type) {
        if (type == null) {
            return MediaType.none;
        }
        switch (type) {
            case "MUSIC_PAGE_TYPE_ALBUM":
                return MediaType.album;
            case "MUSIC_PAGE_TYPE_ARTIST":
                return MediaType.artist;
            case "MUSIC_PAGE_TYPE_PLAYLIST":
                return MediaType.youtube_music_playlist;
            case "MUSIC_VIDEO_TYPE_ATV":
                return MediaType.audio;
            case "MUSIC_VIDEO_TYPE_OMV":
            case "MUSIC_VIDEO_TYPE_UGC":
                return MediaType.video;
            default:
                return MediaType.none;
        }
    }
}
