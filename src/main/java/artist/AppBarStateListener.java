/*
 * Sets the artist screen's toolbar from the app bar state. When the bar is fully expanded, the
 * toolbar is transparent with a light back icon and the bottom frame may appear. When it is
 * collapsed, the toolbar turns white, gets a dark back icon and the frame is hidden. Other states
 * change nothing.
 */
package artist;

import android.view.View;

import musica.total.tube.snap.amerigo.com.R;

import app.widget.AppBarOffsetListener;

public final class AppBarStateListener extends AppBarOffsetListener {

  public final ArtistFragment f_fragment;

  public AppBarStateListener(ArtistFragment fragment) {
    f_fragment = fragment;
  }

  @Override
  public final void onStateChanged(AppBarOffsetListener.AppBarState s) {
    if (s == AppBarState.EXPANDED) {
      // The frame reappears only once ArtistLoadCallback has set loaded after a successful fetch.
      if (f_fragment.loaded) f_fragment.binding.frame.setVisibility(View.VISIBLE);
      f_fragment.binding.toolbar.setBackgroundColor(f_fragment.getContext().getColor(R.color.transparent));
      f_fragment.binding.toolbar.setNavigationIcon(R.mipmap.ic_back_write);
    } else if (s == AppBarState.COLLAPSED) {
      f_fragment.binding.frame.setVisibility(View.INVISIBLE);
      f_fragment.binding.toolbar.setBackgroundColor(f_fragment.getContext().getColor(R.color.white));
      f_fragment.binding.toolbar.setNavigationIcon(R.mipmap.icon_24_back);
    }
  }
}
