/*
 * Keeps a local history of accounts that have signed in, stored through a database DAO and kept in
 * a lazily created singleton. saveLogin encrypts the password through PrefsManager and then
 * inserts or updates one row per username with the current time. The read methods sort by that
 * time, newest first, so the account used most recently comes first.
 */
package app.settings;


import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.a3733.gamebox.bean.local.BeanUserLoginDao;

import java.util.List;

public class LoginHistory {

    /**
     * Creates the instance on first call without locking, so it relies on callers staying on one
     * thread.
     */
    public static LoginHistory getInstance() {
        if(instance == null) {
            instance = new LoginHistory();
        }
        return instance;
    }

    public static LoginHistory instance;
    public BeanUserLoginDao loginDao;

    public LoginHistory() {
        loginDao = DatabaseManager.getInstance().getSession().getBeanUserLoginDao();
    }

    /**
     * Sorts newest first and keeps one row, so if a username has several rows the newest one is
     * returned; null when there is none.
     */
    public BeanUserLogin findLoginByUsername(String username) {
        List<BeanUserLogin> logins = loginDao.queryBuilder().where(BeanUserLoginDao.Properties.Username.eq(username))
                .orderDesc(BeanUserLoginDao.Properties.LoginMillis).limit(1).list();
        return logins.isEmpty() ? null : logins.get(0);
    }

    public BeanUserLoginDao getDao() {
        return loginDao;
    }

    /**
     * At most 20 rows, newest LoginMillis first; used by getRecentLogins and getRecentLogin.
     */
    public final List<BeanUserLogin> loadRecentLogins() {
        return loginDao.queryBuilder().orderDesc(BeanUserLoginDao.Properties.LoginMillis)
                .limit(20).list();
    }

    public BeanUserLogin getRecentLogin(int index) {
        // Checks the index against the row count in the table, then indexes into the freshly
        // loaded newest-first list.
        if(index >= loginDao.count()) return null;

        return loadRecentLogins().get(index);
    }

    public List<BeanUserLogin> getRecentLogins() {
        return loadRecentLogins();
    }

    public boolean hasLoginHistory() {
        return loginDao.count() > 0;
    }

    public void saveLogin(String username, String password, String ivAvatar) {
        // A null avatar is stored as an empty string, so readers never see null there.
        if(ivAvatar == null) ivAvatar = "";
        password = PrefsManager.getInstance().encrypt(password);

        // One row per username: an existing row has its password, avatar and time overwritten, and
        // the new time moves it to the front of loadRecentLogins.
        BeanUserLogin login = findLoginByUsername(username);
        if(login == null) {
            login = new BeanUserLogin();
            login.setUsername(username);
            login.setPassword(password);
            login.setIvAvatar(ivAvatar);
            login.setLoginMillis(System.currentTimeMillis());

            loginDao.insert(login);
        } else {
            login.setPassword(password);
            login.setIvAvatar(ivAvatar);
            login.setLoginMillis(System.currentTimeMillis());

            loginDao.update(login);
        }
    }
}
