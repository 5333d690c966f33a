/*
 * Handles a tap on a home section's own control. For a valid position whose section has sourceType
 * 4, it asks the home adapter to refresh its guesses.
 */
package music.misery.zzyy.cube.ui.ui.home;

import app.listener.ItemClickListener;
import music.misery.zzyy.base.entity.YoutubeMusicData;

/**
 * A home section's own control was tapped: the guess section (sourceType 4) loads new guesses.
 */
public final class AdapterClickListener implements ItemClickListener {
    public final HomeFragment fragment;

    public AdapterClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(int position) {
        // A negative position, or an adapter not yet created, ends the tap with no effect.
        if (position < 0 || fragment.adapter == null) {
            return;
        }
        YoutubeMusicData section = (YoutubeMusicData) fragment.adapter.getItem(position);
        if (section != null && section.sourceType == 4) {
            fragment.adapter.refreshGuess(true, null);
        }
    }
}
