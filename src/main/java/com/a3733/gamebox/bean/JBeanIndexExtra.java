/*
 * Gson-mapped model for a server response whose "data" object carries app-wide settings: page
 * URLs, feature switches, ad-reporting, push and share setup, and a nested configs block.
 * JBeanIndexExtra holds one DataBean. DataBean in turn holds AdReport, ConfigsBean, PushInfoBean
 * and a list of ShareBean, plus types defined elsewhere (BeanNotice, BeanPushAd,
 * JBeanIndexAdConfigExtra.AdConfigBean). ChannelAdInfoBean, QuestionBean, ActivityMenu and
 * LoginTypeBean are separate nested models that DataBean does not hold. Gson fills every field by
 * reflection from its JSON key. Getters then read those values, and only getShareList changes
 * state on read.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the "data" key is mapped here. Other keys are mapped by JBeanBase or, by Gson's default,
 * ignored.
 */
public class JBeanIndexExtra extends JBeanBase {

    /**
     * Null when the response has no "data" key or sends it as JSON null, so callers must check
     * getData() before reading any setting.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Several fields differ in name from their JSON key, for example cloudVipUrl from
     * cloud_buy_vip_url, applyNewGame from apply_new_game_url and shareList from share_info, so
     * search by the annotation key when tracing a value. An absent key leaves objects and strings
     * null and primitives at false or 0.
     */
    public static class DataBean {

        @SerializedName("svip_url")
        private String svipUrl;
        /**
         * Held as an int, not a boolean, so an absent key reads as 0.
         */
        @SerializedName("click_event")
        private int clickEvent;
        @SerializedName("notice")
        private BeanNotice notice;
        @SerializedName("index_ad")
        private BeanPushAd indexAd;
        @SerializedName("spare_domain")
        private String spareDomain;
        @SerializedName("third_sdk_url")
        private String thirdSdkUrl;
        @SerializedName("box_kefu_switch")
        private boolean boxKefuSwitch;
        @SerializedName("box_kefu_url")
        private String boxKefuUrl;
        @SerializedName("cloud_buy_vip_url")
        private String cloudVipUrl;
        @SerializedName("push_info")
        private PushInfoBean pushInfo;
        @SerializedName("custody_url")
        private String custodyUrl;
        @SerializedName("game_time_use_url")
        private String gameTimeUseUrl;
        @SerializedName("game_detail_feedback_url")
        private String gameDetailFeedbackUrl;
        @SerializedName("captcha_url")
        private String captchaUrl;
        /**
         * The only link to JSON is the key captcha_is_open. The field name starts with "is", while
         * the accessors are isCaptchaOpen() and setCaptchaOpen().
         */
        @SerializedName("captcha_is_open")
        private boolean isCaptchaOpen;
        @SerializedName("wechat_bind_url")
        private String wechatBindUrl;
        @SerializedName("decennial_icon")
        private boolean decennialIcon;
        /**
         * This key is camelCase on the wire, unlike its neighbours. Gson matches keys
         * case-sensitively, so the annotation must be spelled exactly as sent.
         */
        @SerializedName("busiAppid")
        private String busiAppid;
        @SerializedName("configs")
        private ConfigsBean configs;
        @SerializedName("low_balance_tips")
        private List<String> lowBalanceTips;
        /**
         * The accessors keep the lowercase "a" of the field name: getaLiRzmy and setaLiRzmy.
         */
        @SerializedName("ali_rzmy")
        private String aLiRzmy;
        @SerializedName("cloud_channel")
        private String cloudChannel;
        @SerializedName("cloud_type")
        private int cloudType;
        @SerializedName("invite_key")
        private String inviteKey;
        /**
         * Unlike the other lists here, reads of this field go through the null-replacing
         * getShareList.
         */
        @SerializedName("share_info")
        private List<ShareBean> shareList;
        /**
         * The element type comes from JBeanIndexAdConfigExtra, so changing that nested class
         * changes how this list parses.
         */
        @SerializedName("ad_config")
        private List<JBeanIndexAdConfigExtra.AdConfigBean> adConfig;
        /**
         * This flag and the next two read false when their keys are absent, unlike
         * tracking_register_io below.
         */
        @SerializedName("access_authority_io")
        private boolean accessAuthorityIo;
        @SerializedName("access_medium_io")
        private boolean accessMediumIo;
        @SerializedName("access_tracking_io")
        private boolean accessTrackingIo;
        /**
         * The initializer survives parsing because Gson creates DataBean through its implicit
         * no-arg constructor before setting fields. A response without tracking_register_io
         * therefore reads true, while an explicit false still overrides it.
         */
        @SerializedName("tracking_register_io")
        private boolean trackingRegisterIo = true;
        @SerializedName("access_tracking_key")
        private String accessTrackingKey;
        @SerializedName("ad_report")
        private AdReport adReport;
        /**
         * Reads 0 both when the key is absent and when the server sends 0, so callers cannot tell
         * the two apart.
         */
        @SerializedName("timeout_second")
        private int timeoutSecond;
        /**
         * Held as a long, so ids beyond the int range parse intact. The snake_case name carries
         * over to getQiyu_template_id and setQiyu_template_id.
         */
        @SerializedName("qiyu_template_id")
        private long qiyu_template_id;
        @SerializedName("apply_new_game_url")
        private String applyNewGame;

        // 用户注册协议
        @SerializedName("license_url")
        private String licenseUrl;
        // APP收集用户个人信息列表
        @SerializedName("personal_info_list_url")
        private String personalInfoListUrl;
        // 保护未成年人个人信息专项政策
        @SerializedName("underage_privacy_url")
        private String underagePrivacyUrl;
        // 免责声明
        @SerializedName("disclaimer_url")
        private String disclaimerUrl;

        /**
         * Returns 0 when the key was absent.
         */
        public long getQiyu_template_id() {
            return qiyu_template_id;
        }

        public void setQiyu_template_id(long qiyu_template_id) {
            this.qiyu_template_id = qiyu_template_id;
        }

        /**
         * Passed through exactly as parsed, with no conversion or lower bound applied here.
         */
        public int getTimeoutSecond() {
            return timeoutSecond;
        }

        public void setTimeoutSecond(int timeoutSecond) {
            this.timeoutSecond = timeoutSecond;
        }

        public AdReport getAdReport() {
            return adReport;
        }

        public void setAdReport(AdReport adReport) {
            this.adReport = adReport;
        }

        /**
         * Null when the key is absent. No fallback value is supplied in this class.
         */
        public String getSpareDomain() {
            return spareDomain;
        }

        public String getThirdSdkUrl() {
            return thirdSdkUrl;
        }

        public boolean isBoxKefuSwitch() {
            return boxKefuSwitch;
        }

        public String getBoxKefuUrl() {
            return boxKefuUrl;
        }

        public String getSvipUrl() {
            return svipUrl;
        }

        public String getaLiRzmy() {
            return aLiRzmy;
        }

        public void setaLiRzmy(String aLiRzmy) {
            this.aLiRzmy = aLiRzmy;
        }

        public List<String> getLowBalanceTips() {
            return lowBalanceTips;
        }

        public void setLowBalanceTips(List<String> lowBalanceTips) {
            this.lowBalanceTips = lowBalanceTips;
        }

        public boolean isDecennialIcon() {
            return decennialIcon;
        }

        public String getBusiAppid() {
            return busiAppid;
        }

        public ConfigsBean getConfigs() {
            return configs;
        }

        public String getWechatBindUrl() {
            return wechatBindUrl;
        }

        public String getCaptchaUrl() {
            return captchaUrl;
        }

        /**
         * Reads false when captcha_is_open is missing, the same as an explicit false.
         */
        public boolean isCaptchaOpen() {
            return isCaptchaOpen;
        }

        /**
         * 1 when clicks are reported to the server.
         */
        public int getClickEvent() {
            return clickEvent;
        }

        public BeanNotice getNotice() {
            return notice;
        }

        public String getGameTimeUseUrl() {
            return gameTimeUseUrl;
        }

        public String getGameDetailFeedbackUrl() {
            return gameDetailFeedbackUrl;
        }

        public String getCustodyUrl() {
            return custodyUrl;
        }

        public boolean isAccessAuthorityIo() {
            return accessAuthorityIo;
        }

        public boolean isAccessMediumIo() {
            return accessMediumIo;
        }

        public boolean isAccessTrackingIo() {
            return accessTrackingIo;
        }

        /**
         * Returns true unless the response explicitly sent false or setTrackingRegisterIo(false)
         * was called, because of the field initializer.
         */
        public boolean isTrackingRegisterIo() {
            return trackingRegisterIo;
        }

        public String getAccessTrackingKey() {
            return accessTrackingKey;
        }

        public PushInfoBean getPushInfo() {
            return pushInfo;
        }

        public BeanPushAd getIndexAd() {
            return indexAd;
        }

        /**
         * May return null, unlike getShareList.
         */
        public List<JBeanIndexAdConfigExtra.AdConfigBean> getAdConfig() {
            return adConfig;
        }

        public String getInviteKey() {
            return inviteKey;
        }

        public String getCloudChannel() {
            return cloudChannel;
        }

        public String getCloudVipUrl() {
            return cloudVipUrl;
        }

        public String getApplyNewGame() {
            return applyNewGame;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public String getPersonalInfoListUrl() {
            return personalInfoListUrl;
        }

        public String getUnderagePrivacyUrl() {
            return underagePrivacyUrl;
        }

        /**
         * Returns 0 when cloud_type is absent.
         */
        public int getCloudType() {
            return cloudType;
        }

        public String getDisclaimerUrl() {
            return disclaimerUrl;
        }

        public void setAccessAuthorityIo(boolean accessAuthorityIo) {
            this.accessAuthorityIo = accessAuthorityIo;
        }

        public void setAccessMediumIo(boolean accessMediumIo) {
            this.accessMediumIo = accessMediumIo;
        }

        public void setAccessTrackingIo(boolean accessTrackingIo) {
            this.accessTrackingIo = accessTrackingIo;
        }

        public void setTrackingRegisterIo(boolean trackingRegisterIo) {
            this.trackingRegisterIo = trackingRegisterIo;
        }

        public void setAccessTrackingKey(String accessTrackingKey) {
            this.accessTrackingKey = accessTrackingKey;
        }

        public void setDecennialIcon(boolean decennialIcon) {
            this.decennialIcon = decennialIcon;
        }

        public void setPushInfo(PushInfoBean pushInfo) {
            this.pushInfo = pushInfo;
        }

        public void setIndexAd(BeanPushAd indexAd) {
            this.indexAd = indexAd;
        }

        public void setAdConfig(List<JBeanIndexAdConfigExtra.AdConfigBean> adConfig) {
            this.adConfig = adConfig;
        }

        public void setInviteKey(String inviteKey) {
            this.inviteKey = inviteKey;
        }

        public void setCloudChannel(String cloudChannel) {
            this.cloudChannel = cloudChannel;
        }

        public void setNotice(BeanNotice notice) {
            this.notice = notice;
        }

        public void setBusiAppid(String busiAppid) {
            this.busiAppid = busiAppid;
        }

        /**
         * Replaces a missing or JSON-null share_info with a new empty ArrayList and stores it in
         * the field. Later calls then return that same list, and items added by a caller stay in
         * DataBean. For example, a response without share_info gives size() == 0 rather than a
         * NullPointerException. Calling setShareList(null) makes the next read create a fresh
         * empty list again.
         */
        public List<ShareBean> getShareList() {
            if (shareList == null)
                shareList = new ArrayList<>();
            return shareList;
        }

        /**
         * Accepts null, which getShareList later turns into an empty list.
         */
        public void setShareList(List<ShareBean> shareList) {
            this.shareList = shareList;
        }

        public void setApplyNewGame(String applyNewGame) {
            this.applyNewGame = applyNewGame;
        }

        public void setWechatBindUrl(String wechatBindUrl) {
            this.wechatBindUrl = wechatBindUrl;
        }

        public void setLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }

        public void setPersonalInfoListUrl(String personalInfoListUrl) {
            this.personalInfoListUrl = personalInfoListUrl;
        }

        public void setUnderagePrivacyUrl(String underagePrivacyUrl) {
            this.underagePrivacyUrl = underagePrivacyUrl;
        }

        public void setDisclaimerUrl(String disclaimerUrl) {
            this.disclaimerUrl = disclaimerUrl;
        }

        public void setCloudType(int cloudType) {
            this.cloudType = cloudType;
        }

        public void setConfigs(ConfigsBean configs) {
            this.configs = configs;
        }

        public void setCaptchaUrl(String captchaUrl) {
            this.captchaUrl = captchaUrl;
        }

        public void setCaptchaOpen(boolean captchaOpen) {
            isCaptchaOpen = captchaOpen;
        }

        public void setGameTimeUseUrl(String gameTimeUseUrl) {
            this.gameTimeUseUrl = gameTimeUseUrl;
        }

        public void setGameDetailFeedbackUrl(String gameDetailFeedbackUrl) {
            this.gameDetailFeedbackUrl = gameDetailFeedbackUrl;
        }

        public void setSvipUrl(String svipUrl) {
            this.svipUrl = svipUrl;
        }

        public void setSpareDomain(String spareDomain) {
            this.spareDomain = spareDomain;
        }

        public void setThirdSdkUrl(String thirdSdkUrl) {
            this.thirdSdkUrl = thirdSdkUrl;
        }

        public void setBoxKefuSwitch(boolean boxKefuSwitch) {
            this.boxKefuSwitch = boxKefuSwitch;
        }

        public void setBoxKefuUrl(String boxKefuUrl) {
            this.boxKefuUrl = boxKefuUrl;
        }

        public void setCloudVipUrl(String cloudVipUrl) {
            this.cloudVipUrl = cloudVipUrl;
        }

        public void setCustodyUrl(String custodyUrl) {
            this.custodyUrl = custodyUrl;
        }

    }

    /**
     * Parsed from the "ad_report" object. When the object is absent, getAdReport() returns null
     * rather than an AdReport with open == false.
     */
    public static class AdReport {
        @SerializedName("open")
        private boolean open;
        @SerializedName("platform")
        private String platform;
        @SerializedName("app_key")
        private String appKey;

        public String getAppKey() {
            return appKey;
        }

        public String getPlatform() {
            return platform;
        }

        /**
         * False when "open" is missing inside an ad_report object that is present.
         */
        public boolean isOpen() {
            return open;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }

    /**
     * Read from keys such as heji_id and classid. The getters add a null guard only for classId.
     */
    public static class ChannelAdInfoBean {

        @SerializedName("heji_id")
        private String hejiId;

        @SerializedName("show_type")
        private int showType;

        @SerializedName("show_extra")
        private String showExtra;

        @SerializedName("classid")
        private String classId;

        @SerializedName("update_time")
        private long updateTime;

        public String getHejiId() {
            return hejiId;
        }

        /**
         * Maps a missing or null classid to "" on every read without storing it, so callers can
         * compare or concatenate without a null check. The field itself can still hold null after
         * setClassId(null).
         */
        public String getClassId() {
            return classId == null ? "" : classId;
        }

        public String getShowExtra() {
            return showExtra;
        }

        /**
         * Returns 0 when show_type is absent.
         */
        public int getShowType() {
            return showType;
        }

        public void setHejiId(String hejiId) {
            this.hejiId = hejiId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setShowExtra(String showExtra) {
            this.showExtra = showExtra;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }
    }

    /**
     * Both values are strings, so numeric ids sent as JSON numbers arrive as their text.
     */
    public static class QuestionBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ShareBean {

        private String with_share_ticket;
        private String package_name;
        private String app_secret;
        private String share_by_app_client;
        private String miniprogram_ype;
        private String sort_id;
        private String enable;
        private String app_key;
        private String tag_name;
        private String app_id;
        private String redirect_url;
        private String bypass_approval;
        private String id;

        /**
         * The accessors keep the snake_case field names so they match the keys above.
         */
        public String getWith_share_ticket() {
            return with_share_ticket;
        }

        public void setWith_share_ticket(String with_share_ticket) {
            this.with_share_ticket = with_share_ticket;
        }

        public String getApp_secret() {
            return app_secret;
        }

        public void setApp_secret(String app_secret) {
            this.app_secret = app_secret;
        }

        public String getShare_by_app_client() {
            return share_by_app_client;
        }

        public void setShare_by_app_client(String share_by_app_client) {
            this.share_by_app_client = share_by_app_client;
        }

        public String getMiniprogram_ype() {
            return miniprogram_ype;
        }

        public void setMiniprogram_ype(String miniprogram_ype) {
            this.miniprogram_ype = miniprogram_ype;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        /**
         * Returns the raw string, and this class does not interpret it as a flag.
         */
        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public String getBypass_approval() {
            return bypass_approval;
        }

        public void setBypass_approval(String bypass_approval) {
            this.bypass_approval = bypass_approval;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ActivityMenu {
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Parsed from the "configs" object inside data. getConfigs() is null when that object is
     * absent.
     */
    public static class ConfigsBean {

        @SerializedName("tab_icons")
        private List<String> tabIcons;

        @SerializedName("top_bg")
        private String topBg;

        /**
         * An int that reads 0 when dl_config is missing.
         */
        @SerializedName("dl_config")
        private int dlConfig;

        @SerializedName("wa_url")
        private String waUrl;

        @SerializedName("channel")
        private String channel;

        @SerializedName("copy_url")
        private String copyUrl;

        @SerializedName("center_tab")
        private String centerTab;

        @SerializedName("tab_text_color")
        private String tabTextColor;

        @SerializedName("invite_max_prize")
        private String inviteMaxPrize;

        @SerializedName("pay_help_url")
        private String payHelpUrl;

        @SerializedName("exp_help_url")
        private String expHelpUrl;

        /**
         * Returns "" instead of null on every read, without storing it. The same holds for
         * getPayHelpUrl.
         */
        public String getExpHelpUrl() {
            return expHelpUrl == null ? "" : expHelpUrl;
        }

        public String getPayHelpUrl() {
            return payHelpUrl == null ? "" : payHelpUrl;
        }

        /**
         * May return null; no empty-list substitution happens here.
         */
        public List<String> getTabIcons() {
            return tabIcons;
        }

        public String getTopBg() {
            return topBg;
        }

        public int getDlConfig() {
            return dlConfig;
        }

        public String getWaUrl() {
            return waUrl;
        }

        public String getChannel() {
            return channel;
        }

        public String getCopyUrl() {
            return copyUrl;
        }

        public String getCenterTab() {
            return centerTab;
        }

        public String getTabTextColor() {
            return tabTextColor;
        }

        public String getInviteMaxPrize() {
            return inviteMaxPrize;
        }

        public void setTabIcons(List<String> tabIcons) {
            this.tabIcons = tabIcons;
        }

        public void setTopBg(String topBg) {
            this.topBg = topBg;
        }

        public void setDlConfig(int dlConfig) {
            this.dlConfig = dlConfig;
        }

        public void setWaUrl(String waUrl) {
            this.waUrl = waUrl;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCopyUrl(String copyUrl) {
            this.copyUrl = copyUrl;
        }

        public void setCenterTab(String centerTab) {
            this.centerTab = centerTab;
        }

        public void setTabTextColor(String tabTextColor) {
            this.tabTextColor = tabTextColor;
        }

        public void setInviteMaxPrize(String inviteMaxPrize) {
            this.inviteMaxPrize = inviteMaxPrize;
        }

        public void setPayHelpUrl(String payHelpUrl) {
            this.payHelpUrl = payHelpUrl;
        }

        public void setExpHelpUrl(String expHelpUrl) {
            this.expHelpUrl = expHelpUrl;
        }

    }

    /**
     * Parsed from "push_info". The id is an int and reads 0 when absent.
     */
    public static class PushInfoBean {

        @SerializedName("id")
        private int id;
        @SerializedName("app_id")
        private String appId;
        @SerializedName("app_key")
        private String appKey;

        @SerializedName("app_secret")
        private String appSecret;

        public int getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }

    /**
     * The field copeText is filled from the key copy_text. Renaming the field leaves parsing
     * unchanged, while editing the annotation does not.
     */
    public static class LoginTypeBean {

        @SerializedName("type")
        private int type;
        @SerializedName("copy_text")
        private String copeText;
        @SerializedName("msg")
        private String msg;

        public String getCopeText() {
            return copeText;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Returns 0 when "type" is missing.
         */
        public int getType() {
            return type;
        }

        public void setCopeText(String copeText) {
            this.copeText = copeText;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
