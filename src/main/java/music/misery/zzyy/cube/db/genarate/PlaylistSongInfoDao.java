/*
 * Maps PlaylistSongInfo objects to and from rows of the PLAYLIST_SONG_INFO table for greenDAO's
 * AbstractDao, with a Long key stored in the _id column. On writes, greenDAO passes a prepared
 * statement to bindValues, which fills parameters 1 to 10 in the column order declared by
 * Properties. On reads, readEntity and readKey pull the same columns from a cursor, starting at an
 * offset the caller gives. After an insert, updateKeyAfterInsert writes the new row id back into
 * the entity, and getKey and hasKey let greenDAO tell stored entities from new ones. Property
 * positions, bind indexes and cursor offsets must stay in step whenever a column is added or
 * moved.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.PlaylistSongInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAYLIST_SONG_INFO".
*/
public class PlaylistSongInfoDao extends AbstractDao<PlaylistSongInfo, Long> {

    public static final String TABLENAME = "PLAYLIST_SONG_INFO";

    /**
     * Properties of entity PlaylistSongInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: it equals the offset added in readEntity and
         * is one less than the parameter index used in bindValues. Only Id is flagged as the
         * primary key, and it lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PId = new Property(1, String.class, "pId", false, "P_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property ThumbnailUrl = new Property(4, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property PublishTimestamp = new Property(5, Long.class, "publishTimestamp", false, "PUBLISH_TIMESTAMP");
        public final static Property PlayUri = new Property(6, String.class, "playUri", false, "PLAY_URI");
        public final static Property PlaylistId = new Property(7, Long.class, "playlistId", false, "PLAYLIST_ID");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        /**
         * Type is a primitive int, so unlike the other columns it has no null form in the entity
         * and is always bound.
         */
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
    }


    public PlaylistSongInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PlaylistSongInfo entity) {
        // The statement can be reused between entities, and null fields below are simply skipped;
        // clearing first makes a skipped slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.id;
        // A null id leaves parameter 1 unbound, so it goes in as NULL.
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
 
        Long playlistId = entity.playlistId;
        if (playlistId != null) {
            stmt.bindLong(8, playlistId);
        }
 
        String duration = entity.duration;
        if (duration != null) {
            stmt.bindString(9, duration);
        }
        // Bound without a null check because type is primitive, so column 10 never receives NULL
        // from this method.
        stmt.bindLong(10, entity.type);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PlaylistSongInfo entity) {
        // Same bindings as the DatabaseStatement overload, for Android's own SQLiteStatement; a
        // column change has to be made in both.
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
 
        Long playlistId = entity.playlistId;
        if (playlistId != null) {
            stmt.bindLong(8, playlistId);
        }
 
        String duration = entity.duration;
        if (duration != null) {
            stmt.bindString(9, duration);
        }
        stmt.bindLong(10, entity.type);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset; a NULL _id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final PlaylistSongInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity through its constructor with arguments in column order; each nullable
        // column is tested with isNull first, so a NULL cell becomes a null field.
        PlaylistSongInfo entity = new PlaylistSongInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbnailUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // publishTimestamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // playUri
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // playlistId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duration
            cursor.getInt(offset + 9) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, PlaylistSongInfo entity, int offset) {
        // Overwrites every field of an existing object from the same columns, so no value from a
        // previously loaded row survives.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.pId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.description = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.thumbnailUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.publishTimestamp = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.playUri = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.playlistId = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.duration = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.type = cursor.getInt(offset + 9);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PlaylistSongInfo entity, long rowId) {
        // Stores the database-assigned row id in the entity so later updates and deletes of this
        // object target that row. Example: inserting with id null and getting rowId 42 leaves
        // entity.id at 42 and returns 42.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(PlaylistSongInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(PlaylistSongInfo entity) {
        // A null id marks an entity as not yet stored.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to existing rows through update.
        return true;
    }
    
}
