/*
 * Runs when a playlist download dialog closes, whether confirmed or cancelled, and makes the
 * holder's download icon clickable again.
 */
package app.music.download;

import android.content.DialogInterface;

public final class PlaylistDismissListener implements DialogInterface.OnDismissListener {
   public final PlaylistSongMenuHolder holder;

   public PlaylistDismissListener(PlaylistSongMenuHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.holder.binding.downloadAnimation.setClickable(true);
   }
}
