/*
 * Opens a PlaylistFragment for the tapped set. The source tab position goes in as music_type, and
 * the LocalMusicSet at the tapped adapter position goes in as the parcelable music_data. The host
 * ClockActivity then adds the fragment under the tag VerifyContentSubFragment.
 */
package app.clock;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.listener.ItemClickListener;

import music.misery.zzyy.cube.clock.ClockActivity;

public final class OpenSubFragmentListener implements ItemClickListener {
    public final ClockContentFragment fragment;

    @Override
    public final void onItemClicked(final int data) {
        Fragment fragment2 = new PlaylistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("music_type", fragment.position);
        bundle.putParcelable("music_data", fragment.localSetAdapter.getItem(data));
        fragment2.setArguments(bundle);
        ((ClockActivity)fragment.getActivity()).addFragment(fragment2, "VerifyContentSubFragment");
    }

    public OpenSubFragmentListener(final ClockContentFragment fragment) {
        this.fragment = fragment;
    }
}
