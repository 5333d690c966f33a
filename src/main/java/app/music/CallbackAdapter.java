/*
 * Adapts an RxJava consumer to a ResultCallback. It casts each received value according to kind
 * and passes it to onSuccess or onFailure. Callers pair one success-kind adapter with one
 * failure-kind adapter, as SongLoader does with kinds 0 and 2.
 */
package app.music;

import android.util.Log;

import app.callback.ResultCallback;

import dm.FavoriteMusicInfo;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Forwards a received value to the callback; the kind selects how it is handled.
 */
public final class CallbackAdapter implements Consumer<Object> {
    /**
     * Kinds 0, 1, 3 and 4 treat the value as a result. Kind 2 and every other value treat it as a
     * Throwable. A value whose type does not match its kind makes the cast throw
     * ClassCastException.
     */
    public final int kind;
    public final ResultCallback callback;

    public CallbackAdapter(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0: {
                callback.onSuccess((List) object);
                break;
            }
            case 1: {
                callback.onSuccess((String) object);
                break;
            }
            // Kind 2 reports the failure before logging it, while the default branch logs first.
            // Apart from that order, the two branches behave alike.
            case 2: {
                ResultCallback resultCallback = callback;
                Throwable t = (Throwable) object;
                resultCallback.onFailure(t);
                Log.e("ttzzhh", t.getMessage(), t);
                break;
            }
            case 3: {
                ResultCallback resultCallback = callback;
                FavoriteMusicInfo favoriteMusicInfo = (FavoriteMusicInfo) object;
                Log.e("ttzzhh", "getFavriteMusicFromDb doOnSuccess");
                resultCallback.onSuccess(favoriteMusicInfo);
                break;
            }
            case 4: {
                ResultCallback resultCallback = callback;
                String json = (String) object;
                resultCallback.onSuccess(json);
                break;
            }
            default: {
                ResultCallback resultCallback = callback;
                Throwable t = (Throwable) object;
                Log.e("ttzzhh", t.getMessage(), t);
                resultCallback.onFailure(t);
                break;
            }
        }
    }
}
