package request;

import android.util.Log;

import com.grack.nanojson.JsonObject;

import java.io.IOException;
import java.util.concurrent.Callable;

import http.HttpClientFactory;
import http.HttpRequest;
import http.HttpResponse;
import locale.LocaleManager;
import util.ConfigLoader;
import util.StringUtils;

/**
 * The geo-IP lookup the splash runs (crash.metadata.BackgroundTask's type 3 job; that file stays
 * out of the build with the Crashlytics parts it holds): asks three services in turn for the
 * country of this device's address and returns the first country code given, "" when none
 * answers. A found code replaces LocaleManager.countryCode, and each answer's address is kept in
 * LocaleManager.ip. An error of the last service propagates.
 */
public final class LocaleRequest implements Callable<String> {
    /** The services, each with the field that holds the country code. */
    static final String[][] SERVICES = {
            {"https://ipinfo.io/json", "country"},
            {"https://api.infoip.io/", "country_short"},
            {"https://ip.seeip.org/geoip/", "country_code"},
    };

    public final LocaleManager localeManager;
    /** The job number its caller passes (3, the country lookup). */
    public final int type;

    public LocaleRequest(LocaleManager localeManager, int type) {
        this.localeManager = localeManager;
        this.type = type;
    }

    @Override
    public String call() throws Exception {
        String countryCode = "";
        for (int i = 0; i < SERVICES.length && StringUtils.isEmpty(countryCode); i++) {
            try {
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.url = SERVICES[i][0];
                HttpResponse response = HttpClientFactory.create().execute(new HttpRequest(builder));
                if (response.code == 200) {
                    JsonObject answer = ConfigLoader.parse(response.body);
                    countryCode = answer.getString(SERVICES[i][1], "");
                    localeManager.ip = answer.getString("ip", localeManager.ip);
                }
            } catch (IOException | com.grack.nanojson.JsonParserException e) {
                if (i == SERVICES.length - 1) {
                    throw e;
                }
                Log.e("ttzzhh", e.getMessage(), e);
            }
        }
        if (!StringUtils.isEmpty(countryCode)) {
            LocaleManager.countryCode = countryCode;
        }
        return countryCode;
    }
}
