/*
 * Bundles one of eight deferred calls, each with up to three arguments, into a single Runnable
 * type chosen by kind. Kind 1 passes a period queue's builder result and a period id to the
 * queue's collector. Kind 2 forwards load data to the event listener of the source list that owns
 * the forwarding listener. The other kinds hand their three arguments to static helpers. Arguments
 * are cast only in run(), so the slots must hold the types that kind expects.
 */
package app.tasks;

import android.os.Handler;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.chartboost.sdk.impl.n9_2;
import com.chartboost.sdk.impl.o9_2;
import com.chartboost.sdk.impl.y3_2;
import com.google.common.collect.t_2;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.b2_2;
import com.inmobi.media.c_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.n5_2;
import com.inmobi.media.sb_2;
import com.inmobi.media.tb_2;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Supplier;
import com.unity3d.services.core.webview.WebView;

import player.PeriodQueue;
import player.SourceList;

import source.LoadData;
import source.Source;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    // Selects which of the merged calls run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                y3_2.a((y3_2) this.first, (n9_2) this.second, (o9_2) this.third);
                return;
            case 1:
                {
                    // The builder is read only when the task runs, not when it is created, and its
                    // result goes to the collector together with the period id.
                    PeriodQueue queue = (PeriodQueue) this.first;
                    t_2.a_2 builder = (t_2.a_2) this.second;
                    Source.PeriodId periodId = (Source.PeriodId) this.third;
                    queue.collector.updateQueueInfo(builder.e(), periodId);
                    return;
                }
            case 2:
                {
                    SourceList.ForwardingListener listener = (SourceList.ForwardingListener) this.first;
                    Pair pair = (Pair) this.second;
                    LoadData loadData = (LoadData) this.third;
                    // The pair's first element must be an Integer and its second a period id. Both
                    // are unpacked and passed, with the load data, to the event listener of the
                    // enclosing source list, which is reached through this$0.
                    listener.this$0.eventListener.onLoadData((Integer) pair.first, (Source.PeriodId) pair.second, loadData);
                    return;
                }
            case 3:
                d2_2.b_2.a((b2_2) this.first, (Handler) this.second, (d2_2.b_2) this.third);
                return;
            case 4:
                n5_2.b((n5_2) this.first, (String) this.second, (String) this.third);
                return;
            case 5:
                sb_2.b((c_2) this.first, (AdConfig) this.second, (tb_2) this.third);
                return;
            case 6:
                Threads.a((AtomicReference) this.first, (Supplier) this.second, (AtomicBoolean) this.third);
                return;
            // Any kind not listed above, including negative values, takes this branch.
            default:
                WebView.a((WebView) this.first, (String) this.second, (ValueCallback) this.third);
                return;
        }
    }

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
