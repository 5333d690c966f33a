package app.clock;

import android.view.View;

import app.widget.AppBarOffsetListener;

public final class SheetStateListener extends AppBarOffsetListener {
    public final PlaylistFragment fragment;

    public SheetStateListener(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }

    /**
     * For musicType 2 the list is never touched. Otherwise the list is VISIBLE when expanded
     * and INVISIBLE when collapsed, keeping its layout space.
     */
    public final void onStateChanged(AppBarOffsetListener.AppBarState appBarState) {
        if (appBarState == AppBarOffsetListener.AppBarState.EXPANDED) {
            if (this.fragment.musicType != 2) {
                this.fragment.binding.list.setVisibility(View.VISIBLE);
            }
        } else if (appBarState == AppBarOffsetListener.AppBarState.COLLAPSED && this.fragment.musicType != 2) {
            this.fragment.binding.list.setVisibility(View.INVISIBLE);
        }
    }
}
