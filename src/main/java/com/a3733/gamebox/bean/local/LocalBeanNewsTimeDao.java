/*
 * Stores LocalBeanNewsTime objects in a single-column table keyed by _id. The static createTable
 * and dropTable methods set up or remove the table, and the instance methods convert between
 * entities and SQLite rows for AbstractDao: bindValues fills statements, readKey and readEntity
 * read cursors, updateKeyAfterInsert records the new row id. Both bindValues overloads and both
 * readers must keep the id at bind index 1 and cursor offset + 0.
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

/** DAO for table "LOCAL_BEAN_NEWS_TIME" (LocalBeanNewsTime), in the form greenDAO generates. */
public class LocalBeanNewsTimeDao extends AbstractDao<LocalBeanNewsTime, Long> {

    public static final String TABLENAME = "LOCAL_BEAN_NEWS_TIME";

    public static class Properties {
        /**
         * The single Property, the primary key at ordinal 0, is what queries name when they filter
         * or sort by id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LocalBeanNewsTimeDao(DaoConfig config) {
        super(config);
    }

    public LocalBeanNewsTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_BEAN_NEWS_TIME\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /**
     * With ifExists false the SQL is DROP TABLE "LOCAL_BEAN_NEWS_TIME", which throws if the table
     * is missing; true adds IF EXISTS.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_BEAN_NEWS_TIME\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LocalBeanNewsTime entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * This overload serves greenDAO's Database statement wrapper; it binds the same index as the
     * SQLiteStatement overload, and the two must be kept in step.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LocalBeanNewsTime entity) {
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
    public LocalBeanNewsTime readEntity(Cursor cursor, int offset) {
        LocalBeanNewsTime entity = new LocalBeanNewsTime();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Offset is the index of this entity's first column in the cursor, so the same reader works
     * when its columns don't start at 0.
     */
    @Override
    public void readEntity(Cursor cursor, LocalBeanNewsTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(LocalBeanNewsTime entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalBeanNewsTime entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalBeanNewsTime entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
