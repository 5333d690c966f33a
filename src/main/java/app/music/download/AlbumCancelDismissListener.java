/*
 * Re-enables the holder's download button whenever the dialog this listener is attached to is
 * dismissed, by any route.
 */
package app.music.download;

import android.content.DialogInterface;

public final class AlbumCancelDismissListener implements DialogInterface.OnDismissListener {
    public final AlbumAudioViewHolder holder;

    public AlbumCancelDismissListener(AlbumAudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.holder.binding.download.setClickable(true);
    }
}
