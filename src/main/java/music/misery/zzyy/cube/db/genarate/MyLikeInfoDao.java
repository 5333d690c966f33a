/*
 * Maps MyLikeInfo objects to rows of MY_LIKE_INFO for greenDAO. The Properties list fixes nine
 * columns. bindValues writes each field at the position one above its ordinal, and both readEntity
 * forms read it at the cursor offset plus that ordinal, so adding or moving a column means
 * changing all three together. The key id, in column _id, is filled in by the database on insert
 * and copied back by updateKeyAfterInsert. The column layout matches FAVERITE_MUSIC_INFO except
 * that TYPE holds an int rather than text.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import entity.MyLikeInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_LIKE_INFO".
*/
public class MyLikeInfoDao extends AbstractDao<MyLikeInfo, Long> {

    public static final String TABLENAME = "MY_LIKE_INFO";

    /**
     * Properties of entity MyLikeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PId = new Property(1, String.class, "pId", false, "P_ID");
        /**
         * The title field goes in column TITLE, and pId in column P_ID.
         */
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property ThumbnailUrl = new Property(4, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property PublishTimestamp = new Property(5, Long.class, "publishTimestamp", false, "PUBLISH_TIMESTAMP");
        public final static Property PlayUri = new Property(6, String.class, "playUri", false, "PLAY_URI");
        public final static Property Duration = new Property(7, String.class, "duration", false, "DURATION");
        /**
         * type is a primitive int, unlike the boxed and String fields above, so it has no null
         * state.
         */
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
    }


    public MyLikeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, MyLikeInfo entity) {
        // Clearing first means any null field is written as SQL NULL rather than a leftover
        // binding.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pId = entity.pId;
        if (pId != null) {
            stmt.bindString(2, pId);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.description;
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String thumbnailUrl = entity.thumbnailUrl;
        if (thumbnailUrl != null) {
            stmt.bindString(5, thumbnailUrl);
        }
 
        Long publishTimestamp = entity.publishTimestamp;
        if (publishTimestamp != null) {
            // publishTimestamp is a boxed Long, so a missing timestamp stays NULL instead of
            // becoming 0.
            stmt.bindLong(6, publishTimestamp);
        }
 
        String playUri = entity.playUri;
        if (playUri != null) {
            stmt.bindString(7, playUri);
        }
 
        String duration = entity.duration;
        if (duration != null) {
            stmt.bindString(8, duration);
        }
        // Always bound, since an int cannot be null. For example, a type of 2 is bound as 2 at
        // position 9.
        stmt.bindLong(9, entity.type);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, MyLikeInfo entity) {
        // Must stay identical to the DatabaseStatement overload, because greenDAO uses whichever
        // statement type it holds.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pId = entity.pId;
        if (pId != null) {
            stmt.bindString(2, pId);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.description;
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String thumbnailUrl = entity.thumbnailUrl;
        if (thumbnailUrl != null) {
            stmt.bindString(5, thumbnailUrl);
        }
 
        Long publishTimestamp = entity.publishTimestamp;
        if (publishTimestamp != null) {
            stmt.bindLong(6, publishTimestamp);
        }
 
        String playUri = entity.playUri;
        if (playUri != null) {
            stmt.bindString(7, playUri);
        }
 
        String duration = entity.duration;
        if (duration != null) {
            stmt.bindString(8, duration);
        }
        stmt.bindLong(9, entity.type);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0, so with offset 0 that is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final MyLikeInfo readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order. With offset 0, pId comes from column 1 and type from
        // column 8, which is the only value read without a null check.
        MyLikeInfo entity = new MyLikeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbnailUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // publishTimestamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // playUri
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // duration
            cursor.getInt(offset + 8) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, MyLikeInfo entity, int offset) {
        // Refills an existing object in place, with the same mapping as the constructor form
        // above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.pId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.description = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.thumbnailUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.publishTimestamp = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.playUri = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.duration = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.type = cursor.getInt(offset + 8);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(MyLikeInfo entity, long rowId) {
        // The database-assigned row id becomes the key, so updates and deletes through this object
        // reach its row.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(MyLikeInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(MyLikeInfo entity) {
        // A null id means the entity has not been stored yet. The entity itself is dereferenced,
        // so it must be non-null.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows, not only inserts.
        return true;
    }
    
}
