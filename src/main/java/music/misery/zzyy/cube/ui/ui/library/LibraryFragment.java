/*
 * Builds the music library screen: it shows counts of local, liked and offline audio, and a list
 * of playlists loaded in the background. onCreate registers two listeners with DownloadManager, so
 * download and playlist changes rerun the count and playlist queries. onCreateView binds the
 * layout once, writes zero counts, starts the four queries and wires the click listeners. Each
 * query runs its source on the RxJava IO scheduler and posts the result to the main thread, where
 * a ResultCallback updates a text view or the adapter. The subscriptions are collected in one
 * CompositeDisposable, and onDestroy clears it along with the listener registrations.
 */
package music.misery.zzyy.cube.ui.ui.library;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.adapter.PlaylistAdapter2;

import ads.AdEventListener;
import ads.AdManager;

import analytics.Analytics;

import app.ui.binding.IconOnlyBinding;
import app.ui.binding.ListScreenBinding;

import app.callback.ResultCallback;

import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.music.LikeSource;
import app.music.adapter.PlaylistInterstitialEvent;

import music.download.DownloadUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import app.listener.DataChangeListener;
import app.listener.ItemClickListener;
import jm.ItemsListener;
import app.listeners.PlaylistChangeListener;

import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

import app.music.LocalAudioSource;
import sources.PlaylistSource;

import app.util.DimenUtils;

import views.ViewFinder;

public class LibraryFragment extends Fragment {

    /**
     * Created lazily by the first loadPlaylists call and then reused, so the RecyclerView setup
     * runs once per fragment instance.
     */
    public PlaylistAdapter2 playlistAdapter;
    /**
     * Built once in onCreateView and never reset, so later onCreateView calls reuse the same view
     * tree instead of inflating again.
     */
    public ListScreenBinding binding;

    public static final int REQUEST_CODE = 0;
    /**
     * Registered with DownloadManager in onCreate and removed in onDestroy; the null checks there
     * keep a second onCreate from adding it twice.
     */
    public DataChangeListener playlistListener;
    public PlaylistChangeListener playlistChangeListener;

    /**
     * Holds every query subscription started by the load and refresh methods, so onDestroy can
     * cancel any that are still running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Despite the name, loadPlaylists sets this from the size of the last non-empty playlist
     * result. onCreateView logs it plus 3.
     */
    public int likedCount = 0;

    /**
     * onDestroy passes this listener to AdManager.removeNativeHomeListener. The body reacts only
     * while the ad container has no children and AdManager holds a library native ad.
     */
    public AdEventListener localSongsListener = new AdEventListener() {
        @Override
        public void onLoaded(@Nullable Object data) {
            if (binding.frameContainer.getChildCount() == 0 && AdManager.getInstance().libraryNativeAd != null) {
                Objects.requireNonNull(AdManager.getInstance().libraryNativeAd);
            }
        }
    };

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("ttzzhh", "Library onCreate....");
        // A data change reruns all three count queries and the playlist query, while a playlist
        // change below reloads only the playlists.
        if (playlistListener == null) {
            playlistListener = new DataChangeListener() {
                @Override
                public void onDataChanged(Object data) {
                    refreshOfflineCount();
                    refreshLikedCount();
                    refreshLocalCount();
                    loadPlaylists();
                }
            };
            DownloadManager.getInstance().addListener(playlistListener);
        }

        if (playlistChangeListener == null) {
            playlistChangeListener = new PlaylistChangeListener() {
                @Override
                public void onPlaylistChanged() {
                    loadPlaylists();
                }
            };

            DownloadManager.getInstance().playlistListeners.add(playlistChangeListener);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("ttzzhh", "Library onCreateView....");

        // Binds the views of fragment_library and fails with the id of the first missing one.
        bound:
        {
            // Each lookup first stores its id in missingId, so a failed check leaves that id
            // behind for the exception message. If liked_songs is absent, missingId is
            // R.id.liked_songs when control breaks out of missingInRoot, and the throw names that
            // resource. add_playlist_icon, lcoal_songs and header_title are only checked for
            // presence and are not passed to the binding.
            if (binding == null) {
                View view = inflater.inflate(R.layout.fragment_library, container, false);
                int missingId = R.id.ad_container;
                FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.ad_container);
                missingInRoot:
                {
                    if (adContainer != null) {
                        missingId = R.id.add_playlist;
                        LinearLayoutCompat addPlaylist = (LinearLayoutCompat) ViewFinder.findChildViewById(view,
                                R.id.add_playlist);
                        if (addPlaylist != null) {
                            missingId = R.id.add_playlist_icon;
                            if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.add_playlist_icon) != null) {
                                missingId = R.id.empty_layout;
                                LinearLayoutCompat emptyLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(view,
                                        R.id.empty_layout);
                                if (emptyLayout != null) {
                                    missingId = R.id.header_layout;
                                    View headerView = ViewFinder.findChildViewById(view, R.id.header_layout);
                                    if (headerView != null) {
                                        // Ids inside the header are searched within headerView and
                                        // tracked separately, so a missing header child is
                                        // reported through the header's own resources by the throw
                                        // after this block.
                                        int missingHeaderId = R.id.header_setting;
                                        AppCompatImageView headerSetting = (AppCompatImageView) ViewFinder
                                                .findChildViewById(headerView, R.id.header_setting);
                                        if (headerSetting != null) {
                                            missingHeaderId = R.id.header_title;
                                            if ((AppCompatTextView) ViewFinder.findChildViewById(headerView,
                                                    R.id.header_title) != null) {
                                                LinearLayout headerRoot = (LinearLayout) headerView;
                                                IconOnlyBinding header = new IconOnlyBinding(headerSetting);
                                                missingId = R.id.lcoal_songs;
                                                if ((LinearLayoutCompat) ViewFinder.findChildViewById(view,
                                                        R.id.lcoal_songs) != null) {
                                                    missingId = R.id.liked_songs;
                                                    LinearLayoutCompat likedSongs = (LinearLayoutCompat) ViewFinder
                                                            .findChildViewById(view, R.id.liked_songs);
                                                    if (likedSongs != null) {
                                                        missingId = R.id.liked_songs_count;
                                                        AppCompatTextView likedSongsCount = (AppCompatTextView) ViewFinder
                                                                .findChildViewById(view, R.id.liked_songs_count);
                                                        if (likedSongsCount != null) {
                                                            missingId = R.id.local_songs_count;
                                                            AppCompatTextView localSongsCount = (AppCompatTextView) ViewFinder
                                                                    .findChildViewById(view, R.id.local_songs_count);
                                                            if (localSongsCount != null) {
                                                                missingId = R.id.new_playlist_recyclerview;
                                                                RecyclerView playlistRecycler = (RecyclerView) ViewFinder
                                                                        .findChildViewById(view, R.id.new_playlist_recyclerview);
                                                                if (playlistRecycler != null) {
                                                                    missingId = R.id.offline_songs;
                                                                    LinearLayoutCompat offlineSongs = (LinearLayoutCompat) ViewFinder
                                                                            .findChildViewById(view, R.id.offline_songs);
                                                                    if (offlineSongs != null) {
                                                                        missingId = R.id.offline_songs_count;
                                                                        AppCompatTextView offlineSongsCount = (AppCompatTextView) ViewFinder
                                                                                .findChildViewById(view, R.id.offline_songs_count);
                                                                        if (offlineSongsCount != null) {
                                                                            missingId = R.id.playlist_local;
                                                                            LinearLayoutCompat playlistLocal = (LinearLayoutCompat) ViewFinder
                                                                                    .findChildViewById(view, R.id.playlist_local);
                                                                            if (playlistLocal != null) {
                                                                                LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                                                // The binding is built only after all twelve lookups
                                                                                // succeed. break bound then skips both throws and
                                                                                // continues with the shared setup.
                                                                                binding = new ListScreenBinding(root, adContainer,
                                                                                        addPlaylist, emptyLayout, header, likedSongs,
                                                                                        likedSongsCount, localSongsCount,
                                                                                        playlistRecycler, offlineSongs,
                                                                                        offlineSongsCount, playlistLocal);
                                                                                break bound;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached only when a root-level view after the
                                                // header is missing. It jumps past the header throw
                                                // to the outer throw, which reports missingId.
                                                break missingInRoot;
                                            }
                                        }
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(headerView.getResources().getResourceName(missingHeaderId)));
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
        }

        ((MainActivity) getActivity()).showBottomView(true);

        // Each label starts at 0 until its query returns: subtitleText gets the local count,
        // countText the offline count and titleText the liked count.
        binding.subtitleText.setText(String.format(getContext().getString(R.string.audio_num_str), String.valueOf(0)));
        binding.countText.setText(String.format(getContext().getString(R.string.audio_num_str), String.valueOf(0)));
        binding.titleText.setText(String.format(getString(R.string.audio_num_str), String.valueOf(0)));

        // These four calls return at once; the results arrive later on the main thread through the
        // callbacks.
        refreshOfflineCount();
        refreshLikedCount();
        refreshLocalCount();
        loadPlaylists();

        // The footer is removed from layout with GONE, while the bottom bar uses INVISIBLE and
        // keeps its space.
        if (DownloadUtils.isDownloadBlocked()) {
            binding.footerBar.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.INVISIBLE);
        }

        // Results are posted to the main thread and cannot arrive during this method, so the
        // queries just started have not updated likedCount yet. On a first creation this logs "3".
        Analytics.logEvent("library_expose_and", String.valueOf(likedCount + 3));
        // Each click listener receives this fragment, so its handler can reach the binding and the
        // fragment's methods.
        binding.filterBar.setOnClickListener(new FilterClickListener(this));
        binding.actionBar.setOnClickListener(new ActionClickListener(this));

        binding.footerBar.setOnClickListener(new FooterClickListener(this));

        binding.topBar.setOnClickListener(new TopBarClickListener(this));
        binding.emptyState.icon.setOnClickListener(new EmptyIconClickListener(this));

        return binding.rootLayout;
    }

    /**
     * Runs from onCreateView and from both DownloadManager listeners. The adapter and layout
     * manager are set up only on the first call; later calls only replace the items listener and
     * start a new query.
     */
    public final void loadPlaylists() {
        if (playlistAdapter == null) {
            // The second argument, 1, is the vertical orientation constant, and the next line sets
            // the same orientation again.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);

            // Nested scrolling is disabled and the height is set by hand in the items listener, so
            // the list is sized to its content rather than scrolled on its own.
            binding.recyclerList.setHasFixedSize(true);

            binding.recyclerList.setLayoutManager(layoutManager);
            playlistAdapter = new PlaylistAdapter2(getContext());

            binding.recyclerList.setAdapter(playlistAdapter);
            binding.recyclerList.setNestedScrollingEnabled(false);

            playlistAdapter.itemClickListener = new ItemClickListener() {
                @Override
                public void onItemClicked(int position) {
                    // The clicked adapter item is cast to PlaylistData and handed to openPlaylist,
                    // which also requests an interstitial ad.
                    openPlaylist(LibraryFragment.this, (PlaylistData) playlistAdapter.getItem(position));
                    Analytics.logEvent("library_click_and", "playlist");
                }
            };
        }

        // Replaced on every call, so only the most recently set listener resizes the list when
        // items load.
        playlistAdapter.itemsListener = new ItemsListener() {
            @Override
            public void onItemsLoaded(List list) {
                ViewGroup.LayoutParams layoutParams = binding.recyclerList.getLayoutParams();
                // Height is 56dp plus 84dp per playlist, each converted separately. For example, 3
                // playlists give dp(56) + 3 * dp(84), about 308dp.
                layoutParams.height = DimenUtils.dp(56.0F) + (list.size() * DimenUtils.dp(84.0F));
                binding.recyclerList.setLayoutParams(layoutParams);
            }
        };

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                List result = (List) data;
                // setItems is called even when the result is empty or null. likedCount changes
                // only for a non-empty list, so an empty result keeps the earlier count.
                playlistAdapter.setItems(result);
                if (result != null && result.size() > 0) {
                    likedCount = result.size();
                    Analytics.logEvent("library_own_and", String.valueOf(result.size()));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("ttzzhh", "Library playlist query failed", error);
            }
        };

        // The playlist query runs on the IO worker and delivers on the main thread. Success and
        // error both go to the callback above, whose error path logs the error.
        Disposable task = Single.fromCallable(PlaylistSource.PLAYLISTS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, callback::onFailure);
        // Each call adds a new subscription, so repeated change events can run several playlist
        // queries at once. onDestroy cancels them all together.
        disposables.add(task);
    }

    /**
     * Queries PlaylistSource.OFFLINE in the background and writes the number of returned items
     * into countText through the audio_num_str format.
     */
    public final void refreshOfflineCount() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                List result = (List) data;
                // The binding, view and result are checked before use, and both the label and the
                // analytics event are skipped when any of them is null.
                if (null != binding && null != binding.countText && null != result) {
                    binding.countText.setText(String.format(LibraryFragment.this.getContext().getString(R.string.audio_num_str),
                            String.valueOf(result.size())));
                    Analytics.logEvent("library_offline_and", String.valueOf(result.size()));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("ttzzhh", "Library offline count query failed", error);
            }
        };

        disposables.add(Single.fromCallable(PlaylistSource.OFFLINE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, callback::onFailure));
    }

    /**
     * Same flow as refreshOfflineCount, but the source is LikeSource.INSTANCE and the size goes to
     * titleText with a "library_like_and" event.
     */
    public final void refreshLikedCount() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                List result = (List) data;
                if (null != binding && null != binding.titleText && null != result) {
                    binding.titleText.setText(String.format(LibraryFragment.this.getContext().getString(R.string.audio_num_str),
                            String.valueOf(result.size())));
                    Analytics.logEvent("library_like_and", String.valueOf(result.size()));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("ttzzhh", "Library liked count query failed", error);
            }
        };

        disposables.add(Single.fromCallable(LikeSource.INSTANCE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, callback::onFailure));
    }

    /**
     * Counts local audio through LocalAudioSource and, when enough exists, adds a local-songs
     * playlist entry.
     */
    public final void refreshLocalCount() {
        // The context is captured before the query starts and handed to LocalAudioSource. The
        // callback fetches the context again when it runs.
        Context context = getContext();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                List result = (List) data;
                // Only the label update is guarded here. The analytics call and the playlist check
                // below read result.size() directly.
                if (null != binding && null != binding.subtitleText && null != result) {
                    binding.subtitleText.setText(String.format(LibraryFragment.this.getContext().getString(R.string.audio_num_str),
                            String.valueOf(result.size())));
                }
                Analytics.logEvent("library_local_and", String.valueOf(result.size()));

                // A playlist of type 5 is inserted only when more than one local item exists and
                // the DAO has no type-5 row yet. With 2 local files and no such row, one entry
                // named by R.string.local_songs is inserted with the current time. A later run
                // finds that row and inserts nothing.
                if (result.size() > 1 && DownloadManager.getInstance().playlistInfoDao.queryBuilder()
                        .where(PlaylistInfoDao.Properties.Type.eq(5)).unique() == null) {
                    PlaylistInfo info = new PlaylistInfo(null, LibraryFragment.this.getContext().getString(R.string.local_songs), "",
                            5, "", false, System.currentTimeMillis());

                    DownloadManager.getInstance().insertPlaylist(info);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("ttzzhh", "Library local count query failed", error);
            }
        };

        // A new LocalAudioSource is created for each call, using the context read at the start of
        // this method.
        disposables.add(Single.fromCallable(new LocalAudioSource(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, callback::onFailure));
    }

    /**
     * Static, and takes the fragment as a parameter, so the item click listener passes
     * LibraryFragment.this. It needs the host activity to be MainActivity for the cast to succeed.
     */
    public static void openPlaylist(LibraryFragment fragment, PlaylistData data) {
        ((MainActivity) fragment.getActivity()).openPlaylistFragment(data);
        // The interstitial is requested after the navigation call, using the
        // "playlist_interstitial_ad" key and a new PlaylistInterstitialEvent.
        AdManager.getInstance().showOtherAd("playlist_interstitial_ad",
                new PlaylistInterstitialEvent());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        Log.i("ttzzhh", "Library onDestroy....");
        // The playlist listener is removed directly from the manager's public list, and only when
        // it is present. The data listener goes through removeListener.
        DownloadManager manager = DownloadManager.getInstance();
        PlaylistChangeListener listener = playlistChangeListener;
        if (listener != null && manager.playlistListeners.contains(listener)) {
            manager.playlistListeners.remove(listener);
        }
        DownloadManager.getInstance().removeListener(playlistListener);
        AdManager.getInstance().removeNativeHomeListener(localSongsListener);
        // clear() disposes every pending query, so no callback runs against this fragment after it
        // is destroyed. The composite itself stays usable.
        disposables.clear();
    }

    /**
     * Only calls super, so binding and playlistAdapter survive the view's destruction and are
     * reused by the next onCreateView.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
