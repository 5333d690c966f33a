/*
 * Starts playback from a clicked song in the artist list. It sets the set title as header text and
 * queues the whole list from the clicked row. It then opens the player screen and requests an ad.
 */
package app.clock;

import app.listener.ItemClickListener;
import music.misery.zzyy.cube.clock.ClockActivity;

import ads.AdManager;
import app.dialog.PlayManager;

public final class SubArtistPlayListener implements ItemClickListener {
    public final SubArtistFragment fragment;

    public SubArtistPlayListener(SubArtistFragment subArtistFragment) {
        this.fragment = subArtistFragment;
    }

    public final void onItemClicked(int i) {
        PlayManager.getInstance().pendingUrl = this.fragment.musicSet.title;
        // The queue is the adapter's full item list with the clicked index as the start, so later
        // rows play next.
        PlayManager.getInstance().setPlaylist(this.fragment.adapter.items, i);
        ((ClockActivity) this.fragment.getActivity()).addVerifyPlayControlFragment();
        AdManager.getInstance().showPlayAd(new PlaylistPlayedEvent());
    }
}
