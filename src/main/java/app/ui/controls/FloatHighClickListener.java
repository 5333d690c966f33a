/*
 * Click handler for a floating control that opens the verify screen on the given activity and then
 * logs an analytics event.
 */
package app.ui.controls;

import android.view.View;

import analytics.Analytics;

import music.misery.cube.ui.MainActivity;

public final class FloatHighClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FloatHighClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.openVerifyFragment();
        Analytics.logEvent("float_high_and");
    }
}
