/*
 * Receives the track list for the first tab and puts it into the fragment's MusicDataAdapter. The
 * result is cast unchecked to a list of MusicData. Null or empty results and failures leave the
 * adapter as it was.
 */
package app.clock;

import java.util.List;

import app.callback.ResultCallback;

import music.misery.zzyy.base.entity.keep.MusicData;

public final class ListLoadCallback implements ResultCallback {
    public final ClockContentFragment fragment;

    @Override
    public final void onSuccess(final Object result) {
        List<MusicData> data = (List<MusicData>) result;
        if (data != null && data.size() > 0) {
            fragment.musicAdapter.setItems(data);
        }
    }

    @Override
    public final void onFailure(final Throwable throwable) {
    }

    public ListLoadCallback(final ClockContentFragment fragment) {
        this.fragment = fragment;
    }
}
