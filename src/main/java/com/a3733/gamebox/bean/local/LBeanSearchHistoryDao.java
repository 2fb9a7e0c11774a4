/*
 * Stores LBeanSearchHistory objects in a table that has only an integer primary key column, _id.
 * createTable and dropTable build or remove the table. AbstractDao uses bindValues to fill insert
 * and update statements, readKey and readEntity to turn cursor rows into objects, and
 * updateKeyAfterInsert to give a newly inserted object its row id. The key column's position,
 * ordinal 0 and bind index 1, is shared by all of these and must stay the same.
 */
package com.a3733.gamebox.bean.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.a3733.gamebox.bean.DaoSession;

/** DAO for table "LBEAN_SEARCH_HISTORY" (LBeanSearchHistory), in the form greenDAO generates. */
public class LBeanSearchHistoryDao extends AbstractDao<LBeanSearchHistory, Long> {

    public static final String TABLENAME = "LBEAN_SEARCH_HISTORY";

    public static class Properties {
        /**
         * Marked as primary key (true) and mapped to column _id, which is why the key code below
         * reads cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LBeanSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public LBeanSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column takes the row id, so an insert that leaves _id unbound
        // gets the next free id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"LBEAN_SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LBEAN_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LBeanSearchHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LBeanSearchHistory entity) {
        // Clearing first matters because the statement is cached across calls; a null id must
        // reach SQLite as unbound, not as the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LBeanSearchHistory readEntity(Cursor cursor, int offset) {
        LBeanSearchHistory entity = new LBeanSearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LBeanSearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    /**
     * After an insert the new row id, say 7, is stored in the entity and returned, so later update
     * or delete calls on that same object find row 7.
     */
    @Override
    public final Long updateKeyAfterInsert(LBeanSearchHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LBeanSearchHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id means the entity has no row yet; unlike getKey, the entity itself must not be null
     * here.
     */
    @Override
    public boolean hasKey(LBeanSearchHistory entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
