/*
 * Stores LBeanQRCode objects in a one-column SQLite table whose only column, _id, is the integer
 * primary key. createTable and dropTable manage the schema. bindValues writes an entity into a
 * prepared statement, readKey and readEntity read it back from a cursor, and updateKeyAfterInsert
 * copies the row id SQLite assigned back into the entity. AbstractDao calls these hooks for
 * insert, load, update and delete, so their column positions must agree.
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

/** DAO for table "LBEAN_QRCODE" (LBeanQRCode), in the form greenDAO generates. */
public class LBeanQRCodeDao extends AbstractDao<LBeanQRCode, Long> {

    public static final String TABLENAME = "LBEAN_QRCODE";

    public static class Properties {
        /**
         * Ordinal 0 and column _id must match cursor offset + 0 and statement index 1 used below;
         * queries use this Property to build where clauses on the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LBeanQRCodeDao(DaoConfig config) {
        super(config);
    }

    public LBeanQRCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "LBEAN_QRCODE" ("_id" INTEGER
        // PRIMARY KEY);, so calling it when the table already exists does nothing instead of
        // failing.
        db.execSQL("CREATE TABLE " + constraint + "\"LBEAN_QRCODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LBEAN_QRCODE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LBeanQRCode entity) {
        // Statements are reused, so old bindings are cleared first; without this, an entity with a
        // null id would insert with the previous entity's id still bound instead of letting SQLite
        // pick a new one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LBeanQRCode entity) {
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
    public LBeanQRCode readEntity(Cursor cursor, int offset) {
        LBeanQRCode entity = new LBeanQRCode();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LBeanQRCode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(LBeanQRCode entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LBeanQRCode entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LBeanQRCode entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
