package http;

import java.util.List;
import java.util.Map;

/**
 * A finished request: status code, body text, headers and the url that answered.
 */
public final class HttpResponse {
    public final int code;
    public final String body;
    public final Map<String, List<String>> headers;
    public final String url;

    public HttpResponse(int code, String body, Map<String, List<String>> headers, String url) {
        this.code = code;
        this.body = body;
        this.headers = headers;
        this.url = url;
    }
}
