/*
 * Posts one search request to the music service and reads the result shelf into a PageResult of
 * tracks marked as search results. The first page sends query and params in the body and reads the
 * first tab's first section; later pages put the token in the URL and read the continuation shelf.
 * YoutubeHeaders.searchVideos turns an empty next token into null to stop paging.
 */
package app.youtube;

import android.util.Log;

import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonWriter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model.PageResult;
import http.HttpClientFactory;
import http.HttpResponse;
import item.ItemParser;
import music.misery.zzyy.base.entity.keep.MusicData;
import util.ConfigLoader;
import util.StringUtils;

/**
 * One page of a search section: the results of query under the section's params (its filter),
 * from the page that nextPageToken names, the first when it is empty. A non-200 answer gives an
 * empty last page.
 */
public final class YoutubeSearchMoreTask implements Callable<PageResult<MusicData>> {
    /**
     * The continuation token from the previous page; empty asks for the first page.
     */
    public final String nextPageToken;
    public final String query;
    public final String params;
    /** Which section asks, for the log. */
    public final String section;

    public YoutubeSearchMoreTask(String nextPageToken, String query, String params, String section) {
        this.nextPageToken = nextPageToken;
        this.query = query;
        this.params = params;
        this.section = section;
    }

    @Override
    public PageResult<MusicData> call() throws Exception {
        String url = "https://music.youtube.com/youtubei/v1/search?key=" + YoutubeApi.apiConfig[0];
        JsonBuilder<JsonObject> body = YoutubeApi.createRemixContext();
        // This flag decides both the form of the request and where the shelf is read from below.
        boolean firstPage = StringUtils.isEmpty(nextPageToken);
        if (firstPage) {
            body.value("query", query);
            body.value("params", params);
        } else {
            // Only the context goes in the body here; the token in the URL carries the query and
            // filter along.
            url = url + "&continuation=" + nextPageToken + "&type=next";
        }
        HttpResponse response = HttpClientFactory.create().post(url, YoutubeApi.getDefaultHeaders(), JsonWriter.string(body.done()).getBytes());
        if (response.code != 200) {
            // The failure is logged and not thrown, so the caller gets a page back either way.
            Log.i("ttzzhh", section + " search more reponse code = " + response.code);
            PageResult<MusicData> empty = new PageResult<>();
            empty.items = new ArrayList<>();
            // An empty token marks this as the last page.
            empty.nextPageToken = "";
            return empty;
        }
        JsonObject root = JsonParser.object().from(response.body);
        JsonObject shelf;
        if (firstPage) {
            // Only the first shelf of the first tab is read; any other sections of the answer are
            // ignored.
            shelf = ConfigLoader.getArray(ConfigLoader.getArray(root, "contents.tabbedSearchResultsRenderer.tabs").getObject(0),
                    "tabRenderer.content.sectionListRenderer.contents").getObject(0).getObject("musicShelfRenderer");
        } else {
            shelf = ConfigLoader.getValue(root, "continuationContents.musicShelfContinuation", JsonObject.class);
        }
        return ItemParser.readShelf(shelf, MusicData.MusicSourceType.search);
    }
}
