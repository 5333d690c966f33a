/*
 * Defers one of two calls behind a Runnable. In kind 0 an ad, its callback, an id and an
 * implementation object go to a static helper. In kind 1 the id, an initialization listener, a
 * JSON object and a context go to a static method on the SDK class. Each constructor fixes kind
 * itself, so callers choose the call by choosing the constructor.
 */
package app.tasks;

import android.content.Context;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.c_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONObject;

public final class AdShowRunnable implements Runnable {
    // Selects which of the merged calls run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * The id is the one slot typed the same in both kinds; kind 0 passes it third and kind 1
     * passes it first.
     */
    public final String id;
    public final Object last;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                c_2.a((Ad) this.first, (AdCallback) this.second, this.id, (c_2) this.last);
                return;
            default:
                InMobiSdk.a(this.id, (SdkInitializationListener) this.first, (JSONObject) this.second, (Context) this.last);
                return;
        }
    }

    public AdShowRunnable(Ad ad, AdCallback adCallback, String id, c_2 impl) {
        this.kind = 0;
        this.first = ad;
        this.second = adCallback;
        this.id = id;
        this.last = impl;
    }

    public AdShowRunnable(String id, SdkInitializationListener sdkInitializationListener, JSONObject json, Context context) {
        this.kind = 1;
        this.id = id;
        this.first = sdkInitializationListener;
        this.second = json;
        this.last = context;
    }
}
