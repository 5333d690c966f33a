/*
 * Puts local songs loaded after the audio permission is granted into the add-songs adapter,
 * reached through the PermissionResult owner; a failed load is ignored.
 */
package app.playlist;

import app.callback.ResultCallback;

import java.util.List;

public final class PlaylistSongsSuccessObserver implements ResultCallback {

    public final PlaylistAddSongsFragment.PermissionResult owner;

    public PlaylistSongsSuccessObserver(PlaylistAddSongsFragment.PermissionResult owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object value) {
        this.owner.fragment.adapter.setItems((List) value);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // NO operation.
    }
}
