package app.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import bus.RxBus;

import app.model.KefuUnreadEvent;

import app.settings.ChannelManager;
import app.settings.IndexConfig;
import app.settings.UserManager;

import app.util2.AppInfo;

import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.zyy.R;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

/**
 * 客服辅助类
 */
public class NotifyHelper {

    /**
     * Shared options that createOptions fills in; openServiceActivity and createUiCustomization
     * read fields from it without a null check, so createOptions must run first.
     */
    public static YSFOptions options;

    public static int unreadCount;
    public static UnreadCountChangeListener unreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
            // The event carries the new count and the previous count, so the field is updated only
            // after the post.
            RxBus.getDefault().post(new KefuUnreadEvent(i, unreadCount));
            unreadCount = i;
        }
    };

    public static void registerUnreadListener(boolean register) {
        try {
            // Any Throwable from the customer service SDK is caught and printed so registering or
            // unregistering never crashes the caller.
            Unicorn.addUnreadCountChangeListener(unreadCountListener, register);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void clearCache() {
        Unicorn.clearCache();
    }

    /**
     * 打开默认客服
     *
     * @param context
     */
    public static void openService(Context context) {
        openServiceWithSource(context, null, null);
    }

    public static void openServiceWithSource(Context context, String laiyuanIndex, String laiyuan) {
        openServiceWithProduct(context, laiyuanIndex, laiyuan, null);
    }

    public static void openServiceWithProduct(Context context, String laiyuanIndex, String laiyuan, ProductDetail productDetail) {
        // When the switch is off, the in-app service center opens instead and the source and
        // product are ignored.
        boolean kefuSwitch = IndexConfig.getInstance().isBoxKefuSwitch();
        if (!kefuSwitch) {
            ServiceCenterActivity.start(context);
        } else {
            openServiceActivity(context, laiyuanIndex, laiyuan, productDetail, false);
        }
    }

    public static void openServiceActivity(Context context, String laiyuanIndex, String laiyuan, ProductDetail productDetail, boolean highlight_resId) {
        // Only logged-in users get the robot-first group set on the source.
        ConsultSource source = new ConsultSource(laiyuanIndex, laiyuan, null);

        applyRobotGroup(source);
        // Rebuilds the UI settings each time so the avatars follow the current login.
        applyUiCustomization(context);

        // The highlighted variant uses a special title background, and 0 clears it; the same flag
        // picks the title text.
        options.uiCustomization.titleBackgroundResId = highlight_resId ? R.mipmap.ic_kefu_enjoy_title_bg : 0;

        // 设置模板id
        long templateId = IndexConfig.getInstance().getQiyuTemplateId();
        // Only a positive template id replaces the current one; otherwise the last value set
        // stays.
        if (templateId > 0) {
            options.templateId = templateId;
        }

        // Options must be pushed to the SDK before the service screen opens, or the changes above
        // do not apply.
        Unicorn.updateOptions(options);
        // 开始咨询
        Unicorn.openServiceActivity(context, getServiceTitle(context, highlight_resId), source);
    }

    public static String getServiceTitle(Context context, boolean highlight_resId) {
        return highlight_resId ? "尊享VIP客服" : "客服";
    }

    public static String getDeviceInfo() {
        return "机型:" + Build.MODEL + "_" + "系统:" + Build.VERSION.RELEASE;
    }

    public static String buildAgentInfo(Context context, BeanUser user) {
        // A null context or user gives an empty string rather than a partial one.
        if (context == null || user == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Parts are joined with underscores: platform and package kind, app name, version,
        // registration agent, then the current channel.
        sb.append("Android").append(
                IndexConfig.getInstance().isEnabled() ? "官包_" : "马甲包_"
        )
                .append(context.getResources().getString(com.qq.e.R.string.app_name)).append("_")
                .append("v").append(AppInfo.getAppVersionName(context)).append("_")
                .append("注册:cps").append(user.getAgentId()).append("(").append(user.getAgentName()).append(")").append("_")
                .append("当前:").append(ChannelManager.getInstance().getChannel());
        return sb.toString();
    }

    /**
     * 退出登录
     */
    public static void logout() {
        Unicorn.logout();
    }

    public static YSFOptions createOptions(Context context) {
        YSFOptions options = new YSFOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig = config;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        config.notificationEntrance = PcCloudGameDetailActivity.class;
        config.notificationExtraType = NotificationExtraTypeEnum.MESSAGE;
        options.gifImageLoader = new GlideGifLoader(context);
        options.onMessageItemClickListener = new OnMessageItemClickListener() {

            @Override
            public void onURLClicked(Context context, String url) {
                WebViewActivity.start(context, url);
            }
        };
        // Pulls up to 100 past messages from the server.
        options.isPullMessageFromServer = true;
        options.pullMessageCount = 100;

        // Also stored in the static field that the other methods read.
        NotifyHelper.options = options;
        return options;
    }

    /**
     * 排队机器人
     *
     * @param source
     */
    public static void applyRobotGroup(ConsultSource source) {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        BeanUser currentUser = UserManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        source.robotFirst = true;//是否机器人优先
        // SVIP users go to a different robot reception group.
        source.groupId = currentUser.getIsSvip() ? 482269080L : 482171132L;//机器人接待组ID
    }

    public static void applyUiCustomization(Context context) {
        options.uiCustomization = createUiCustomization(context);
    }

    public static void setUserInfo(Context context, BeanUser currentUser) {
        if (context == null || currentUser == null) {
            return;
        }
        try {
            YSFUserInfo userInfo_1 = new YSFUserInfo();
            userInfo_1.userId = currentUser.getUsername();//用户Id
            userInfo_1.authToken = currentUser.getToken();
            // The display name gets an "(SVIP)" suffix for SVIP users.
            userInfo_1.data = buildUserInfoFields(currentUser.getUsername() + (currentUser.getIsSvip() ? "(SVIP)" : ""), currentUser.getMobile(), currentUser.getAvatar(),
                    buildAgentInfo(context, currentUser),
                    getDeviceInfo()).toJSONString();

            // Any SDK error is caught and printed, so a failed user sync never interrupts the
            // caller.
            Unicorn.setUserInfo(userInfo_1);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static UICustomization createUiCustomization(Context context) {
        // Reuses the existing customization object, so fields set before keep their values unless
        // they are overwritten here.
        if (options.uiCustomization == null) {
            options.uiCustomization = new UICustomization();
        }
        UICustomization uiCustomization = options.uiCustomization;
        // Left avatar points to a resource by its numeric id.
        uiCustomization.leftAvatar = "android.resource://" + context.getPackageName() + "/2131689650"; //左边头像
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        if (isLoggedIn) {
            BeanUser currentUser = UserManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                // When logged out, the right avatar keeps whatever value it had before.
                uiCustomization.rightAvatar = currentUser.getAvatar(); //右边头像
            }
        }
        uiCustomization.priorityWebAvatar = true; // 优先使用网络返回对方头像

        uiCustomization.titleCenter = true;//标题居中

        return uiCustomization;
    }

    public static JSONArray buildUserInfoFields(String userName, String bindPhone, String headIcon, String lyInfo, String device) {
        JSONArray list = new JSONArray();
        String name = "name";
        String mobileName = "mobile";
        String avatar = "avatar";
        String laiyuanTitle = "laiyuan";
        String device_key = "model";
        list.add(buildInfoField(name, userName, false, 0, "账号", null));
        // The mobile value is always sent empty; the bindPhone argument is not used.
        list.add(buildInfoField(mobileName, "", false, 1, "手机号", null));
        list.add(buildInfoField(avatar, headIcon, false, 2, "头像", null));
        list.add(buildInfoField(laiyuanTitle, lyInfo, false, 3, "来源", null));
        list.add(buildInfoField(device_key, device, false, 4, "设备信息", null));
        return list;
    }

    public static JSONObject buildInfoField(String key, Object value, boolean hidden, int sortIndex, String lyName, String href) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        jsonObject.put("value", value);
        if (hidden) {
            jsonObject.put("hidden", true);
        }
        // A negative sort index leaves out the "index" key.
        if (sortIndex >= 0) {
            jsonObject.put("index", sortIndex);//排序用的
        }
        // Empty labels and links are left out rather than sent as empty strings.
        if (!TextUtils.isEmpty(lyName)) {
            jsonObject.put("label", lyName);
        }
        if (!TextUtils.isEmpty(href)) {
            jsonObject.put("href", href);
        }
        return jsonObject;
    }
}
