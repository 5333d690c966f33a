/*
 * Maps DownloadTask objects to rows of the DOWNLOAD_INFO table for greenDAO. It has the same first
 * twelve columns as CACHE_FILE_INFO, plus a failReason string, a downloadSize long and a progress
 * int. Each column position k is shared three ways: the Properties ordinal k, the cursor column at
 * offset + k, and the statement bind index k + 1. The two bindValues overloads must write
 * identical indexes, one for the platform SQLite statement and one for greenDAO's wrapper. The
 * nullable Long id is the primary key and is set from the insert result.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.download.DownloadTask;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadInfoDao extends AbstractDao<DownloadTask, Long> {

    public static final String TABLENAME = "DOWNLOAD_INFO";

    public DownloadInfoDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession) {
        super(paramDaoConfig, paramDaoSession);
    }

    /**
     * Clears the bindings left from the statement's previous use, then binds each non-null field
     * at its index. Null fields stay unbound and are stored as NULL.
     */
    public final void bindValues(SQLiteStatement paramSQLiteStatement, DownloadTask paramDownloadTask) {
        paramSQLiteStatement.clearBindings();
        Long id = paramDownloadTask.id;
        if (id != null)
            paramSQLiteStatement.bindLong(1, id.longValue());
        // The id local is reused for downloadId, which goes to index 2, not to the key slot.
        id = paramDownloadTask.downloadId;
        if (id != null)
            paramSQLiteStatement.bindLong(2, id.longValue());
        String pId = paramDownloadTask.pId;
        if (pId != null)
            paramSQLiteStatement.bindString(3, pId);
        String title = paramDownloadTask.title;
        if (title != null)
            paramSQLiteStatement.bindString(4, title);
        String description = paramDownloadTask.description;
        if (description != null)
            paramSQLiteStatement.bindString(5, description);
        String thumbnailUrl = paramDownloadTask.thumbnailUrl;
        if (thumbnailUrl != null)
            paramSQLiteStatement.bindString(6, thumbnailUrl);
        Long publishTimestamp = paramDownloadTask.publishTimestamp;
        if (publishTimestamp != null)
            paramSQLiteStatement.bindLong(7, publishTimestamp.longValue());
        String playUri = paramDownloadTask.playUri;
        if (playUri != null)
            paramSQLiteStatement.bindString(8, playUri);
        String duration = paramDownloadTask.duration;
        if (duration != null)
            paramSQLiteStatement.bindString(9, duration);
        Long size = paramDownloadTask.size;
        if (size != null)
            paramSQLiteStatement.bindLong(10, size.longValue());
        Long addTime = paramDownloadTask.addTime;
        if (addTime != null)
            paramSQLiteStatement.bindLong(11, addTime.longValue());
        // status, downloadSize and progress are primitives, so they are bound unconditionally.
        // failReason is bound only when present; for example, a task with no failure reason leaves
        // index 13 NULL.
        paramSQLiteStatement.bindLong(12, paramDownloadTask.status);
        String failReason = paramDownloadTask.failReason;
        if (failReason != null)
            paramSQLiteStatement.bindString(13, failReason);
        paramSQLiteStatement.bindLong(14, paramDownloadTask.downloadSize);
        paramSQLiteStatement.bindLong(15, paramDownloadTask.progress);
    }

    public Long getKey(DownloadTask paramDownloadTask) {
        // Returns the id, or null for a null task or for one that has not been inserted yet.
        if (paramDownloadTask != null)
            return paramDownloadTask.id;
        return null;
    }

    public boolean hasKey(DownloadTask paramDownloadTask) {
        // Needs a non-null task. It returns true once an id has been assigned.
        return (paramDownloadTask.id != null);
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a DownloadTask from fifteen columns starting at paramInt. With paramInt 0, columns
     * 11, 13 and 14 are status, downloadSize and progress. Nullable columns are checked with
     * isNull because the cursor getters cannot return null. The three primitive columns are read
     * directly, matching how bindValues always writes them.
     */
    public DownloadTask readEntity(Cursor paramCursor, int paramInt) {
        return new DownloadTask(
                (paramCursor.isNull(paramInt + 0)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0)),
                (paramCursor.isNull(paramInt + 1)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 1)),
                (paramCursor.isNull(paramInt + 2)) ? null : paramCursor.getString(paramInt + 2),
                (paramCursor.isNull(paramInt + 3)) ? null : paramCursor.getString(paramInt + 3),
                (paramCursor.isNull(paramInt + 4)) ? null : paramCursor.getString(paramInt + 4),
                (paramCursor.isNull(paramInt + 5)) ? null : paramCursor.getString(paramInt + 5),
                (paramCursor.isNull(paramInt + 6)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 6)),
                (paramCursor.isNull(paramInt + 7)) ? null : paramCursor.getString(paramInt + 7),
                (paramCursor.isNull(paramInt + 8)) ? null : paramCursor.getString(paramInt + 8),
                (paramCursor.isNull(paramInt + 9)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 9)),
                (paramCursor.isNull(paramInt + 10)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 10)),
                paramCursor.getInt(paramInt + 11),
                (paramCursor.isNull(paramInt + 12)) ? null : paramCursor.getString(paramInt + 12),
                paramCursor.getLong(paramInt + 13),
                paramCursor.getInt(paramInt + 14));
    }

    /**
     * Uses the same column mapping as the constructor form, but writes into an existing task in
     * place instead of allocating a new one.
     */
    public void readEntity(Cursor paramCursor, DownloadTask paramDownloadTask, int paramInt) {
        paramDownloadTask.id = (paramCursor.isNull(paramInt + 0)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0));
        paramDownloadTask.downloadId = (paramCursor.isNull(paramInt + 1)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 1));
        paramDownloadTask.pId = (paramCursor.isNull(paramInt + 2)) ? null : paramCursor.getString(paramInt + 2);
        paramDownloadTask.title = (paramCursor.isNull(paramInt + 3)) ? null : paramCursor.getString(paramInt + 3);
        paramDownloadTask.description = (paramCursor.isNull(paramInt + 4)) ? null : paramCursor.getString(paramInt + 4);
        paramDownloadTask.thumbnailUrl = (paramCursor.isNull(paramInt + 5)) ? null : paramCursor.getString(paramInt + 5);
        paramDownloadTask.publishTimestamp = (paramCursor.isNull(paramInt + 6)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 6));
        paramDownloadTask.playUri = (paramCursor.isNull(paramInt + 7)) ? null : paramCursor.getString(paramInt + 7);
        paramDownloadTask.duration = (paramCursor.isNull(paramInt + 8)) ? null : paramCursor.getString(paramInt + 8);
        paramDownloadTask.size = (paramCursor.isNull(paramInt + 9)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 9));
        paramDownloadTask.addTime = (paramCursor.isNull(paramInt + 10)) ? null : Long.valueOf(paramCursor.getLong(paramInt + 10));
        paramDownloadTask.status = paramCursor.getInt(paramInt + 11);
        paramDownloadTask.failReason = (paramCursor.isNull(paramInt + 12)) ? null : paramCursor.getString(paramInt + 12);
        paramDownloadTask.downloadSize = paramCursor.getLong(paramInt + 13);
        paramDownloadTask.progress = paramCursor.getInt(paramInt + 14);
    }

    /**
     * Reads just the key column, which is the first of the row's columns.
     */
    public Long readKey(Cursor paramCursor, int paramInt) {
        return paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0));
    }

    /**
     * Stores the row id returned by the insert on the task, so getKey and hasKey report it
     * afterwards. The same value is returned boxed.
     */
    public Long updateKeyAfterInsert(DownloadTask paramDownloadTask, long paramLong) {
        paramDownloadTask.id = paramLong;
        return Long.valueOf(paramLong);
    }

    /**
     * DatabaseStatement counterpart of the SQLiteStatement overload. A column added to one
     * overload must be added to the other at the same index.
     */
    public final void bindValues(DatabaseStatement paramDatabaseStatement, DownloadTask paramDownloadTask) {
        paramDatabaseStatement.clearBindings();
        Long id = paramDownloadTask.id;
        if (id != null)
            paramDatabaseStatement.bindLong(1, id.longValue());
        id = paramDownloadTask.downloadId;
        if (id != null)
            paramDatabaseStatement.bindLong(2, id.longValue());
        String pId = paramDownloadTask.pId;
        if (pId != null)
            paramDatabaseStatement.bindString(3, pId);
        String title = paramDownloadTask.title;
        if (title != null)
            paramDatabaseStatement.bindString(4, title);
        String description = paramDownloadTask.description;
        if (description != null)
            paramDatabaseStatement.bindString(5, description);
        String thumbnailUrl = paramDownloadTask.thumbnailUrl;
        if (thumbnailUrl != null)
            paramDatabaseStatement.bindString(6, thumbnailUrl);
        Long publishTimestamp = paramDownloadTask.publishTimestamp;
        if (publishTimestamp != null)
            paramDatabaseStatement.bindLong(7, publishTimestamp.longValue());
        String playUri = paramDownloadTask.playUri;
        if (playUri != null)
            paramDatabaseStatement.bindString(8, playUri);
        String duration = paramDownloadTask.duration;
        if (duration != null)
            paramDatabaseStatement.bindString(9, duration);
        Long size = paramDownloadTask.size;
        if (size != null)
            paramDatabaseStatement.bindLong(10, size.longValue());
        Long addTime = paramDownloadTask.addTime;
        if (addTime != null)
            paramDatabaseStatement.bindLong(11, addTime.longValue());
        paramDatabaseStatement.bindLong(12, paramDownloadTask.status);
        String failReason = paramDownloadTask.failReason;
        if (failReason != null)
            paramDatabaseStatement.bindString(13, failReason);
        paramDatabaseStatement.bindLong(14, paramDownloadTask.downloadSize);
        // progress is the last column, bound at index 15 with ordinal 14.
        paramDatabaseStatement.bindLong(15, paramDownloadTask.progress);
    }

    /**
     * Column metadata for greenDAO. The fields are declared in a different order from their
     * ordinals. The ordinal passed to each constructor, not the declaration order, sets the column
     * position.
     */
    public static class Properties
    {
        public static final Property DownloadId;
        public static final Property DownloadSize;
        public static final Property Id;
        public static final Property PId;
        public static final Property Progress;
        public static final Property Status;
        public static final Property Title;
        public static final Property Description;
        public static final Property ThumbnailUrl;
        public static final Property PublishTimestamp;
        public static final Property PlayUri;
        public static final Property Duration;
        public static final Property AddTime;
        public static final Property FailReason;
        public static final Property Size;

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
            // Status, DownloadSize and Progress use primitive classes, matching the fields that
            // bindValues writes without a null check. The Long.class and String.class columns are
            // the nullable ones.
            Status = new Property(11, int.class, "status", false, "STATUS");
            FailReason = new Property(12, String.class, "failReason", false, "FAIL_REASON");
            DownloadSize = new Property(13, long.class, "downloadSize", false, "DOWNLOAD_SIZE");
            Progress = new Property(14, int.class, "progress", false, "PROGRESS");
        }
    }
}
