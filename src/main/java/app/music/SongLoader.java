/*
 * Runs a SongSource callable on the io scheduler and delivers its list to the callback on the
 * Android main thread. Errors from the callable go to onFailure.
 */
package app.music;

import android.content.Context;

import app.callback.ResultCallback;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SongLoader {
    // Loads the songs in the background and delivers the result to the callback
    public final void loadSongs(Context context, ResultCallback callback, int i) {
        SongSource songSource = new SongSource(i, context);
        // Adapter kind 0 casts the emitted value to List, and kind 2 casts the error to Throwable.
        Single.fromCallable(songSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackAdapter(callback, 0), new CallbackAdapter(callback, 2));
    }
}
