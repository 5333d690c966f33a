/*
 * Runs on any dismissal of a recommend dialog and re-enables the icon that was set unclickable
 * before the dialog opened.
 */
package app.music.download;

import android.content.DialogInterface;

public final class RecommendDismissListener implements DialogInterface.OnDismissListener {
   public final RecommendMusicViewHolder holder;

   public RecommendDismissListener(RecommendMusicViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.holder.binding.loadingAnimation.setClickable(true);
   }
}
