/*
 * Handles a tap on a row of the flat track list. It records the title_all string as pendingUrl and
 * makes the adapter's whole list the PlayManager playlist, starting at the tapped position. It
 * then opens the play-control fragment and requests a play ad. The fragment must be attached to a
 * ClockActivity, or the cast fails.
 */
package app.clock;

import music.misery.zzyy.cube.clock.ClockActivity;

import musica.total.tube.snap.amerigo.com.R;

import ads.AdManager;

import app.dialog.PlayManager;
import app.listener.ItemClickListener;

public final class ClockItemListener implements ItemClickListener {
    public final ClockContentFragment fragment;

    @Override
    public final void onItemClicked(final int adapterPosition) {
        PlayManager.getInstance().pendingUrl = fragment.getString(R.string.title_all);
        PlayManager.getInstance().setPlaylist(fragment.musicAdapter.items, adapterPosition);
        ((ClockActivity)fragment.getActivity()).addVerifyPlayControlFragment();
        AdManager.getInstance().showPlayAd(new ContentChangedEvent());
    }

    public ClockItemListener(final ClockContentFragment fragment) {
        this.fragment = fragment;
    }
}
