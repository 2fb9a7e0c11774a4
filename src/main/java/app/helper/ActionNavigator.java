/*
 * Turns server-configured BeanAction entries and a few fixed entry points into screen launches.
 * routeAction is the entry point for actions: it drops null beans, then either passes the bean to
 * handleAction when LaunchGate reports the main flow ready or hands it to ExternalLaunchActivity.
 * handleAction dispatches on the numeric action code and uses requireLogin as a gate for codes
 * that need an account. It swallows any failure, so a bad bean never crashes the caller. The other
 * methods open VIP, recharge and password-reset pages directly, and handleChannelAd picks a target
 * from a channel ad's show type.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.melsavio.libraries.base.BaseSensorsDataActivity;

import com.a3733.cwbgamebox.ui.sdk.ExternalLaunchActivity;
import com.a3733.cwbgamebox.utils.SolveViaMagic;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.pccloud.ui.home.PcCommonSpActivity;
import com.a3733.pccloud.ui.home.PcMoreGameListActivity;
import com.a3733.pccloud.ui.mine.PcCollectionActivity;
import com.a3733.pccloud.ui.mine.PcSettingActivity;
import com.a3733.pccloud.ui.mine.PcSteamAccountActivity;
import com.a3733.pccloud.ui.mine.PcMessageActivity;
import com.a3733.pccloud.ui.mine.setting.account.PcCertificationActivity;
import com.a3733.pccloud.ui.mine.setting.account.PcResetPasswordActivity;

import java.net.URLDecoder;

import app.settings.IndexConfig;
import app.settings.PrefsManager;
import app.settings.UmengAnalytics;
import app.settings.UserManager;
import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.LaunchGate;

/**
 * 处理后台配置的 BeanAction 跳转，提供跳转前的登录拦截。
 */
public class ActionNavigator {

    /**
     * Returns the login state as it was before any prompt, so false tells the caller to stop. When
     * forceLogin is true the login screen is started for a result, and the caller must return
     * rather than continue, as case 5004 does.
     */
    public static boolean requireLogin(Activity activity, boolean forceLogin) {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (!isLogin && forceLogin) {
            LoginActivity.startForResult(activity);
        }
        return isLogin;
    }

    /**
     * Every step runs inside one try block that catches Throwable, so a null bean, a failed decode
     * or a launch error is printed and ignored instead of propagating. Action codes with no case
     * fall to default and do nothing.
     */
    public static void handleAction(Activity activity, BeanAction bean) {
        try {
            // Sets the current module on the activity from the section name; this is skipped for
            // other activity types or an empty name.
            if (activity instanceof BaseSensorsDataActivity && !TextUtils.isEmpty(bean.getSection_name())) {
                ((BaseSensorsDataActivity) activity).setCurrentModule(bean.getSection_name());
            }
            // Pages that take a title prefer the explicit next-page title and fall back to text1,
            // e.g. an empty next-page title with text1 "Hot" yields "Hot".
            String title = !TextUtils.isEmpty(bean.getNextPageTitle()) ? bean.getNextPageTitle() : bean.getText1();
            switch (bean.getActionCode()) {
                case 13:
                    WebViewActivity.startNoToolBar(activity, bean.getWebUrl());
                    break;
                case 59:
                    // The dialog is shown only when all three hold: a package name is set, a
                    // description is set, and that package is not installed. The early return then
                    // skips opening the URL entirely.
                    if (!TextUtils.isEmpty(bean.getAppPackageName())
                            && !TextUtils.isEmpty(bean.getDescribe())
                            && !AppInfo.isPackageInstalled(activity, bean.getAppPackageName())) {
                        CommonDialog dialog = new CommonDialog(activity);
                        // Only the positive button is shown, so the dialog offers a single choice.
                        dialog.setShowNegativeBtn(false);
                        dialog.setTitle(bean.getText1());
                        dialog.setMsg(bean.getDescribe());
                        dialog.setTips(bean.getText2());
                        dialog.show();
                        return;
                    }
                    if (!TextUtils.isEmpty(bean.getWebUrl())) {
                        // Decoding replaces the URL on the bean itself, so the bean carries the
                        // decoded form afterwards; an undecodable URL throws and is caught below.
                        bean.setWebUrl(URLDecoder.decode(bean.getWebUrl(), "UTF-8"));
                    }
                    ActivityUtils.openUrlInApp(activity, bean.getWebUrl(), bean.getAppPackageName(), true);
                    break;
                case 47:
                    ActivityUtils.startActivity(activity, PcMessageActivity.class);
                    break;
                case 5004:
                    // An unauthenticated user gets the login screen for result, and the
                    // certification page is not opened.
                    if (!requireLogin(activity, true)) {
                        return;
                    }
                    ActivityUtils.startActivity(activity, PcCertificationActivity.class);
                    break;
                case 15:
                    ClosedBetaActivity.start(activity);
                    break;
                case 1005:
                    WebViewActivity.start(activity, bean.getWebUrl());
                    break;
                case 1000:
                    PcCloudGameDetailActivity.Companion.start(activity, bean.getExtraId());
                    break;
                case 52:
                    PcCommonSpActivity.Companion.startSecondLevel(activity, bean.getExtraId(), title);
                    break;
                case 53:
                    PcMoreGameListActivity.Companion.start(activity, bean.getExtraId(), title);
                    break;
                case 2002:
                    // Unlike 5004, codes 2002 and 2003 open the login screen with a plain start
                    // rather than for a result.
                    if (UserManager.getInstance().isLoggedIn()) {
                        ActivityUtils.startActivity(activity, PcCollectionActivity.class);
                    } else {
                        LoginActivity.start(activity);
                    }
                    break;
                case 2003:
                    if (UserManager.getInstance().isLoggedIn()) {
                        ActivityUtils.startActivity(activity, PcSteamAccountActivity.class);
                    } else {
                        LoginActivity.start(activity);
                    }
                    break;
                case 2004:
                    ActivityUtils.startActivity(activity, PcSettingActivity.class);
                    break;
                case 103: {
                    // A BeanGame is assembled from the action's fields so the cloud-game launcher
                    // receives a game object; the section name tags the launch source.
                    BeanGame game = new BeanGame();
                    game.setId(bean.getExtraId());
                    game.setClassid(bean.getCateId());
                    game.setTitle(bean.getName());
                    game.setSection_name("云游戏桌面图标");
                    game.setSteam(bean.isSteam());
                    // Games that report themselves as PC cloud games launch at once; anything else
                    // opens the detail page by id.
                    if (game.isPcCloudGame()) {
                        SolveViaMagic.INSTANCE.startGame(activity, game);
                    } else {
                        PcCloudGameDetailActivity.Companion.start(activity, game.getId());
                    }
                    break;
                }
                case 104: {
                    BeanGame game = new BeanGame();
                    game.setId(bean.getExtraId());
                    game.setClassid(bean.getCateId());
                    game.setTitle(bean.getName());
                    game.setSteam(bean.isSteam());
                    game.setSection_name("云游戏排队通知栏");
                    // When a cloud game is already running, no second game is started and the
                    // detail page opens instead.
                    if (!SolveViaMagic.INSTANCE.isGameRunning()) {
                        SolveViaMagic.INSTANCE.startGame(activity, game);
                    } else {
                        PcCloudGameDetailActivity.Companion.start(activity, game.getId());
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 主流程已就绪时直接处理跳转，否则经由外部启动页中转。
     */
    public static void routeAction(Activity activity, BeanAction bean) {
        // A null bean is dropped here, before readiness is checked.
        if (bean == null) {
            return;
        }
        // If the main flow is not ready, the bean is handed to ExternalLaunchActivity instead of
        // being dispatched here.
        if (LaunchGate.getInstance().isReady(activity)) {
            handleAction(activity, bean);
        } else {
            ExternalLaunchActivity.Companion.launchAction(activity, bean);
        }
    }

    public static void openVipPage(Context context) {
        // Passing null makes openVipPageWithUrl fall back to the stored VIP charge URL.
        openVipPageWithUrl(context, null);
    }

    public static void openVipPageWithUrl(Context context, String url) {
        UmengAnalytics.getInstance().trackEvent(context, "Recharge_SVIP");
        // A null or empty url selects the VIP charge URL from PrefsManager.
        String vipUrl = TextUtils.isEmpty(url) ? PrefsManager.getInstance().getVipChargeUrl() : url;
        // The context is cast to Activity, so callers must pass an Activity; 1001 is passed as the
        // request code.
        WebViewActivity.startHmyVip((Activity) context, vipUrl, 1001);
    }

    public static void openRechargeUrl(Context context, String url) {
        // Sends the same analytics event as the VIP page before opening the given URL without a
        // toolbar.
        UmengAnalytics.getInstance().trackEvent(context, "Recharge_SVIP");
        WebViewActivity.startNoToolBar(context, url);
    }

    public static void openSvipRecharge(Context context) {
        // The URL comes from IndexConfig's game time use URL, and no analytics event is sent.
        WebViewActivity.startNoToolBar(context, IndexConfig.getInstance().getGameTimeUseUrl());
    }

    public static void handleChannelAd(Activity activity, JBeanIndexExtra.ChannelAdInfoBean bean) {
        // 多策略跳转：show_type == 0 走 BeanPushAd 的 AppUtils.showPushAd，
        // show_type == 1 直接打开云游戏详情页，show_type == 4 打开 web。
        if (bean.getShowType() == 0) {
            BeanPushAd pushAd = new BeanPushAd();
            pushAd.setTuiType(bean.getShowExtra());
            // Only tui type "31" gets an id, taken from the heji id.
            if ("31".equals(bean.getShowExtra())) {
                pushAd.setId(bean.getHejiId());
            }
            AppUtils.showPushAd(activity, pushAd);
        } else if (bean.getShowType() == 1) {
            BeanGame beanGame = new BeanGame();
            // Only the id from show extra reaches the detail page.
            beanGame.setId(bean.getShowExtra());
            beanGame.setClassid(bean.getClassId());
            PcCloudGameDetailActivity.Companion.start(activity, beanGame.getId());
        } else if (bean.getShowType() == 4) {
            // Show type 4 treats show extra as a URL; any other show type does nothing.
            WebViewActivity.start(activity, bean.getShowExtra());
        }
    }

    public static void openPasswordReset(Context context, String phone) {
        // The context must be an Activity because it is cast here.
        PcResetPasswordActivity.Companion.start((Activity) context, phone, false);
    }
}
