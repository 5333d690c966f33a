/*
 * Home screen fragment that shows a sectioned list of music feeds. onCreate registers download,
 * playback and refresh listeners with the DownloadManager and PlayManager singletons, and
 * onDestroy unregisters them and disposes the shared CompositeDisposable that holds every
 * subscription made here. onCreateView builds the binding and adapter once per fragment instance,
 * adds a fixed ranking section and starts the loads. loadHomeData and fetchRankData run a
 * FeedSource on the io scheduler and handle its result on the main thread, updating adapter
 * sections. The listeners re-run those loads or refresh section adapters when download, playback
 * or refresh events arrive.
 */
package music.misery.zzyy.cube.ui.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.FrameRecyclerBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.dialog.AlertDismissClickListener;
import app.dialog.OpenUrlClickListener;
import app.dialog.PlaybackListener;
import app.dialog.PlayManager;

import java.util.ArrayList;

import app.listener.DataChangeListener;
import listeners.RefreshListener;

import app.music.BackgroundTask;

import app.download.DownloadManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import music.config.RemoteConfigManager;

import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

import app.music.adapter.HomeAdapter;

import app.callback.ResultCallback;

import app.base.BaseFragment;

import locale.LocaleManager;

import app.util.DimenUtils;
import util.StringUtils;

import analytics.Analytics;

import media.MediaType;

public class HomeFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Neither field is cleared in onDestroyView, so both survive view recreation; onCreateView
     * checks them for null so that setup runs only on the first call.
     */
    public HomeAdapter adapter;
    public FrameRecyclerBinding binding;

    /**
     * Created in onCreate and registered with the download, play and download-refresh listener
     * lists; onDestroy removes them by these references, so they must not be replaced while
     * registered.
     */
    public DataChangeListener dataListener;
    public PlaybackListener networkListener;
    public RefreshListener updateListener;

    /**
     * Holds every subscription started by this fragment and is disposed in onDestroy; under
     * RxJava, anything added after that is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            // inflateBinding throws if any required view is missing, so nothing below runs against
            // a partial layout.
            binding = inflateBinding(inflater, container);

            binding.searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
            binding.headerSetting.setOnClickListener(new SearchClickListener(this));

            // Shown only when the binding is first created, so returning to the fragment with a
            // retained binding does not show the update dialog again.
            showAppUpdateDialog();
        }

        Log.i("ttzzhh", "HomeFragment onCreateView....");

        if (adapter == null) {
            adapter = new HomeAdapter(getContext(), this);
            binding.list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter.itemClickListener = new AdapterClickListener(this);
            binding.list.setAdapter(adapter);

            // Passing true makes a non-empty result scroll the list to the top and then chain
            // fetchRankData.
            loadHomeData(true);

            // Builds the ranking section added after the loads start: three rank entries, where
            // only the first depends on the device country.
            YoutubeMusicData youtubeMusicData = new YoutubeMusicData();
            youtubeMusicData.sourceType = 6;
            youtubeMusicData.description = getString(R.string.rank_title);

            ArrayList<MusicData> rankRegionMusics = new ArrayList<>();
            String countryCode = LocaleManager.getInstance().getCountryCode();
            String playlistId;
            // A recognised country code picks its own playlist; any other code, or an empty one,
            // falls back to the default playlist.
            if (!StringUtils.isEmpty(countryCode)) {
                switch (countryCode) {
                    case "BR":
                        playlistId = "PLSJkIg_k31H92tDIbGCSK1x2eRqPoVJV-";
                        break;
                    case "ID":
                        playlistId = "PLdpBGt9Vk1yEkyShl_vF3BNLi2uH9E9dr";
                        break;
                    case "IN":
                        playlistId = "PL4fGSI1pDJn40WjZ6utkIuj2rNg-7iGsq";
                        break;
                    case "MX":
                        playlistId = "PLDzVECoc2lpQf5yGP_8gvzI2BINQxSowz";
                        break;
                    case "PH":
                        playlistId = "PLFcGX84jKOu5_K-w5jo9KkmrVvWzBMv-F";
                        break;
                    default:
                        playlistId = "PLLdPJGHquctFjzE-jQaYbPYi50-OgZj4E";
                        break;
                }
            } else {
                playlistId = "PLLdPJGHquctFjzE-jQaYbPYi50-OgZj4E";
            }
            String topSongs = getString(R.string.top_songs);
            String regionCode = LocaleManager.getInstance().getCountryCode();
            String regionName;
            // Maps the same two-letter code to the three-letter label shown on the first entry,
            // with "USA" for every other code; for example "MX" gives "MEX", while "FR" gives the
            // default playlist and "USA".
            switch (regionCode) {
                case "BR":
                    regionName = "BRA";
                    break;
                case "ID":
                    regionName = "IDN";
                    break;
                case "IN":
                    regionName = "IND";
                    break;
                case "MX":
                    regionName = "MEX";
                    break;
                case "PH":
                    regionName = "PHL";
                    break;
                default:
                    regionName = "USA";
                    break;
            }
            rankRegionMusics.add(new MusicData(playlistId, topSongs, regionName, "", ""));
            rankRegionMusics.add(new MusicData("PLgzTt0k8mXzEk586ze4BjvDXR7c-TUSnx",
                    getString(R.string.top_songs_weekly), getString(R.string.global), "", ""));
            rankRegionMusics.add(new MusicData("PLOHoVaTp8R7dqEEhhaOG7yfDoj_y2BrZ4",
                    getString(R.string.top_songs_daily), getString(R.string.global), "", ""));

            // Every entry is tagged as a home rank item.
            for (MusicData data : rankRegionMusics)
                data.setDataType(MediaType.home_rank_top);

            youtubeMusicData.musics = rankRegionMusics;
            adapter.addItem(youtubeMusicData);
        }

        // Starts the adapter's own home load only when nothing has loaded yet and no load is
        // running, so a recreated view does not trigger a duplicate load; the page token is reset
        // first.
        if (!adapter.contentLoaded && !adapter.loading) {
            adapter.nextPageToken = "";
            adapter.loadHome(true);
        }

        // When offline, rebinds only the first section with sourceType 2 so it can redraw for the
        // current network state; other sections are left alone.
        if (!Analytics.isNetworkAvailable(getContext()) && adapter != null) {
            YoutubeMusicData item;
            for (int i = 0; i < adapter.items.size(); ++i) {
                item = (YoutubeMusicData) adapter.items.get(i);
                if (item.sourceType == 2) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        ((MainActivity) getActivity()).showBottomView(true);
        ((MainActivity) getActivity()).startTitleMarquee();

        // Runs the recommend task on the io scheduler each time the view is created; its result
        // and any error go to a callback that does nothing.
        EmptyRequestCallback emptyCallback = new EmptyRequestCallback();
        Disposable disposable = Single.fromCallable(BackgroundTask.recommendTask).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyCallback::onSuccess, error -> emptyCallback.onFailure((Throwable) error));
        disposables.add(disposable);

        return binding.root;
    }

    // Binds the required views of the home layout; a missing one fails fast.
    private static FrameRecyclerBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        int missingId = R.id.appbar_layout;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar_layout) != null) {
            missingId = R.id.header_setting;
            AppCompatImageView headerSetting = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.header_setting);
            if (headerSetting != null) {
                missingId = R.id.home_recycle;
                RecyclerView homeRecycle = (RecyclerView) ViewBindings.findChildViewById(view, R.id.home_recycle);
                if (homeRecycle != null) {
                    missingId = R.id.search_edit;
                    AppCompatEditText searchEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.search_edit);
                    if (searchEdit != null) {
                        return new FrameRecyclerBinding((FrameLayout) view, headerSetting, homeRecycle, searchEdit);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here cancels pending feed loads, so their callbacks cannot touch the adapter
        // or binding after destruction.
        disposables.dispose();
        Log.i("ttzzhh", "HomeFragment onDestroy....");
        DownloadManager.getInstance().removeListener(dataListener);
        PlayManager.getInstance().removeListener(networkListener);
        DownloadManager downloadManager = DownloadManager.getInstance();
        // The refresh listener is removed only if it is non-null and still in the list.
        if (updateListener != null && downloadManager.refreshListeners.contains(updateListener)) {
            downloadManager.refreshListeners.remove(updateListener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ttzzhh", "HomeFragment onCreate....");

        dataListener = new DataChangeListener() {
            @Override
            public void onDataChanged(Object s) {
                // Passing false reloads the feed without scrolling to the top or chaining the rank
                // fetch.
                loadHomeData(false);

                if (null != adapter) {
                    // Only the first section with sourceType 2 is refreshed; a guess refresh
                    // starts only if one is not already in progress.
                    for (YoutubeMusicData data : (ArrayList<YoutubeMusicData>) adapter.items) {
                        if (data.sourceType == 2) {
                            adapter.getSectionAdapter(data).refresh();

                            if (!adapter.refreshing)
                                adapter.refreshGuess(false, null);
                            break;
                        }
                    }
                }

                if (null != adapter) {
                    // Unlike the loop above, this one refreshes every section with sourceType 5,
                    // not just the first.
                    for (YoutubeMusicData data : (ArrayList<YoutubeMusicData>) adapter.items) {
                        if (data.sourceType == 5) {
                            adapter.getSectionAdapter(data).refresh();
                        }
                    }
                }
            }
        };
        networkListener = new PlaybackListener() {
            @Override public void onPlayingChanged(boolean isPlaying) {
                // Only a change to playing refreshes the sections; a change to not playing does
                // nothing.
                if (isPlaying && adapter != null) {
                    for (YoutubeMusicData i : (ArrayList<YoutubeMusicData>) adapter.items) {
                        adapter.getSectionAdapter(i).refresh();
                    }
                }
            }
        };

        DownloadManager.getInstance().addListener(dataListener);
        PlayManager.getInstance().addListener(networkListener);

        // Guarded so that a second onCreate on the same instance does not register another
        // listener, which onDestroy would not remove.
        if (updateListener == null) {
            updateListener = new RefreshListener() {
                @Override
                public void onRefresh() { if (adapter != null) fetchRankData(HomeFragment.this); }
            };
            DownloadManager.getInstance().refreshListeners.add(updateListener);
        }

        Analytics.logEvent("home_expose_and", "user");
    }

    /**
     * The remote update_window value controls the dialog: "0" shows nothing, "1" shows a
     * cancelable dialog with the close icon visible, and any other value shows a dialog that
     * cannot be cancelled and has the close icon hidden. The upgrade button opens the remote
     * update_link.
     */
    private void showAppUpdateDialog() {
        // Dialog tip
        if (!RemoteConfigManager.getInstance().getUpdateWindow().equals("0")) {
            Context context = getContext();
            RemoteConfigManager configManager = RemoteConfigManager.getInstance();
            Log.i("RemoteConfig", "update_link = " + configManager.remoteConfig.getString("update_link"));
            String updateLink = configManager.remoteConfig.getString("update_link");

            boolean navigation = RemoteConfigManager.getInstance().getUpdateWindow().equals("1");
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_force_update, null, false);
            // As in inflateBinding, missingId follows the view being checked so that the exception
            // names the first missing one: close, title, update_bg, then upgrade.
            int missingId = R.id.close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(dialogView, R.id.close);
            if (close != null) {
                missingId = R.id.title;
                if ((AppCompatTextView) ViewBindings.findChildViewById(dialogView, R.id.title) != null) {
                    missingId = R.id.update_bg;
                    if (ViewBindings.findChildViewById(dialogView, R.id.update_bg) != null) {
                        missingId = R.id.upgrade;
                        AppCompatButton upgrade = (AppCompatButton) ViewBindings.findChildViewById(dialogView, R.id.upgrade);
                        if (upgrade != null) {
                            ConstraintLayout dialogRoot = (ConstraintLayout) dialogView;
                            AlertDialog dialog = new AlertDialog.Builder(context, R.style.NormalDialogStyle).setView(dialogRoot)
                                    .setCancelable(navigation).create();

                            if (navigation)
                                close.setVisibility(View.VISIBLE);
                            else
                                close.setVisibility(View.GONE);
                            close.setOnClickListener(new AlertDismissClickListener(dialog));

                            upgrade.setOnClickListener(new OpenUrlClickListener(context, updateLink));

                            dialog.show();
                            // The window is sized after show() to 85% of the screen width with
                            // content height, for example 918 pixels wide on a 1080-pixel screen,
                            // and centred vertically.
                            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            layoutParams.width = (int) (DimenUtils.screenWidth * 0.85f);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(layoutParams);
                            return;
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(dialogView.getResources().getResourceName(missingId)));
        }
    }

    /**
     * Static, taking the fragment explicitly so that listeners can call it; the subscription is
     * tied to that fragment's disposables. It runs a FeedSource with argument 1 on the io
     * scheduler and hands the result to RankCallback on the main thread.
     */
    public static void fetchRankData(HomeFragment fragment) {
        Context context = fragment.getContext();
        RankCallback callback = new RankCallback(fragment);
        Disposable disposable = Single.fromCallable(new FeedSource(context, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailure);
        fragment.disposables.add(disposable);
    }

    public void loadHomeData(final boolean loadFirstPage) {
        Context context = getContext();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                YoutubeMusicData data = (YoutubeMusicData) o;
                // A null or empty result leaves the list unchanged; failures are ignored as well.
                if (data != null && data.musics.size() > 0) {
                    boolean found = false;
                    for (YoutubeMusicData d : (ArrayList<YoutubeMusicData>) adapter.items) {
                        // A result goes into the first existing section with sourceType 2; if no
                        // such section exists, it is inserted as a new section at position 0.
                        if (d.sourceType == 2) {
                            adapter.getSectionAdapter(d).setItems(data.musics);
                            adapter.getSectionAdapter(d).refresh();
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                        adapter.insertItem(0, data);

                    // Only the first-page load scrolls to the top and then fetches rank data, so
                    // rank data always loads after the home feed and not in parallel with it.
                    if (loadFirstPage) {
                        binding.list.scrollToPosition(0);
                        fetchRankData(HomeFragment.this);
                    }
                }
            }
            @Override public void onFailure(Throwable t) {}
        };
        Disposable disposable = Single.fromCallable(new FeedSource(context, 0)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailure);
        disposables.add(disposable);
    }

}
