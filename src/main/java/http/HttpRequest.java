/*
 * A caller fills a Builder's public fields and headers, then constructs the request, which copies
 * them into final fields for HttpClient.execute.
 */
package http;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import locale.LocaleConfig;

/**
 * One request: method, url, headers, an optional body, and the locale whose language it asks for.
 */
public final class HttpRequest {
    public final String method;
    public final String url;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final LocaleConfig localeConfig;

    public HttpRequest(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.headers = builder.headers;
        this.body = builder.body;
        this.localeConfig = builder.localeConfig;
    }

    public static final class Builder {
        /**
         * GET unless a caller sets another method, as HttpClient.post sets POST.
         */
        public String method = "GET";
        public String url;
        public byte[] body;
        public LocaleConfig localeConfig;
        /**
         * Insertion-ordered, so headers are sent in the order they were added.
         */
        private final Map<String, List<String>> headers = new LinkedHashMap<>();

        public Builder headers(Map<String, List<String>> map) {
            // A null map adds nothing; for a key already present, putAll replaces its value list
            // rather than merging the two.
            if (map != null) {
                headers.putAll(map);
            }
            return this;
        }
    }
}
