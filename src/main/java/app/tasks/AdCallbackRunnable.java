/*
 * Wraps a deferred call and its arguments in a Runnable that can be posted and run later. The kind
 * field picks the target. Kinds 0 and 1 call the same static helper, with a show error or a cache
 * error as the fourth argument. Any other value calls a helper that takes a handler and a web
 * view. Arguments are stored as plain objects and cast only in run(), so they must match the types
 * that kind expects.
 */
package app.tasks;

import android.os.Handler;
import android.webkit.WebView;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.impl.c_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.d2_2$b_2$a;

public final class AdCallbackRunnable implements Runnable {
    // Selects which of the merged calls run() performs.
    public final int kind;
    /**
     * The five slots have no fixed meaning; their types depend on kind, as the casts in run()
     * show.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                c_2.a((Ad) this.first, (AdCallback) this.second, (String) this.third, (ShowError) this.fourth, (c_2) this.fifth);
                return;
            case 1:
                c_2.a((Ad) this.first, (AdCallback) this.second, (String) this.third, (CacheError) this.fourth, (c_2) this.fifth);
                return;
            default:
                d2_2$b_2$a.a((d2_2$b_2$a) this.first, (b2_2) this.second, (Handler) this.third, (d2_2.b_2) this.fourth, (WebView) this.fifth);
                return;
        }
    }

    public AdCallbackRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
