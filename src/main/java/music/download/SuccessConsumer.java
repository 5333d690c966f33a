/*
 * Logs an RxJava result for one of three call sites, chosen by kind: copy success, a Throwable
 * logged as an error, or playlist-save success.
 */
package music.download;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SuccessConsumer implements Consumer {
    public static final SuccessConsumer COPY_SUCCESS = new SuccessConsumer(0);
    public static final SuccessConsumer ERROR = new SuccessConsumer(1);
    public static final SuccessConsumer PLAYLIST_SUCCESS = new SuccessConsumer(2);
    public final int kind;

    public SuccessConsumer(int i) {
        this.kind = i;
    }

    @Override
    public void accept(Object o) {
        // Kind 1 casts the value to Throwable. Kind 0 and the default branch cast it to Boolean
        // without using it, and that cast still fails for any other type.
        switch (this.kind) {
            case 0:
                Boolean resultA = (Boolean) o;
                Log.i("download", "copyCacheFileToDownload success");
                break;
            case 1:
                Throwable error = (Throwable) o;
                Log.e("qqxxmm", error.getMessage(), error);
                break;
            default:
                Boolean resultC = (Boolean) o;
                Log.i("qxm", "保存Play List success");
                break;
        }
    }
}
