package be;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.concurrent.Callable;

import app.download.DownloadManager;
import dm.FavoriteMusicInfo;

/**
 * Picks the seed of the home screen's guess section: a random song the user played or downloaded,
 * other than the current seed while there is another. Fails when there is none.
 */
public final class GuessFetcher implements Callable<FavoriteMusicInfo> {
    public final FavoriteMusicInfo current;
    public final int kind;

    public GuessFetcher(FavoriteMusicInfo current, int kind) {
        this.current = current;
        this.kind = kind;
    }

    @Override
    public FavoriteMusicInfo call() {
        List<FavoriteMusicInfo> all = DownloadManager.getInstance().favoriteMusicInfoDao.loadAll();
        List<FavoriteMusicInfo> others = new ArrayList<>();
        for (FavoriteMusicInfo info : all) {
            if (current == null || !info.id.equals(current.id)) {
                others.add(info);
            }
        }
        List<FavoriteMusicInfo> candidates = others.isEmpty() ? all : others;
        if (candidates.isEmpty()) {
            throw new NoSuchElementException("no played or downloaded song to guess from");
        }
        return candidates.get(new Random().nextInt(candidates.size()));
    }
}
