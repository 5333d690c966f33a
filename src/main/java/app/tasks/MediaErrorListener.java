/*
 * Routes a media player error to one of two static handlers chosen by kind, passing the stored
 * target, the player and both error codes. The handler's boolean is returned unchanged and tells
 * the player whether the error was handled.
 */
package app.tasks;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.i0_2;
import com.inmobi.media.x7_2;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    // Selects which of the merged calls onError() performs.
    public final int kind;
    public final Object target;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.kind) {
            case 0:
                return i0_2.b((i0_2) this.target, mediaPlayer, what, extra);
            default:
                return x7_2.a((x7_2) this.target, mediaPlayer, what, extra);
        }
    }

    public MediaErrorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
