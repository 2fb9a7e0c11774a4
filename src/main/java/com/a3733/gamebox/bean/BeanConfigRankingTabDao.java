/*
 * Maps BeanConfigRankingTab objects to the two-column BEAN_CONFIG_RANKING_TAB table for greenDAO,
 * in the same pattern as BeanConfigKefuDao. The Properties ordinals, the CREATE TABLE column
 * order, the 1-based bind slots and the cursor offsets must stay aligned. Both columns are
 * nullable text and there is no primary key, so the key methods return null or false.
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
 * DAO for table "BEAN_CONFIG_RANKING_TAB".
*/
public class BeanConfigRankingTabDao extends AbstractDao<BeanConfigRankingTab, Void> {

    public static final String TABLENAME = "BEAN_CONFIG_RANKING_TAB";

    /**
     * Properties of entity BeanConfigRankingTab.
     */
    public static class Properties {
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        /**
         * The column is named ORDER, an SQL reserved word. It works only because every SQL string
         * here puts the name in double quotes.
         */
        public final static Property Order = new Property(1, String.class, "order", false, "ORDER");
    }


    public BeanConfigRankingTabDao(DaoConfig config) {
        super(config);
    }
    
    public BeanConfigRankingTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without the quotes around ORDER this statement would be a syntax error.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_CONFIG_RANKING_TAB\" (" + //
                "\"TITLE\" TEXT," + // 0: title
                "\"ORDER\" TEXT);"); // 1: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of making execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_CONFIG_RANKING_TAB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BeanConfigRankingTab entity) {
        // Cleared first so that a null title or order is written as NULL, not as a value bound for
        // an earlier entity.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            // Slot 1 holds title and slot 2 holds order, one more than their Property ordinals.
            stmt.bindString(1, title);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BeanConfigRankingTab entity) {
        // Must bind exactly as the DatabaseStatement overload above does.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BeanConfigRankingTab readEntity(Cursor cursor, int offset) {
        // offset + 0 is title and offset + 1 is order; a SQL NULL stays a Java null.
        BeanConfigRankingTab entity = new BeanConfigRankingTab( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // order
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BeanConfigRankingTab entity, int offset) {
        // Overwrites both fields of an existing object, setting null where the column is NULL.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrder(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BeanConfigRankingTab entity) {
        return null;
    }

    @Override
    public boolean hasKey(BeanConfigRankingTab entity) {
        // No key field exists, so no entity reports one.
        return false;
    }

    @Override
    public final Void updateKeyAfterInsert(BeanConfigRankingTab entity, long rowId) {
        // The insert's row id is dropped because the entity has nowhere to keep it.
        return null;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
