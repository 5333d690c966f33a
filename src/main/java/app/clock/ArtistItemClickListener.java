/*
 * Opens the artist detail screen when an artist row is clicked. The clicked set and the fragment's
 * position go into a Bundle, and that Bundle becomes the arguments of a new SubArtistFragment. The
 * activity then adds the new fragment under a fixed tag.
 */
package app.clock;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.listener.ItemClickListener;
import music.misery.zzyy.cube.clock.ClockActivity;

public final class ArtistItemClickListener implements ItemClickListener {
    public final ClockContentFragment fragment;

    public ArtistItemClickListener(ClockContentFragment clockContentFragment) {
        this.fragment = clockContentFragment;
    }

    public final void onItemClicked(int i) {
        Fragment subFragment = new SubArtistFragment();
        Bundle bundle = new Bundle();
        // The key "music_data" is the one SubArtistFragment.onCreate reads to get its
        // LocalMusicSet.
        bundle.putInt("music_type", this.fragment.position);
        bundle.putParcelable("music_data", this.fragment.localSetAdapter.getItem(i));
        subFragment.setArguments(bundle);
        ((ClockActivity) this.fragment.getActivity()).addFragment(subFragment, "VerifyContentSubArtistFragment");
    }
}
