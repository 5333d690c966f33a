/*
 * Scroll listener on the artist list that only logs each vertical scroll delta; scroll state
 * changes are ignored.
 */
package artist;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollLogListener extends RecyclerView.OnScrollListener {

  @Override
  public final void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
    Log.i("ddeevv", "onScrollChange dy = " + dy);
  }

  @Override
  public final void onScrollStateChanged(@NonNull RecyclerView rv, int s) { }
}
