/*
 * Carries out a confirmed playlist deletion: looks up the stored row for the fragment's playlist
 * id, deletes it and its songs, tells every registered playlist listener, then navigates back.
 */
package app.playlist;

import android.util.Log;

import app.download.DownloadManager;
import app.download.PlaylistInfo;
import callback.ActionCallback;
import app.listeners.PlaylistChangeListener;

import java.util.Iterator;

import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.cube.ui.MainActivity;

public final class DeleteConfirmListener implements ActionCallback {

    public final PlaylistFragment owner;

    @Override
    public final void onConfirm() {
        // unique() yields null when no row has this id; then nothing is deleted but the screen
        // still goes back.
        PlaylistInfo playlistInfo = DownloadManager.getInstance().playlistInfoDao.queryBuilder().where(PlaylistInfoDao.Properties.Id.eq(this.owner.playlist.id)).build().unique();
        if (playlistInfo != null) {
            DownloadManager manager = DownloadManager.getInstance();
            // An exception in the delete, the song removal or a notification is logged, and it
            // skips the steps after it; it is not rethrown, so the back navigation below still
            // runs.
            try {
                manager.playlistInfoDao.delete(playlistInfo);
                manager.removePlaylistSongs(playlistInfo.id);
                Iterator<PlaylistChangeListener> iterator = manager.playlistListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onPlaylistChanged();
                }
            } catch (Exception throwable) {
                Log.e("ttzzhh", throwable.getMessage(), throwable);
            }
        }
        ((MainActivity) this.owner.getActivity()).onBackPressed();
    }

    public DeleteConfirmListener(PlaylistFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {

    }
}
