/*
 * Logs an RxJava error for one of three call sites, chosen by the kind given to the constructor
 * and shared through the three static instances.
 */
package music.download;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer COPY_FAILURE = new ErrorConsumer(0);
    public static final ErrorConsumer GENERIC_FAILURE = new ErrorConsumer(1);
    public static final ErrorConsumer PLAYLIST_FAILURE = new ErrorConsumer(2);
    public final int kind;

    public ErrorConsumer(int i) {
        this.kind = i;
    }

    @Override
    public void accept(Object o) {
        // Kinds 0 and 1 log under the download tag; any other kind, including 2, takes the
        // playlist-save branch. Each branch casts the value to Throwable.
        switch (this.kind) {
            case 0:
                Throwable errorA = (Throwable) o;
                Log.e("download", "copyCacheFileToDownload fail");
                Log.e("download", errorA.getMessage(), errorA);
                break;
            case 1:
                Throwable errorB = (Throwable) o;
                Log.e("download", errorB.getMessage(), errorB);
                break;
            default:
                Throwable errorC = (Throwable) o;
                Log.e("qxm", "保存Play List fail");
                Log.e("qxm", errorC.getMessage(), errorC);
                break;
        }
    }
}
