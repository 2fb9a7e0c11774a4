/*
 * Stores BeanPushAd objects in a thirteen-column SQLite table keyed by the ad's own text id.
 * greenDAO's AbstractDao builds the insert and update statements, calls bindValues to fill their
 * thirteen parameters from an entity, and calls readKey and readEntity to turn cursor rows back
 * into keys and entities. Three places share one column order: the Properties ordinals, the CREATE
 * TABLE list, and the bind and read indexes, so they must change together. The game object of
 * BeanPushAd has no column and is not stored.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BEAN_PUSH_AD" (BeanPushAd), in the form greenDAO generates. */
public class BeanPushAdDao extends AbstractDao<BeanPushAd, String> {

    public static final String TABLENAME = "BEAN_PUSH_AD";

    public static class Properties {
        /**
         * Each ordinal is the column's index in the table and in a cursor row; only Id is flagged
         * as the primary key, with column name "ID" rather than "_id".
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property TuiType = new Property(3, String.class, "tuiType", false, "TUI_TYPE");
        public final static Property TuiTypeId = new Property(4, String.class, "tuiTypeId", false, "TUI_TYPE_ID");
        public final static Property TuiCate = new Property(5, String.class, "tuiCate", false, "TUI_CATE");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Image = new Property(7, String.class, "image", false, "IMAGE");
        public final static Property ImageLong = new Property(8, String.class, "imageLong", false, "IMAGE_LONG");
        /**
         * Ordinals 9 to 12 are primitives, which is why their columns are NOT NULL and are bound
         * without a null check.
         */
        public final static Property Action = new Property(9, int.class, "action", false, "ACTION");
        public final static Property DisplayTime = new Property(10, int.class, "displayTime", false, "DISPLAY_TIME");
        public final static Property IsFullScreen = new Property(11, boolean.class, "isFullScreen", false, "IS_FULL_SCREEN");
        public final static Property UpdatedAt = new Property(12, long.class, "updatedAt", false, "UPDATED_AT");
    }

    public BeanPushAdDao(DaoConfig config) {
        super(config);
    }

    public BeanPushAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The nine text columns may hold NULL; the four numeric columns are NOT NULL, so they are
        // always bound, with the boolean stored as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_PUSH_AD\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL,"  + // 0: id
                "\"TITLE\" TEXT,"  + // 1: title
                "\"DESC\" TEXT,"  + // 2: desc
                "\"TUI_TYPE\" TEXT,"  + // 3: tuiType
                "\"TUI_TYPE_ID\" TEXT,"  + // 4: tuiTypeId
                "\"TUI_CATE\" TEXT,"  + // 5: tuiCate
                "\"URL\" TEXT,"  + // 6: url
                "\"IMAGE\" TEXT,"  + // 7: image
                "\"IMAGE_LONG\" TEXT,"  + // 8: imageLong
                "\"ACTION\" INTEGER NOT NULL,"  + // 9: action
                "\"DISPLAY_TIME\" INTEGER NOT NULL,"  + // 10: displayTime
                "\"IS_FULL_SCREEN\" INTEGER NOT NULL,"  + // 11: isFullScreen
                "\"UPDATED_AT\" INTEGER NOT NULL);"); // 12: updatedAt
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_PUSH_AD\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BeanPushAd entity) {
        // Clearing first makes every parameter skipped below bind as NULL instead of keeping a
        // value left from the previous entity bound to this statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1 while Properties ordinals count from 0, so field n
            // binds at n + 1; here id, ordinal 0, goes to parameter 1.
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String tuiType = entity.getTuiType();
        if (tuiType != null) {
            stmt.bindString(4, tuiType);
        }

        String tuiTypeId = entity.getTuiTypeId();
        if (tuiTypeId != null) {
            stmt.bindString(5, tuiTypeId);
        }

        String tuiCate = entity.getTuiCate();
        if (tuiCate != null) {
            stmt.bindString(6, tuiCate);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }

        String imageLong = entity.getImageLong();
        if (imageLong != null) {
            stmt.bindString(9, imageLong);
        }

        stmt.bindLong(10, entity.getAction());

        stmt.bindLong(11, entity.getDisplayTime());

        // SQLite has no boolean type, so isFullScreen is stored as 1 for true and 0 for false;
        // readEntity turns any nonzero value back into true.
        stmt.bindLong(12, entity.isFullScreen() ? 1L : 0L);

        stmt.bindLong(13, entity.getUpdatedAt());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BeanPushAd entity) {
        // Does the same binding through greenDAO's Database statement wrapper; any change to one
        // overload must be made to the other as well.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String tuiType = entity.getTuiType();
        if (tuiType != null) {
            stmt.bindString(4, tuiType);
        }

        String tuiTypeId = entity.getTuiTypeId();
        if (tuiTypeId != null) {
            stmt.bindString(5, tuiTypeId);
        }

        String tuiCate = entity.getTuiCate();
        if (tuiCate != null) {
            stmt.bindString(6, tuiCate);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }

        String imageLong = entity.getImageLong();
        if (imageLong != null) {
            stmt.bindString(9, imageLong);
        }

        stmt.bindLong(10, entity.getAction());

        stmt.bindLong(11, entity.getDisplayTime());

        stmt.bindLong(12, entity.isFullScreen() ? 1L : 0L);

        stmt.bindLong(13, entity.getUpdatedAt());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of the row slice that starts at offset; a NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BeanPushAd readEntity(Cursor cursor, int offset) {
        BeanPushAd entity = new BeanPushAd();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanPushAd entity, int offset) {
        // Cursor indexes are offset plus the Properties ordinal, so with offset 0 the title comes
        // from column 1 and updatedAt from column 12.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTuiType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTuiTypeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTuiCate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageLong(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The numeric columns are read without isNull checks because the table declares them NOT
        // NULL.
        entity.setAction(cursor.getInt(offset + 9));
        entity.setDisplayTime(cursor.getInt(offset + 10));
        entity.setFullScreen(cursor.getShort(offset + 11) != 0);
        entity.setUpdatedAt(cursor.getLong(offset + 12));
    }

    @Override
    public final String updateKeyAfterInsert(BeanPushAd entity, long rowId) {
        // The key is the ad's own text id, not SQLite's row id, so rowId is ignored and the entity
        // is left unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(BeanPushAd entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BeanPushAd entity) {
        // Calls entity.getId() directly, so it needs a non-null entity, unlike getKey, which
        // returns null for one.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Marks the entity type as updatable for AbstractDao's update calls.
        return true;
    }
}
