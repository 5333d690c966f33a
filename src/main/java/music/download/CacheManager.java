/*
 * Downloads one music entry into the local cache and records the outcome on that entry's database
 * row. startCache builds a request from the entity's remote playUri and points it at the cache
 * path named after pId. It attaches the entity as downloadContext, sets the shared listener and
 * hands the request to the single Downloader. The listener later takes the entity back out of the
 * request and saves it through DownloadManager's cacheFileInfoDao. Both terminal callbacks clear
 * currentDownloadId.
 */
package music.download;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import database.CacheEntity;
import app.download.DownloadManager;
import downloader.DownloadListener;
import downloader.DownloadRequest;
import downloader.Downloader;
import util.StringUtils;

/**
 * Single cache downloader. Each request's downloadContext carries its CacheEntity, whose status
 * is written back on completion (2) or error (-1).
 */
public final class CacheManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static CacheManager instance;
    /**
     * Every id returned by enqueue is appended here as a Long; nothing here removes ids.
     */
    public ArrayList downloadIds = new ArrayList();
    /**
     * -1 when no cache download is running; startCache sets it, and the completion and failure
     * callbacks clear it.
     */
    public long currentDownloadId = -1;
    public Downloader downloader = new Downloader();
    public DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String message) {
            CacheManager.this.currentDownloadId = -1;
            CacheEntity entity = (CacheEntity) downloadRequest.downloadContext;
            if (entity != null) {
                Log.e("download", "Cache title=" + entity.title + " errorCode=" + errorCode + " errorMessage=" + message);
                entity.status = -1;
                DownloadManager.getInstance().cacheFileInfoDao.update(entity);
            }
        }

        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            CacheManager.this.currentDownloadId = -1;
            CacheEntity entity = (CacheEntity) downloadRequest.downloadContext;
            if (entity != null) {
                Log.e("download", "Cache title = " + entity.title + "缓存完成");
                // From here on playUri names the local cached file instead of the remote source.
                entity.playUri = downloadRequest.destinationUri.toString();
                entity.size = downloadRequest.transferredBytes;
                entity.addTime = System.currentTimeMillis();
                entity.status = 2;
                DownloadManager.getInstance().cacheFileInfoDao.update(entity);
            }
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long total, long downloaded, int progress) {
            CacheEntity entity = (CacheEntity) downloadRequest.downloadContext;
            if (entity != null) {
                Log.i("download", "Cache onProgress downloadId=" + downloadRequest.downloadId + " videoId=" + entity.pId + " title=" + entity.title + " progress=" + progress);
            }
        }
    };

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public long startCache(CacheEntity cacheEntity) {
        // Stays 0 when building or enqueuing the request throws, so callers see 0 on failure.
        long l = 0;
        try {
            String fileName = StringUtils.toFileName(cacheEntity.pId);
            DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(cacheEntity.playUri));
            downloadRequest.destinationUri = Uri.parse(StorageUtils.getCachePath(fileName));
            downloadRequest.priority = 1;
            // The callbacks cast downloadContext back to CacheEntity, so it must be the entity
            // whose row they update.
            downloadRequest.downloadContext = cacheEntity;
            downloadRequest.statusListener = this.listener;
            Log.i("download", "Cache startCache title = " + cacheEntity.title);
            l = this.downloader.enqueue(downloadRequest);
            this.downloadIds.add(Long.valueOf(l));
            this.currentDownloadId = l;
        } catch (Exception e) {
            Log.e("download", e.getMessage(), e);
            return l;
        }
        return l;
    }
}
