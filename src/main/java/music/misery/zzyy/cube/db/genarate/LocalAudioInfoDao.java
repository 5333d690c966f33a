/*
 * Maps LocalAudioInfo objects to rows of LOCAL_AUDIO_INFO for greenDAO, with the Properties
 * ordinal, the bind position minus one and the cursor offset naming the same column. The key is
 * the text column ID, taken from the entity itself. The database never assigns it, and the row id
 * passed after an insert is ignored.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.LocalAudioInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_AUDIO_INFO", keyed by the MediaStore id in the text column ID.
*/
public class LocalAudioInfoDao extends AbstractDao<LocalAudioInfo, String> {

    public static final String TABLENAME = "LOCAL_AUDIO_INFO";

    /**
     * Properties of entity LocalAudioInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The title field lives in column NAME, and the hidden field in column IS_DELETE.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "NAME");
        public final static Property Hidden = new Property(2, boolean.class, "hidden", false, "IS_DELETE");
    }


    public LocalAudioInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, LocalAudioInfo entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        // hidden is a primitive, so it is always bound, as 1 for true and 0 for false, and is
        // never left NULL.
        stmt.bindLong(3, entity.hidden ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, LocalAudioInfo entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Identical to the DatabaseStatement overload above; keep the two in step.
        stmt.bindLong(3, entity.hidden ? 1L: 0L);
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Because the key is text, it is read as a string from the first column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final LocalAudioInfo readEntity(Cursor cursor, int offset) {
        // The hidden cell is read as a short, and any non-zero value counts as true, matching the
        // 1 or 0 written by bindValues.
        LocalAudioInfo entity = new LocalAudioInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getShort(offset + 2) != 0 // hidden
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, LocalAudioInfo entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // form.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.hidden = cursor.getShort(offset + 2) != 0;
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(LocalAudioInfo entity, long rowId) {
        // The key is the MediaStore id the entity already holds, not the row id.
        return entity.id;
    }
    
    /** @inheritdoc */
    @Override
    public final String getKey(LocalAudioInfo entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(LocalAudioInfo entity) {
        // A null id counts as having no key. The argument itself is dereferenced, so it must not
        // be null.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows, not only inserts.
        return true;
    }
    
}
