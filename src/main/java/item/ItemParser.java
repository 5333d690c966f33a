package item;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model.PageResult;
import app.youtube.YoutubeApi;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * Reads the common fields of the music service's renderers: list items
 * (musicResponsiveListItemRenderer), two-row items, shelves and their headers. Each returns "" where
 * the renderer lacks the field.
 */
public final class ItemParser {
    private ItemParser() {
    }

    static JsonObject child(JsonObject object, String key) {
        return object.getObject(key, new JsonObject());
    }

    static JsonArray list(JsonObject object, String key) {
        return object.getArray(key, new JsonArray());
    }

    static JsonObject item(JsonArray array, int index) {
        return index < array.size() ? array.getObject(index, new JsonObject()) : new JsonObject();
    }

    /** The object at the path of keys, empty where one is missing. */
    static JsonObject path(JsonObject object, String... keys) {
        for (String key : keys) {
            object = child(object, key);
        }
        return object;
    }

    /** The endpoint a renderer leads to: its own, a shelf's bottom one, or that of its first title run. */
    static JsonObject getEndpoint(JsonObject renderer) {
        if (renderer.has("navigationEndpoint")) {
            return child(renderer, "navigationEndpoint");
        }
        if (renderer.has("bottomEndpoint")) {
            return child(renderer, "bottomEndpoint");
        }
        return child(firstRun(renderer), "navigationEndpoint");
    }

    /** The first run of a list item's first column, or of the renderer's title. */
    static JsonObject firstRun(JsonObject renderer) {
        JsonObject text = renderer.has("flexColumns") ? columnText(renderer, 0) : child(renderer, "title");
        return item(list(text, "runs"), 0);
    }

    static JsonObject columnText(JsonObject renderer, int column) {
        return path(item(list(renderer, "flexColumns"), column), "musicResponsiveListItemFlexColumnRenderer", "text");
    }

    static String joinRuns(JsonObject text) {
        StringBuilder builder = new StringBuilder();
        for (Object run : list(text, "runs")) {
            builder.append(((JsonObject) run).getString("text", ""));
        }
        return builder.toString();
    }

    public static String getTitle(JsonObject renderer) {
        return firstRun(renderer).getString("text", "");
    }

    public static String getSubtitle(JsonObject renderer) {
        return joinRuns(child(renderer, "subtitle"));
    }

    /** A list item's second column. */
    public static String getDescription(JsonObject renderer) {
        return joinRuns(columnText(renderer, 1));
    }

    public static String getThumbnail(JsonObject renderer) {
        JsonObject holder = renderer.has("thumbnailRenderer") ? child(renderer, "thumbnailRenderer") : child(renderer, "thumbnail");
        return item(list(path(holder, "musicThumbnailRenderer", "thumbnail"), "thumbnails"), 0).getString("url", "");
    }

    /** A track's videoId, else the browseId, playlistId or query its endpoint names. */
    public static String getId(JsonObject renderer) {
        String videoId = child(renderer, "playlistItemData").getString("videoId");
        if (videoId != null) {
            return videoId;
        }
        JsonObject endpoint = getEndpoint(renderer);
        if (endpoint.has("watchEndpoint")) {
            return child(endpoint, "watchEndpoint").getString("videoId", "");
        }
        if (endpoint.has("browseEndpoint")) {
            return child(endpoint, "browseEndpoint").getString("browseId", "");
        }
        if (endpoint.has("watchPlaylistEndpoint")) {
            return child(endpoint, "watchPlaylistEndpoint").getString("playlistId", "");
        }
        return child(endpoint, "searchEndpoint").getString("query", "");
    }

    /** The params of the renderer's endpoint: an album's page, a shelf's filter. */
    public static String getParams(JsonObject renderer) {
        JsonObject endpoint = getEndpoint(renderer);
        for (String key : new String[]{"browseEndpoint", "watchEndpoint", "watchPlaylistEndpoint", "searchEndpoint"}) {
            if (endpoint.has(key)) {
                return child(endpoint, key).getString("params", "");
            }
        }
        return "";
    }

    /**
     * The page type (MUSIC_PAGE_TYPE_...) or music video type (MUSIC_VIDEO_TYPE_...) that the
     * renderer leads to; "" when it names none, null when there is no renderer.
     */
    public static String getRendererType(JsonObject renderer) {
        if (renderer == null || renderer.isEmpty()) {
            return null;
        }
        JsonObject endpoint = getEndpoint(renderer);
        if (endpoint.has("watchEndpoint")) {
            return path(endpoint, "watchEndpoint", "watchEndpointMusicSupportedConfigs", "watchEndpointMusicConfig").getString("musicVideoType", "");
        }
        return path(endpoint, "browseEndpoint", "browseEndpointContextSupportedConfigs", "browseEndpointContextMusicConfig").getString("pageType", "");
    }

    /** A playlist or station renderer's playlist id. */
    public static String getPlaylistId(JsonObject renderer) {
        if (renderer.has("playlistId")) {
            return renderer.getString("playlistId");
        }
        JsonObject endpoint = child(renderer, "navigationEndpoint");
        JsonObject watch = endpoint.has("watchEndpoint") ? child(endpoint, "watchEndpoint") : child(endpoint, "watchPlaylistEndpoint");
        return watch.getString("playlistId", "");
    }

    /** A list item as a track of the given source; its type from getRendererType. */
    public static MusicData toMusicData(JsonObject renderer, MusicData.MusicSourceType sourceType) {
        MusicData musicData = new MusicData();
        musicData.setId(getId(renderer));
        musicData.setTitle(getTitle(renderer));
        musicData.setDescription(getDescription(renderer));
        musicData.setThumbnail(getThumbnail(renderer));
        musicData.setDataType(YoutubeApi.toPageType(getRendererType(renderer)));
        musicData.setSourceType(sourceType);
        return musicData;
    }

    /**
     * One page of a shelf (a music shelf or a playlist shelf, or their continuation): its list
     * items with an id, and the token of the next page, "" on the last.
     */
    public static PageResult<MusicData> readShelf(JsonObject shelf, MusicData.MusicSourceType sourceType) {
        PageResult<MusicData> page = new PageResult<>();
        List<MusicData> items = new ArrayList<>();
        for (Object entry : list(shelf, "contents")) {
            JsonObject renderer = child((JsonObject) entry, "musicResponsiveListItemRenderer");
            MusicData musicData = toMusicData(renderer, sourceType);
            if (!musicData.getId().isEmpty()) {
                items.add(musicData);
            }
        }
        page.items = items;
        page.nextPageToken = child(item(list(shelf, "continuations"), 0), "nextContinuationData").getString("continuation", "");
        return page;
    }
}
