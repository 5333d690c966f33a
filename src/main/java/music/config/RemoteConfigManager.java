/*
 * Provides one shared RemoteConfigManager, created lazily by getInstance. Its constructor
 * configures the client and parses key/value entries from the bundled XML into a map of defaults.
 * The getters each read one key from the same client, log the raw value and return it as a list,
 * float, string or boolean. Both the settings and the defaults are applied asynchronously, so a
 * getter called right after construction may not yet see them.
 */
package music.config;


import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import util.LogMessageBuilder;

import musica.total.tube.snap.amerigo.com.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Wraps the remote config client. Building an instance sets the fetch settings and installs the
 * bundled XML defaults, so lookups return those defaults until fetched values are available.
 */
public final class RemoteConfigManager {

    private static final String CONFIG_ADJUST_EVENT_LIST = "adjust_event_list";
    private static final String CONFIG_ADMOB_STATUS = "admob_config";
    private static final String CONFIG_PLAY_REQUEST_PARAM = "play_request_param";
    /**
     * Set on the first getInstance() call and null until then.
     */
    public static RemoteConfigManager instance;
    /**
     * Initialised before the constructor body runs, so the constructor can configure it.
     * FirebaseRemoteConfig.getInstance() requires the default FirebaseApp to be initialised.
     */
    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public RemoteConfigManager() {
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build();
        FirebaseRemoteConfig firebaseRemoteConfig = remoteConfig;
        // The settings are applied on the client's executor. The constructor does not wait for it.
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        // Read the bundled defaults from the XML resource and apply them
        FirebaseRemoteConfig configClient = remoteConfig;
        // Resources come from the default FirebaseApp's application context, whichever context
        // created this manager.
        Context context = FirebaseApp.getInstance().getApplicationContext();
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_default);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // XmlPullParser event codes: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG and 4 TEXT.
                // The loop therefore handles every event up to the end of the document.
                while (eventType != 1) {
                    if (eventType == 2) {
                        String name = xml.getName();
                        currentTag = name;
                    } else if (eventType != 3) {
                        if (eventType == 4 && currentTag != null) {
                            // (char) 65535 is the no-match marker; 0 means the current tag is
                            // "key" and 1 means "value".
                            char tagKind = 65535;
                            int hashCode = currentTag.hashCode();
                            // The hash check narrows the candidate before equals(). For example,
                            // "key".hashCode() is 107*961 + 101*31 + 121 = 106079, and
                            // "value".hashCode() is 111972721.
                            if (hashCode != 106079) {
                                if (hashCode == 111972721 && currentTag.equals("value")) {
                                    tagKind = 1;
                                }
                            } else if (currentTag.equals("key")) {
                                tagKind = 0;
                            }
                            if (tagKind == 0) {
                                key = xml.getText();
                            } else if (tagKind != 1) {
                                // Text inside any other tag is ignored apart from this warning.
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            } else {
                                value = xml.getText();
                            }
                        }
                    } else {
                        // Only the closing entry tag commits a pair. Key and value are then reset
                        // so an entry missing one tag cannot borrow it from the previous entry. A
                        // repeated key overwrites the earlier value in the map.
                        if ("entry".equals(xml.getName())) {
                            if (key == null || value == null) {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            } else {
                                hashMap.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        // Every closing tag clears the current tag, so text that follows it is not
                        // credited to key or value.
                        currentTag = null;
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse error the loop stops, but the pairs collected so far are still applied
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // Runs whether parsing succeeded, failed or found no resources; in the last two cases an
        // empty or partial map is applied.
        configClient.setDefaultsAsync(hashMap);
    }

    /**
     * The first call builds the instance, running the constructor's XML parsing. Later calls
     * return the same object.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public final List<String> getAdjustEventList() {
        String configValue = remoteConfig.getString(CONFIG_ADJUST_EVENT_LIST);
        Log.i("RemoteConfig", "getAdjustEventList = " + configValue);
        // String.split drops trailing empty strings: "a,b," gives [a, b], while an empty value
        // gives a one-element list holding "". The returned list is fixed-size.
        return Arrays.asList(configValue.split(","));
    }

    public final float getOrganicUserModeStartCount() {
        long startCount = remoteConfig.getLong("organic_user_mode_start_count");
        Log.i("RemoteConfig", "organic_user_mode_start_count = " + startCount);
        // The long is converted to float, so counts above 2^24 (16777216) may lose precision.
        return (float) startCount;
    }

    public final String getPlayRequestParam() {
        StringBuilder message = LogMessageBuilder.create("getPlayRequestParam = ");
        message.append(remoteConfig.getString(CONFIG_PLAY_REQUEST_PARAM));
        Log.i("RemoteConfig", message.toString());
        return remoteConfig.getString(CONFIG_PLAY_REQUEST_PARAM);
    }

    public final String getUpdateWindow() {
        StringBuilder message = LogMessageBuilder.create("update_window = ");
        message.append(remoteConfig.getString("update_window"));
        Log.i("RemoteConfig", message.toString());
        return remoteConfig.getString("update_window");
    }

    public final boolean isAdClose() {
        StringBuilder message = LogMessageBuilder.create("isAdClose = ");
        message.append(remoteConfig.getString(CONFIG_ADMOB_STATUS));
        Log.i("RemoteConfig", message.toString());
        // True only when the stored string is exactly "1"; values such as "true", " 1" or an empty
        // string give false.
        return remoteConfig.getString(CONFIG_ADMOB_STATUS).equals(String.valueOf(1));
    }
}
