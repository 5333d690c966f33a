// Stand-in for Firebase Remote Config's client (not served). No config server can be reached: a
// fetch answers with the app's own in-app defaults, which activation then makes the active
// values. Lookups read the active value, then the default, then the static default ("" / 0).
package remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import configcache.ConfigContainer;

public class RemoteConfigClient {
    private static RemoteConfigClient instance;

    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCache defaultsCache = new ConfigCache();
    private final ConfigCache fetchedCache = new ConfigCache();
    private final ConfigCache activatedCache = new ConfigCache();
    private volatile long minimumFetchIntervalSeconds = 43200L;

    RemoteConfigClient(Context context) {
        this.context = context;
    }

    public static synchronized RemoteConfigClient getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new RemoteConfigClient(context);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(RemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            minimumFetchIntervalSeconds = settings.minimumFetchInterval;
            return null;
        });
    }

    /**
     * Fetches unless the last fetch is younger than the minimum fetch interval, then activates;
     * the result tells whether the active values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            ConfigContainer fetched = fetchedCache.get();
            long now = System.currentTimeMillis();
            if (fetched == null || now - fetched.fetchTime.getTime() >= minimumFetchIntervalSeconds * 1000L) {
                ConfigContainer defaults = defaultsCache.get();
                JSONObject values = defaults == null ? new JSONObject() : defaults.configs;
                fetched = new ConfigContainer(values, new Date(now), new JSONArray(), new JSONObject());
                fetchedCache.set(fetched);
                Log.i("FirebaseRemoteConfig", "Fetched " + values.length() + " values");
            }
            ConfigContainer active = activatedCache.get();
            if (active != null && active.equals(fetched)) {
                return false;
            }
            activatedCache.set(fetched);
            return true;
        });
    }

    private String lookup(String key) {
        for (ConfigCache cache : new ConfigCache[]{activatedCache, defaultsCache}) {
            ConfigContainer container = cache.get();
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return null;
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

    public double getNumber(String key) {
        String value = lookup(key);
        try {
            return value == null ? 0.0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            Log.w("FirebaseRemoteConfig", "No value of type 'Double' exists for parameter key '" + key + "'.");
            return 0.0;
        }
    }

    /**
     * Holds one ConfigContainer; put stores it on the client's executor.
     */
    public final class ConfigCache {
        private volatile ConfigContainer container;

        public Task<ConfigContainer> put(ConfigContainer value) {
            return Tasks.call(executor, () -> {
                container = value;
                return value;
            });
        }

        ConfigContainer get() {
            return container;
        }

        void set(ConfigContainer value) {
            container = value;
        }
    }
}
