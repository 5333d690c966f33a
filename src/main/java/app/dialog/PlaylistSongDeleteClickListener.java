/*
 * Removes a track from a playlist, from its more-options sheet, after confirmation. The remove row
 * is disabled while the confirmation is up and re-enabled on its dismissal, and the sheet closes
 * at once. On confirm the song is removed through DownloadManager and the playlist record is
 * reloaded by id. The track then leaves the adapter's items, the cover is recomputed from what
 * remains and saved, and the list is refreshed. Cancel changes nothing.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import callback.ActionCallback;
import app.download.DownloadManager;
import app.download.PlaylistInfo;
import app.music.adapter.PlaylistSongAdapter;
import app.ui.binding.DialogYoutubeMoreBinding;
import app.widget.MoreMenuDialog;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistSongDeleteClickListener implements View.OnClickListener {

    public final DialogYoutubeMoreBinding holder;
    public final Context context;
    public final PlaylistData playlist;
    public final MusicData music;
    public final PlaylistSongAdapter adapter;
    public final MoreMenuDialog dialog;

    public PlaylistSongDeleteClickListener(DialogYoutubeMoreBinding holder, Context context, PlaylistData playlist, MusicData music, PlaylistSongAdapter adapter, MoreMenuDialog dialog) {
        this.holder = holder;
        this.context = context;
        this.playlist = playlist;
        this.music = music;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        holder.removeFromPlaylistLayout.setClickable(false);
        PlaylistDialogs.createConfirmDialog(context,
                context.getString(R.string.playlist_song_delete_hint), new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        DownloadManager.getInstance().removeSongFromPlaylist(playlist, music);

                        // The record is fetched by the playlist's id so the cover change is
                        // written to the stored row. The playlist must have a stored record for
                        // the cover updates below.
                        PlaylistInfo info = DownloadManager.getInstance().playlistInfoDao.queryBuilder().where(PlaylistInfoDao.Properties.Id.eq(playlist.id)).unique();
                        // List removal uses the track object, so it relies on MusicData equality.
                        // It runs before the size check that picks the cover.
                        adapter.items.remove(music);
                        // An empty list clears the cover; otherwise the last remaining entry's
                        // thumbnail becomes the cover.
                        if (adapter.items.size() == 0) {
                            info.coverUrl = "";
                            DownloadManager.getInstance().updatePlaylist(info);
                        } else {
                            // Example: with [A, B, C] left after removal, C's thumbnail becomes
                            // the cover.
                            info.coverUrl = ((MusicData) adapter.items.get(adapter.items.size()-1)).getThumbnail();
                            DownloadManager.getInstance().updatePlaylist(info);
                        }

                        adapter.refresh();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                holder.removeFromPlaylistLayout.setClickable(true);
            }
        });

        dialog.dismiss();
    }

}
