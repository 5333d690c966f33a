/*
 * Receives a resolved play URL for a track and, when the URL is non-empty, stores it on the
 * MusicData with the fetch time and expiry. It then asks DownloadService to start caching that
 * track.
 */
package music.download;

import streaminfo.PlayUrlResponse;
import app.callback.ResultCallback;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.download.DownloadService;
import util.StringUtils;

public final class PlayUrlCallback implements ResultCallback {
    public final DownloadService downloadService;
    public final MusicData musicData;

    /**
     * Failures are ignored, so no cache download starts for this track.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(Object o) {
        PlayUrlResponse result = (PlayUrlResponse) o;
        // A null response or an empty URL is dropped the same way as a failure.
        if (result != null && !StringUtils.isEmpty(result.playUrl)) {
            this.musicData.setPlayUri(result.playUrl);
            this.musicData.setHttpPlayUri(result.playUrl);
            this.musicData.setPlayUrlGetTime(System.currentTimeMillis());
            this.musicData.setExpireTimeInmileseconds(result.expireTime);
            this.downloadService.startCache(this.musicData);
        }
    }

    public PlayUrlCallback(DownloadService downloadService, MusicData musicData) {
        this.downloadService = downloadService;
        this.musicData = musicData;
    }
}
