/*
 * Stores share-platform settings taken from the index config in preferences and applies them to
 * one-key share menus. refreshSharePlatforms starts from a hide list of six platforms. For each
 * configured entry that is enabled and has an app id (an app key for Sina Weibo), it registers dev
 * info with ShareSDK and removes it from the list, then saves the list as JSON under hideListKey.
 * applyHiddenPlatforms, isAllPlatformsHidden and isWechatVisibleWithHidden read that saved list
 * back, so they reflect the last refresh.
 */
package app.helper;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.a3733.gamebox.bean.JBeanIndexExtra;

import app.settings.IndexConfig;
import app.settings.PrefsManager;
import app.util2.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareConfig {

    public ShareConfig() {
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which the JVM does once, on
     * first access.
     */
    public static final class ShareConfigHolder {
        public static final ShareConfig INSTANCE = new ShareConfig();

        public static ShareConfig getInstance() {
            return INSTANCE;
        }
    }

    public static ShareConfig getInstance() {
        return ShareConfigHolder.getInstance();
    }

    public final String hideListKey = "shareHideList";
    public final String wxAppIdKey = "wx_app_id";
    public final String wxAppSecretKey = "wx_app_secret";

    public final String qqAppIdKey = "qq_app_id";

    public void applyHiddenPlatforms(OnekeyShare share) {
        if (share == null) {
            return;
        }

        // Reads the list saved by the last refreshSharePlatforms; before any refresh the default
        // is an empty string.
        String hideListJson = PrefsManager.getInstance().getStringOr(hideListKey, "");
        List<String> hideList = PrefsManager.getInstance().parseStringList(hideListJson);
        if (hideList.size() > 0) {
            for (String name : hideList) {
                share.addHiddenPlatform(name);
            }
        }
    }

    public String getQqAppId() {
        return PrefsManager.getInstance().getStringOr(qqAppIdKey, "");
    }

    /**
     * Cleared and refilled only by refreshSharePlatforms. The getter hands out this same list, so
     * callers see later refreshes.
     */
    public final List<String> enabledPlatforms = new ArrayList<>();
    public List<String> getEnabledPlatforms() {
        return enabledPlatforms;
    }

    public String getWxAppId() {
        return PrefsManager.getInstance().getStringOr(wxAppIdKey, "");
    }

    public String getWxAppSecret() {
        return PrefsManager.getInstance().getStringOr(wxAppSecretKey, "");
    }

    public void refreshSharePlatforms() {
        List<JBeanIndexExtra.ShareBean> list = IndexConfig.getInstance().getShareList();
        // Every supported platform starts hidden; only entries that pass the checks below are
        // removed.
        List<String> hideList = new ArrayList<>();
        hideList.add(QQ.NAME);
        hideList.add(QZone.NAME);
        hideList.add(Wechat.NAME);
        hideList.add(WechatMoments.NAME);
        hideList.add(WechatFavorite.NAME);
        hideList.add(SinaWeibo.NAME);
        enabledPlatforms.clear();
        if (list != null && list.size() > 0) {
            for (JBeanIndexExtra.ShareBean bean : list) {
                String name = bean.getTag_name();
                // Only non-empty bean values are copied, under the key names later passed to
                // ShareSDK.setPlatformDevInfo.
                HashMap<String, Object> hashMap = new HashMap<>();

                if (!TextUtils.isEmpty(bean.getId())) {
                    hashMap.put("Id", bean.getId());
                }
                if (!TextUtils.isEmpty(bean.getSort_id())) {
                    hashMap.put("SortId", bean.getSort_id());
                }
                if (!TextUtils.isEmpty(bean.getApp_id())) {
                    hashMap.put("AppId", bean.getApp_id());
                }
                if (!TextUtils.isEmpty(bean.getApp_key())) {
                    hashMap.put("AppKey", bean.getApp_key());
                }
                if (!TextUtils.isEmpty(bean.getApp_secret())) {
                    hashMap.put("AppSecret", bean.getApp_secret());
                }
                if (!TextUtils.isEmpty(bean.getEnable())) {
                    hashMap.put("Enable", bean.getEnable());
                }
                if (!TextUtils.isEmpty(bean.getShare_by_app_client())) {
                    hashMap.put("ShareByAppClient", bean.getShare_by_app_client());
                }
                if (!TextUtils.isEmpty(bean.getBypass_approval())) {
                    hashMap.put("BypassApproval", bean.getBypass_approval());
                }
                if (!TextUtils.isEmpty(bean.getRedirect_url())) {
                    hashMap.put("RedirectUrl", bean.getRedirect_url());
                }
                if (!TextUtils.isEmpty(bean.getWith_share_ticket())) {
                    hashMap.put("WithShareTicket", bean.getWith_share_ticket());
                }
                if (!TextUtils.isEmpty(bean.getMiniprogram_ype())) {
                    hashMap.put("MiniprogramType", bean.getMiniprogram_ype());
                }

                // Ids are saved before the hide decision, so a disabled WeChat or QQ entry still
                // overwrites the stored id.
                if (name.equals(Wechat.NAME)) {
                    PrefsManager.getInstance().putString2(wxAppIdKey, bean.getApp_id());
                    PrefsManager.getInstance().putString2(wxAppSecretKey, bean.getApp_secret());
                } else if (name.equals(QQ.NAME)) {
                    PrefsManager.getInstance().putString2(qqAppIdKey, bean.getApp_id());
                }

                boolean hide;
                // Any enable value other than exactly "false", including empty, keeps the platform
                // eligible. Sina Weibo then needs an app key and the others an app id. Enable "0"
                // with an app id present still shows the platform.
                if (TextUtils.isEmpty(bean.getEnable()) || !bean.getEnable().equals("false")) { // 默认不屏蔽
                    if (name.equals(SinaWeibo.NAME)) {
                        hide = TextUtils.isEmpty(bean.getApp_key());
                    } else {
                        hide = TextUtils.isEmpty(bean.getApp_id());
                    }
                } else { // 屏蔽
                    hide = true;
                }

                if (!hide) { // app_id 或 app_key 为空则屏蔽
                    ShareSDK.setPlatformDevInfo(name, hashMap);
                    hideList.remove(name);
                    // Sina Weibo can be un-hidden but is never counted in enabledPlatforms.
                    if (!name.equals(SinaWeibo.NAME)) {
                        enabledPlatforms.add(name);
                    }
                }
            }
        }
        // Saved even when the config list is null or empty, in which case all six names stay
        // hidden.
        PrefsManager.getInstance().putString2(hideListKey, GsonFactory.getGson().toJson(hideList));
    }

    public boolean isAllPlatformsHidden() {
        String hideListJson = PrefsManager.getInstance().getStringOr(hideListKey, "");
        List<String> hideList = PrefsManager.getInstance().parseStringList(hideListJson);
        // Six is the number of names refreshSharePlatforms starts with, so this holds only when
        // that refresh un-hid none of them.
        return hideList.size() == 6;
    }

    public boolean isWechatVisibleWithHidden() {
        String hideListJson = PrefsManager.getInstance().getStringOr(hideListKey, "");
        List<String> hideList = PrefsManager.getInstance().parseStringList(hideListJson);
        // True when the saved list hides at least one platform but not WeChat.
        return hideList.size() > 0 && !hideList.contains(Wechat.NAME);
    }
}
