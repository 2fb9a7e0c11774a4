/*
 * Builds one DAO per table for a single unit of work on top of the master's shared configuration
 * map. For each table the constructor clones the master's DaoConfig, gives the clone an identity
 * scope of the requested type, wraps it in a DAO bound to this session, and registers the DAO
 * under its entity class. Sessions built from the same DaoMaster share the database but each owns
 * its configs and entity caches. clear() empties those caches, and the getters return the DAO
 * instances made in the constructor.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.a3733.gamebox.bean.local.BeanUserLoginDao;
import com.a3733.gamebox.bean.local.LBeanQRCode;
import com.a3733.gamebox.bean.local.LBeanQRCodeDao;
import com.a3733.gamebox.bean.local.LBeanSearchHistory;
import com.a3733.gamebox.bean.local.LBeanSearchHistoryDao;
import com.a3733.gamebox.bean.local.LBeanUpdateAlert;
import com.a3733.gamebox.bean.local.LBeanUpdateAlertDao;
import com.a3733.gamebox.bean.local.LocalBeanNewsTime;
import com.a3733.gamebox.bean.local.LocalBeanNewsTimeDao;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs. Each holds this session's identity scope,
     * which clear() empties.
     */
    private final DaoConfig beanConfigHotSearchDaoConfig;
    private final DaoConfig beanConfigKefuDaoConfig;
    private final DaoConfig beanConfigRankingTabDaoConfig;
    private final DaoConfig beanMakeGoldDaoConfig;
    private final DaoConfig beanPushAdDaoConfig;
    private final DaoConfig beanServerDaoConfig;
    private final DaoConfig beanUserDaoConfig;
    private final DaoConfig beanUserLoginDaoConfig;
    private final DaoConfig lBeanQRCodeDaoConfig;
    private final DaoConfig lBeanSearchHistoryDaoConfig;
    private final DaoConfig lBeanUpdateAlertDaoConfig;
    private final DaoConfig localBeanNewsTimeDaoConfig;

    /**
     * Created once in the constructor, each around its own config and this session. The getters
     * always return these same instances.
     */
    private final BeanConfigHotSearchDao beanConfigHotSearchDao;
    private final BeanConfigKefuDao beanConfigKefuDao;
    private final BeanConfigRankingTabDao beanConfigRankingTabDao;
    private final BeanMakeGoldDao beanMakeGoldDao;
    private final BeanPushAdDao beanPushAdDao;
    private final BeanServerDao beanServerDao;
    private final BeanUserDao beanUserDao;
    private final BeanUserLoginDao beanUserLoginDao;
    private final LBeanQRCodeDao lBeanQRCodeDao;
    private final LBeanSearchHistoryDao lBeanSearchHistoryDao;
    private final LBeanUpdateAlertDao lBeanUpdateAlertDao;
    private final LocalBeanNewsTimeDao localBeanNewsTimeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database. registerDao below links each entity class to its
        // DAO there.
        super(db);

        // Lookup is keyed by DAO class. If DaoMaster never registered the class, get returns null
        // and clone throws NullPointerException. Cloning before initIdentityScope keeps the scope
        // on this session's copy, not on the config shared with other sessions.
        beanConfigHotSearchDaoConfig = daoConfigMap.get(BeanConfigHotSearchDao.class).clone();
        beanConfigHotSearchDaoConfig.initIdentityScope(type);

        // The same clone-then-scope step repeats for every table. A table added to DaoMaster needs
        // its own pair of lines here.
        beanConfigKefuDaoConfig = daoConfigMap.get(BeanConfigKefuDao.class).clone();
        beanConfigKefuDaoConfig.initIdentityScope(type);

        beanConfigRankingTabDaoConfig = daoConfigMap.get(BeanConfigRankingTabDao.class).clone();
        beanConfigRankingTabDaoConfig.initIdentityScope(type);

        beanMakeGoldDaoConfig = daoConfigMap.get(BeanMakeGoldDao.class).clone();
        beanMakeGoldDaoConfig.initIdentityScope(type);

        beanPushAdDaoConfig = daoConfigMap.get(BeanPushAdDao.class).clone();
        beanPushAdDaoConfig.initIdentityScope(type);

        beanServerDaoConfig = daoConfigMap.get(BeanServerDao.class).clone();
        beanServerDaoConfig.initIdentityScope(type);

        beanUserDaoConfig = daoConfigMap.get(BeanUserDao.class).clone();
        beanUserDaoConfig.initIdentityScope(type);

        beanUserLoginDaoConfig = daoConfigMap.get(BeanUserLoginDao.class).clone();
        beanUserLoginDaoConfig.initIdentityScope(type);

        lBeanQRCodeDaoConfig = daoConfigMap.get(LBeanQRCodeDao.class).clone();
        lBeanQRCodeDaoConfig.initIdentityScope(type);

        lBeanSearchHistoryDaoConfig = daoConfigMap.get(LBeanSearchHistoryDao.class).clone();
        lBeanSearchHistoryDaoConfig.initIdentityScope(type);

        lBeanUpdateAlertDaoConfig = daoConfigMap.get(LBeanUpdateAlertDao.class).clone();
        lBeanUpdateAlertDaoConfig.initIdentityScope(type);

        localBeanNewsTimeDaoConfig = daoConfigMap.get(LocalBeanNewsTimeDao.class).clone();
        localBeanNewsTimeDaoConfig.initIdentityScope(type);

        // Each DAO receives its session-owned config and this session, so entities it loads go
        // through that config's identity scope.
        beanConfigHotSearchDao = new BeanConfigHotSearchDao(beanConfigHotSearchDaoConfig, this);
        beanConfigKefuDao = new BeanConfigKefuDao(beanConfigKefuDaoConfig, this);
        beanConfigRankingTabDao = new BeanConfigRankingTabDao(beanConfigRankingTabDaoConfig, this);
        beanMakeGoldDao = new BeanMakeGoldDao(beanMakeGoldDaoConfig, this);
        beanPushAdDao = new BeanPushAdDao(beanPushAdDaoConfig, this);
        beanServerDao = new BeanServerDao(beanServerDaoConfig, this);
        beanUserDao = new BeanUserDao(beanUserDaoConfig, this);
        beanUserLoginDao = new BeanUserLoginDao(beanUserLoginDaoConfig, this);
        lBeanQRCodeDao = new LBeanQRCodeDao(lBeanQRCodeDaoConfig, this);
        lBeanSearchHistoryDao = new LBeanSearchHistoryDao(lBeanSearchHistoryDaoConfig, this);
        lBeanUpdateAlertDao = new LBeanUpdateAlertDao(lBeanUpdateAlertDaoConfig, this);
        localBeanNewsTimeDao = new LocalBeanNewsTimeDao(localBeanNewsTimeDaoConfig, this);

        // Maps entity class to DAO so the base session's generic entity methods can find the right
        // DAO from an object's class. An entity class left out here cannot go through those
        // methods.
        registerDao(BeanConfigHotSearch.class, beanConfigHotSearchDao);
        registerDao(BeanConfigKefu.class, beanConfigKefuDao);
        registerDao(BeanConfigRankingTab.class, beanConfigRankingTabDao);
        registerDao(BeanMakeGold.class, beanMakeGoldDao);
        registerDao(BeanPushAd.class, beanPushAdDao);
        registerDao(BeanServer.class, beanServerDao);
        registerDao(BeanUser.class, beanUserDao);
        registerDao(BeanUserLogin.class, beanUserLoginDao);
        registerDao(LBeanQRCode.class, lBeanQRCodeDao);
        registerDao(LBeanSearchHistory.class, lBeanSearchHistoryDao);
        registerDao(LBeanUpdateAlert.class, lBeanUpdateAlertDao);
        // The last of the twelve registrations. The entity classes here match the DAO list in
        // DaoMaster one for one.
        registerDao(LocalBeanNewsTime.class, localBeanNewsTimeDao);
    }
    
    /**
     * Empties the entity cache of every table in this session. Objects already handed out stay in
     * memory, but later loads build fresh objects from the rows.
     */
    public void clear() {
        beanConfigHotSearchDaoConfig.clearIdentityScope();
        beanConfigKefuDaoConfig.clearIdentityScope();
        beanConfigRankingTabDaoConfig.clearIdentityScope();
        beanMakeGoldDaoConfig.clearIdentityScope();
        beanPushAdDaoConfig.clearIdentityScope();
        beanServerDaoConfig.clearIdentityScope();
        beanUserDaoConfig.clearIdentityScope();
        beanUserLoginDaoConfig.clearIdentityScope();
        lBeanQRCodeDaoConfig.clearIdentityScope();
        lBeanSearchHistoryDaoConfig.clearIdentityScope();
        lBeanUpdateAlertDaoConfig.clearIdentityScope();
        localBeanNewsTimeDaoConfig.clearIdentityScope();
    }

    /**
     * Plain accessor. Like every getter below, it returns the single DAO built in the constructor,
     * never a new one.
     */
    public BeanConfigHotSearchDao getBeanConfigHotSearchDao() {
        return beanConfigHotSearchDao;
    }

    public BeanConfigKefuDao getBeanConfigKefuDao() {
        return beanConfigKefuDao;
    }

    public BeanConfigRankingTabDao getBeanConfigRankingTabDao() {
        return beanConfigRankingTabDao;
    }

    public BeanMakeGoldDao getBeanMakeGoldDao() {
        return beanMakeGoldDao;
    }

    public BeanPushAdDao getBeanPushAdDao() {
        return beanPushAdDao;
    }

    public BeanServerDao getBeanServerDao() {
        return beanServerDao;
    }

    public BeanUserDao getBeanUserDao() {
        return beanUserDao;
    }

    public BeanUserLoginDao getBeanUserLoginDao() {
        return beanUserLoginDao;
    }

    public LBeanQRCodeDao getLBeanQRCodeDao() {
        return lBeanQRCodeDao;
    }

    public LBeanSearchHistoryDao getLBeanSearchHistoryDao() {
        return lBeanSearchHistoryDao;
    }

    public LBeanUpdateAlertDao getLBeanUpdateAlertDao() {
        return lBeanUpdateAlertDao;
    }

    public LocalBeanNewsTimeDao getLocalBeanNewsTimeDao() {
        return localBeanNewsTimeDao;
    }

}
