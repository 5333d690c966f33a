package actions;

import callback.ActionCallback;

/**
 * What a track row's local menu reports back once a track is deleted: nothing more to do here, as
 * the lists follow the deletion through DownloadManager's listeners.
 */
public final class LocalMusicAction implements ActionCallback {
    @Override
    public final void onConfirm() {
    }
}
