/*
 * Hosts a clock-mode screen made of a fragment container and a bottom play bar, and sends users
 * who pass a campaign or install-count test on to MainActivity. onCreate builds the view binding
 * by hand, restores the playlist, registers listeners on the player, the download manager and the
 * shared clock-mode listener list, binds the music service and adds the home fragment on a first
 * create. onDestroy removes the same three listeners. Player and download callbacks both lead into
 * updatePlayBar, which redraws the play/pause icon, the next button, the title and the cover from
 * the player's current state.
 */
package music.misery.zzyy.cube.clock;

import app.clock.ClearClickListener;
import app.clock.ClockActivityClickListener;
import app.clock.HomeFragment2;
import app.clock.LocalServiceConnection;
import app.clock.PlayerFragment;
import app.clock.ToggleClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import music.config.RemoteConfigManager;

import analytics.Analytics;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.ui.binding.FrameOverlayBinding;
import app.ui.binding.PlayBarBinding;

import app.download.DownloadManager;

import com.adjust.sdk.Adjust;

import app.dialog.PlayManager;
import app.dialog.PlaybackListener;

import clock.ClockModeListener;
import app.listener.DataChangeListener;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.service.MyService;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

import base.BaseActivity;

import views.ViewFinder;

import app.util.DimenUtils;

import app.support.AlbumArtLoader;
import app.support.AppPrefs;

public class ClockActivity extends BaseActivity {

    public FrameOverlayBinding binding;
    /**
     * Called with the current clock-mode state. When the mode is off it tries the redirect, which
     * still only fires if the campaign or install-count test passes.
     */
    public ClockModeListener verifyListener = isMusicPlayerMode -> {
        if (!isMusicPlayerMode) {
            redirectToMainIfNeeded();
        }
    };
    /**
     * Keeps the play bar in step with the shared player. It is registered in onCreate and removed
     * in onDestroy.
     */
    public PlaybackListener playerListener = new PlaybackListener() {
        @Override
        public void onProgress(int queuePos, long pos, long duration) {
            if (duration != 0) {
                // The multiplication is done in long before the cast, so large positions do not
                // overflow int. For example, pos 30000 of duration 120000 gives 100*30000/120000 =
                // 25. A zero duration is skipped to avoid dividing by zero.
                binding.contentState.playProgress.setValue((int) (100 * pos / duration));
            }
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            updatePlayBar();
        }
    };
    /**
     * Any download data change redraws the whole play bar; the changed data passed in is ignored.
     */
    public DataChangeListener downloadListener = data -> updatePlayBar();

    public static final int defaultFlag;
    static {
        defaultFlag = 0;
    }

    public final void redirectToMainIfNeeded() {
        // Redirects when the user is a campaign user, or when the install count is strictly above
        // the remotely configured start count. With a start count of 3, an install count of 4
        // redirects and 3 does not.
        if (AppPrefs.isCampaignUser() || AppPrefs.getInstallCount() > RemoteConfigManager.getInstance().getOrganicUserModeStartCount()) {
            Intent ind = new Intent();
            if (getIntent().getExtras() != null) {
                // Extras are copied across so MainActivity receives whatever this screen was
                // launched with.
                ind.putExtras(getIntent().getExtras());
            }
            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task and
            // drops the activities above it, instead of stacking a new copy.
            ind.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ind.setClass(ClockActivity.this, MainActivity.class);
            startActivity(ind);
            // Finishing after the start means back cannot return to this screen.
            finish();

            Log.i("ttzzhh", "TempActivity 4444444 install count = " + AppPrefs.getInstallCount());
            Log.i("ttzzhh", "TempActivity 4444444 isCampaniUser = " + AppPrefs.isCampaignUser());
            Log.i("ttzzhh", "TempActivity 4444444 organic count = " + RemoteConfigManager.getInstance().getOrganicUserModeStartCount());

            Analytics.logEvent("clock_mode", "temp_campain_user");
        }
    }

    public final void setPlayBarVisible(boolean x) {
        if (x) {
            binding.contentState.root.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the bar but keeps its space in the layout, so the surrounding views
            // do not reflow.
            binding.contentState.root.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces whatever is in the main container with the given fragment and records the change on
     * the back stack, so back returns to the previous fragment. onBackPressed relies on that back
     * stack count.
     */
    public final void addFragment(Fragment o, String tag) {
        try {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            // A destroyed manager cannot run transactions, so the add is dropped and only a log
            // line is written.
            if (fragmentManager.isDestroyed()) {
                Log.e("ttzzhh", "FragmentManager is destroyed, unable to add " + o);
                return;
            }

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_main_container, o, tag);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            // Any failure in the transaction is logged and swallowed, so the caller never sees it.
            Log.e("VerifyActivity", e.getMessage(), e);
        }
    }

    public final void addVerifyPlayControlFragment() {
        // Opens the player screen through the same replace-and-back-stack path, under a fixed tag.
        addFragment(new PlayerFragment(), "VerifyPlayControlFragment");
    }

    /**
     * Reads the player singleton on every call instead of caching it, so any callback can call
     * this method. It only hides the bar, when there is no current track; nothing here shows the
     * bar again.
     */
    public final void updatePlayBar() {
        if (PlayManager.getInstance().playing) {
            binding.contentState.musicPlayPause.setImageResource(R.mipmap.ic_pause_normal);
        } else {
            binding.contentState.musicPlayPause.setImageResource(R.mipmap.ic_play_normal);
        }

        // The next button is disabled whenever the player reports no following track.
        if (PlayManager.getInstance().hasNext()) {
            binding.contentState.musicNext.setEnabled(true);
        } else {
            binding.contentState.musicNext.setEnabled(false);
        }

        MusicData curData = PlayManager.getInstance().currentMusic;
        if (curData != null) {
            binding.contentState.musicTitle.setText(curData.getTitle());
            // Raises the cover's elevation so it is drawn above sibling views with a lower z.
            binding.contentState.musicIcon.setZ(100);
            try {
                // Local tracks load their art through AlbumArtLoader from the numeric id and the
                // album id, with a 30-second timeout. A non-numeric id makes parseLong throw, and
                // the catch below absorbs that. Other sources load their thumbnail directly. Both
                // paths apply a center crop with 2 dp rounded corners and fall back to the
                // placeholder on error.
                if (curData.getSourceType() == MusicData.MusicSourceType.local) {
                    com.bumptech.glide.Glide
                            .with(getApplicationContext())
                            .load(AlbumArtLoader.loadAlbumArt(getApplicationContext(),
                                    Long.parseLong(curData.getId()),
                                    curData.getAlbumId(),
                                    false,
                                    false))
                            .timeout(30000)
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2))))
                            .error(R.mipmap.placeholder_cover_music_64)
                            .into(binding.contentState.musicIcon);
                } else {
                    com.bumptech.glide.Glide
                            .with(getApplicationContext())
                            .load(curData.getThumbnail())
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2))))
                            .error(R.mipmap.placeholder_cover_music_64)
                            .into(binding.contentState.musicIcon);
                }
            } catch (Exception excep) {
                // cover loading failures are ignored
            }
        } else {
            // With no current track the bar is hidden.
            setPlayBarVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("ttzzhh", "MainActivity onBackPressed");
        try {
            FragmentManager manager = getSupportFragmentManager();
            // With an empty fragment back stack, the task goes to the background instead of
            // finishing, so the activity and its state stay alive. Passing false moves the task
            // only when this activity is its root. Otherwise the default handling pops the top
            // fragment.
            int size = manager.getBackStackEntryCount();
            if (size == 0) {
                Log.i("ttzzhh", "MainActivity onBackPressed moveTaskToBack");
                moveTaskToBack(false);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.e("ttzzhh", e.getMessage(), e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Even when this redirects, the rest of onCreate still runs, because finish only schedules
        // the close.
        if (MyApplication.clockModeForced && !MyApplication.isClockMode) {
            redirectToMainIfNeeded();
        }

        // The binding is assembled by hand. i holds the id of the view currently being checked, so
        // the exception below names the first missing view: for example play_bar when the
        // container exists but the bar does not.
        View root = getLayoutInflater().inflate(R.layout.activity_clock, null, false);
        int i = R.id.fragment_main_container;
        FrameLayout fragmentMainContainer = ViewFinder.findChildViewById(root, R.id.fragment_main_container);
        if (fragmentMainContainer != null) {
            i = R.id.play_bar;
            View playBar = ViewFinder.findChildViewById(root, R.id.play_bar);
            if (playBar != null) {
                PlayBarBinding contentState = PlayBarBinding.bind(playBar);
                binding = new FrameOverlayBinding((ConstraintLayout) root, fragmentMainContainer, contentState);
                setContentView(root);
                // Each listener added here is removed in onDestroy. Adding one without the
                // matching removal would leave the singletons holding this activity after it is
                // gone.
                PlayManager.getInstance().restorePlaylist(false);
                MyApplication.clockModeListeners.add(verifyListener);
                PlayManager.getInstance().addListener(playerListener);
                DownloadManager.getInstance().addListener(downloadListener);

                Intent bindIntent = new Intent(this, MyService.class);
                Log.i("ttzzhh", "ClockActivity startService");
                // BIND_AUTO_CREATE creates the service if it is not running and keeps it alive
                // while it is bound.
                bindService(bindIntent, new LocalServiceConnection(), Context.BIND_AUTO_CREATE);

                // A recreated activity gets its screens back from the manager, so the home screen
                // is added only on a first create.
                if (savedInstanceState == null) {
                    HomeFragment2 homeFragment = new HomeFragment2();
                    FragmentManager manager2 = getSupportFragmentManager();
                    FragmentTransaction transaction2 = manager2.beginTransaction();
                    transaction2.add(R.id.fragment_main_container, homeFragment, null);
                    transaction2.show((Fragment)homeFragment);
                    transaction2.commit();
                }


                // Draws the play bar once from the current player state, before any callback
                // arrives.
                updatePlayBar();
                binding.contentState.musicPlayPause.setOnClickListener(new ToggleClickListener());
                binding.contentState.musicNext.setOnClickListener(new ClearClickListener());
                binding.contentState.root.setOnClickListener(new ClockActivityClickListener(this));

                // The shared pending-launch flag is cleared only after setup has succeeded.
                MyApplication.clockLaunchPending = false;

                return;
            }
        }
        // Reached only when a required view is missing. The screen cannot work without both views,
        // so creation fails with the missing view's resource name.
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onCreate, so the player, the download manager and the
        // clock-mode list stop calling into a destroyed activity.
        PlayManager.getInstance().removeListener(playerListener);
        DownloadManager.getInstance().removeListener(downloadListener);
        MyApplication.clockModeListeners.remove(verifyListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the resume to the Adjust SDK for its session tracking.
        Adjust.onResume();
    }
}
