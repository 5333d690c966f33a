package app.music;

import android.content.Context;

import app.callback.ResultCallback;

import schedulers.IoScheduler;

import mainthread.MainScheduler;

import com.google.android.material.textfield.x_2;

import handlers.ResultConsumer;

import disposables.Disposable;

import completables.Completable;

import common.ErrorConsumer2;

import consumers.ErrorConsumer;

import sources.MusicSource;
import sources.ObservableSubscribe;

import queue.RequestQueue;

public final class SongLoader {
    // Loads the songs in the background and delivers the result to the callback
    public final void loadSongs(Context context, ResultCallback callback, int i) {
        // The caller's int is passed to SongSource unchanged.
        SongSource songSource = new SongSource(i, context);
        Disposable disposable = new MusicSource<>(songSource)
                .subscribeOn(IoScheduler.INSTANCE)
                .observeOn(MainScheduler.get())
                .doOnError(new ErrorConsumer2(callback, 18));
        ResultConsumer successConsumer = new ResultConsumer(callback, 6);
        ObservableSubscribe<?> tmpObservable = new ObservableSubscribe<>(disposable, successConsumer, ErrorConsumer.EMPTY);
        Completable disposeCompletable = tmpObservable.transform(x_2.x).toCompletable();
        try {
            new RequestQueue<>(16).add(disposeCompletable);
        } finally {
        }
    }
}
