// Stand-in for Google Play services tasks' TaskExecutors (not served): MAIN_THREAD runs on the
// main looper, where listeners run unless the caller names another executor.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskExecutors() {
    }
}
