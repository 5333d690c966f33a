/*
 * Screen for one LocalMusicSet passed in the arguments, listing its tracks with play-all and
 * shuffle buttons. onCreate reads the set and a type flag, then registers a playback, a download
 * and an ad listener with their singletons; onDestroy removes the same instances. onCreateView
 * builds the view binding once, checking each required view and throwing if one is absent, and
 * returns the same root on later calls. The listeners refresh or patch the adapter in place once
 * it exists, and onClick hands the adapter's items to PlayManager.
 */
package app.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.dialog.PlayManager;
import app.dialog.PlaybackListener;
import app.download.DownloadManager;
import app.listener.DataChangeListener;
import app.ui.binding.PlaybackButtonsBinding;
import app.ui.binding.PlaylistScreenBinding;
import views.ViewFinder;

import ads.AdEventListener;
import ads.AdManager;
import ads.SmallNativeAdAdapter;

import com.google.android.material.appbar.AppBarLayout;

import music.misery.zzyy.base.entity.LocalMusicSet;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.clock.ClockActivity;

import musica.total.tube.snap.amerigo.com.R;

public class PlaylistFragment extends BaseFragment implements View.OnClickListener {

    // 静态常量定义
    public static final int ZERO_FLAG = 0;

    // 控件辅助实例
    public int musicType = ZERO_FLAG;
    /**
     * Built on the first onCreateView and kept for the fragment's life, so a recreated view shows
     * the same list without reloading it.
     */
    public PlaylistScreenBinding binding;
    /**
     * Null until the first onCreateView; the listeners registered in onCreate may fire earlier,
     * which is why each checks it.
     */
    public MusicDataAdapter adapter;
    /**
     * Read from the arguments in onCreate; onCreateView and onClick dereference its title, so the
     * argument has to be supplied.
     */
    public LocalMusicSet musicSet;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            View contentView = inflater.inflate(R.layout.verify_fragment_sub_content, container, false);
            // 查找布局中的必需控件，缺失时抛出异常
            int missingId = R.id.appbar_layout;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(contentView, R.id.appbar_layout);
            if (appBar != null) {
                missingId = R.id.collapse_layout;
                ConstraintLayout collapseLayout = (ConstraintLayout) ViewFinder.findChildViewById(contentView,
                        R.id.collapse_layout);
                if (collapseLayout != null) {
                    missingId = R.id.empty_text;
                    if ((AppCompatTextView) ViewFinder.findChildViewById(contentView, R.id.empty_text) != null) {
                        missingId = R.id.header_recycle;
                        View headerView = ViewFinder.findChildViewById(contentView, R.id.header_recycle);
                        if (headerView != null) {
                            // The header view gets its own PlaybackButtonsBinding, which is passed
                            // into the screen binding.
                            PlaybackButtonsBinding headerBinding = PlaybackButtonsBinding.bind(headerView);
                            missingId = R.id.playlist_cover;
                            if ((AppCompatImageView) ViewFinder.findChildViewById(contentView,
                                    R.id.playlist_cover) != null) {
                                missingId = R.id.recyclerview;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(contentView,
                                        R.id.recyclerview);
                                if (recyclerView != null) {
                                    missingId = R.id.sub_title;
                                    AppCompatTextView subTitleView = (AppCompatTextView) ViewFinder
                                            .findChildViewById(contentView, R.id.sub_title);
                                    if (subTitleView != null) {
                                        missingId = com.inmobi.ads.R.id.title;
                                        AppCompatTextView titleView = (AppCompatTextView) ViewFinder
                                                .findChildViewById(contentView, com.inmobi.ads.R.id.title);
                                        if (titleView != null) {
                                            missingId = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(contentView,
                                                    R.id.toolbar);
                                            if (toolbar != null) {
                                                binding = new PlaylistScreenBinding((CoordinatorLayout) contentView,
                                                        appBar, collapseLayout, headerBinding, recyclerView,
                                                        subTitleView, titleView, toolbar);
                                                // Type 2 hides binding.content's root and the
                                                // container view; other values, including the
                                                // default 0 when the argument is absent, keep them
                                                // shown.
                                                if (musicType == 2)
                                                {
                                                    binding.content.root.setVisibility(View.GONE);
                                                    binding.container.setVisibility(View.GONE);
                                                }
                                                // Both buttons share this fragment as listener;
                                                // onClick tells them apart by view id.
                                                binding.content.playAllButton.setOnClickListener(this);
                                                binding.content.playRandomButton.setOnClickListener(this);
                                                binding.toolbar.setTitle(musicSet.title);
                                                binding.toolbar.setNavigationOnClickListener(new BackClickListener(this));

                                                binding.list.setLayoutManager(new GridLayoutManager(getContext(), 1));
                                                adapter = new MusicDataAdapter(getContext());

                                                if (loader == null) {
                                                    loader = new SmallNativeAdAdapter(getContext());
                                                }

                                                binding.subtitle.setText(musicSet.title);
                                                binding.list.setAdapter(adapter);
                                                adapter.itemClickListener = new ArtistItemPlayListener(this);
                                                // Items are set after the adapter is attached, and
                                                // the count shown below is taken from adapter.items
                                                // afterwards.
                                                adapter.setItems(musicSet.musics);
                                                binding.appBar.addOnOffsetChangedListener(new SheetStateListener(this));
                                                // The title shows the track count through
                                                // audio_num_str; a set of 12 tracks passes "12" as
                                                // the format argument.
                                                binding.title.setText(getString(R.string.audio_num_str, String.valueOf(adapter.items.size())));

                                                return binding.root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; getResourceName yields the full
            // package:type/name form for the message.
            String resourceName = contentView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // On later calls the existing root is returned unchanged; the list and title are not
            // rebuilt here.
            return binding.root;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Listeners are removed here rather than in onDestroyView because they were added in
        // onCreate and the binding outlives the view.
        PlayManager.getInstance().removeListener(playbackListener);
        DownloadManager.getInstance().removeListener(dataChangeListener);
        AdManager.getInstance().removeNativeHomeListener(playerCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments musicSet stays null and musicType stays 0.
        if (bundle != null) {
            musicSet = (LocalMusicSet) bundle.getParcelable("music_data");
            // getInt returns 0 when music_type is missing.
            musicType = bundle.getInt("music_type");
        }

        PlayManager.getInstance().addListener(playbackListener);
        DownloadManager.getInstance().addListener(dataChangeListener);
        AdManager.getInstance().addNativeHomeListener(playerCallback);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Only the ids checked below react; any other view that uses this listener is ignored.
        if (id == R.id.header_back) {
            ((ClockActivity) getActivity()).onBackPressed();
        } else if (id == R.id.play_all) {
            // Play-all sets a playlist only when there are tracks, starting at index 0, but the ad
            // below is requested either way.
            if (adapter.items != null &&
                    adapter.items.size() > ZERO_FLAG) {
                PlayManager.getInstance().pendingUrl = musicSet.title;
                PlayManager.getInstance().setPlaylist(adapter.items, ZERO_FLAG);
                // The adapter is refreshed after PlayManager's playlist changes, then the
                // activity's play bar is shown.
                adapter.refresh();
                ((ClockActivity) getActivity()).setPlayBarVisible(true);
            }
            AdManager.getInstance().showPlayAd(new PlayAllCallback());
        } else if (id == R.id.player_random) {
            // Unlike play-all, shuffle passes adapter.items to playShuffled without a size test,
            // then shows the play bar and requests the ad.
            PlayManager.getInstance().pendingUrl = musicSet.title;
            PlayManager.getInstance().playShuffled(adapter.items);
            adapter.refresh();
            ((ClockActivity) getActivity()).setPlayBarVisible(true);
            AdManager.getInstance().showPlayAd(new PlayRandomCallback());
        }
    }

    // 数据更新监听
    public PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public final void onPlayingChanged(boolean isPlaying) {
            // Called for any play-state change; before onCreateView there is no adapter and the
            // event is dropped.
            if (adapter == null) {
                return;
            }
            adapter.refresh();
        }
    };

    public DataChangeListener dataChangeListener = new DataChangeListener() {
        @Override
        public final void onItemRemoved(Object object) {
            if (adapter == null) {
                return;
            }

            // Only MusicData objects are matched; anything else is ignored.
            if (object instanceof MusicData) {
                // Linear search by id over the current items; only the first match is removed,
                // e.g. an id found at index 3 removes item 3 and stops.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if ((((MusicData) object).getId().equals(adapter.getItem(i).getId()))) {
                        // Stopping here keeps i from running on against a list that removeItem has
                        // just changed.
                        adapter.removeItem(i);
                        break;
                    }
                }
            }
        }

        @Override
        public final void onDataChanged(Object object) {
            if (adapter == null) {
                return;
            }

            if (object instanceof MusicData) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    if ((((MusicData) object).getId().equals(adapter.getItem(i).getId()))) {
                        // Only the title is copied from the changed object onto the item already
                        // held, and just that row is redrawn via notifyItemChanged.
                        adapter.getItem(i).setTitle(((MusicData) object).getTitle());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    };

    // 广告加载监听
    public AdEventListener playerCallback = new AdEventListener() {
        @Override
        public final void onLoaded(Object object) {
            if (ads.AdManager.getInstance().libraryNativeAd != null) {
                Object adObject = ads.AdManager.getInstance().libraryNativeAd.loadedAd;
            }
        }
    };

    public SmallNativeAdAdapter loader;
}
