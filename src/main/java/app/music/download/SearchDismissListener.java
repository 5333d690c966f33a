/*
 * Runs on any dismissal of a search dialog and makes the result's download icon clickable again.
 */
package app.music.download;

import android.content.DialogInterface;

public final class SearchDismissListener implements DialogInterface.OnDismissListener {
   public final SearchMusicViewHolder holder;

   public SearchDismissListener(SearchMusicViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.holder.binding.animation.setClickable(true);
   }
}
