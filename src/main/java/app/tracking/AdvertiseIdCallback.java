package app.tracking;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import app.callback.ResultCallback;

import music.misery.zzyy.cube.MyApplication;

/**
 * Receives the advertising id fetched at start, keeps it in MyApplication.advertiseId and stores
 * it under "google_ad_id", where the next start reads it instead of fetching again.
 */
public final class AdvertiseIdCallback implements ResultCallback {
    public final Context context;

    public AdvertiseIdCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(Object o) {
        String id = (String) o;
        Log.i("event", "AdvertiseId = " + id);
        if (id == null || id.isEmpty()) {
            return;
        }
        MyApplication.advertiseId = id;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("google_ad_id", id).apply();
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Log.e("event", "getAdvertisingId fail", throwable);
    }
}
