/*
 * Stores analytics events as rows of one SQLite table and offers them through the
 * CountlyDiskPolicy interface as record, delete and read operations. getInstance lazily creates
 * one shared helper. The public interface methods call the synchronized private helpers and catch
 * every exception, so callers never see database errors. Update and delete find a row by its event
 * id and timestamp together, while the timestamp column alone is unique, so storing a second event
 * with an existing timestamp replaces the older row. Reads return at most the 100 newest rows by
 * id.
 */
package com.privilin.hmcp.countly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CountlyDbPolicy extends SQLiteOpenHelper implements CountlyDiskPolicy<CountlyDBInfo> {

    /**
     * Upper bound on rows returned by one read. Older rows stay in the table but are not returned
     * until newer ones are deleted.
     */
    public static final  int    NUM_ROW_LIMIT              = 100;
    private static final String TAG                        = CountlyDbPolicy.class.getSimpleName();
    public static final  String DB_NAME                    = "countly.db";
    public static final  int    DB_VERSION                 = 1;
    public static final  String TABLE_COUNTLY_NAME         = "countly_table";
    public static final  String FIELD_COUNTLY_KEY_ID       = "id";
    public static final  String FIELD_COUNTLY_EVENT_ID     = "eventId";
    public static final  String FIELD_COUNTLY_TIME_STAMP   = "timeStamp";
    public static final  String FIELD_COUNTLY_JSON         = "json";
    public static final  String FIELD_COUNTLY_STATUS       = "status";
    /**
     * Shared helper created by getInstance, which checks for null both outside and inside the
     * class lock so that only one helper is built.
     */
    private static       CountlyDbPolicy mInstance         = null;


    /**
     * Creates the helper on the first call with that call's context. Later calls ignore their
     * context argument.
     */
    public static CountlyDbPolicy getInstance(Context context) {
        LogUtils.i(TAG, "==getInstance===");
        if (null == mInstance) {
            synchronized (CountlyDbPolicy.class) {
                if (null == mInstance) {
                    mInstance = new CountlyDbPolicy(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 构造方法
     */
    private CountlyDbPolicy(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Called from onCreate and onUpgrade. The UNIQUE constraint on timeStamp makes insertCountly's
     * replace overwrite an existing row with the same timestamp, even when its event id differs.
     */
    private void createTable(SQLiteDatabase db) {
        LogUtils.i(TAG, "==createTable===");
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
            TABLE_COUNTLY_NAME + "( " +
            FIELD_COUNTLY_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            FIELD_COUNTLY_EVENT_ID + " TEXT," +
            FIELD_COUNTLY_TIME_STAMP + " TEXT UNIQUE," +
            FIELD_COUNTLY_JSON + " TEXT," +
            FIELD_COUNTLY_STATUS + " INTEGER" + ")");
    }

    private void dropTable(SQLiteDatabase db) {
        LogUtils.i(TAG, "==dropTable===");
        String sql = "DROP TABLE IF EXISTS " + TABLE_COUNTLY_NAME;
        db.execSQL(sql);
    }

    /**
     * Reads newest first: with ids 1 to 150 stored, it returns ids 150 down to 51. The row id
     * itself is not copied into the results.
     */
    private synchronized ArrayList<CountlyDBInfo> getCountlyInfoLists() {
        ArrayList<CountlyDBInfo> countlyDbInfos = new ArrayList<>();
        String sql = "select * from " + TABLE_COUNTLY_NAME
                + " order by id desc limit " + NUM_ROW_LIMIT;
        Cursor cursor = getWritableDatabase().rawQuery(sql, new String[]{});
        if (null == cursor) {
            return countlyDbInfos;
        }
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CountlyDBInfo countlyDBInfo = new CountlyDBInfo();
            countlyDBInfo.eventId = cursor.getString(cursor.getColumnIndex(FIELD_COUNTLY_EVENT_ID));
            countlyDBInfo.timeStamp = cursor.getString(cursor.getColumnIndex(FIELD_COUNTLY_TIME_STAMP));
            countlyDBInfo.json = cursor.getString(cursor.getColumnIndex(FIELD_COUNTLY_JSON));
            countlyDBInfo.status = cursor.getInt(cursor.getColumnIndex(FIELD_COUNTLY_STATUS));
            countlyDbInfos.add(countlyDBInfo);
            cursor.moveToNext();
        }
        cursor.close();
        return countlyDbInfos;
    }

    /**
     * replace is insert-or-replace. A row that clashes on the unique timestamp is deleted and the
     * new row gets a fresh id, so it then sorts as the newest.
     */
    private synchronized void insertCountly(CountlyDBInfo countlyDBInfo) {
        LogUtils.i(TAG, "==insertCountly===" + countlyDBInfo.toString());
        ContentValues values = new ContentValues();
        values.put(FIELD_COUNTLY_EVENT_ID, countlyDBInfo.eventId);
        values.put(FIELD_COUNTLY_TIME_STAMP, countlyDBInfo.timeStamp);
        values.put(FIELD_COUNTLY_JSON, countlyDBInfo.json);
        values.put(FIELD_COUNTLY_STATUS, countlyDBInfo.status);
        getWritableDatabase().replace(TABLE_COUNTLY_NAME, null, values);
    }

    /**
     * Rewrites all four columns of rows that match both event id and timestamp. Nothing is
     * inserted when no row matches.
     */
    private synchronized void updateCountlyStatus(CountlyDBInfo countlyDBInfo) {
        LogUtils.i(TAG, "==updateCountlyStatus===" + countlyDBInfo.toString());
        ContentValues values = new ContentValues();
        values.put(FIELD_COUNTLY_EVENT_ID, countlyDBInfo.eventId);
        values.put(FIELD_COUNTLY_TIME_STAMP, countlyDBInfo.timeStamp);
        values.put(FIELD_COUNTLY_JSON, countlyDBInfo.json);
        values.put(FIELD_COUNTLY_STATUS, countlyDBInfo.status);
        getWritableDatabase().update(TABLE_COUNTLY_NAME, values, FIELD_COUNTLY_EVENT_ID + "=? "
                + " AND " + FIELD_COUNTLY_TIME_STAMP + "=? ", new String[]{countlyDBInfo.eventId, countlyDBInfo.timeStamp});
    }

    /**
     * Null input is ignored. Otherwise every row matching both event id and timestamp is removed.
     */
    private synchronized void deleteCountly(CountlyDBInfo countlyDBInfo) {
        if (countlyDBInfo == null) {
            return;
        }
        LogUtils.i(TAG, "==deleteCountly===" + countlyDBInfo.toString());
        getWritableDatabase().delete(TABLE_COUNTLY_NAME, FIELD_COUNTLY_EVENT_ID + "=?"
                + " AND " + FIELD_COUNTLY_TIME_STAMP + "=? ",
            new String[]{countlyDBInfo.eventId, countlyDBInfo.timeStamp});
    }


    /**
     * Exceptions from the insert are printed and dropped, so the caller cannot tell that a write
     * failed.
     */
    @Override
    public void recordToDisk(CountlyDBInfo countlyDbInfo) {
        try {
            insertCountly(countlyDbInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDiskCacheEvent(CountlyDBInfo countlyDbInfo) {
        try {
            deleteCountly(countlyDbInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the read throws, and an empty list when the table has
     * no rows. Callers must check for both.
     */
    @Override
    public List<CountlyDBInfo> getDiskCacheEvent() {
        List<CountlyDBInfo> lists = null;
        try {
            lists = getCountlyInfoLists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.i(TAG, "==onCreate===");
        //创建表格
        createTable(db);
    }

    /**
     * Any version change drops the table before creating it again, so every stored event is lost
     * on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogUtils.i(TAG, "==onUpgrade===");
        // 先删除原来的表格, 再新建新的表格
        dropTable(sqLiteDatabase);
        createTable(sqLiteDatabase);
    }

}
