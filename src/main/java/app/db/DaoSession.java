/*
 * Builds one DAO per table for a single unit of work over a shared database. The constructor takes
 * the config map that DaoMaster filled and clones each entry. It gives each clone an identity
 * scope of the requested type, builds the DAO from it, and then registers each DAO under its
 * entity class. Callers then use the public DAO fields directly or the inherited entity-based
 * methods.
 */
package app.db;

import app.data.PlaylistSongInfo;
import app.download.DownloadTask;
import app.download.PlaylistInfo;
import database.CacheEntity;
import db.LocalAudioInfo;
import dm.FavoriteMusicInfo;
import entity.MusicClickInfo;
import entity.MyLikeInfo;

import java.util.Map;

import music.misery.zzyy.cube.db.genarate.CacheFileInfoDao;
import music.misery.zzyy.cube.db.genarate.DownloadInfoDao;
import music.misery.zzyy.cube.db.genarate.FaveriteMusicInfoDao;
import music.misery.zzyy.cube.db.genarate.LocalAudioInfoDao;
import music.misery.zzyy.cube.db.genarate.MusicClickInfoDao;
import music.misery.zzyy.cube.db.genarate.MyLikeInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;
import music.misery.zzyy.cube.db.genarate.SearchHistoryInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {
    public final CacheFileInfoDao cacheFileInfoDao;
    public final DownloadInfoDao downloadInfoDao;
    public final FaveriteMusicInfoDao favoriteMusicInfoDao;
    public final LocalAudioInfoDao localAudioInfoDao;
    public final MusicClickInfoDao musicClickInfoDao;
    public final MyLikeInfoDao myLikeInfoDao;
    public final PlaylistInfoDao playlistInfoDao;
    public final PlaylistSongInfoDao playlistSongInfoDao;
    public final SearchHistoryInfoDao searchHistoryInfoDao;

    /**
     * DaoMaster.newSession normally calls this. configMap must hold an entry for each of the nine
     * DAO classes, since a missing key makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so each session gets its own
        // identity scope and sessions do not share cached entities.
        DaoConfig cacheFileInfoDaoConfig = configMap.get(CacheFileInfoDao.class).clone();
        // This must run before the DAO is built from this config, because the DAO takes its
        // identity scope from the config it is given.
        cacheFileInfoDaoConfig.initIdentityScope(type);
        DaoConfig downloadInfoDaoConfig = configMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(type);
        DaoConfig favoriteMusicInfoDaoConfig = configMap.get(FaveriteMusicInfoDao.class).clone();
        favoriteMusicInfoDaoConfig.initIdentityScope(type);
        DaoConfig localAudioInfoDaoConfig = configMap.get(LocalAudioInfoDao.class).clone();
        localAudioInfoDaoConfig.initIdentityScope(type);
        DaoConfig musicClickInfoDaoConfig = configMap.get(MusicClickInfoDao.class).clone();
        musicClickInfoDaoConfig.initIdentityScope(type);
        DaoConfig myLikeInfoDaoConfig = configMap.get(MyLikeInfoDao.class).clone();
        myLikeInfoDaoConfig.initIdentityScope(type);
        DaoConfig playlistInfoDaoConfig = configMap.get(PlaylistInfoDao.class).clone();
        playlistInfoDaoConfig.initIdentityScope(type);
        DaoConfig playlistSongInfoDaoConfig = configMap.get(PlaylistSongInfoDao.class).clone();
        playlistSongInfoDaoConfig.initIdentityScope(type);
        DaoConfig searchHistoryInfoDaoConfig = configMap.get(SearchHistoryInfoDao.class).clone();
        searchHistoryInfoDaoConfig.initIdentityScope(type);

        // Each DAO keeps a reference to this session along with its own cloned config.
        cacheFileInfoDao = new CacheFileInfoDao(cacheFileInfoDaoConfig, this);
        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);
        favoriteMusicInfoDao = new FaveriteMusicInfoDao(favoriteMusicInfoDaoConfig, this);
        localAudioInfoDao = new LocalAudioInfoDao(localAudioInfoDaoConfig, this);
        musicClickInfoDao = new MusicClickInfoDao(musicClickInfoDaoConfig, this);
        myLikeInfoDao = new MyLikeInfoDao(myLikeInfoDaoConfig, this);
        playlistInfoDao = new PlaylistInfoDao(playlistInfoDaoConfig, this);
        playlistSongInfoDao = new PlaylistSongInfoDao(playlistSongInfoDaoConfig, this);
        searchHistoryInfoDao = new SearchHistoryInfoDao(searchHistoryInfoDaoConfig, this);

        // registerDao maps an entity class to its DAO, so inherited generic methods such as
        // insert(entity) or load(Class, key) find the right DAO from the object's class. Calling
        // those methods with an entity class that is not registered here fails.
        registerDao(CacheEntity.class, cacheFileInfoDao);
        registerDao(DownloadTask.class, downloadInfoDao);
        registerDao(FavoriteMusicInfo.class, favoriteMusicInfoDao);
        registerDao(LocalAudioInfo.class, localAudioInfoDao);
        registerDao(MusicClickInfo.class, musicClickInfoDao);
        registerDao(MyLikeInfo.class, myLikeInfoDao);
        registerDao(PlaylistInfo.class, playlistInfoDao);
        registerDao(PlaylistSongInfo.class, playlistSongInfoDao);
        registerDao(SearchHistoryInfo.class, searchHistoryInfoDao);
    }
}
