/*
 * Opens the playlist screen for a tapped row of the owning fragment's playlist results. It copies
 * that row's id, title and thumbnail into a new PlaylistData and hands it to MainActivity.
 */
package app.search;

import app.listener.ItemClickListener;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.cube.ui.MainActivity;

public final class PlaylistClickListener implements ItemClickListener {
    public final SearchSubFragment owner;

    @Override
    public final void onItemClicked(int position) {
        // The row is fetched from the adapter three times by the same position, so the adapter's
        // items must not change between those reads; the first argument is always zero.
        PlaylistData playlistData = new PlaylistData
                (0L,
                        ((MusicData) owner.playlistAdapter.getItem(position)).getId(),
                        ((MusicData) owner.playlistAdapter.getItem(position)).getTitle(),
                        ((MusicData) owner.playlistAdapter.getItem(position)).getThumbnail(),
                        7);
        ((MainActivity) owner.getActivity()).openPlaylistFragment(playlistData);
    }

    public PlaylistClickListener(SearchSubFragment owner) {
        this.owner = owner;
    }
}
