/*
 * Toggles whether a track is collected, from the more-options sheet. It updates the stored
 * collection through DownloadManager, the track's own flag and the like icon together so they stay
 * in step, then closes the sheet.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.download.DownloadManager;
import app.support.ToastHelper;
import app.ui.binding.DialogYoutubeMoreBinding;
import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

public final class CollectClickListener implements View.OnClickListener {

    public final MusicData music;
    public final DialogYoutubeMoreBinding holder;
    public final Context context;
    public final MoreMenuDialog dialog;

    public CollectClickListener(MusicData music, DialogYoutubeMoreBinding holder, Context context, MoreMenuDialog dialog) {
        this.music = music;
        this.holder = holder;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the track object's flag rather than a fresh lookup, so that flag must
        // match the stored collection for the toggle to go the right way. Only the removal path
        // shows a toast.
        if (music.isCollect()) {
            DownloadManager.getInstance().removeCollect(music);
            music.setCollect(false);
            holder.icLike.setImageResource(R.mipmap.icon_24_like_normal);

            ToastHelper.showCharSequenceToast(context.getString(R.string.collect_cancel_hint));
        } else {
            DownloadManager.getInstance().addCollect(music);
            music.setCollect(true);
            holder.icLike.setImageResource(R.mipmap.icon_24_like_selected);
        }

        dialog.dismiss();
    }

}
