/*
 * Runs as a Callable that posts one browse request to the music service and turns the JSON answer
 * into a page of playlist tracks or an album. call picks the method by kind, and any kind other
 * than 0 or 1 is handled as kind 2. browse builds either a fresh request by browseId and params or
 * a continuation by token; firstSection and headerThumbnail pull the shared parts out of a
 * first-page answer. A non-200 answer throws to the caller.
 */
package app.youtube;

import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonWriter;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.model.PageResult;
import http.HttpClientFactory;
import http.HttpResponse;
import item.ItemParser;
import music.misery.zzyy.base.entity.YoutubeMusicAlbumData;
import music.misery.zzyy.base.entity.keep.MusicData;
import util.ConfigLoader;
import util.StringUtils;

/**
 * Browses one list of the music service. kind 0 and 2 give a page of a playlist's tracks
 * (PageResult with the playlist's title and cover and the next page's token): kind 0 takes the
 * token first and the playlist id second, kind 2 the other way round. kind 1 gives an album
 * (YoutubeMusicAlbumData) from its browseId and page params.
 */
public final class YoutubeFetchTask implements Callable<Object> {
    /**
     * For kinds 0 and 2 these are the continuation token and the playlist id in either order; for
     * kind 1, the album's browseId and its params.
     */
    public final String first;
    public final String second;
    public final int kind;

    public YoutubeFetchTask(String first, String second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        if (kind == 1) {
            return getAlbum(first, second);
        }
        // kind 0 swaps the arguments so getPlaylistPage always gets (playlistId, token): new
        // YoutubeFetchTask(token, "PL1", 0) and new YoutubeFetchTask("PL1", token, 2) send the
        // same request.
        return kind == 0 ? getPlaylistPage(second, first) : getPlaylistPage(first, second);
    }

    private static JsonObject browse(String browseId, String params, String token) throws Exception {
        String url = "https://music.youtube.com/youtubei/v1/browse?key=" + YoutubeApi.apiConfig[0];
        JsonBuilder<JsonObject> body = YoutubeApi.createRemixContext();
        // A continuation request sends only the client context; the token in the URL names the
        // list, so browseId and params are left out.
        if (StringUtils.isEmpty(token)) {
            body.value("browseId", browseId);
            if (!StringUtils.isEmpty(params)) {
                body.value("params", params);
            }
        } else {
            url = url + "&continuation=" + token + "&type=next";
        }
        HttpResponse response = HttpClientFactory.create().post(url, YoutubeApi.getDefaultHeaders(), JsonWriter.string(body.done()).getBytes());
        // Any code but 200 throws, so the caller's error path runs instead of parsing an error
        // body.
        if (response.code != 200) {
            throw new IOException("browse " + browseId + " reponse code = " + response.code);
        }
        return JsonParser.object().from(response.body);
    }

    private static JsonObject firstSection(JsonObject root) throws Exception {
        // In a first-page answer the list sits in the first section of the first tab.
        return ConfigLoader.getArray(ConfigLoader.getArray(root, "contents.singleColumnBrowseResultsRenderer.tabs").getObject(0),
                "tabRenderer.content.sectionListRenderer.contents").getObject(0);
    }

    private static String headerThumbnail(JsonObject header) {
        // The first thumbnail of the header's cropped square cover, or "" when that entry has no
        // url.
        return header.getObject("thumbnail").getObject("croppedSquareThumbnailRenderer").getObject("thumbnail")
                .getArray("thumbnails").getObject(0).getString("url", "");
    }

    private static PageResult<MusicData> getPlaylistPage(String playlistId, String token) throws Exception {
        // Playlist browse ids carry a VL prefix: "PLabc" becomes "VLPLabc", while "VLPLabc" is
        // used as is.
        String browseId = playlistId.startsWith("VL") ? playlistId : "VL" + playlistId;
        JsonObject root = browse(browseId, null, token);
        // A continuation answer is read from its continuation shelf and returned without setting
        // title or cover; only the first page gets them from the header.
        if (!StringUtils.isEmpty(token)) {
            return ItemParser.readShelf(ConfigLoader.getValue(root, "continuationContents.musicPlaylistShelfContinuation", JsonObject.class),
                    MusicData.MusicSourceType.importPlaylist);
        }
        PageResult<MusicData> page = ItemParser.readShelf(firstSection(root).getObject("musicPlaylistShelfRenderer"),
                MusicData.MusicSourceType.importPlaylist);
        JsonObject header = root.getObject("header").getObject("musicDetailHeaderRenderer");
        page.title = ItemParser.getTitle(header);
        page.coverUrl = headerThumbnail(header);
        return page;
    }

    private static YoutubeMusicAlbumData getAlbum(String browseId, String params) throws Exception {
        // No token is passed, so browse always sends the browseId and params for an album.
        JsonObject root = browse(browseId, params, null);
        JsonObject header = root.getObject("header").getObject("musicDetailHeaderRenderer");
        YoutubeMusicAlbumData album = new YoutubeMusicAlbumData();
        album.id = browseId;
        album.title = ItemParser.getTitle(header);
        album.artist = ItemParser.getSubtitle(header);
        album.thumbnail = headerThumbnail(header);
        // Only the items are kept and the shelf's next-page token is dropped, so an album holds
        // just the tracks of its first answer.
        album.musics = ItemParser.readShelf(firstSection(root).getObject("musicShelfRenderer"), MusicData.MusicSourceType.artist).items;
        // Album tracks show the album's cover.
        for (MusicData musicData : album.musics) {
            // Runs after the loop source is filled, overwriting each track's own thumbnail.
            musicData.setThumbnail(album.thumbnail);
        }
        return album;
    }
}
