/*
 * Click handler bound to one ClockActivity; each click asks that activity to add its play-control
 * fragment.
 */
package app.clock;

import android.view.View;

import music.misery.zzyy.cube.clock.ClockActivity;

public final class ClockActivityClickListener implements View.OnClickListener {

    public final ClockActivity activity;

    @Override
    public final void onClick(final View v) {
        activity.addVerifyPlayControlFragment();
    }

    public ClockActivityClickListener(final ClockActivity activity) {
        this.activity = activity;
    }
}
