/*
 * Keeps one process-wide playback queue and drives an ExoPlayer and a media session from it. A
 * track starts in playMusic, which finds a playable URI (a local or cached file, a stored URL that
 * has not expired, or a fresh stream-info request) and passes it to playExoPlayer. The player's
 * state listener calls onTrackEnded to advance according to the repeat mode, and a ready or loaded
 * track triggers startCacheNext, which queues a background cache of the following entry. The
 * playlist, currentIndex, currentMusic and the playing flag are shared by every path; savePlaylist
 * and saveCurrentPosition mirror them to default SharedPreferences, and restorePlaylist rebuilds
 * them from there. Registered PlaybackListener objects receive play-state, progress, current-track
 * and playlist callbacks, while session and media-button callbacks route back into playPause,
 * playNext, playPrevious and seekTo.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import analytics.Analytics;
import music.download.CacheManager;
import music.download.DownloadUtils;
import music.download.ErrorConsumer;
import music.download.StorageUtils;
import music.download.SuccessConsumer;
import app.callback.ResultCallback;
import music.config.MusicDataProvider;
import music.config.RemoteConfigManager;
import database.CacheEntity;
import app.download.DownloadManager;
import app.download.DownloadTask;
import locale.LocaleManager;
import streaminfo.PlayUrlResponse;
import app.support.ToastHelper;
import util.StringUtils;
import app.youtube.MusicFetchTask;
import app.youtube.YoutubeHeaders;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import music.misery.zzyy.base.entity.YoutubeMusicHomeData;
import music.misery.zzyy.base.entity.YoutubeMusicRadioPlaylistData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.db.genarate.CacheFileInfoDao;
import music.misery.zzyy.cube.download.DownloadService;

import musica.total.tube.snap.amerigo.com.R;

public final class PlayManager {
    /**
     * Created on the first getInstance call. Many methods reach the player through getInstance()
     * rather than through this, so they act on whatever object this field holds.
     */
    public static PlayManager instance;
    /**
     * Set true by playExoPlayer once a media item is handed to the player, and false by
     * stopPlayer. The state listener only treats the ended state as a finished track while this is
     * true, so an ended event that arrives after stopPlayer does not advance the queue.
     */
    public volatile boolean started;
    public MusicData currentMusic;
    /**
     * Position of the current track in playlist. playMusic's skip path can set it to -1 for a
     * moment, so that the advance in onTrackEnded lands on 0.
     */
    public int currentIndex;
    public YoutubeMusicRadioPlaylistData radioPlaylist;
    public YoutubeMusicHomeData homeData;
    /**
     * Logical playing flag read by playPause, progressRunnable and onTrackEnded. playMusic sets it
     * true before the URI is resolved, so it can be true while a stream request is still pending.
     */
    public boolean playing = false;
    /**
     * Holds PlaybackListener objects and is cast on each use. addListener keeps it free of
     * duplicates, and every notify loop walks it in insertion order.
     */
    public ArrayList listeners = new ArrayList();
    /**
     * Reset to empty only by addToQueueAndPlay, before a new track is queued.
     */
    public String pendingUrl = "";
    /**
     * Set by playRadio and cleared by setPlaylist and playShuffled. While it is set, playMusic
     * extends the queue through loadRadioPlaylist once the current index nears the end.
     */
    public boolean radioMode = false;
    /**
     * Counts headset-hook key releases. playPause fires on every second release, after which the
     * count returns to 0.
     */
    public int bluetoothClickCount = 0;
    /**
     * playMusic resets retryCount to 0 before a stream request. With maxRetryCount at 1, a timeout
     * or unknown-host failure is retried once, so each track gets at most two requests.
     */
    public int maxRetryCount = 1;
    public int retryCount = 0;
    /**
     * Reports the buffered percent, position and duration to every listener once a second. The
     * runnable keeps reposting itself on the main handler even while paused, and it checks playing
     * on each tick, so a paused player produces no callbacks but the chain keeps running.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            if (playing) {
                for (PlaybackListener listener : (ArrayList<PlaybackListener>) listeners) {
                    // Reports a buffered percent of 0 when no player exists yet, matching the
                    // fallbacks in getCurrentPosition and getDuration.
                    listener.onProgress(PlayManager.this.getInstance().getPlayer() != null ? PlayManager.this.getInstance().getPlayer().getBufferedPercentage(): 0,
                            PlayManager.this.getCurrentPosition(),
                            PlayManager.this.getDuration());
                }
            }

            // Every start of playback runs this again; dropping the pending post keeps one chain.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 1000L);
        }
    };
    /**
     * The ordered queue. Each entry carries a 1-based order that is rewritten after most bulk
     * changes, and the whole list is stored as JSON under sp_play_playlist.
     */
    public ArrayList<MusicData> playlist = new ArrayList<>();
    /**
     * Runs during field initialization. player is still null at this point, so getPlayer builds
     * the ExoPlayer as soon as the object is constructed, before the constructor body adds the
     * analytics listener to it.
     */
    public ExoPlayer player = this.getPlayer();
    public MediaSessionCompat mediaSession = new MediaSessionCompat(MyApplication.getAppContext(), PlayManager.class.getSimpleName());
    /**
     * Bound to the main looper and assigned at the end of the constructor. progressRunnable only
     * uses it from later calls.
     */
    public Handler handler;
    /**
     * requestFocus is called on it before every player.play() in play, playExoPlayer and playUrl.
     */
    public AudioFocusManager focusHelper;

    public PlayManager() {
        // The first state carries only the four supported actions and no position, so controllers
        // can offer play, pause, seek and skip before any track has played.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(
                        PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                .build();
        this.mediaSession.setPlaybackState(playbackState);
        // Every transport command maps to a PlayManager method. Play, previous and next then log
        // analytics with the source "notification", using the currentMusic that the action just
        // set. Pause logs nothing.
        this.mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public final void onPlay() {
                super.onPlay();
                Log.i("ttzzhh", "onPlay ");
                PlayManager.this.playPause();

                if (PlayManager.this.currentMusic != null) {
                    Analytics.logPlay(PlayManager.this.currentMusic.getId(), "notification");
                }
            }

            @Override
            public final void onPause() {
                super.onPause();
                Log.i("ttzzhh", "onPause ");
                PlayManager.this.playPause();
            }

            @Override
            public final void onSkipToPrevious() {
                super.onSkipToPrevious();
                Log.i("ttzzhh", "onSkipToPrevious ");
                PlayManager.this.playPrevious();

                if (PlayManager.this.currentMusic != null) {
                    Analytics.logPlay(PlayManager.this.currentMusic.getId(), "notification");
                }
            }

            @Override
            public final void onSkipToNext() {
                super.onSkipToNext();
                Log.i("ttzzhh", "onSkipToNext ");
                PlayManager.this.playNext();

                if (PlayManager.this.currentMusic != null) {
                    Analytics.logPlay(PlayManager.this.currentMusic.getId(), "notification");
                }
            }

            @Override
            public final void onSeekTo(long pos) {
                super.onSeekTo(pos);
                Log.i("ttzzhh", "onSeekTo pos = " + pos);
                PlayManager.this.seekTo(pos);
            }

            @Override
            public final boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // Only ACTION_UP events act, so each button press counts once. Returning true for
                // every event, handled or not, stops MediaSessionCompat's default dispatch to
                // onPlay, onPause and the other callbacks for media buttons.
                KeyEvent keyEvent = (KeyEvent)mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                Log.i("ttzzhh", "onMediaButtonEvent keyCode = " + keyEvent.getKeyCode());
                // The headset hook needs two releases. The first raises the count to 1; the second
                // reaches 2, toggles playback and resets the count. Nothing resets the count
                // between presses, so two presses far apart in time also toggle.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    bluetoothClickCount ++;
                    if (bluetoothClickCount >= 2) {
                        PlayManager.this.playPause();
                        bluetoothClickCount = 0;

                        if (PlayManager.this.currentMusic != null) {
                            Analytics.logPlay(PlayManager.this.currentMusic.getId(), "bluetooth");
                        }
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    PlayManager.this.playNext();

                    if (PlayManager.this.currentMusic != null) {
                        Analytics.logPlay(PlayManager.this.currentMusic.getId(), "bluetooth");
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    PlayManager.this.playPrevious();

                    if (PlayManager.this.currentMusic != null) {
                        Analytics.logPlay(PlayManager.this.currentMusic.getId(), "bluetooth");
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // The pause key only pauses and logs nothing; the play key resumes and logs a
                    // "bluetooth" play.
                    PlayManager.this.pause();
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    PlayManager.this.play();

                    if (PlayManager.this.currentMusic != null) {
                        Analytics.logPlay(PlayManager.this.currentMusic.getId(), "bluetooth");
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    PlayManager.this.playPause();

                    if (PlayManager.this.currentMusic != null) {
                        Analytics.logPlay(PlayManager.this.currentMusic.getId(), "bluetooth");
                    }
                }

                return true;
            }
        });
        this.mediaSession.setActive(true);

        this.player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public final void onPlaybackStateChanged(EventTime eventTime, final int state) {
                Log.i("ttzzhh", "onPlaybackStateChanged state = " + state);
                // 4: playback ended
                if (started && state == 4) {
                    PlayManager.this.onTrackEnded();
                }

                // 3: ready to play
                if (state == 3) {
                    // The duration is only reliable once the player is ready, so the session
                    // metadata, which carries nothing but the duration, is refreshed here.
                    mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, PlayManager.this.getInstance().getDuration())
                            .build());

                    // A local or cached current track needs no network stream, so caching of the
                    // next entry starts at once. For a streamed track it waits for
                    // onLoadCompleted.
                    if (PlayManager.this.isCachedOrLocal(PlayManager.this.currentMusic)) {
                        PlayManager.this.startCacheNext();
                    }
                }
            }

            @Override
            public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                Log.i("download", "onLoadCompleted ");
                // This can fire for each completed load of the stream, so startCacheNext may run
                // many times per track. Its guards on the cached state, an active download and the
                // per-track cache flag keep it from queuing the same track twice.
                PlayManager.this.startCacheNext();
            }

            @Override
            public final void onPlayerError(EventTime eventTime, PlaybackException error) {
                // Player errors are only logged here. This callback does not pause, retry or
                // advance the queue.
                Analytics.logEvent("play_fail_and", String.valueOf(error.errorCode));
            }
        });

        this.handler = new Handler(Looper.getMainLooper());
        this.focusHelper = new AudioFocusManager();
    }

    /**
     * Used by the stream-info path for HLS and DASH URLs. The live configuration caps the playback
     * speed at 1.02, which bounds how fast the player may speed up to keep its live offset. Unlike
     * playExoPlayer, this leaves started, the session state and progress updates untouched.
     */
    public static void playUrl(PlayManager manager, String url) {
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(url == null ? null : Uri.parse(url))
                .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().setMaxPlaybackSpeed(1.02F).build())
                .build();
        manager.getPlayer().setMediaItem(mediaItem);
        manager.getPlayer().prepare();
        manager.focusHelper.requestFocus();
        manager.getPlayer().play();
    }

    /**
     * Creates the instance lazily on first use and returns the same object afterwards.
     */
    public static PlayManager getInstance() {
        if (instance == null) {
            instance = new PlayManager();
        }

        return instance;
    }

    /**
     * Sends the current playing flag to every listener. It is called after each change made by
     * play, pause and playMusic.
     */
    public final void notifyPlayStateChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            ((PlaybackListener)listeners.get(i)).onPlayingChanged(playing);
        }
    }

    /**
     * The player stops before the checks, so when there is no previous track the player stays
     * stopped while the playing flag is left as it was. In the two wrapping modes, index -1
     * becomes the last entry. Example: size 3, index 0, mode 2 gives prevIndex 2. In mode 0, index
     * 0 has no previous track.
     */
    public final void playPrevious() {
        synchronized (this) {
            this.stopPlayer();
            int prevIndex = this.currentIndex - 1;
            if ((PlayModeHelper.getRepeatMode() == 2
                    || PlayModeHelper.getRepeatMode() == 1) && prevIndex < 0) {
                prevIndex = this.playlist.size() - 1;
            }

            if (this.hasPrevious()) {
                this.currentIndex = prevIndex;
                this.playMusic(this.playlist.get(prevIndex));
            }
        }
    }

    /**
     * Ignores null and listeners that are already registered, so each listener is called at most
     * once per event.
     */
    public final void addListener(PlaybackListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Matches by id and removes only the first match. When the removed entry is the current,
     * playing track, the index steps back one so that playNext lands on the entry that followed
     * it. Example: A,B,C with B current at 1 becomes A,C at index 0, and playNext plays C.
     * Otherwise currentIndex is left as it is, and the list is not saved here.
     */
    public final void removeFromPlaylist(MusicData musicData) {
        for (int i = 0; i < this.playlist.size(); i++) {
            String pId = this.playlist.get(i).getId();
            if (musicData.getId().equals(pId)) {
                this.playlist.remove(this.playlist.get(i));
                String id = currentMusic == null ? null : currentMusic.getId();
                if (currentMusic != null && playing && musicData.getId().equals(id)) {
                    if (this.currentIndex >= i) {
                        --this.currentIndex;
                    }

                    if (this.playlist.size() > 0) {
                        this.playNext();
                    } else {
                        this.pause();
                        this.currentMusic = null;
                        this.currentIndex = 0;
                    }
                }

                return;
            }
        }
    }

    /**
     * started is cleared before the stop, so the ended-state check in the listener ignores this
     * stop.
     */
    public final void stopPlayer() {
        started = false;
        getInstance().getPlayer().stop();
    }

    /**
     * Rebuilds the queue from the stored JSON, and any parse failure leaves it empty. When
     * loadDefault is set, an empty result is filled from the country-specific default list. A
     * saved position beyond the list leaves currentIndex and currentMusic unchanged. An entry with
     * an empty id sets the index but leaves currentMusic null. Nothing is played.
     */
    public final void restorePlaylist(boolean loadDefault) {
        this.playlist.clear();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        List musicList = new ArrayList();

        try {
            String json = prefs.getString("sp_play_playlist", null);
            if (json != null) {
                Gson converter = new Gson();

                for (JsonElement jsonElement : JsonParser.parseString(json).getAsJsonArray()) {
                    musicList.add(converter.fromJson(jsonElement, MusicData.class));
                }
            }
        } catch (Exception e) {
            Log.e("tzh", e.getMessage(), e);
            musicList.clear();
        }

        if (loadDefault) {
            if (musicList.size() == 0) {
                musicList = MusicDataProvider.getMusicDataList(LocaleManager.getInstance().getCountryCode());
            }
        }

        if (musicList.size() > 0) {
            this.playlist.addAll(musicList);
            int position = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getInt("sp_play_cur_position", 0);
            if (position < this.playlist.size()) {
                this.currentIndex = position;
                this.currentMusic = this.playlist.get(position);
                if (StringUtils.isEmpty(this.currentMusic.getId())) {
                    this.currentMusic = null;
                }

                // Publishes a non-playing state at the player's current position with the same
                // four actions, so controllers show the restored track ready to resume.
                PlaybackStateCompat playbackState = (new PlaybackStateCompat.Builder().setState(2, PlayManager.this.getInstance().getCurrentPosition(), 1.0F)
                        .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)).build();
                mediaSession.setPlaybackState(playbackState);
            }
        }
    }

    /**
     * The new session state follows the playing flag rather than the player, and it reads the
     * position just after the seek. The broadcast tells other components that a seek happened.
     */
    public final void seekTo(long pos) {
        this.player.seekTo(pos);

        if (playing) {
            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PLAYING, PlayManager.this.getInstance().getCurrentPosition(), 1.0F)
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                    .build();
            this.mediaSession.setPlaybackState(playbackState);
        } else {
            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PAUSED, PlayManager.this.getInstance().getCurrentPosition(), 1.0F)
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                    .build();
            this.mediaSession.setPlaybackState(playbackState);
        }

        Intent intent = new Intent();
        // Other parts of the app listen for this broadcast action to learn of a seek.
        intent.setAction("musica.total.tube.snap.amerigo.com.notify.seek.to");
        MyApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * Only the entry right after currentIndex is considered, with no wrap to the start. The method
     * returns when there is no such entry, when it is already local or cached, when CacheManager
     * reports an active download, or when the entry's cache flag is already set. The flag is set
     * before the service starts, so repeated calls send one intent per track.
     */
    public final void startCacheNext()
    {
        Log.i("download", "startCacheNext");
        int nextIndex = this.currentIndex + 1;
        MusicData nextMusic;
        if (this.playlist.size() > nextIndex) {
            nextMusic = this.playlist.get(nextIndex);
        } else {
            nextMusic = null;
        }
        if (nextMusic == null)
            return;

        if (isCachedOrLocal(nextMusic))
        {
            return;
        }

        if (CacheManager.getInstance().currentDownloadId != -1L)  //已经开了一个下载线程
            return;

        Log.i("download", "startCacheNext name = " + nextMusic.getTitle() + " isCache = " + nextMusic.isCache());
        if (!nextMusic.isCache())  //还没缓存过
        {
            Log.i("download", "startCacheNext \u5f00\u59cb\u7f13\u5b58 name = " + nextMusic.getTitle());
            nextMusic.setCache(true);
            Log.i("download", "startCacheDownload pId = " + nextMusic.getId());
            try {
                Intent intent = new Intent(MyApplication.getAppContext(), DownloadService.class);
                intent.setAction("Action_Cache");
                intent.putExtra("download_carddata", nextMusic);
                MyApplication.getAppContext().startService(intent);
            }catch (Exception e)
            {
                Log.e("download", e.getMessage(), e);
            }
        }
    }

    /**
     * Removes a registered listener, ignoring null and unknown ones.
     */
    public final void removeListener(PlaybackListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Ignores null and the current track. An existing copy with the same id is removed first,
     * which may shift positions, so the current track's index is found again by id before the
     * insert. Example: A,B(current),C,D and adding D gives A,B,C, index 1, then A,B,D,C with
     * orders 1 to 4. When the current track is not found, currentIndex keeps its old value. An
     * empty queue plays the item at once.
     */
    public final void addNext(MusicData musicData) {
        if (musicData != null) {
            if (currentMusic == null || !musicData.getId().equals(currentMusic.getId())) {
                for (MusicData data : this.playlist) {
                    String id = data.getId();
                    if (id.equals(musicData.getId())) {
                        this.playlist.remove(data);
                        break;
                    }
                }

                int cIndex;
                if (this.playlist.size() != 0) {
                    for (cIndex = 0; cIndex < this.playlist.size(); cIndex++) {
                        if (currentMusic != null && currentMusic.getId().equals(this.playlist.get(cIndex).getId())) {
                            this.currentIndex = cIndex;
                            break;
                        }
                    }

                    if (this.currentIndex + 1 < this.playlist.size()) {
                        this.playlist.add(this.currentIndex + 1, musicData);
                    } else {
                        this.playlist.add(musicData);
                    }
                } else {
                    this.playlist.add(musicData);
                    this.currentIndex = 0;
                    this.playMusic(musicData);
                }

                for (int i = 0; i < this.playlist.size(); i++) {
                    this.playlist.get(i).setOrder(i + 1);
                }

                this.savePlaylist();
            }
        }
    }

    /**
     * Returns 0 when there is no player.
     */
    public final long getCurrentPosition() {
        return PlayManager.this.getInstance().getPlayer() != null ? PlayManager.this.getInstance().getPlayer().getCurrentPosition() : 0L;
    }

    /**
     * Returns 1 when there is no player. Before a track is ready, ExoPlayer may report
     * C.TIME_UNSET, which is passed on unchanged.
     */
    public final long getDuration() {
        return PlayManager.this.getInstance().getPlayer() != null ? PlayManager.this.getInstance().getPlayer().getDuration() : 1L;
    }

    /**
     * Builds the player lazily with the default data source and extractors. The live target offset
     * of 5000 ms makes live streams play about 5 seconds behind the live edge.
     */
    public final ExoPlayer getPlayer() {
        if (this.player == null) {
            Context context = MyApplication.getAppContext();
            Context dataSourceContext = MyApplication.getAppContext();
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(dataSourceContext);
            DefaultExtractorsFactory extractorsProvider = new DefaultExtractorsFactory();
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsProvider)
                    .setLiveTargetOffsetMs(5000L);
            this.player = new ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build();
        }
        return this.player;
    }

    /**
     * Fetches related tracks off the main thread and applies the result on the main thread. With
     * clear set, the queue is cut back to the seed track and the fetched tracks are appended.
     * Otherwise only ids not already queued are appended. currentIndex is never changed, and an
     * empty result leaves the queue as it is. radioPlaylist is stored even when it is empty, which
     * satisfies playMusic's non-null check.
     */
    public final void loadRadioPlaylist(final boolean clear, final MusicData music) {
        Log.i("ttzzhh", "getYoutubeMusicNextPlaylist start...");
        String videoId = music.getId();

        ResultCallback callback = new ResultCallback() {
            @Override
            public final void onSuccess(Object obj) {
                radioPlaylist = (YoutubeMusicRadioPlaylistData) obj;
                List<MusicData> musics = radioPlaylist.musics;
                if (musics != null && musics.size() > 0) {
                    if (clear) {
                        playlist.clear();
                        playlist.add(music);
                    }

                    for (MusicData fetchedMusic : radioPlaylist.musics) {
                        boolean contains = false;
                        if (playlist.size() > 0) {
                            for (MusicData queuedMusic : playlist) {
                                String id = queuedMusic.getId();
                                if (id.equals(fetchedMusic.getId())) {
                                    contains = true;
                                    break;
                                }
                            }
                        }

                        if (!contains)
                            playlist.add(fetchedMusic);
                    }

                    savePlaylist();
                } else {
                    Log.e("ttzzhh", "getYoutubeMusicNextPlaylist is empty...");
                }
            }

            @Override
            public final void onFailure(final Throwable th) {
                // Failures change no state, so the queue simply stays as it was.
                boolean noNetwork = th instanceof SocketTimeoutException;
            }
        };

        MusicFetchTask task = new MusicFetchTask(videoId, 2);

        Single<Object> source = Single.fromCallable(task);
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailure);
    }

    /**
     * In mode 0 there must be an entry after currentIndex; modes 1 and 2 report true for any
     * non-empty queue; any other mode reports false. Example: size 3 at index 2 gives false in
     * mode 0 and true in mode 2.
     */
    public final boolean hasNext() {
        if (this.playlist.size() == 0) {
            return false;
        }

        if (PlayModeHelper.getRepeatMode() == 0 && this.playlist.size() > this.currentIndex + 1) {
            return true;
        }
        return PlayModeHelper.getRepeatMode() == 2
                || PlayModeHelper.getRepeatMode() == 1;
    }

    /**
     * Mirrors hasNext. Mode 0 needs currentIndex of at least 1; modes 1 and 2 accept any non-empty
     * queue.
     */
    public final boolean hasPrevious() {
        if (this.playlist.size() == 0) {
            return false;
        }

        if (PlayModeHelper.getRepeatMode() == 0 && this.currentIndex - 1 >= 0) {
            return true;
        }
        return PlayModeHelper.getRepeatMode() == 2
                || PlayModeHelper.getRepeatMode() == 1;
    }

    /**
     * By id, because restorePlaylist rebuilds currentMusic as a copy of the queued entry. A late
     * stream answer for a track that is no longer current is ignored.
     */
    private boolean isCurrent(MusicData musicData) {
        return currentMusic != null && musicData.getId().equals(currentMusic.getId());
    }

    /**
     * Besides answering, this sets the track's playUri to the cached or downloaded file. When the
     * stored record has no URI, the path is derived from the id. It returns true for a cached or
     * downloaded track even when no record is found, and in that case playUri is left as it was.
     */
    public final boolean isCachedOrLocal(MusicData musicData)
    {
        if (musicData == null)
            return false;

        if (isLocalSource(musicData))
            return true;

        if (DownloadUtils.isCached(musicData))
        {
            CacheEntity cacheEntity = DownloadManager.getInstance().cacheFileInfoDao.queryBuilder()
                    .where(CacheFileInfoDao.Properties.PId.eq(musicData.getId()))
                    .where(CacheFileInfoDao.Properties.Status.eq(2))
                    .unique();
            if (cacheEntity != null) {
                String path = cacheEntity.playUri;
                if (StringUtils.isEmpty(path)) {
                    musicData.setPlayUri(StorageUtils.getCachePath(StringUtils.toFileName(musicData.getId())));
                } else {
                    musicData.setPlayUri(path);
                }
            }

            return true;
        }
        else if (DownloadUtils.isDownloaded(musicData))
        {
            DownloadTask downloadTask = DownloadManager.getInstance().getTask(musicData);
            if (downloadTask != null)
            {
                String path = downloadTask.playUri;
                if (StringUtils.isEmpty(path)) {
                    musicData.setPlayUri(StorageUtils.getDownloadPath(StringUtils.toFileName(musicData.getId())));
                } else {
                    musicData.setPlayUri(path);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * A fetch time or lifetime of 0 counts as expired. Example: fetched at 1000 with a lifetime of
     * 600000, the URL stays valid until the clock passes 601000.
     */
    public final boolean isUrlExpired(final MusicData musicData) {
        if (musicData.getPlayUrlGetTime() == 0L) {
            return true;
        } else if (musicData.getExpireTimeInmileseconds() == 0L) {
            return true;
        } else {
            return System.currentTimeMillis() - musicData.getPlayUrlGetTime() > musicData.getExpireTimeInmileseconds();
        }
    }

    /**
     * When offline it shows a toast and still sends the request. The request parameter comes from
     * remote config, with a fixed fallback when the config value is empty.
     */
    public final void loadYoutubeStreamInfo(final MusicData musicData) {
        Log.i("Youtube", " loadYoutubeStreamInfo " + musicData.getId());
        if (!Analytics.isNetworkAvailable(MyApplication.getAppContext()))
            ToastHelper.showResourceToast(R.string.network_not_avalable, 0);
        synchronized (this) {
            String configItem = RemoteConfigManager.getInstance().getPlayRequestParam();
            String playRequestParam = StringUtils.isEmpty(configItem) ? "CgIQBg" : configItem;
            ResultCallback callback = new ResultCallback() {

                @Override
                public void onFailure(Throwable th) {
                    // Only timeouts and unknown-host errors are retried, and only while retryCount
                    // is below maxRetryCount. Any other failure is logged, and playback pauses
                    // only if the track is still current.
                    if (th != null && (th instanceof SocketTimeoutException || th instanceof UnknownHostException)) {
                        if (retryCount < maxRetryCount) {
                            retryCount++;
                            loadYoutubeStreamInfo(musicData);
                        } else {
                            Analytics.logEvent("play_fail_and", th.getClass().getSimpleName());
                            if (isCurrent(musicData)) PlayManager.this.pause();
                        }
                    } else {
                        Analytics.logEvent("play_fail_and", th.getClass().getSimpleName());
                        if (isCurrent(musicData)) PlayManager.this.pause();
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    PlayUrlResponse playUrlResponse = (PlayUrlResponse) obj;
                    if (playUrlResponse != null) {
                        // The description and thumbnail are stored even for a track that is no
                        // longer current; only the play step below is skipped.
                        if (!StringUtils.isEmpty(playUrlResponse.description)) {
                            musicData.setDescription(playUrlResponse.description);
                        }
                        if (!StringUtils.isEmpty(playUrlResponse.thumbnail)) {
                            musicData.setThumbnail(playUrlResponse.thumbnail);
                        }
                        Log.i("Youtube", "getYoutubeStreamInfo onSuccess ");
                        if (!isCurrent(musicData)) return;
                        // A direct URL is stored together with its fetch time and lifetime, so
                        // that isUrlExpired can let playMusic reuse it later. HLS is tried next
                        // and DASH last. These two are played through playUrl and are not stored.
                        if (!StringUtils.isEmpty(playUrlResponse.playUrl)) {
                            musicData.setPlayUri(playUrlResponse.playUrl);
                            musicData.setHttpPlayUri(playUrlResponse.playUrl);
                            musicData.setPlayUrlGetTime(System.currentTimeMillis());
                            musicData.setExpireTimeInmileseconds(playUrlResponse.expireTime);
                            musicData.setDurationTime(playUrlResponse.durationTime);

                            playExoPlayer(musicData);
                        } else {
                            if (!StringUtils.isEmpty(playUrlResponse.hlsUrl)) {
                                PlayManager.playUrl(PlayManager.this, playUrlResponse.hlsUrl);
                                Log.i("Youtube", "getYoutubeStreamInfo hlsUrl onSuccess ");
                            } else if (!StringUtils.isEmpty(playUrlResponse.dashUrl)) {
                                PlayManager.playUrl(PlayManager.this, playUrlResponse.dashUrl);
                                Log.i("Youtube", "getYoutubeStreamInfo dashUrl onSuccess ");
                            } else {
                                Log.i("Youtube", "getYoutubeStreamInfo onSuccess play url = null ");
                                String trackId = musicData.getId();

                                Bundle params = new Bundle();
                                params.putString("value", "play url is empty");
                                params.putString("source", trackId);

                                Analytics.logEvent("play_fail_and", params);
                                PlayManager.this.pause();
                            }
                        }
                    }
                }
            };

            new YoutubeHeaders().fetchStreamInfo(callback, playRequestParam, musicData.getId()).subscribe();
        }
    }

    /**
     * The player is stopped first, so with no next track it stays stopped while the playing flag
     * is left as it was. Unlike onTrackEnded, mode 1 moves to the next entry here instead of
     * repeating. Both wrapping modes return to 0 after the last entry.
     */
    public final void playNext() {
        synchronized (this) {
            this.stopPlayer();
            int nextIndex = this.currentIndex + 1;
            if (this.hasNext()) {
                if ((PlayModeHelper.getRepeatMode() == 2
                        || PlayModeHelper.getRepeatMode() == 1) && nextIndex >= this.playlist.size()) {
                    nextIndex = 0;
                }

                this.currentIndex = nextIndex;
                this.playMusic(this.playlist.get(nextIndex));
            }
        }
    }

    /**
     * Acts only when playing. The player, the session state and the listeners are all updated, and
     * progressRunnable keeps ticking without reporting.
     */
    public final void pause() {
        Log.i("ttzzhh", "PlayManager pause");
        synchronized (this) {
            if (this.playing) {
                this.playing = false;
                this.getInstance().getPlayer().pause();
                PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PAUSED, PlayManager.this.getInstance().getCurrentPosition(), 1.0F)
                        .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                        .build();
                this.mediaSession.setPlaybackState(playbackState);
                notifyPlayStateChanged();
            }
        }

    }

    /**
     * Acts only when not playing. It requests focus, resumes the player and restarts the progress
     * chain, and the removeCallbacks in that runnable keeps it to one chain.
     */
    public final void play() {
        Log.i("ttzzhh", "PlayManager play");
        synchronized (this) {
            if (!this.playing) {
                this.playing = true;
                this.focusHelper.requestFocus();
                this.getInstance().getPlayer().play();
                PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, PlayManager.this.getInstance().getCurrentPosition(), 1.0F)
                        .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                        .build();
                this.mediaSession.setPlaybackState(playbackState);
                notifyPlayStateChanged();
                this.progressRunnable.run();
            }
        }
    }

    /**
     * Replaces the queue and leaves radio mode. addAll keeps the caller's objects, so setOrder
     * also renumbers them in the caller's list. A negative start becomes 0. It records 0 under
     * play_rand_mode, where playShuffled records 1, then saves the queue.
     */
    public final void setPlaylist(final List<MusicData> musicDataList, int startPosition) {
        synchronized (this) {
            this.stopPlayer();
            this.radioMode = false;
            this.playlist.clear();
            this.playlist.addAll(musicDataList);

            for (int i = 0; i < this.playlist.size(); i++) {
                this.playlist.get(i).setOrder(i + 1);
            }

            this.currentIndex = startPosition;
            if (this.playlist.size() > 0) {
                if (this.currentIndex < 0) {
                    this.currentIndex = 0;
                }

                this.playMusic(this.playlist.get(this.currentIndex));
            }

            PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit()
                    .putInt("play_rand_mode", 0)
                    .commit();
            this.savePlaylist();
        }
    }

    /**
     * currentMusic is set before anything else, so even a blocked track becomes current. The block
     * list is a comma-separated remote-config string matched against the id.
     */
    public final void playMusic(final MusicData musicData) {
        synchronized (this) {
            this.currentMusic = musicData;
            String shield_video_list = RemoteConfigManager.getInstance().remoteConfig.getString("shield_video_list");
            Log.i("RemoteConfig", "shield_video_list = " + shield_video_list);
            if (Arrays.asList(shield_video_list.split(",")).contains(this.currentMusic.getId())) {
                ToastHelper.showResourceToast(R.string.shield_play_hint, 0);
                // To skip a blocked track, playing is forced true because onTrackEnded returns
                // early otherwise. Repeat mode 1 replays currentIndex, so the index is first moved
                // past the blocked entry, wrapping to 0 after the last. In the other modes it is set
                // to -1 at the last index so the advance lands on 0. Example: size 3, blocked entry
                // at index 2, mode 2: currentIndex becomes -1, then onTrackEnded plays index 0.
                if (playlist.size() > 1 && hasNext()) {
                    if (PlayModeHelper.getRepeatMode() == 1) {
                        currentIndex = (currentIndex + 1) % this.playlist.size();
                    }

                    if (PlayModeHelper.getRepeatMode() == 1 || currentIndex < this.playlist.size() - 1) {
                        playing = true;
                        onTrackEnded();
                    } else {
                        currentIndex = -1;
                        playing = true;
                        onTrackEnded();
                    }
                }
                return;
            }

            // On the normal path, playing, the saved index and listeners are updated before the
            // URI is known. The source is chosen in order: a local or cached file, a stored URL
            // that has not expired, or a fresh stream request with the retry count reset.
            this.playing = true;
            saveCurrentPosition();
            notifyPlayStateChanged();
            Bundle params = new Bundle();
            params.putString("value", musicData.getId());
            Analytics.logEvent("play_start_all_and", params);

            if (this.isCachedOrLocal(this.currentMusic)) {
                this.playExoPlayer(this.currentMusic);
            } else if (!StringUtils.isEmpty(this.currentMusic.getPlayUri()) && !this.isUrlExpired(this.currentMusic)) {
                this.playExoPlayer(this.currentMusic);
            } else {
                retryCount = 0;
                loadYoutubeStreamInfo(this.currentMusic);
            }

            // Extends the radio queue once the index is within the last five entries. Example:
            // size 20 and index 15 triggers it, since 15 > 14. Each such track fetches again, and
            // already-queued ids are skipped.
            if (this.radioMode && this.radioPlaylist != null && this.currentIndex > this.playlist.size() - 6) {
                loadRadioPlaylist(false, this.currentMusic);
            }
        }
    }

    /**
     * Does nothing for a null track or an empty playUri. Otherwise it hands the URI to the player,
     * requests focus and starts playback, then marks started so that the end of the track advances
     * the queue.
     */
    public final void playExoPlayer(final MusicData musicData) {

        synchronized (this) {
            if (musicData == null || StringUtils.isEmpty(musicData.getPlayUri()))
                return;
            String playUri = musicData.getPlayUri();
            MediaItem mediaItem = new MediaItem.Builder().setUri(playUri == null ? null : Uri.parse(playUri)).build();
            Log.i("ttzzhh", "playExoPlayer play url = " + musicData.getPlayUri());
            this.getInstance().getPlayer().setMediaItem(mediaItem);
            this.getInstance().getPlayer().prepare();
            this.focusHelper.requestFocus();
            this.getInstance().getPlayer().play();
            Analytics.logEvent("play_suc_and");

            // Keeps a running total of successful starts in preferences. Counts 1, 4, 6 and 11
            // each log a milestone event once, when the total reaches that value.
            int playCount = 0;
            playCount = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                    .getInt("sp_play_total_count", playCount);
            playCount = playCount + 1;

            PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit()
                    .putInt("sp_play_total_count", playCount)
                    .commit();

            // commit writes synchronously, so this read returns the value just stored.
            playCount = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                    .getInt("sp_play_total_count", 0);
            if (playCount == 1) {
                Analytics.logEvent("play_suc_new_1");
                Analytics.trackValue("play_suc_new_1", 0f);
            }
            if (playCount == 4) {
                Analytics.logEvent("play_suc_new_4");
                Analytics.trackValue("play_suc_new_4", 0f);
            }
            if (playCount == 6) {
                Analytics.logEvent("play_suc_new_6");
                Analytics.trackValue("play_suc_new_6", 0f);
            }
            if (playCount == 11) {
                Analytics.logEvent("play_suc_new_11");
                Analytics.trackValue("play_suc_new_11", 0f);
            }

            PlaybackStateCompat playbackState = (new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, PlayManager.this.getInstance().getCurrentPosition(), 1.0F))
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                    .build();
            mediaSession.setPlaybackState(playbackState);
            this.started = true;
            progressRunnable.run();
        }
    }

    /**
     * Listeners are told first, on the calling thread. The list is copied so that later additions
     * and removals do not change what is written on the io thread, but the MusicData objects are
     * shared.
     */
    public final void savePlaylist() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlaybackListener) this.listeners.get(i)).onPlaylistChanged();
        }

        ArrayList list = new ArrayList(this.playlist);
        if (list != null && list.size() >= 0) {
            Single.fromCallable(() -> PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit()
                            .putString("sp_play_playlist", new Gson().toJson(list))
                            .commit())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SuccessConsumer.PLAYLIST_SUCCESS, ErrorConsumer.PLAYLIST_FAILURE);
        }
    }

    /**
     * Ignored unless playing. Mode 1 replays the same index. Otherwise the queue advances,
     * wrapping to 0 only in mode 2, and pauses when hasNext is false. Example: size 3, index 2,
     * mode 2 gives nextIndex 3, which becomes 0. playMusic's skip path also calls this with
     * playing forced true.
     */
    public final void onTrackEnded() {
        if (!playing) {
            return;
        }
        int nextIndex = this.currentIndex + 1;
        this.stopPlayer();
        if (PlayModeHelper.getRepeatMode() == 1) {
            this.currentIndex = this.currentIndex;
            this.playMusic(this.playlist.get(this.currentIndex));
        } else if (this.hasNext()) {

            if (PlayModeHelper.getRepeatMode() == 2 && nextIndex >= this.playlist.size()) {
                nextIndex = 0;
            }

            this.currentIndex = nextIndex;


            this.playMusic(this.playlist.get(nextIndex));
        } else {
            this.pause();
        }
    }

    /**
     * An existing copy is removed first. If it sat at or before currentIndex, the index steps back
     * so that it still points at the same track. The item is then inserted right after it and
     * played. Example: A,B(current 1),C and adding A gives B,C at index 0, then B,A,C, with A at
     * index 1. Only the inserted entry's order is updated, and exceptions are logged.
     */
    public final void addToQueueAndPlay(MusicData musicData) {
        synchronized (this) {
            try {
                getInstance().pendingUrl = "";
                this.stopPlayer();

                if (musicData != null) {
                    for (MusicData data : this.playlist) {
                        String pId = data.getId();
                        if (pId.equals(musicData.getId())) {
                            if (this.playlist.indexOf(data) <= this.currentIndex) {
                                this.currentIndex -= 1;
                            }
                            this.playlist.remove(data);
                            break;
                        }
                    }

                    if (this.playlist.size() > 0) {
                        this.playlist.add(this.currentIndex + 1, musicData);
                        musicData.setOrder(this.currentIndex + 2);
                        this.currentIndex += 1;
                        this.playMusic(musicData);
                    } else {
                        this.playlist.add(musicData);
                        this.currentIndex = 0;
                        this.playMusic(musicData);
                    }

                    this.savePlaylist();
                }
            } catch (final Exception e) {
                Log.e("ttzzhh", e.getMessage(), e);
            }
        }
    }

    /**
     * There are three cases. A playing track pauses. When no media item has been set, for example
     * after restorePlaylist, the entry at currentIndex starts through playMusic. Otherwise the
     * loaded item resumes.
     */
    public final void playPause() {
        Log.i("ttzzhh", "PlayManager playPause");
        synchronized (this) {
            if (this.playing) {
                this.pause();
            } else if (this.getInstance().getPlayer().getCurrentMediaItem() == null) {
                if (this.playlist.size() > 0) {
                    this.playMusic(this.playlist.get(this.currentIndex));
                }
            } else {
                this.play();
            }
        }
    }

    /**
     * The queue becomes the seed followed by the given list without the seed's first match. An
     * empty seed id leaves the queue empty and plays nothing. radioPlaylist is reset so that
     * playMusic does not extend the queue until the fetch sets it. That fetch runs with clear set,
     * so it later replaces the queue with the seed plus the fetched tracks.
     */
    public final void playRadio(MusicData musicData, List<MusicData> playlist) {
        stopPlayer();
        this.playlist.clear();
        Log.i("ttzzhh", "playRadio....");
        if (!StringUtils.isEmpty(musicData.getId())) {
            this.playlist.add(musicData);
            if (playlist != null) {
                ArrayList copyList = new ArrayList();
                copyList.addAll(playlist);
                for (int i = 0; i < copyList.size(); i++) {
                    if (((MusicData)copyList.get(i)).getId().equals(musicData.getId())) {
                        copyList.remove(i);
                        break;
                    }
                }

                this.playlist.addAll(copyList);
            }

            this.currentIndex = 0;
            this.radioMode = true;
            this.radioPlaylist = null;
            this.playMusic(musicData);
            this.loadRadioPlaylist(true, musicData);
            this.savePlaylist();
        }
    }

    /**
     * Shuffles a copy, so the caller's list order is kept, then renumbers, starts at index 0 and
     * records 1 under play_rand_mode. A null or empty list stops the player and ends radio mode
     * but keeps the old queue.
     */
    public final void playShuffled(final List<MusicData> musicDataList) {
        synchronized (this) {
            stopPlayer();
            radioMode = false;
            if (musicDataList != null && musicDataList.size() > 0) {
                playlist.clear();
                playlist.addAll(musicDataList);
                Collections.shuffle(playlist);
                for (int i = 0; i < playlist.size(); i++) {
                    playlist.get(i).setOrder(i + 1);
                }

                if (playlist.size() > 0) {
                    currentIndex = 0;
                    playMusic(playlist.get(0));
                }

                PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit()
                        .putInt("play_rand_mode", 1)
                        .commit();

                savePlaylist();
            }
        }
    }

    /**
     * Listeners hear onCurrentChanged first, then the index is committed synchronously, so
     * restorePlaylist can pick it up on the next launch.
     */
    public final void saveCurrentPosition() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlaybackListener)this.listeners.get(i)).onCurrentChanged();
        }

        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit()
                .putInt("sp_play_cur_position", this.currentIndex)
                .commit();
    }

    /**
     * A track counts as local when its source type is local or its thumbnail is an absolute path.
     * Example: a thumbnail starting with "/storage" gives true, while one starting with "https"
     * gives false.
     */
    public final boolean isLocalSource(MusicData musicData)
    {
        if (musicData == null)
            return false;

        return (musicData.getSourceType() != null && musicData.getSourceType() == MusicData.MusicSourceType.local )
                || (!StringUtils.isEmpty(musicData.getThumbnail()) && musicData.getThumbnail().startsWith("/"));
    }
}
