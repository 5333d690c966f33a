/*
 * Opens the options dialog for a track row's more button. Local tracks get the local dialog with a
 * LocalMusicAction, and all others get the general one. Either dialog is given the row's adapter
 * and position so it can act on the list.
 */
package app.clock;

import android.content.Context;

import actions.LocalMusicAction;

import app.base.BaseListAdapter;
import app.dialog.MusicDialogs;
import app.dialog.PlayManager;
import app.listener.BaseClickListener;

public final class MoreClickHandler extends BaseClickListener {
    public final MusicViewHolder holder;
    public final Context context;

    @Override
    public final void onClicked() {
        // The button and the row are disabled before the dialog shows, so repeated taps cannot
        // open a second dialog; only the dismiss listeners enable them again.
        holder.binding.musicMore.setClickable(false);
        holder.binding.root.setClickable(false);

        if (PlayManager.getInstance().isLocalSource(holder.music)) {
            MusicDialogs.showLocalMoreDialog(context, holder.music, (BaseListAdapter) holder.getBindingAdapter(), holder.getBindingAdapterPosition(), new LocalMusicAction())
                    .setOnDismissListener(new ResetClickableOnDismiss(this));
        } else {
            holder.binding.musicMore.setClickable(false);
            MusicDialogs.showMusicMoreDialog(context, holder.music, (BaseListAdapter) holder.getBindingAdapter(), holder.getBindingAdapterPosition(),
                    PlayManager.getInstance().isLocalSource(holder.music), true, false)
                    .setOnDismissListener(new ResetClickableOnDismissAlt(this));
        }
    }

    public MoreClickHandler(final MusicViewHolder holder, final Context context) {
        this.holder = holder;
        this.context = context;
    }
}
