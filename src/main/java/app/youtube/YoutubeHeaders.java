package app.youtube;

import android.content.Context;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;
import com.grack.nanojson.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callback.ResultCallback;
import app.model.PageResult;
import http.HttpClientFactory;
import http.HttpResponse;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import media.MediaType;
import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.zzyy.base.entity.keep.MusicData;
import streaminfo.PlayUrlResponse;

/**
 * The plain web client's headers, and the requests that hand their answer to a ResultCallback on
 * the main thread: a track's stream (PlayUrlResponse) and pages of video search results.
 */
public final class YoutubeHeaders {
    public static final String CLIENT_VERSION = "2.20240101.00.00";
    /** The search params that ask for videos only. */
    public static final String VIDEO_FILTER = "videos";

    public static Map<String, List<String>> getHeaders() {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("Content-Type", Collections.singletonList("application/json"));
        headers.put("Origin", Collections.singletonList("https://www.youtube.com"));
        headers.put("X-YouTube-Client-Name", Collections.singletonList("1"));
        headers.put("X-YouTube-Client-Version", Collections.singletonList(CLIENT_VERSION));
        return headers;
    }

    /** Runs the request on the IO scheduler and hands its result or error to callback on the main thread. */
    static <T> Completable deliver(Single<T> request, ResultCallback callback) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(callback::onSuccess).doOnError(callback::onFailure)
                .ignoreElement().onErrorComplete();
    }

    /** The stream of videoId; params are the player params that remote config names. */
    public Completable fetchStreamInfo(ResultCallback callback, String params, String videoId) {
        return deliver(Single.fromCallable(() -> getStreamInfo(params, videoId)), callback);
    }

    /**
     * Video results for query, from the page that pageToken names (the first page when empty),
     * as one video section whose nextPageToken and filter carry the next page's token. After the
     * last page that token is null, and a request with it asks nothing and calls back nothing.
     */
    public static Completable searchVideos(Context context, String query, String pageToken, ResultCallback callback) {
        if (pageToken == null) {
            return Completable.complete();
        }
        return deliver(Single.fromCallable(() -> {
            PageResult<MusicData> page = new YoutubeSearchMoreTask(pageToken, query, VIDEO_FILTER, "music_videos").call();
            YoutubeSearchData section = new YoutubeSearchData();
            section.type = MediaType.video;
            section.query = query;
            section.params = VIDEO_FILTER;
            section.musicList = page.items;
            section.nextPageToken = page.nextPageToken.isEmpty() ? null : page.nextPageToken;
            section.filter = section.nextPageToken;
            List<YoutubeSearchData> sections = new ArrayList<>();
            sections.add(section);
            return sections;
        }), callback);
    }

    public static PlayUrlResponse getStreamInfo(String params, String videoId) throws IOException, JsonParserException {
        JsonBuilder<JsonObject> body = YoutubeApi.createRemixContext();
        body.value("videoId", videoId);
        body.value("params", params);
        String url = "https://music.youtube.com/youtubei/v1/player?key=" + YoutubeApi.apiConfig[0];
        HttpResponse response = HttpClientFactory.create().post(url, YoutubeApi.getDefaultHeaders(), JsonWriter.string(body.done()).getBytes());
        if (response.code != 200) {
            throw new IOException("player response code = " + response.code);
        }
        JsonObject root = JsonParser.object().from(response.body);
        PlayUrlResponse result = new PlayUrlResponse();
        // An unplayable track has neither details nor streams: its answer carries no url.
        JsonObject details = root.getObject("videoDetails", new JsonObject());
        result.description = details.getString("author", "");
        JsonArray thumbnails = details.getObject("thumbnail", new JsonObject()).getArray("thumbnails", new JsonArray());
        result.thumbnail = thumbnails.isEmpty() ? "" : thumbnails.getObject(thumbnails.size() - 1).getString("url", "");
        long seconds = Long.parseLong(details.getString("lengthSeconds", "0"));
        result.durationTime = String.format("%d:%02d", seconds / 60, seconds % 60);
        JsonObject streamingData = root.getObject("streamingData", new JsonObject());
        result.expireTime = Long.parseLong(streamingData.getString("expiresInSeconds", "0")) * 1000L;
        result.hlsUrl = streamingData.getString("hlsManifestUrl", "");
        result.dashUrl = streamingData.getString("dashManifestUrl", "");
        // The audio format of the highest bitrate.
        int bitrate = -1;
        for (Object entry : streamingData.getArray("adaptiveFormats", new JsonArray())) {
            JsonObject format = (JsonObject) entry;
            if (format.getString("mimeType", "").startsWith("audio/") && format.getInt("bitrate") > bitrate) {
                bitrate = format.getInt("bitrate");
                result.playUrl = format.getString("url");
            }
        }
        return result;
    }
}
