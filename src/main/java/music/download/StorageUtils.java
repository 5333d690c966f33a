/*
 * Works out where downloaded and cached audio files live and keeps the cache folder under a size
 * limit. Both locations sit under Download/downloads or Download/cache inside the app's external
 * files directory, with the internal files directory as fallback. CacheManager and DownloadUtils
 * build their file paths from these. trimCache relies on getCacheSize to decide when to delete the
 * oldest cache files.
 */
package music.download;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import music.misery.zzyy.cube.MyApplication;

public final class StorageUtils {
    /**
     * The limit is 500 * 1024 * 1024 = 524,288,000 bytes. Files are sorted by last-modified time,
     * oldest first, and the size is summed again before each delete, so deleting stops once the
     * total fits. Example: files of 200,000,000, 200,000,000 and 150,000,000 bytes total
     * 550,000,000; only the oldest is removed, leaving 350,000,000. Any exception is logged and
     * ends the trim.
     */
    public static void trimCache() {
        try {
            if (getCacheSize() > 500 * 1024 * 1024) {
                File dir = getCacheDir();
                ArrayList<File> files = new ArrayList<>();

                File[] fileArray;
                if (dir.isDirectory()) {
                    fileArray = dir.listFiles();
                    for (File file : fileArray) {
                        files.add(file);
                    }
                }
                files.sort(new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return Long.compare(o1.lastModified(), o2.lastModified());
                    }
                });
                for (File f : files) {
                    if (getCacheSize() > 500 * 1024 * 1024) {
                        f.delete();
                    }
                }
                Log.i("download", "removeLastModifyFile");
            }
        } catch (Exception e) {
            Log.e("download", e.getMessage(), e);
        }
    }

    //在这直接获取全路径
    public static String getDownloadPath(String path) {
        File externalFilesDir = null;
        // External app storage is used when media is mounted or the storage is not removable;
        // otherwise the internal files directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            externalFilesDir = MyApplication.getAppContext().getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS + File.separator + "downloads");
        } else {
            externalFilesDir = new File(MyApplication.getAppContext().getFilesDir()
                    .getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS +
                    File.separator + "downloads");
        }

        // getExternalFilesDir can return null; then the external root is tried, and internal
        // storage is used when that is null too.
        if (externalFilesDir == null) {
            File externalRoot = MyApplication.getAppContext().getExternalFilesDir(null);
            if (externalRoot == null) {
                externalFilesDir = new File(MyApplication.getAppContext().getFilesDir()
                        .getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS +
                        File.separator + "downloads");
            } else {
                externalFilesDir = new File(externalRoot.getAbsolutePath() + File.separator +
                        Environment.DIRECTORY_DOWNLOADS + File.separator + "downloads");
            }
        }
        // The directory is created if missing, and path is appended as given.
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir.getPath() + File.separator + path;
    }

    /**
     * Uses the same file naming as the download path, but under the folder from getCacheDir.
     */
    public static String getCachePath(String path) {
        return getCacheDir().getPath() + File.separator + path;
    }

    public static File getCacheDir() {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cacheDir = MyApplication.getAppContext().getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS + File.separator + "cache");
        } else {
            cacheDir = new File(MyApplication.getAppContext().getFilesDir()
                    .getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS +
                    File.separator + "cache");
        }
        if (cacheDir == null) {
            File externalRoot = MyApplication.getAppContext().getExternalFilesDir(null);
            if (externalRoot == null) {
                cacheDir = new File(MyApplication.getAppContext().getFilesDir()
                        .getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS +
                        File.separator + "cache");
            } else {
                cacheDir = new File(externalRoot.getAbsolutePath() + File.separator +
                        Environment.DIRECTORY_DOWNLOADS + File.separator + "cache");
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }

    /**
     * Measures only the external cache location and returns 0 when it is unavailable. It sums
     * File.length over direct children only.
     */
    public static long getCacheSize() {
        File cacheDir = MyApplication.getAppContext().getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS + File.separator + "cache");
        long index = 0;
        if (cacheDir == null || !cacheDir.isDirectory()) {
            return 0;
        }

        File[] fileArray = cacheDir.listFiles();
        int length = fileArray.length;
        long totalSize = 0;
        while (index < ((long) length)) {
            totalSize += fileArray[(int) index].length();
            index++;
        }
        return totalSize;
    }
}
