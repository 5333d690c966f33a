/*
 * Closes the add-songs screen by popping the back stack up to and including the entry named
 * playlist_add_songs_fragment_tag, which removes every fragment pushed after it.
 */
package app.playlist;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class CloseClickListener implements View.OnClickListener {

    public final PlaylistAddSongsFragment fragment;

    public CloseClickListener(PlaylistAddSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        if (manager != null) manager.popBackStack("playlist_add_songs_fragment_tag", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
