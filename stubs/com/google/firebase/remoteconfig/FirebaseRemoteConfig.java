// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served). No config server can be
// reached: a fetch answers with the app's own in-app defaults, which activation then makes the
// active values. Lookups read the active value, then the default, then the static default ("" / 0).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private volatile Map<String, String> defaults = new HashMap<>();
    private volatile Map<String, String> fetched;
    private volatile long fetchTime;
    private volatile Map<String, String> activated;
    private volatile long minimumFetchIntervalSeconds = 43200L;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            minimumFetchIntervalSeconds = settings.getMinimumFetchIntervalInSeconds();
            return null;
        });
    }

    /** Replaces the in-app defaults; each value is kept as its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            copy.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.call(executor, () -> {
            defaults = copy;
            return null;
        });
    }

    /**
     * Fetches unless the last fetch is younger than the minimum fetch interval, then activates;
     * the result tells whether the active values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            long now = System.currentTimeMillis();
            if (fetched == null || now - fetchTime >= minimumFetchIntervalSeconds * 1000L) {
                fetched = new HashMap<>(defaults);
                fetchTime = now;
                Log.i("FirebaseRemoteConfig", "Fetched " + fetched.size() + " values");
            }
            if (fetched.equals(activated)) {
                return false;
            }
            activated = fetched;
            return true;
        });
    }

    private String lookup(String key) {
        Map<String, String> active = activated;
        if (active != null && active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.get(key);
    }

    public String getString(String key) {
        String value = lookup(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = lookup(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w("FirebaseRemoteConfig", "No value of type 'Long' exists for parameter key '" + key + "'.");
            return 0L;
        }
    }

    public double getDouble(String key) {
        String value = lookup(key);
        try {
            return value == null ? 0.0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            Log.w("FirebaseRemoteConfig", "No value of type 'Double' exists for parameter key '" + key + "'.");
            return 0.0;
        }
    }
}
