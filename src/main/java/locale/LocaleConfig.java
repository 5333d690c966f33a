package locale;

/**
 * The language and region that requests to the music service ask for.
 */
public final class LocaleConfig {
    public final String languageTag;
    public final String region;

    public LocaleConfig(String languageTag, String region) {
        this.languageTag = languageTag;
        this.region = region;
    }
}
