/*
 * Maps PlaylistInfo objects to rows of the PLAYLIST_INFO table for greenDAO's AbstractDao, which
 * calls these methods for inserts, updates and loads. Each Property's ordinal sets a column's
 * place: statement parameter ordinal + 1 when binding, and cursor column offset + ordinal when
 * reading. Because of this, Properties, both bindValues methods and both readEntity methods must
 * change together. The key is the Long id in column _id, which is filled from the row id after an
 * insert.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.download.PlaylistInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAYLIST_INFO".
*/
public class PlaylistInfoDao extends AbstractDao<PlaylistInfo, Long> {

    public static final String TABLENAME = "PLAYLIST_INFO";

    /**
     * Properties of entity PlaylistInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and readKey reads it from the cursor at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * The coverUrl field is stored in the THUMBNAIL_URL column and edited in IS_RENAME, so raw
         * SQL must use these column names rather than the field names.
         */
        public final static Property CoverUrl = new Property(2, String.class, "coverUrl", false, "THUMBNAIL_URL");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property PlaylistId = new Property(4, String.class, "playlistId", false, "PLAYLIST_ID");
        public final static Property Edited = new Property(5, boolean.class, "edited", false, "IS_RENAME");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public PlaylistInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PlaylistInfo entity) {
        // A statement is reused across entities, and a null field is skipped below. Clearing first
        // makes that skipped parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String coverUrl = entity.coverUrl;
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }
        stmt.bindLong(4, entity.type);
 
        String playlistId = entity.playlistId;
        if (playlistId != null) {
            stmt.bindString(5, playlistId);
        }
        // edited is stored as 1 or 0. It is read back with getShort(...) != 0, so any nonzero
        // stored value reads as true.
        stmt.bindLong(6, entity.edited ? 1L: 0L);
        stmt.bindLong(7, entity.updateTime);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PlaylistInfo entity) {
        // This does the same binding as the DatabaseStatement overload, but for a raw Android
        // statement; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String coverUrl = entity.coverUrl;
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }
        stmt.bindLong(4, entity.type);
 
        String playlistId = entity.playlistId;
        if (playlistId != null) {
            stmt.bindString(5, playlistId);
        }
        stmt.bindLong(6, entity.edited ? 1L: 0L);
        stmt.bindLong(7, entity.updateTime);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 for a plain
        // query, and the id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final PlaylistInfo readEntity(Cursor cursor, int offset) {
        // Only the columns read through isNull can come back as null; type, edited and updateTime
        // are primitives and are read without a null check.
        PlaylistInfo entity = new PlaylistInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverUrl
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // playlistId
            cursor.getShort(offset + 5) != 0, // edited
            cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, PlaylistInfo entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructor form
        // above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.coverUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.type = cursor.getInt(offset + 3);
        entity.playlistId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.edited = cursor.getShort(offset + 5) != 0;
        entity.updateTime = cursor.getLong(offset + 6);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PlaylistInfo entity, long rowId) {
        // After an insert, the database's row id becomes the entity's key, so later updates and
        // deletes find the same row.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(PlaylistInfo entity) {
        // A null entity gives a null key rather than an error.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(PlaylistInfo entity) {
        // Only the id decides whether the entity has a key; the other fields play no part.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }
    
}
