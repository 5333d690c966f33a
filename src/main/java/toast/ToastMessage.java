package toast;

import app.support.ToastHelper;

/**
 * A toast to show when run on the main thread (posted through ToastHelper.mainHandler).
 */
public class ToastMessage implements Runnable {
    public final CharSequence text;
    public final int duration;
    public final int kind;

    public ToastMessage(CharSequence text, int duration, int kind) {
        this.text = text;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void run() {
        ToastHelper.show(text, duration, kind);
    }
}
