/*
 * ResultCallback that DownloadService.startDownload uses after the cache copy. It only logs
 * success or failure under the download tag and ignores the item and the throwable.
 */
package music.misery.zzyy.cube.download;

import android.util.Log;

import app.callback.ResultCallback;

public final class CopyDownloadCallback implements ResultCallback {

    @Override
    public final void onSuccess(Object item) {
        Log.i("download", "copyDownloadFileToCache success ");
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Log.e("download", "copyDownloadFileToCache fail ");
    }
}
