/*
 * Builds the full-screen player page. onCreateView checks that each required view exists, wraps
 * the views in a VideoPlayerBinding, attaches the shared player, registers with PlayManager and
 * DownloadManager, and wires the click and seek handlers. Player notices and download notices both
 * lead into refreshPlayerState. That method copies PlayManager's current track into currentMusic
 * and redraws the play state, mode icons, like and download buttons, times and titles. Clicks open
 * dialogs whose confirm callbacks and dismiss listeners are separate classes in this package;
 * those classes read the public binding and currentMusic fields. onDestroyView undoes the
 * registrations made in onCreateView.
 */
package app.ui.controls;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.VideoPlayerBinding;

import app.dialog.MusicDialogs;
import app.dialog.PlayManager;
import app.dialog.PlayModeHelper;
import app.dialog.PlaybackListener;
import app.dialog.PlaylistDialogs;

import app.support.ToastHelper;
import ads.AdManager;
import music.download.DownloadUtils;
import base.BaseActivity;
import app.base.BaseFragment;
import app.listener.DataChangeListener;
import util.StringUtils;
import app.download.DownloadManager;
import app.download.DownloadTask;
import analytics.Analytics;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

public class PlayControlFragment extends BaseFragment implements View.OnClickListener {
    
    /**
     * Returns the binding's root view, or throws NullPointerException naming the first missing
     * view. Each lookup stores its ID in id before checking it, and the first null result breaks
     * out of the labelled block. Setup such as listener registration runs only after every lookup
     * succeeds, so a layout with a missing view registers nothing. The layouts are only checked
     * for presence and are not passed to the binding.
     */
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_play_control, container, false);
        int id;
        missing:
        {
            id = R.id.control_layout;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missing;
            }
            id = R.id.header_back;
            AppCompatImageView headerBack = ViewBindings.findChildViewById(rootView, id);
            if (headerBack == null) {
                break missing;
            }
            id = R.id.header_layout;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missing;
            }
            id = R.id.header_title;
            AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missing;
            }
            id = R.id.more_layout;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missing;
            }
            id = R.id.player_add_to_playlist;
            AppCompatImageView playerAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (playerAddToPlaylist == null) {
                break missing;
            }
            id = R.id.player_download;
            LottieAnimationView playerDownload = ViewBindings.findChildViewById(rootView, id);
            if (playerDownload == null) {
                break missing;
            }
            id = R.id.player_like;
            ImageView playerLike = ViewBindings.findChildViewById(rootView, id);
            if (playerLike == null) {
                break missing;
            }
            id = R.id.player_loop_mode;
            ImageView playerLoopMode = ViewBindings.findChildViewById(rootView, id);
            if (playerLoopMode == null) {
                break missing;
            }
            id = R.id.player_more;
            AppCompatImageView playerMore = ViewBindings.findChildViewById(rootView, id);
            if (playerMore == null) {
                break missing;
            }
            id = R.id.player_next;
            ImageView playerNext = ViewBindings.findChildViewById(rootView, id);
            if (playerNext == null) {
                break missing;
            }
            id = R.id.player_play_pause;
            ImageView playerPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (playerPlayPause == null) {
                break missing;
            }
            id = R.id.player_play_time;
            TextView playerPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (playerPlayTime == null) {
                break missing;
            }
            id = R.id.player_playlist;
            AppCompatImageView playerPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (playerPlaylist == null) {
                break missing;
            }
            id = R.id.player_prevs;
            ImageView playerPrevs = ViewBindings.findChildViewById(rootView, id);
            if (playerPrevs == null) {
                break missing;
            }
            id = R.id.player_rand_mode;
            AppCompatImageView playerRandMode = ViewBindings.findChildViewById(rootView, id);
            if (playerRandMode == null) {
                break missing;
            }
            id = R.id.player_seekbar;
            SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (playerSeekbar == null) {
                break missing;
            }
            id = R.id.player_subtitle;
            AppCompatTextView playerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (playerSubtitle == null) {
                break missing;
            }
            id = R.id.player_title;
            AppCompatTextView playerTitle = ViewBindings.findChildViewById(rootView, id);
            if (playerTitle == null) {
                break missing;
            }
            id = R.id.player_total_time;
            TextView playerTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (playerTotalTime == null) {
                break missing;
            }
            id = R.id.player_view;
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missing;
            }
            id = R.id.seekbar_layout;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missing;
            }
            id = R.id.title_layout;
            if (ViewBindings.<LinearLayoutCompat>findChildViewById(rootView, id) == null) {
                break missing;
            }
            // The binding must be stored before refreshPlayerState and the click wiring, because
            // both read it. The casts require the root view to be a ConstraintLayout and the host
            // activity to be MainActivity.
            binding = new VideoPlayerBinding((ConstraintLayout) rootView, headerBack, headerTitle,
                    playerAddToPlaylist, playerDownload, playerLike, playerLoopMode, playerMore,
                    playerNext, playerPlayPause, playerPlayTime, playerPlaylist, playerPrevs,
                    playerRandMode, playerSeekbar, playerSubtitle, playerTitle, playerTotalTime,
                    playerView);
            ((MainActivity) getActivity()).setPlayBarVisible(false);
            // These registrations are removed in onDestroyView and must stay paired with those
            // removals. Otherwise the listeners would keep calling refreshPlayerState on a binding
            // whose views are gone.
            PlayManager.getInstance().addListener(playerListener);
            DownloadManager.getInstance().addListener(downloadListener);
            binding.playButton.setImageResource(R.mipmap.icon_24_back);
            // The player comes from PlayManager and is detached again in onDestroyView.
            binding.playerView.setPlayer(PlayManager.getInstance().getPlayer());
            // Draws the current state once, before any notice arrives, so the page shows the
            // loaded track straight away.
            refreshPlayerState();
            
            // Each of these views is handled by onClick, which picks the action by view ID. The
            // seek bar instead gets a touch guard that swallows touches while the duration is not
            // positive, plus a change listener that seeks.
            binding.playButton.setOnClickListener(this);
            binding.shareImage.setOnClickListener(this);
            binding.forwardImage.setOnClickListener(this);
            binding.fullscreenImage.setOnClickListener(this);
            binding.volumeImage.setOnClickListener(this);
            binding.rewindImage.setOnClickListener(this);
            binding.muteImage.setOnClickListener(this);
            binding.closeImage.setOnClickListener(this);
            binding.thumbnailImage.setOnClickListener(this);
            binding.loadingAnimation.setOnClickListener(this);
            binding.nextButton.setOnClickListener(this);
            binding.progressBar.setOnTouchListener(new SeekTouchGuard());
            binding.progressBar.setOnSeekBarChangeListener(new SeekChangeListener(PlayControlFragment.this));

            // Start the title marquee after a short delay
            binding.rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs on the root view's queue 500 ms after the view has been returned.
                    startTitleMarquee();
                }
            }, 500L);

            return binding.rootLayout;
        }
        // Reached only through break. For example, a layout without player_seekbar throws with
        // that ID's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Reverses onCreateView: detaches the player, unregisters both listeners and shows the
     * activity's play bar again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding.playerView.setPlayer(null);
        PlayManager.getInstance().removeListener(playerListener);
        DownloadManager.getInstance().removeListener(downloadListener);
        ((MainActivity) getActivity()).setPlayBarVisible(true);
    }
    
    /**
     * Tells the host BaseActivity, along with its window, that this page has started; onStop sends
     * the matching stop notice.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((BaseActivity) getActivity()).onFragmentStart(getActivity().getWindow());
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        ((BaseActivity) getActivity()).onFragmentStop(getActivity().getWindow());
    }
    
    /**
     * A TextView marquee scrolls only while the view is focused or selected, so the ellipsize mode
     * is set and focus requested. The null checks make the delayed call do nothing if the binding
     * is unset.
     */
    public final void startTitleMarquee() {
        if (binding != null && binding.titleText != null) {
            binding.titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            binding.titleText.requestFocus();
        }
    }

    /**
     * Handles PlayManager notices. A playlist change only updates the two track-step buttons,
     * progress moves the seek bar and times, and a play-state change redraws the whole page.
     */
    public PlaybackListener playerListener = new PlaybackListener() {
        @Override
        public void onPlaylistChanged() {
            // muteImage is enabled only when there is a previous track, and rewindImage only when
            // there is a next one. refreshPlayerState applies the same rule when a track is
            // loaded.
            if (PlayManager.getInstance().hasPrevious()) {
                binding.muteImage.setEnabled(true);
            } else {
                binding.muteImage.setEnabled(false);
            }
            if (PlayManager.getInstance().hasNext()) {
                binding.rewindImage.setEnabled(true);
            } else {
                binding.rewindImage.setEnabled(false);
            }
        }
        
        @Override
        public void onProgress(int percent, long current, long total) {
            // A zero total would divide by zero in the percentage, so such notices are ignored
            // entirely, including the time texts.
            if (total == 0) return;
            // percent is the buffered share and goes to secondary progress. The played share is
            // derived: current 30000 of total 120000 gives 30000 * 100 / 120000 = 25. Multiplying
            // before dividing keeps small values from truncating to 0.
            binding.progressBar.setSecondaryProgress(percent);
            binding.progressBar.setProgress((int) (current * 100 / total));
            updateProgress(current, total);
        }
        
        @Override
        public void onPlayingChanged(boolean isPlaying) {
            refreshPlayerState();
        }
    };
    
    /**
     * Any DownloadManager change redraws the whole page, including the download and like buttons;
     * the param is ignored.
     */
    public DataChangeListener downloadListener = new DataChangeListener() {
        @Override
        public void onDataChanged(Object param) {
            refreshPlayerState();
        }
    };
    
    /**
     * Set once in onCreateView, only after every lookup succeeds. The methods here assume it is
     * set, except startTitleMarquee, which checks it.
     */
    public VideoPlayerBinding binding;
    
    /**
     * Copies PlayManager's current track into currentMusic first, because the like, download and
     * guide steps below read that field. The play icon and mode icons are redrawn on every call.
     * The rest is redrawn only when a track is loaded, so with no track the like and download
     * buttons, times and titles keep their previous content.
     */
    public final void refreshPlayerState() {
        currentMusic = PlayManager.getInstance().currentMusic;
        if (PlayManager.getInstance().playing) {
            binding.forwardImage.setImageDrawable(getContext().getDrawable(R.mipmap.playpage_icon_pause));
        } else {
            binding.forwardImage.setImageDrawable(getContext().getDrawable(R.mipmap.playpage_icon_play));
        }
        
        updateRandomModeIcon();
        
        // Repeat mode 1 shows the selected single-cycle icon, 2 the selected circulation icon and
        // 0 the normal circulation icon. Any other value leaves the current icon unchanged.
        int mode = PlayModeHelper.getRepeatMode();
        if (mode==1){
            binding.volumeImage.setImageResource(R.mipmap.icon_24_singlecycle_selected);
        }
        
        if (mode == 2) {
            binding.volumeImage.setImageResource(R.mipmap.icon_24_circulation_selected);
        }
        
        if (mode == 0) {
            binding.volumeImage.setImageResource(R.mipmap.icon_24_circulation_normal);
        }
        
        if (currentMusic != null) {
            updateLikeButton();
            updateDownloadView();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
            boolean hasShowGuide = preferences.getBoolean("sp_download_guide", false);
            // Logs the download-guide exposure at most once, because the preference flag is set
            // when it fires. It logs only for tracks that are not local, whose thumbnail is empty
            // or does not start with "/", and that are not downloaded. commit() writes the flag
            // synchronously, so the next refresh already sees it.
            if (currentMusic != null && !hasShowGuide && currentMusic.getSourceType() != MusicData.MusicSourceType.local &&
                    (StringUtils.isEmpty(currentMusic.getThumbnail())
                            || !currentMusic.getThumbnail().startsWith("/"))
                    && !DownloadUtils.isDownloaded(currentMusic)) {
                Analytics.logEvent("guide_download_expose");
                preferences.edit().putBoolean("sp_download_guide", true).commit();
            }
            DownloadUtils.isDownloadBlocked();
            
            // The times are redrawn from PlayManager's own position and duration rather than
            // waiting for the next onProgress notice.
            updateProgress(PlayManager.getInstance().getCurrentPosition(), PlayManager.getInstance().getDuration());
            binding.timeText.setText(PlayManager.getInstance().pendingUrl);
            binding.titleText.setText(currentMusic.getTitle());
            startTitleMarquee();
            binding.durationText.setText(currentMusic.getDescription());
            if (PlayManager.getInstance().hasPrevious()) {
                binding.muteImage.setEnabled(true);
            } else {
                binding.muteImage.setEnabled(false);
            }
            if (PlayManager.getInstance().hasNext()) {
                binding.rewindImage.setEnabled(true);
            } else {
                binding.rewindImage.setEnabled(false);
            }
        }
    }
    
    /**
     * The time texts get whole seconds: current / 1000, so 90500 becomes 90 before formatTime. The
     * seek bar moves only when total is nonzero, but the texts are set even when it is zero.
     */
    public final void updateProgress(long current, long total) {
        if (total != 0) {
            binding.progressBar.setProgress((int) (current * 100 / total));
        }
        binding.elapsedText.setText(Analytics.formatTime((int) (current / 1000)));
        binding.statusText.setText(Analytics.formatTime((int) (total / 1000)));
    }
    
    /**
     * Hides the download button for tracks PlayManager treats as local, or when downloads are
     * blocked, and shows it otherwise. The icon is then chosen from the DownloadManager task
     * status, even while the button is hidden. No task counts as not downloaded, and a status
     * outside -1 to 2 leaves the icon as it was. Exceptions are logged and dropped; visibility has
     * already been set by then.
     */
    public final void updateDownloadView() {
        if (PlayManager.getInstance().isLocalSource(currentMusic)
                || DownloadUtils.isDownloadBlocked()) {
            binding.loadingAnimation.setVisibility(View.GONE);
        } else {
            binding.loadingAnimation.setVisibility(View.VISIBLE);
        }
        try {
            DownloadTask task = DownloadManager.getInstance().getTask(currentMusic);
            if (task != null) {
                Log.e("ttzzhh", "updateDownloadView  status = " + task.status);
                switch (task.status) {
                    // not downloaded
                    case -1:
                        cancelDownloadAnimation();
                        binding.loadingAnimation.setImageResource(R.mipmap.ic_playcontrol_download_normal);
                        break;
                    // downloading
                    case 0:
                    case 1:
                        // The animation loops indefinitely and keeps running until a later redraw
                        // with another status calls cancelDownloadAnimation.
                        binding.loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
                        binding.loadingAnimation.setRenderMode(RenderMode.HARDWARE);
                        binding.loadingAnimation.setAnimation("downloading_anim.zip");
                        binding.loadingAnimation.playAnimation();
                        break;
                    // downloaded
                    case 2:
                        cancelDownloadAnimation();
                        binding.loadingAnimation.setImageResource(R.mipmap.ic_playcontrol_download_selected);
                        break;
                }
            } else {
                cancelDownloadAnimation();
                binding.loadingAnimation.setImageResource(R.mipmap.ic_playcontrol_download_normal);
            }
        } catch (Exception ex) {
            Log.e("ttzzhh", ex.getMessage(), ex);
        }
    }
    
    /**
     * Stops the looping download animation before a static icon is set. It does nothing when no
     * animation is running.
     */
    public final void cancelDownloadAnimation() {
        if (binding.loadingAnimation.isAnimating()) {
            binding.loadingAnimation.cancelAnimation();
        }
    }
    
    /**
     * Takes the liked flag from DownloadManager's favourites store before choosing the icon: a
     * stored entry means liked. Any flag already on currentMusic is overwritten on every call, and
     * nothing happens without a track.
     */
    public final void updateLikeButton() {
        if (currentMusic != null) {
            if (DownloadManager.getInstance().getCollect(currentMusic) != null) {
                currentMusic.setCollect(true);
            } else {
                currentMusic.setCollect(false);
            }
            if (currentMusic.isCollect()) {
                binding.thumbnailImage.setImageResource(R.mipmap.ic_playcontrol_like_selected);
            } else {
                binding.thumbnailImage.setImageResource(R.mipmap.ic_playcontrol_like_normal);
            }
        }
    }
    
    /**
     * A value of 0 shows the normal random icon; any other value shows the selected one.
     */
    public final void updateRandomModeIcon() {
        if (PlayModeHelper.isRandomMode() == 0) {
            binding.closeImage.setImageResource(R.mipmap.icon_24_random_normal);
        } else {
            binding.closeImage.setImageResource(R.mipmap.icon_24_random_selected);
        }
    }
    
    /**
     * Dispatches on the clicked view's layout ID. Buttons that open a dialog are made unclickable
     * first, and the dialog's dismiss listener makes them clickable again, so a second tap cannot
     * open another dialog while one is shown.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_add_to_playlist:
                binding.nextButton.setClickable(false);
                MusicDialogs.showAddToPlaylistDialog(getContext(), currentMusic)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                binding.nextButton.setClickable(true);
                            }
                        });
                break;
            case R.id.player_download:
                // No task, or status -1, starts a download. An active download (0 or 1) asks
                // whether to cancel it, and a finished one (2) asks whether to delete the local
                // copy. Each question goes through a confirm dialog whose callback does the work.
                DownloadTask t = DownloadManager.getInstance().getTask(currentMusic);
                if (t != null) {
                    switch (t.status) {
                        // not downloaded
                        case -1:
                            downloadCurrent();
                            break;
                        // downloading
                        case 0:
                        case 1:
                            binding.loadingAnimation.setClickable(false);
                            PlaylistDialogs.createConfirmDialog(getContext(),
                                    getContext().getString(R.string.cancel_download_hint),
                                    new CancelDownloadCallback(PlayControlFragment.this))
                                    .setOnDismissListener(new CancelDownloadDismissListener(PlayControlFragment.this));
                            break;
                        // downloaded
                        case 2:
                            binding.loadingAnimation.setClickable(false);
                            PlaylistDialogs.createConfirmDialog(getContext(),
                                    getContext().getString(R.string.local_cache_delete_hint),
                                    new LocalCacheDeleteCallback(PlayControlFragment.this))
                                    .setOnDismissListener(new LocalCacheDismissListener(PlayControlFragment.this));
                            break;
                    }
                } else {
                    downloadCurrent();
                }
                break;
            case R.id.player_more:
                if (currentMusic != null) {
                    binding.fullscreenImage.setClickable(false);
                    // The more dialog is told whether the track comes from a local source.
                    boolean isLocal = currentMusic.getSourceType()
                            == MusicData.MusicSourceType.local;
                    MusicDialogs.showMusicMoreDialog(getContext(),
                            currentMusic,
                            null,
                            0,
                            isLocal,
                            true,
                            false)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    binding.fullscreenImage.setClickable(true);
                                }
                            });
                    Analytics.logEvent("play_more_and");
                }
                break;
            case R.id.player_like:
                if (currentMusic != null) {
                    if (currentMusic.isCollect()) {
                        // Removing a favourite redraws the icon and shows a toast. Adding one sets
                        // the flag; the store's change notice redraws the icon.
                        DownloadManager.getInstance().removeCollect(currentMusic);
                        currentMusic.setCollect(false);
                        updateLikeButton();
                        ToastHelper.showCharSequenceToast(getString(R.string.collect_cancel_hint));
                    } else {
                        DownloadManager.getInstance().addCollect(currentMusic);
                        currentMusic.setCollect(true);
                    }
                }
                break;
            case R.id.player_rand_mode:
                // The mode is toggled before the redraw and the log, so the event records the new
                // random-mode value.
                PlayModeHelper.toggleRandomMode();
                updateRandomModeIcon();
                Analytics.logEvent("play_mode_and", String.valueOf(PlayModeHelper.isRandomMode()));
                break;
            case R.id.header_back:
                ((MainActivity) getActivity()).onBackPressed();
                Analytics.logEvent("play_low_and");
                break;
            case R.id.player_loop_mode:
                // Cycles the repeat mode, redraws this page's mode icon through
                // refreshPlayerState, updates the activity's play bar and logs the new mode.
                PlayModeHelper.cycleRepeatMode();
                refreshPlayerState();
                ((MainActivity) getActivity()).updatePlayBar();
                Analytics.logEvent("play_loop_and",
                        String.valueOf(PlayModeHelper.getRepeatMode()));
                break;
            case R.id.player_next:
                // The play log uses currentMusic as it stands after playNext returns, and a play
                // ad is requested on every next tap.
                PlayManager.getInstance().playNext();
                if (currentMusic != null) {
                    Analytics.logPlay(currentMusic.getId(), "detail");
                }
                Analytics.logEvent("play_next_and");
                AdManager.getInstance().showPlayAd(new NextTrackEvent());
                break;
            case R.id.player_prevs:
                PlayManager.getInstance().playPrevious();
                if (currentMusic != null) {
                    Analytics.logPlay(currentMusic.getId(), "detail");
                }
                Analytics.logEvent("play_up_and");
                break;
            case R.id.player_playlist:
                // This view is made unclickable here and is passed to the playlist dialog itself.
                binding.shareImage.setClickable(false);
                MusicDialogs.showVerifyPlaylistDialog(getContext(), true, binding.shareImage);
                Analytics.logEvent("play_list_and");
                break;
            case R.id.player_play_pause:
                // playing is read after the toggle, so the play log and the ad run only when this
                // tap started playback, not when it paused.
                PlayManager.getInstance().playPause();
                if (PlayManager.getInstance().playing) {
                    if (currentMusic != null) {
                        Analytics.logPlay(currentMusic.getId(), "detail");
                    }
                    AdManager.getInstance().showPlayAd(new PlayPauseEvent());
                }
                Analytics.logEvent("play_play_and");
                break;
            default:
                break;
        }
    }
    
    /**
     * Offline, shows a toast, makes the download button clickable again and returns without
     * starting. Online, it starts the download, logs it, redraws the download button from the new
     * task state and requests a download ad. With no track loaded it does nothing.
     */
    public final void downloadCurrent() {
        if (currentMusic != null) {
            if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
                ToastHelper.showResourceToast(R.string.network_invalable,
                        Toast.LENGTH_SHORT);
                binding.loadingAnimation.setClickable(true);
                return;
            }
            
            DownloadUtils.startDownload(getContext(),
                    currentMusic);
            Analytics.logDownload(currentMusic.getId(), "detail");
            updateDownloadView();
            AdManager.getInstance()
                    .showDownloadAd(new DownloadStartedEvent());
        }
    }
    
    /**
     * The track this page shows, copied from PlayManager in refreshPlayerState. It is null until
     * the first refresh, or when nothing is loaded. It is public so the confirm callbacks in this
     * package can act on it.
     */
    public MusicData currentMusic;
    
}
