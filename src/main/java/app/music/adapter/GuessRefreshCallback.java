/*
 * Fetches related music for a "guess" favorite and puts it into the home list as a guess section.
 * HomeAdapter.refreshGuess runs a GuessFetcher and hands its FavoriteMusicInfo result to
 * onSuccess. onSuccess then calls GuessRequest.getRelatedMusic with that favorite's id on an IO
 * thread and handles the list on the main thread. A non-empty list becomes a sourceType 4 section,
 * titled with the guess_music string and described by the favorite's name, which is either set
 * over or inserted into the adapter's items. Every path through the inner callback and both
 * onFailure methods clears adapter.refreshing, which is the flag refreshGuess checks before
 * starting another run.
 */
package app.music.adapter;

import android.animation.ObjectAnimator;

import java.util.Iterator;
import java.util.List;

import dm.FavoriteMusicInfo;
import app.callback.ResultCallback;
import app.youtube.GuessRequest;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.support.ToastHelper;

import music.misery.zzyy.base.entity.YoutubeMusicData;

import musica.total.tube.snap.amerigo.com.R;

public final class GuessRefreshCallback implements ResultCallback {
    public final HomeAdapter adapter;
    /**
     * True when the user started the refresh. The animator is then ended, failures show a toast,
     * and the new section replaces the entry at the guess position instead of being inserted.
     */
    public final boolean showFeedback;
    public final ObjectAnimator animator;

    public GuessRefreshCallback(HomeAdapter adapter, boolean showFeedback, ObjectAnimator animator) {
        this.adapter = adapter;
        this.showFeedback = showFeedback;
        this.animator = animator;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result stops here: no related-music request is made and the adapter fields are
        // left as they are.
        if (result != null) {
            FavoriteMusicInfo guessInfo_object = (FavoriteMusicInfo) result;

            GuessRequest guess_request_object = new GuessRequest();
            // The id is read now, on the calling thread, so the background call only uses this
            // captured string.
            String guess_request_string = guessInfo_object.id;

            ResultCallback callback = new ResultCallback() {
                @Override
                public final void onSuccess(Object listResult) {
                    if (showFeedback && animator != null) {
                        animator.end();
                    }

                    // This is cleared before the list is checked, so an empty result still lets
                    // the next refreshGuess call run.
                    adapter.refreshing = false;
                    List youtubeMusicData_list = (List) listResult;
                    // An empty list changes nothing on screen and shows no message, even in
                    // feedback mode.
                    if (youtubeMusicData_list.size() > 0) {
                        adapter.guessLoaded = true;
                        // refreshGuess hands guessInfo to the next GuessFetcher, so the next run
                        // starts from the favorite this section was built from.
                        adapter.guessInfo = guessInfo_object;
                        YoutubeMusicData youtubeMusicData = new YoutubeMusicData();
                        youtubeMusicData.sourceType = 4;
                        youtubeMusicData.title = adapter.context.getString(R.string.guess_music);
                        youtubeMusicData.description = guessInfo_object.name;
                        youtubeMusicData.musics = youtubeMusicData_list;
                        // Place the section after the library section when one is present
                        byte guess_insert_position = 1;
                        Iterator guess_iterator = adapter.items.iterator();
                        // The scan covers every item, not only index 1. Items with sourceTypes [1,
                        // 3, 1] give position 2, and a list with no type 3 item keeps position 1.
                        while (true) {
                            if (guess_iterator.hasNext()) {
                                YoutubeMusicData guess_youtube_music_data_object = (YoutubeMusicData) guess_iterator.next();
                                if (guess_youtube_music_data_object.sourceType == 3) {
                                    guess_insert_position = 2;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // Feedback mode overwrites the entry at that position and redraws only
                        // that row. Otherwise insertItem adds the section and notifies every row
                        // from that position to the end.
                        if (showFeedback) {
                            adapter.items.set(guess_insert_position, youtubeMusicData);
                            adapter.notifyItemChanged(guess_insert_position);
                        } else {
                            adapter.insertItem(guess_insert_position, youtubeMusicData);
                        }
                    }
                }

                @Override
                public final void onFailure(Throwable error) {
                    if (showFeedback && animator != null) {
                        animator.end();
                    }

                    adapter.refreshing = false;
                    // Silent refreshes fail without any message; only user-triggered ones show the
                    // refresh error toast.
                    if (showFeedback) {
                        ToastHelper.showCharSequenceToast(adapter.context.getString(R.string.refresh_error));
                    }
                }
            };

            // getRelatedMusic runs on an IO thread, and both callbacks run on the main thread,
            // where the adapter's items and flags are changed.
            Disposable subscription = Single.fromCallable(() -> guess_request_object.getRelatedMusic(guess_request_string))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onSuccess, callback::onFailure);
            new CompositeDisposable().add(subscription);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        // This is the same cleanup as the inner failure handler, but this path covers a failed
        // GuessFetcher call that produced no favorite to look up.
        if (showFeedback && animator != null) {
            animator.end();
        }

        adapter.refreshing = false;
        if (showFeedback) {
            ToastHelper.showCharSequenceToast(adapter.context.getString(R.string.refresh_error));
        }
    }
}
