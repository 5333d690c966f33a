/*
 * create lazily builds the single instance under the class lock, with an OkHttp client that
 * carries StubHostInterceptor. execute turns an HttpRequest into an OkHttp request, runs it
 * synchronously and reads the whole body into an HttpResponse. okHttpClient hands the same client
 * to code that calls OkHttp directly, so those requests pass through the interceptor too.
 */
package http;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HttpClient, on OkHttp. When the system property music.stub.host (host:port) is set,
 * every request, whatever host it names, goes to that address over plain HTTP instead, with the
 * host it named in the X-Forwarded-Host header; the stand-in server (stubs/server) sets it.
 */
public final class HttpClientFactory extends HttpClient {
    public static final String STUB_HOST_PROPERTY = "music.stub.host";
    private static HttpClientFactory instance;

    public final OkHttpClient client;

    private HttpClientFactory() {
        this.client = new OkHttpClient.Builder().addInterceptor(new StubHostInterceptor()).build();
    }

    public static synchronized HttpClientFactory create() {
        if (instance == null) {
            instance = new HttpClientFactory();
        }
        return instance;
    }

    /** The OkHttp client behind it, for code that speaks OkHttp itself (downloads). */
    public static OkHttpClient okHttpClient() {
        return create().client;
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws IOException {
        Request.Builder builder = new Request.Builder().url(request.url);
        // Adds each value of a header separately, so a key with two values sends two header lines.
        for (Map.Entry<String, List<String>> entry : request.headers.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addHeader(entry.getKey(), value);
            }
        }
        // The locale's language fills Accept-Language only when the caller gave none. The check
        // matches the key exactly, so a differently cased key does not count.
        if (request.localeConfig != null && request.localeConfig.languageTag != null
                && !request.headers.containsKey("Accept-Language")) {
            builder.addHeader("Accept-Language", request.localeConfig.languageTag);
        }
        RequestBody body = null;
        if (request.body != null) {
            // Any body is sent as application/json; with no body, null goes to method.
            body = RequestBody.create(request.body, MediaType.parse("application/json"));
        }
        builder.method(request.method, body);
        // The body is read in full into a string before try-with-resources closes the response; a
        // missing body becomes "".
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            // The url comes from the response's own request, not from request.url.
            return new HttpResponse(response.code(), text, response.headers().toMultimap(), response.request().url().toString());
        }
    }

    static final class StubHostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property takes effect without
            // building a new client.
            String stub = System.getProperty(STUB_HOST_PROPERTY);
            if (stub == null || stub.isEmpty()) {
                return chain.proceed(request);
            }
            int colon = stub.lastIndexOf(':');
            HttpUrl url = request.url().newBuilder().scheme("http").host(stub.substring(0, colon))
                    .port(Integer.parseInt(stub.substring(colon + 1))).build();
            return chain.proceed(request.newBuilder().url(url).header("X-Forwarded-Host", request.url().host()).build());
        }
    }
}
