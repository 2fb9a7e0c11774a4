/*
 * Maps BeanMakeGold to a one-column SQLite table whose only column, "_id", is an INTEGER PRIMARY
 * KEY, so SQLite uses it as the row id. greenDAO's AbstractDao builds the statements. It calls
 * bindValues to fill them from an entity and readKey or readEntity to turn a cursor row back into
 * a key or an entity. After an insert it calls updateKeyAfterInsert so the entity learns its new
 * id.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BEAN_MAKE_GOLD" (BeanMakeGold), in the form greenDAO generates. */
public class BeanMakeGoldDao extends AbstractDao<BeanMakeGold, Long> {

    public static final String TABLENAME = "BEAN_MAKE_GOLD";

    public static class Properties {
        /**
         * Ordinal 0 is the column index that readEntity reads at offset + 0 and bindValues fills
         * as parameter 1; true marks it as the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public BeanMakeGoldDao(DaoConfig config) {
        super(config);
    }

    public BeanMakeGoldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_MAKE_GOLD\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; with true it does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_MAKE_GOLD\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BeanMakeGold entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL after clearBindings and SQLite
        // assigns the next row id itself on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BeanMakeGold entity) {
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
    public BeanMakeGold readEntity(Cursor cursor, int offset) {
        BeanMakeGold entity = new BeanMakeGold();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanMakeGold entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(BeanMakeGold entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so later updates and deletes find
        // the same row; inserting into an empty table with a null id gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BeanMakeGold entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BeanMakeGold entity) {
        // Calls entity.getId() directly, so it needs a non-null entity, unlike getKey, which
        // returns null for one.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
