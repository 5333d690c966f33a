package http;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The client every request of the app goes through. HttpClientFactory.create() gives the one in
 * use.
 */
public abstract class HttpClient {

    public abstract HttpResponse execute(HttpRequest request) throws IOException;

    public HttpResponse post(String url, Map<String, List<String>> headers, byte[] body) throws IOException {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.method = "POST";
        builder.url = url;
        builder.headers(headers);
        builder.body = body;
        return execute(new HttpRequest(builder));
    }
}
