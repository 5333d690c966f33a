/*
 * Supplies ad timing and count settings from a JSON object parsed from stored preferences, once
 * when the shared instance is built and again on each loadConfig call. Each getter reads one
 * integer key and falls back to its fixed default when the key is missing or the read throws. This
 * includes the case where no parse has succeeded yet and remoteConfig is still null.
 */
package ads;

import android.util.Log;

import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParserException;

import app.support.AppPrefs;
import util.ConfigLoader;

public final class AdConfig2 {
    /**
     * Created lazily by getInstance, so the first access pays for the preference read and parse
     * that the constructor triggers.
     */
    public static AdConfig2 instance;
    /**
     * Stays null if the first parse fails; every getter then throws a NullPointerException,
     * catches it, logs it and returns its default.
     */
    public JsonObject remoteConfig;

    public AdConfig2() {
        loadConfig();
    }

    public static AdConfig2 getInstance() {
        if (instance == null) {
            instance = new AdConfig2();
        }
        return instance;
    }

    public final int getDifferentInterval() {
        try {
            // The default 60 is used both when the key is absent and, through the catch, when the
            // read fails.
            return remoteConfig.getInt("differentInterval", 60);
        } catch (Exception e) {
            Log.e("mixad", e.getMessage(), e);
            return 60;
        }
    }

    public final int getMixDownloadInternalCount() {
        try {
            return remoteConfig.getInt("mixDownloadInternalcount", 2);
        } catch (Exception e) {
            Log.e("mixad", e.getMessage(), e);
            return 2;
        }
    }

    public final int getDownloadIvTime() {
        try {
            return remoteConfig.getInt("downloadivtime", 0);
        } catch (Exception e) {
            Log.e("mixad", e.getMessage(), e);
            return 0;
        }
    }

    public final int getMixDownloadTotalCount() {
        try {
            return remoteConfig.getInt("mixDownloadTotalcount", 2);
        } catch (Exception e) {
            Log.e("mixad", e.getMessage(), e);
            return 2;
        }
    }

    public final int getShowCount() {
        try {
            return remoteConfig.getInt("showCount", 50);
        } catch (Exception e) {
            Log.e("mixad", e.getMessage(), e);
            return 50;
        }
    }

    public final int getOpenIvTime() {
        try {
            return remoteConfig.getInt("openivtime", 30);
        } catch (Exception e) {
            Log.e("mixad", e.getMessage(), e);
            return 30;
        }
    }

    public final int getSameInterval() {
        try {
            return remoteConfig.getInt("sameInterval", 180);
        } catch (Exception e) {
            Log.e("mixad", e.getMessage(), e);
            return 180;
        }
    }

    public final void loadConfig() {
        try {
            // Only JsonParserException is caught. On a failed reload, the previous remoteConfig is
            // kept.
            remoteConfig = ConfigLoader.parse(AppPrefs.loadAdConfig());
        } catch (JsonParserException e) {
            Log.e("mixad", e.getMessage(), e);
        }
    }
}
