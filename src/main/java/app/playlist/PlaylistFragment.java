/*
 * Shows one playlist's songs: a header with cover and count, an optional ad row and add-music row,
 * and the song list, and starts playback when the user taps a song or the play-all or shuffle
 * controls. The PlaylistData argument read in onCreate drives everything. refreshView picks the
 * cover, header section and loader from the ordinal of its sourceType. Each loader runs on the io
 * scheduler and hands its result to songAdapter on the main thread, and songAdapter's
 * itemsListener then switches the empty, permission and action views and updates the count label.
 * Paged sources fetch through loadMore, guarded by the loading flag and nextPageToken. Listeners
 * registered in onCreate and subscriptions held in disposables are released in onDestroy, while
 * binding and the adapters outlive the view and are reused when it is rebuilt.
 */
package app.playlist;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdEventListener;
import ads.AdManager;
import ads.SmallNativeAdAdapter;

import analytics.Analytics;
import app.base.BaseFragment;
import app.callback.ResultCallback;
import util.IntEnumConverter;
import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.dialog.PlayManager;
import app.dialog.PlaybackListener;
import app.listener.DataChangeListener;
import app.listener.ItemClickListener;
import jm.ItemsListener;
import app.model.PageResult;
import app.music.LikeSource;
import app.music.LocalAudioSource;
import app.music.OfflineSource;
import app.music.PlaylistSongSource;
import app.music.adapter.PlaylistAddMusicAdapter;
import app.music.adapter.PlaylistSongAdapter;
import app.youtube.YoutubeFetchTask;
import app.ui.binding.PlaylistMoreBinding;
import app.ui.binding.ProfileScreenBinding;
import app.util.DimenUtils;
import util.StringUtils;
import app.widget.AppBarOffsetListener;
import app.widget.MoreMenuDialog;

import com.bumptech.glide.Glide;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import music.config.MusicDataProvider;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

/**
 * The fragment is its own click handler for the header, state and action buttons, and onClick
 * dispatches on the clicked view's id.
 */
public class PlaylistFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Start index that play-all passes to PlayManager.setPlaylist, so the queue begins at the
     * first song.
     */
    public static final int DEFAULT_VALUE = 0 ;

    /**
     * Holds every loader subscription started here. onDestroy clears it so pending results stop
     * reaching songAdapter and binding once the fragment is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable() ;

    /**
     * Inflated once and kept across view recreation, because onDestroyView does not drop it.
     * onCreateView reuses it and returns the same root again.
     */
    public ProfileScreenBinding binding ;

    public PlaylistData playlist ;
    /**
     * Created once per fragment. Its items list feeds the count labels, play-all and shuffle, and
     * the null checks in listeners cover the time before onCreateView creates it.
     */
    public PlaylistSongAdapter songAdapter ;
    /**
     * Created only when the raw sourceType is 4 and null otherwise, which is why the items
     * listener checks it before clearing.
     */
    public PlaylistAddMusicAdapter headerAdapter ;

    /**
     * Built once. Its child order puts the ad row first, then the optional add-music row, then the
     * songs.
     */
    public ConcatAdapter concatAdapter ;

    /**
     * Continuation token from the last fetched page. A null or empty value stops the scroll
     * listener from asking for more.
     */
    public String nextPageToken ;
    /**
     * True while a loadMore request is in flight. Both loadMore callbacks reset it, so a failed
     * page does not block later requests.
     */
    public boolean loading = false ;


    /**
     * Refreshes the song rows whenever DownloadManager reports a change. It is registered in
     * onCreate and removed in onDestroy.
     */
    public DataChangeListener dataChangeListener ;

    /**
     * Ad row at the top of concatAdapter. It is bound only when there are songs and cleared when
     * the list is empty.
     */
    public SmallNativeAdAdapter topAdapter ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("xxyyzz", "PlaylistFragment onCreate.....");

        // Every later step reads playlist, so the fragment must be created with this argument.
        // requireArguments throws if there are no arguments at all.
        playlist = (PlaylistData) requireArguments().getParcelable("PlaylistData.PlaylistData");

        dataChangeListener = (new DataChangeListener() {
            @Override
            public void onDataChanged(Object event) {
                if(songAdapter != null) {
                    songAdapter.refresh();
                }
            }
        }) ;

        // shuffleListener and playerEventListener are field initializers, so they already exist
        // here. Each registration in this method has a matching removal in onDestroy.
        DownloadManager.getInstance().addListener(dataChangeListener);
        PlayManager.getInstance().addListener(shuffleListener);
        if (playerEventListener != null) {
            AdManager.getInstance().addNativeHomeListener(playerEventListener);
        }
    }


    @Override
    @SuppressLint("ResourceAsColor")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("xyz", "PlaylistSubFragment onCreateView.....") ;

        // The binding and adapters are made only on the first call. A view rebuilt later reuses
        // them, keeping the loaded songs and the paging token.
        if(binding == null ) {
            binding = ProfileScreenBinding.inflate(inflater, container, false);
            binding.backButton.setOnClickListener(this);
            binding.topLayout.setOnClickListener(this);

            binding.sectionState.button.setOnClickListener(this);
            binding.listState.button.setOnClickListener(this);
        }

        // The adapter holds the same playlist object, so changes made here, such as position and
        // coverUrl, are visible to it as well.
        if(songAdapter == null ) {
            songAdapter = new PlaylistSongAdapter(getContext()) ;
            songAdapter.playlist = playlist;
        }

        if(topAdapter == null ) {
            topAdapter = new SmallNativeAdAdapter(getContext()) ;
        }

        // The ConcatAdapter and layout manager are attached once, to the RecyclerView of the
        // binding they were created with.
        if (concatAdapter == null ) {
            // Own playlist: show the "add music" header
            if(playlist.sourceType == 4) {
                // Tapping the add-music row opens the add-songs screen for this playlist, the same
                // action as the btn_add case in onClick.
                headerAdapter = new PlaylistAddMusicAdapter(getContext()) ;
                headerAdapter.itemClickListener = new ItemClickListener() {
                    @Override
                    public void onItemClicked(int position){
                        ((MainActivity)getActivity()).openAddSongsFragment(playlist);
                    }
                };
                concatAdapter = new ConcatAdapter(topAdapter, headerAdapter, songAdapter);
            } else {
                concatAdapter = new ConcatAdapter(topAdapter,songAdapter) ;
            }

            // A grid with a span count of one lays out the rows as a single column.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            binding.recyclerView.setAdapter(concatAdapter);
        }

        // The toolbar title is visible only while the app bar is fully collapsed. The expanded
        // state and any intermediate state hide it.
        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarState state) {
                if (state == AppBarState.EXPANDED) {
                    binding.nameText.setVisibility(View.INVISIBLE) ;
                } else if (state == AppBarState.COLLAPSED) {
                    binding.nameText.setVisibility(View.VISIBLE) ;
                } else {
                    binding.nameText.setVisibility(View.INVISIBLE) ;
                }
            }
        });


        binding.actionState.playAllButton.setOnClickListener(this);
        binding.actionState.playRandomButton.setOnClickListener(this);


        // Set recyclerview listener here
        songAdapter.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClicked(int position){
                // pendingUrl is set to the playlist description on every tap, including position
                // -1.
                PlayManager.getInstance().pendingUrl = playlist.description;

                // -1 skips queueing, play recording and analytics. The list refresh, openVerifyFragment
                // and the play ad still run.
                if(position != -1) {
                    // The whole current list is queued, starting at the tapped position.
                    PlayManager.getInstance().setPlaylist(songAdapter.items, position);
                    // The play record is tagged 2 when the raw sourceType is 4 and 3 otherwise.
                    if (playlist.sourceType == 4) {
                        DownloadManager.getInstance().addRecord((MusicData) songAdapter.items.get(position), 2) ;
                    } else {
                        DownloadManager.getInstance().addRecord((MusicData) songAdapter.items.get(position), 3) ;
                    }
                    String source ;
                    // Maps the sourceType ordinal to an analytics source label, from 0 as likelist
                    // to 6 as playlist. Any other ordinal logs no play event, because the switch
                    // has no default.
                    switch(IntEnumConverter.ordinal(playlist.sourceType)) {
                        case 0:
                            source = "likelist" ;
                            Analytics.logPlay(((MusicData) songAdapter.items.get(position)).getId(), source);
                            break ;
                        case 1:
                            source = "local" ;
                            Analytics.logPlay(((MusicData) songAdapter.items.get(position)).getId(), source);
                          break ;
                        case 2:
                            source = "offline_list" ;
                            Analytics.logPlay(((MusicData) songAdapter.items.get(position)).getId(), source);
                            break ;
                        case 3:
                            source = "ownlist" ;
                            Analytics.logPlay(((MusicData) songAdapter.items.get(position)).getId(), source);
                            break ;
                        case 4:
                            source = "rank" ;
                            Analytics.logPlay(((MusicData) songAdapter.items.get(position)).getId(), source);
                            break ;
                        case 5:
                            source = "import_playlist" ;
                            Analytics.logPlay(((MusicData) songAdapter.items.get(position)).getId(), source);
                            break ;
                        case 6:
                            source = "playlist" ;
                            Analytics.logPlay(((MusicData) songAdapter.items.get(position)).getId(), source);
                            break ;
                    }
                }
                // Refresh the list
                songAdapter.refresh();

                ((MainActivity)getActivity()).openVerifyFragment();

                // The play ad is requested on every tap, whatever the position.
                AdManager.getInstance().showPlayAd(new NoopSubscriber()) ;
            }
        };

        // songAdapter calls this with its list after loading. It switches between the empty and
        // filled layouts, records the song count and writes it into the label of the section
        // refreshView chose.
        songAdapter.itemsListener = new ItemsListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onItemsLoaded(List items){
                // getActivity returns null once the fragment is detached, so a late callback skips
                // the bottom-view call here.
                if (((MainActivity)getActivity()) != null) {
                    ((MainActivity) getActivity()).showBottomView(false);
                }

                // For an empty list, raw sourceType 4 shows sectionState and empties the header
                // row instead of showing the generic empty view. Other types show emptyState.
                if(items.size() == 0) {
                    if(playlist.sourceType == 4){
                        binding.emptyState.root.setVisibility(View.GONE) ;
                        binding.sectionState.root.setVisibility(View.VISIBLE) ;

                        if(concatAdapter != null) {
                            if(headerAdapter != null ) {
                                headerAdapter.clear() ;
                            }
                        }
                    } else {
                        binding.emptyState.root.setVisibility(View.VISIBLE) ;
                    }

                    // For raw sourceType 2 without audio read permission, the footer is shown.
                    // READ_MEDIA_AUDIO is the permission from Android 13 (API 33) on, and
                    // READ_EXTERNAL_STORAGE is used before that.
                    if(playlist.sourceType == 2) {
                        String permissionNeeded;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissionNeeded = Manifest.permission.READ_MEDIA_AUDIO;
                        } else {
                            permissionNeeded = Manifest.permission.READ_EXTERNAL_STORAGE;
                        }


                        boolean granted = ContextCompat.checkSelfPermission(getContext(), permissionNeeded) == PackageManager.PERMISSION_GRANTED;
                        if(!granted) {
                            binding.footerState.root.setVisibility(View.VISIBLE);
                        }
                    } 

                    // With no songs, the ad row is cleared, the play actions are hidden and
                    // labelOne is reset to a zero count.
                    if(topAdapter != null) {
                        topAdapter.clear();
                    }
                    binding.actionState.root.setVisibility(View.GONE) ;
                    binding.labelOne.setText(String.format(getString(R.string.audio_num_str), String.valueOf(0)));

                } else {
                    // With songs, the ad row is bound and the play actions shown. For raw type 2
                    // the footer becomes INVISIBLE rather than GONE, so it keeps its layout space.
                    if(topAdapter != null) {
                        topAdapter.bindAd() ;
                    }
                    binding.actionState.root.setVisibility(View.VISIBLE) ;

                    binding.emptyState.root.setVisibility(View.GONE) ;
                    binding.sectionState.root.setVisibility(View.GONE) ;

                    if(playlist.sourceType == 2) {
                        binding.footerState.root.setVisibility(View.INVISIBLE);
                    }

                    // For raw type 4, the cover is reloaded from the database and the header gets
                    // a one-element list, the counterpart of the clear() in the empty branch.
                    if(playlist.sourceType == 4) {
                        loadCover() ;

                        ArrayList<String> iitems = new ArrayList<>() ;
                        iitems.add("") ;
                        headerAdapter.setItems(iitems);
                    }
                }

                // The count label follows the same rule as refreshView: raw types 1, 2 and 3 write
                // to labelOne, and all others write to labelTwo. For example, 12 songs in raw type
                // 5 set position to 12 and put 12 into labelTwo.
                playlist.position = items.size() ;
                if(playlist.sourceType == 2
                        || playlist.sourceType == 1
                        || playlist.sourceType == 3) {
                    binding.labelOne.setText(String.format(getString(R.string.audio_num_str), String.valueOf(items.size()))) ;
                } else {
                    binding.labelTwo.setText(String.format(getString(R.string.audio_num_str), String.valueOf(items.size()))) ;
                }
            }
        };

        // refreshView runs on every view creation after both adapter listeners are in place, so
        // results from the loaders it starts reach a configured adapter.
        refreshView() ;

        ((MainActivity)getActivity()).showBottomView(false);

        return binding.getRoot();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. An id not listed here does nothing.
        switch (v.getId()) {
            case R.id.header_back : getActivity().onBackPressed() ; break;
            case R.id.btn_add:
                ((MainActivity)getActivity()).openAddSongsFragment(playlist);
                break;
            case R.id.play_all:
                // Play-all queues and logs only when the list has songs. The play ad below is
                // requested either way.
                ArrayList list = songAdapter.items ;
                if(list != null && list.size() >0) {
                    PlayManager.getInstance().pendingUrl = playlist.description;

                    // The queue starts at index 0, and the rows are refreshed afterwards.
                    PlayManager.getInstance().setPlaylist(songAdapter.items, DEFAULT_VALUE);
                    songAdapter.refresh();

                    Analytics.logEvent("playlist_order_and");
                }

                AdManager.getInstance().showPlayAd(new PlayAllEvent()) ;
                break;

            case R.id.player_random:
                // Shuffle has no empty check. The current list, even an empty one, goes to
                // playShuffled, and the event and the ad request happen on every click.
                PlayManager.getInstance().pendingUrl = playlist.description;
                PlayManager.getInstance().playShuffled(songAdapter.items);
                songAdapter.refresh();

                Analytics.logEvent("playlist_shuffle_and");
                AdManager.getInstance().showPlayAd(new ShuffleEvent()) ;
                break;
            case R.id.header_more:

                // The more menu is a bottom sheet set to the expanded state before its content is
                // attached.
                MoreMenuDialog bsd = new MoreMenuDialog(getContext());
                bsd.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

                PlaylistMoreBinding post = PlaylistMoreBinding.inflate(LayoutInflater.from(getContext()));

                // Set Playlist Cover
                try {
                    // The menu cover uses the same ordinal mapping as refreshView but with 4 dp
                    // corners instead of 8. Ordinal 4 uses MusicDataProvider.getRankingCover, 0, 1
                    // and 2 use bundled artwork, and 3, 5 and 6 share the playlist's coverUrl
                    // through fall-through. Any other ordinal loads nothing.
                    switch (IntEnumConverter.ordinal(playlist.sourceType)) {
                        case 4:
                            Glide.with(getContext()) //
                                    .load(MusicDataProvider.getRankingCover(playlist.title))  //
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F)))) //
                                    .error(R.mipmap.placeholder_cover_playlist_200) //
                                    .placeholder(R.drawable.shape_round_write_r4) //
                                    .into(post.cover);
                            break ;
                        case 0:
                            Glide.with(getContext()) //
                                    .load(R.mipmap.playlist_cover_like) //
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F)))) //
                                    .placeholder(R.drawable.shape_round_write_r4) //
                                    .into(post.cover);
                            break ;
                        case 2 :
                            Glide.with(getContext()) //
                                    .load(R.mipmap.playlist_cover_offline) //
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F)))) //
                                    .placeholder(R.drawable.shape_round_write_r4) //
                                    .into(post.cover);
                            break ;
                        case 1 :
                            Glide.with(getContext()) //
                                    .load(R.mipmap.playlist_cover_local) //
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F)))) //
                                    .placeholder(R.drawable.shape_round_write_r4) //
                                    .into(post.cover);

                            break ;

                        case 6 :
                        case 3 :
                        case 5 : {
                            Glide.with(getContext()) //
                                    .load(playlist.coverUrl) //
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F)))) //
                                    .error(R.mipmap.placeholder_cover_playlist_200) //
                                    .placeholder(R.drawable.shape_round_write_r4) //
                                    .into(post.cover);
                        }
                    }

                } catch (Exception x) {
                    // An exception while building an image request is logged so that the menu
                    // still opens.
                    Log.e("xxyyzz", x.getMessage(), x) ;
                }

                post.close.setOnClickListener(new DismissClickListener(bsd));

                post.cover.setImageDrawable(this.binding.bannerImage.getDrawable());
                post.title.setText(playlist.description);

                post.renameLayout.setOnClickListener(new RenameClickListener(this, bsd));
                post.deleteLayout.setOnClickListener(new DeleteClickListener(this, bsd));

                // The content is set before show(), so the sheet opens with the inflated menu in
                // place.
                bsd.setContentView(post.getRoot());
                bsd.show();

                Analytics.logEvent("playlist_more_and");
                break ;
                    // Retry reruns refreshView, which hides the state views again and restarts the
                    // loader for this source.
                    case R.id.retry:
                refreshView() ;
                break ;
        }

    }


    /**
     * Rebuilds the header and starts the loader for this playlist's source. total is the count
     * already held by the adapter, so a reused adapter shows its old count until new data arrives.
     * All state overlays are hidden first, and the loaders and the items listener reveal the right
     * one afterwards.
     */
    public final void refreshView() {
        int total = 0 ;

        if (songAdapter != null) {
            total = songAdapter.items.size() ;
        }

        binding.nameText.setText(playlist.description);
        binding.listState.root.setVisibility(View.GONE);
        binding.emptyState.root.setVisibility(View.GONE);
        binding.sectionState.root.setVisibility(View.GONE);
        binding.footerState.root.setVisibility(View.GONE);

        // This sets the default section by raw sourceType: 1, 2 and 3 use sectionOne with labelOne
        // and labelThree, and all others use sectionTwo with labelTwo and labelFour.
        if(playlist.sourceType == 2
            || playlist.sourceType == 1
            || playlist.sourceType == 3) {
            binding.sectionOne.setVisibility(View.VISIBLE) ;
            binding.sectionTwo.setVisibility(View.GONE) ;

            binding.labelOne.setText(String.format(getString(R.string.audio_num_str), String.valueOf(total))) ;
            binding.labelThree.setText(playlist.description) ;
        } else {
            binding.sectionOne.setVisibility(View.GONE) ;
            binding.sectionTwo.setVisibility(View.VISIBLE) ;
            // Raising labelTwo's z to 100 makes it draw above sibling views with a lower z.
            binding.labelTwo.setZ(100);

            binding.labelTwo.setText(String.format(getString(R.string.audio_num_str), String.valueOf(total))) ;
            binding.labelFour.setText(playlist.description) ;
        }

        if (playlist != null) {
            // Per-source work is keyed by the ordinal from IntEnumConverter rather than the raw
            // value compared above. Ordinals 0 and 2 force sectionOne regardless of the earlier
            // choice.
            switch(IntEnumConverter.ordinal(playlist.sourceType)) {
                case 0:
                    binding.sectionOne.setVisibility(View.VISIBLE) ;
                    binding.sectionTwo.setVisibility(View.GONE) ;
                    binding.labelOne.setText(String.format(getString(R.string.audio_num_str), String.valueOf(total))) ;
                    binding.labelThree.setText(playlist.description);
                    // Image
                    try {
                        Glide.with(getContext()) //
                                .load(R.mipmap.playlist_cover_like) //
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F)))) //
                                .error(R.mipmap.placeholder_cover_playlist_200) //
                                .placeholder(R.drawable.shape_round_f2f2f2_r8) //
                                .into(binding.bannerImage);
                    } catch (Exception x) {
                        Log.e("xxyyzz", x.getMessage(), x) ;
                    }

                    // The like list is cleared before its async reload so old songs do not linger.
                    // Failures are ignored and leave the list empty.
                    songAdapter.clear() ;
                    // Load Like item
                    ResultCallback likeCallback = new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            songAdapter.setItems((List) result);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {}
                    };
                    // fromCallable runs the source on the io scheduler, and observeOn delivers the
                    // result on the main thread, so the adapter is only touched there.
                    disposables.add(Single.fromCallable(new LikeSource()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> likeCallback.onSuccess(result), throwable -> likeCallback.onFailure(throwable)));
                    break;
                case 1:
                    // Image
                    try {
                        Glide.with(getContext()) //
                                .load(R.mipmap.playlist_cover_local) //
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F)))) //
                                .error(R.mipmap.placeholder_cover_playlist_200) //
                                .placeholder(R.drawable.shape_round_f2f2f2_r8) //
                                .into(binding.bannerImage);
                    } catch (Exception x) {
                        Log.e("xxyyzz", x.getMessage(), x) ;
                    }

                    // Local audio needs the permission that matches the SDK level. Without it, the
                    // system request is launched and loading continues in permissionLauncher's
                    // callback.
                    String permissionNeeded;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionNeeded = Manifest.permission.READ_MEDIA_AUDIO;
                    } else {
                        permissionNeeded = Manifest.permission.READ_EXTERNAL_STORAGE;
                    }


                    boolean granted = ContextCompat.checkSelfPermission(getContext(), permissionNeeded) == PackageManager.PERMISSION_GRANTED;
                    if(granted) {
                        loadSongs() ;
                    } else {
                        permissionLauncher.launch(permissionNeeded);
                    }
                    break;
                case 2:
                    binding.sectionOne.setVisibility(View.VISIBLE) ;
                    binding.sectionTwo.setVisibility(View.GONE) ;
                    binding.labelOne.setText(String.format(getString(R.string.audio_num_str), String.valueOf(total))) ;
                    binding.labelThree.setText(playlist.description);

                    // Image
                    try {
                        Glide.with(getContext()) //
                                .load(R.mipmap.playlist_cover_offline) //
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F)))) //
                                .error(R.mipmap.placeholder_cover_playlist_200) //
                                .placeholder(R.drawable.shape_round_f2f2f2_r8) //
                                .into(binding.bannerImage);
                    } catch (Exception x) {
                        Log.e("xxyyzz", x.getMessage(), x) ;
                    }

                    // On success, the offline songs go to setItems without a prior clear. On
                    // failure, whatever was shown stays.
                    ResultCallback offlineCallback = new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            songAdapter.setItems((List) result);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {}
                    };
                    disposables.add(Single.fromCallable(new OfflineSource()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> offlineCallback.onSuccess(result), throwable -> offlineCallback.onFailure(throwable)));
                    break;
                case 3:
                    // loadCover queries the database synchronously on this thread before the songs
                    // load.
                    loadCover();

                    binding.topLayout.setVisibility(View.VISIBLE);

                    // The songs are removed from the items list itself. The failure callback calls
                    // refresh() so the rows match the emptied list, while success passes in the
                    // new songs.
                    songAdapter.items.clear() ;

                    ResultCallback songsCallback = new ResultCallback() {
                        @Override
                        public void onFailure(Throwable throwable) {
                            songAdapter.refresh();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            songAdapter.setItems((List) result);
                        }
                    };
                    disposables.add(Single.fromCallable(new PlaylistSongSource(playlist)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> songsCallback.onSuccess(result), throwable -> songsCallback.onFailure(throwable)));
                    break;
                case 5 :
                    try {
                        Glide.with(getContext()) //
                                .load(playlist.coverUrl) //
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F)))) //
                                .placeholder(R.drawable.shape_round_f2f2f2_r8) //
                                .error(R.mipmap.placeholder_cover_playlist_200) //
                                .into(binding.iconImage);
                    } catch (Exception x) {
                        Log.e("xxyyzz", x.getMessage(), x) ;
                    }

                    // Fetches only when the adapter is empty, so a rebuilt view with a kept
                    // adapter does not load the first page again. The animation covers the wait
                    // and is stopped in both callbacks.
                    if(songAdapter.items.size() == 0)  {
                        binding.animationView.setVisibility(View.VISIBLE);
                        binding.animationView.playAnimation();

                        ResultCallback importCallback = new ResultCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                binding.animationView.cancelAnimation();
                                binding.animationView.setVisibility(View.GONE);
                                binding.listState.root.setVisibility(View.GONE);

                                PageResult result = (PageResult) object;
                                // The token from this first page is stored so that later requests
                                // can continue from it.
                                nextPageToken = result.nextPageToken ;
                                songAdapter.addItems(result.items);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // Only network-level failures (unknown host, timeout, refused
                                // connection, TLS error) show the retry state. Any other failure
                                // just stops the animation.
                                binding.animationView.cancelAnimation();
                                binding.animationView.setVisibility(View.GONE);

                                // Set Retry
                                if (throwable != null && (throwable instanceof UnknownHostException
                                        || throwable instanceof SocketTimeoutException
                                        || throwable instanceof ConnectException
                                        || throwable instanceof SSLException)) {
                                    binding.listState.root.setVisibility(View.VISIBLE);
                                }
                            }
                        };
                        disposables.add(Single.fromCallable(new YoutubeFetchTask(playlist.title, nextPageToken, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> importCallback.onSuccess(result), throwable -> importCallback.onFailure(throwable)));
                    }
                    break ;

                // This is the same first-page fetch and retry handling as ordinal 5, except the
                // cover comes from MusicDataProvider.getRankingCover for the playlist title.
                case 4 :
                    try {
                        Glide.with(getContext()) //
                                .load(MusicDataProvider.getRankingCover(playlist.title)) //
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F)))) //
                                .error(R.mipmap.placeholder_cover_playlist_200) //
                                .placeholder(R.drawable.shape_round_f2f2f2_r8) //
                                .into(binding.iconImage);
                    } catch (Exception x) {
                        Log.e("xxyyzz", x.getMessage(), x) ;
                    }

                    if(songAdapter.items.size() == 0)  {
                        binding.animationView.setVisibility(View.VISIBLE);
                        binding.animationView.playAnimation();

                        // Load Rank item
                        ResultCallback rankCallback = new ResultCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                binding.animationView.cancelAnimation();
                                binding.animationView.setVisibility(View.GONE);
                                binding.listState.root.setVisibility(View.GONE);

                                PageResult result = (PageResult) object;
                                nextPageToken = result.nextPageToken ;
                                songAdapter.addItems(result.items);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                binding.animationView.cancelAnimation();
                                binding.animationView.setVisibility(View.GONE);

                                // Set Retry
                                if (throwable != null && (throwable instanceof UnknownHostException
                                        || throwable instanceof SocketTimeoutException
                                        || throwable instanceof ConnectException
                                        || throwable instanceof SSLException)) {
                                    binding.listState.root.setVisibility(View.VISIBLE);
                                }
                            }
                        };
                        disposables.add(Single.fromCallable(new YoutubeFetchTask(playlist.title, nextPageToken, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> rankCallback.onSuccess(result), throwable -> rankCallback.onFailure(throwable)));
                    }
                    break ;

                // Paged source: loadMore fetches the first page when the list is empty, and the
                // scroll listener below fetches further pages.
                case 6 :

                    try {
                        Glide.with(getContext()) //
                                .load(playlist.coverUrl) //
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F)))) //
                                .placeholder(R.drawable.shape_round_f2f2f2_r8) //
                                .error(R.mipmap.placeholder_cover_playlist_200) //
                                .into(binding.iconImage);
                    } catch (Exception x) {
                        Log.e("xxyyzz", x.getMessage(), x) ;
                    }

                    if(songAdapter.items.size() == 0)  {
                        binding.animationView.setVisibility(View.VISIBLE);
                        binding.animationView.playAnimation();

                        // Load first page
                        loadMore();
                    }

                    // Requests the next page when scrolling settles near the end of the list.
                    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        public boolean scrollingDown = false;


                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            // Remembers whether the last scroll step moved down. Upward or zero
                            // movement clears the flag.
                            scrollingDown = dy > 0;
                        }


                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            // The check runs when the scroll state changes, not on every scrolled
                            // pixel.
                            GridLayoutManager gridlayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                            int pos = gridlayoutManager.findLastCompletelyVisibleItemPosition();

                            // For example, with 50 rows the request fires once the last fully
                            // visible position is 30 or more, the last step moved down, no load is
                            // running and a token exists. getItemCount counts every concatAdapter
                            // row, including the ad and header rows.
                            if (pos >= gridlayoutManager.getItemCount() - 20 && scrollingDown && !loading && !StringUtils.isEmpty(nextPageToken)) {
                                Log.i("xxyyzz", "Load More ...");
                                loadMore();
                            }
                        }
                    });
                    break ;
                default :
                    break ;
            }

        }
    }

    /**
     * Reads local audio through LocalAudioSource on the io scheduler, using the context captured
     * at call time. It is called only after the permission is found granted: from refreshView and
     * from both permission callbacks. Failures are ignored.
     */
    public final void loadSongs() {
        Context context = getContext();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                songAdapter.setItems((List) result);
            }

            @Override
            public void onFailure(Throwable throwable) {}
        };
        disposables.add(Single.fromCallable(new LocalAudioSource(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> callback.onSuccess(result), throwable -> callback.onFailure(throwable)));

    }

    /**
     * Fetches one page with the current nextPageToken. loading is set before subscribing, so the
     * scroll listener cannot start a second request while this one runs.
     */
    public final void loadMore() {
        loading = true ;
        ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        loading = false ;

                        binding.animationView.cancelAnimation();
                        binding.animationView.setVisibility(View.GONE);
                        binding.listState.root.setVisibility(View.GONE);

                        PageResult result = (PageResult) object;
                        nextPageToken = result.nextPageToken ;
                        // New items are appended, so pages accumulate in fetch order.
                        songAdapter.addItems(result.items);

                        // Update the playlist info from the fetched page
                        if(playlist.sourceType == 7) {
                            // For raw sourceType 7, the page also supplies the playlist's title
                            // and cover, which are copied into playlist. position becomes this
                            // page's item count only, so a second page of 20 sets it to 20 no
                            // matter how many came before.
                            playlist.description = result.title ;
                            playlist.coverUrl = result.coverUrl ;

                            if(result.items != null) {
                                playlist.position = result.items.size() ;
                            }

                            // A failure while setting the label is logged instead of being thrown
                            // out of the callback.
                            try {
                                binding.labelThree.setText(playlist.description);
                            } catch (Exception x) {
                                Log.e("xxyyzz", x.getMessage(), x) ;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        loading = false ;

                        binding.animationView.cancelAnimation();
                        binding.animationView.setVisibility(View.GONE);

                        // Set Retry
                        if (throwable != null && (throwable instanceof UnknownHostException
                                || throwable instanceof SocketTimeoutException
                                || throwable instanceof ConnectException
                                || throwable instanceof SSLException)) {
                            binding.listState.root.setVisibility(View.VISIBLE);
                        }
                    }
                };
        disposables.add(Single.fromCallable(new YoutubeFetchTask(nextPageToken, playlist.title, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> callback.onSuccess(result), throwable -> callback.onFailure(throwable)));
    }

    /**
     * Looks up this playlist's stored PlaylistInfo by id with a synchronous query on the calling
     * thread, copies its coverUrl into playlist and shows it in iconImage. An empty URL shows the
     * placeholder image directly; otherwise the placeholder also serves as the error image. If the
     * lookup returns null or throws, the catch logs it and the icon stays unchanged.
     */
    public final void loadCover() {
        // Load playlist from Db
        try {
            PlaylistInfo info =  DownloadManager.getInstance().playlistInfoDao.queryBuilder().where(PlaylistInfoDao.Properties.Id.eq(playlist.id)).unique();
            playlist.coverUrl = info.coverUrl ;

            if (StringUtils.isEmpty(playlist.coverUrl)) {
                Glide.with(getContext()) //
                        .load(R.mipmap.placeholder_cover_playlist_200) //
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F)))) //
                        .placeholder(R.drawable.shape_round_f2f2f2_r8) //
                        .into(binding.iconImage);
            } else {
                Glide.with(getContext()) //
                        .load(playlist.coverUrl) //
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F)))) //
                        .placeholder(R.drawable.shape_round_f2f2f2_r8) //
                        .error(R.mipmap.placeholder_cover_playlist_200) //
                        .into(binding.iconImage);
            }
        } catch (Exception x) {
            Log.e("xxyyzz", x.getMessage(), x) ;
        }
    }

    /**
     * Tears down what onCreate set up, so the singletons stop calling back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes the pending loads but leaves the container usable.
        disposables.clear();
        PlayManager.getInstance().removeListener(shuffleListener);
        if(dataChangeListener != null) {
            DownloadManager.getInstance().removeListener(dataChangeListener);
        }
        if (playerEventListener != null) {
            AdManager.getInstance().removeNativeHomeListener(playerEventListener) ;
        }
    }


    @Override
    public void onDestroyView() {
        // Only the superclass runs here. The binding and adapters stay in their fields for the
        // next onCreateView.
        super.onDestroyView();
    }

    /**
     * Redraws all song rows when playback starts. A change to not playing does nothing. It is
     * registered in onCreate and removed in onDestroy.
     */
    public PlaybackListener shuffleListener = new PlaybackListener() {
        @Override
        public void onPlayingChanged(boolean isPlaying) {
            if(isPlaying) {
                if(songAdapter != null) {
                    songAdapter.notifyDataSetChanged();
                }
            }
        }
    } ;

    /**
     * Registered as a field initializer, which meets the AndroidX rule that result launchers are
     * registered before the fragment is created. On grant, the footer hides and local songs load.
     * On denial, the footer stays visible and its button is wired to PermissionRetryClickListener.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean isGranted) {
            if (isGranted) {
                binding.footerState.root.setVisibility(View.GONE);
                loadSongs() ;
            } else {
                ((MainActivity)getActivity()).showBottomView(false);

                binding.footerState.root.setVisibility(View.VISIBLE);
                binding.footerState.requestButton.setOnClickListener(new PermissionRetryClickListener(PlaylistFragment.this)) ;
            }
        }
    });

    /**
     * Result codes 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK, so either outcome rechecks
     * the permission. If granted, local songs load; if still denied, the permission request is
     * launched again. Other result codes are ignored.
     */
    public ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode() == 0 ||
                    result.getResultCode() == -1) {
                String permissionNeeded;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionNeeded = Manifest.permission.READ_MEDIA_AUDIO;
                } else {
                    permissionNeeded = Manifest.permission.READ_EXTERNAL_STORAGE;
                }

                boolean granted = ContextCompat.checkSelfPermission(getContext(), permissionNeeded) == PackageManager.PERMISSION_GRANTED;
                if(granted) {
                    binding.footerState.root.setVisibility(View.GONE);
                    loadSongs() ;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionNeeded = Manifest.permission.READ_MEDIA_AUDIO;
                    } else {
                        permissionNeeded = Manifest.permission.READ_EXTERNAL_STORAGE;
                    }
                    permissionLauncher.launch(permissionNeeded);
                }
            }
        }
    });

    /**
     * Binds the top ad once one has loaded, but only when songs are present, matching the items
     * listener, which clears the ad row for an empty list. It returns early when AdManager has no
     * loaded native ad.
     */
    public AdEventListener playerEventListener = new AdEventListener() {
        @Override
        public void onLoaded(Object object) {

            // Can not load AD
            if(AdManager.getInstance().libraryNativeAd == null
                    || AdManager.getInstance().libraryNativeAd.loadedAd == null) {
                return ;
            }
            if (topAdapter != null
                    && songAdapter != null && songAdapter.items.size() > 0) {
                topAdapter.bindAd();
            }
        }
    } ;

    // Ad callback for play all
    public static final class PlayAllEvent extends AdEventListener {
        /**
         * Hiding or cancelling the play-all ad does nothing further, because the queue was already
         * set before the ad was requested.
         */
        @Override
        public void onHidden() {
            return ;
        }

        @Override
        public void onCancelled() {
            return ;
        }

    }

    // Ad callback for shuffle
    public static final class ShuffleEvent extends AdEventListener {
        /**
         * Hiding or cancelling the shuffle ad does nothing further, because playShuffled already
         * ran before the ad was requested.
         */
        @Override
        public void onHidden() {
            return ;
        }

        @Override
        public void onCancelled() {
            return ;
        }

    }
}
