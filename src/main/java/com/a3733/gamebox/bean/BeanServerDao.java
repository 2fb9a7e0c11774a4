/*
 * Persists BeanServer rows in a table whose only column, "_id", is an INTEGER PRIMARY KEY, which
 * SQLite uses as the row id. AbstractDao builds the statements and calls bindValues to fill their
 * one parameter. It calls readKey and readEntity to rebuild keys and entities from a cursor row,
 * and updateKeyAfterInsert to store the id SQLite gave a new row.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BEAN_SERVER" (BeanServer), in the form greenDAO generates. */
public class BeanServerDao extends AbstractDao<BeanServer, Long> {

    public static final String TABLENAME = "BEAN_SERVER";

    public static class Properties {
        /**
         * Ordinal 0 is the column index used both as parameter 1 in bindValues and as offset + 0
         * when reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public BeanServerDao(DaoConfig config) {
        super(config);
    }

    public BeanServerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it on a database
        // that already has the table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_SERVER\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_SERVER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BeanServer entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null nothing is bound, so the cleared parameter is NULL and SQLite picks the
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BeanServer entity) {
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
    public BeanServer readEntity(Cursor cursor, int offset) {
        BeanServer entity = new BeanServer();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanServer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(BeanServer entity, long rowId) {
        // Stores the new row id in the entity so it now counts as keyed; for example, an insert
        // into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BeanServer entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BeanServer entity) {
        // Reads entity.getId() without a null check, so a null entity is not accepted here as it
        // is in getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
