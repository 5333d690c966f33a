/*
 * Implements many single-method callback interfaces in one class, so one object can serve player
 * event dispatch, track scoring, task continuations, network callbacks and filters. The
 * constructor stores a target and a kind. execute, invoke, test and then switch on the kind, while
 * the other methods cast the target without checking it. A caller must therefore pair each kind
 * with the target type the chosen method expects, and any kind a switch does not list falls to its
 * default branch.
 */
package com.applovin.exoplayer2.callbacks;

import a9.d_2;

import android.util.Log;
import android.view.Display;

import com.google.android.exoplayer2.drm.e_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;

import e9.e1_2;
import e9.g1_2;
import e9.j0_2;
import e9.r0_2;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import wc.o0_2;

public final class r_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.h.s_2.a_2, b9.b_2.a_2,
        cb.s_2.b_2, cb.s_2.a_2, cb.i_2, w9.q_2.f_2, db.k_2.b_2.a_2, Continuation, Predicate,
        ConnectionStatusWatcher.Callback, Request.Body {
    public final int c;
    public final Object d;

    public r_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    /**
     * Stores in the helper the frame interval in nanoseconds and 80% of it. Example at 60 Hz: 1e9
     * / 60 = 16666666.67, which the cast truncates to 16666666.
     */
    public final void b(Display display) {
        db.k_2 helper = (db.k_2) this.d;
        Objects.requireNonNull(helper);
        if (display != null) {
            long refreshIntervalNs = (long) (1.0E9d / display.getRefreshRate());
            helper.k = refreshIntervalNs;
            // Multiplying before dividing keeps precision: 16666666 * 80 / 100 = 13333332, whereas
            // dividing first would give 13333280.
            helper.l = (refreshIntervalNs * 80) / 100;
            return;
        }
        // A null display gives no rate to use, so it is reported and both fields receive the same
        // fixed negative value instead of a derived one.
        cb.t_2.g("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        helper.k = -9223372036854775807L;
        helper.l = -9223372036854775807L;
    }

    @Override // b9.b_2.a_2
    public final Object execute() {
        // Kind 2 returns the target's y() result. Every other kind walks the items returned by
        // b.A(), passes each to c.a with 1, then returns null.
        switch (this.c) {
            case 2:
                return ((d_2) this.d).y();
            default:
                z8.k_2 SessionEngine = (z8.k_2) this.d;
                for (t8.q_2 song : SessionEngine.b.A()) {
                    SessionEngine.c.a(song, 1);
                }
                return null;
        }
    }

    @Override // w9.q_2.f_2
    public final int getScore(Object obj) {
        j0_2 preferredExtension = (j0_2) this.d;
        w9.n_2 trackSelection = (w9.n_2) obj;
        // only read; the value is not used
        Pattern pattern = w9.q_2.a_5;
        // Scores 1 only when both checks on the track accept the extension, the second called with
        // false; otherwise it scores 0. The && skips e when g fails.
        return (trackSelection.g(preferredExtension) && trackSelection.e(preferredExtension, false)) ? 1 : 0;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Kinds 0 and 6 to 9 have their own events. Any other kind ignores the target and calls f0
        // on the listener.
        switch (this.c) {
            case 0:
                a_2.c0((b_2.a_2) this.d, (b_2) obj);
                return;
            case 6:
                e1_2 playbackInfo = (e1_2) this.d;
                ((g1_2.c_2) obj).onIsPlayingChanged(e9.c0_2.Z(playbackInfo));
                return;
            case 7:
                r0_2 mediaMetadata = (r0_2) this.d;
                g1_2.c_2 listener = (g1_2.c_2) obj;
                // only read; the value is not used
                int ignored = e9.c0_2.m0;
                listener.onMediaMetadataChanged(mediaMetadata);
                return;
            case 8:
                e9.c0_2.b_2 componentListener = (e9.c0_2.b_2) this.d;
                ((g1_2.c_2) obj).onMediaMetadataChanged(componentListener.this$0.O);
                return;
            case 9:
                db.p_2 videoSize = (db.p_2) this.d;
                ((g1_2.c_2) obj).onVideoSizeChanged(videoSize);
                return;
            default:
                ((f9.b_2) obj).f0();
                return;
        }
    }

    @Override // cb.s_2.b_2
    public final void a(Object obj, cb.m_2 flags) {
        e9.c0_2 exoPlayer = (e9.c0_2) this.d;
        g1_2.c_2 player = (g1_2.c_2) obj;
        // Forwards the player's field f and wraps the flag set in a new g1_2.b_2 for each
        // listener.
        player.onEvents(exoPlayer.f, new g1_2.b_2(flags));
    }

    @Override // cb.i_2
    public final void accept(Object obj) {
        Exception error = (Exception) this.d;
        ((e_2.a_2) obj).e(error);
    }

    @Override // com.applovin.exoplayer2.h.s_2.a_2
    public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.d);
    }

    @Override // com.smaato.sdk.core.network.ConnectionStatusWatcher.Callback
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) this.d);
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        // Kinds 16 and 19 each call their own static check with the stored target. Any other kind
        // treats the target as a VastEventTracker and the input as a Tracking.
        switch (this.c) {
            case 16:
                return AppConfigChecker.b((AppConfigChecker) this.d, (Class) obj);
            case 19:
                return InterstitialCsmAdLoader.c((String) this.d, (SMAInterstitialNetworkEvent) obj);
            default:
                return VastEventTracker.c((VastEventTracker) this.d, (Tracking) obj);
        }
    }

    @Override // com.smaato.sdk.core.network.Request.Body
    public final void writeTo(OutputStream outputStream) {
        LoggingInterceptor.a((byte[]) this.d, outputStream);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kind 14 releases one count on the stored latch whatever the task's outcome, and returns
        // null.
        switch (this.c) {
            case 14:
                CountDownLatch latch = (CountDownLatch) this.d;
                // only read; the value is not used
                ExecutorService executorService = o0_2.a;
                latch.countDown();
                return null;
            default:
                ae.b_2 iConfigRepository = (ae.b_2) this.d;
                Objects.requireNonNull(iConfigRepository);
                boolean isSuccessful;
                // On success the cache's task is replaced by a completed null result, then the
                // stored file is deleted. Each step holds only its own object's lock, one after
                // the other.
                if (task.isSuccessful()) {
                    be.c_2 iConfigCache = iConfigRepository.d;
                    synchronized (iConfigCache) {
                        iConfigCache.c = Tasks.forResult(null);
                    }
                    be.f_2 iConfigStore = iConfigCache.b;
                    synchronized (iConfigStore) {
                        iConfigStore.a.deleteFile(iConfigStore.b);
                    }
                    // A null result still counts as success: it is reported and true is returned.
                    if (task.getResult() != null) {
                        JSONArray experimentsJson = ((be.d_2) task.getResult()).d;
                        // Experiments are forwarded only when b is set. A JSON parse failure or an
                        // mc.a_2 error is logged and does not change the returned true.
                        if (iConfigRepository.b != null) {
                            try {
                                List<Map<String, String>> experiments = ae.b_2.c(experimentsJson);
                                iConfigRepository.b.c(experiments);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (mc.a_2 e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    isSuccessful = true;
                } else {
                    // A failed task touches neither the cache nor the file and yields false.
                    isSuccessful = false;
                }
                return Boolean.valueOf(isSuccessful);
        }
    }
}
