/*
 * Drives the home screen's vertical list of sections. Each section is a YoutubeMusicData whose
 * musics list is shown in a nested horizontal grid backed by a cached MusicResultAdapter. loadHome
 * fetches a page using nextPageToken on an IO thread, appends the returned sections on the main
 * thread, and keeps the result's title as the next token. onBindViewHolder calls loadHome again
 * when the last row binds, as long as no load is running and a token remains. If the first load
 * yields no sections or fails, sections from PlayManager's homeData are shown instead.
 * refreshGuess works with GuessRefreshCallback to add or replace the sourceType 4 guess section,
 * and clicks inside sections are dispatched by data type to navigation, playback, analytics and ad
 * calls.
 */
package app.music.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.LogMessageBuilder;
import be.GuessFetcher;
import music.config.MusicDataProvider;
import analytics.Analytics;
import app.ui.binding.PlayerPanelBinding;
import app.download.DownloadManager;
import dm.FavoriteMusicInfo;
import app.dialog.PlayManager;
import app.listener.ItemClickListener;
import app.music.CallbackAdapter;
import app.callback.ResultCallback;
import app.music.download.HomeSectionViewHolder;
import app.base.BaseFragment;
import app.base.BaseListAdapter;
import views.ViewFinder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import media.MediaType;
import app.youtube.MusicFetchTask;
import app.util.DimenUtils;
import util.StringUtils;
import ads.AdManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import music.misery.zzyy.base.entity.AlbumData;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.YoutubeMusicHomeData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

public final class HomeAdapter extends BaseListAdapter {
    /**
     * Maps each section object to the child adapter getSectionAdapter built for it, so rebinding a
     * row reuses the same adapter.
     */
    public ArrayMap sectionAdapters;
    /**
     * An empty token together with contentLoaded false marks the first load. It is replaced by the
     * title of each successful page result, and an empty value stops further paging.
     */
    public String nextPageToken = "";
    public boolean contentLoaded = false;
    /**
     * Set by loadHome and cleared by its callbacks, so that binding the last row cannot start a
     * second page request while one is running.
     */
    public boolean loading = false;
    /**
     * Guards refreshGuess against overlapping runs. GuessRefreshCallback resets it on every
     * outcome that reaches the related-music stage or fails.
     */
    public boolean refreshing = false;
    public boolean guessLoaded = false;
    public FavoriteMusicInfo guessInfo;
    public BaseFragment fragment;

    public HomeAdapter(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;
        this.sectionAdapters = new ArrayMap<>();
    }

    /**
     * Maps sourceType to a view type: 2 gives 3, 5 gives 2, and every other value gives 1,
     * including the library (3) and guess (4) sections.
     */
    @Override
    public final int getItemViewType(int position) {
        if (((YoutubeMusicData) this.getItem(position)).sourceType == 2) {
            return 3;
        } else {
            return ((YoutubeMusicData) this.getItem(position)).sourceType == 5 ? 2 : 1;
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each child lookup sets view_id first, so a missing view makes the exception at the end
        // name the first id that was not found.
        View view_inflated = LayoutInflater.from(this.context).inflate(R.layout.youtube_music_home_item, parent, false);
        int view_id = R.id.refresh_icon;
        ImageView imageView_refresh = (ImageView) ViewFinder.findChildViewById(view_inflated, R.id.refresh_icon);
        if (imageView_refresh != null) {
            view_id = R.id.refresh_layout;
            LinearLayoutCompat linearLayout_refresh_layout = (LinearLayoutCompat) ViewFinder.findChildViewById(view_inflated, R.id.refresh_layout);
            if (linearLayout_refresh_layout != null) {
                view_id = R.id.refresh_title;
                if ((AppCompatTextView) ViewFinder.findChildViewById(view_inflated, R.id.refresh_title) != null) {
                    view_id = R.id.songs_recycle;
                    RecyclerView recyclerView_song_recycler = (RecyclerView) ViewFinder.findChildViewById(view_inflated, R.id.songs_recycle);
                    if (recyclerView_song_recycler != null) {
                        view_id = R.id.songs_strapline;
                        TextView textView_song_strapline = (TextView) ViewFinder.findChildViewById(view_inflated, R.id.songs_strapline);
                        if (textView_song_strapline != null) {
                            view_id = R.id.songs_title;
                            TextView textView_song_title = (TextView) ViewFinder.findChildViewById(view_inflated, R.id.songs_title);
                            if (textView_song_title != null) {
                                PlayerPanelBinding binding_song_panel = new PlayerPanelBinding((LinearLayoutCompat) view_inflated, imageView_refresh, linearLayout_refresh_layout, recyclerView_song_recycler, textView_song_strapline, textView_song_title);
                                // View types 2 and 3 (sourceTypes 5 and 2) get a three-row
                                // horizontal grid, and all others get a single row. For example, a
                                // sourceType 5 section lays its items out in three rows.
                                switch (viewType) {
                                    case 2: {
                                        recyclerView_song_recycler.setLayoutManager(new GridLayoutManager(this.context, 3, RecyclerView.HORIZONTAL, false));
                                        break;
                                    }
                                    case 3: {
                                        recyclerView_song_recycler.setLayoutManager(new GridLayoutManager(this.context, 3, RecyclerView.HORIZONTAL, false));
                                        break;
                                    }
                                    default: {
                                        recyclerView_song_recycler.setLayoutManager(new GridLayoutManager(this.context, 1, RecyclerView.HORIZONTAL, false));
                                    }
                                }
                                return new HomeSectionViewHolder(binding_song_panel, this, this.context);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view_inflated.getResources().getResourceName(view_id)));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeSectionViewHolder home_section_view_holder = (HomeSectionViewHolder) holder;
        ViewGroup.MarginLayoutParams layout_params = (GridLayoutManager.LayoutParams) home_section_view_holder.itemView.getLayoutParams();
        int margin_bottom;
        int sourceType_flag;
        // The last section gets extra bottom space
        if (this.items.size() > 1 && position == this.getItemCount() - 1) {
            margin_bottom = DimenUtils.dp(58.0f);
        } else {
            margin_bottom = 0;
        }
        // The top margin is 0 for sourceType 2 and 24dp for everything else. The sourceType 3
        // branch also gives 24dp, so library sections match the default.
        if (((YoutubeMusicData) this.getItem(position)).sourceType == 2) {
            sourceType_flag = 0;
        } else {
            sourceType_flag = 24;
        }
        if (((YoutubeMusicData) this.getItem(position)).sourceType != 3) {
            sourceType_flag = DimenUtils.dp(((float) sourceType_flag));
        } else {
            sourceType_flag = DimenUtils.dp(24.0f);
        }
        // Margins are set on every bind because holders are recycled between positions.
        layout_params.setMargins(0, sourceType_flag, 0, margin_bottom);
        home_section_view_holder.itemView.setLayoutParams(layout_params);
        YoutubeMusicData data_of_current_position = (YoutubeMusicData) this.getItem(position);
        if (StringUtils.isEmpty(data_of_current_position.title)) {
            home_section_view_holder.binding.label.setVisibility(View.GONE);
        } else {
            home_section_view_holder.binding.label.setVisibility(View.VISIBLE);
            home_section_view_holder.binding.label.setText(data_of_current_position.title);
        }
        // The binding's container is shown only for the guess section, and hidden for all others
        // so that a recycled holder does not keep it visible.
        if (data_of_current_position.sourceType == 4) {
            home_section_view_holder.binding.container.setVisibility(View.VISIBLE);
        } else {
            home_section_view_holder.binding.container.setVisibility(View.GONE);
        }
        home_section_view_holder.binding.caption.setText(data_of_current_position.description);
        // getSectionAdapter returns the cached child adapter when this section was bound before,
        // so its items reflect the musics list as it was on the first bind.
        home_section_view_holder.recyclerView.setAdapter(this.getSectionAdapter((YoutubeMusicData) this.getItem(position)));
        // Reaching the last row starts the next page. loadHome sets loading right away, which
        // stops later binds from calling it again until the callback clears the flag.
        if (position >= this.getItemCount() - 1) {
            Log.d("ttzzhh", "HomeAdapter Bottom Reached!!!,Load More");
            synchronized (this) {
                MyApplication my_application_instance = MyApplication.instance;
                if (!StringUtils.isEmpty(this.nextPageToken) && !this.loading) {
                    this.loadHome(false);
                }
            }
        }
    }

    /**
     * Null is ignored. Notifying the range from position to the end makes shifted rows bind again,
     * so the last-row bottom margin moves to the new last item.
     */
    public final void insertItem(int position, YoutubeMusicData musicData) {
        if (musicData != null) {
            this.items.add(position, musicData);
            this.notifyItemInserted(position);
            this.notifyItemRangeChanged(position, this.items.size() - position);
        }
    }

    /**
     * Null is ignored. Sections from loadHome arrive through here one at a time.
     */
    public final void addItem(YoutubeMusicData musicData) {
        if (musicData != null) {
            this.items.add(musicData);
            this.refresh();
        }
    }

    /**
     * Builds the child adapter on the first call for a section and caches it. setItems runs only at
     * creation, so later changes to data.musics are not pushed to a cached adapter.
     */
    public final MusicResultAdapter getSectionAdapter(YoutubeMusicData data) {
        MusicResultAdapter music_result_adapter;
        if (this.sectionAdapters.containsKey(data)) {
            music_result_adapter = (MusicResultAdapter) this.sectionAdapters.get(data);
        } else {
            MusicResultAdapter new_adapter = new MusicResultAdapter(this.context);
            new_adapter.itemClickListener = new ItemClickListener() {
                @Override
                public final void onItemClicked(int position) {
                    BaseListAdapter musicResultAdapter = new_adapter;
                    if (musicResultAdapter == null || musicResultAdapter.items == null) {
                        return;
                    }
                    // A position of -1 is RecyclerView.NO_POSITION and cannot be looked up.
                    if (position == -1) {
                        return;
                    }
                    HomeAdapter home_adapter = HomeAdapter.this;
                    YoutubeMusicData youtubeMusicData = data;
                    MusicData musicData = (MusicData) musicResultAdapter.getItem(position);
                    if (musicData == null) {
                        return;
                    }
                    // Dispatch by the clicked item's data type
                    switch (musicData.getDataType()) {
                        // Data types with no case here do nothing when clicked.
                        default: {
                            break;
                        }
                        case home_playlist: {
                            // Library playlists carry both a local and a server id, plus a type
                            // code mapped from the item's playlist type. The library click is
                            // logged with that code only inside a sourceType 3 section.
                            PlaylistData playlistData = new PlaylistData(Long.valueOf(musicData.getLocalPlaylistId()), musicData.getServerPlaylistId(), musicData.getTitle(), musicData.getThumbnail(), PlaylistData.mapTypeCode(musicData.getPlaylistType()));
                            ((MainActivity) home_adapter.fragment.getActivity()).openPlaylistFragment(playlistData);
                            AdManager.getInstance().showOtherAd("playlist_interstitial_ad", new LibraryInterstitialEvent());
                            if (youtubeMusicData.sourceType == 3) {
                                Analytics.logEvent("home_library_click_and", String.valueOf(PlaylistData.mapTypeCode(musicData.getPlaylistType())));
                            }
                            break;
                        }
                        case album: {
                            ((MainActivity) home_adapter.fragment.getActivity()).openAlbumFragment(((AlbumData) musicData));
                            AdManager.getInstance().showOtherAd("playlist_interstitial_ad", new ResetEvent());
                            Analytics.logEvent("home_module_youtube");
                            break;
                        }
                        case youtube_music_playlist: {
                            ((MainActivity) home_adapter.fragment.getActivity()).openPlaylistFragment(new PlaylistData(Long.valueOf(0L), musicData.getId(), musicData.getTitle(), musicData.getThumbnail(), 7));
                            AdManager.getInstance().showOtherAd("playlist_interstitial_ad", new PlaylistInterstitialEvent());
                            Analytics.logEvent("home_module_youtube");
                            break;
                        }
                        case radio:
                        case big_radio: {
                            List list = youtubeMusicData.musics;
                            // Radio items play only when the section's own musics list is
                            // non-empty. Inside a sourceType 2 section that list is passed as the
                            // play list; elsewhere null is passed and the home module event is
                            // logged.
                            if (list != null && list.size() > 0) {
                                PlayManager.getInstance().pendingUrl = musicData.getTitle();
                                if (youtubeMusicData.sourceType == 2) {
                                    PlayManager.getInstance().playRadio(musicData, youtubeMusicData.musics);
                                } else {
                                    PlayManager.getInstance().playRadio(musicData, null);
                                    Analytics.logEvent("home_module_youtube");
                                }

                                ((MainActivity) home_adapter.fragment.getActivity()).openVerifyFragment();
                                // A download record with code 3 is added only for items outside
                                // sourceType 2 sections. Radio plays are always logged as
                                // recommend_radio.
                                if (youtubeMusicData.sourceType != 2) {
                                    DownloadManager.getInstance().addRecord(musicData, 3);
                                }

                                Analytics.logPlay(musicData.getId(), "recommend_radio");
                                AdManager.getInstance().showPlayAd(new RadioInterstitialEvent());
                            }

                            break;
                        }
                        case artist: {
                            ((MainActivity) home_adapter.fragment.getActivity()).openArtistFragment(musicData);
                            Analytics.logEvent("home_module_youtube");
                            break;
                        }
                        case youtube_playlist:
                        case import_youtube_playlist: {
                            ((MainActivity) home_adapter.fragment.getActivity()).openPlaylistFragment(new PlaylistData(Long.valueOf(0L), musicData.getId(), musicData.getTitle(), musicData.getThumbnail(), 6));
                            AdManager.getInstance().showOtherAd("playlist_interstitial_ad", new PlaylistCardInterstitialEvent());
                            Analytics.logEvent("home_module_youtube");
                            break;
                        }
                        case audio:
                        case small_audio: {
                            ArrayList list = musicResultAdapter.items;
                            // Unlike radio, this checks the child adapter's items rather than the
                            // section's musics. The play source logged is recommend_radio inside a
                            // sourceType 2 section and youtube_home_music otherwise.
                            if (list != null && list.size() > 0) {
                                PlayManager.getInstance().pendingUrl = musicData.getTitle();
                                if (youtubeMusicData.sourceType == 2) {
                                    PlayManager.getInstance().playRadio(musicData, youtubeMusicData.musics);
                                } else {
                                    PlayManager.getInstance().playRadio(musicData, null);
                                    Analytics.logEvent("home_module_youtube");
                                }

                                ((MainActivity) home_adapter.fragment.getActivity()).openVerifyFragment();
                                if (youtubeMusicData.sourceType != 2) {
                                    DownloadManager.getInstance().addRecord(musicData, 3);
                                }

                                if (youtubeMusicData.sourceType == 2) {
                                    Analytics.logPlay(musicData.getId(), "recommend_radio");
                                } else {
                                    Analytics.logPlay(musicData.getId(), "youtube_home_music");
                                }

                                AdManager.getInstance().showPlayAd(new SongInterstitialEvent());
                            }

                            break;
                        }
                        case home_rank_top: {
                            // For ids listed in MusicDataProvider.PLAYLIST_IDS, the description is
                            // appended to the title after a space, for example "Top" and "Hits"
                            // give "Top Hits". Other ids keep the plain title.
                            PlaylistData playlistData1 = MusicDataProvider.PLAYLIST_IDS.contains(musicData.getId()) ? new PlaylistData(Long.valueOf(0L), musicData.getId(), musicData.getTitle() + " " + musicData.getDescription(), musicData.getThumbnail(), 5) : new PlaylistData(Long.valueOf(0L), musicData.getId(), musicData.getTitle(), musicData.getThumbnail(), 5);
                            ((MainActivity) home_adapter.fragment.getActivity()).openPlaylistFragment(playlistData1);
                            AdManager.getInstance().showOtherAd("playlist_interstitial_ad", new RefreshEvent());
                            break;
                        }
                        case video: {
                            // Plays the single item through the queue and sets no pendingUrl.
                            PlayManager.getInstance().addToQueueAndPlay(musicData);
                            ((MainActivity) home_adapter.fragment.getActivity()).openVerifyFragment();
                            DownloadManager.getInstance().addRecord(musicData, 3);
                            Analytics.logPlay(musicData.getId(), "youtube_home_music");
                            AdManager.getInstance().showPlayAd(new SongListInterstitialEvent());
                            Analytics.logEvent("home_module_youtube");
                            break;
                        }
                    }
                }
            };
            // The section object is used as the cache key from here on, so a different
            // YoutubeMusicData instance gets a fresh adapter.
            new_adapter.setItems(data.musics);
            this.sectionAdapters.put(data, new_adapter);
            music_result_adapter = new_adapter;
        }

        return music_result_adapter;
    }

    public final void loadHome(boolean isRefresh) {
        // Set before the request so that a last-row bind during the fetch sees a load in progress.
        this.loading = true;
        // The token is captured now, so the request is for the page that was current when loadHome
        // was called.
        String token = this.nextPageToken;
        ResultCallback callback = new ResultCallback() {
            @Override
            public final void onSuccess(Object o) {
                if (o != null) {
                    YoutubeMusicHomeData result = (YoutubeMusicHomeData) o;
                    if (result.sections != null && result.sections.size() > 0) {
                        MyApplication my_application_instance = MyApplication.instance;
                        // The support and content-type events are logged only for the first
                        // successful page, which is when nothing has loaded yet and the token is
                        // still empty.
                        if (!HomeAdapter.this.contentLoaded && StringUtils.isEmpty(HomeAdapter.this.nextPageToken)) {
                            Analytics.logEvent("music_support_and", "support");
                            Analytics.logEvent("home_content_type_and", "youtube_music");
                        }

                        HomeAdapter.this.contentLoaded = true;
                        // The result's title is used as the next page token. An empty title leaves
                        // nothing to page, and onBindViewHolder stops calling loadHome.
                        HomeAdapter.this.nextPageToken = result.title;
                        Iterator iterator = result.sections.iterator();
                        while (iterator.hasNext()) {
                            HomeAdapter.this.addItem(((YoutubeMusicData) iterator.next()));
                        }

                        HomeAdapter.this.loading = false;
                        return;
                    } else if (!HomeAdapter.this.contentLoaded && StringUtils.isEmpty(HomeAdapter.this.nextPageToken)) {
                        Analytics.logEvent("music_support_and", "unsupport");
                        YoutubeMusicHomeData youtubeMusicHomeData = PlayManager.getInstance().homeData;
                        if (youtubeMusicHomeData != null && youtubeMusicHomeData.sections != null && youtubeMusicHomeData.sections.size() > 0) {
                            HomeAdapter.this.contentLoaded = true;
                            Analytics.logEvent("home_content_type_and", "youtube");
                            Iterator sectionIterator = youtubeMusicHomeData.sections.iterator();

                            while (sectionIterator.hasNext()) {
                                YoutubeMusicData musicData = (YoutubeMusicData) sectionIterator.next();
                                HomeAdapter.this.addItem(musicData);
                            }
                        } else {
                            Analytics.logEvent("home_content_type_and", "none");
                        }
                    }
                }

                HomeAdapter.this.loading = false;
            }

            @Override
            public final void onFailure(Throwable error) {
                // Clearing loading without changing the token lets the next bind of the last row
                // retry the same page.
                HomeAdapter.this.loading = false;
                if (!HomeAdapter.this.contentLoaded && StringUtils.isEmpty(HomeAdapter.this.nextPageToken)) {
                    Analytics.logEvent("music_support_and", "none");
                    // Fall back to the cached home data
                    YoutubeMusicHomeData youtubeMusicHomeData = PlayManager.getInstance().homeData;
                    if (youtubeMusicHomeData != null && youtubeMusicHomeData.sections != null && youtubeMusicHomeData.sections.size() > 0) {
                        HomeAdapter.this.contentLoaded = true;
                        Analytics.logEvent("home_content_type_and", "youtube");
                        Iterator iterator = youtubeMusicHomeData.sections.iterator();
                        while (iterator.hasNext()) {
                            YoutubeMusicData musicData = (YoutubeMusicData) iterator.next();
                            // With more than one item, each fallback section goes before the last
                            // item. For example, with [A, B, C], inserting X then Y gives [A, B,
                            // X, C] and then [A, B, X, Y, C], so the fallback order is kept and C
                            // stays last.
                            if (HomeAdapter.this.items.size() > 1) {
                                HomeAdapter.this.insertItem(HomeAdapter.this.items.size() - 1, musicData);
                            } else {
                                HomeAdapter.this.addItem(musicData);
                            }
                        }
                        return;
                    }

                    Analytics.logEvent("home_content_type_and", "none");
                }

            }
        };
        // The 0 argument and the token together define the request. The task's result reaches
        // onSuccess on the main thread.
        MusicFetchTask musicFetchTask = new MusicFetchTask(token, 0);
        Disposable subscription = Single.fromCallable(musicFetchTask).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, error -> callback.onFailure((Throwable) error));
        new CompositeDisposable().add(subscription);
    }

    public final void refreshGuess(boolean isUserTriggered, ObjectAnimator refreshAnimator) {
        // Calls made while a refresh is running are dropped, not queued.
        if (!this.refreshing) {
            this.refreshing = true;
            // The animator runs only for user-triggered refreshes, and only then does
            // GuessRefreshCallback end it.
            if (isUserTriggered && refreshAnimator != null) {
                refreshAnimator.start();
            }

            // When isUserTriggered is true, the callback overwrites the entry at the guess
            // position instead of inserting. That mode therefore expects a guess section, or some
            // other item, to already sit at index 1 or 2.
            GuessRefreshCallback guessRefreshCallback = new GuessRefreshCallback(this, isUserTriggered, refreshAnimator);
            FavoriteMusicInfo favoriteMusicInfo = this.guessInfo;
            // The current guessInfo is passed in, and it is replaced only when a refresh produces
            // a non-empty related list.
            GuessFetcher guessFetcher = new GuessFetcher(favoriteMusicInfo, 1);
            Disposable subscription = Single.fromCallable(guessFetcher).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(guessRefreshCallback::onSuccess, guessRefreshCallback::onFailure);
            new CompositeDisposable().add(subscription);
        }
    }

    @Override
    public final void setItems(List list_items_to_set) {
        super.setItems(list_items_to_set);
    }
}
