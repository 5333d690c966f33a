package app.music.download;

import android.content.DialogInterface;

/**
 * Makes the album row's imageA clickable again however the delete dialog closed.
 */
public final class AlbumDeleteDismissListener implements DialogInterface.OnDismissListener {
    public final AlbumHolder holder;

    public AlbumDeleteDismissListener(AlbumHolder holder2) {
        this.holder = holder2;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.holder.binding.imageA.setClickable(true);
    }
}
