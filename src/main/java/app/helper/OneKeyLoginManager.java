/*
 * Drives one-tap phone-number login through the gateway auth SDK's PhoneNumberAuthHelper, kept in
 * a process-wide singleton. startLogin must run first because it creates and configures
 * authHelper; until it has succeeded once, login reports a cancel straight away. login stores the
 * LoginCallback, checks the environment, shows a loading dialog, styles the authorization page and
 * asks for a token, and accelerateLoginPage can prefetch beforehand. The token listener handles
 * SDK results on the main thread, parsing them into TokenRet and mapping codes to onResult,
 * verifyToken and closing the page. The UI click listener turns an unticked agreement box into a
 * privacy dialog.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a3733.gamebox.widget.dialog.UserPrivacyDialog;
import com.a3733.zyy.R;
import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.lang.reflect.Field;

import org.json.JSONObject;

import api.ApiPaths.AgreementUrls;
import common.TaskUtils;
import app.settings.IndexConfig;
import app.settings.UserManager;
import app.util2.AppLogger;
import app.util2.DensityUtil;
import app.util2.FastClickUtil;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

/**
 * 一键登录辅助类
 */
public class OneKeyLoginManager {

    public static final String TAG = "au";

    public final static int FLAG_ONE = 1;
    public final static int FLAG_TWO = 2;

    //----- 阿里回调错误码 S -----
    public static final String CODE_SUCCESS = "600000";    // 获取 token 成功
    /**
     * These codes are compared against TokenRet.getCode(); CODE_ACCOUNT_UNAVAILABLE is also
     * searched for in the raw success string to turn on longTimeout.
     */
    public static final String CODE_FAILURE = "600001";
    public static final String CODE_ACCOUNT_UNAVAILABLE = "600024";
    public static final String CODE_SWITCH_OTHER = "700000";
    //----- 阿里回调错误码 E -----

    public volatile static OneKeyLoginManager instance;

    /**
     * Set by login or setCallback and cleared by accelerateLoginPage(true); every use is
     * null-checked, so results are dropped while none is set.
     */
    public LoginCallback callback;
    /**
     * Null until startLogin passes its checks. accelerateLoginPage, setupLoginPage,
     * isLoginUnavailable, login and showPrivacyDialog check for null; requestLoginToken does not,
     * so it relies on login having checked.
     */
    public PhoneNumberAuthHelper authHelper;
    // 为 true 时使用较长的超时时间
    public boolean longTimeout = false;

    /**
     * onResult gets true for outcomes handled as a cancel, and false after a token arrives or for
     * the switch-other failure code. verifyToken gets the token and must call its DoneCallback,
     * which is then the only step that dismisses loading and quits the page.
     */
    public interface LoginCallback {
        void onResult(boolean cancel);
        void verifyToken(String token, DoneCallback callback);
    }

    public interface DoneCallback {
        void onDone(boolean finish);
    }

    /**
     * Double-checked locking on the class; the volatile field keeps another thread from seeing a
     * half-built instance.
     */
    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 预取号
     *
     * @param reset 为 true 时清除回调
     */
    public void accelerateLoginPage(boolean reset) {
        // Clearing happens before the null check, so reset works even when startLogin never
        // created the helper.
        if (reset) {
            callback = null;
        }
        if (authHelper == null) {
            return;
        }
        // The timeout is 5000 once longTimeout is on, otherwise 1000. Both outcomes only dismiss
        // the loading dialog, posted to the main looper so the dialog is always touched on the UI
        // thread.
        authHelper.accelerateLoginPage(longTimeout ? 5000 : 1000, new PreLoginResultListener() {
            @Override
            public void onTokenFailed(String vendor, String ret) {
                AppLogger.d(TAG, "预取号失败: vendor -> " + vendor + ", ret -> " + ret);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onTokenSuccess(String vendor) {
                AppLogger.d(TAG, "预取号成功: vendor -> " + vendor);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupLoginPage(Activity activity) {
        if (authHelper == null) {
            return;
        }
        // Earlier registrations are removed first so that calling this on every login does not
        // stack duplicate back buttons.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        TextView switchLogin = (TextView) View.inflate(activity, R.layout.one_key_other_way_login, null);
        RelativeLayout.LayoutParams layoutParamSwitch = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParamSwitch.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamSwitch.setMargins(0, DensityUtil.dpToPx(395), 0, 0);
        switchLogin.setTextSize(14);
        switchLogin.setLayoutParams(layoutParamSwitch);

        ImageView backImageView = new ImageView(activity);
        backImageView.setImageResource(R.drawable.icon_left);
        backImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams layoutParamsBack = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(20), DensityUtil.dpToPx(20)
        );
        layoutParamsBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParamsBack.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParamsBack.setMargins(DensityUtil.dpToPx(12), 0, 0, 0);
        backImageView.setLayoutParams(layoutParamsBack);
        // The back button is added over the SDK page under the key back_btn, at the top left with
        // a 12dp margin.
        authHelper.addAuthRegistViewConfig("back_btn", new AuthRegisterViewConfig.Builder()
                .setView(backImageView).setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Loading is dismissed before the FastClickUtil check with 1000, so even a
                        // rejected rapid tap hides it; only an accepted tap quits the page.
                        dismissLoading();
                        if (FastClickUtil.isFastClick(1000)) return;

                        authHelper.quitLoginPage();
                    }
                }).build());

        /*
         ************* UI配置 Start *************
         */
        int activityLangScape = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == 26) {
            // Android 8.0 上跟随下层 Activity 的方向
            activityLangScape = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        int colorPrimary = activity.getResources().getColor(R.color.transparent);
        int colorWhite = activity.getResources().getColor(R.color.white);
        int colorBlack = activity.getResources().getColor(R.color.black);
        int colorGrey999 = activity.getResources().getColor(R.color.color_797979);

        int colorTrGriey999 = activity.getResources().getColor(R.color.trade_grey999);

        int colorBlue = activity.getResources().getColor(R.color.color_2879F1);
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        authHelper.keepAuthPageLandscapeFullSreen(true);

        //状态栏背景色
        builder.setStatusBarHidden(false);
        builder.setStatusBarColor(Color.TRANSPARENT);
        // A transparent status bar together with LAYOUT_FULLSCREEN lets the page content be laid
        // out under the status bar.
        builder.setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        builder.setLightColor(true);

        //导航栏文字
        builder.setNavHidden(false);
        // An empty title and a hidden return button leave the nav bar blank; the custom back_btn
        // view registered above takes the place of the button.
        builder.setNavText("");
        builder.setNavTextColor(colorBlack);
        builder.setNavTextSizeDp(18);
        //导航栏背景色
        builder.setNavColor(colorPrimary);
        //导航栏返回图片大小
        builder.setNavReturnImgWidth(DensityUtil.dpToPx(10));
        builder.setNavReturnImgHeight(DensityUtil.dpToPx(10));
        //隐藏导航栏返回按钮
        builder.setNavReturnHidden(true);

        //Web页面状态栏做页面的白色背景色设置
        builder.setWebViewStatusBarColor(colorWhite);
        //Web页导航栏做页面的白色背景色设置
        builder.setWebNavColor(colorWhite);
        builder.setWebNavTextColor(colorBlack);
        builder.setWebNavTextSizeDp(18);
        //Web导航栏返回图标
        builder.setWebNavReturnImgPath("icon_left");

        // logo设置
        builder.setLogoHidden(false);
        // Image paths here and below are drawable resource names passed as strings, so renaming a
        // drawable needs a matching change here.
        builder.setLogoImgPath("splash_logo_bottom");
        builder.setLogoWidth(79);
        builder.setLogoHeight(93);
        // The vertical offsets stack the page top to bottom: logo 50, number 230, slogan 285,
        // login button 340 and switch row 410. Changing one may make it overlap its neighbours.
        builder.setLogoOffsetY(50);
        // logo缩放类型
        builder.setLogoScaleType(ImageView.ScaleType.FIT_XY);

        // 号码栏设置
        builder.setNumberColor(colorBlack);
        builder.setNumberSizeDp(34);
        builder.setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL);
        builder.setNumFieldOffsetY(230);
        // 号码栏字体样式，可传入Typeface.DEFAULT_BOLD等值
        builder.setNumberTypeface(Typeface.DEFAULT_BOLD);

        // slogan设置
        builder.setSloganTextSizeDp(14);
        builder.setSloganTextColor(activity.getResources().getColor(R.color.color_97));
        builder.setSloganOffsetY(285);
        builder.setSloganText("未注册手机号通过验证将自动注册");

        // 登录按钮设置
        builder.setLogBtnText(activity.getString(R.string.one_click_login_with_local_number));
        builder.setLogBtnTextSizeDp(16);
        // 登录按钮字体样式，可传入Typeface.DEFAULT_BOLD等值
        builder.setLogBtnTypeface(Typeface.DEFAULT_BOLD);
        builder.setLogBtnTextColor(activity.getResources().getColor(R.color.color_171713));
        builder.setLogBtnBackgroundPath("shape_ffe139_r25");
        builder.setLogBtnOffsetY(340);
        builder.setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL);

        // 其他登录方式设置
        builder.setSwitchAccHidden(false);
        builder.setSwitchAccText("其他登录方式");
        builder.setSwitchAccTextColor(activity.getResources().getColor(R.color.color_97));
        builder.setSwitchAccTextSizeDp(14);

        // 切换登录方式栏纵向偏移
        builder.setSwitchOffsetY(410);

        // 隐私设置
        builder.setAppPrivacyOne(activity.getString(R.string.user_agreement_2), AgreementUrls.getUserAgreementUrl());
        builder.setAppPrivacyTwo(activity.getString(R.string.privacy_policy_2), AgreementUrls.getPrivacyPolicyUrl());
        // 协议字体大小
        builder.setPrivacyTextSize(12);
        //隐私栏文字与协议颜色设置
        builder.setAppPrivacyColor(colorGrey999, colorBlue);

        // checkbox选择框
        builder.setCheckBoxHeight(14);
        builder.setCheckBoxWidth(14);
        //checkbox选择框图片路径设置（图片位于drawable中）
        builder.setCheckedImgPath("ic_check_box_checked");
        // The agreement box starts unticked and the SDK's own toast for the login button is
        // hidden. The UI click listener in startLogin reacts to an unticked box by opening
        // showPrivacyDialog, whose accept ticks the box.
        builder.setUncheckedImgPath("ic_check_box_un_checked");

        // 隐私栏距底部偏移
        builder.setPrivacyOffsetY_B(DensityUtil.dpToPx(15));
        // 隐私栏是否默认选中
        builder.setPrivacyState(false);
        // 隐私栏左右边距
        builder.setPrivacyMargin(DensityUtil.dpToPx(10));
        // 是否隐藏一键登录选择框
        builder.setCheckboxHidden(false);
        // 是否隐藏一键登录选择Toast提示框
        builder.setLogBtnToastHidden(true);
        // 隐私协议头尾语
        builder.setPrivacyBefore(activity.getString(R.string.login_means_consent));
        // The app name is read from the com.qq.e.R resource class, not from the app's own R.
        builder.setPrivacyEnd("，并授权" + activity.getString(com.qq.e.R.string.app_name) + "查询获取本机号码");
        builder.setVendorPrivacyPrefix("《");
        builder.setVendorPrivacySuffix("》");
        //设置授权页背景图片
        builder.setPageBackgroundDrawable(activity.getDrawable(R.drawable.bg_one_key_login));
        builder.setProtocolAction("com.aliqin.mytel.protocolWeb");
        builder.setPackageName(activity.getPackageName());
        builder.setScreenOrientation(activityLangScape);

        // login calls this right before requestLoginToken, so the config is in place when the
        // token request is made.
        authHelper.setAuthUIConfig(builder.create());
        /*
         ************* UI配置 End *************
         */
    }

    /**
     * Exceptions are printed and swallowed so that the token and click handlers calling this carry
     * on with their remaining steps.
     */
    public final void dismissLoading() {
        try {
            LoadingDialogUtil.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestLoginToken(Context context) {
        // Uses the same 1000/5000 choice as accelerateLoginPage; authHelper must be non-null,
        // which login checks first.
        int timeout = longTimeout ? 5000 : 1000;
        authHelper.getLoginToken(context, timeout);
    }

    public void startLogin(Activity activity) {
        // Returns early for an invalid activity or an empty SDK key and leaves authHelper as it
        // was; if it was never set, login then reports a cancel.
        if (TaskUtils.isInvalidActivity(activity, null)) {
            return;
        }

        String aLiRzmy = IndexConfig.getInstance().getAliRzmy();
        if (TextUtils.isEmpty(aLiRzmy)) {
            return;
        }

        // Only a mask is logged, never the key itself.
        AppLogger.d(TAG, "aLiRzmy -> ******");

        TokenResultListener listener = createTokenListener();
        authHelper = PhoneNumberAuthHelper.getInstance(activity, listener);
        authHelper.setAuthListener(listener);
        authHelper.getReporter().setLoggerEnable(false);
        authHelper.setAuthSDKInfo(aLiRzmy);
        authHelper.checkEnvAvailable(2);

        // 扩大授权页协议勾选的点击范围
        authHelper.expandAuthPageCheckedScope(true);

        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                AppLogger.d(TAG, "OnUIControlClick:code=" + code + ", jsonString=" + (jsonObj == null ? "" : jsonObj));
                // Only code 700002 is handled. Its JSON payload is parsed defensively: empty or
                // malformed text becomes an empty object, so optBoolean yields false and the
                // privacy dialog opens.
                switch (code) {
                    case "700002":
                        // 根据 jsonString 中的 isChecked 判断是否已勾选协议
                        JSONObject jsonObject;
                        try {
                            if (!TextUtils.isEmpty(jsonObj)) {
                                jsonObject = new JSONObject(jsonObj);
                            } else {
                                jsonObject = new JSONObject();
                            }
                        } catch (Exception e) {
                            jsonObject = new JSONObject();
                        }
                        boolean isChecked = jsonObject.optBoolean("isChecked");
                        if (!isChecked) {
                            showPrivacyDialog(context);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 判断一键登录是否不可用
     */
    public boolean isLoginUnavailable(Activity activity) {
        // activity is not used. A missing helper counts as unavailable, so login reports a cancel
        // instead of showing the page.
        if (authHelper == null) {
            return true;
        }
        return !authHelper.checkEnvAvailable();
    }

    /**
     * Each SDK result is logged, then handled on the main looper because both paths touch dialogs
     * and the callback.
     */
    public final TokenResultListener createTokenListener() {
        return new TokenResultListener() {
            @Override
            public void onTokenFailed(final String result) {
                AppLogger.d(TAG, "onTokenFailed(): ret -> " + result);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(result, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An unparsable result counts as a cancel, and this returns before
                        // hideLoginLoading and quitLoginPage run.
                        if (tokenRet == null) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                            return;
                        }
                        // Success or the switch-other code count as not cancelled. Any other code
                        // counts as a cancel only while no user is logged in. For example, code
                        // 600001 gives onResult(false) for a logged-in user and onResult(true)
                        // when nobody is logged in.
                        if (CODE_SUCCESS.equals(tokenRet.getCode()) || CODE_SWITCH_OTHER.equals(tokenRet.getCode())) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        } else {
                            if (callback != null) {
                                // 未登录时视为取消
                                boolean cancel = !UserManager.getInstance().isLoggedIn();
                                callback.onResult(cancel);
                            }
                        }
                        // Every parsed failure ends with the SDK page closed, whatever its code.
                        authHelper.hideLoginLoading();
                        authHelper.quitLoginPage();
                    }
                });
            }

            @Override
            public void onTokenSuccess(final String result) {
                AppLogger.d(TAG, "onTokenSuccess()");

                // Checked on the calling thread before posting, so the longer timeout already
                // applies to the next token or prefetch request.
                if (result != null && result.contains(CODE_ACCOUNT_UNAVAILABLE)) {
                    longTimeout = true;
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(result, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For unparsable text, loading is dismissed and a cancel reported, but the
                        // page is left open.
                        if (tokenRet == null) {
                            dismissLoading();
                            if (callback != null) {
                                callback.onResult(true);
                            }
                            return;
                        }
                        switch (tokenRet.getCode()) {
                            // With a callback the page stays open during verification, and only
                            // onDone dismisses loading and quits, whatever finish is. Without a
                            // callback the token is dropped and the page closes after the switch.
                            case CODE_SUCCESS:
                                String token = tokenRet.getToken();
                                if (callback != null) {
                                    callback.onResult(false);
                                    callback.verifyToken(token, new DoneCallback() {
                                        @Override
                                        public void onDone(boolean finish) {
                                            dismissLoading();
                                            authHelper.quitLoginPage();
                                        }
                                    });
                                    return;
                                }
                                dismissLoading();
                                break;
                            // These two codes only hide the loading dialog: no callback is made
                            // and the page stays up.
                            case CODE_FAILURE:
                            case CODE_ACCOUNT_UNAVAILABLE:
                                dismissLoading();
                                return;
                            // Any other code is reported as a cancel and closes the page.
                            default:
                                dismissLoading();
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                                break;
                        }
                        authHelper.quitLoginPage();
                    }
                });
            }
        };
    }

    /**
     * The callback is stored before the checks, so it replaces any earlier one even when login
     * fails early. The order is fixed: show the loading dialog, style the page, then request the
     * token; results arrive through createTokenListener.
     */
    public void login(Activity activity, LoginCallback callback) {
        this.callback = callback;
        if (authHelper == null) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        if (isLoginUnavailable(activity)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        LoadingDialogUtil.show(activity);

        setupLoginPage(activity);
        requestLoginToken(activity);
    }

    /**
     * Lets a caller change who receives results, for example after accelerateLoginPage(true)
     * cleared the callback.
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Debounced with FastClickUtil's default interval. When the top activity is the SDK's
     * LoginAuthActivity, its mVendorProtocol and mVendorClick fields are read by reflection and
     * shown in UserPrivacyDialog, whose accept ticks the agreement box. In any other case, or when
     * reflection fails, a toast asks the user to agree.
     */
    public final void showPrivacyDialog(Context context) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        String tips = null;
        final Context topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (topActivity instanceof LoginAuthActivity) {
            try {
                final LoginAuthActivity activity = (LoginAuthActivity) topActivity;

                final Class<?> loginAuthActClz = Class.forName("com.mobile.auth.gatewayauth.LoginAuthActivity");
                final Field mProtocol = loginAuthActClz.getDeclaredField("mVendorProtocol");
                final Field mVendorClick = loginAuthActClz.getDeclaredField("mVendorClick");
                mProtocol.setAccessible(true);
                mVendorClick.setAccessible(true);
                // String.valueOf turns a null field into the text "null" rather than throwing;
                // accessibility is restored right after reading.
                final String mProtocolStr = String.valueOf(mProtocol.get(activity));
                final String mVendorClickStr = String.valueOf(mVendorClick.get(activity));
                AppLogger.d(TAG, "LoginAuthActivity: mProtocol -> " + mProtocolStr + " mVendorClick ->" + mVendorClickStr);
                mProtocol.setAccessible(false);
                mVendorClick.setAccessible(false);

                UserPrivacyDialog dialog = new UserPrivacyDialog(activity, mProtocolStr, mVendorClickStr);
                dialog.setOnUserChoose(new UserPrivacyDialog.UserPrivacyChoiceListener() {
                    @Override
                    public void onChoose(boolean finish) {
                        // When finish is false the box stays unticked, and a cleared authHelper is
                        // skipped.
                        if (finish && authHelper != null) {
                            authHelper.setProtocolChecked(true);
                        }
                    }
                });
                dialog.show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // The toast text comes from the top activity when reflection failed, and from the
                // passed context otherwise.
                tips = topActivity.getString(R.string.please_agree_to_the_terms_of_service);
            }
        }
        if (tips == null) {
            tips = context.getString(R.string.please_agree_to_the_terms_of_service);
        }
        ToastUtils2.show(context, tips);
    }

}
