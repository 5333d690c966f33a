/*
 * Maps SearchHistoryInfo objects to the two-column SEARCH_HISTORY_INFO table for greenDAO: a Long
 * key in _id and a query string in QUERY. bindValues fills statement parameters 1 and 2, while
 * readEntity and readKey read the same two columns from a cursor at a given offset. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity, so later updates and deletes
 * find that row. Property positions, bind indexes and cursor offsets must match.
 */
package music.misery.zzyy.cube.db.genarate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.SearchHistoryInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_INFO".
*/
public class SearchHistoryInfoDao extends AbstractDao<SearchHistoryInfo, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_INFO";

    /**
     * Properties of entity SearchHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the primary key in _id, bound as parameter 1 and read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Position 1 is bound as parameter 2 and read at offset + 1.
         */
        public final static Property Query = new Property(1, String.class, "query", false, "QUERY");
    }


    public SearchHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, SearchHistoryInfo entity) {
        // Null fields are skipped below, so clearing first makes them NULL rather than values left
        // over from the last entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String query = entity.query;
        if (query != null) {
            stmt.bindString(2, query);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchHistoryInfo entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two in
        // step.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String query = entity.query;
        if (query != null) {
            stmt.bindString(2, query);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final SearchHistoryInfo readEntity(Cursor cursor, int offset) {
        // A NULL QUERY cell becomes a null query field instead of a string.
        SearchHistoryInfo entity = new SearchHistoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // query
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, SearchHistoryInfo entity, int offset) {
        // Overwrites both fields of an existing object, so nothing from an earlier row remains.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.query = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SearchHistoryInfo entity, long rowId) {
        // Example: a new entry inserted with id null that gets row id 7 ends with entity.id 7, and
        // 7 is returned.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(SearchHistoryInfo entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(SearchHistoryInfo entity) {
        // A null id marks an entry not yet inserted.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
