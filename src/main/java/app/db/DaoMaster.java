/*
 * Defines the SQLite schema for nine tables and hands out greenDAO sessions over it. The
 * constructor wraps an Android database and registers one DAO class per table, which fills the
 * inherited daoConfigMap. Both newSession overloads pass that map and the wrapped database to
 * DaoSession, which builds its own DAO instances from it. DevOpenHelper.onCreate calls
 * createAllTables when the database file is first created. The master and the helper share
 * SCHEMA_VERSION, so it is the number the platform compares with the stored version.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import music.misery.zzyy.cube.db.genarate.CacheFileInfoDao;
import music.misery.zzyy.cube.db.genarate.DownloadInfoDao;
import music.misery.zzyy.cube.db.genarate.FaveriteMusicInfoDao;
import music.misery.zzyy.cube.db.genarate.LocalAudioInfoDao;
import music.misery.zzyy.cube.db.genarate.MusicClickInfoDao;
import music.misery.zzyy.cube.db.genarate.MyLikeInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;
import music.misery.zzyy.cube.db.genarate.SearchHistoryInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this in the database file; raising it makes SQLiteOpenHelper call
     * onUpgrade on existing installs instead of onCreate, so createAllTables does not run again
     * there.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Every DAO that DaoSession builds must be registered here, because the session looks each
     * config up with configMap.get(...).clone() and a missing entry would be null and throw.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // registerDaoClass builds a DaoConfig from the DAO class by reflection and stores it in
        // daoConfigMap, keyed by that class.
        registerDaoClass(CacheFileInfoDao.class);
        registerDaoClass(DownloadInfoDao.class);
        registerDaoClass(FaveriteMusicInfoDao.class);
        registerDaoClass(LocalAudioInfoDao.class);
        registerDaoClass(MusicClickInfoDao.class);
        registerDaoClass(MyLikeInfoDao.class);
        registerDaoClass(PlaylistInfoDao.class);
        registerDaoClass(PlaylistSongInfoDao.class);
        registerDaoClass(SearchHistoryInfoDao.class);
    }

    /**
     * This uses plain CREATE TABLE without IF NOT EXISTS, so a second run fails on the first table
     * that already exists; it is meant for an empty database, as in onCreate.
     */
    public static void createAllTables(Database db) {
        db.execSQL("CREATE TABLE " + "\"CACHE_FILE_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DOWNLOAD_ID\" INTEGER,\"P_ID\" TEXT,\"TITLE\" TEXT,\"DESCRIPTION\" TEXT,\"THUMBNAIL_URL\" TEXT,\"PUBLISH_TIMESTAMP\" INTEGER,\"PLAY_URI\" TEXT,\"DURATION\" TEXT,\"SIZE\" INTEGER,\"ADD_TIME\" INTEGER,\"STATUS\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + "\"DOWNLOAD_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DOWNLOAD_ID\" INTEGER,\"P_ID\" TEXT,\"TITLE\" TEXT,\"DESCRIPTION\" TEXT,\"THUMBNAIL_URL\" TEXT,\"PUBLISH_TIMESTAMP\" INTEGER,\"PLAY_URI\" TEXT,\"DURATION\" TEXT,\"SIZE\" INTEGER,\"ADD_TIME\" INTEGER,\"STATUS\" INTEGER NOT NULL ,\"FAIL_REASON\" TEXT,\"DOWNLOAD_SIZE\" INTEGER NOT NULL ,\"PROGRESS\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + "\"FAVERITE_MUSIC_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"P_ID\" TEXT,\"TITLE\" TEXT,\"DESCRIPTION\" TEXT,\"THUMBNAIL_URL\" TEXT,\"PUBLISH_TIMESTAMP\" INTEGER,\"PLAY_URI\" TEXT,\"DURATION\" TEXT,\"TYPE\" TEXT);");
        // Unlike the other tables, this one is keyed by a TEXT ID declared NOT NULL with no _id
        // column, so each row needs its ID set before insert.
        db.execSQL("CREATE TABLE " + "\"LOCAL_AUDIO_INFO\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"IS_DELETE\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + "\"MUSIC_CLICK_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"P_ID\" TEXT,\"CLICK_TIME\" INTEGER NOT NULL ,\"COUNT\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + "\"MY_LIKE_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"P_ID\" TEXT,\"TITLE\" TEXT,\"DESCRIPTION\" TEXT,\"THUMBNAIL_URL\" TEXT,\"PUBLISH_TIMESTAMP\" INTEGER,\"PLAY_URI\" TEXT,\"DURATION\" TEXT,\"TYPE\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + "\"PLAYLIST_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"NAME\" TEXT,\"THUMBNAIL_URL\" TEXT,\"TYPE\" INTEGER NOT NULL ,\"PLAYLIST_ID\" TEXT,\"IS_RENAME\" INTEGER NOT NULL ,\"UPDATE_TIME\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + "\"PLAYLIST_SONG_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"P_ID\" TEXT,\"TITLE\" TEXT,\"DESCRIPTION\" TEXT,\"THUMBNAIL_URL\" TEXT,\"PUBLISH_TIMESTAMP\" INTEGER,\"PLAY_URI\" TEXT,\"PLAYLIST_ID\" INTEGER,\"DURATION\" TEXT,\"TYPE\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + "\"SEARCH_HISTORY_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"QUERY\" TEXT);");
        // The unique index makes a second row with the same QUERY text fail with a constraint
        // error unless the insert replaces the row; SQLite still allows several NULL queries.
        db.execSQL("CREATE UNIQUE INDEX " + "IDX_SEARCH_HISTORY_INFO_QUERY ON \"SEARCH_HISTORY_INFO\" (\"QUERY\" ASC);");
    }

    /**
     * Default sessions use IdentityScopeType.Session, so loading the same key twice in one session
     * returns the same cached object.
     */
    @Override
    public final AbstractDaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * The class is abstract, so a concrete subclass is needed to open the database; onCreate is
     * final, so table creation always goes through createAllTables.
     */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        @Override
        public final void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db);
        }

        /**
         * Opens or creates total_music.db at SCHEMA_VERSION with the default cursor factory
         * (null).
         */
        public DevOpenHelper(Context context) {
            super(context, "total_music.db", null, SCHEMA_VERSION);
        }
    }
}
