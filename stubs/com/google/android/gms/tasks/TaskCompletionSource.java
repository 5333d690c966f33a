// Stand-in for Google Play services tasks' TaskCompletionSource (not served): the producer side of
// a Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.trySet(result, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.trySet(result, null, false);
    }

    /**
     * A null exception is not rejected here, unlike the real class, which requires one. The task
     * then counts as successful with a null result.
     */
    public void setException(Exception e) {
        if (!task.trySet(null, e, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        return task.trySet(null, e, false);
    }
}
