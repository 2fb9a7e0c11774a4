/*
 * Holds the single greenDAO session for the app. initDatabase opens or creates the named SQLite
 * database through a DaoMaster open helper and builds a session from its writable handle.
 * getSession returns null until initDatabase has run, so initialization must come first. When the
 * stored schema is older, the helper's onUpgrade runs a migration over the user, push-ad,
 * make-gold and user-login tables.
 */
package app.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.a3733.gamebox.bean.BeanMakeGoldDao;
import com.a3733.gamebox.bean.BeanPushAdDao;
import com.a3733.gamebox.bean.BeanUserDao;
import com.a3733.gamebox.bean.DaoMaster;
import com.a3733.gamebox.bean.DaoSession;
import com.a3733.gamebox.bean.local.BeanUserLoginDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import app.util2.AppLogger;

public class DatabaseManager {
    
    private static final String databaseKey = "DATABASE_KEY_PLACEHOLDER";
    private static final String logTag = "GreenDaoMagic";
    public final static int DB_VERSION = 15;
    private static final boolean DEBUG = false;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static DatabaseManager instance = new DatabaseManager();
    
    private DatabaseManager() {
    }
    
    public static DatabaseManager getInstance() {
        return instance;
    }
    
    private DaoSession session;
    
    public DaoSession getSession() {
        return session;
    }
    
    public void initDatabase(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context, "green3733Cloud-db");
        // Asking for the writable handle is what makes the helper create the schema, or run
        // onUpgrade when the stored version is older.
        org.greenrobot.greendao.database.Database database = helper.getWritableDb();
        // Each call replaces the session with a new one built on a freshly opened helper.
        session = new DaoMaster(database).newSession();
    }
    
    private static class DatabaseHelper extends DaoMaster.OpenHelper {
        
        public DatabaseHelper(Context context, String name) {
            super(context, name);
        }
        
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            AppLogger.logWithTag(logTag, "Upgrading database from version " + oldVersion + " to " + newVersion + ".");
            
            // The listener hands table creation and deletion back to the generated DaoMaster,
            // while only the four DAO classes passed below are given to the migration.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }
                
                @Override
                public void onDropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, BeanUserDao.class, BeanPushAdDao.class, BeanMakeGoldDao.class, BeanUserLoginDao.class);
        }
        
    }
    
}
