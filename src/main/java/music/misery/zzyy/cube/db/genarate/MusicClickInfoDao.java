/*
 * Maps MusicClickInfo objects to rows of MUSIC_CLICK_INFO for greenDAO. bindValues writes the four
 * fields at positions 1 to 4, and readEntity reads them back at cursor offsets 0 to 3. The key id,
 * in column _id, is set by the database on insert and copied onto the entity by
 * updateKeyAfterInsert. Besides the key, pId in column P_ID is the only nullable value; clickTime
 * and count are primitives and always hold a number.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import entity.MusicClickInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_CLICK_INFO".
*/
public class MusicClickInfoDao extends AbstractDao<MusicClickInfo, Long> {

    public static final String TABLENAME = "MUSIC_CLICK_INFO";

    /**
     * Properties of entity MusicClickInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PId = new Property(1, String.class, "pId", false, "P_ID");
        /**
         * clickTime is a primitive long and count a primitive int, so neither field can be null.
         */
        public final static Property ClickTime = new Property(2, long.class, "clickTime", false, "CLICK_TIME");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
    }


    public MusicClickInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, MusicClickInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pId = entity.pId;
        if (pId != null) {
            stmt.bindString(2, pId);
        }
        // Primitives are bound without a null check, so this DAO never leaves these columns NULL.
        // For example, a count of 3 is bound as the long 3 at position 4.
        stmt.bindLong(3, entity.clickTime);
        stmt.bindLong(4, entity.count);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, MusicClickInfo entity) {
        // Keep this overload in step with the DatabaseStatement one, since greenDAO calls
        // whichever matches its statement.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pId = entity.pId;
        if (pId != null) {
            stmt.bindString(2, pId);
        }
        stmt.bindLong(3, entity.clickTime);
        stmt.bindLong(4, entity.count);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, so with offset 0 that is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final MusicClickInfo readEntity(Cursor cursor, int offset) {
        // clickTime and count are read without a null check, matching the unconditional binds
        // above.
        MusicClickInfo entity = new MusicClickInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pId
            cursor.getLong(offset + 2), // clickTime
            cursor.getInt(offset + 3) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, MusicClickInfo entity, int offset) {
        // Refills an existing object in place with the same column order.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.pId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.clickTime = cursor.getLong(offset + 2);
        entity.count = cursor.getInt(offset + 3);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(MusicClickInfo entity, long rowId) {
        // Assigning the returned row id makes the entity keyed, so hasKey becomes true and later
        // updates go to this row.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(MusicClickInfo entity) {
        if(entity != null) {
            // A null entity yields a null key instead of throwing.
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(MusicClickInfo entity) {
        // The argument is dereferenced, so it must not be null; a null id means the entity has no
        // key yet.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets existing rows be updated from changed entities.
        return true;
    }
    
}
