/*
 * Toolbar navigation handler that passes the tap to the host MainActivity's onBackPressed; the
 * cast throws if the host differs.
 */
package artist;

import android.view.View;

import music.misery.cube.ui.MainActivity;

public final class BackClickListener implements View.OnClickListener {

  public final ArtistFragment f_fragment;

  public BackClickListener(ArtistFragment fragment) {
    f_fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    ((MainActivity) f_fragment.getActivity()).onBackPressed();
  }
}
