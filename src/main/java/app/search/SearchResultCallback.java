/*
 * Turns a successful search response into the result screen of SearchFragment. Each
 * YoutubeSearchData group becomes a MusicSearchAdapter section, and the sections are wrapped in a
 * SearchSectionAdapter placed after a big native ad adapter in a ConcatAdapter. Taps inside a
 * section play media or open album, playlist or artist screens; taps on a whole section route by
 * its type to a tab or a new fragment. Both outcomes first stop and hide the loading animation.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import analytics.Analytics;

import app.download.DownloadManager;

import app.dialog.PlayManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import app.listener.ItemClickListener;
import jm.ItemsListener;

import app.callback.ResultCallback;

import music.misery.zzyy.base.entity.AlbumData;
import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.cube.ui.MainActivity;

import app.music.adapter.MusicSearchAdapter;
import app.music.adapter.SearchSectionAdapter;

import media.MediaType;
import app.playlist.PlaylistFragment;

import ads.AdManager;
import ads.BigNativeAdAdapter;

public final class SearchResultCallback implements ResultCallback {
    public final SearchFragment fragment;

    @Override
    public final void onFailure(Throwable e) {
        fragment.binding.lottieAnimation.cancelAnimation();
        fragment.binding.lottieAnimation.setVisibility(View.GONE);
        // Only connection-level failures (unknown host, timeout, refused connection, TLS) reveal
        // the error view; any other throwable just leaves the loader hidden.
        if (e != null) {
            if (e instanceof UnknownHostException ||
                    e instanceof SocketTimeoutException ||
                    e instanceof ConnectException ||
                    e instanceof SSLException) {
                fragment.binding.lottieState.root.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onSuccess(Object data) {
        fragment.binding.lottieAnimation.cancelAnimation();
        fragment.binding.lottieAnimation.setVisibility(View.GONE);
        // The cast expects a List of YoutubeSearchData; this same list is captured by the click
        // and load listeners below and indexed by later taps.
        List<YoutubeSearchData> results = (List<YoutubeSearchData>) data;
        ArrayList<MusicSearchAdapter> sections = new ArrayList<>();
        // Each group gets its own section adapter and click listener bound to that section, so a
        // tap position is resolved against the right group's items.
        for (YoutubeSearchData result : results) {
            MusicSearchAdapter section = new MusicSearchAdapter(fragment.getContext());
            section.itemClickListener = new ItemClickListener() {
                @Override
                public final void onItemClicked(int position) {
                    // Position -1 (RecyclerView's NO_POSITION) and a missing item list are
                    // ignored; types other than the five handled below do nothing.
                    if (section.items != null && position != -1) {
                        MusicData musicData = section.getItem(position);
                                                MediaType type = musicData.getDataType();
                        // Audio and video play at once: marked as a single search play, queued and
                        // started, recorded, logged, then the verify screen opens and a play ad is
                        // requested.
                        if (type == MediaType.audio || type == MediaType.video) {
                            musicData.setSearchSinglePlay(true);
                            PlayManager.getInstance().addToQueueAndPlay(musicData);
                            DownloadManager.getInstance().addRecord(musicData, 3);
                            Analytics.logPlay(musicData.getId(), "search");
                            ((MainActivity) fragment.getActivity()).openVerifyFragment();
                            AdManager.getInstance().showPlayAd(new SearchRefreshEvent());
                            if (musicData.getDataType() == MediaType.audio) {
                                Analytics.logEvent("search_result_click", "song");
                            } else {
                                Analytics.logEvent("search_result_click", "video");
                            }
                        } else if (type == MediaType.album) {
                            ((MainActivity) fragment.getActivity()).openAlbumFragment((AlbumData) musicData);
                            Analytics.logEvent("search_result_click", "album");
                        } else if (type == MediaType.youtube_music_playlist) {
                            // Playlist items open through a PlaylistData built from id, title and
                            // thumbnail, the same shape PlaylistClickListener builds.
                            PlaylistData playlistData = new PlaylistData(0L, musicData.getId(),
                                    musicData.getTitle(), musicData.getThumbnail(), 7);
                            ((MainActivity) fragment.getActivity()).openPlaylistFragment(playlistData);
                            Analytics.logEvent("search_result_click", "playlist");
                        } else if (type == MediaType.artist) {
                            ((MainActivity) fragment.getActivity()).openArtistFragment(musicData);
                            Analytics.logEvent("search_result_click", "artist");
                        }
                    }
                }
            };
            section.setItems(result.musicList);
            sections.add(section);
        }
        // These assignments replace any adapters from an earlier search, so the recycler view is
        // rebuilt each time results arrive, with the ad adapter rendered above the sections.
        fragment.youtubeAdapter = new SearchSectionAdapter(fragment.getContext(), sections);
        fragment.suggestionListAdapter = new BigNativeAdAdapter(fragment.getContext());
        fragment.binding.filterState.recyclerView.setLayoutManager
        (new GridLayoutManager(fragment.getActivity(), 1));
        fragment.historyConcatAdapter = new ConcatAdapter
        (fragment.suggestionListAdapter, fragment.youtubeAdapter);
        fragment.binding.filterState.recyclerView.setAdapter(fragment.historyConcatAdapter);
        // Section taps use the position as an index into results, the same list later given to
        // youtubeAdapter.setItems.
        fragment.youtubeAdapter.itemClickListener = new ItemClickListener() {
            @Override
            public final void onItemClicked(int position) {
                if (results != null) {
                    YoutubeSearchData result = results.get(position);
                                        MediaType type = result.type;
                    // Video sections switch the fragment to tab 1 instead of opening a new screen.
                    if (type == MediaType.video) {
                        fragment.switchTab(1, false);
                        Analytics.logEvent("search_result_click", "video");
                    } else if (type == MediaType.album) {
                        // Album sections get a fresh YoutubeSearchData carrying only title, id and
                        // thumbnail, stored in the PlaylistFragment's arguments.
                        YoutubeSearchData albumData = new YoutubeSearchData();
                        albumData.title = result.title;
                        albumData.id = result.id;
                        albumData.thumbnail = result.thumbnail;
                        MainActivity activity = (MainActivity) fragment.getActivity();
                        PlaylistFragment playlistFragment = new PlaylistFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("PlaylistData.PlaylistData", albumData);
                        playlistFragment.setArguments(bundle);
                        activity.addFragment(playlistFragment, "alubum_list_fragment_tag");
                        Analytics.logEvent("search_result_click", "album");
                    } else if (type == MediaType.audio || type == MediaType.youtube_music_playlist) {
                        // Song and playlist sections open a SearchSubFragment with the whole
                        // result; it reads it back under this key and picks its list adapter from
                        // the type.
                        SearchSubFragment subFragment = new SearchSubFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("Search.music.data", result);
                        subFragment.setArguments(bundle);
                        ((MainActivity) fragment.getActivity()).addFragment(subFragment, "Search_sub_fragment_tag");
                        if (result.type == MediaType.audio) {
                            Analytics.logEvent("search_result_click", "song");
                        } else {
                            Analytics.logEvent("search_result_click", "playlist");
                        }
                    }
                }
            }
        };
        // The captured results decide the view, not the items argument: no groups shows the
        // header-state view and switches to tab 1, otherwise that view is hidden.
        fragment.youtubeAdapter.itemsListener = new ItemsListener() {
            @Override
            public final void onItemsLoaded(List items) {
                if (results.size() == 0) {
                    fragment.binding.headerState.root.setVisibility(View.VISIBLE);
                    fragment.switchTab(1, true);
                } else {
                    fragment.binding.headerState.root.setVisibility(View.GONE);
                }
            }
        };
        // Both listeners are attached before the items are set, so any callback setItems triggers
        // finds them.
        fragment.youtubeAdapter.setItems(results);
        // An empty ad adapter gets one empty-string placeholder row; the exposure event below is
        // logged even for an empty result.
        if (fragment.suggestionListAdapter != null) {
            if (fragment.suggestionListAdapter.items.size() == 0) {
                fragment.suggestionListAdapter.addPlaceholder("");
            }
        }
        Analytics.logEvent("search_resultexpose_and");
    }

    public SearchResultCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
