/*
 * Shows the full list for one search section, either songs or playlists, chosen by the type of the
 * YoutubeSearchData in its arguments. onCreate reads that argument and registers listeners with
 * the download, ad and playback singletons, which onDestroy removes. onCreateView builds the view
 * once, puts a small native ad adapter ahead of the list adapter, and starts the first page load.
 * The click and list listeners reach back into this fragment's public fields.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.SearchSubFragmentBinding;

import app.download.DownloadManager;

import app.dialog.PlayManager;
import app.dialog.PlaybackListener;

import app.listener.DataChangeListener;

import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

import app.music.adapter.SearchMusicAdapter;
import app.music.adapter.SearchPlaylistAdapter;

import app.base.BaseFragment;

import ads.AdEventListener;
import ads.AdManager;
import ads.SmallNativeAdAdapter;

public class SearchSubFragment extends BaseFragment
implements
View.OnClickListener {
    /**
     * Kept across view recreation; onCreateView inflates only when this is null, so returning
     * reuses the same views, adapters and loaded data.
     */
    public SearchSubFragmentBinding binding;
    
    public YoutubeSearchData searchData;
    public SearchMusicAdapter songAdapter;
    public SearchPlaylistAdapter playlistAdapter;
    /**
     * Ad row above whichever list is used; the list listeners ask it to bind an ad once a
     * non-empty page arrives.
     */
    public SmallNativeAdAdapter headerAdapter;

    public PlaybackListener playerListener;
    public DataChangeListener musicListener;
    public AdEventListener eventListener;

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // Only the header back button is handled, by delegating to the activity's back handling.
        if (viewId == R.id.header_back) {
            ((MainActivity) getActivity()).onBackPressed();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventListener = new AdEventListener() {
            @Override
            public final void onLoaded(Object objectAd) {
                if (AdManager.getInstance().libraryNativeAd != null
                        && AdManager.getInstance().libraryNativeAd.loadedAd != null) {
                    if (headerAdapter != null) {
                        
                    }
                }
            }
        };
        // Read in onCreate, before onCreateView uses it for the title and type; requireArguments
        // throws if the fragment has no arguments.
        searchData = requireArguments().getParcelable("Search.music.data");
        // Download and playback changes both just refresh the song list; in playlist mode
        // songAdapter stays null and they do nothing.
        musicListener = new DataChangeListener() {
            @Override
            public final void onDataChanged(Object data) {
                if (songAdapter != null) {
                    songAdapter.refresh();
                }
            }
        };
        DownloadManager.getInstance().addListener(musicListener);
        if (eventListener != null) {
            AdManager.getInstance().addNativeHomeListener(eventListener);
        }
        playerListener = new PlaybackListener() {
            @Override
            public final void onPlayingChanged(boolean isPlaying) {
                if (songAdapter != null) {
                    songAdapter.refresh();
                }
            }
        };
        // Each registration here is paired with a removal in onDestroy, so a new listener needs
        // its removal added there too.
        PlayManager.getInstance().addListener(playerListener);
    }

    @Nullable
    @Override
    public final View onCreateView
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = SearchSubFragmentBinding.inflate(inflater, container);
            binding.gridState.gridView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            binding.headerState.title.setText(searchData.title);
            binding.headerState.backButton.setOnClickListener(this);
            // Only audio and youtube_music_playlist get a list; any other type leaves the grid
            // without an adapter.
            switch (searchData.type) {
                case audio: {
                    songAdapter = new SearchMusicAdapter(getContext());
                    headerAdapter = new SmallNativeAdAdapter(getContext());
                    ConcatAdapter concatAdapter = new ConcatAdapter(headerAdapter, songAdapter);
                    songAdapter.itemClickListener = new SongClickListener(this);
                    songAdapter.itemsListener = new SongListListener(this);
                    binding.gridState.gridView.setAdapter(concatAdapter);
                    // searchData and loadingView are set before loadMore so the request has its
                    // query and spinner; the call is skipped while the adapter is already loading.
                    songAdapter.searchData = searchData;
                    songAdapter.loadingView = binding.loadingAnimation;
                    if (!songAdapter.loading) {
                        songAdapter.nextPageToken = "";
                        songAdapter.loadMore(true);
                    }
                    break;
                }
                case youtube_music_playlist: {
                    playlistAdapter = new SearchPlaylistAdapter(getContext());
                    headerAdapter = new SmallNativeAdAdapter(getContext());
                    ConcatAdapter concatAdapter = new ConcatAdapter(headerAdapter, playlistAdapter);
                    playlistAdapter.itemClickListener = new PlaylistClickListener(this);
                    playlistAdapter.itemsListener = new PlaylistListListener(this);
                    binding.gridState.gridView.setAdapter(concatAdapter);
                    playlistAdapter.searchData = searchData;
                    playlistAdapter.loadingView = binding.loadingAnimation;
                    if (!playlistAdapter.loading) {
                        // Same start sequence as the song branch, against the playlist adapter.
                        playlistAdapter.nextPageToken = "";
                        playlistAdapter.loadMore(true);
                    }
                    break;
                }
            }
        }
        return binding.rootLayout;
    }

    @Override
    public final void onDestroy() {
        // Listeners are removed here rather than in onDestroyView, matching their registration in
        // onCreate, so they outlive view recreation.
        super.onDestroy();
        if (musicListener != null) {
            DownloadManager.getInstance().removeListener(musicListener);
        }
        if (eventListener != null) {
            AdManager.getInstance().removeNativeHomeListener(eventListener);
        }
        PlayManager.getInstance().removeListener(playerListener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
