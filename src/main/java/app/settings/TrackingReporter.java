/*
 * Sends tracking events to TrackingSdk: init, register, login, purchase, custom events and the
 * user id. It looks up each SDK method by reflection and invokes it with a Context and a Map of
 * string keys. The lazily created singleton decides in its constructor whether tracking is on. It
 * creates the SDK object only when IndexConfig has an ad report config that is open and has a
 * non-empty app key. Otherwise sdkClass stays null and every call does nothing but log. Because
 * this check runs once, config that arrives later does not change an instance already built. Found
 * Method objects are cached by name, so each lookup reflects only once.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.c3733.sdk.tracking.TrackingSdk;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 投放统计工具类（通过反射调用 TrackingSdk）
 */
public class TrackingReporter {

    public static final String TAG = "TrackingSdk";
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a half-built instance.
     */
    public static volatile TrackingReporter instance;

    /**
     * Method names must match TrackingSdk's declared methods exactly, and the key strings are the
     * map keys passed to them.
     */
    public static class TrackingKeys {
        public static final String CLASS_NAME = "com.c3733.sdk.tracking.TrackingSdk";

        // 统计方法
        public static final String INIT_METHOD = "init";
        public static final String REGISTER_METHOD = "register";
        public static final String LOGIN_METHOD = "login";
        public static final String PURCHASE_METHOD = "purchase";
        public static final String EVENT_METHOD = "event";
        public static final String SET_USER_UNIQUE_ID_METHOD = "setUserUniqueID";
        public static final String IS_INIT_METHOD = "isInit";

        // 通用键值
        public static final String KEY_PLATFORM = "platform";
        public static final String KEY_APP_NAME = "app_name";
        public static final String KEY_APP_KEY = "app_key";
        public static final String KEY_CHANNEL = "channel";
        public static final String KEY_IS_DEBUG = "is_debug";
        public static final String KEY_USER_ID = "user_id";
        public static final String KEY_WAY = "way";
        public static final String KEY_TYPE = "type";
        public static final String KEY_NAME = "name";
        public static final String KEY_ID = "id";
        public static final String KEY_PAY_WAY = "pay_way";
        public static final String KEY_NUMBER = "number";
        public static final String KEY_CURRENCY = "currency";
        public static final String KEY_AMOUNT = "amount";
        public static final String KEY_IS_SUCCESS = "is_success";
        public static final String KEY_ACTION = "action";
        public static final String KEY_CONTENT = "content";
    }

    /**
     * Both stay null unless initTracking passes every check; findMethod treats null as tracking
     * being off.
     */
    public Class<?> sdkClass;
    public Object sdkInstance;
    /**
     * Keyed by method name alone, so the parameter types given on the first lookup of a name are
     * the ones reused later.
     */
    public HashMap<String, Method> methodCache = new HashMap<>();

    public TrackingReporter() {
        initTracking();
    }

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check stops two threads that both passed the outer check from each building one.
     */
    public static TrackingReporter getInstance() {
        if (null == instance) {
            synchronized (TrackingReporter.class) {
                if (null == instance) {
                    instance = new TrackingReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Each early return leaves sdkClass and sdkInstance null, which turns every report method into
     * a no-op.
     */
    public final void initTracking() {
        try {
            if (IndexConfig.getInstance().getAdReport() == null) {
                Log.e(TAG, "投放参数未配置");
                return;
            }
            if (!IndexConfig.getInstance().getAdReport().isOpen()) {
                Log.e(TAG, "投放关闭");
                return;
            }
            if (TextUtils.isEmpty(IndexConfig.getInstance().getAdReport().getAppKey())) {
                Log.e(TAG, "投放平台key未配置");
                return;
            }
            sdkClass = TrackingSdk.class;
            // newInstance needs an accessible no-argument constructor; any failure is caught below
            // and tracking stays off.
            sdkInstance = TrackingSdk.class.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "未找到类=TrackingSdk，请先导入3733_tracking.jar包");
        }
    }

    /**
     * Returns null when tracking is off or the method is absent. getDeclaredMethod sees only
     * methods declared on TrackingSdk itself, and setAccessible lets non-public ones be invoked.
     */
    public final Method findMethod(String methodName, Class<?>... paramTypes) {
        if (sdkClass == null || sdkInstance == null) {
            return null;
        }
        try {
            // A cache hit skips reflection entirely.
            if (methodCache.containsKey(methodName)) {
                return methodCache.get(methodName);
            }
            Method method = sdkClass.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            methodCache.put(methodName, method);
            Log.e(TAG, "获取到方法=" + methodName + "," + methodCache);
            return method;
        } catch (Exception e) {
            Log.e(TAG, "未找到方法=" + methodName);
            return null;
        }
    }

    public void initSdk(Context context) {
        Method method = findMethod(TrackingKeys.INIT_METHOD, Context.class, Map.class);
        if (method != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(TrackingKeys.KEY_PLATFORM, IndexConfig.getInstance().getAdReport().getPlatform());
                params.put(TrackingKeys.KEY_APP_KEY, IndexConfig.getInstance().getAdReport().getAppKey());
                params.put(TrackingKeys.KEY_CHANNEL, ChannelManager.getInstance().getChannel());
                // Debug is true whenever the test-mode string is non-empty, e.g. "1" gives true
                // and "" gives false.
                params.put(TrackingKeys.KEY_IS_DEBUG, !TextUtils.isEmpty(PrefsManager.getInstance().getTestMode()));
                method.invoke(sdkInstance, context, params);
            } catch (Exception e) {
                Log.e(TAG, TrackingKeys.INIT_METHOD + " error");
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the other report methods, this does nothing if the method is not found, and it only
     * logs invoke failures, so a failed report never reaches the caller.
     */
    public void reportRegister(Context context, String userId, String way) {
        Method method = findMethod(TrackingKeys.REGISTER_METHOD, Context.class, Map.class);
        if (method != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(TrackingKeys.KEY_USER_ID, userId);
                params.put(TrackingKeys.KEY_WAY, way);
                method.invoke(sdkInstance, context, params);
            } catch (Exception e) {
                Log.e(TAG, TrackingKeys.REGISTER_METHOD + " report error");
                e.printStackTrace();
            }
        }
    }

    public void reportLogin(Context context, String userId) {
        Method method = findMethod(TrackingKeys.LOGIN_METHOD, Context.class, Map.class);
        if (method != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(TrackingKeys.KEY_USER_ID, userId);
                method.invoke(sdkInstance, context, params);
            } catch (Exception e) {
                Log.e(TAG, TrackingKeys.LOGIN_METHOD + " report error");
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same (Context, Map) signature and user_id key as login, but calls setUserUniqueID.
     */
    public void setUserUniqueId(Context context, String userId) {
        Method method = findMethod(TrackingKeys.SET_USER_UNIQUE_ID_METHOD, Context.class, Map.class);
        if (method != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(TrackingKeys.KEY_USER_ID, userId);
                method.invoke(sdkInstance, context, params);
            } catch (Exception e) {
                Log.e(TAG, TrackingKeys.SET_USER_UNIQUE_ID_METHOD + " report error");
                e.printStackTrace();
            }
        }
    }

    public void reportPurchase(Context context, String type, String name, String id, int number,
                               String payWay, String currency, boolean isSuccess, int amount) {
        // Purchases are dropped before any SDK lookup when no user is logged in.
        if (UserManager.getInstance().getCurrentUser() == null) {
            Log.e(TAG, TrackingKeys.PURCHASE_METHOD + " report error, user close");
            return;
        }
        Method method = findMethod(TrackingKeys.PURCHASE_METHOD, Context.class, Map.class);
        if (method != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(TrackingKeys.KEY_TYPE, type);
                params.put(TrackingKeys.KEY_ID, id);
                params.put(TrackingKeys.KEY_NAME, name);
                // number and amount are boxed as Integer and isSuccess as Boolean in the map.
                params.put(TrackingKeys.KEY_NUMBER, number);
                params.put(TrackingKeys.KEY_PAY_WAY, payWay);
                params.put(TrackingKeys.KEY_CURRENCY, currency);
                params.put(TrackingKeys.KEY_IS_SUCCESS, isSuccess);
                params.put(TrackingKeys.KEY_AMOUNT, amount);
                method.invoke(sdkInstance, context, params);
            } catch (Exception e) {
                Log.e(TAG, TrackingKeys.PURCHASE_METHOD + " report error");
                e.printStackTrace();
            }
        }
    }

    public void reportEvent(Context context, String action, String name, String content) {
        Method method = findMethod(TrackingKeys.EVENT_METHOD, Context.class, Map.class);
        if (method != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(TrackingKeys.KEY_ACTION, action);
                params.put(TrackingKeys.KEY_NAME, name);
                params.put(TrackingKeys.KEY_CONTENT, content);
                method.invoke(sdkInstance, context, params);
            } catch (Exception e) {
                // Logs the action value instead of the method name, so the message shows which
                // event failed.
                Log.e(TAG, action + " event report error");
                e.printStackTrace();
            }
        }
    }
}
