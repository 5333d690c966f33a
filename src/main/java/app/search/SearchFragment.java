/*
 * Drives a search screen that moves between three modes kept in pageMode: 0 lists saved history
 * queries, 1 shows suggestions for the typed text, and 2 shows results in one of two tabs held in
 * tabType. onCreate reads the starting query, mode and tab from the arguments and registers three
 * listeners, which onDestroy removes. onCreateView binds the layout once and replays the current
 * mode. History and suggestion taps both go through doSearch, which drops both result adapters so
 * that switchTab fetches again. Background fetches run on the io scheduler, deliver on the main
 * thread, and are tracked in two disposable sets that are cleared in onDestroyView.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdEventListener;
import ads.AdManager;
import ads.BigNativeAdAdapter;

import app.music.adapter.MusicSearchAdapter;
import app.music.adapter.SearchResultAdapter;
import app.music.adapter.SearchSectionAdapter;
import app.music.adapter.SearchSuggestionAdapter;
import app.music.adapter.SuggestionListCallback;

import app.dialog.PlayManager;
import app.dialog.PlaybackListener;
import app.dialog.PlaylistDialogs;

import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.EmptyRootBinding;
import app.ui.binding.GridViewBinding;
import app.ui.binding.HeaderTextBinding;
import app.ui.binding.SearchScreenBinding;
import app.ui.binding.SongListItemBinding;

import app.youtube.MusicFetchTask;
import app.youtube.YoutubeHeaders;

import com.airbnb.lottie.LottieAnimationView;

import app.download.DownloadManager;
import app.db.SearchHistoryInfo;

import app.listener.DataChangeListener;
import app.listener.ItemClickListener;

import analytics.Analytics;
import app.base.BaseFragment;
import views.ViewFinder;
import util.StringUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import music.misery.zzyy.base.view.ParentRecyclerView;
import music.misery.zzyy.cube.db.genarate.SearchHistoryInfoDao;
import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.cube.ui.view.FlowLayout;

import musica.total.tube.snap.amerigo.com.R;

/**
 * Implements View.OnClickListener itself, so the views registered with setOnClickListener(this) in
 * onCreateView all route to onClick, which dispatches on the view id.
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tab index 0, the same value tabType starts at and the fallback onCreate uses when the
     * arguments carry no tab.
     */
    public static final int DEFAULT_TAB = 0;

    /**
     * Result adapter for tab 1; null means switchTab must build it and start a fresh first-page
     * fetch. doSearch, suggestion taps and onDestroyView (while still loading) reset it to null.
     */
    public SearchResultAdapter musicAdapter;
    /**
     * Section adapter for tab 0; switchTab starts a new fetch only while it is null, and doSearch
     * resets it so a new keyword is fetched.
     */
    public SearchSectionAdapter youtubeAdapter;
    public InputMethodManager inputMethodManager;
    /**
     * Current screen mode: 0 history, 1 suggestions, 2 results. onCreate may load it from the
     * arguments and onCreateView replays it, so it decides what a recreated view shows.
     */
    public int pageMode;

    /**
     * Selected result tab, 0 or 1; switchTab stores it and doSearch reuses it, so a new keyword
     * stays on the same tab.
     */
    public int tabType = 0;

    public String lastQuery;
    /**
     * Keyword behind the current results; it starts empty and is changed only by the arguments in
     * onCreate and by doSearch when the network is available.
     */
    public String query = "";
    public DataChangeListener dataSetListener;
    public SearchScreenBinding binding;
    public ConcatAdapter historyConcatAdapter;
    public ConcatAdapter concatAdapter;

    /**
     * Ad row placed before musicAdapter inside concatAdapter; eventListener refreshes it once an
     * ad has loaded.
     */
    public BigNativeAdAdapter headerAdapter;
    public BigNativeAdAdapter suggestionListAdapter;

    /**
     * Owned by showSuggestion, which leaves it holding at most the one suggestion request it
     * started last.
     */
    private final CompositeDisposable suggestionDisposables = new CompositeDisposable();
    /**
     * Holds the result fetches started by switchTab for both tabs; onDestroyView clears it so no
     * reply is handled for a destroyed view.
     */
    private final CompositeDisposable resultDisposables = new CompositeDisposable();


    /**
     * Registered with PlayManager in onCreate and removed in onDestroy. When called with true it
     * asks every inner adapter of both result views to rebind; with false it does nothing. Both
     * adapters are read at call time, so an adapter that is null or not yet built is skipped.
     */
    public PlaybackListener refreshListener = new PlaybackListener() {
        @Override
        public final void onPlayingChanged(boolean changed) {
            List childAdapters;
            if (changed) {
                SearchResultAdapter searchResultAdapter = musicAdapter;
                // Either the adapter or its child list may still be null before the first results
                // arrive.
                if (!(searchResultAdapter == null || (childAdapters = searchResultAdapter.childAdapters) == null)) {
                    Iterator childIterator = childAdapters.iterator();
                    while (childIterator.hasNext()) {
                        ((app.music.download.SearchResultAdapter) childIterator.next()).notifyDataSetChanged();
                    }
                }
            }
            List sectionAdapters;
            if (changed) {
                SearchSectionAdapter searchSectionAdapter = youtubeAdapter;
                if (!(searchSectionAdapter == null || (sectionAdapters = searchSectionAdapter.sections) == null)) {
                    Iterator sectionIterator = sectionAdapters.iterator();
                    while (sectionIterator.hasNext()) {
                        ((MusicSearchAdapter) sectionIterator.next()).notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * Added to AdManager's nativeSearchListeners in onCreate and removed in onDestroy. It acts
     * only when the shared searchNativeAd holds a loaded ad, and then refreshes only those ad
     * adapters that already have items, so an adapter that is not yet built or still empty is left
     * alone.
     */
    public AdEventListener eventListener = new AdEventListener() {
        @Override
        public final void onLoaded(Object obj) {
            if (AdManager.getInstance().searchNativeAd != null && AdManager.getInstance().searchNativeAd.loadedAd != null) {
                if (suggestionListAdapter != null &&
                        suggestionListAdapter.items.size() > 0) {
                    suggestionListAdapter.refresh();
                }
                BigNativeAdAdapter bigNativeAdAdapter = headerAdapter;
                if (bigNativeAdAdapter != null &&
                        bigNativeAdAdapter.items.size() > 0) {
                    headerAdapter.refresh();
                }
            }
        }
    };

    /**
     * Static, with the fragment passed in explicitly; the history and suggestion click handlers
     * call it with SearchFragment.this. For example, with the network up, tapping history entry
     * "abc" on tab 1 sets query to "abc" and nulls musicAdapter, and switchTab(1, false) then
     * builds a new adapter and fetches page one for "abc".
     */
    public static void doSearch(SearchFragment fragment, String keyword) {
        // Set before setText, so any text-change listener fired by setText already sees mode 2.
        fragment.pageMode = 2;
        fragment.binding.searchInput.setText(keyword);
        fragment.binding.searchInput.clearFocus();
        // Skipped when getSystemService returned null; otherwise the keyboard is hidden 200 ms
        // later through a post on the input view.
        if (fragment.inputMethodManager != null) {

            fragment.binding.searchInput.postDelayed(new HideKeyboardWindowRunnable(fragment), 200L);

        }

        // Dropping both adapters makes switchTab treat the tab as unbuilt and start a fresh fetch
        // for the new keyword instead of showing the previous results.
        fragment.youtubeAdapter = null;
        fragment.musicAdapter = null;
        // Offline, only the lottieState view is made visible: query keeps its old value, no fetch
        // starts and no interstitial is requested.
        if (Analytics.isNetworkAvailable(fragment.getContext())) {
            fragment.binding.lottieState.root.setVisibility(View.GONE);
            fragment.binding.gridState.rootLayout.setVisibility(View.GONE);
            fragment.query = keyword;
            fragment.switchTab(fragment.tabType, false);
            // Requested after switchTab has run; SearchInterstitialListener ignores its cancel and
            // hide events.
            AdManager.getInstance().showOtherAd("search_interstitial_ad", new SearchInterstitialListener());
        } else {
            fragment.binding.lottieState.root.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Mode 0: lists saved queries as tappable cells in the flow layout, highest Id first. The
     * layout is emptied and rebuilt on every call, so repeated calls do not duplicate cells. With
     * no records, the empty text and search icon turn INVISIBLE, which keeps their space in the
     * layout rather than collapsing it.
     */
    public final void showSearchHistory() {
        pageMode = 0;
        this.binding.emptyText.setVisibility(View.VISIBLE);
        this.binding.searchIcon.setVisibility(View.VISIBLE);
        this.binding.filterState.root.setVisibility(View.GONE);
        this.binding.gridState.rootLayout.setVisibility(View.GONE);
        this.binding.flowLayout.setVisibility(View.VISIBLE);
        // Reads every stored search history row synchronously on the calling thread, sorted by Id
        // in descending order.
        List list = DownloadManager.getInstance().searchHistoryDao.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.Id).list();
        this.binding.flowLayout.removeAllViews();
        Iterator iterator;
        if (list == null || list.size() == 0) {
            this.binding.emptyText.setVisibility(View.INVISIBLE);
            this.binding.searchIcon.setVisibility(View.INVISIBLE);
        }

        iterator = list.iterator();

        while(iterator.hasNext()) {
            final SearchHistoryInfo record = (SearchHistoryInfo) iterator.next();
            // Inflated without a parent, so layout attributes on the cell's root are not applied;
            // addView then supplies default params.
            View cell = this.getLayoutInflater().inflate(R.layout.search_history_cell, null, false);
            if (cell == null) {
                throw new NullPointerException("rootView");
            }

            // The cell root is itself the text view, so it is passed as both the root and the text
            // of the binding; its text is the stored query.
            final HeaderTextBinding header = new HeaderTextBinding((AppCompatTextView) cell, (AppCompatTextView) cell);
            header.textView.setText(record.query);
            this.binding.flowLayout.addView(header.textView);
            header.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    DownloadManager.getInstance().searchHistoryDao.insertOrReplace(new SearchHistoryInfo(null, header.textView.getText().toString()));
                    doSearch(SearchFragment.this, header.textView.getText().toString());
                    // doSearch already posts one hide using the window token; this posts a second
                    // hide, 200 ms later, using the application window token.
                    if (inputMethodManager != null) {
                        binding.searchInput.postDelayed( new Runnable() {
                            @Override
                            public final void run() {
                                inputMethodManager.hideSoftInputFromWindow(binding.searchInput.getApplicationWindowToken(), 0);
                            }
                        }, 200L);

                    }

                }
            });
        }

    }

    /**
     * Mode 1: replaces the other views with a one-column grid of suggestions for the current input
     * text. A new adapter is created on each call, so earlier suggestion lists and their click
     * handlers are discarded. Tapping a suggestion saves it to history and runs doSearch with it.
     */
    public final void showSuggestion() {
        pageMode = 1;
        Log.i("ttzzhh", "showSearchSuggestion...");
        this.binding.filterState.root.setVisibility(View.GONE);
        this.binding.emptyText.setVisibility(View.GONE);
        this.binding.searchIcon.setVisibility(View.GONE);
        this.binding.flowLayout.setVisibility(View.GONE);
        this.binding.gridState.rootLayout.setVisibility(View.VISIBLE);
        this.binding.gridState.gridView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));
        final SearchSuggestionAdapter suggestionAdapter = new SearchSuggestionAdapter(this.getContext());
        suggestionAdapter.itemClickListener = new ItemClickListener() {
            @Override
            public final void onItemClicked(int position) {
                musicAdapter = null;
                // getItem is cast to String, so the adapter's items must be the suggestion texts.
                DownloadManager.getInstance().searchHistoryDao.insertOrReplace(new SearchHistoryInfo(null, (String) suggestionAdapter.getItem(position)));
                doSearch(SearchFragment.this, (String) suggestionAdapter.getItem(position));
                if (inputMethodManager != null) {
                    // A further hide using the application window token, 200 ms after the one
                    // doSearch posts with the window token.
                    binding.searchInput.postDelayed(new HideKeyboardAppWindowRunnable(SearchFragment.this), 200L);
                }

            }
        };
        this.binding.gridState.gridView.setAdapter(suggestionAdapter);
        // The adapter records the text the suggestions were requested for; the fetch below uses
        // the same keyword.
        String keyword = suggestionAdapter.query = this.binding.searchInput.getText().toString();
        SuggestionListCallback callback = new SuggestionListCallback(suggestionAdapter);
        MusicFetchTask task = new MusicFetchTask(keyword, 4);
        // Disposes any suggestion request still running for older text before the new one is
        // added, so a slower earlier reply cannot overwrite this adapter.
        suggestionDisposables.clear();
        // fromCallable runs the task on an io thread when subscribed, while both callback methods
        // run on the main thread, so they may touch the adapter and views directly. Errors go to
        // onFailure instead of being thrown.
        Disposable handle = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> callback.onFailure((Throwable) error));
        suggestionDisposables.add(handle);

    }

    /**
     * Mode 2: shows results for query in the given tab (0 or 1), swapping the text sizes (16 and
     * 18) and colors between subtitleText and moreText. The adapter for that tab is built, and a
     * first fetch started, only when it is null; an existing adapter is kept as is, and if it
     * holds no items the headerState view is shown instead. hideTabs hides the tab card and is
     * checked only for tab 1. Any other tab value changes only pageMode, tabType and focus, then
     * logs the event.
     */
    public final void switchTab(int tab, boolean hideTabs) {
        pageMode = 2;
        tabType = tab;
        this.binding.searchInput.clearFocus();
        String searchKey;
        if (tab != 0) {
            if (tab == 1) {
                this.binding.filterState.titleText.setVisibility(View.INVISIBLE);
                this.binding.filterState.subtitleText.setTextSize(16.0F);
                this.binding.filterState.moreText.setTextSize(18.0F);
                this.binding.filterState.subtitleText.setTextColor(this.getContext().getColor(R.color.main_small_text_color));
                this.binding.filterState.moreText.setTextColor(this.getContext().getColor(R.color.main_text_color));
                this.binding.filterState.countText.setVisibility(View.VISIBLE);
                this.binding.filterState.recyclerView.setVisibility(View.GONE);
                this.binding.filterState.parentRecyclerView.setVisibility(View.VISIBLE);
                // Only reads query; the self-assignment leaves it unchanged.
                searchKey = this.query = this.query;
                this.binding.emptyText.setVisibility(View.GONE);
                this.binding.searchIcon.setVisibility(View.GONE);
                this.binding.gridState.rootLayout.setVisibility(View.GONE);
                this.binding.flowLayout.setVisibility(View.GONE);
                this.binding.headerState.root.setVisibility(View.GONE);
                this.binding.filterState.root.setVisibility(View.VISIBLE);
                if (this.musicAdapter == null) {
                    FragmentActivity activity = this.getActivity();
                    musicAdapter = new SearchResultAdapter(activity);
                    Context context = this.getContext();
                    // The ad adapter precedes the results in the combined list, so any ad row
                    // appears above them.
                    RecyclerView.Adapter[] adapters = {headerAdapter = new BigNativeAdAdapter(context), musicAdapter};
                    concatAdapter = new ConcatAdapter(adapters);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    this.binding.filterState.parentRecyclerView.setLayoutManager(layoutManager);
                    this.binding.filterState.parentRecyclerView.setAdapter(concatAdapter);
                    SearchResultAdapter resultAdapter = this.musicAdapter;
                    LottieAnimationView loadingView = this.binding.lottieAnimation;
                    // lastPageToken receives the search keyword here, and pageToken is reset to
                    // empty below before the first request; both are passed to searchVideos in
                    // that order.
                    resultAdapter.lastPageToken = searchKey;
                    resultAdapter.loadingView = loadingView;
                    // The loading flag keeps a second first-page request from starting while one
                    // is still running.
                    if (!resultAdapter.loading) {
                        resultAdapter.pageToken = "";
                        resultAdapter.loading = true;
                        // loadingView may be null, in which case the request starts with no
                        // animation shown.
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                            resultAdapter.loadingView.playAnimation();
                        }

                        // subscribe() passes no consumers here, so nothing in this method reacts
                        // to the outcome; the SearchResultCallback given to searchVideos wraps the
                        // adapter, and the handle joins resultDisposables so onDestroyView can
                        // dispose it.
                        Disposable handle = YoutubeHeaders.searchVideos(resultAdapter.context, resultAdapter.lastPageToken, resultAdapter.pageToken, new app.music.adapter.SearchResultCallback(resultAdapter)).subscribe();
                        resultDisposables.add(handle);
                    }

                    // Installed on every newly built adapter, whether or not a first request was
                    // started above.
                    this.musicAdapter.callback = new SearchPageCallback(this);
                } else if (this.musicAdapter.items.size() == 0) {
                    // A kept adapter with no items shows the headerState view rather than fetching
                    // again.
                    this.binding.headerState.root.setVisibility(View.VISIBLE);
                }

                if (hideTabs) {
                    this.binding.filterState.card.setVisibility(View.GONE);
                }
            }

        } else {
            this.binding.filterState.titleText.setVisibility(View.VISIBLE);
            this.binding.filterState.recyclerView.setVisibility(View.VISIBLE);
            this.binding.filterState.subtitleText.setTextColor(this.getContext().getColor(R.color.main_text_color));
            this.binding.filterState.subtitleText.setTextSize(18.0F);
            this.binding.filterState.moreText.setTextSize(16.0F);
            this.binding.filterState.moreText.setTextColor(this.getContext().getColor(R.color.main_small_text_color));
            this.binding.filterState.countText.setVisibility(View.INVISIBLE);
            this.binding.headerState.root.setVisibility(View.GONE);
            this.binding.filterState.parentRecyclerView.setVisibility(View.GONE);
            searchKey = this.query = this.query;
            this.binding.emptyText.setVisibility(View.GONE);
            this.binding.searchIcon.setVisibility(View.GONE);
            this.binding.gridState.rootLayout.setVisibility(View.GONE);
            this.binding.flowLayout.setVisibility(View.GONE);
            this.binding.filterState.root.setVisibility(View.VISIBLE);
            // The loading animation starts here, before the fetch; nothing in this method stops
            // it.
            if (this.youtubeAdapter == null) {
                this.binding.lottieAnimation.setVisibility(View.VISIBLE);
                this.binding.lottieAnimation.playAnimation();
                // This is the SearchResultCallback in this package, built with the fragment,
                // unlike the adapter-side callback used by tab 1.
                SearchResultCallback callback = new SearchResultCallback(this);
                // Uses the keyword read once above, so a later change to query does not alter this
                // request.
                MusicFetchTask task = new MusicFetchTask(searchKey, 3);
                Disposable handle = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback::onSuccess, error -> callback.onFailure((Throwable) error));
                resultDisposables.add(handle);
            } else if (this.youtubeAdapter.items.size() == 0) {
                this.binding.headerState.root.setVisibility(View.VISIBLE);
            }
        }

        // Logged on every call, including when the adapter was kept and for tab values other than
        // 0 and 1.
        Analytics.logEvent("search_content_and", query);
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            // Cancel and header back both leave the screen: focus is dropped and the window is set
            // to keep the keyboard hidden (2 is SOFT_INPUT_STATE_HIDDEN), then MainActivity
            // updates its play bar and handles back. The casts mean this fragment must be hosted
            // by MainActivity.
            case R.id.cancel:
            case R.id.header_back:


                binding.searchInput.clearFocus();
                getActivity().getWindow().setSoftInputMode(2);
                ((MainActivity)this.getActivity()).updatePlayBar();
                ((MainActivity)this.getActivity()).onBackPressed();
                return;
            // Header taps switch tab without hiding the tab card; an adapter already built for
            // that tab is reused.
            case R.id.header_music:
                this.switchTab(0, false);
                return;
            case R.id.header_youtube:
                this.switchTab(1, false);
                return;
            // Clearing empties the input, restores the cursor and focus, and reopens the keyboard
            // 200 ms later when the input method service is available.
            case R.id.search_clear:
                this.binding.searchInput.setText("");
                this.binding.searchInput.setCursorVisible(true);
                this.binding.searchInput.requestFocus();
                if (this.inputMethodManager != null) {
                    this.binding.searchInput.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            inputMethodManager.showSoftInput(binding.searchInput, 0);
                        }
                    }, 200L);
                    return;
                }

                return;
            case R.id.search_delete:
                // Only the dialog is shown here; what deleting does is left to
                // SearchActionCallback.
                PlaylistDialogs.createConfirmDialog(this.getContext(), this.getString(R.string.search_history_delete_hint), new SearchActionCallback(this));
            default:
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values come from the arguments when present. getInt falls back to 0 for a
        // missing key, which means history mode and tab 0, and a missing query key leaves query
        // null rather than empty.
        if (this.getArguments() != null && this.requireArguments() != null) {
            query = requireArguments().getString( "SearchFragment.Query" );
            pageMode = requireArguments().getInt( "SearchFragment.ShowType" );
            tabType = requireArguments().getInt( "SearchFragment.search.tab_type", 0);
        }

        // Fetched once per fragment instance; a null result disables every keyboard show or hide
        // in this class, since each is guarded by a null check.
        this.inputMethodManager = (InputMethodManager)this.getContext().getSystemService( Context.INPUT_METHOD_SERVICE);
        // Download changes make every inner adapter of both result views rebind, the same walk
        // refreshListener does but without a flag.
        this.dataSetListener = new DataChangeListener() {
            @Override
            public final void onDataChanged(Object obj) {
                SearchResultAdapter searchResultAdapter = musicAdapter;
                List<app.music.download.SearchResultAdapter> itemAdapters;
                if (!(searchResultAdapter == null || (itemAdapters = searchResultAdapter.childAdapters) == null)) {

                    for( app.music.download.SearchResultAdapter adapter : itemAdapters ) {
                        adapter.notifyDataSetChanged();
                    }
                }
                SearchSectionAdapter searchSectionAdapter = youtubeAdapter;
                List<MusicSearchAdapter> sectionAdapters;
                if (!(searchSectionAdapter == null || (sectionAdapters = searchSectionAdapter.sections) == null)) {

                    for( MusicSearchAdapter item : sectionAdapters ) {
                        item.notifyDataSetChanged();
                    }

                }
            }
        };


        // These three registrations are undone in onDestroy, not onDestroyView, so they stay
        // active while the view is torn down and rebuilt; the listeners read the adapters at call
        // time and skip nulls.
        DownloadManager.getInstance().addListener(this.dataSetListener);
        if (this.eventListener != null) {
            AdManager.getInstance().nativeSearchListeners.add(this.eventListener);
        }

        PlayManager.getInstance().addListener(this.refreshListener);

    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is built only once per fragment instance and is not cleared in
        // onDestroyView, so a recreated view returns the same root and keeps its earlier listeners
        // and text.
        if (this.binding == null) {
            View view = inflater.inflate(R.layout.fragment_search, container, false);
            // missingId always names the view being looked up. When a lookup fails, the nested ifs
            // stop, binding stays null, and the check after the chain throws with that id. For
            // example, if search_edit is absent, missingId was set to R.id.search_edit just before
            // its lookup, so the message ends with that resource's name.
            int missingId = R.id.cancel;
            AppCompatTextView cancel = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.cancel);
            if (cancel != null) {
                missingId = R.id.empty_layout;
                View emptyLayout = ViewFinder.findChildViewById(view, R.id.empty_layout);
                if (emptyLayout != null) {
                    EmptyRootBinding emptyRootBinding = new EmptyRootBinding((LinearLayout) emptyLayout);
                    missingId = R.id.loading_layout;
                    LottieAnimationView loadingLayout = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.loading_layout);
                    if (loadingLayout != null) {
                        missingId = R.id.network_layout;
                        View networkLayout = ViewFinder.findChildViewById(view, R.id.network_layout);
                        if (networkLayout != null) {
                            // retry is searched inside the network layout, not the root, and a
                            // missing one throws at once with its name.
                            AppCompatButton retry = (AppCompatButton) ViewFinder.findChildViewById(networkLayout, R.id.retry);
                            if (retry == null) {
                                String resourceName = networkLayout.getResources().getResourceName(R.id.retry);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            ButtonPanelBinding retryButton = new ButtonPanelBinding((LinearLayout) networkLayout, retry);
                            missingId = R.id.search_clear;
                            AppCompatImageView searchClear = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.search_clear);
                            if (searchClear != null) {
                                missingId = R.id.search_delete;
                                AppCompatImageView searchDelete = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.search_delete);
                                if (searchDelete != null) {
                                    missingId = R.id.search_edit;
                                    AppCompatEditText searchEdit = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.search_edit);
                                    if (searchEdit != null) {
                                        missingId = R.id.search_history;
                                        AppCompatTextView searchHistory = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.search_history);
                                        if (searchHistory != null) {
                                            missingId = R.id.search_history_flowlayout;
                                            FlowLayout flowLayout = (FlowLayout) ViewFinder.findChildViewById(view, R.id.search_history_flowlayout);
                                            if (flowLayout != null) {
                                                missingId = R.id.search_result_layout;
                                                View resultLayout = ViewFinder.findChildViewById(view, R.id.search_result_layout);
                                                if (resultLayout != null) {
                                                    SongListItemBinding songListItemBinding = null;
                                                    // missingResultId follows the same pattern for the
                                                    // nine views looked up inside resultLayout;
                                                    // songListItemBinding stays null unless every one is
                                                    // found.
                                                    int missingResultId = R.id.head_tab;
                                                    CardView headTab = (CardView) ViewFinder.findChildViewById(resultLayout, R.id.head_tab);
                                                    if (headTab != null) {
                                                        missingResultId = R.id.header_music;
                                                        LinearLayoutCompat headerMusic = (LinearLayoutCompat) ViewFinder.findChildViewById(resultLayout, R.id.header_music);
                                                        if (headerMusic != null) {
                                                            missingResultId = R.id.header_music_indicator;
                                                            TextView musicIndicator = (TextView) ViewFinder.findChildViewById(resultLayout, R.id.header_music_indicator);
                                                            if (musicIndicator != null) {
                                                                missingResultId = R.id.header_music_title;
                                                                AppCompatTextView musicTitle = (AppCompatTextView) ViewFinder.findChildViewById(resultLayout, R.id.header_music_title);
                                                                if (musicTitle != null) {
                                                                    missingResultId = R.id.header_youtube;
                                                                    LinearLayoutCompat headerYoutube = (LinearLayoutCompat) ViewFinder.findChildViewById(resultLayout, R.id.header_youtube);
                                                                    if (headerYoutube != null) {
                                                                        missingResultId = R.id.header_youtube_indicator;
                                                                        TextView youtubeIndicator = (TextView) ViewFinder.findChildViewById(resultLayout, R.id.header_youtube_indicator);
                                                                        if (youtubeIndicator != null) {
                                                                            missingResultId = R.id.header_youtube_title;
                                                                            AppCompatTextView youtubeTitle = (AppCompatTextView) ViewFinder.findChildViewById(resultLayout, R.id.header_youtube_title);
                                                                            if (youtubeTitle != null) {
                                                                                missingResultId = R.id.search_music_recyclerview;
                                                                                RecyclerView musicList = (RecyclerView) ViewFinder.findChildViewById(resultLayout, R.id.search_music_recyclerview);
                                                                                if (musicList != null) {
                                                                                    missingResultId = R.id.search_youtube_recyclerview;
                                                                                    ParentRecyclerView youtubeList = (ParentRecyclerView) ViewFinder.findChildViewById(resultLayout, R.id.search_youtube_recyclerview);
                                                                                    if (youtubeList != null) {
                                                                                        songListItemBinding = new SongListItemBinding((ConstraintLayout) resultLayout,
                                                                                                headTab, headerMusic, musicIndicator, musicTitle, headerYoutube,
                                                                                                youtubeIndicator, youtubeTitle, musicList, youtubeList);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // A view missing inside the result layout is reported against that layout
                                                    if (songListItemBinding == null) {
                                                        String resourceName = resultLayout.getResources().getResourceName(missingResultId);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                    }
                                                    missingId = R.id.searchView;
                                                    LinearLayoutCompat searchView = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.searchView);
                                                    if (searchView != null) {
                                                        missingId = R.id.suggestion_gridview;
                                                        View suggestionView = ViewFinder.findChildViewById(view, R.id.suggestion_gridview);
                                                        if (suggestionView != null) {
                                                            GridViewBinding gridState = GridViewBinding.bind(suggestionView);
                                                            // The argument order must match the
                                                            // SearchScreenBinding constructor; every view passed
                                                            // here has been checked as non-null.
                                                            binding = new SearchScreenBinding((ConstraintLayout)view, cancel, emptyRootBinding, loadingLayout, retryButton, searchClear, searchDelete, searchEdit, searchHistory, flowLayout, songListItemBinding, gridState);
                                                            // Text from the arguments is placed in the input
                                                            // before the text watcher is attached, so this
                                                            // setText does not reach SearchTextWatcher.
                                                            if (!StringUtils.isEmpty(query)) {
                                                                binding.searchInput.setText(query);
                                                            }

                                                            binding.searchInput.requestFocus();
                                                            binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
                                                            binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
                                                            binding.searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
                                                            // Listeners are attached only when the binding is
                                                            // first built, which the null check above limits to
                                                            // once per fragment.
                                                            binding.lottieState.button.setOnClickListener(new RetryClickListener(this));
                                                            binding.searchIcon.setOnClickListener(this);
                                                            binding.clearIcon.setOnClickListener(this);
                                                            binding.titleText.setOnClickListener(this);
                                                            binding.filterState.topBar.setOnClickListener(this);
                                                            binding.filterState.bottomBar.setOnClickListener(this);
                                                            Analytics.logEvent("search_expose_and");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached with a null binding only when some lookup in the chain failed.
            if (this.binding == null) {
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        // Replays the current mode on every view creation, so returning to this fragment shows the
        // same mode; any other pageMode value leaves visibility as the layout or the last call set
        // it.
        switch(pageMode) {
            case 0:
                showSearchHistory();
                break;
            case 1:
                showSuggestion();
                break;
            case 2:
                switchTab(tabType, false);
        }


        return binding.rootLayout;
    }

    @Override
    public final void onDestroy() {
        // Mirrors onCreate: removes the same three listeners, so the shared managers stop calling
        // back into a destroyed fragment.
        super.onDestroy();
        if (this.dataSetListener != null) {
            DownloadManager.getInstance().removeListener(this.dataSetListener);
        }

        if (this.eventListener != null) {
            AdManager.getInstance().nativeSearchListeners.remove(this.eventListener);
        }

        PlayManager.getInstance().removeListener(this.refreshListener);
    }

    @Override
    public final void onDestroyView() {
        // clear() disposes the pending fetches but leaves both sets usable, which matters because
        // the same fragment can build a new view and start fetches again.
        suggestionDisposables.clear();
        resultDisposables.clear();
        // A first page still loading is fetched again when the view is recreated.
        if (this.musicAdapter != null && this.musicAdapter.loading) {
            this.musicAdapter = null;
        }
        super.onDestroyView();
    }
}
