/*
 * Static helpers shared across the app's screens: they build category radio buttons and tag views,
 * read package labels and signing-certificate hashes, and seed device identifiers at startup. They
 * also check and open notification settings, route push-ad and banner clicks, and request
 * verification codes. Banner clicks go through onBannerClick, which does one of three things:
 * hands a BeanAction to ActionNavigator, opens a game detail page, or turns the banner into a
 * BeanPushAd for dispatchPushAd. It then reports the click with reportAction. The code-request
 * helpers share a GetCodeButton whose ticket, random string, countdown and voice flags decide what
 * is sent, and which is reset when a request fails.
 */
package app.helper;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DensityUtil;
import com.a3733.gamebox.adapter.TagAdapter;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage;
import com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity;
import com.a3733.gamebox.ui.etc.FakeLoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.dialog.VoiceCodeDialog;
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.zyy.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import api.CloudApi;
import api.ResponseCallback;
import bus.RxBus;
import app.settings.PrefsManager;
import app.settings.UmengAnalytics;
import app.settings.UserManager;
import app.util2.ActivityUtils;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

public class AppUtils {

    /**
     * Fixed-size list from Arrays.asList: reading works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> appPackages = Arrays.asList("com.a3733.zyy");

    // 首页分类获取radioButton
    public static RadioButton createCategoryRadioButton(Context context, BeanIdTitle categoryBean, int id,
                                                        int headerTxtColor) {
        // 10dp in pixels; the button gets this as horizontal padding, half of it as vertical
        // padding, and half as left margin.
        int padding = DensityUtil.dpToPx(10f);
        RadioButton rb = new RadioButton(context);
        rb.setId(id);
        rb.setTextSize(12.5f);
        rb.setPadding(padding, padding / 2, padding, padding / 2);
        // A transparent button drawable hides the radio circle, so only the text and the selector
        // background are drawn.
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rb.setBackgroundResource(R.drawable.selector_index_category_radio);
        rb.setCompoundDrawables(null, null, null, null);
        // With a null bean the button has no text and no tag, so code reading the tag back must
        // handle null.
        if (categoryBean != null) {
            rb.setText(categoryBean.getTitle()); // 显示文本
            rb.setTag(categoryBean); // 数据
        }
        // ColorStateList uses the first state set that matches, so the empty set must stay last as
        // the fallback; put first, it would match every state and the text would always be dark
        // gray.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}},
                new int[]{
                        headerTxtColor,
                        headerTxtColor,
                        headerTxtColor,
                        Color.DKGRAY});
        rb.setTextColor(colorStateList);

        // LinearLayout params, so the button is meant for a LinearLayout-based parent such as a
        // RadioGroup.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding / 2;
        rb.setLayoutParams(params);
        return rb;
    }

    /**
     * Fire-and-forget click report: both callbacks are empty, so a failed request goes unnoticed.
     * An empty id sends nothing, and the context must be an Activity or the cast throws.
     */
    public static void reportAction(Context context, String bannerId) {
        if (TextUtils.isEmpty(bannerId)) {
            return;
        }

        CloudApi.getInstance().reportBannerClick((Activity)context, bannerId, new ResponseCallback<JBeanBase>() {

            @Override
            public void onSuccess(JBeanBase bean) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }
    /**
     * Returns the installed package's user-visible label, or "" when the package is not found.
     */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, 0);
            return info != null ? info.applicationInfo.loadLabel(pm).toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the package's signing certificates, or null for an empty name or a package that is
     * not installed.
     */
    public static Signature[] getSignatures(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            return info != null ? info.signatures : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes only the first certificate with the given digest algorithm and returns it as hex; an
     * empty name or no certificates gives "".
     */
    public static String getSignatureHash(Context context, String pkgName, String algorithm) {
        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }

        Signature[] signatures = getSignatures(context, pkgName);
        if (signatures != null && signatures.length > 0) {
            byte[] bytes = DigestUtils.digest(signatures[0].toByteArray(), algorithm);
            return com.blankj.utilcode.util.ConvertUtils.bytes2HexString(bytes);
        }
        return "";
    }

    /**
     * MD5 digest of the first signing certificate, or "" when there is none.
     */
    public static String getMd5Signature(Context context, String pkgName) {
        return getSignatureHash(context, pkgName, "MD5");
    }

    /**
     * textSize is in sp and textColorId is a color resource id, not a color value; the view is
     * fixed at 18dp high with 4dp side padding.
     */
    public static View createTagView(Context context, int textSize, int textColorId, boolean isFakeBold,
                                             int backgroundResId, String content) {
        TextView tvTag = new TextView(context);
        tvTag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(18f)));
        tvTag.setPadding(DensityUtil.dpToPx(4f), 0, DensityUtil.dpToPx(4f), 0);
        tvTag.setTextSize(textSize);
        tvTag.setGravity(Gravity.CENTER);
        tvTag.setTextColor(context.getResources().getColor(textColorId));
        tvTag.setBackgroundResource(backgroundResId);
        tvTag.setTypeface(Typeface.defaultFromStyle(isFakeBold ? Typeface.BOLD : Typeface.NORMAL));
        tvTag.setText(content);
        return tvTag;
    }

    /**
     * Same as createTagList with style 0.
     */
    public static View createDefaultTagList(Activity activity, List<BeanGame.AppTagBean> list, int align) {
        return createTagList(activity, list, align, 0);
    }

    /**
     * Inflates a horizontal RecyclerView of tags; at most three tags are shown.
     */
    public static View createTagList(Activity activity, List<BeanGame.AppTagBean> list,
                                             int align, int style) {
        View view = View.inflate(activity, R.layout.tag_recyclerview, null);
        RecyclerView rvTag = view.findViewById(R.id.rvTag);

        TagAdapter tagAdapter = new TagAdapter(activity, align);
        tagAdapter.setStyleType(style);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTag.setLayoutManager(layoutManager);
        rvTag.setAdapter(tagAdapter);
        // Example: five tags give items 0 to 2. subList is a view backed by the caller's list, and
        // a null list is passed straight to setItems.
        if (list != null && list.size() > 3) {
            tagAdapter.setItems(list.subList(0, 3));
        } else {
            tagAdapter.setItems(list);
        }
        return view;
    }

    /**
     * The OAID fetch runs only while no UUID is stored yet, and always before ensureUuid in this
     * sequence.
     */
    public static void initAppConfig(Context context) {
        String uuid = PrefsManager.getInstance().getUuid();
        if (TextUtils.isEmpty(uuid)) {
            PrefsManager.getInstance().fetchOaid(context);
        }
        PrefsManager.getInstance().saveSerial();
        PrefsManager.getInstance().saveAndroidId(context);
        PrefsManager.getInstance().ensureUuid(context);
        PrefsManager.getInstance().saveVirtualPhoneFlag(context);
        PrefsManager.getInstance().recordFirstInstallTime(context);
    }

    /**
     * API 26 and above asks NotificationManager directly. Older versions reflectively call
     * AppOpsManager.checkOpNoThrow for OP_POST_NOTIFICATION, and any reflection failure returns
     * true, meaning enabled.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            return mNotificationManager.areNotificationsEnabled();
        }
        AppOpsManager mAppOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass
                    .getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception ignored) {}
        return true;
    }

    public static boolean isSpecialUser() {
        return PrefsManager.getInstance().getFlavor() == 3;
    }
    // 通过推送广告跳转相应页面
    public static void showPushAd(Context context, @NonNull BeanPushAd tui) {
        // Passes no views or names and allows the toolbar web view.
        showPushAdWithViews(context, tui, null, null, null, null);
    }

    /**
     * allowWebView is true here, so types 3 and 4 open the web page with a toolbar.
     */
    public static void showPushAdWithViews(Context context, @NonNull BeanPushAd ad,
                                                   View categoryView, String category, View imagieView, String image) {
        dispatchPushAd(context, ad, categoryView, category, imagieView, image, true);
    }

    /**
     * Routes an ad by its type string; an empty or unknown type does nothing. allowWebView picks
     * the toolbar or no-toolbar web view for types 3 and 4.
     */
    public static void dispatchPushAd(Context context, @NonNull BeanPushAd ad,
                                              View categoryView, String category, View imagieView,
                                              String image, boolean allowWebView) {
        String type = ad.getTuiType();

        // The switch below calls equals on the string, so a null type would throw; this check
        // returns before that.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        
        switch (type) {
            case "1":
                // The context must be an Activity or the cast throws.
                PcCloudGameDetailActivity.Companion.start((Activity) context, ad.getTuiTypeId());
                break;
            case "3":
            case "4":
                if (allowWebView) {
                    WebViewActivity.start(context, ad.getUrl());
                } else {
                    WebViewActivity.startNoToolBar(context, ad.getUrl());
                }
                break;
            case "5":
                ActivityUtils.openUrl(context, ad.getUrl());
                break;
            // Negative types open no screen; they post a RxBusClassifyMessage carrying a fixed id
            // for subscribers to handle, and -5 also posts a base message with code 10004.
            case "-1":
                RxBus.getDefault().post(new RxBusClassifyMessage("1"));
                break;
            case "-2":
                RxBus.getDefault().post(new RxBusClassifyMessage("10003"));
                break;
            case "-3":
                RxBus.getDefault().post(new RxBusClassifyMessage("107"));
                break;
            case "-4":
                RxBus.getDefault().post(new RxBusClassifyMessage("110"));
                break;
            case "-5":
                String community = "40";
                RxBus.getDefault().post(new RxBusClassifyMessage(community));
                RxBus.getDefault().post(new RxBusBaseMessage(10004, null));
                break;
            // The ad URL is passed to loginWithMobile. The loading dialog is dismissed in both
            // callbacks. On success the user is saved, a "finish_activity" tag is posted, and
            // FakeLoginActivity is started; an empty URL does nothing.
            case "10":
                String loginUrl = ad.getUrl();
                if (TextUtils.isEmpty(loginUrl)) {
                    break;
                }
                Activity act = (Activity) context;
                LoadingDialogUtil.show(act);
                UserManager.getInstance().loginWithMobile(act, loginUrl, new UserManager.LoginListener() {

                    @Override
                    public void onSuccess(BeanUser beanUser) {
                        LoadingDialogUtil.dismiss();
                        UserManager.getInstance().saveUser(beanUser);
                        RxBus.getDefault().postTag("finish_activity");
                        ActivityUtils.startActivity(context, FakeLoginActivity.class);
                    }

                    @Override
                    public void onFailure(String msg) {
                        LoadingDialogUtil.dismiss();
                    }
                });
                break;
            case "33":
                ClosedBetaActivity.start(context);
                break;
            case "36":
            case "37":
                WebViewActivity.startNoToolBar(context, ad.getUrl());
                break;
            case "1000":
                // Only an Activity context is handled; any other context skips the action. The
                // BeanAction is built from the ad's action code, URL, title, category and type id.
                if (context instanceof Activity) {
                    BeanAction action = new BeanAction();
                    action.setActionCode(ad.getAction());
                    action.setWebUrl(ad.getUrl());
                    action.setText1(ad.getTitle());
                    action.setClassId(ad.getTuiCate());
                    action.setExtraId(ad.getTuiTypeId());
                    ActionNavigator.handleAction((Activity)context, action);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of three routes in priority order: the banner's action object, then game detail by
     * id when the type is empty, otherwise a push ad built from the banner. A banner with an empty
     * type and empty id returns before the click is reported.
     */
    public static void onBannerClick(Context context, JBeanIndexIndex.BannerBean bean) {
        if (null == bean) {
            return;
        }

        if (bean.getAction() != null){
            bean.getAction().setSection_name(bean.getSection_name());
            ActionNavigator.handleAction((Activity)context, bean.getAction());
        }else if (TextUtils.isEmpty(bean.getType())){
            String bannerGameId = bean.getId();
            if (TextUtils.isEmpty(bannerGameId)) {
                return;
            }
            UmengAnalytics.getInstance().trackEvent(context,
                    "ad_click_banner");
            // Only the game's id is used afterwards, to open the detail page.
            BeanGame game = new BeanGame();
            game.setId(bannerGameId);
            game.setClassid(bean.getClassid());
            game.setSection_name(bean.getSection_name());
            PcCloudGameDetailActivity.Companion.start((Activity) context, game.getId());
        }else {
            if (bean.getGame() != null){
                bean.getGame().setSection_name(bean.getSection_name());
            }
            BeanPushAd ad = new BeanPushAd();
            ad.setTitle(bean.getTitle());
            ad.setDesc(bean.getTitle());
            ad.setTuiType(bean.getType());
            // The extra value fills both the type id and the URL, since dispatchPushAd reads one
            // or the other depending on the type.
            ad.setTuiTypeId(bean.getExtra());
            ad.setUrl(bean.getExtra());
            ad.setGame(bean.getGame());
            ad.setAction(bean.getActionCode());
            // The collect id becomes the ad id only for types 31 and 34.
            if (TextUtils.equals("31", bean.getType())
                    || TextUtils.equals("34", bean.getType())) {
                ad.setId(bean.getCollectId());
            }
            // allowWebView is false, so banner types 3 and 4 open without a toolbar.
            dispatchPushAd(context, ad, null,null, null, bean.getTitleimg(), false);
        }
        // Reached after every route except the early return; the banner id is what gets reported.
        AppUtils.reportAction(context, bean.getId());
    }

    /**
     * API 26 and above passes the package through EXTRA_APP_PACKAGE; older versions use the
     * "app_package" and "app_uid" extras. NEW_TASK lets a non-Activity context start the screen.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        if (apiLevel >= 26) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows a loading dialog and sends the button's ticket and random string with the request.
     * Success shows the server message; an error resets the button so the user can ask again. Both
     * callbacks dismiss the dialog.
     */
    public static void sendSmsCode(Activity context, String phoneOrEmail,
                                          String platform, String countryCode, boolean sendVoiceCode,
                                          GetCodeButton btGetCode) {
        LoadingDialogUtil.show(context);
        CloudApi.getInstance().sendSmsCode(phoneOrEmail, platform, countryCode, sendVoiceCode,
                btGetCode.getTicket(), btGetCode.getRanStr(),
                context, new ResponseCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase bean) {
                        LoadingDialogUtil.dismiss();

                        ToastUtils2.show(context, bean.getMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialogUtil.dismiss();
                        btGetCode.reset();
                    }
                });
    }

    /**
     * Same flow as sendSmsCode for an e-mail code; step and type are passed through unchanged.
     */
    public static void sendCodeWithTicket(Activity context, String email, String step,
                                          String type, GetCodeButton btGetCode) {
        LoadingDialogUtil.show(context);
        CloudApi.getInstance().sendMailCode(email, step, type,
                btGetCode.getTicket(), btGetCode.getRanStr(),
                context, new ResponseCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase bean) {
                        LoadingDialogUtil.dismiss();
                        ToastUtils2.show(context, bean.getMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialogUtil.dismiss();
                        btGetCode.reset();
                    }
                });
    }

    /**
     * Voice codes are allowed only for country code "86" or "0". If the countdown is over, a
     * dialog lets the user choose voice or SMS.
     */
    public static void onGetCodeClick(Activity activity, String phone, String type,
                                      String countryCode, GetCodeButton btGetCode) {
        btGetCode.setEnableVoiceCode("86".equals(countryCode) || "0".equals(countryCode));
        if (btGetCode.isCountOver()) {
            new VoiceCodeDialog(activity)
                    .setOnVoiceCodeDialogListener(new VoiceCodeDialog.VoiceCodeListener() {
                        @Override
                        public void onVoiceCodeRequested() {
                            // Reset, clear countOver and set the voice flag before performClick,
                            // so the repeated click goes through the button's own click handling
                            // with the new choice.
                            btGetCode.reset();
                            btGetCode.setCountOver(false);
                            btGetCode.setSendVoiceCode(true);
                            btGetCode.performClick();
                        }

                        @Override
                        public void onSendCodeRequested() {
                            btGetCode.reset();
                            btGetCode.setCountOver(false);
                            btGetCode.setSendVoiceCode(false);
                            btGetCode.performClick();
                        }

                        @Override
                        public void cancel() {
                            // Restores countOver so the next click shows this dialog again.
                            btGetCode.setCountOver(true);
                        }
                    })
                    .show();
        } else {
            // Countdown still running: send right away using the button's current voice flag.
            AppUtils.sendSmsCode(activity, phone, type, countryCode,
                    btGetCode.isSendVoiceCode(), btGetCode);
        }
    }
}
