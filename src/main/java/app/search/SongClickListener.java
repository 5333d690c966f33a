/*
 * Plays a tapped song from the song sub-list. It queues and starts the song, records it with the
 * download manager, logs the play with source search, opens the verify screen and requests a play
 * ad.
 */
package app.search;

import analytics.Analytics;

import app.download.DownloadManager;

import app.dialog.PlayManager;

import app.listener.ItemClickListener;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.cube.ui.MainActivity;

import ads.AdManager;

public final class SongClickListener implements ItemClickListener {
    public final SearchSubFragment owner;

    @Override
    public final void onItemClicked(int position) {
        // Skips position -1 and a missing item list; the item is looked up again for each call, so
        // every read must hit the same row.
        if (owner.songAdapter.items != null && position != -1) {
            PlayManager.getInstance().addToQueueAndPlay((MusicData) owner.songAdapter.getItem(position));
            DownloadManager.getInstance().addRecord(((MusicData) owner.songAdapter.getItem(position)), 3);
            Analytics.logPlay(((MusicData) owner.songAdapter.getItem(position)).getId(), "search");
            ((MainActivity) owner.getActivity()).openVerifyFragment();
            AdManager.getInstance().showPlayAd(new SearchSelectionEvent());
        }
    }

    public SongClickListener(SearchSubFragment owner) {
        this.owner = owner;
    }
}
