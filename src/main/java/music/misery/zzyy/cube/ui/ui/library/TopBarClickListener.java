package music.misery.zzyy.cube.ui.ui.library;

import android.view.View;

import app.dialog.PlaylistDialogs;

/** "New playlist": the create dialog, whose new playlist goes to the top of the library's list. */
public final class TopBarClickListener implements View.OnClickListener {
    public final LibraryFragment fragment;

    public TopBarClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlaylistDialogs.showCreatePlaylistDialog(fragment.getContext(), null, fragment.playlistAdapter);
    }
}
