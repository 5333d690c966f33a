/*
 * Puts local songs loaded after the settings result into the add-songs adapter, reaching the
 * fragment through its SettingsResult owner; a failed load is ignored and the list is unchanged.
 */
package app.playlist;

import app.callback.ResultCallback;

import java.util.List;

public final class LibrarySongsSuccessObserver implements ResultCallback {

    public final PlaylistAddSongsFragment.SettingsResult owner;

    public LibrarySongsSuccessObserver(PlaylistAddSongsFragment.SettingsResult owner) {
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
