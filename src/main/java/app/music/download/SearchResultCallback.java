/*
 * Result callback for a search load into a SearchResultAdapter. On success it keeps only
 * video-type entries, copies each entry's filter into the adapter and appends its music list. Both
 * success and failure clear the adapter's loadingMore flag.
 */
package app.music.download;

import java.util.List;

import app.callback.ResultCallback;
import media.MediaType;
import music.misery.zzyy.base.entity.YoutubeSearchData;

public final class SearchResultCallback implements ResultCallback {

    public final SearchResultAdapter loader;

    public SearchResultCallback(SearchResultAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object response) {
        // This is an unchecked cast, so the response must be a List of YoutubeSearchData. Anything
        // else throws when iteration begins.
        List<YoutubeSearchData> entries = (List<YoutubeSearchData>) response;
        for (YoutubeSearchData entry : entries) {
            if (entry.type == MediaType.video) {
                // With several video entries, each one overwrites the filter, so the last entry's
                // value remains.
                loader.filter = entry.filter;
                loader.addItems(entry.musicList);
            }
        }

        // Cleared only after all items are added, so loadingMore stays set while the adapter is
        // being filled.
        loader.loadingMore = false;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failure adds nothing but still clears the flag.
        loader.loadingMore = false;
    }
}
