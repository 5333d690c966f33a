// Stand-in for Firebase Remote Config's ConfigContainer (not served): one set of config values
// with the time it was fetched.
package configcache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata)
            throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigContainer && configs.toString().equals(((ConfigContainer) o).configs.toString());
    }

    @Override
    public int hashCode() {
        return configs.toString().hashCode();
    }
}
