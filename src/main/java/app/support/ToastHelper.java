package app.support;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import music.misery.zzyy.cube.MyApplication;
import toast.ToastMessage;

/**
 * Shows short messages from any thread: each toast is posted to the main thread.
 * Kinds: 0 a plain message, 1 a success, 2 a refusal (the message tells which).
 */
public final class ToastHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    /**
     * Shows the toast now; call on the main thread.
     */
    public static void show(CharSequence text, int duration, int kind) {
        Toast.makeText(MyApplication.getAppContext(), text, duration).show();
    }

    private static void post(CharSequence text, int duration, int kind) {
        mainHandler.post(new ToastMessage(text, duration, kind));
    }

    public static void showResourceToast(int resId, int duration) {
        post(MyApplication.getAppContext().getString(resId), duration, 0);
    }

    public static void showNegativeToast(int resId, int duration) {
        post(MyApplication.getAppContext().getString(resId), duration, 2);
    }

    public static void showCharSequenceToast(CharSequence text) {
        post(text, Toast.LENGTH_SHORT, 0);
    }

    public static void showSuccessToast(String text) {
        post(text, Toast.LENGTH_SHORT, 1);
    }
}
