// Stand-in for Google Play services tasks' Tasks (not served): ready-made tasks, tasks that run a
// Callable on an executor, and a task that completes when others have.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the Play services Tasks class, this stub has no await, forException, forCanceled, whenAll
 * or whenAllSuccess, only these three methods.
 */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            } catch (Throwable t) {
                source.setException(new RuntimeException(t));
            }
        });
        return source.getTask();
    }

    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        List<Task<?>> list = new ArrayList<>(Arrays.asList(tasks));
        TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
        if (list.isEmpty()) {
            source.setResult(list);
            return source.getTask();
        }
        AtomicInteger remaining = new AtomicInteger(list.size());
        for (Task<?> task : list) {
            ((Task<Object>) task).addOnCompleteListener(Runnable::run, t -> {
                if (remaining.decrementAndGet() == 0) {
                    source.setResult(list);
                }
            });
        }
        return source.getTask();
    }
}
