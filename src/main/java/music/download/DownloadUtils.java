/*
 * Static helpers that tell whether a track is cached, downloaded or blocked from downloading, and
 * that start or cancel downloads by sending intents to DownloadService. The cached and downloaded
 * checks each need two things: a file at a StorageUtils path built from the id through
 * StringUtils.toFileName, and a matching database record. Blocking is decided from remote config
 * flags and a country list.
 */
package music.download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import analytics.Analytics;
import app.support.AppPrefs;
import app.download.DownloadManager;
import locale.LocaleManager;
import music.config.RemoteConfigManager;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.db.genarate.CacheFileInfoDao;
import music.misery.zzyy.cube.download.DownloadService;
import util.StringUtils;

public final class DownloadUtils {
    /**
     * An empty id is never cached. Otherwise the file must exist under the cache directory, and
     * there must be a unique record with that pId and status 2, the value CacheManager stores on
     * completion. A file whose record has another status counts as not cached.
     */
    public static boolean isCached(MusicData musicData) {
        if (StringUtils.isEmpty(musicData.getId())) {
            return false;
        }
        String fileName = StringUtils.toFileName(musicData.getId());
        File file = new File(StorageUtils.getCachePath(fileName));
        return file.exists() && DownloadManager.getInstance().cacheFileInfoDao.queryBuilder()
                .where(CacheFileInfoDao.Properties.PId.eq(musicData.getId()))
                .where(CacheFileInfoDao.Properties.Status.eq(2))
                .unique() != null;
    }

    public static boolean isDownloaded(MusicData musicData) {
        if (StringUtils.isEmpty(musicData.getId())) {
            return false;
        }
        String fileName = StringUtils.toFileName(musicData.getId());
        boolean exists = fileName == null ? false : new File(StorageUtils.getDownloadPath(fileName)).exists();
        return exists && DownloadManager.getInstance().findDownload(musicData) != null;
    }

    /**
     * Returns true when close_organic_download is "1" and the user is not a campaign user.
     * Otherwise close_download_country is split on commas and empty entries are skipped. Any entry
     * equal, ignoring case, to "All", the app's country code or the device's default country
     * blocks downloads. Example: "US,,br" on a device whose country is BR skips the empty entry
     * and matches "br", giving true.
     */
    public static boolean isDownloadBlocked() {
        String countries = RemoteConfigManager.getInstance().remoteConfig.getString("close_download_country");
        Log.i("RemoteConfig", "close_download_country = " + countries);
        List<String> asList = Arrays.asList(countries.split(","));
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Log.i("RemoteConfig", "isCloseDownloadForOrganicUser = " + instance.remoteConfig.getString("close_organic_download"));
        if (instance.remoteConfig.getString("close_organic_download").equals(String.valueOf(1)) && !AppPrefs.isCampaignUser()) {
            return true;
        }
        if (asList != null) {
            for (String str : asList) {
                if (StringUtils.isEmpty(str)) {
                    continue;
                }
                if (str.equalsIgnoreCase("All")
                        || str.equalsIgnoreCase(LocaleManager.getInstance().getCountryCode())
                        || str.equalsIgnoreCase(Locale.getDefault().getCountry())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Deletes the stored record and the downloaded file, and logs the failure event; any exception
     * is logged and swallowed.
     */
    public static void removeDownloadRecord(MusicData musicData) {
        Log.i("download", "removeDownload pId = " + musicData.getId());
        try {
            DownloadManager.getInstance().deleteDownload(musicData);
            new File(StorageUtils.getDownloadPath(StringUtils.toFileName(musicData.getId()))).delete();
            Analytics.logEvent("download_fail_and", musicData.getId());
        } catch (Exception e) {
            Log.e("download", e.getMessage(), e);
        }
    }

    /**
     * Only acts for a non-empty id. The remove action is handed to the service, and the record and
     * the file are then deleted here directly, whatever the service does.
     */
    public static void cancelDownload(MusicData musicData) {
        Log.i("download", "removeDownload title = " + musicData.getTitle());
        if (!StringUtils.isEmpty(musicData.getId())) {
            Intent intent = new Intent(MyApplication.getAppContext(), DownloadService.class);
            intent.setAction("Action_Remove");
            intent.putExtra("download_carddata", musicData);
            MyApplication.getAppContext().startService(intent);
            removeDownloadRecord(musicData);
        }
    }

    /**
     * The service reads the track from the "download_carddata" extra; a failure to start it is
     * only logged.
     */
    public static void startDownload(Context context, MusicData musicData) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("Action_Download");
            intent.putExtra("download_carddata", musicData);
            context.startService(intent);
        } catch (Exception e) {
            Log.e("download", e.getMessage(), e);
        }
    }
}
