package music.misery.zzyy.cube.ui.ui.home;

import java.util.List;

import app.callback.ResultCallback;
import music.misery.zzyy.base.entity.YoutubeMusicData;

/**
 * Puts the library section (FeedSource kind 1) on the home screen: an existing sourceType 3
 * section takes the new list, else the section goes in after the first one. An empty library or
 * a failure changes nothing.
 */
public final class RankCallback implements ResultCallback {
    public final HomeFragment fragment;

    public RankCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        YoutubeMusicData data = (YoutubeMusicData) o;
        if (fragment.adapter == null || data == null || data.musics == null || data.musics.isEmpty()) {
            return;
        }
        List items = fragment.adapter.items;
        for (Object item : items) {
            YoutubeMusicData section = (YoutubeMusicData) item;
            if (section.sourceType == 3) {
                fragment.adapter.getSectionAdapter(section).setItems(data.musics);
                return;
            }
        }
        fragment.adapter.insertItem(Math.min(1, items.size()), data);
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
