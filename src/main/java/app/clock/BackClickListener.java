/*
 * Click handler that forwards a click to the owning activity's back handling. The effect is the
 * same as pressing the system back button.
 */
package app.clock;

import android.view.View;

import music.misery.zzyy.cube.clock.ClockActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;

    public BackClickListener(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }

    public final void onClick(View view) {
        ((ClockActivity) this.fragment.getActivity()).onBackPressed();
    }
}
