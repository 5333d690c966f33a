package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.Locale;

import music.misery.zzyy.cube.MyApplication;

/**
 * Event reporting to Firebase Analytics and Facebook app events, plus the network and formatting
 * helpers the screens call beside it. A single text value goes to Firebase under the "value"
 * parameter, a number to Facebook as the value to sum; the play and download clicks carry the
 * track id and where it was clicked.
 */
public final class Analytics {
    /**
     * Created on first use by the ad revenue reporting.
     */
    public static AppEventsLogger facebookLogger;

    private Analytics() {
    }

    public static void logEvent(String name) {
        logEvent(name, (Bundle) null);
    }

    public static void logEvent(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        logEvent(name, bundle);
    }

    public static void logEvent(String name, Bundle bundle) {
        try {
            FirebaseAnalytics.getInstance(MyApplication.getAppContext()).logEvent(name, bundle);
        } catch (Exception e) {
            Log.e("event", e.getMessage(), e);
        }
    }

    /**
     * A Facebook app event with a value to sum.
     */
    public static void trackValue(String name, float value) {
        if (facebookLogger == null) {
            facebookLogger = AppEventsLogger.newLogger(MyApplication.getAppContext());
        }
        facebookLogger.logEvent(name, value);
    }

    /**
     * An ad placement that failed to load, with the ad network's error code.
     */
    public static void logLoadError(String placement, String errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("value", placement);
        bundle.putString("code", errorCode);
        logEvent("ad_load_fail_and", bundle);
    }

    public static void logFacebookEvent(String name, Bundle bundle) {
        if (facebookLogger == null) {
            facebookLogger = AppEventsLogger.newLogger(MyApplication.getAppContext());
        }
        facebookLogger.logEvent(name, bundle);
    }

    /**
     * A track started by a click in the place named by source.
     */
    public static void logPlay(String musicId, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("value", source);
        bundle.putString("id", musicId);
        logEvent("play_click_and", bundle);
    }

    /**
     * A download asked for by a click in the place named by source.
     */
    public static void logDownload(String musicId, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("value", source);
        bundle.putString("id", musicId);
        logEvent("download_click_and", bundle);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Seconds as minutes and seconds, "mm:ss"; 125 gives "02:05".
     */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A map, list or JSON value as JSON text.
     */
    public static String toJson(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? "null" : wrapped.toString();
    }
}
