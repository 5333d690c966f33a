/*
 * Maps CacheEntity objects to rows of the CACHE_FILE_INFO table for greenDAO. Each of the twelve
 * columns has one fixed position k. That position is the ordinal in Properties, the cursor column
 * at offset + k when reading, and the bind index k + 1 when writing, so all three must change
 * together. The two bindValues overloads write the same columns: one to the platform SQLite
 * statement and one to greenDAO's statement wrapper. Rows are keyed by the nullable Long id,
 * stored in the _id column and filled in after an insert.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import database.CacheEntity;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CacheFileInfoDao extends AbstractDao<CacheEntity, Long> {

    public static final String TABLENAME = "CACHE_FILE_INFO";

    public CacheFileInfoDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession) {
        super(paramDaoConfig, paramDaoSession);
    }

    /**
     * Bindings are cleared first because a statement is reused across rows. Any null field is then
     * left unbound and stored as SQL NULL; for example, an entity with a null title leaves index 4
     * NULL.
     */
    public final void bindValues(SQLiteStatement paramSQLiteStatement, CacheEntity paramCacheEntity) {
        paramSQLiteStatement.clearBindings();
        Long l = paramCacheEntity.id;
        if (l != null)
            paramSQLiteStatement.bindLong(1, l.longValue());
        l = paramCacheEntity.downloadId;
        if (l != null)
            paramSQLiteStatement.bindLong(2, l.longValue());
        String str = paramCacheEntity.pId;
        if (str != null)
            paramSQLiteStatement.bindString(3, str);
        str = paramCacheEntity.title;
        if (str != null)
            paramSQLiteStatement.bindString(4, str);
        str = paramCacheEntity.description;
        if (str != null)
            paramSQLiteStatement.bindString(5, str);
        str = paramCacheEntity.thumbnailUrl;
        if (str != null)
            paramSQLiteStatement.bindString(6, str);
        l = paramCacheEntity.publishTimestamp;
        if (l != null)
            paramSQLiteStatement.bindLong(7, l.longValue());
        str = paramCacheEntity.playUri;
        if (str != null)
            paramSQLiteStatement.bindString(8, str);
        str = paramCacheEntity.duration;
        if (str != null)
            paramSQLiteStatement.bindString(9, str);
        l = paramCacheEntity.size;
        if (l != null)
            paramSQLiteStatement.bindLong(10, l.longValue());
        l = paramCacheEntity.addTime;
        if (l != null)
            paramSQLiteStatement.bindLong(11, l.longValue());
        // status is a primitive int, so it is bound without a null check.
        paramSQLiteStatement.bindLong(12, paramCacheEntity.status);
    }

    /**
     * Returns the row id, or null for a null entity or for one that has not been inserted yet.
     */
    public Long getKey(CacheEntity paramCacheEntity) {
        if (paramCacheEntity != null)
            return paramCacheEntity.id;
        return null;
    }

    public boolean hasKey(CacheEntity paramCacheEntity) {
        // Expects a non-null entity. It returns true once an id has been assigned.
        return (paramCacheEntity.id != null);
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from a cursor row whose columns for this table start at paramInt. With
     * paramInt 0, column 0 is id and column 11 is status. Each nullable column is checked with
     * isNull first, because the cursor getters cannot return null.
     */
    public CacheEntity readEntity(Cursor paramCursor, int paramInt) {
        return new CacheEntity(
                (paramCursor.isNull(paramInt + 0)) ? null : paramCursor.getLong(paramInt + 0),
                (paramCursor.isNull(paramInt + 1)) ? null : paramCursor.getLong(paramInt + 1),
                (paramCursor.isNull(paramInt + 2)) ? null : paramCursor.getString(paramInt + 2),
                (paramCursor.isNull(paramInt + 3)) ? null : paramCursor.getString(paramInt + 3),
                (paramCursor.isNull(paramInt + 4)) ? null : paramCursor.getString(paramInt + 4),
                (paramCursor.isNull(paramInt + 5)) ? null : paramCursor.getString(paramInt + 5),
                (paramCursor.isNull(paramInt + 6)) ? null : paramCursor.getLong(paramInt + 6),
                (paramCursor.isNull(paramInt + 7)) ? null : paramCursor.getString(paramInt + 7),
                (paramCursor.isNull(paramInt + 8)) ? null : paramCursor.getString(paramInt + 8),
                (paramCursor.isNull(paramInt + 9)) ? null : paramCursor.getLong(paramInt + 9),
                (paramCursor.isNull(paramInt + 10)) ? null : paramCursor.getLong(paramInt + 10),
                paramCursor.getInt(paramInt + 11));
    }

    /**
     * Uses the same column mapping as the constructor form, but overwrites the fields of an
     * existing entity in place.
     */
    public void readEntity(Cursor paramCursor, CacheEntity paramCacheEntity, int paramInt) {
        Long long_ = null;
        paramCacheEntity.id = (paramCursor.isNull(paramInt + 0)) ? null : paramCursor.getLong(paramInt + 0);
        paramCacheEntity.downloadId = (paramCursor.isNull(paramInt + 1)) ? null : paramCursor.getLong(paramInt + 1);
        paramCacheEntity.pId = (paramCursor.isNull(paramInt + 2)) ? null :  paramCursor.getString(paramInt + 2);
        paramCacheEntity.title = (paramCursor.isNull(paramInt + 3)) ? null :  paramCursor.getString(paramInt + 3);
        paramCacheEntity.description = (paramCursor.isNull(paramInt + 4)) ? null :  paramCursor.getString(paramInt + 4);
        paramCacheEntity.thumbnailUrl = (paramCursor.isNull(paramInt + 5)) ? null :  paramCursor.getString(paramInt + 5);
        paramCacheEntity.publishTimestamp = (paramCursor.isNull(paramInt + 6)) ? null :  paramCursor.getLong(paramInt + 6);
        paramCacheEntity.playUri = (paramCursor.isNull(paramInt + 7)) ? null :  paramCursor.getString(paramInt + 7);
        paramCacheEntity.duration = (paramCursor.isNull(paramInt + 8)) ? null :  paramCursor.getString(paramInt + 8);
        paramCacheEntity.size = (paramCursor.isNull(paramInt + 9)) ? null : paramCursor.getLong(paramInt + 9);
        // long_ is null here, so a NULL addTime becomes null, like the other nullable columns.
        paramCacheEntity.addTime = (paramCursor.isNull(paramInt + 10)) ? long_ : paramCursor.getLong(paramInt + 10);
        // status is read without an isNull check, matching how it is always bound.
        paramCacheEntity.status = paramCursor.getInt(paramInt + 11);
    }

    /**
     * Reads only the id column, which is the first of the row's columns.
     */
    public Long readKey(Cursor paramCursor, int paramInt) {
        return paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0));
    }

    /**
     * Receives the row id produced by the insert and stores it on the entity, so getKey and hasKey
     * report it afterwards. The same value is returned boxed.
     */
    public Long updateKeyAfterInsert(CacheEntity paramCacheEntity, long paramLong) {
        paramCacheEntity.id = paramLong;
        return Long.valueOf(paramLong);
    }

    /**
     * Counterpart of the SQLiteStatement overload for greenDAO's DatabaseStatement. Both overloads
     * must bind each field at the same index.
     */
    public final void bindValues(DatabaseStatement paramDatabaseStatement, CacheEntity paramCacheEntity) {
        paramDatabaseStatement.clearBindings();
        Long l = paramCacheEntity.id;
        if (l != null)
            paramDatabaseStatement.bindLong(1, l.longValue());
        l = paramCacheEntity.downloadId;
        if (l != null)
            paramDatabaseStatement.bindLong(2, l.longValue());
        String str = paramCacheEntity.pId;
        if (str != null)
            paramDatabaseStatement.bindString(3, str);
        str = paramCacheEntity.title;
        if (str != null)
            paramDatabaseStatement.bindString(4, str);
        str = paramCacheEntity.description;
        if (str != null)
            paramDatabaseStatement.bindString(5, str);
        str = paramCacheEntity.thumbnailUrl;
        if (str != null)
            paramDatabaseStatement.bindString(6, str);
        l = paramCacheEntity.publishTimestamp;
        if (l != null)
            paramDatabaseStatement.bindLong(7, l.longValue());
        str = paramCacheEntity.playUri;
        if (str != null)
            paramDatabaseStatement.bindString(8, str);
        str = paramCacheEntity.duration;
        if (str != null)
            paramDatabaseStatement.bindString(9, str);
        l = paramCacheEntity.size;
        if (l != null)
            paramDatabaseStatement.bindLong(10, l.longValue());
        l = paramCacheEntity.addTime;
        if (l != null)
            paramDatabaseStatement.bindLong(11, l.longValue());
        paramDatabaseStatement.bindLong(12, paramCacheEntity.status);
    }

    /**
     * Column metadata for greenDAO: ordinal, Java type, field name, primary-key flag and column
     * name. The ordinals 0 to 11 match the cursor offsets used in readEntity.
     */
    public static class Properties
    {
        public static final Property Id;
        public static final Property DownloadId;
        public static final Property PId;
        public static final Property Title;
        public static final Property Description;
        public static final Property ThumbnailUrl;
        public static final Property PublishTimestamp;
        public static final Property PlayUri;
        public static final Property Duration;
        public static final Property Size;
        public static final Property AddTime;
        public static final Property Status;

        static
        {
            // Id is the only primary key and maps to the _id column.
            Id = new Property(0, Long.class, "id", true, "_id");
            DownloadId = new Property(1, Long.class, "downloadId", false, "DOWNLOAD_ID");
            PId = new Property(2, String.class, "pId", false, "P_ID");
            Title = new Property(3, String.class, "title", false, "TITLE");
            Description = new Property(4, String.class, "description", false, "DESCRIPTION");
            ThumbnailUrl = new Property(5, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
            PublishTimestamp = new Property(6, Long.class, "publishTimestamp", false, "PUBLISH_TIMESTAMP");
            PlayUri = new Property(7, String.class, "playUri", false, "PLAY_URI");
            Duration = new Property(8, String.class, "duration", false, "DURATION");
            Size = new Property(9, Long.class, "size", false, "SIZE");
            AddTime = new Property(10, Long.class, "addTime", false, "ADD_TIME");
            // Integer.TYPE is the primitive int class, matching the status field that is always
            // bound.
            Status = new Property(11, Integer.TYPE, "status", false, "STATUS");
        }
    }
}
