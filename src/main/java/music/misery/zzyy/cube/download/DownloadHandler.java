/*
 * Delivers download progress on the looper it is built with. Each message carries a
 * DownloadingInfo under the key Downloading_Object, and that object is handed to every
 * ProgressListener in DownloadService.listeners.
 */
package music.misery.zzyy.cube.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import progress.ProgressListener;

import music.misery.zzyy.cube.entity.DownloadingInfo;

public final class DownloadHandler extends Handler {

    public DownloadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        for (ProgressListener listener : DownloadService.listeners) {
            // The same parcelable is read again for each listener, so all listeners get equal
            // data. When the list is empty, nothing is read.
            DownloadingInfo downloadingInfo = msg.getData().getParcelable("Downloading_Object");
            listener.onProgress(downloadingInfo);
        }
    }

}
