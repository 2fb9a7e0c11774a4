/*
 * Keeps the app-wide settings delivered by the index init request in one eagerly created instance.
 * requestIndexData calls the server and on success hands the payload to applyData. applyData
 * copies values into fields, pushes some into PrefsManager, ChannelManager and CloudManager, and
 * may show the index notice; the caller's callback then gets the same data. Getters read the
 * fields afterwards, and several substitute an empty string, a default object or a default list
 * when nothing was received. A failed request is retried once automatically and is then reported
 * with a toast.
 */
package app.settings;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.a3733.gamebox.bean.BeanConfigHotSearch;
import com.a3733.gamebox.bean.BeanConfigKefu;
import com.a3733.gamebox.bean.JBeanIndexExtra;

import java.util.ArrayList;
import java.util.List;

import api.CloudApi;
import api.ResponseCallback;
import app.analytics.CloudManager;
import app.helper.ListUtils;
import app.util2.ToastUtils2;

public class IndexConfig {
    private static final IndexConfig instance = new IndexConfig();
    /**
     * enabled only changes through setEnabled; applyData does not touch it.
     */
    private boolean enabled;
    /**
     * pushInfo and adReport keep their previous value when a later payload omits them.
     */
    private JBeanIndexExtra.PushInfoBean pushInfo;
    private JBeanIndexExtra.AdReport adReport; // 广告上报
    private int cloudType;
    private int downloadConfig;
    private boolean decennialIcon;
    private List<JBeanIndexExtra.ShareBean> shareList;
    private String inviteKey; // 使用平台邀请的标识
    private String wechatBindUrl;
    private String busiAppid; // 业务id
    private long qiyuTemplateId; // 七鱼模板id

    private boolean clickEvent;
    private String underagePrivacyUrl; // 隐私保护文件地址
    private JBeanIndexExtra.ActivityMenu activityMenu; // 活动配置
    private String thirdSdkUrl; // 第三方sdk地址
    private String personalInfoListUrl;
    private boolean accessTrackingIo;
    private boolean accessAuthorityIo;
    private boolean accessMediumIo;
    private String accessTrackingKey;
    private boolean trackingRegisterIo;
    private JBeanIndexExtra.LoginTypeBean loginType;
    private String disclaimerUrl;
    private String licenseUrl;
    private String custodyUrl;

    private String cloudVipUrl;
    private String boxKefuUrl;
    private boolean boxKefuSwitch; // 盒子客服开关
    private String gameTimeUseUrl;
    private List<String> lowBalanceTips;

    private String applyNewGame;
    private String aliRzmy;
    private String cloudChannel;
    private String gameDetailFeedbackUrl;

    /**
     * dataReady and dataLoaded both become true in applyData; only dataLoaded can be reset through
     * its setter.
     */
    private boolean dataReady = false;
    // 请求失败时只自动重试一次
    private boolean retried = false;
    private boolean  dataLoaded;

    public String getAliRzmy() {
        return aliRzmy;
    }

    public String getCustodyUrl() {
        return custodyUrl==null?"":custodyUrl;
    }

    public JBeanIndexExtra.ActivityMenu getActivityMenu() {
        return activityMenu;
    }

    /**
     * Lazily creates an empty LoginTypeBean, so callers never receive null, even before any data
     * arrives.
     */
    public JBeanIndexExtra.LoginTypeBean getLoginType() {
        if (loginType == null) {
            loginType = new JBeanIndexExtra.LoginTypeBean();
        }
        return loginType;
    }

    public JBeanIndexExtra.PushInfoBean getPushInfo() {
        return pushInfo;
    }

    public JBeanIndexExtra.AdReport getAdReport() {
        return adReport;
    }

    public static IndexConfig getInstance() {
        return instance;
    }

    public long getQiyuTemplateId() {
        return qiyuTemplateId;
    }

    /**
     * Reads from PrefsManager on the first call and caches the result. applyData writes new lists
     * to PrefsManager, so this field only reflects them if it was still null.
     */
    public List<JBeanIndexExtra.ShareBean> getShareList() {
        if (shareList != null) return shareList;
        shareList = PrefsManager.getInstance().getShareList();
        return shareList;
    }

    public String getThirdSdkUrl() {
        return thirdSdkUrl;
    }

    public String getAccessTrackingKey() {
        // Falls back to a built-in key when the server sent none.
        return accessTrackingKey == null ? "TRACKING_APP_KEY_PLACEHOLDER" : accessTrackingKey;
    }

    public String getUnderagePrivacyUrl() {
        return underagePrivacyUrl==null?"":underagePrivacyUrl;
    }

    public String getWechatBindUrl() {
        return wechatBindUrl;
    }

    public boolean isAccessAuthorityIo() {
        return accessAuthorityIo;
    }

    public boolean isAccessMediumIo() {
        return accessMediumIo;
    }

    public boolean isBoxKefuSwitch() {
        return boxKefuSwitch;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public boolean isDecennialIcon() {
        return decennialIcon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public boolean isAccessTrackingIo() {
        return accessTrackingIo;
    }

    public boolean isTrackingRegisterIo() {
        return trackingRegisterIo;
    }

    public void setAccessAuthorityIo(boolean accessAuthorityIo) {
        this.accessAuthorityIo = accessAuthorityIo;
    }

    public void setAccessMediumIo(boolean accessMediumIo) {
        this.accessMediumIo = accessMediumIo;
    }

    /**
     * Every call reruns CloudManager initialization, including each applyData pass, and the field
     * is set before that runs.
     */
    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
        CloudManager.INSTANCE.initialize();
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    /**
     * A null payload returns before the ready flags are set, so isDataReady stays false until real
     * data arrives.
     */
    public void applyData(Activity activity, JBeanIndexExtra.DataBean data, boolean showNotice, boolean checkComponentUpdate) {
        if (data == null) return;

        JBeanIndexExtra.ConfigsBean configs = data.getConfigs();

        PrefsManager prefsManager = PrefsManager.getInstance();

        dataReady = true;
        dataLoaded = true;

        // Download config, channel, invite prize and web-app URL change only when the configs
        // block is present; most fields below are overwritten even with null.
        if (configs != null) {
            downloadConfig = configs.getDlConfig();
            ChannelManager.getInstance().setChannel(configs.getChannel());
            prefsManager.setInviteMaxPrize(configs.getInviteMaxPrize());
            prefsManager.setWebAppUrl(configs.getWaUrl());
        }

        // Legal and privacy URLs are copied as received; their getters turn null into an empty
        // string.
        underagePrivacyUrl = data.getUnderagePrivacyUrl();
        custodyUrl = data.getCustodyUrl();

        licenseUrl = data.getLicenseUrl();
        disclaimerUrl = data.getDisclaimerUrl();

        thirdSdkUrl = data.getThirdSdkUrl();
        personalInfoListUrl = data.getPersonalInfoListUrl();

        accessTrackingIo = data.isAccessTrackingIo();
        accessTrackingKey = data.getAccessTrackingKey();
        trackingRegisterIo = data.isTrackingRegisterIo();

        accessAuthorityIo = data.isAccessAuthorityIo();
        accessMediumIo = data.isAccessMediumIo();

        if (data.getPushInfo() != null)
            pushInfo = data.getPushInfo();
        if (data.getAdReport() != null)
            adReport = data.getAdReport();

        decennialIcon = data.isDecennialIcon();
        PrefsManager.getInstance().setShareList(data.getShareList());
        inviteKey = data.getInviteKey();
        wechatBindUrl = data.getWechatBindUrl();
        // The server sends an int flag, and only the value 1 enables click events, so 0 or 2 both
        // read as false.
        clickEvent = data.getClickEvent() == 1;
        busiAppid = data.getBusiAppid();
        qiyuTemplateId = data.getQiyu_template_id();
        // Goes through the setter so CloudManager is reinitialized after the new cloud type is
        // stored.
        setCloudType(data.getCloudType());

        prefsManager.setSpareDomain(data.getSpareDomain());
        prefsManager.setCaptchaUrl(data.getCaptchaUrl());

        // Notice is shown only when showNotice is true.
        if (showNotice)
            NoticeManager.getInstance().showNotice(activity, "index", data.getNotice());

        // Only the first non-empty VIP URL is kept; later payloads cannot replace it.
        if (TextUtils.isEmpty(cloudVipUrl)) {
            cloudVipUrl = data.getCloudVipUrl();
        }

        // 客服
        boxKefuSwitch = data.isBoxKefuSwitch();
        boxKefuUrl = data.getBoxKefuUrl();

        prefsManager.setVipChargeUrl(data.getSvipUrl());
        gameTimeUseUrl = data.getGameTimeUseUrl();
        lowBalanceTips = data.getLowBalanceTips();
        applyNewGame = data.getApplyNewGame();
        aliRzmy = data.getaLiRzmy();
        cloudChannel = data.getCloudChannel();
        gameDetailFeedbackUrl = data.getGameDetailFeedbackUrl();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface DataBeanCallback {
        void onData(JBeanIndexExtra.DataBean data);
    }

    public String getApplyNewGame() {
        return applyNewGame;
    }

    public String getBoxKefuUrl() {
        return boxKefuUrl;
    }

    public String getBusiAppid() {
        return busiAppid;
    }

    public boolean isClickEvent() {
        return clickEvent;
    }

    public String getCloudChannel() {
        return cloudChannel;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getCloudVipUrl() {
        return cloudVipUrl;
    }

    public String getDisclaimerUrl() {
        return disclaimerUrl == null ? "" : disclaimerUrl;
    }

    public int getDownloadConfig() {
        return downloadConfig;
    }

    public String getGameDetailFeedbackUrl() {
        return gameDetailFeedbackUrl;
    }

    public String getGameTimeUseUrl() {
        return gameTimeUseUrl;
    }

    public List<BeanConfigHotSearch> getHotSearchList() {
        return null;
    }

    /**
     * Requests index init data, passing updateComponent and source through. Results are applied
     * against the current top activity rather than the one passed in, which may have finished by
     * then.
     */
    public void requestIndexData(final Activity activity, final boolean updateComponent,
                                 String source, final @Nullable DataBeanCallback callback) {
        CloudApi.getInstance().requestIndexInit(activity, true, updateComponent, source, new ResponseCallback<JBeanIndexExtra>() {
            @Override
            public void onError(int code, String msg) {
                Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                // retried is never reset, so in the whole process only the first failure triggers
                // a new request; every later failure shows the error toast.
                if (!retried) {
                    retried = true;
                    // The retry passes the original callback, so the caller is notified if the
                    // second attempt succeeds.
                    requestIndexData(topActivity, updateComponent, source, callback);
                } else {
                    ToastUtils2.show(topActivity, "初始化数据错误");
                }
            }

            @Override
            public void onSuccess(JBeanIndexExtra jBeanIndex) {
                Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                JBeanIndexExtra.DataBean data = jBeanIndex.getData();
                if (data != null) {
                    // The data is always applied with the notice shown and the component check
                    // off, before the callback runs, so the callback sees the updated getters.
                    applyData(topActivity, data, true, false);
                    if (callback != null) callback.onData(data);
                    Log.e("IndexExtra", "初始化完成");
                } else {
                    // A success response without data is not retried: it only shows a toast, and
                    // the callback is not called.
                    ToastUtils2.show(topActivity, "初始化数据错误null");
                }
            }
        });
    }

    public String getInviteKey() {
        return inviteKey == null ? "" : inviteKey;
    }

    public BeanConfigKefu getKefuConfig() {
        return null;
    }

    public String getLicenseUrl() {
        return licenseUrl == null ? "" : licenseUrl;
    }

    /**
     * When the server sent no tips, a fresh list of three built-in tips is returned on each call,
     * so editing it does not change later results.
     */
    public List<String> getLowBalanceTips() {
        if (ListUtils.isNullOrEmpty(lowBalanceTips)) {
            List<String> tips = new ArrayList<>();
            tips.add("开通立赠海量游戏时长");
            tips.add("每日签到和完成签到可获免费时长");
            tips.add("开通会员享蓝光画质，排队优先");
            return tips;
        }
        return lowBalanceTips;
    }

    public String getPersonalInfoListUrl() {
        return personalInfoListUrl;
    }
}
