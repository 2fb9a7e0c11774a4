/*
 * Maps BeanUserLogin to the BEAN_USER_LOGIN SQLite table for greenDAO. createTable and dropTable
 * manage the schema. bindValues writes the five fields to statement slots 1–5, and readEntity
 * reads them back from cursor columns offset to offset+4. So Properties, the CREATE TABLE columns,
 * the bind slots and the cursor offsets must all list id, username, password, ivAvatar and
 * loginMillis in the same order. The key is the nullable id, which is filled from the row id after
 * an insert.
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

/** DAO for table "BEAN_USER_LOGIN" (BeanUserLogin), in the form greenDAO generates. */
public class BeanUserLoginDao extends AbstractDao<BeanUserLogin, Long> {

    public static final String TABLENAME = "BEAN_USER_LOGIN";

    public static class Properties {
        /**
         * Ordinal 0 with true marks _id as the primary key; the ordinals 0–4 match the cursor
         * offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property IvAvatar = new Property(3, String.class, "ivAvatar", false, "IV_AVATAR");
        public final static Property LoginMillis = new Property(4, long.class, "loginMillis", false, "LOGIN_MILLIS");
    }

    public BeanUserLoginDao(DaoConfig config) {
        super(config);
    }

    public BeanUserLoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the SQL reads CREATE TABLE IF NOT EXISTS
        // "BEAN_USER_LOGIN", so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when it is
        // left unbound; LOGIN_MILLIS is NOT NULL, which matches the primitive long.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_USER_LOGIN\" (" +
                "\"_id\" INTEGER PRIMARY KEY,"  + // 0: id
                "\"USERNAME\" TEXT,"  + // 1: username
                "\"PASSWORD\" TEXT,"  + // 2: password
                "\"IV_AVATAR\" TEXT,"  + // 3: ivAvatar
                "\"LOGIN_MILLIS\" INTEGER NOT NULL);"); // 4: loginMillis
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_USER_LOGIN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BeanUserLogin entity) {
        // A null field skips its bind, so without this clear a reused statement would keep the
        // previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String ivAvatar = entity.getIvAvatar();
        if (ivAvatar != null) {
            stmt.bindString(4, ivAvatar);
        }

        // No null check here: loginMillis is a primitive long, so 0 is written when it was never
        // set.
        stmt.bindLong(5, entity.getLoginMillis());
    }

    /**
     * Makes the same bindings as the SQLiteStatement overload above, for greenDAO's Database
     * wrapper; any change has to be made in both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BeanUserLogin entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String ivAvatar = entity.getIvAvatar();
        if (ivAvatar != null) {
            stmt.bindString(4, ivAvatar);
        }

        stmt.bindLong(5, entity.getLoginMillis());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, which matches the boxed Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BeanUserLogin readEntity(Cursor cursor, int offset) {
        BeanUserLogin entity = new BeanUserLogin();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanUserLogin entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIvAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull check, since the column is declared NOT NULL.
        entity.setLoginMillis(cursor.getLong(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(BeanUserLogin entity, long rowId) {
        // Copies the SQLite row id into the entity, so after an insert hasKey returns true and
        // later updates go to this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BeanUserLogin entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BeanUserLogin entity) {
        // Returns false while id is null, as it is for a fresh BeanUserLogin before its insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
