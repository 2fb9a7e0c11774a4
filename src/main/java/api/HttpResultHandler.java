/*
 * Turns raw HTTP response bodies into typed results and routes every failure to the right
 * user-facing reaction. The handler is constructed with a random AES key and IV. init() creates
 * the Gson instance and RSA-wraps that key material, so it must run before any parsing.
 * parseResponse reads the JSON envelope, decrypts code-2 (RSA) and code-3 (AES + inflate) payloads
 * back into a code-1 envelope, lets Gson map it to the requested class, and nulls the data when
 * the bean's code is not 1. handleResult then passes the data on, or sends code and message to
 * handleError, which toasts, logs, shows dialogs, logs out or navigates, and finally calls the
 * callback's onFailed.
 */
package api;

import app.settings.PrefsManager;
import app.settings.UmengAnalytics;
import app.settings.UpdateManager;
import app.settings.UserManager;

import app.helper.ActionNavigator;
import app.helper.LogUtils2;

import app.crypto.AesDeflateCodec;
import app.crypto.RandomUtil;
import app.crypto.RsaUtil;

import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.AppLogger;
import app.util2.GsonFactory;
import app.util2.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity;
import com.a3733.cwbgamebox.utils.SolveViaMagic;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanResult;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanInt;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.gamebox.widget.dialog.ConfirmDialog;
import com.a3733.gamebox.widget.dialog.ConfirmNew658Dialog;
import com.a3733.pccloud.ui.mine.PcLoginActivity;
import com.a3733.pccloud.ui.mine.setting.account.PcCertificationActivity;
import com.a3733.pccloud.widget.dialog.BindGameBoxAccountDialog;
import com.a3733.pccloud.widget.dialog.BindPhoneNewDialog;
import com.a3733.pccloud.widget.dialog.HmyShortOfTimeNewDialog;
import com.a3733.zyy.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HttpResultHandler {
    /**
     * Tag for the debug log in handleError and for the decoded-payload warning in parseResponse.
     */
    public static final String TAG = "d";
    /**
     * When true, handleError logs every error, and handleNetworkError prints the stack trace and
     * appends the exception class and message to the text the user sees.
     */
    public static boolean debugEnabled;

    private static final String RSA_PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB";

    /**
     * Base64 RSA-wrapped forms of aesKey and aesIv, filled by init; they stay null if the wrapping
     * throws.
     */
    public String encryptedKey;
    public String encryptedIv;

    /**
     * Per-instance 32-byte key and 16-byte IV from the constructor; parseResponse uses them for
     * code-3 payloads that carry no key/iv of their own.
     */
    public byte[] aesKey;
    public byte[] aesIv;

    /**
     * Set only by init; until then every Gson call throws a NullPointerException, which each parse
     * method catches and turns into its own failure result.
     */
    public Gson gson;
    public int versionCode;
    /**
     * Time of the last handled -2/-3 token error; it starts at 0, so the first such error always
     * passes the 1000 ms throttle in handleError.
     */
    public long lastTokenErrorTime;

    public boolean hasPendingTokenCheck;

    /**
     * The key and IV are generated here so they already exist when init wraps them; a later init
     * call wraps these same bytes.
     */
    public HttpResultHandler() {
        aesKey = RandomUtil.randomBytes(32);
        aesIv = RandomUtil.randomBytes(16);
    }

    /**
     * Static bridge so the anonymous dialog listeners in this class can call finishIfCloudPlay on
     * the enclosing handler.
     */
    public static void finishActivity(HttpResultHandler handler, Activity activity) {
        handler.finishIfCloudPlay(activity);
    }

    /**
     * Runs RsaUtil.publicDecrypt with the embedded public key; parseResponse uses it to get the
     * plaintext of code-2 payloads.
     */
    public String rsaEncrypt(String rsaData) {
        return RsaUtil.publicDecrypt(rsaData, RSA_PUBLIC_KEY); // RSA解密
    }

    public String rsaDecrypt(String rsaData) {
        return RsaUtil.publicEncrypt(rsaData, RSA_PUBLIC_KEY); // RSA加密
    }

    /**
     * Closes the activity only when it is a cloud-play screen; any other activity stays open after
     * the dialogs below are dismissed.
     */
    public final void finishIfCloudPlay(Activity activity) {
        if(activity instanceof CloudPlayActivity
                || SolveViaMagic.INSTANCE.isCloudActivity(activity)) {
            activity.finish();
        }
    }

    /**
     * Maps the client-side negative codes to localized strings. For example, -10002 gives the
     * timeout text, and any other code, server codes included, gives unknown_error. With no
     * activity there are no resources, so a fixed text is returned.
     */
    public final String getErrorMessage(Activity activity, int errCode) {
        if (activity == null) {
            return "系统错误";
        }

        int resId;
        switch (errCode) {
            case -10001:
                resId = R.string.network_request_failed;
                break;
            case -10002:
                resId = R.string.network_connection_timeout;
                break;
            case -10003:
                resId = R.string.json_parsing_exception;
                break;
            case -10005: // 拿不到数据
                resId = R.string.no_data_obtained;
                break;
            case -10006:
                resId = R.string.network_disconnected;
                break;
            default:
                resId = R.string.unknown_error;
                break;
        }
        return activity.getString(resId);
    }

    /**
     * Must be called once before the parse methods. If RSA wrapping throws, the stack trace is
     * printed, but gson and versionCode are already set.
     */
    public void init(Context context, String name) {
        gson = GsonFactory.createGson();
        versionCode = AppInfo.getVersionCode(context);
        try {
            encryptedKey = RsaUtil.publicEncryptToBase64(aesKey, RSA_PUBLIC_KEY);
            encryptedIv = RsaUtil.publicEncryptToBase64(aesIv, RSA_PUBLIC_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson fills an array, which is copied into a mutable ArrayList. Malformed JSON, a missing
     * gson, or a JSON null (the null array makes Arrays.asList throw) all end as an empty list,
     * never null.
     */
    public <T> List<T> parseArray(String json, Class<T[]> cls) {
        try {
            T[] array = gson.fromJson(json, cls);
            return new ArrayList<>(Arrays.asList(array));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Unlike parseArray, this returns null on failure. cls is the class of the list's elements.
     */
    public <T> List<T> parseList(String json, Class<T> cls) {
        try {
            // TypeToken builds the List<cls> type so that Gson creates cls objects for the
            // elements instead of generic maps.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null on any exception, so callers must check for null.
     */
    public <T> T parseObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes a null message so that handleError falls back to getErrorMessage for the text.
     */
    public void onError(int errCode, Activity activity, ResponseCallback responseCallback) {
        handleError(errCode, null, activity, responseCallback);
    }

    /**
     * Steps run in a fixed order: resolve the message, let the callback intercept, toast, log,
     * stop early without an activity, react per code, then report. When a callback exists,
     * onFailed is called exactly once on every path.
     */
    public void handleError(final int errCode, String errMsg, final Activity activity,
                            final ResponseCallback responseCallback) {
        String message = errMsg;
        if (TextUtils.isEmpty(errMsg)) {
            message = getErrorMessage(activity, errCode);
        }

        // 拦截处理错误Code
        if(responseCallback != null && responseCallback.shouldRetry(errCode)) {
            responseCallback.onFailed(errCode, message);
            return;
        }

        // These codes get no generic toast: -30, -10 and -36 show their own dialogs below, and -1
        // and -38 are reported only through onFailed.
        if (errCode != -1
                && errCode != -30
                && errCode != -10
                && errCode != -36
                && errCode != -38) {
            // With no callback the toast always shows; a callback can turn it off through
            // shouldShowError.
            if (responseCallback == null || responseCallback.shouldShowError()) {
                ToastUtils2.showToast(activity, message);
            }
        }

        if (debugEnabled) {
            Log.e(TAG, "onNg errCode -> " + errCode + ", errMsg -> " + message);
        }

        // Without an activity no dialog or navigation is possible, so only the callback is told.
        if (activity == null) {
            if (responseCallback != null) {
                responseCallback.onFailed(errCode, message);
            }
            return;
        }

        switch (errCode) {
            case -3:
            case -2: {
                long currentTimeMillis = System.currentTimeMillis();
                // Throttles token errors: two arriving 400 ms apart trigger one logout, because
                // the second fails the 1000 ms check and is skipped.
                if (currentTimeMillis - lastTokenErrorTime >= 1000) {
                    lastTokenErrorTime = currentTimeMillis;

                    UmengAnalytics.getInstance().trackEvent(activity, "token_error");

                    // The login screen opens only after logout completes, and only when there is a
                    // callback to open it.
                    UserManager.getInstance().logout(new UserManager.LogoutCallback() {
                        @Override
                        public void onLogout() {
                            if (responseCallback != null) {
                                responseCallback.openLogin(activity);
                            }
                        }
                    });
                }
                break;
            }
            case -11: { // 账号被注销了
                UmengAnalytics.getInstance().trackEvent(activity, "logout");

                // After logout, closes the current activity and any open PcLoginActivity before
                // starting a new one, so only one login screen exists; the stored phone, if any,
                // is passed under the "name" extra.
                UserManager.getInstance().logout(new UserManager.LogoutCallback() {
                    @Override
                    public void onLogout() {
                        activity.finish();
                        com.blankj.utilcode.util.ActivityUtils.finishActivity(PcLoginActivity.class);
                        Intent intent = new Intent(activity, PcLoginActivity.class);

                        String phone = PrefsManager.getInstance().getUserLoginPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            intent.putExtra("name", phone);
                        }

                        activity.startActivity(intent);
                    }
                });
                break;
            }
            case -8: { // 需要绑定手机号
                BindPhoneNewDialog bindPhoneNewDialog = new BindPhoneNewDialog(activity);
                bindPhoneNewDialog.show();
                break;
            }
            case -9: { // 跳转到实名认证界面
                ToastUtils2.showToast(activity, message);
                // -9 is not in the toast exclusion list above, so the message has already been
                // toasted once before this screen opens.
                ActivityUtils.startActivity(activity, PcCertificationActivity.class);
                break;
            }
            case -10: {
                // Passes the raw server message, not the fallback text, so the dialog content is
                // whatever the server sent.
                showRealNameDialog(activity, errMsg);
                break;
            }
            case -36: {
                showContactServiceDialog(activity, message);
                break;
            }
            case -100: {
                // Uses the raw errMsg as the dialog body, with an empty final argument.
                BindGameBoxAccountDialog bindGameBoxAccountDialog = new BindGameBoxAccountDialog(activity,
                        "注册/绑定\n示例游戏账号", errMsg, "");
                bindGameBoxAccountDialog.show();
                break;
            }
            case -6: {
                // Each UI case checks that the activity is still usable before it builds a dialog
                // or manager on it.
                if (!ActivityUtils.isActivityInvalid(activity)) {
                    new UpdateManager(activity).checkUpdate();
                }
                break;
            }
            case -40: { // 剩余时间不足
                if (!ActivityUtils.isActivityInvalid(activity)) {
                    HmyShortOfTimeNewDialog timeNewDialog = new HmyShortOfTimeNewDialog(activity, true, null);
                    // Closing the short-of-time dialog in any way finishes a cloud-play activity.
                    timeNewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finishActivity(HttpResultHandler.this, activity);
                        }
                    });
                    timeNewDialog.show();
                }
                break;
            }
            case -31: {
                if(!ActivityUtils.isActivityInvalid(activity)) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.setTitleText("温馨提示")
                            .setContent(message)
                            .setCancelText("知道了")
                            .setConfirmText("实名")
                            .setOnClickCallback(new ConfirmDialog.OnConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                    ActivityUtils.startActivity(activity, PcCertificationActivity.class);
                                    finishActivity(HttpResultHandler.this, activity);
                                }

                                @Override
                                public void onCancel() {
                                    confirmDialog.dismiss();
                                    finishActivity(HttpResultHandler.this, activity);
                                }
                            });
                    confirmDialog.show();
                }
                break;
            }
            case -30: {
                if(!ActivityUtils.isActivityInvalid(activity)) {
                    final CommonDialog commonDialog = new CommonDialog(activity, false);
                    commonDialog.setMsg(message);
                    commonDialog.setPositiveBtn(activity.getString(R.string.got_it), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            finishActivity(HttpResultHandler.this, activity);
                        }
                    });
                    commonDialog.show();
                    // If the dialog did not get shown, a toast keeps the message visible, since
                    // -30 was left out of the generic toast.
                    if (!commonDialog.isShowing()) {
                        ToastUtils2.showToast(activity, message);
                    }
                }
                break;
            }
            default: break;
        }

        // Reached after every case, default included, so the callback always learns of the failure
        // after the UI reaction starts.
        if (responseCallback != null) {
            responseCallback.onFailed(errCode, message);
        }
    }

    /**
     * A null throwable means no network and maps to -10006. Any other throwable maps to -10001
     * with the localized text, or the fixed text when there is no activity. In debug mode the
     * simple class name and the exception message are appended, e.g. text +
     * "(SocketTimeoutException)-" + message.
     */
    public void handleNetworkError(Throwable th, Activity activity, Class<?> cls, BaseApiClient.RequestParams httpCallback,
                                   ResponseCallback responseCallback) {
        if (th == null) { // 无网络
            onError(-10006, activity, responseCallback);
        } else {
            String errMsg = activity != null
                    ? activity.getString(R.string.network_request_error)
                    : "网络请求失败，请检查后重试~";

            if (debugEnabled) {
                errMsg += "(" + th.getClass().getSimpleName() + ")";
                th.printStackTrace();
                errMsg += "-" + th.getMessage();
            }

            handleError(-10001, errMsg, activity, responseCallback);
        }
    }

    public <T> void handleResult(ResponseResult<T> result, final Activity activity,
                                 final ResponseCallback<T> responseCallback) {
        // parseResponse leaves data null for every failure, so null data alone selects the error
        // path, with the code and message forwarded.
        T resultData = result.getData();
        if (resultData == null) {
            handleError(result.getCode(), result.getMsg(), activity, responseCallback);
        } else {
            List<BeanPoints> points = result.getPoints();
            // Reward points go to the callback's dialog; with no callback they are shown as a
            // formatted toast. The data is still delivered afterwards.
            if (points != null && !points.isEmpty()) {
                if (responseCallback != null) {
                    responseCallback.showGoldCoinsDialog(activity, points);
                } else {
                    ToastUtils2.showToast(activity, ResponseCallback.formatPoints(points));
                }
            }

            if (responseCallback != null) {
                responseCallback.handleResponse(resultData);
            }
        }
    }

    /**
     * Reads the outer envelope, decrypts it if needed, and maps it with Gson. The returned result
     * has data set only on success, and only code/msg otherwise. An empty body gives -10005 with
     * no data.
     */
    public <T> ResponseResult<T> parseResponse(Activity activity, String resultJson, Class<T> cls) {
        ResponseResult<T> result = new ResponseResult<>();
        if (TextUtils.isEmpty(resultJson)) {
            result.setCode(-10005);
            return result;
        }

        BeanResult resultBean = new BeanResult();
        JSONObject resultJsonTemp = null;
        try {
            resultJsonTemp = new JSONObject(resultJson);
            // The opt* getters give 0 or an empty string for missing fields, so an envelope with
            // no code is treated as code 0, an error.
            resultBean.setCode(resultJsonTemp.optInt("code"));
            resultBean.setMsg(resultJsonTemp.optString("msg"));
            resultBean.setData(resultJsonTemp.optString("data"));
            resultBean.setKey(resultJsonTemp.optString("key"));
            resultBean.setIv(resultJsonTemp.optString("iv"));
            resultBean.setIp(resultJsonTemp.optString("ip"));
            resultBean.setTime(resultJsonTemp.optLong("time"));
        } catch (Exception e) {
            // A body that is not JSON gets -10003; because that is <= 0, the check below returns
            // it at once as an error.
            resultBean.setCode(-10003);
            resultBean.setMsg(getParseErrorMessage(activity, e));
        }

        // Code 2 means an RSA payload and code 3 an AES payload. Any other code <= 0 returns
        // immediately, e.g. -2 with its msg. Positive codes such as 1 skip decryption and go to
        // Gson with the original text.
        if (resultBean.getCode() != 2 && resultBean.getCode() != 3) {
            if (resultBean.getCode() <= 0) {
                result.setData(null);
                result.setCode(resultBean.getCode());
                result.setMsg(resultBean.getMsg());
                return result;
            }
        } else if (resultJsonTemp != null) {
            try {
                // The code is rewritten to 1 so that the JBeanBase check after Gson treats the
                // decrypted payload as a success.
                resultJsonTemp.remove("code");
                resultJsonTemp.put("code", 1);

                resultJsonTemp.remove("data");
                String json;
                if (resultBean.getCode() == 2) { // RSA
                    json = rsaEncrypt(resultBean.getData());
                } else { // AES
                    // Defaults to this instance's key and IV; when the server sends both key and
                    // iv, their RSA-unwrapped bytes replace them.
                    byte[] keyTemp = aesKey, ivTemp = aesIv;

                    if (!TextUtils.isEmpty(resultBean.getKey())
                            && !TextUtils.isEmpty(resultBean.getIv())) { // 返回加了密的密钥和向量
                        keyTemp = RsaUtil.publicDecryptBytes(resultBean.getKey(), RSA_PUBLIC_KEY); // RSA解密
                        ivTemp = RsaUtil.publicDecryptBytes(resultBean.getIv(), RSA_PUBLIC_KEY); // RSA解密
                    }
                    json = AesDeflateCodec.decryptAndInflate(resultBean.getData(), keyTemp, ivTemp);
                }

                LogUtils2.warnWithTag(TAG, "decodeStr = " + json);

                // Puts the plaintext back with a type Gson can map: an object or array as a JSON
                // node, and a scalar as an int for JBeanInt or a boolean for JBeanBaseBoolean
                // ("true" in any case or "1" is true, anything else false), otherwise as a string.
                // E.g. "42" with JBeanInt becomes 42; "abc" throws NumberFormatException and gives
                // -10003.
                if (json.startsWith("{")) {
                    resultJsonTemp.put("data", new JSONObject(json));
                } else if (json.startsWith("[")) {
                    resultJsonTemp.put("data", new JSONArray(json));
                } else {
                    if (cls.getName().equals(JBeanInt.class.getName())) {
                        resultJsonTemp.put("data", Integer.parseInt(json));
                    } else if (cls.getName().equals(JBeanBaseBoolean.class.getName())) {
                        resultJsonTemp.put("data", "true".equalsIgnoreCase(json)
                                || "1".equals(json));
                    } else {
                        resultJsonTemp.put("data", json);
                    }
                }

                // Replaces the original text so that Gson below reads the decrypted envelope.
                resultJson = resultJsonTemp.toString();
                AppLogger.debugWithTag("-->http decode:", resultJson);
            } catch (Exception e) {
                // Any failure in decryption, inflation or reinsertion gives -10003 with a parse
                // message and no data.
                result.setCode(-10003);
                result.setMsg(getParseErrorMessage(activity, e));
                return result;
            }
        } else {
            resultBean.setCode(0);
            resultBean.setMsg(activity.getString(R.string.json_parsing_failed));
        }


        T data;

        try {
            // Gson maps the whole envelope (code, msg, data and the rest) into cls, not just the
            // data field.
            data = gson.fromJson(resultJson, cls);
        } catch (Exception e) {
            e.printStackTrace();

            result.setCode(-10003);
            result.setMsg(getParseErrorMessage(activity, e));
            return result;
        }

        result.setData(data);

        // For envelope beans, any business code other than 1 nulls the data and copies the code
        // and message, so handleResult sends it to handleError. Points are copied in either case.
        if (data instanceof JBeanBase) {
            JBeanBase jBeanBase = (JBeanBase) data;
            int code = jBeanBase.getCode();
            if (code != 1) {
                result.setData(null);
                result.setCode(code);
                result.setMsg(jBeanBase.getMsg());
            }
            result.setPoints(jBeanBase.getPoints());
        }
        return result;
    }

    /**
     * The exception text is appended after a full-width colon only in test or dev environments, or
     * for a logged-in official user; everyone else sees the generic parse error.
     */
    public String getParseErrorMessage(Activity activity, Exception e) {
        String errMsg = getErrorMessage(activity, -10003);
        if (AppConfig.getInstance().isTestEnv() || AppConfig.getInstance().isDevEnv()
                || (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isOfficial())) {
            errMsg += "：" + e.getMessage();
        }
        return errMsg;
    }

    /**
     * Inner, non-static class, so it is created through a handler instance. On success only data
     * (and points) are set, so code stays 0 and msg stays null; handleResult checks only data.
     */
    public class ResponseResult<T> {

        public T data;

        public int code;

        public String msg;
        public List<BeanPoints> points;

        public T getData() {
            return data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<BeanPoints> getPoints() {
            return points;
        }

        public void setData(T data) {
            this.data = data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPoints(List<BeanPoints> points) {
            this.points = points;
        }
    }

    /**
     * Cancelable dialog for -36. Both buttons dismiss it and finish a cloud-play activity; the
     * positive button opens the service center first.
     */
    public final void showContactServiceDialog(final Activity activity, String errMsg) {
        if (ActivityUtils.isActivityInvalid(activity))
            return;

        final CommonDialog commonDialog = new CommonDialog(activity, true);
        commonDialog.setMsg(errMsg);
        commonDialog.setTitle(activity.getString(R.string.tips));
        commonDialog.setCancelBtn(activity.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                finishActivity(HttpResultHandler.this, activity);
            }
        });
        commonDialog.setPositiveBtn(activity.getString(R.string.contact_the_customer_service), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                ServiceCenterActivity.start(activity);

                finishActivity(HttpResultHandler.this, activity);
            }
        });
        commonDialog.setPositiveBtnBg(R.drawable.gradient_46a6ff_3ac4ff);
        commonDialog.show();
    }

    /**
     * Cancelable tip whose only button opens the VIP page; the click listener does not dismiss the
     * dialog.
     */
    public final void showOpenServiceDialog(final Activity activity, String errMsg) {
        if (ActivityUtils.isActivityInvalid(activity))
            return;

        final CommonDialog commonDialog = new CommonDialog(activity, true);
        commonDialog.setMsg(errMsg);
        commonDialog.setTitle(activity.getString(R.string.tips));
        commonDialog.setPositiveBtn(activity.getString(R.string.go_to_open), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionNavigator.openVipPage(activity);
            }
        });
        commonDialog.show();
    }

    /**
     * Dialog for -10: confirm opens the VIP page, and cancel does nothing. Unlike the other
     * dialogs, neither choice finishes a cloud-play activity.
     */
    public final void showRealNameDialog(final Activity activity, String errMsg) {
        if(ActivityUtils.isActivityInvalid(activity))
            return;

        ConfirmNew658Dialog realNameDialog = new ConfirmNew658Dialog(activity);
        realNameDialog.setContent(errMsg);
        realNameDialog.setTitle(activity.getString(R.string.tips));
        realNameDialog.setOnClickCallback(new ConfirmNew658Dialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                ActionNavigator.openVipPage(activity);
            }

            @Override
            public void onCancel() {

            }
        });
        realNameDialog.show();
    }
}
