package locale;

import java.util.Locale;

/**
 * The device's language and the country it is in. The splash sets countryCode from the saved
 * preference or the device locale, and the geo-IP lookup (request.LocaleRequest) replaces it with
 * the country of the device's address.
 */
public final class LocaleManager {
    private static LocaleManager instance;
    public static String countryCode = "";

    /** The device locale, as language_COUNTRY. */
    public final String locale = Locale.getDefault().toString();
    /** The device's address, as the geo-IP lookup last reported it. */
    public String ip = "";

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public LocaleConfig getConfig() {
        return new LocaleConfig(Locale.getDefault().toLanguageTag(), countryCode);
    }
}
