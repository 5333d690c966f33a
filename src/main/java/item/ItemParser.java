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

    /** The endpoint a renderer leads to: its own, a shelf's bottom one, or that of its first title run. */
    static JsonObject getEndpoint(JsonObject renderer) {
        if (renderer.has("navigationEndpoint")) {
            return renderer.getObject("navigationEndpoint");
        }
        if (renderer.has("bottomEndpoint")) {
            return renderer.getObject("bottomEndpoint");
        }
        return firstRun(renderer).getObject("navigationEndpoint");
    }

    /** The first run of a list item's first column, or of the renderer's title. */
    static JsonObject firstRun(JsonObject renderer) {
        JsonObject text = renderer.has("flexColumns")
                ? columnText(renderer, 0) : renderer.getObject("title");
        return text.getArray("runs").getObject(0);
    }

    static JsonObject columnText(JsonObject renderer, int column) {
        return renderer.getArray("flexColumns").getObject(column)
                .getObject("musicResponsiveListItemFlexColumnRenderer").getObject("text");
    }

    static String joinRuns(JsonObject text) {
        StringBuilder builder = new StringBuilder();
        for (Object run : text.getArray("runs")) {
            builder.append(((JsonObject) run).getString("text", ""));
        }
        return builder.toString();
    }

    public static String getTitle(JsonObject renderer) {
        return firstRun(renderer).getString("text", "");
    }

    public static String getSubtitle(JsonObject renderer) {
        return joinRuns(renderer.getObject("subtitle"));
    }

    /** A list item's second column. */
    public static String getDescription(JsonObject renderer) {
        return joinRuns(columnText(renderer, 1));
    }

    public static String getThumbnail(JsonObject renderer) {
        JsonObject holder = renderer.has("thumbnailRenderer") ? renderer.getObject("thumbnailRenderer") : renderer.getObject("thumbnail");
        JsonArray thumbnails = holder.getObject("musicThumbnailRenderer").getObject("thumbnail").getArray("thumbnails");
        return thumbnails.getObject(0).getString("url", "");
    }

    /** A track's videoId, else the browseId, playlistId or query its endpoint names. */
    public static String getId(JsonObject renderer) {
        String videoId = renderer.getObject("playlistItemData").getString("videoId");
        if (videoId != null) {
            return videoId;
        }
        JsonObject endpoint = getEndpoint(renderer);
        if (endpoint.has("watchEndpoint")) {
            return endpoint.getObject("watchEndpoint").getString("videoId", "");
        }
        if (endpoint.has("browseEndpoint")) {
            return endpoint.getObject("browseEndpoint").getString("browseId", "");
        }
        if (endpoint.has("watchPlaylistEndpoint")) {
            return endpoint.getObject("watchPlaylistEndpoint").getString("playlistId", "");
        }
        return endpoint.getObject("searchEndpoint").getString("query", "");
    }

    /** The params of the renderer's endpoint: an album's page, a shelf's filter. */
    public static String getParams(JsonObject renderer) {
        JsonObject endpoint = getEndpoint(renderer);
        for (String key : new String[]{"browseEndpoint", "watchEndpoint", "watchPlaylistEndpoint", "searchEndpoint"}) {
            if (endpoint.has(key)) {
                return endpoint.getObject(key).getString("params", "");
            }
        }
        return "";
    }

    /**
     * The page type (MUSIC_PAGE_TYPE_...) or music video type (MUSIC_VIDEO_TYPE_...) that the
     * renderer leads to; "" when it names none, null when the renderer is empty.
     */
    public static String getRendererType(JsonObject renderer) {
        if (renderer == null || renderer.isEmpty()) {
            return null;
        }
        JsonObject endpoint = getEndpoint(renderer);
        if (endpoint.has("watchEndpoint")) {
            return endpoint.getObject("watchEndpoint").getObject("watchEndpointMusicSupportedConfigs")
                    .getObject("watchEndpointMusicConfig").getString("musicVideoType", "");
        }
        return endpoint.getObject("browseEndpoint").getObject("browseEndpointContextSupportedConfigs")
                .getObject("browseEndpointContextMusicConfig").getString("pageType", "");
    }

    /** A playlist or station renderer's playlist id. */
    public static String getPlaylistId(JsonObject renderer) {
        if (renderer.has("playlistId")) {
            return renderer.getString("playlistId");
        }
        JsonObject endpoint = renderer.getObject("navigationEndpoint");
        JsonObject watch = endpoint.has("watchEndpoint") ? endpoint.getObject("watchEndpoint") : endpoint.getObject("watchPlaylistEndpoint");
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
        for (Object entry : shelf.getArray("contents")) {
            JsonObject renderer = ((JsonObject) entry).getObject("musicResponsiveListItemRenderer");
            MusicData musicData = toMusicData(renderer, sourceType);
            if (!musicData.getId().isEmpty()) {
                items.add(musicData);
            }
        }
        page.items = items;
        page.nextPageToken = shelf.getArray("continuations").getObject(0).getObject("nextContinuationData").getString("continuation", "");
        return page;
    }
}
