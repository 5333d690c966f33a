/*
 * Maps FavoriteMusicInfo objects to rows of FAVERITE_MUSIC_INFO for greenDAO. The Properties table
 * fixes each field's column and index, bindValues writes fields into a statement at those
 * positions, and readEntity rebuilds an object from a cursor row in the same order. The key is
 * rowId in column _id; the database assigns it on insert and updateKeyAfterInsert copies it back
 * onto the entity. The Properties ordinal, the bind position minus one and the cursor offset all
 * name the same column.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dm.FavoriteMusicInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVERITE_MUSIC_INFO".
*/
public class FaveriteMusicInfoDao extends AbstractDao<FavoriteMusicInfo, Long> {

    public static final String TABLENAME = "FAVERITE_MUSIC_INFO";

    /**
     * Properties of entity FavoriteMusicInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. The id field is stored in column P_ID, and the name field
         * in column TITLE, not in a column called NAME.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "P_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property ThumbnailUrl = new Property(4, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property PublishTimestamp = new Property(5, Long.class, "publishTimestamp", false, "PUBLISH_TIMESTAMP");
        public final static Property PlayUri = new Property(6, String.class, "playUri", false, "PLAY_URI");
        public final static Property Duration = new Property(7, String.class, "duration", false, "DURATION");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
    }


    public FaveriteMusicInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, FavoriteMusicInfo entity) {
        // Clearing first leaves each column whose field is null unbound, so it is written as SQL
        // NULL rather than keeping a value from the statement's previous use.
        stmt.clearBindings();
 
        Long rowId = entity.rowId;
        if (rowId != null) {
            // Bind positions are 1-based, one above the Properties ordinal: rowId has ordinal 0
            // and is bound at 1, and type has ordinal 8 and is bound at 9.
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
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
 
        String type = entity.type;
        if (type != null) {
            stmt.bindString(9, type);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, FavoriteMusicInfo entity) {
        // This overload binds the same values as the DatabaseStatement overload, and greenDAO
        // calls whichever one matches the statement it holds. A change to one must be made to
        // both.
        stmt.clearBindings();
 
        Long rowId = entity.rowId;
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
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
 
        String type = entity.type;
        if (type != null) {
            stmt.bindString(9, type);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's part of the row. The offset shifts
        // every read, so with offset 4 rowId comes from column 4 and type from column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final FavoriteMusicInfo readEntity(Cursor cursor, int offset) {
        // Every column here is nullable, so each null cell becomes a null field rather than a zero
        // or an empty string.
        FavoriteMusicInfo entity = new FavoriteMusicInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbnailUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // publishTimestamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // playUri
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, FavoriteMusicInfo entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor form
        // above.
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.id = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.description = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.thumbnailUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.publishTimestamp = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.playUri = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.duration = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.type = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(FavoriteMusicInfo entity, long rowId) {
        // The new row id becomes the entity's key, so later update or delete calls on this object
        // find its row.
        entity.rowId = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(FavoriteMusicInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.rowId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(FavoriteMusicInfo entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.rowId != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows from changed entities, not only insert
        // new ones.
        return true;
    }
    
}
