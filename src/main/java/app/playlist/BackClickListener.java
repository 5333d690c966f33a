/*
 * Routes a click on the add-songs screen to the host MainActivity's onBackPressed, so it acts like
 * the system Back key.
 */
package app.playlist;

import android.view.View;

import music.misery.cube.ui.MainActivity;

public final class BackClickListener implements View.OnClickListener {

    public final PlaylistAddSongsFragment fragment;

    public BackClickListener(PlaylistAddSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ((MainActivity) fragment.getActivity()).onBackPressed();
    }
}
