/*
 * Hosts the app's main screen: it inflates the control-bar layout, keeps the home and library tabs
 * in one container, and pushes detail pages onto the back stack through addFragment, which also
 * hides the bottom navigation. A mini play bar is redrawn by updatePlayBar when PlayManager
 * reports progress or play-state changes or DownloadManager reports a data change; both listeners
 * are added in onCreate and removed in onDestroy. Links from notification extras, intent data,
 * Firebase dynamic links and Facebook deferred app links all end in handleRemoteLink. onCreate
 * also asks for notification permission, by runtime request or the settings screen.
 */
package music.misery.cube.ui;

import album.AlbumFragment;

import com.adjust.sdk.Adjust;

import analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import artist.ArtistFragment;

import base.BaseActivity;
import app.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;

import app.ui.controls.DownloadServiceConnection;
import app.ui.controls.FcmTokenHandler;
import app.ui.controls.FloatHighClickListener;
import app.ui.controls.HomeTabClickListener;
import app.ui.controls.LibraryTabClickListener;
import app.ui.controls.LocalServiceConnection;
import app.ui.controls.NextClickListener;
import app.ui.controls.PlayControlFragment;
import app.ui.controls.PlayPauseClickListener;

import app.ui.binding.ControlBarBinding;

import app.download.DownloadManager;

import app.listener.DataChangeListener;

import app.support.AlbumArtLoader;

import music.misery.zzyy.base.entity.AlbumData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.download.DownloadService;
import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.zzyy.cube.service.MyService;
import music.misery.zzyy.cube.ui.ui.home.HomeFragment;
import music.misery.zzyy.cube.ui.ui.library.LibraryFragment;

import musica.total.tube.snap.amerigo.com.R;

import app.dialog.PlayManager;
import app.dialog.PlaybackListener;

import playlist.PlaylistAddSongsFragment;
import app.playlist.PlaylistFragment;


import app.search.SearchFragment;


import app.util.DimenUtils;
import util.StringUtils;

public class MainActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    /**
     * Assigned in onCreate; the play bar, tabs and root layout are all reached through it, so
     * methods using it must not run before onCreate inflates it.
     */
    public ControlBarBinding binding;
    /**
     * Registered with DownloadManager; any data change redraws the play bar, while removal events
     * are ignored.
     */
    public DataChangeListener playerListener = new DataChangeListener() {
        @Override
        public void onDataChanged(Object object) {
            updatePlayBar();
        }

        @Override
        public void onItemRemoved(Object object) {

        }
    };
    /**
     * Registered with PlayManager; progress moves the play bar's progress value and play-state
     * changes redraw the whole bar.
     */
    public PlaybackListener serviceListener = new PlaybackListener() {
        @Override
        public void onProgress(int index, long progress, long duration) {
            // A zero duration is skipped to avoid dividing by zero. Multiplying in long before
            // dividing keeps precision: progress 45000 with duration 180000 gives 4500000 / 180000
            // = 25.
            if (duration != 0) {
                binding.toolbarState.playProgress.setValue((int) (progress * 100 / duration));
            }
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            updatePlayBar();
        }
    };
    /**
     * Runtime request for POST_NOTIFICATIONS; the result is only logged, and nothing else follows
     * a denial.
     */
    public ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            result -> Log.i("ttzzhh", "POST_NOTIFICATIONS result = " + result));
    // Back from the settings page: check again after a short delay
    public ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> binding.rootLayout.postDelayed(new PermissionRunnable(this), 200L));

    /**
     * Tries the per-app notification settings screen first, with both the standard extras and the
     * app_package/app_uid extras; if launching throws, the same intent is switched to the app
     * details screen and launched again. Either way the return comes back through
     * settingsLauncher, which schedules PermissionRunnable after 200 ms.
     */
    public final void openNotificationSettings(final Context ctx) {
        final Intent intent = new Intent();
        try {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", ctx.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", ctx.getApplicationInfo().uid);
            intent.putExtra("app_package", ctx.getPackageName());
            intent.putExtra("app_uid", ctx.getApplicationInfo().uid);
            settingsLauncher.launch(intent);
        } catch (Exception ex) {
            Log.e("ttzzhh", ex.getMessage(), ex);
            // The extras from the first attempt stay on the intent; only the action and data
            // change.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
            settingsLauncher.launch(intent);
        }
    }

    /**
     * Asks the Facebook SDK for a deferred app link using the application ID from the manifest
     * metadata; the Validate calls check context, handler and that ID before the fetch is started.
     */
    public final void handleFacebookDeepLink() {
        Log.d("ttzzhh", "handleFacebookDeepLink = " );
        Context context = getApplicationContext();
        AppLinkData.CompletionHandler handler = new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // The link reaches DeepLinkRunnable only when both the link data and its target
                // URI are non-null; otherwise the callback does nothing.
                if (appLinkData != null) {
                    Uri targetUrl = appLinkData.getTargetUri();
                    if (targetUrl != null) {
                        // fetched on the SDK's executor; the link is handled on the main thread
                        runOnUiThread(new DeepLinkRunnable(MainActivity.this, appLinkData));
                    }
                }
            }
        };
        Validate.notNull(context, "context");
        Validate.notNull(handler, "completionHandler");
        String applicationId = Utility.getMetadataApplicationId(context); // Get the application ID
        Validate.notNull(applicationId, "applicationId");
        Context applicationContext = context.getApplicationContext();
        AppLinkData.fetchDeferredAppLinkData(applicationContext, applicationId, handler);
    }

    /**
     * Resolves a Firebase dynamic link from the intent. The listeners are registered with this
     * activity, so they are removed when it stops and a late result is not delivered to a stopped
     * screen.
     */
    public final void handleDynamicLink(Intent intent) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                @Override
                public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                    // Get deep link from result (may be null if no link is found)
                    Uri deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                    }

                    if (deepLink != null) {
                        Log.d("ttzzhh", "getDynamicLink: deepLink = " + deepLink);
                        handleRemoteLink(deepLink.toString());
                    } else {
                        Log.d("ttzzhh", "getDynamicLink: no link found");
                    }
                }
            })
            .addOnFailureListener(this, new DynamicLinkFailureListener());
    }

    /**
     * Routes a link by substring checks on its path. The three checks are separate ifs, so a path
     * containing several keywords opens several fragments, stacked in the order search, library,
     * artist. Example: a path /search with key=rock opens search with query "rock" and tab type 2;
     * the same path with an empty key opens nothing.
     */
    public final void handleRemoteLink(String link) {
        if (StringUtils.isEmpty(link)) {
            return;
        }
        Log.d("ttzzhh", "handleRemoteLink link = " + link);
        Uri deepLink = Uri.parse(link);
        String path = deepLink.getPath();

        if (path.contains("/search")) {
            String key = deepLink.getQueryParameter("key");
            if (!StringUtils.isEmpty(key)) {
                openSearchFragment(key, 2);
            }
        }
        // The browseId query value becomes the playlist title; when the parameter is absent the
        // title is null and the fragment still opens.
        if (path.contains("/library")) {
            String browseId = deepLink.getQueryParameter("browseId");
            PlaylistData playlistData = new PlaylistData();
            playlistData.title = browseId;
            playlistData.sourceType = 6;
            openPlaylistFragment(playlistData);
        }
        // The artist page gets a MusicData whose only field set is the id taken from browseId.
        if (path.contains("/artist")) {
            String artistId = deepLink.getQueryParameter("browseId");
            MusicData musicData = new MusicData();
            musicData.setId(artistId);
            openArtistFragment(musicData);
        }
    }

    /**
     * Checks three sources in priority order: the search-jump flag, then the intent data as a URI,
     * then a "link" extra. Only the first match is handled and logged to analytics; an intent
     * carrying none of them does nothing.
     */
    public final void handleNotificationIntent(Intent intent) {
        if (intent.getBooleanExtra("jump_to_search_fragment", false)) {
            Analytics.logEvent("notification_search_click_and");
            openSearchFragment("", 0);
        } else if (intent.getData() != null) {
            Log.d("ttzzhh", "hanleNotificationIntent intent.getData() = " + intent.getData().toString());
            handleRemoteLink(intent.getData().toString());
            Analytics.logEvent("push_click_android");
        } else if (intent.getExtras() != null) {
            // Null when the extras hold no "link" entry.
            String link = intent.getExtras().getString("link");
            Log.d("ttzzhh", "hanleNotificationIntent link = " + link);

            handleRemoteLink(link);
            Analytics.logEvent("push_click_android");
        }
    }

    /**
     * With an empty back stack the task is moved to the background (only when this activity is the
     * task root) instead of finishing, so the activity and its tabs stay alive; otherwise the top
     * detail page is popped. Any exception is logged and swallowed.
     */
    @Override
    public final void onBackPressed() {
        Log.i("ttzzhh", "MainActivity onBackPressed");
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Log.i("ttzzhh", "MainActivity onBackPressed moveTaskToBack");
                moveTaskToBack(false);
            } else {
                // default onBackPressed
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.e("ttzzhh", e.getMessage(), e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ControlBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listeners are added before restorePlaylist runs, so callbacks it may fire already
        // update the play bar.
        PlayManager.getInstance().addListener(serviceListener);
        DownloadManager.getInstance().addListener(playerListener);
        MyApplication.isMainActivityCreated = true;
        PlayManager.getInstance().restorePlaylist(true);
        // bind service connection
        Intent service = new Intent(this, MyService.class);
        Log.i("ttzzhh", "MainActivity startService");
        // Both services are bound with BIND_AUTO_CREATE, which creates a service if it is not
        // running yet.
        bindService(service, new LocalServiceConnection(), BIND_AUTO_CREATE);
        // bind download service connection
        bindService(new Intent(this, DownloadService.class), new DownloadServiceConnection(), BIND_AUTO_CREATE);

        // update play bar
        updatePlayBar();

        final FragmentManager manager = getSupportFragmentManager();
        // A recreated activity gets both tabs back from the manager, so they are found by tag
        // rather than added a second time on top.
        final HomeFragment homeFragment = savedInstanceState == null ? new HomeFragment() : (HomeFragment) manager.findFragmentByTag("home");
        final LibraryFragment libraryFragment = savedInstanceState == null ? new LibraryFragment() : (LibraryFragment) manager.findFragmentByTag("library");

        final FragmentTransaction transaction = manager.beginTransaction();
        // On a fresh start both tabs are added once, home shown and library hidden. After
        // recreation the commit is empty, because the restored fragments keep their own shown or
        // hidden state.
        if (savedInstanceState == null) {
            transaction.add(R.id.main_fragment_container, homeFragment, "home");
            transaction.add(R.id.main_fragment_container, libraryFragment, "library");
            transaction.show(homeFragment);
            transaction.hide(libraryFragment);
        }
        transaction.commit();

        binding.backButton.setSelected(true);
        binding.titleText.setSelected(true);
        binding.menuButton.setSelected(false);
        binding.subtitleText.setSelected(false);

        binding.leftPanel.setOnClickListener(new HomeTabClickListener(this, homeFragment, libraryFragment));
        binding.centerPanel.setOnClickListener(new LibraryTabClickListener(this, libraryFragment, homeFragment));
        binding.toolbarState.musicPlayPause.setOnClickListener(new PlayPauseClickListener());
        binding.toolbarState.musicNext.setOnClickListener(new NextClickListener());
        binding.toolbarState.root.setOnClickListener(new FloatHighClickListener(this));

        // 处理推送跳转
        handleNotificationIntent(getIntent());
        // The dynamic-link and Facebook checks run on every creation, whether or not the
        // notification handler already acted on the same intent.
        handleDynamicLink(getIntent());
        handleFacebookDeepLink();
        // 获取 FCM Token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenHandler());

        // 配置默认不为手表模式
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // commit() writes to disk synchronously on the main thread, unlike apply(), so the flag is
        // stored before the method returns.
        sp.edit().putBoolean("is_clock_mode", false).commit();
        // 通知权限申请
        // Check notification permission status
        boolean isNotificationEnabled = ContextCompat.checkSelfPermission(getApplicationContext(),
            "android.permission.POST_NOTIFICATIONS") == 0;

        // Handle notification permission request on Android 13+ (API 33+)
        // 权限申请和设置跳转
        if (!isNotificationEnabled) {
            // The permission state is read again when the runnable runs, since it may have changed
            // during the 500 ms delay.
            binding.rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= 33) {  // Android 13+
                        // -1 is PackageManager.PERMISSION_DENIED. When no rationale is due (first
                        // request, or a permanent denial) the system dialog is launched; when a
                        // rationale is due, after one denial, the user is sent to the settings
                        // screen instead.
                        if (ContextCompat.checkSelfPermission(MainActivity.this,
                                "android.permission.POST_NOTIFICATIONS") == -1) {
                            // 首次申请用弹窗，后续直接进设置
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                                    "android.permission.POST_NOTIFICATIONS")) {
                                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                            } else {
                                openNotificationSettings(MainActivity.this);
                            }
                        }
                    } else {
                        // 低版本直接检查权限状态
                        boolean enabled = NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled();
                        if (!enabled) {
                            openNotificationSettings(MainActivity.this);
                        }
                    }
                }
            }, 500); // 延迟 500ms
        }
    }

    /**
     * PlayManager and DownloadManager are reached through getInstance and outlive this activity,
     * so removing the listeners stops them calling into a destroyed activity and holding it in
     * memory.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        PlayManager.getInstance().removeListener(serviceListener);
        DownloadManager.getInstance().removeListener(playerListener);
    }

    /**
     * A link in the intent data is already routed by handleNotificationIntent unless the search
     * flag wins, so dynamic and Facebook links are checked only when there is no data.
     */
    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Log.i("ttzzhh", "MainActivity onNewIntent");
        handleNotificationIntent(intent);
        if (intent.getData() == null) {
            handleDynamicLink(intent);
            handleFacebookDeepLink();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reports the resume to the Adjust SDK for its session tracking.
        Adjust.onResume();
    }

    /**
     * Rebuilds the bar from PlayManager's current state on each call: play/pause icon and
     * animation, next-button enablement, then title and cover. With no current track the title and
     * cover keep whatever they showed before.
     */
    public final void updatePlayBar() {
        if (PlayManager.getInstance().playing) {
            binding.toolbarState.musicPlayPause.setImageResource(R.mipmap.ic_pause_normal);
            binding.toolbarState.playingAnim.playAnimation();
        } else {
            binding.toolbarState.musicPlayPause.setImageResource(R.mipmap.ic_play_normal);
            binding.toolbarState.playingAnim.pauseAnimation();
        }

        if (PlayManager.getInstance().hasNext()) {
            binding.toolbarState.musicNext.setEnabled(true);
        } else {
            binding.toolbarState.musicNext.setEnabled(false);
        }

        MusicData info = PlayManager.getInstance().currentMusic;
        if (info != null) {
            binding.toolbarState.musicTitle.setText(info.getTitle());
            binding.toolbarState.musicIcon.setZ(100.0F);
            startTitleMarquee();
            try {
                // Local tracks load art through AlbumArtLoader with the track id parsed as a long;
                // a non-numeric id throws NumberFormatException, which the catch below swallows,
                // leaving the old cover in place.
                if (info.getSourceType() == MusicData.MusicSourceType.local) {
                    Glide.with(getApplicationContext()).load(AlbumArtLoader.loadAlbumArt(getApplicationContext(), Long.parseLong(info.getId()), info.getAlbumId(), false, false)).timeout(30000) // 30 seconds
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0F)))) //round
                        .error(R.mipmap.placeholder_cover_music_64)
                        .placeholder(R.drawable.shape_round_f2f2f2_r2)
                        .into(binding.toolbarState.musicIcon);
                } else {
                    // Online tracks load the thumbnail straight from the track's thumbnail value,
                    // with the same crop, 2dp corners and placeholders as local art.
                    Glide.with(getApplicationContext()).load(info.getThumbnail()) // thumbnail
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0F))))
                        .error(R.mipmap.placeholder_cover_music_64)
                        .placeholder(R.drawable.shape_round_f2f2f2_r2)
                        .into(binding.toolbarState.musicIcon);
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * With the navigation bar shown, the play bar is lifted 50dp off the bottom and its content
     * gets a 5dp bottom margin; with it gone, both margins drop to zero. The casts need the play
     * bar's parent to be a ConstraintLayout.
     */
    public final void showBottomView(boolean show) {
        Log.i("ttzzhh", "showBottomView.... ");
        if (binding != null && binding.navView != null) {
            if (show) {
                binding.navView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) binding.toolbarState.root.getLayoutParams();
                lp.bottomMargin = DimenUtils.dp(50.0F);
                binding.toolbarState.root.setLayoutParams(lp);
                ViewGroup.MarginLayoutParams lp2 = (ConstraintLayout.LayoutParams) binding.toolbarState.playBarContent.getLayoutParams();
                lp2.bottomMargin = DimenUtils.dp(5.0F);
                binding.toolbarState.playBarContent.setLayoutParams(lp2);
            } else {
                binding.navView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams lp3 = (ConstraintLayout.LayoutParams) binding.toolbarState.root.getLayoutParams();
                lp3.bottomMargin = 0;
                binding.toolbarState.root.setLayoutParams(lp3);
                ViewGroup.MarginLayoutParams lp4 = (ConstraintLayout.LayoutParams) binding.toolbarState.playBarContent.getLayoutParams();
                lp4.bottomMargin = DimenUtils.dp(0.0F);
                binding.toolbarState.playBarContent.setLayoutParams(lp4);
            }
        }
    }

    /**
     * A marquee only scrolls on a focused or selected TextView, so focus is requested right after
     * the ellipsize mode is set.
     */
    public final void startTitleMarquee() {
        binding.toolbarState.musicTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.toolbarState.musicTitle.requestFocus();
    }

    /**
     * INVISIBLE keeps the bar's layout space, so hiding it does not shift the views around it.
     */
    public final void setPlayBarVisible(final boolean isShow) {
        if (isShow) {
            binding.toolbarState.root.setVisibility(View.VISIBLE);
            startTitleMarquee();
        } else {
            binding.toolbarState.root.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every open* helper stores its argument under the same bundle key
     * "PlaylistData.PlaylistData", whatever its type, and pushes the page through addFragment with
     * a fixed tag.
     */
    public final void openAddSongsFragment(PlaylistData data) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("PlaylistData.PlaylistData", data);
        final PlaylistAddSongsFragment fragment = new PlaylistAddSongsFragment();
        fragment.setArguments(bundle);
        addFragment(fragment, "playlist_add_songs_fragment_tag");
    }

    public final void openAlbumFragment(AlbumData data) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("PlaylistData.PlaylistData", data);
        final AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(bundle);
        addFragment(fragment, "alubum_sub_fragment_tag");
    }

    public final void openArtistFragment(MusicData data) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("PlaylistData.PlaylistData", data);
        final ArtistFragment fragment = new ArtistFragment();
        fragment.setArguments(bundle);
        addFragment(fragment, "artist_fragment_tag");
    }

    /**
     * Replaces whatever is in the main container, the hidden home and library tabs included, and
     * records the change on the back stack under TAG, so back pops it and puts the previous
     * content back. The bottom navigation is hidden on each push. A destroyed FragmentManager is
     * skipped with a log line, and a commit after state is saved throws IllegalStateException,
     * which the catch logs.
     */
    public final void addFragment(BaseFragment fragment, String TAG) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.isDestroyed()) {
                Log.e("ttzzhh", "FragmentManager is destroyed, unable to add " + fragment);
            } else {
                FragmentTransaction ftc = fm.beginTransaction();
                ftc.replace(R.id.main_fragment_container, fragment, TAG);
                ftc.addToBackStack(TAG);
                ftc.commit();
                showBottomView(false);
            }
        } catch (Exception ex) {
            Log.e("ttzzhh", ex.getMessage(), ex);
        }
    }

    /**
     * Pushes a PlayControlFragment with no arguments.
     */
    public final void openVerifyFragment() {
        final PlayControlFragment fragment = new PlayControlFragment();
        addFragment(fragment, "VerifyPlayControlFragment");
    }

    public final void openPlaylistFragment(PlaylistData data) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("PlaylistData.PlaylistData", data);
        final PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(bundle);
        addFragment(fragment, "playlist_sub_fragment_tag");
    }

    /**
     * The query and tab type go into the fragment's arguments; a notification click passes an
     * empty query with type 0, and a search link passes its key with type 2.
     */
    public final void openSearchFragment(String query, int showTabType) {
        final SearchFragment fragment = new SearchFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("SearchFragment.Query", query);
        bundle.putInt("SearchFragment.ShowType", showTabType);
        fragment.setArguments(bundle);
        addFragment(fragment, "SearchFragment");
    }
}
