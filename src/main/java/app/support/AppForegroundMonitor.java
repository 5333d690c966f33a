/*
 * Counts started activities to tell foreground from background. onActivityStarted raises the count
 * and reports foreground on the step from 0 to 1; onActivityStopped lowers it and reports
 * background on the step back to 0. The count is used only by these two callbacks, and the other
 * callbacks do nothing. The listener may be set or replaced at any time and is checked for null
 * before each report.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells its listener when the app's first activity starts (foreground) and when the last one
 * stops (background). Register lifecycleTracker with the Application.
 */
public final class AppForegroundMonitor {

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public Listener listener;
    /**
     * Started but not yet stopped activities. Moving from A to B starts B (2) before A stops (1),
     * so no background event fires in between.
     */
    private int startedCount;

    public final Application.ActivityLifecycleCallbacks lifecycleTracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1 && listener != null) {
                listener.onForeground();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Ignores a stop with no matching start, such as one for an activity started before
            // tracking was registered, so the count never drops below zero.
            if (startedCount > 0) {
                startedCount--;
                if (startedCount == 0 && listener != null) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
