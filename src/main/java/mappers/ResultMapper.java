package mappers;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The last error handler of a request whose callback has already heard the error: it only logs
 * it, under the request's name, so the error ends there. Use as subscribe's onError.
 */
public final class ResultMapper implements Consumer<Throwable> {
    public static final ResultMapper DEFAULT_HANDLER = new ResultMapper("request");
    public static final ResultMapper HOME_DATA = new ResultMapper("home");
    public static final ResultMapper MUSIC_SEARCH = new ResultMapper("search");
    public static final ResultMapper SUGGESTION = new ResultMapper("suggestion");
    public static final ResultMapper GUESS_LIST = new ResultMapper("guess");
    public static final ResultMapper OFFLINE_HANDLER = new ResultMapper("offline");

    public final String name;

    public ResultMapper(String name) {
        this.name = name;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("ttzzhh", name + " failed: " + throwable.getMessage(), throwable);
    }
}
