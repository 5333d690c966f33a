/*
 * Handles rename from a playlist song's more-options sheet: it opens the rename dialog for the
 * track at its adapter position and closes the sheet. The rename row stays unclickable until the
 * rename dialog is dismissed, so repeated taps cannot stack dialogs.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.music.adapter.PlaylistSongAdapter;
import app.ui.binding.DialogYoutubeMoreBinding;
import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;

public final class MenuClickListener implements View.OnClickListener {

    public final DialogYoutubeMoreBinding holder;
    public final Context context;
    public final MusicData music;
    public final PlaylistSongAdapter adapter;
    public final int position;
    public final MoreMenuDialog dialog;

    public MenuClickListener(DialogYoutubeMoreBinding holder, Context context, MusicData music, PlaylistSongAdapter adapter, int position, MoreMenuDialog dialog) {
        this.holder = holder;
        this.context = context;
        this.music = music;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.renameLayout.setClickable(false);
        MusicDialogs.showRenameDialog(context, music, adapter, position)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                holder.renameLayout.setClickable(true);
            }
        });

        // The sheet closes right away, while the rename dialog it opened stays up independently.
        dialog.dismiss();
    }

}
