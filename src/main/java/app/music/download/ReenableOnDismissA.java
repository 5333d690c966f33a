/*
 * Dialog dismiss listener that makes an AlbumAudioViewHolder's download icon clickable again once
 * the dialog closes, whether confirmed or cancelled.
 */
package app.music.download;

import android.content.DialogInterface;

public final class ReenableOnDismissA implements DialogInterface.OnDismissListener {

    public final AlbumAudioViewHolder holder;

    public ReenableOnDismissA(AlbumAudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.binding.download.setClickable(true);
    }
}
