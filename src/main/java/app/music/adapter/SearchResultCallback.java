/*
 * Handles a search result for SearchResultAdapter. It stops and hides the loading animation and,
 * on the first load, builds one child adapter per returned section. It then clears the loading
 * flag and forwards the result or failure to the adapter's own callback. Each child adapter's
 * click listener plays and records the tapped track, refreshes that list, logs an analytics event,
 * opens the verify screen and shows a play ad.
 */
package app.music.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import analytics.Analytics;
import app.callback.ResultCallback;
import app.download.DownloadManager;
import app.listener.ItemClickListener;
import media.MediaType;
import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.cube.ui.MainActivity;
import app.dialog.PlayManager;

public final class SearchResultCallback implements ResultCallback {

    public final SearchResultAdapter adapter;
    public final boolean firstLoad;

    public SearchResultCallback(SearchResultAdapter adapter) {
        this.adapter = adapter;
        this.firstLoad = true;
    }

    @Override
    public void onSuccess(Object result) {
        adapter.loadingView.pauseAnimation();
        adapter.loadingView.setVisibility(View.GONE);
        List<YoutubeSearchData> dataList = (List<YoutubeSearchData>) result;
        if (firstLoad) {
            List<app.music.download.SearchResultAdapter> childAdapters = new ArrayList<>();
            for (YoutubeSearchData data : dataList) {
                app.music.download.SearchResultAdapter adapter = new app.music.download.SearchResultAdapter(this.adapter.context);
                adapter.itemClickListener = new ItemClickListener() {
                    @Override
                    public void onItemClicked(int index) {
                        // The guard covers only playing, recording and refreshing; the analytics
                        // event, the screen change and the ad run for any index.
                        if (adapter.items != null && index != -1) {
                            PlayManager.getInstance().addToQueueAndPlay(adapter.getItem(index));
                            DownloadManager.getInstance().addRecord(adapter.getItem(index), 3);
                            adapter.refresh();
                        }
                        Analytics.logEvent("search_result_click", "video");
                        ((MainActivity) SearchResultCallback.this.adapter.context).openVerifyFragment();
                        AdManager.getInstance().showPlayAd(new CloseSearchEvent());
                    }
                };
                // audio sections show three songs first and keep the rest for the footer
                if (data.type == MediaType.audio && data.musicList.size() > 3) {
                    // A section of 7 tracks shows tracks 0–2 and keeps tracks 3–6 as pendingMusic.
                    // Both are subList views of musicList, and a later audio section with more
                    // than three tracks replaces the earlier pendingMusic.
                    data.showMore = true;
                    adapter.setItems(data.musicList.subList(0, 3));
                    this.adapter.pendingMusic = data.musicList.subList(3, data.musicList.size());
                } else if (data.type == MediaType.audio) {
                    adapter.setItems(data.musicList);
                }
                if (data.type == MediaType.video) {
                    adapter.setItems(data.musicList);
                    // The video section's next page token becomes both the adapter's pageToken and
                    // the child's filter. The child's query gets the previously stored
                    // lastPageToken.
                    this.adapter.pageToken = data.nextPageToken;
                    adapter.query = this.adapter.lastPageToken;
                    adapter.filter = this.adapter.pageToken;
                }
                childAdapters.add(adapter);
            }
            this.adapter.childAdapters = childAdapters;
            // Sections are set on the outer adapter only when it has no items yet, once
            // childAdapters is in place for binding.
            if (this.adapter.items.size() == 0) {
                this.adapter.setItems(dataList);
            }
        } else {
            for (YoutubeSearchData data : dataList) {
                // Later pages replace the tracks of the child adapter at index 1 and advance
                // pageToken, which needs at least two sections.
                if (adapter.childAdapters.size() > 1 && data.type == MediaType.video) {
                    adapter.childAdapters.get(1).setItems(data.musicList);
                    adapter.pageToken = data.nextPageToken;
                }
            }
        }
        adapter.loading = false;
        if (this.adapter.callback != null) {
            this.adapter.callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        adapter.loading = false;
        adapter.loadingView.pauseAnimation();
        adapter.loadingView.setVisibility(View.GONE);
        if (adapter.callback != null) {
            this.adapter.callback.onFailure(t);
        }
    }
}
