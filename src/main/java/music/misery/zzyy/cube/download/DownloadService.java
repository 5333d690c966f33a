/*
 * Runs a single-slot download queue for music items, driven by intent actions that download,
 * cache, retry or remove an item. An item already in the playback cache is recorded as finished
 * and copied, not fetched. Other items wait in the static pendingQueue. startNextDownload polls
 * one only when the network is up and the downloading flag is clear. startRealDownload then either
 * fetches a fresh stream URL first or hands a request to Downloader. The downloading flag,
 * currentData and currentDownloadId describe the one active item. Completion, failure and removal
 * of the active item clear all three before calling startNextDownload, so the queue advances, and
 * progress reaches the static listeners through DownloadHandler on the main looper.
 */
package music.misery.zzyy.cube.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Nullable;

import analytics.Analytics;
import app.callback.ResultCallback;
import app.dialog.PlayManager;
import streaminfo.PlayUrlResponse;
import progress.ProgressListener;
import app.support.AppPrefs;
import app.support.ToastHelper;
import util.StringUtils;
import app.youtube.YoutubeHeaders;

import ads.AdConfig2;

import music.config.RemoteConfigManager;
import music.download.CacheManager;
import music.download.DownloadUtils;
import music.download.CopyCacheTask;
import music.download.ErrorConsumer;
import music.download.PlayUrlCallback;
import music.download.StorageUtils;
import database.CacheEntity;
import app.download.DownloadManager;
import app.download.DownloadTask;
import downloader.DownloadListener;
import downloader.DownloadRequest;
import downloader.Downloader;
import downloader.RetryPolicy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.SSLException;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.db.genarate.CacheFileInfoDao;
import music.misery.zzyy.cube.db.genarate.DownloadInfoDao;
import music.misery.zzyy.cube.entity.DownloadingInfo;

import musica.total.tube.snap.amerigo.com.R;

public class DownloadService extends Service {

    private static final String TAG = "download";
    /**
     * Intent actions handled in onStartCommand. Each one carries its item in the extra
     * download_carddata.
     */
    private static final String ACTION_DOWNLOAD = "Action_Download";
    private static final String ACTION_CACHE = "Action_Cache";
    private static final String ACTION_RETRY = "Action_Download_Retry";
    private static final String ACTION_REMOVE = "Action_Remove";

    /**
     * Extra stream-URL fetches allowed after a timeout or unknown-host failure. startRealDownload
     * resets retryCount to 0, so with 1 here a fetch is tried at most twice: 0 < 1 retries, then 1
     * < 1 gives up.
     */
    public int maxRetryCount = 1;

    /**
     * Retry counter for the item whose URL is being fetched. It is an instance field, so it
     * belongs to whichever item holds the active slot.
     */
    public int retryCount = 0;

    public Downloader downloadManager;

    /**
     * Static, so onDestroy does not clear it. addToDownloadQueue keeps duplicate ids out, and
     * startCache refuses to run while it holds anything.
     */
    public static ConcurrentLinkedQueue<MusicData> pendingQueue = new ConcurrentLinkedQueue<>();

    public NetworkChangeReceiver networkReceiver;

    /**
     * Id returned by Downloader.enqueue for the active request, which removeDownlaod passes to
     * cancel. It stays 0 while the active item is still fetching its URL.
     */
    public int currentDownloadId;

    /**
     * Last progress value passed to DownloadObserver.onProgress, used to skip writes when progress
     * has not changed. It is kept across downloads and never reset here.
     */
    public int lastProgress = -1;

    // 下载进度监听
    public static ArrayList<ProgressListener> listeners;

    /**
     * Latest progress snapshot. It is replaced on each changed progress value just before being
     * posted to handler.
     */
    public DownloadingInfo downloadingInfo;

    /**
     * Created on the main looper in onCreate, so listeners receive progress on the main thread.
     */
    public DownloadHandler handler;

    /**
     * Set in startRealDownload and cleared when the active item completes, fails or is removed. It
     * also covers the URL-fetch phase, so startNextDownload and startCache back off during it.
     */
    public boolean downloading = false;

    /**
     * The active item. It is used to refuse a second request for the same id and to tell
     * removeDownlaod whether to cancel the running request.
     */
    public MusicData currentData;

    public DownloadService() {
    }

    /**
     * restoreDownloadStatus runs last because it can start the queue, whose later steps use
     * downloadManager, handler and listeners.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i(TAG, "DownloadService onCreate");
        listeners = new ArrayList<>();
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver restarts the queue when connectivity returns. It is unregistered in
        // onDestroy.
        registerReceiver(networkReceiver, intentFilter);
        handler = new DownloadHandler(Looper.getMainLooper());
        downloadManager = new Downloader();
        restoreDownloadStatus();
    }

    /**
     * Pauses the downloader and clears the active slot. Task rows left at status 1 are resubmitted
     * by restoreDownloadStatus on the next onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "DownloadService onDestroy");
        downloadManager.pauseAll();
        downloading = false;
        currentData = null;
        unregisterReceiver(networkReceiver);
    }

    /**
     * A null intent or an empty action does nothing. The return value is the default from Service.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (!StringUtils.isEmpty(action)) {
                Log.i(TAG, "DownloadService onStartCommand action=" + action);
                switch (action) {
                    case ACTION_DOWNLOAD:
                        MusicData musicData = intent.getParcelableExtra("download_carddata");
                        startDownload(musicData);
                        break;
                    case ACTION_CACHE:
                        MusicData cacheData = intent.getParcelableExtra("download_carddata");
                        startCache(cacheData);
                        break;
                    case ACTION_REMOVE:
                        MusicData data = intent.getParcelableExtra("download_carddata");
                        removeDownlaod(data);
                        break;
                    case ACTION_RETRY:
                        MusicData retryData = intent.getParcelableExtra("download_carddata");
                        // Clearing both URIs makes startRealDownload fetch a new stream URL
                        // instead of reusing the old one.
                        if (retryData != null) {
                            retryData.setHttpPlayUri("");
                            retryData.setPlayUri("");
                        }
                        addToDownloadQueue(retryData);
                        break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Started-only service: binding returns null.
     */
    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        Log.i(TAG, "DownloadService onBind");
        return null;
    }

    /**
     * Restored items skip the request counters and the first-download event. Both paths below
     * still run for them.
     */
    public final void startDownload(MusicData data) {
        if (data == null) return;

        if (!data.isRestore()) {
            // The key is read and then written back with commit, which saves synchronously before
            // the next line runs.
            int downloadTotalCount = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getInt("sp_download_total_count", 0);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().putInt("sp_download_total_count", downloadTotalCount + 1).commit();

            int internalTotalCount = AdConfig2.getInstance().getMixDownloadTotalCount();
            // When the key is absent, the count starts from AdConfig2's mix total. With a
            // configured total of 5, the first request stores 6.
            int dtc = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getInt("sp_download_internal_count", internalTotalCount);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().putInt("sp_download_internal_count", dtc + 1).commit();

            // The event fires only when AppPrefs reports a total of exactly 1 after the increment
            // above.
            if (AppPrefs.getDownloadTotalCount() == 1) {
                Analytics.logEvent("download_suc_new_1");
                Analytics.trackValue("download_suc_new_1", 0f);
            }
        }

        Log.i(TAG, "startDownload pId = " + data.getId() +" title : "+data.getTitle());
        // For an item reported as cached, the finished cache row (status 2) is looked up for its
        // size. unique() returns null if there is none, and any exception in the block below is
        // logged and skips the copy.
        if (DownloadUtils.isCached(data)) {
            CacheEntity cacheEntity = DownloadManager.getInstance().cacheFileInfoDao.queryBuilder()
                    .where(CacheFileInfoDao.Properties.PId.eq(data.getId()))
                    .where(CacheFileInfoDao.Properties.Status.eq(2)).unique();
            try {
                DownloadTask task = DownloadManager.getInstance().getTask(data);
                String fileName = StringUtils.toFileName(data.getId());
                // An existing task row is moved to the completed state in place. Otherwise a new
                // row is inserted already at status 2, with the cached size.
                if (task != null) {
                    task.pId = data.getId();
                    task.title = data.getTitle();
                    task.description = data.getDescription();
                    task.thumbnailUrl = data.getThumbnail();
                    task.duration = data.getDurationTime();
                    task.status = 2;
                    // Same path that startRealDownload writes to: the download folder plus the
                    // file name derived from the id.
                    task.playUri = StorageUtils.getDownloadPath(fileName);
                    task.size = cacheEntity.size;
                    DownloadManager.getInstance().updateTask(task);
                } else {
                    task = new DownloadTask(null,
                            0L,
                            data.getId(),
                            data.getTitle(),
                            data.getDescription(),
                            data.getThumbnail(),
                            0L,
                            StorageUtils.getDownloadPath(fileName),
                            data.getDurationTime(),
                            cacheEntity.size,
                            System.currentTimeMillis(),
                            2,
                            "",
                            cacheEntity.size,
                            100);
                    DownloadManager.getInstance().insertTask(task);
                }

                // The task row is written before the copy starts, so its status does not depend on
                // the copy's outcome.
                final CopyDownloadCallback copyCallback = new CopyDownloadCallback();
                // The copy runs on the io scheduler and reports on the main thread.
                // GENERIC_FAILURE sees an error before the failure consumer does.
                Single.fromCallable(new CopyCacheTask(data))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(ErrorConsumer.GENERIC_FAILURE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean copied) {
                                copyCallback.onSuccess(copied);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                copyCallback.onFailure(throwable);
                            }
                        });

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            addToDownloadQueue(data);
        }
    }

    /**
     * 加入缓存
     */
    public final void startCache(MusicData data) {
        // Caching runs only when the download side is idle: nothing active, nothing pending, and
        // CacheManager's currentDownloadId at -1.
        if (data == null || downloading || pendingQueue.size() > 0) return;
        if (CacheManager.getInstance().currentDownloadId != -1) return;
        Log.i(TAG, "startCache pId = " + data.getId() + " title : " + data.getTitle());
        // Items already downloaded or cached are left alone.
        if (DownloadUtils.isDownloaded(data) || DownloadUtils.isCached(data)) {
            Log.i(TAG, "startCache isDownloaded or isCached");
            return;
        }
        // Without an http URL, loadCacheStreamInfo fetches one through PlayUrlCallback instead of
        // caching now.
        if (StringUtils.isEmpty(data.getHttpPlayUri()) || !data.getHttpPlayUri().startsWith("http")) {
            loadCacheStreamInfo(data);
        } else {
            try {
                StorageUtils.trimCache();
                // The cache row for the id is reused and reset to status 0 with fresh metadata and
                // URL, or created with zero sizes. It is then passed to CacheManager.startCache,
                // whose result is only logged.
                CacheEntity cacheEntity = DownloadManager.getInstance().cacheFileInfoDao.queryBuilder()
                        .where(CacheFileInfoDao.Properties.PId.eq(data.getId())).unique();
                if (cacheEntity != null) {
                    cacheEntity.pId = data.getId();
                    cacheEntity.title = data.getTitle();
                    cacheEntity.description = data.getDescription();
                    cacheEntity.thumbnailUrl = data.getThumbnail();
                    cacheEntity.duration = data.getDurationTime();
                    cacheEntity.playUri = data.getHttpPlayUri();
                    cacheEntity.status = 0;
                    DownloadManager.getInstance().cacheFileInfoDao.update(cacheEntity);
                } else {
                    cacheEntity = new CacheEntity(null,
                            0L,
                            data.getId(),
                            data.getTitle(),
                            data.getDescription(),
                            data.getThumbnail(),
                            0L,
                            data.getHttpPlayUri(),
                            data.getDurationTime(),
                            0L,
                            0L,
                            0);
                    DownloadManager.getInstance().cacheFileInfoDao.save(cacheEntity);
                }
                Log.i(TAG, "startCache downloadId = " + CacheManager.getInstance().startCache(cacheEntity));
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * 获取缓存用的播放url
     */
    private void loadCacheStreamInfo(MusicData musicData) {
        // Locks the service, the same monitor as the synchronized loadDownloadStreamInfo. The lock
        // covers only building and subscribing the request.
        synchronized (this) {
            Log.i(TAG, "loadCacheStreamInfo pId = " + musicData.getId());
            // 配置
            String params = RemoteConfigManager.getInstance().getPlayRequestParam();
            // 远程未配置时使用默认参数
            if (StringUtils.isEmpty(params)) params = "CgIQBg";
            // The subscription is not kept. Results arrive only through PlayUrlCallback.
            new YoutubeHeaders().fetchStreamInfo(new PlayUrlCallback(this, musicData), params, musicData.getId()).subscribe();
        }
    }

    /**
     * 加入到下载队列
     */
    public final void addToDownloadQueue(MusicData musicData) {
        // An empty id is ignored. A request for the active item or for an id already pending is
        // dropped, which keeps duplicates out of the queue.
        if (StringUtils.isEmpty(musicData.getId())) return;
        if (currentData != null && currentData.getId().equals(musicData.getId())) {
            Log.i(TAG, musicData.getTitle() + " 正在下载... ");
            return;
        }
        Iterator<MusicData> iterator = pendingQueue.iterator();
        while (iterator.hasNext()) {
            if (musicData.getId().equals(iterator.next().getId())) {
                Log.i(TAG, musicData.getTitle() + " 正在下载队列中... ");
                return;
            }
        }
        try {
            // A new task row starts at status 0 with an empty URI and zero sizes. An existing row,
            // such as a failed one being retried, is refreshed and reset to status 0. A database
            // error is logged, but the item is still queued.
            DownloadTask task = DownloadManager.getInstance().getTask(musicData);
            if (task == null) {
                // 数据库没有记录
                task = new DownloadTask(null,
                        0L,
                        musicData.getId(),
                        musicData.getTitle(),
                        musicData.getDescription(),
                        musicData.getThumbnail(),
                        0L,
                        "",
                        musicData.getDurationTime(),
                        0L,
                        System.currentTimeMillis(),
                        0,
                        "",
                        0L,
                        0);
                DownloadManager.getInstance().insertTask(task);
            } else {
                // 重新下载
                task.pId = musicData.getId();
                task.title = musicData.getTitle();
                task.description = musicData.getDescription();
                task.thumbnailUrl = musicData.getThumbnail();
                task.duration = musicData.getDurationTime();
                task.status = 0;
                DownloadManager.getInstance().updateTask(task);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        // 加入到下载队列
        Log.i(TAG, "加入到下载队列... ");
        // startNextDownload returns at once if another item is active, so the new item waits its
        // turn.
        pendingQueue.offer(musicData);

        // 开始下载
        startNextDownload();
    }

    /**
     * 启动下一个下载任务
     */
    public final void startNextDownload() {
        // 如果当前没有网络，不启动下一个任务
        if (!Analytics.isNetworkAvailable(this)) {
            // The item stays queued. NetworkChangeReceiver calls this method again when
            // connectivity returns.
            Log.i(TAG, "网络不可用... ");
            return;
        }
        // 如果当前正在下载，不启动下一个任务
        if (downloading) {
            Log.i(TAG, "正在下载... ");
            return;
        }

        // 如果下载队列中没有待下载任务，不启动下一个任务
        if (pendingQueue.size() == 0) {
            Log.i(TAG, "下载队列为空... ");
            return;
        }

        // poll takes the head, so the queue is first-in first-out. The polled item is no longer in
        // pendingQueue while active, which is why duplicate checks also look at currentData.
        startRealDownload(pendingQueue.poll());
    }

    /**
     * 开始下载
     */
    public final void startRealDownload(MusicData musicData) {
        // Claims the active slot first. The URL callback later re-enters this method directly,
        // skipping the downloading check in startNextDownload.
        downloading = true;
        currentData = musicData;
        currentDownloadId = 0;

        Log.i(TAG, "startRealDownload");
        try {
            DownloadTask task = DownloadManager.getInstance().getTask(musicData);
            if (task != null) {
                // 正在下载中
                task.status = 1;
                DownloadManager.getInstance().updateTask(task);
                // 没有可用的下载url时先获取
                if (StringUtils.isEmpty(musicData.getHttpPlayUri()) || !musicData.getHttpPlayUri().startsWith("http") || PlayManager.getInstance().isUrlExpired(musicData)) {
                    retryCount = 0;
                    loadDownloadStreamInfo(task, musicData);
                } else {
                    Log.i(TAG, "startRealDownload uri = " + musicData.getPlayUri());
                    // 下载Url
                    String fileName = StringUtils.toFileName(musicData.getId());
                    // The task rides along as downloadContext, so DownloadObserver updates this
                    // same row.
                    DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(musicData.getHttpPlayUri()));
                    downloadRequest.destinationUri = Uri.parse(StorageUtils.getDownloadPath(fileName));
                    downloadRequest.priority = 2;
                    downloadRequest.retryPolicy = new RetryPolicy(20000, 2, 1f);
                    downloadRequest.downloadContext = task;
                    downloadRequest.statusListener = new DownloadObserver(musicData);
                    // The id is kept so removeDownlaod can cancel this request.
                    currentDownloadId = downloadManager.enqueue(downloadRequest);
                    Log.i(TAG, "startRealDownload downloadId = " + currentDownloadId);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs while the item holds the active slot. On success it stores the new URL on the item and
     * re-enters startRealDownload to enqueue it. Each path that gives up releases the slot, marks
     * the row -1 with a reason string and advances the queue.
     */
    public final synchronized void loadDownloadStreamInfo(DownloadTask task, MusicData musicData) {
        Log.i(TAG, "loadDownloadStreamInfo pId = " + musicData.getId());

        // 配置
        String params = RemoteConfigManager.getInstance().getPlayRequestParam();
        // 远程未配置时使用默认参数
        if (StringUtils.isEmpty(params)) params = "CgIQBg";

        new YoutubeHeaders().fetchStreamInfo(new ResultCallback() {

            @Override
            public void onSuccess(Object item) {
                PlayUrlResponse response = (PlayUrlResponse) item;
                Log.i(TAG, "loadDownloadStreamInfo onSuccess ");
                if (response != null) {
                    if (!StringUtils.isEmpty(response.playUrl)) {
                        // 获取到下载链接，启动下载
                        musicData.setPlayUri(response.playUrl);
                        musicData.setHttpPlayUri(response.playUrl);
                        musicData.setPlayUrlGetTime(System.currentTimeMillis());
                        musicData.setExpireTimeInmileseconds(response.expireTime);
                        startRealDownload(musicData);
                    } else {
                        Log.i(TAG, "loadDownloadStreamInfo onSuccess 未获取到链接");
                        // 未获取到下载链接
                        downloading = false;
                        currentDownloadId = 0;
                        currentData = null;

                        task.status = -1;
                        task.failReason = getString(R.string.download_fail_reson_url_invalid);
                        DownloadManager.getInstance().updateTask(task);
                        startNextDownload();

                        // Failure events are skipped for restored items, as in the other failure
                        // paths here.
                        if (musicData != null && !musicData.isRestore()) {
                            String reason = "play url is empty";
                            String pId = musicData.getId();
                            Bundle bundle = new Bundle();
                            bundle.putString("value", reason);
                            bundle.putString("source", pId);
                            Analytics.logEvent("download_fail_and", bundle);
                        }
                    }
                } else {
                    Log.i(TAG, "loadDownloadStreamInfo onSuccess 未获取到链接");
                    // 未获取到下载链接
                    downloading = false;
                    currentData = null;
                    currentDownloadId = 0;

                    task.status = -1;
                    task.failReason = getString(R.string.download_fail_reson_url_invalid);
                    DownloadManager.getInstance().updateTask(task);
                    startNextDownload();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Four exception types count as network errors. Timeouts and unknown hosts get the
                // retry, while connect and SSL errors fail at once with the network reason. With
                // maxRetryCount 1, a first SocketTimeoutException retries with retryCount 1, and a
                // second one fails the row with the timeout reason.
                if (throwable != null
                    && (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException || throwable instanceof ConnectException || throwable instanceof SSLException)) {
                    if (throwable instanceof SocketTimeoutException
                        || throwable instanceof UnknownHostException) {
                        // 重试一次
                        if (retryCount < maxRetryCount) {
                            retryCount++;
                            // Re-enters this method with the same task and item, issuing a new
                            // fetch while the slot stays claimed.
                            loadDownloadStreamInfo(task, musicData);
                            return;
                        } else {
                            downloading = false;
                            currentData = null;
                            currentDownloadId = 0;
                            Log.i(TAG, "loadDownloadStreamInfo onError 网络连接超时，请检查网络");
                            task.status = -1;
                            task.failReason = getString(R.string.download_fail_reson_timeout);
                            DownloadManager.getInstance().updateTask(task);
                            startNextDownload();

                            if (musicData != null && !musicData.isRestore()) {
                                // The event value is the exception's simple class name, for
                                // example SocketTimeoutException.
                                Analytics.logEvent("download_fail_and", throwable.getClass().getSimpleName());
                            }
                            return;
                        }
                    } else {
                        downloading = false;
                        currentData = null;
                        currentDownloadId = 0;
                        Log.i(TAG, "loadDownloadStreamInfo onError 网络错误，请检查网络");

                        task.status = -1;
                        task.failReason = getString(R.string.download_fail_net);
                        DownloadManager.getInstance().updateTask(task);
                        startNextDownload();

                        if (musicData != null && !musicData.isRestore()) {
                            Analytics.logEvent("download_fail_and", throwable.getClass().getSimpleName());
                        }
                        return;
                    }
                } else {
                    // For any other throwable, including null, the task is marked failed with the
                    // generic reason. The active slot is released and the next item starts.
                    Log.i(TAG, "loadDownloadStreamInfo onError 其它错误");

                    downloading = false;
                    currentData = null;
                    currentDownloadId = 0;

                    task.status = -1;
                    task.failReason = getString(R.string.download_fail_other);
                    DownloadManager.getInstance().updateTask(task);
                    startNextDownload();

                    if (musicData != null && !musicData.isRestore()) {
                        Analytics.logEvent("download_fail_and", throwable.getClass().getSimpleName());
                    }
                }

            }
        }, params, musicData.getId()).subscribe();
    }

    /**
     * 删除并且取消下载
     */
    private void removeDownlaod(MusicData data) {
        // Cancels the active request when the id matches. Otherwise it removes the first pending
        // entry with that id, and if the id is in neither place the queue is unchanged.
        Log.i(TAG, "removeDownlaod");
        if (currentData != null && currentData.getId().equals(data.getId())) {
            // While the active item is still fetching its URL, currentDownloadId is 0, and that is
            // the value cancel receives.
            downloadManager.cancel(currentDownloadId);
            downloading = false;
            currentDownloadId = 0;
            currentData = null;

            startNextDownload();
        } else {
            Iterator<MusicData> iterator = pendingQueue.iterator();
            while (iterator.hasNext()) {
                MusicData next = iterator.next();
                if (next.getId().equals(data.getId())) {
                    // Only the first match is removed. ConcurrentLinkedQueue's weakly consistent
                    // iterator tolerates removal during the loop.
                    pendingQueue.remove(next);
                    break;
                }
            }
            // Resets the idle markers when nothing is active or pending.
            if (pendingQueue.size() == 0 && currentData == null) {
                downloading = false;
                currentDownloadId = 0;
            }
        }
    }

    /**
     * 恢复APP关闭的下载列表
     */
    private void restoreDownloadStatus() {
        // Rows at status -1, 0 or 1 (failed, queued, or active when the service stopped) are
        // resubmitted, so failed downloads are retried too, while finished rows at status 2 are
        // left. URIs are cleared to force a fresh URL. The restore flag keeps the counters and
        // failure events from firing.
        Log.i(TAG, "restoreDownloadStatus");
        try {
            List<DownloadTask> tasks = DownloadManager.getInstance().getAllTasks();
            // A null task list means there is nothing to restore.
            if (tasks == null) return;
            Iterator<DownloadTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                MusicData musicData = new MusicData(task.pId, task.title, task.description, task.thumbnailUrl, task.playUri);
                int status = task.status;
                if (status == -1
                        || status == 0
                        || status == 1) {
                    musicData.setPlayUri("");
                    musicData.setHttpPlayUri("");
                    musicData.setRestore(true);
                    startDownload(musicData);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * On connectivity loss it shows one of two toasts, depending on whether any task row is at
     * status 0 or 1. When connectivity returns it restarts the queue if idle. In both cases it
     * then warns when mobile data is connected without Wi-Fi.
     */
    public final class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                try {
                    //判断是否有网络
                    Log.i(TAG, "downloadService network change...");
                    if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
                        //无网络
                        Log.i(TAG, "downloadService network change no network");

                        /**
                         * 查询等待中和下载中的任务
                         */
                        List<DownloadTask> items = DownloadManager.getInstance().downloadInfoDao.queryBuilder()
                                .where(DownloadInfoDao.Properties.Status.in(0, 1))
                                .list();
                        if (items != null && items.size() > 0) {
                            ToastHelper.showResourceToast(R.string.download_network_invarilable, 1);
                        } else {
                            ToastHelper.showResourceToast(R.string.network_invalable, 1);
                        }

                    } else {
                        //有网络
                        Log.i(TAG, "downloadService network reconnect...");

                        // startNextDownload also checks downloading. This guard only saves the
                        // call.
                        if (!downloading) {
                            /**
                             * 重新启动下载队列
                             */
                            startNextDownload();
                        }

                    }
                    // This check runs after either branch above. Any exception in it is caught and
                    // logged below.
                    ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo wifiInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mobileInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (!wifiInfo.isConnected() && mobileInfo.isConnected()) {
                        ToastHelper.showResourceToast(R.string.network_change_mobile, 0);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Attached to each enqueued request. It reads the DownloadTask from downloadContext, writes
     * results to that row and releases the active slot on completion or failure. musicData is held
     * only to check the restore flag for the failure event.
     */
    public final class DownloadObserver implements DownloadListener {

        public MusicData musicData;

        public DownloadObserver(MusicData musicData) {
            this.musicData = musicData;
        }

        @Override
        public final void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {

            DownloadTask task = (DownloadTask) downloadRequest.downloadContext;
            if (task != null) {
                Log.e(TAG, "title="+task.title+" errorCode=" + errorCode + " errorMessage=" + errorMessage);
                // Status -1 is set for every error code. 1001 also records the space reason and
                // shows it as a toast, 1004 records the network reason, and other codes keep the
                // row's existing failReason.
                task.status = -1;
                if (errorCode == 1001) {
                    task.failReason = getString(R.string.download_fail_space);
                    ToastHelper.showCharSequenceToast(getString(R.string.download_fail_space));
                }

                if (errorCode == 1004) {
                    task.failReason = getString(R.string.download_fail_net);
                }

                DownloadManager.getInstance().updateTask(task);

                downloading = false;
                currentData = null;
                currentDownloadId = 0;
                startNextDownload();

                if (musicData != null && !musicData.isRestore()) {
                    // The error code is logged as a string, for example "1004".
                    Analytics.logEvent("download_fail_and", String.valueOf(errorCode));
                }

            }
        }

        @Override
        public final void onDownloadComplete(DownloadRequest downloadRequest) {
            DownloadTask task = (DownloadTask) downloadRequest.downloadContext;
            if (task != null) {

                // destinationUri is the download path set in startRealDownload, transferredBytes
                // becomes the final size, and addTime is replaced with the completion time.
                task.playUri = downloadRequest.destinationUri.toString();
                task.size = downloadRequest.transferredBytes;
                task.addTime = System.currentTimeMillis();
                task.status = 2;

                // 更新任务状态
                DownloadManager.getInstance().updateTask(task);

                // 更新已收藏
                DownloadManager.getInstance().addFavorite(task);

                // download_success_hint is a format string that takes the title.
                ToastHelper.showCharSequenceToast(String.format(MyApplication.getAppContext().getString(R.string.download_success_hint), task.title));

                downloading = false;
                currentData = null;
                currentDownloadId = 0;
                startNextDownload();

                // Unlike the failure events, this success event is logged for restored items too.
                Analytics.logEvent("download_suc_and");

                Log.i(TAG, "title="+task.title+" 下载完成");
            }
        }

        @Override
        public final void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            DownloadTask task = (DownloadTask) downloadRequest.downloadContext;
            if (task != null) {
                Log.i(TAG, "DownloadObserver downloadId="+downloadRequest.downloadId+" videoId="+task.pId+" title="+task.title+" totalBytes="+totalBytes+" downloadedBytes="+downloadedBytes+" progress="+progress);
                // A row is written and broadcast only when progress is non-negative and differs
                // from lastProgress. lastProgress is updated even for negative values, so the
                // sequence 10, -1, 10 writes 10 twice.
                if (progress != lastProgress && progress >= 0) {
                    task.size = totalBytes;
                    task.downloadSize = downloadedBytes;
                    task.progress = progress;

                    // 更新任务状态
                    DownloadManager.getInstance().updateTask(task);

                    // Posts the snapshot to the main looper under Downloading_Object, the key
                    // DownloadHandler reads.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();

                    downloadingInfo = new DownloadingInfo(task.pId, task.id, downloadedBytes, totalBytes, progress);
                    bundle.putParcelable("Downloading_Object", downloadingInfo);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
                lastProgress = progress;
            }
        }
    }

}
