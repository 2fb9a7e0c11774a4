/*
 * Stores LBeanUpdateAlert objects in a four-column table: the _id key plus UPDATE_ID, ALERT_COUNT
 * and LAST_ALERT_AT. Each field has one position, shared by its Property ordinal, its cursor
 * offset and its statement index minus one, and bindValues and readEntity must use the same order.
 * createTable and dropTable handle the schema, and updateKeyAfterInsert writes the assigned row id
 * back after an insert. AbstractDao calls these hooks whenever entities are saved or loaded.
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

/** DAO for table "LBEAN_UPDATE_ALERT" (LBeanUpdateAlert), in the form greenDAO generates. */
public class LBeanUpdateAlertDao extends AbstractDao<LBeanUpdateAlert, Long> {

    public static final String TABLENAME = "LBEAN_UPDATE_ALERT";

    /**
     * Ordinal n maps to cursor column offset + n and statement index n + 1; for example
     * AlertCount, ordinal 2, is read from offset + 2 and bound at index 3.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UpdateId = new Property(1, int.class, "updateId", false, "UPDATE_ID");
        public final static Property AlertCount = new Property(2, int.class, "alertCount", false, "ALERT_COUNT");
        public final static Property LastAlertAt = new Property(3, long.class, "lastAlertAt", false, "LAST_ALERT_AT");
    }

    public LBeanUpdateAlertDao(DaoConfig config) {
        super(config);
    }

    public LBeanUpdateAlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three value columns are NOT NULL because they come from primitive fields, so a row
        // always holds numbers there, which readEntity relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"LBEAN_UPDATE_ALERT\" (" +
                "\"_id\" INTEGER PRIMARY KEY,"  + // 0: id
                "\"UPDATE_ID\" INTEGER NOT NULL,"  + // 1: updateId
                "\"ALERT_COUNT\" INTEGER NOT NULL,"  + // 2: alertCount
                "\"LAST_ALERT_AT\" INTEGER NOT NULL);"); // 3: lastAlertAt
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LBEAN_UPDATE_ALERT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LBeanUpdateAlert entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The primitives are bound without null checks since int and long can't be null; the int
        // values are widened to long for bindLong.
        stmt.bindLong(2, entity.getUpdateId());

        stmt.bindLong(3, entity.getAlertCount());

        stmt.bindLong(4, entity.getLastAlertAt());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LBeanUpdateAlert entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getUpdateId());

        stmt.bindLong(3, entity.getAlertCount());

        stmt.bindLong(4, entity.getLastAlertAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LBeanUpdateAlert readEntity(Cursor cursor, int offset) {
        LBeanUpdateAlert entity = new LBeanUpdateAlert();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LBeanUpdateAlert entity, int offset) {
        // Only the id can be null; the other three columns are read straight with getInt and
        // getLong because the schema marks them NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateId(cursor.getInt(offset + 1));
        entity.setAlertCount(cursor.getInt(offset + 2));
        entity.setLastAlertAt(cursor.getLong(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(LBeanUpdateAlert entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LBeanUpdateAlert entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LBeanUpdateAlert entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
