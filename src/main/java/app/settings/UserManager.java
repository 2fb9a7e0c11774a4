/*
 * Holds the signed-in user as a single DAO row under the fixed key USER_ID. Every getter reloads
 * that row, and login state means the row exists and has a non-empty token. Each login method
 * shows a loading dialog, calls CloudApi, and on success goes through onLoginSuccess. That method
 * saves the user with saveUser, informs the caller's LoginListener, posts UserChangedEvent and
 * runs tracking. logout saves null, which deletes the row. A LoginCallback stored by oneKeyLogin
 * fires once, on the next successful login through the phone-code, captcha, account or WeChat
 * paths, and is then cleared.
 */
package app.settings;

import app.helper.NotifyHelper;
import app.helper.OneKeyLoginManager;

import app.analytics.SensorsDataMagic;

import android.app.Activity;
import android.text.TextUtils;

import com.a3733.cwbgamebox.utils.SolveViaMagic;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserDao;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.ui.account.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import app.callback.RefreshResultListener;
import api.CloudApi;
import api.ResponseCallback;
import bus.RxBus;
import app.util2.ActivityUtils;
import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.LoadingDialogUtil;

public class UserManager {
    /**
     * Fixed primary key. saveUser forces every saved user onto this id, so the table holds at most
     * one current user.
     */
    public static final Long USER_ID = 10000L;
    public static UserManager instance = new UserManager();
    /**
     * One-shot callback set by oneKeyLogin; the success handlers of the four account-login methods
     * call it once and reset it to null.
     */
    public LoginCallback loginCallback;
    /**
     * Each entry gets onSuccess from notifyListeners on every saveUser, with null after logout.
     */
    public List<LoginListener> listeners = new ArrayList<>();
    /**
     * Keyed by the listener's hashCode, so two listeners with equal hashes replace each other;
     * removeRefreshListener uses the same key.
     */
    public Map<Integer, RefreshResultListener> refreshListeners = new HashMap<>();

    public static UserManager getInstance() {
        return instance;
    }

    public final BeanUserDao beanUserDao;

    public UserManager() {
        beanUserDao = DatabaseManager.getInstance().getSession().getBeanUserDao();
    }

    /**
     * 更新用户信息数据
     */
    public void refreshUser(final Activity context, boolean hasLoading, final ResultCallback<BeanUser> callback) {
        // With no stored user or token, the callback gets null and no request is sent.
        if(!isLoggedIn()) {
            if(callback != null) callback.onResult(null);
            return;
        }

        // When AppUtils.isAppReady is true, the stored row is returned as is, with no network
        // refresh.
        if(AppUtils.isAppReady()) {
            if(callback != null) callback.onResult(getCurrentUser());
            return;
        }

        CloudApi.getInstance().requestUserInfoWithErr(hasLoading, context, new ResponseCallback<JBeanUser>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors reach the callback only while the activity is still valid, so a closed
                // screen is not called back.
                if(!ActivityUtils.isActivityInvalid(context) && callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(JBeanUser beanUser) {
                // A null response calls neither the refresh listeners nor the callback.
                if(beanUser != null) {
                    BeanUser user = beanUser.getData();
                    // If getData is null, saveUser treats it as a logout: it deletes the row and
                    // notifies listeners with null.
                    saveUser(user);
                    // Refresh listeners are told even when the activity is gone; only the per-call
                    // callback checks the activity.
                    for(RefreshResultListener listener : refreshListeners.values()) {
                        listener.onRefreshResult(user);
                    }
                    if(!ActivityUtils.isActivityInvalid(context) && callback != null) {
                        callback.onResult(user);
                    }
                }
            }
        });
    }

    public void removeRefreshListener(RefreshResultListener listener) {
        if(listener == null) return;
        refreshListeners.remove(listener.hashCode());
    }

    public void updateAvatar(String avatarUrl) {
        BeanUser user = getCurrentUser();
        if (user == null) return;
        user.setAvatar(avatarUrl);
        beanUserDao.update(user);
    }

    public void updateDuration(int duration) {
        BeanUser user = getCurrentUser();
        if (user == null) return;
        user.setDuration(duration);
        beanUserDao.update(user);
    }

    public void updateEmail(String email) {
        if (TextUtils.isEmpty(email)) return;
        BeanUser user = getCurrentUser();
        if (user == null) return;
        user.setEmail(email);
        beanUserDao.update(user);
    }

    public void updateHmyVip(boolean hmyVip) {
        BeanUser user = getCurrentUser();
        if (user == null) return;
        user.setHmyVip(hmyVip);
        beanUserDao.update(user);
    }

    public void markSecurityEnabled() {  // 标记安全锁已开启
        BeanUser user = getCurrentUser();
        if (user == null) return;
        user.setIsSecurity(1);
        beanUserDao.update(user);
    }

    public void updateCountryCode(int countryCode) {
        BeanUser user = getCurrentUser();
        if (user == null) return;
        user.setCountryCode(countryCode);
        beanUserDao.update(user);
    }

    /**
     * Replaces the single stored user row, or deletes it when given null, then tells login
     * listeners and updates the analytics user flags.
     */
    public void saveUser(BeanUser user) {
        if (user != null) {
            // Forcing the id makes insertOrReplace overwrite the previous user instead of adding a
            // second row.
            user.setId(USER_ID);
            String token = user.getToken();
            if (TextUtils.isEmpty(token)) {
                // A response without a token keeps the stored one. getToken reads the old row, so
                // this must run before insertOrReplace. For example, a refresh that returns a user
                // with an empty token keeps the token from the earlier login.
                token = getToken();
            }
            if (!TextUtils.isEmpty(token)) {
                user.setToken(token);
            }
            beanUserDao.insertOrReplace(user);
        } else {
            // Deleting the row makes isLoggedIn and every getter report no user afterwards.
            beanUserDao.deleteByKey(USER_ID);
            NotifyHelper.logout();
        }
        notifyListeners(user);

        SensorsDataMagic.INSTANCE.updateUserFlags(user);
    }

    public void loginWithMobile(Activity context, String mobile, LoginListener loginListener) {
        // Only fetches the user for this argument and hands it to the listener. Nothing is saved,
        // no loading dialog is shown and onLoginSuccess is not run.
        CloudApi.getInstance().requestUserInfoByToken(context, mobile, new ResponseCallback<JBeanUser>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (loginListener != null) {
                    loginListener.onFailure(errorMsg);
                }
            }

            @Override
            public void onSuccess(JBeanUser beanUser) {
                if (loginListener != null) {
                    loginListener.onSuccess(beanUser.getData());
                }
            }
        });
    }

    public void loginWithPhoneCode(Activity context, String token, LoginListener loginListener) {
        LoadingDialogUtil.show(context);
        // Positional arguments: only the token slot is filled, so the request carries just that
        // token.
        CloudApi.getInstance().loginWithAccount(context, null, null, null, null, token, null,
                new ResponseCallback<JBeanUser>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LoadingDialogUtil.dismiss();
                        if (loginListener != null) {
                            loginListener.onFailure(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(JBeanUser beanUser) {
                        LoadingDialogUtil.dismiss();
                        // The mobile comes from the response. The password is null and remember is
                        // false, so setLastLogin stores no password.
                        onLoginSuccess(beanUser.getData(), context, beanUser.getData().getMobile(), null, false, loginListener);
                        if(loginCallback != null) {
                            loginCallback.onLogin(beanUser.getData());
                            loginCallback = null;
                        }
                    }
                });
    }

    public void loginWithCaptcha(final Activity activity, final String mobile, final String captcha, final boolean remember,
                                 final LoginListener loginListener) {
        LoadingDialogUtil.show(activity);
        // The phone is kept in prefs only while the request is running; both outcomes reset it to
        // an empty string.
        PrefsManager.getInstance().setUserLoginPhone(mobile);
        CloudApi.getInstance().loginWithAccount(activity, mobile, captcha, null, null, null, null,
                new ResponseCallback<JBeanUser>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LoadingDialogUtil.dismiss();
                        PrefsManager.getInstance().setUserLoginPhone("");
                        if (loginListener != null) {
                            loginListener.onFailure(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(JBeanUser beanUser) {
                        LoadingDialogUtil.dismiss();
                        PrefsManager.getInstance().setUserLoginPhone("");
                        // The captcha is passed in the password slot. With remember true,
                        // onLoginSuccess stores it as the last-login password.
                        onLoginSuccess(beanUser.getData(), activity, mobile, captcha, remember, loginListener);
                        if(loginCallback != null) {
                            loginCallback.onLogin(beanUser.getData());
                            loginCallback = null;
                        }
                    }
                });
    }

    public void loginWithAccount(final Activity activity, final String account,
                                 final String password, final String mobile,
                                 final LoginListener loginListener) {
        LoadingDialogUtil.show(activity);
        // Account and password fill the third and fourth slots and mobile the last; the other
        // slots are null.
        CloudApi.getInstance().loginWithAccount(activity, null, null, account, password, null, mobile,
                new ResponseCallback<JBeanUser>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LoadingDialogUtil.dismiss();
                        if (loginListener != null) {
                            loginListener.onFailure(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(JBeanUser beanUser) {
                        LoadingDialogUtil.dismiss();
                        onLoginSuccess(beanUser.getData(), activity, beanUser.getData().getMobile(), null, false, loginListener);
                        if(loginCallback != null) {
                            loginCallback.onLogin(beanUser.getData());
                            loginCallback = null;
                        }
                    }
                });
    }

    //使用微信登录
    public void loginWithWeChat(final Activity context, String openId, String unionid, String nickname, String headUrl, final LoginListener loginListener) {
        LoadingDialogUtil.show(context);
        // Sends the WeChat open id, union id, nickname and avatar URL in their positional slots;
        // the other slots are null.
        CloudApi.getInstance().loginFull(context, null, null, openId, unionid, null,
                nickname, null, headUrl, null, new ResponseCallback<JBeanUser>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {

                        LoadingDialogUtil.dismiss();
                        if (loginListener != null) {
                            loginListener.onFailure(errorMsg);
                        }
                        AppLogger.log("微信登录", "onNg--->   errCode---> " + errorCode + "   errMsg---> " + errorMsg);
                    }

                    @Override
                    public void onSuccess(JBeanUser beanUser) {
                        LoadingDialogUtil.dismiss();
                        onLoginSuccess(beanUser.getData(), context, beanUser.getData().getMobile(), null, false, loginListener);
                        if(loginCallback != null) {
                            loginCallback.onLogin(beanUser.getData());
                            loginCallback = null;
                        }
                        AppLogger.log("微信登录", "Mobile--->" + beanUser.getData().getMobile());
                    }
                });
    }

    public void oneKeyLogin(Activity context, boolean justLogin, LoginCallback loginCallback) {
        // Stored before the login screen opens, so the next successful login in this class can
        // deliver the user to it.
        this.loginCallback = loginCallback;
        LoginActivity.oneKeyLogin(context, justLogin);
    }

    /**
     * The steps run in a fixed order. The user is saved before loginListener.onSuccess and
     * UserChangedEvent, so handlers that call getCurrentUser already see the new account.
     * Tracking, push binding and analytics follow.
     */
    public final void onLoginSuccess(BeanUser user, Activity context, String mobile, String password,
                                boolean remember, LoginListener loginListener) {
        NotifyHelper.setUserInfo(context,user);

        // The password is kept only when remember is true; otherwise null is stored next to the
        // mobile.
        PrefsManager.getInstance().setLastLogin(mobile, remember ? password : null);

        saveUser(user);

        UmengAnalytics.getInstance().onLogin(context, user);
        loginListener.onSuccess(user);
        RxBus.getDefault().post(new UserChangedEvent());

        // The new-user statistics flag is cleared on the first successful login and stays false
        // after that.
        if(PrefsManager.getInstance().isStatisticsNewUser()) {
            PrefsManager.getInstance().setStatisticsNewUser(false);
        }
        // Tracking runs only when IndexConfig enables it and the user is not null. New users are
        // counted as registrations, and only when that flag is also on. Returning users are
        // counted as logins.
        if(IndexConfig.getInstance().isAccessTrackingIo() && user != null) {
            if(user.isNewUser()) {
                if(IndexConfig.getInstance().isTrackingRegisterIo())
                    ReyunTracker.getInstance().trackRegister(user.getUserId());
            } else {
                ReyunTracker.getInstance().setLoginSuccess(user.getUserId());
            }
            // The result of submitting the user info is ignored in both branches.
            CloudApi.getInstance().submitUserInfo(context, new ResponseCallback<JBeanBase>() {
                @Override
                public void onError(int errorCode, String errorMsg) {

                }

                @Override
                public void onSuccess(JBeanBase beanUser) {

                }
            });
        }

        PushRegistrar.getInstance().bindCurrentCid(context);

        SensorsDataMagic.INSTANCE.login(user);
    }

    public String getMobile2() {
        BeanUser user = getCurrentUser();
        if (user == null) return null;
        return user.getMobile();
    }

    public String getToken() {
        BeanUser user = getCurrentUser();
        if (user == null) return null;
        return user.getToken();
    }

    public int getCountryCode() {
        BeanUser user = getCurrentUser();
        // Defaults to 86 when there is no stored user or when the stored code is 0.
        if (user == null) return 86;
        int countryCode = user.getCountryCode();
        return countryCode != 0 ? countryCode : 86;
    }

    public String getUserId() {
        BeanUser user = getCurrentUser();
        if (user == null) return null;
        return user.getUserId();
    }

    public BeanUser getCurrentUser() {
        // Loads the row by USER_ID on each call; null when nobody is saved.
        return beanUserDao.load(USER_ID);
    }

    public String getUsername() {
        BeanUser user = getCurrentUser();
        if (user == null) return null;
        return user.getUsername();
    }

    public boolean isBangEmail() {
        BeanUser user = getCurrentUser();
        if (user == null) return false;
        return user.getBangEmail();
    }

    public boolean isHmyVip() {
        BeanUser user = getCurrentUser();
        if (user == null) return false;
        return user.isHmyVip();
    }

    public boolean isHw() {
        BeanUser user = getCurrentUser();
        if (user == null) return false;
        return user.getIsHw();
    }

    public boolean isLoggedIn() {
        // Needs both a stored row and a non-empty token; a row whose token is empty counts as
        // logged out.
        return getCurrentUser() != null && !TextUtils.isEmpty(getToken());
    }

    public boolean isOfficial() {
        BeanUser user = getCurrentUser();
        return user != null && user.getIsOfficial();
    }

    public boolean isSecurity() {
        BeanUser user = getCurrentUser();
        if (user == null) return false;
        // The security flag is an int, and only 1 counts as enabled, the value markSecurityEnabled
        // writes.
        return user.getIsSecurity() == 1;
    }

    public boolean isSmsLogin() {
        BeanUser user = getCurrentUser();
        if (user == null) return false;
        return user.getSmsLogin() == 1;
    }

    public boolean isSqkMember() {
        BeanUser user = getCurrentUser();
        if (user == null) return false;
        // Any positive value counts as membership.
        return user.getIs_sqk_member() > 0;
    }


    public boolean isSvip() {
        BeanUser user = getCurrentUser();
        if (user == null) return false;
        return user.getIsSvip();
    }

    public void addRefreshListener(RefreshResultListener listener) {
        if(listener == null) return;
        // A listener with the same hashCode as an existing entry replaces it.
        refreshListeners.put(listener.hashCode(), listener);
    }

    public void logout(LogoutCallback logoutCallback) {
        // Analytics gets the current user before saveUser(null) deletes the row.
        UmengAnalytics.getInstance().onLogout(getCurrentUser());
        // The state is read before the row is deleted, so UserChangedEvent is posted only when a
        // session actually ended.
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        saveUser(null);
        if (loggedIn) {
            RxBus.getDefault().post(new UserChangedEvent());
        }

        // After logout, the one-key login page is asked to prepare again through
        // accelerateLoginPage(true).
        OneKeyLoginManager.getInstance().accelerateLoginPage(true);

        if(logoutCallback != null) logoutCallback.onLogout();

        SolveViaMagic.INSTANCE.releaseSession();

        SensorsDataMagic.INSTANCE.logout();
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public interface LogoutCallback {
        void onLogout();
    }

    public interface LoginCallback {
        void onLogin(BeanUser user);
    }

    public interface LoginListener {
        void onSuccess(BeanUser beanUser);
        void onFailure(String msg);
    }

    /**
     * 登录状态变更事件
     */
    public static class UserChangedEvent {
    }

    public final void notifyListeners(BeanUser beanUser) {
        // Login and logout both pass through here; listeners get onSuccess with the saved user, or
        // with null after logout.
        if (listeners == null || listeners.isEmpty()) return;
        for (LoginListener listener : listeners) {
            if (listener != null) {
                listener.onSuccess(beanUser);
            }
        }
    }

    public List<BeanAction> actions;

}
