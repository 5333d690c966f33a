/*
 * Routes media player info events to one of three handlers chosen by kind: 0 and 1 go to the two
 * SDK helpers, and any other value goes to the system media player wrapper. The target must have
 * the type the chosen kind casts to. The handler's result is returned to the player as the
 * info-handled flag.
 */
package app.tasks;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.i0_2;
import com.inmobi.media.x7_2;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    // Selects which of the merged calls onInfo() performs.
    public final int kind;
    public final Object target;

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.kind) {
            case 0:
                return i0_2.a((i0_2) this.target, mediaPlayer, what, extra);
            case 1:
                return x7_2.b((x7_2) this.target, mediaPlayer, what, extra);
            default:
                return SystemMediaPlayer.d((SystemMediaPlayer) this.target, mediaPlayer, what, extra);
        }
    }

    public MediaInfoListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
