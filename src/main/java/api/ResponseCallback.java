package api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;

import java.util.List;

import org.json.JSONException;

import app.settings.PrefsCache;
import app.util2.ActivityUtils;

/**
 * API响应回调的抽象类。
 * <p>
 * {@link #handleResponse(Object)} 处理成功结果，并在设置了缓存键时写入缓存；
 * {@link #onFailed(int, String)} 处理失败结果，优先尝试读取缓存。
 * <p>
 * {@link #showGoldCoinsDialog(Activity, List)} 显示获得金币的提示框。
 */
public abstract class ResponseCallback<T> {

    /**
     * 请求数据的编码标识
     */
    public static final String PLAIN_CODE = "111";
    /**
     * Sent as the code field of an encrypted body so the server knows data must be decrypted with
     * key and iv.
     */
    public static final String ENCRYPTED_CODE = "112";

    /**
     * 状态码
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_EXPIRED = 3;
    public static final int STATUS_ERROR = 0;
    public static final int STATUS_INVALID_PARAM = -1;
    public static final int STATUS_TIMEOUT = -2;
    public static final int STATUS_NO_NETWORK = -3;
    public static final int STATUS_SERVER_ERROR = -4;
    public static final int STATUS_FORBIDDEN = -6;
    public static final int STATUS_NOT_FOUND = -8;
    public static final int STATUS_UNAUTHORIZED = -9;
    public static final int STATUS_BANNED = -10;
    public static final int STATUS_REJECTED = -11;
    public static final int STATUS_NOT_LOGGED_IN = -30;
    public static final int STATUS_TOKEN_EXPIRED = -31;
    public static final int STATUS_RATE_LIMITED = -34;
    public static final int STATUS_DUPLICATE = -36;
    public static final int STATUS_INVALID_DATA = -37;
    public static final int STATUS_MAINTENANCE = -38;
    public static final int STATUS_PAYMENT_REQUIRED = -40;
    public static final int STATUS_QUOTA_EXCEEDED = -41;
    public static final int STATUS_UNKNOWN = -100;

    public static CharSequence formatPoints(List<BeanPoints> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            // Each entry becomes one line of rule name, text and number with no separator; an
            // empty or null list gives an empty string.
            for (int i = 0, size = list.size(); i < size; i++) {
                if (i != 0) {
                    sb.append("\n");
                }
                BeanPoints item = list.get(i);
                sb.append(item.getRuleName());
                sb.append(item.getText());
                sb.append(item.getNum());
            }
        }
        return sb;
    }

    /**
     * 请求响应时错误的回调函数
     *
     * @param status    响应状态码
     * @param errorInfo 错误的描述参数
     */
    public abstract void onError(int status, String errorInfo);

    /**
     * 请求响应时成功的回调函数
     *
     * @param info 响应数据集
     * @throws JSONException JSON数据类型转换异常
     */
    public abstract void onSuccess(T info) throws JSONException;

    /**
     * @return returns the key of cache
     */
    public String getCacheKey() {
        return null;
    }

    /**
     * @return returns whether the cache key has value
     */
    public final boolean hasCacheKey() {
        return !TextUtils.isEmpty(getCacheKey());
    }

    /**
     * Whether the request can be automatically retried when the request fails.
     *
     * @param errorNo errorNo
     * @return false by default
     */
    public boolean shouldRetry(int errorNo) {
        return false;
    }

    /**
     * 是否显示错误信息
     *
     * @return The returned information will be displayed by default
     */
    public boolean shouldShowError() {
        return true;
    }


    /**
     * Interface callback when request fails, default is to use cache data
     *
     * @param errorNo  error number
     * @param errorMsg 请求响应的错误信息。
     */
    public void onFailed(int errorNo, String errorMsg) {
        // A failure is reported to onError only when no cache key is set or nothing valid is
        // cached; a cache hit delivers the old data through onSuccess instead.
        boolean loaded = hasCacheKey() && loadFromCache(getCacheKey());
        if (!loaded) {
            onError(errorNo, errorMsg);
        }
    }

    /**
     * Handles a successful result and caches it when a cache key is set.
     *
     * @param result Response result
     */
    public void handleResponse(T result) {
        // Exceptions from onSuccess are swallowed so a non-null result is still cached.
        try {
            onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            if (hasCacheKey()) {
                saveCache(getCacheKey(), result);
            }
        }
    }

    /**
     * Load data from cache
     *
     * @param key cache's key
     */
    public boolean loadFromCache(String key) {
        try {
            Log.w("onOkCache==", "" + key);
            // Unchecked cast: a cached object of another type is only noticed when onSuccess fails
            // on it.
            T info = (T) PrefsCache.getShared().getObject(key);
            if (info != null) {
                try {
                    onSuccess(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A cached entry whose onSuccess throws is deleted, so a bad entry is not
                    // replayed again.
                    PrefsCache.getShared().remove(key);
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示获得金币的提示框
     *
     * @param list 积分信息。
     */
    public void showGoldCoinsDialog(Activity activity, List<BeanPoints> list) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        GetGoldCoinsDialog dialog = new GetGoldCoinsDialog(activity);
        dialog.setMsg(ResponseCallback.formatPoints(list).toString());
        dialog.show();
    }

    /**
     * 打开登录界面。
     *
     * @param activity 当前页面。
     */
    public void openLogin(Activity activity) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        LoginActivity.startForResult(activity);
    }

    /**
     * Save to cache
     *
     * @param key  required: key
     * @param info required: value
     */
    public void saveCache(String key, T info) {
        try {
            PrefsCache.getShared().putObject(key, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called before each request, so a cached result is shown first and onSuccess may run twice,
     * once for cache and once for the network.
     */
    public void preloadCache() {
        if (hasCacheKey()) {
            loadFromCache(getCacheKey());
        }
    }
}
