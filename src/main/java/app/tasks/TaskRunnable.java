/*
 * Wraps an Action as a Runnable that can be handed to executors. When run, it passes the action to
 * one of two static helpers: kind 0 picks the first and any other value the second.
 */
package app.tasks;

import com.chartboost.sdk.impl.t9_2;
import com.inmobi.media.a0_2;

import functions.Action;

public final class TaskRunnable implements Runnable {
    // Selects which of the merged calls run() performs.
    public final int kind;
    public final Action action;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                t9_2.b(this.action);
                return;
            default:
                a0_2.a(this.action);
                return;
        }
    }

    public TaskRunnable(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }
}
