/*
 * Maps BeanConfigKefu objects to rows of the BEAN_CONFIG_KEFU table through greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates and loads rows. The six text
 * columns keep one fixed order across four places: the Properties ordinals, the CREATE TABLE
 * column list, the 1-based bind slots and the cursor offsets. Adding or moving a field means
 * changing all four together. The entity has no primary key, so the key methods return null or
 * false.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "BEAN_CONFIG_KEFU".
*/
public class BeanConfigKefuDao extends AbstractDao<BeanConfigKefu, Void> {

    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BEAN_CONFIG_KEFU";

    /**
     * Properties of entity BeanConfigKefu.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, which is also the cursor offset readEntity uses. It
         * also holds the Java field name, false for "not a primary key", and the column name.
         */
        public final static Property Qq = new Property(0, String.class, "qq", false, "QQ");
        public final static Property QqUrl = new Property(1, String.class, "qqUrl", false, "QQ_URL");
        public final static Property QqQun = new Property(2, String.class, "qqQun", false, "QQ_QUN");
        public final static Property BtQun = new Property(3, String.class, "btQun", false, "BT_QUN");
        public final static Property VipQun = new Property(4, String.class, "vipQun", false, "VIP_QUN");
        public final static Property GmQun = new Property(5, String.class, "gmQun", false, "GM_QUN");
    }


    /**
     * Gives AbstractDao only the table config, with no session.
     */
    public BeanConfigKefuDao(DaoConfig config) {
        super(config);
    }
    
    public BeanConfigKefuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns are nullable TEXT with no key or constraints; the trailing comments give
        // each column's Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_CONFIG_KEFU\" (" + //
                "\"QQ\" TEXT," + // 0: qq
                "\"QQ_URL\" TEXT," + // 1: qqUrl
                "\"QQ_QUN\" TEXT," + // 2: qqQun
                "\"BT_QUN\" TEXT," + // 3: btQun
                "\"VIP_QUN\" TEXT," + // 4: vipQun
                "\"GM_QUN\" TEXT);"); // 5: gmQun
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL fail; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_CONFIG_KEFU\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BeanConfigKefu entity) {
        // Clearing first matters when a statement is reused: a null field skips its bind, so
        // without this the previous entity's value would stay in that slot. A cleared slot is
        // written as NULL.
        stmt.clearBindings();
 
        String qq = entity.getQq();
        if (qq != null) {
            // Bind slots are 1-based, so ordinal 0 goes to slot 1 and ordinal 5 to slot 6.
            stmt.bindString(1, qq);
        }
 
        String qqUrl = entity.getQqUrl();
        if (qqUrl != null) {
            stmt.bindString(2, qqUrl);
        }
 
        String qqQun = entity.getQqQun();
        if (qqQun != null) {
            stmt.bindString(3, qqQun);
        }
 
        String btQun = entity.getBtQun();
        if (btQun != null) {
            stmt.bindString(4, btQun);
        }
 
        String vipQun = entity.getVipQun();
        if (vipQun != null) {
            stmt.bindString(5, vipQun);
        }
 
        String gmQun = entity.getGmQun();
        if (gmQun != null) {
            stmt.bindString(6, gmQun);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BeanConfigKefu entity) {
        // Binds exactly as the DatabaseStatement overload does, but for the raw Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(1, qq);
        }
 
        String qqUrl = entity.getQqUrl();
        if (qqUrl != null) {
            stmt.bindString(2, qqUrl);
        }
 
        String qqQun = entity.getQqQun();
        if (qqQun != null) {
            stmt.bindString(3, qqQun);
        }
 
        String btQun = entity.getBtQun();
        if (btQun != null) {
            stmt.bindString(4, btQun);
        }
 
        String vipQun = entity.getVipQun();
        if (vipQun != null) {
            stmt.bindString(5, vipQun);
        }
 
        String gmQun = entity.getGmQun();
        if (gmQun != null) {
            stmt.bindString(6, gmQun);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BeanConfigKefu readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Property ordinal, which lets this entity's
        // columns start anywhere in the row. isNull is checked first so a SQL NULL becomes a Java
        // null.
        BeanConfigKefu entity = new BeanConfigKefu( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // qq
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qqUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // qqQun
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // btQun
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vipQun
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // gmQun
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BeanConfigKefu entity, int offset) {
        // Refills an existing object in place using the same offsets as the constructor form.
        // Every field is overwritten, with null where the column is NULL.
        entity.setQq(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQqUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQqQun(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBtQun(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVipQun(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGmQun(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BeanConfigKefu entity) {
        // A keyless entity has no identity to return.
        return null;
    }

    @Override
    public boolean hasKey(BeanConfigKefu entity) {
        // Reports that no entity carries a key value.
        return false;
    }

    @Override
    public final Void updateKeyAfterInsert(BeanConfigKefu entity, long rowId) {
        // The SQLite row id from the insert is dropped because no field stores it.
        return null;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        // Declares that existing objects can be refilled in place, as the three-argument
        // readEntity does.
        return true;
    }
    
}
