/*
 * Wraps the MobclickAgent and UMConfigure statistics SDK behind an eagerly created singleton. init
 * always runs the share SDK setup, then initialises statistics once, but only when the
 * ChannelManager channel is non-empty and not "empty" in any letter case. Every tracking method
 * checks the initialized flag and does nothing before a successful init. preInit and
 * submitPolicyGrant check only the channel. EventIds holds the id strings passed to trackEvent.
 */
package app.settings;

import app.helper.ShareHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.a3733.gamebox.bean.BeanUser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.config.AppConfig;

public class UmengAnalytics {

    private static final String TAG = "u";
    /**
     * Becomes true only in init, after the channel check passes, and is never reset.
     */
    private boolean initialized = false; //已初始化，默认为false

    public static UmengAnalytics getInstance() {
        return instance;
    }

    /**
     * Created when the class loads, so getInstance never returns null even though it is declared
     * above this field.
     */
    private static UmengAnalytics instance = new UmengAnalytics();

    public void init(Context context) {
        // Runs before the channel check, so share setup happens even when the channel disables
        // statistics.
        initSdk(context);
        Log.i("Ghunt", "context.getPackageName(): " + context.getPackageName());
        String channel = ChannelManager.getInstance().getChannel();
        // A null, empty, "empty" or "EMPTY" channel skips statistics entirely and leaves
        // initialized false, which silences every tracking method.
        if (TextUtils.isEmpty(channel) || "empty".equalsIgnoreCase(channel))
            return;

        if (initialized)
            return;
        initialized = true;

        // Uses the application context, the push key AppConfig gives for this context and the
        // channel as the reporting channel.
        UMConfigure.init(context.getApplicationContext(), AppConfig.OemPushConfig.getPushKey(context), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 选用LEGACY_MANUAL页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

    }

    private void initSdk(Context context) {
        ShareHelper.initMobSdk(context);
    }

    /**
     * Interface fields are implicitly public static final String constants. Each value is the
     * event id that trackEvent reports, so changing one changes the id the server receives.
     */
    public interface EventIds {
        String downloadAdded = "download_added"; //添加下载
        String downloadDone = "download_done"; //下载完成
        String apkVerifyError = "apk_verify_err"; //游戏安装包校验失败
        String certVerifyError = "cert_verify_err"; //游戏安装包签名校验失败
        String adClickSplash  = "ad_click_splash";   //开屏广告点击
        String adClickBanner  = "ad_click_banner";   //banner广告点击
        String adClickListBanner  = "ad_click_list_banner"; //列表中banner广告点击

        /**
         * Sent by onLogin just before the profile sign-in.
         */
        String loginEvent = "login";
        String logoutEvent = "logout";

        //token失效
        String tokenError = "token_error";

        //进入反馈列表
        String intoGmFormList = "into_gm_form_list";
        //进入反馈详情
        String intoGmFormDetail = "into_gm_form_detail";

        //专题点击
        String clickTopic = "click_zhuanti";
        //卸载app
        String uninstallEvent = "uninstall";

        /**------------------  我的功能 -------------------**/
        //金币转盘
        String myFeatureGoldWheel = "wode_gongneng_jinbizhuanpan";
        //我的问答
        String myFeatureQa = "wode_gongneng_wodewenda";
        //开服表
        String myFeatureOpenServerSchedule = "wode_gongneng_kaifubiao";
        //邀请赚金
        String myFeatureInviteReward = "wode_gongneng_yaoqingzhuanjin";
        //我的游戏
        String myFeatureMyGames = "wode_gongneng_wodeyouxi";
        //我的礼包
        String myFeatureMyGiftPacks = "wode_gongneng_wodelibao";
        //我的发布
        String myFeatureMyPosts = "wode_gongneng_wodefabu";
        //我的收藏
        String myFeatureMyFavorites = "wode_gongneng_wodeshoucang";
        //使用指南
        String myFeatureUserGuide = "wode_gongneng_shiyongzhinan";
        //投诉反馈
        String myFeatureFeedback = "wode_gongneng_tousufankui";
        //联系客服
        String myFeatureContactService = "wode_gongneng_lianxikefu";
        //微信提醒
        String myFeatureWeChatReminder = "wode_gongneng_weixintixing";
        //平台介绍
        String myFeaturePlatformIntro = "wode_gongneng_pingtaijieshao";
        //消耗管理
        String myFeatureConsumeManage = "wode_gongneng_xiaohaoguanli";
        //我要UP
        String myFeatureWantUp = "wode_gongneng_woyaoup";
        //关注UP主
        String myFeatureFollowUpVote = "wode_gongneng_guanzhuupzhu";
        //我的主页
        String myFeatureHomePage = "wode_gongneng_wodezhuye";

        //添加开服提醒
        String addRemindServer = "add_remind_server";
        //从开服列表下载
        String downloadFromServerList = "download_from_server_list";

        //签到弹窗充值点击
        String signInPopupRecharge = "Sign_in_popup_recharge";
        //点击fun卡区域
        String clickFunCard = "click_fun_card";

        /**------------------  充值 -------------------**/
        //点击平台币
        String platformCurrency = "Platform_currency";
        //充值SVIP
        String rechargeSvip = "Recharge_SVIP";
        //底部销售页SVIP
        String bottomSalesPageSvip = "Bottom_sales_page_SVIP";

        //侧滑菜单关闭
        String onSlideClosed = "on_slide_closed";

        //6倍返还
        String myFeature6xRefund = "wode_gongneng_6beifanhuan";
        //消耗回收
        String myFeatureConsumeRecycle = "wode_gongneng_xiaohaohuishou";
        //返利申请
        String myFeatureRebateApply = "wode_gongneng_fanlishenqing";
        //专有中心
        String myFeatureExclusiveCenter = "wode_gongneng_zhuanyouzhongxin";
    }

    /**
     * The context and id go straight to MobclickAgent.onEvent, e.g. EventIds.downloadAdded reports
     * "download_added".
     */
    public void trackEvent(Context context, String eventId) {
        if (!initialized) return;
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Reports the login event, then signs in the profile under the user's username, so beanUser
     * must be non-null once initialized.
     */
    public void onLogin(Context context, BeanUser beanUser) {
        if (!initialized) return;
        trackEvent(context, EventIds.loginEvent);
        MobclickAgent.onProfileSignIn(beanUser.getUsername());
    }

    public void onLogout(BeanUser beanUser) {
        if (!initialized) return;
        // Signs off the current profile; the beanUser argument is not read.
        MobclickAgent.onProfileSignOff();
    }

    public void onPageEnd(String pageName) {
        if (!initialized) return;
        // Page end and start calls pair up under the manual page collection mode set in init.
        MobclickAgent.onPageEnd(pageName);
    }

    public void onPageStart(String pageName) {
        if (!initialized) return;
        MobclickAgent.onPageStart(pageName);
    }

    public void onPause(Context context) {
        if (!initialized) return;
        // Session pause and resume are forwarded only after init.
        MobclickAgent.onPause(context);
    }

    public void onResume(Context context) {
        if (!initialized) return;
        MobclickAgent.onResume(context);
    }

    /**
     * 预初始化函数
     *
     * @param context sdk平台传入的值
     *                {@link com.umeng.commonsdk.UMConfigure#preInit(android.content.Context, String, String)};
     */
    public void preInit(Context context) {
        // Applies the same channel rule as init, so preInit and init agree on whether statistics
        // run.
        String channel = ChannelManager.getInstance().getChannel();
        if (TextUtils.isEmpty(channel) || "empty".equalsIgnoreCase(channel))
            return;
        UMConfigure.preInit(context, AppConfig.OemPushConfig.getPushKey(context), channel);
    }

    public void submitPolicyGrant(Context context) {
        String channel = ChannelManager.getInstance().getChannel();
        if (TextUtils.isEmpty(channel) || "empty".equalsIgnoreCase(channel))
            return;
        // Reports the privacy-policy result as granted, always passing true.
        UMConfigure.submitPolicyGrantResult(context, true);
    }

}
