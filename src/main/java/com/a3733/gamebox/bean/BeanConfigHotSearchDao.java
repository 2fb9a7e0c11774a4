/*
 * Persists BeanConfigHotSearch rows in the SQLite table BEAN_CONFIG_HOT_SEARCH through greenDAO.
 * The table has three nullable TEXT columns and no primary key, which is why the key type is Void.
 * The Properties ordinals, the CREATE TABLE statement, the 1-based bind indexes and the cursor
 * offsets all share one column order, so a column change must touch all four together. bindValues
 * turns an entity into statement arguments for writes, and the two readEntity methods turn a
 * cursor row back into an entity.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BeanConfigHotSearchDao extends AbstractDao<BeanConfigHotSearch, Void> {

    public static final String TABLENAME = "BEAN_CONFIG_HOT_SEARCH";

    public static class Properties {
        /**
         * Each ordinal is the column's position; the bind index is the ordinal plus one.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", false, "KEYWORD");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property TextColor = new Property(2, String.class, "textColor", false, "TEXT_COLOR");
    }


    public BeanConfigHotSearchDao(DaoConfig config) {
        super(config);
    }

    public BeanConfigHotSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_CONFIG_HOT_SEARCH\" (" +
                "\"KEYWORD\" TEXT," + // 0: keyword
                "\"GAME_ID\" TEXT," + // 1: gameId
                "\"TEXT_COLOR\" TEXT);"); // 2: textColor
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_CONFIG_HOT_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BeanConfigHotSearch entity) {
        // Clearing first makes a null field bind as SQL NULL rather than a value left on this
        // statement by an earlier entity.
        stmt.clearBindings();

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(3, textColor);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BeanConfigHotSearch entity) {
        stmt.clearBindings();

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(3, textColor);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public BeanConfigHotSearch readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3, keyword,
        // gameId and textColor come from columns 3, 4 and 5.
        BeanConfigHotSearch entity = new BeanConfigHotSearch(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyword
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // textColor
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BeanConfigHotSearch entity, int offset) {
        // Fills an existing entity in place, with the same column order and null handling as the
        // constructing readEntity.
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTextColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Void updateKeyAfterInsert(BeanConfigHotSearch entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(BeanConfigHotSearch entity) {
        return null;
    }

    @Override
    public boolean hasKey(BeanConfigHotSearch entity) {
        // Every entity reports no key, matching readKey and getKey returning null.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
