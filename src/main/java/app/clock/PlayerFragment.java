/*
 * Full-screen player that mirrors and drives the shared PlayManager. onCreateView binds the layout
 * once, attaches the player to the video view and registers listeners on PlayManager and
 * DownloadManager. It also hides the activity's play bar, and onDestroyView undoes each of these
 * steps. Playback callbacks and data changes both end in updateViews, which redraws icons, texts
 * and button states from PlayManager and PlayModeHelper. Every click goes through onClick, which
 * dispatches by view id to PlayManager, PlayModeHelper, dialogs and ad requests. Progress flows
 * both ways: onProgress writes percent values to the seek bar, and PlayerSeekListener turns user
 * drags back into milliseconds.
 */
package app.clock;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import ads.AdManager;
import app.base.BaseFragment;
import app.download.DownloadManager;
import db.LocalAudioInfo;
import app.dialog.MusicDialogs;
import app.dialog.PlayManager;
import app.dialog.PlayModeHelper;
import app.dialog.PlaybackListener;
import callback.ActionCallback;
import app.listener.DataChangeListener;
import app.ui.binding.VideoPlayerBinding2;
import analytics.Analytics;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.clock.ClockActivity;
import music.misery.zzyy.cube.db.genarate.LocalAudioInfoDao;
import musica.total.tube.snap.amerigo.com.R;

public class PlayerFragment extends BaseFragment implements View.OnClickListener {
    public static final int INITIAL_STATE = 0;
    public VideoPlayerBinding2 binding;
    public MusicData currentMusic;
    /**
     * Registered with DownloadManager while the view exists, so download-side edits reach this
     * screen.
     */
    public DataChangeListener dataListener = new DataChangeListener() {
        public final void onDataChanged(Object obj) {
            PlayerFragment.this.updateViews();
        }

        // When the removed item has the same id as the track on screen, playback jumps to the next
        // track. Removing any other item is ignored.
        public final void onItemRemoved(Object obj) {
            if (PlayerFragment.this.currentMusic != null && (obj instanceof MusicData) && PlayerFragment.this.currentMusic.getId().equals(((MusicData) obj).getId())) {
                PlayManager.getInstance().playNext();
            }
        }
    };
    /**
     * Registered with PlayManager between onCreateView and onDestroyView. A change of play state
     * only redraws the views.
     */
    public PlaybackListener playbackListener = new PlaybackListener() {
        public final void onPlayingChanged(boolean playing) {
            PlayerFragment.this.updateViews();
        }

        // position and duration are both in ms. A zero duration is skipped to avoid dividing by
        // zero. For example, position=30000 and duration=120000 give progress 25.
        public final void onProgress(int bufferedPercent, long position, long duration) {
            if (duration != 0) {
                // bufferedPercent goes straight into secondary progress with no scaling.
                PlayerFragment.this.binding.progressBar.setSecondaryProgress(bufferedPercent);
                PlayerFragment.this.binding.progressBar.setProgress((int) ((position * 100) / duration));
                PlayerFragment.this.binding.progressBar.setProgress((int) ((position * 100) / duration));
                // Both times are turned into whole seconds before formatting, so 30500 ms shows as
                // 30 seconds. The second text gets the total duration, not the time left.
                PlayerFragment.this.binding.elapsedText.setText(Analytics.formatTime((int) (position / 1000)));
                PlayerFragment.this.binding.remainingText.setText(Analytics.formatTime((int) (duration / 1000)));
            }
        }
    };

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // A binding kept from an earlier view is reused, so the lookup and its exception only run
        // the first time.
        if (this.binding == null) {
            View view = layoutInflater.inflate(R.layout.fragment_verify_play_control, viewGroup, false);
            // Bind the views; on failure report the first id that is missing from the layout.
            int missingId = R.id.control_layout;
            // Each lookup sets missingId before it runs. When any lookup returns null, control
            // falls out of the nested ifs to the throw, carrying the id of the first view that is
            // absent.
            bind:
            {
                if (ViewBindings.findChildViewById(view, R.id.control_layout) != null) {
                    missingId = R.id.header_back;
                    AppCompatImageView headerBack = ViewBindings.findChildViewById(view, R.id.header_back);
                    if (headerBack != null) {
                        missingId = R.id.header_layout;
                        if (ViewBindings.findChildViewById(view, R.id.header_layout) != null) {
                            missingId = R.id.header_title;
                            AppCompatTextView headerTitle = ViewBindings.findChildViewById(view, R.id.header_title);
                            if (headerTitle != null) {
                                missingId = R.id.player_loop_mode;
                                ImageView loopMode = ViewBindings.findChildViewById(view, R.id.player_loop_mode);
                                if (loopMode != null) {
                                    missingId = R.id.player_more;
                                    AppCompatImageView moreButton = ViewBindings.findChildViewById(view, R.id.player_more);
                                    if (moreButton != null) {
                                        missingId = R.id.player_next;
                                        ImageView nextButton = ViewBindings.findChildViewById(view, R.id.player_next);
                                        if (nextButton != null) {
                                            missingId = R.id.player_play_pause;
                                            ImageView playPause = ViewBindings.findChildViewById(view, R.id.player_play_pause);
                                            if (playPause != null) {
                                                missingId = R.id.player_play_time;
                                                TextView playTime = ViewBindings.findChildViewById(view, R.id.player_play_time);
                                                if (playTime != null) {
                                                    missingId = R.id.player_playlist;
                                                    AppCompatImageView playlistButton = ViewBindings.findChildViewById(view, R.id.player_playlist);
                                                    if (playlistButton != null) {
                                                        missingId = R.id.player_prevs;
                                                        ImageView prevButton = ViewBindings.findChildViewById(view, R.id.player_prevs);
                                                        if (prevButton != null) {
                                                            missingId = R.id.player_rand_mode;
                                                            AppCompatImageView randMode = ViewBindings.findChildViewById(view, R.id.player_rand_mode);
                                                            if (randMode != null) {
                                                                missingId = R.id.player_seekbar;
                                                                SeekBar seekBar = ViewBindings.findChildViewById(view, R.id.player_seekbar);
                                                                if (seekBar != null) {
                                                                    missingId = R.id.player_subtitle;
                                                                    AppCompatTextView subtitle = ViewBindings.findChildViewById(view, R.id.player_subtitle);
                                                                    if (subtitle != null) {
                                                                        missingId = R.id.player_title;
                                                                        AppCompatTextView title = ViewBindings.findChildViewById(view, R.id.player_title);
                                                                        if (title != null) {
                                                                            missingId = R.id.player_total_time;
                                                                            TextView totalTime = ViewBindings.findChildViewById(view, R.id.player_total_time);
                                                                            if (totalTime != null) {
                                                                                missingId = R.id.player_view;
                                                                                StyledPlayerView playerView = ViewBindings.findChildViewById(view, R.id.player_view);
                                                                                if (playerView != null) {
                                                                                    missingId = R.id.seekbar_layout;
                                                                                    if (ViewBindings.findChildViewById(view, R.id.seekbar_layout) != null) {
                                                                                        missingId = R.id.thumbail;
                                                                                        AppCompatImageView thumbnail = ViewBindings.findChildViewById(view, R.id.thumbail);
                                                                                        if (thumbnail != null) {
                                                                                            missingId = R.id.title_layout;
                                                                                            if (ViewBindings.findChildViewById(view, R.id.title_layout) != null) {
                                                                                                this.binding = new VideoPlayerBinding2((ConstraintLayout) view, headerBack,
                                                                                                        headerTitle, loopMode, moreButton, nextButton, playPause,
                                                                                                        playTime, playlistButton, prevButton, randMode, seekBar,
                                                                                                        subtitle, title, totalTime, playerView, thumbnail);
                                                                                                // Leaving the labeled block on success skips the
                                                                                                // exception below.
                                                                                                break bind;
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: with player_next absent, missingId was set to R.id.player_next just
                // before its lookup, so the message names that resource.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // These two registrations are paired with removals in onDestroyView. Each new view adds
        // the listeners again after the last one removed them.
        PlayManager.getInstance().addListener(this.playbackListener);
        DownloadManager.getInstance().addListener(this.dataListener);
        ((ClockActivity) getActivity()).setPlayBarVisible(false);
        // The shared player is attached here and detached in onDestroyView, so the video view does
        // not keep a player after its view is gone.
        this.binding.playerView.setPlayer(PlayManager.getInstance().getPlayer());
        updateViews();
        // Every clickable view uses this fragment as its listener, and onClick tells them apart by
        // view id.
        this.binding.closeButton.setOnClickListener(this);
        this.binding.shuffleButton.setOnClickListener(this);
        this.binding.replayImage.setOnClickListener(this);
        this.binding.playToggle.setOnClickListener(this);
        this.binding.previousImage.setOnClickListener(this);
        this.binding.nextImage.setOnClickListener(this);
        this.binding.repeatImage.setOnClickListener(this);
        this.binding.fullscreenButton.setOnClickListener(this);
        this.binding.progressBar.setOnTouchListener(new TouchBlockListener());
        // Dragging reaches PlayerSeekListener, which converts the percent value into a seek
        // position in milliseconds.
        this.binding.progressBar.setOnSeekBarChangeListener(new PlayerSeekListener());
        return this.binding.root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the player first undoes the attach made in onCreateView. The listener removals
        // mirror the two registrations made there.
        this.binding.playerView.setPlayer(null);
        PlayManager.getInstance().removeListener(this.playbackListener);
        DownloadManager.getInstance().removeListener(this.dataListener);
        ((ClockActivity) getActivity()).setPlayBarVisible(true);
    }

    /**
     * isRandomMode returns an int: 0 shows the normal random icon, and any other value shows the
     * selected one.
     */
    public final void updateShuffleIcon() {
        if (PlayModeHelper.isRandomMode() == 0) {
            this.binding.fullscreenButton.setImageResource(R.mipmap.icon_24_random_normal);
        } else {
            this.binding.fullscreenButton.setImageResource(R.mipmap.icon_24_random_selected);
        }
    }

    /**
     * Rebuilds the whole screen from PlayManager and PlayModeHelper state. It is called on
     * creation, on play-state changes, on data changes and after the loop mode is cycled.
     */
    public final void updateViews() {
        // The drawable follows the current play state: the pause image while playing, the play
        // image otherwise.
        if (PlayManager.getInstance().playing) {
            this.binding.replayImage.setImageDrawable(getContext().getDrawable(R.mipmap.playpage_icon_pause));
        } else {
            this.binding.replayImage.setImageDrawable(getContext().getDrawable(R.mipmap.playpage_icon_play));
        }
        updateShuffleIcon();
        // Repeat modes 1, 2 and 0 each set their own icon. Any other value leaves the previous
        // icon as it was.
        int repeatMode = PlayModeHelper.getRepeatMode();
        if (repeatMode == 1) {
            this.binding.previousImage.setImageResource(R.mipmap.icon_24_singlecycle_selected);
        }
        if (repeatMode == 2) {
            this.binding.previousImage.setImageResource(R.mipmap.icon_24_circulation_selected);
        }
        if (repeatMode == 0) {
            this.binding.previousImage.setImageResource(R.mipmap.icon_24_circulation_normal);
        }
        // The current track is cached here, so onItemRemoved and the "more" dialog work on the
        // track last drawn.
        this.currentMusic = PlayManager.getInstance().currentMusic;
        try {
            // A stored local title, when one exists for this id, replaces the track title. If
            // currentMusic is null, getId throws, the catch absorbs it, and the check below skips
            // the rest.
            LocalAudioInfo localAudioInfo = DownloadManager.getInstance().localAudioInfoDao.queryBuilder().where(LocalAudioInfoDao.Properties.Id.eq(this.currentMusic.getId())).unique();
            if (localAudioInfo != null) {
                this.currentMusic.setTitle(localAudioInfo.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.currentMusic != null) {
            // The header shows pendingUrl, which the play listeners set to the title of the music
            // set.
            this.binding.titleText.setText(PlayManager.getInstance().pendingUrl);
            this.binding.durationText.setText(this.currentMusic.getTitle());
            VideoPlayerBinding2 videoPlayerInfoBinding = this.binding;
            if (!(videoPlayerInfoBinding == null || videoPlayerInfoBinding.durationText == null)) {
                // A marquee only scrolls while its TextView is focused or selected, so focus is
                // requested after the ellipsize mode is set.
                this.binding.durationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                this.binding.durationText.requestFocus();
            }
            this.binding.currentTimeText.setText(this.currentMusic.getDescription());
            // Previous and next are enabled only when PlayManager reports a track in that
            // direction.
            if (PlayManager.getInstance().hasPrevious()) {
                this.binding.repeatImage.setEnabled(true);
            } else {
                this.binding.repeatImage.setEnabled(false);
            }
            if (PlayManager.getInstance().hasNext()) {
                this.binding.nextImage.setEnabled(true);
            } else {
                this.binding.nextImage.setEnabled(false);
            }
            try {
                // This always loads the bundled placeholder cover, with a 30000 ms timeout and
                // corners rounded by 12 pixels. Any failure, such as a missing context, is
                // swallowed.
                RequestBuilder<Drawable> request = Glide.with(getContext().getApplicationContext()).load(R.mipmap.placeholder_cover_music_327).timeout(30000);
                RoundedCorners transformation = new RoundedCorners(12);
                request.apply(new RequestOptions().transform(transformation)).into(this.binding.settingsButton);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Dispatches a click by view id. The header back button leaves the screen, and the remaining
     * ids are split across two switches.
     */
    public final void onClick(final View view) {
        int id = view.getId();
        if (id != R.id.header_back) {
            switch (id) {
                case R.id.player_loop_mode:
                    // After the repeat mode is cycled, both this screen and the activity's play
                    // bar are redrawn, so the two stay in step.
                    PlayModeHelper.cycleRepeatMode();
                    updateViews();
                    ((ClockActivity) getActivity()).updatePlayBar();
                    return;
                case R.id.player_more:
                    if (this.currentMusic != null) {
                        // This view stays unclickable while the dialog is open and is made
                        // clickable again in onDismiss, so a second tap cannot act during the
                        // dialog.
                        this.binding.playToggle.setClickable(false);
                        MusicDialogs.showLocalMoreDialog(getContext(), this.currentMusic, null, 0, new ActionCallback() {
                            public final void onCancel() {
                            }

                            // If the confirmed action left the playlist empty, the screen closes,
                            // because nothing remains to show.
                            public final void onConfirm() {
                                if (PlayManager.getInstance().playlist.size() == 0) {
                                    ((ClockActivity) PlayerFragment.this.getActivity()).onBackPressed();
                                }
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public final void onDismiss(DialogInterface dialogInterface) {
                                binding.playToggle.setClickable(true);
                            }
                        });
                    }
                    return;
                case R.id.player_next:
                    // The track is skipped before the ad is requested with a NextEvent.
                    PlayManager.getInstance().playNext();
                    AdManager.getInstance().showPlayAd(new NextEvent());
                    return;
                case R.id.player_play_pause:
                    PlayManager.getInstance().playPause();
                    // The toggle runs first, so the ad is requested only when playback is now
                    // running, not when it was just paused.
                    if (PlayManager.getInstance().playing) {
                        AdManager.getInstance().showPlayAd(new PlayPauseEvent());
                        return;
                    }
                    return;
                default:
                    // The inner switch handles the remaining ids. An unknown id falls to the inner
                    // default and does nothing.
                    switch (id) {
                        case R.id.player_playlist:
                            // The view is made unclickable before it is handed to the playlist
                            // dialog.
                            this.binding.shuffleButton.setClickable(false);
                            MusicDialogs.showVerifyPlaylistDialog(getContext(), false, this.binding.shuffleButton);
                            return;
                        case R.id.player_prevs:
                            // Going back a track requests no ad, unlike going forward.
                            PlayManager.getInstance().playPrevious();
                            return;
                        case R.id.player_rand_mode:
                            // A random-mode toggle redraws only the shuffle icon, not the whole
                            // screen.
                            PlayModeHelper.toggleRandomMode();
                            updateShuffleIcon();
                            return;
                        default:
                            return;
                    }
            }
        } else {
            ((ClockActivity) getActivity()).onBackPressed();
        }
    }
}
