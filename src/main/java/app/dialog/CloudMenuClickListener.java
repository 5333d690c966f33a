/*
 * Handles the rename action from a row's dual-bar menu by opening the rename dialog for the track
 * at the given adapter position and closing the menu. The right bar view is unclickable while the
 * rename dialog exists and becomes clickable again when that dialog is dismissed. This blocks a
 * repeated tap from opening a second rename dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.base.BaseListAdapter;
import app.ui.binding.DualBarBinding;
import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;

public final class CloudMenuClickListener implements View.OnClickListener {

    public final DualBarBinding holder;
    public final Context context;
    public final MusicData music;
    public final BaseListAdapter adapter;
    public final int position;
    public final MoreMenuDialog dialog;

    public CloudMenuClickListener(DualBarBinding holder, Context context, MusicData music, BaseListAdapter adapter, int position, MoreMenuDialog dialog) {
        this.holder = holder;
        this.context = context;
        this.music = music;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.right.setClickable(false);
        MusicDialogs.showRenameDialog(context, music, adapter, position).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                holder.right.setClickable(true);
            }
        });
        // The menu closes at once; the rename dialog it opened stays up on its own until
        // dismissed.
        dialog.dismiss();
    }

}
