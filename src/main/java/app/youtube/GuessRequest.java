package app.youtube;

import java.util.List;

import music.misery.zzyy.base.entity.YoutubeMusicRadioPlaylistData;
import music.misery.zzyy.base.entity.keep.MusicData;

/**
 * The tracks the home screen's guess section offers for a seed track: the radio queue that the
 * music service builds for it (MusicFetchTask kind 2), without the seed itself.
 */
public final class GuessRequest {

    public List<MusicData> getRelatedMusic(String videoId) throws Exception {
        YoutubeMusicRadioPlaylistData radio = (YoutubeMusicRadioPlaylistData) new MusicFetchTask(videoId, 2).call();
        List<MusicData> musics = radio.musics;
        if (musics != null) {
            musics.removeIf(musicData -> videoId.equals(musicData.getId()));
        }
        return musics;
    }
}
