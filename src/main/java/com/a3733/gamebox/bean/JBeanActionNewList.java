/*
 * Gson model for a server response that adds to the JBeanBase envelope a "data" object holding a
 * "list" of ListBean entries. Each entry describes one action or menu item through display texts,
 * counts, flags, nested action and game lists, single BeanAction objects and optional activity
 * info. ListBean.toBeanAction reduces an entry to a new BeanMySelfFunction carrying only its
 * action code, title, beta version code and URL. Every class here is Serializable, so a parsed
 * response can be passed through Java serialization as long as its nested objects allow it.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanActionNewList extends JBeanBase implements Serializable {

    /**
     * Stays null when the response has no "data" key, so callers must check before getList.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * Null when "list" is absent, and an empty list for "list": [].
         */
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Also carries whatever fields BeanStatistics declares, which Gson fills from the same JSON
     * object.
     */
    public static class ListBean extends BeanStatistics implements Serializable {

        /**
         * An int code that defaults to 0 when the key is missing. toBeanAction copies it, together
         * with title, betaVersionCode and url.
         */
        @SerializedName("action")
        private int action;
        /**
         * Counts and amounts such as this one, ptb, gold, card_count and coupon_count are Strings.
         * Gson reads either a JSON string or a number into them, for example 12 becomes "12", so
         * callers must parse before doing arithmetic.
         */
        @SerializedName("ptb_fake")
        private String ptbFake;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("remaining_free_duration_text")
        private String remainingFreeDurationText;
        @SerializedName("free_minute_text")
        private String freeMinuteText;
        @SerializedName("svip_zhekou_txt")
        private String svipZhekouTxt;
        @SerializedName("expiration_time")
        private String expirationTime;
        @SerializedName("back_img")
        private String backImg;
        @SerializedName("gold")
        private String gold;
        @SerializedName("icon")
        private String icon;
        @SerializedName("sqk_img")
        private String sqkImg;
        @SerializedName("button_text")
        private String buttonText;
        /**
         * Defaults to 0 when the key is missing and is copied unchanged by toBeanAction.
         */
        @SerializedName("beta_version_code")
        private int betaVersionCode;
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;
        @SerializedName("type")
        private String type;
        /**
         * False when the key is missing. The accessors keep the doubled prefix as isIsNeedLogin
         * and setIsNeedLogin, as do isIsVip and setIsVip below.
         */
        @SerializedName("is_need_login")
        private boolean isNeedLogin;
        @SerializedName("is_vip")
        private boolean isVip;
        @SerializedName("ptb")
        private String ptb;
        /**
         * The Java name differs from the JSON key "can_play_time_txt", so searching by key will
         * not find getPlayTimeText.
         */
        @SerializedName("can_play_time_txt")
        private String playTimeText;
        @SerializedName("sum_game_time_text")
        private String sumGameTimeText;
        @SerializedName("card_count")
        private String cardCount;
        @SerializedName("coupon_count")
        private String couponCount;
        @SerializedName("right_icon")
        private String rightIcon;
        /**
         * A nested list of BeanAction items inside one entry, separate from Data's outer list of
         * ListBean entries.
         */
        @SerializedName("list")
        private List<BeanAction> list;
        /**
         * Games attached to this entry, null when the key is absent.
         */
        @SerializedName("history_list")
        private List<BeanGame> historyList;
        /**
         * Keeps the JSON key's snake_case name, which carries over to its accessors
         * getSqk_day_text and setSqk_day_text.
         */
        @SerializedName("sqk_day_text")
        private String sqk_day_text;

        /**
         * Single BeanAction objects rather than lists. This one and userAd are each null when
         * their key is absent.
         */
        @SerializedName("info")
        private BeanAction info;

        @SerializedName("user_ad")
        private BeanAction userAd;

        /**
         * Null for entries without activity info, so getActInfo callers must check before reading
         * its fields.
         */
        @SerializedName("act_info")
        private ActInfoBean actInfo;

        public ActInfoBean getActInfo() {
            return actInfo;
        }

        public void setActInfo(ActInfoBean actInfo) {
            this.actInfo = actInfo;
        }

        public BeanAction getInfo() {
            return info;
        }

        public void setInfo(BeanAction info) {
            this.info = info;
        }

        public String getPtbFake() {
            return ptbFake;
        }

        public void setPtbFake(String ptbFake) {
            this.ptbFake = ptbFake;
        }

        public String getRemainingFreeDurationText() {
            return remainingFreeDurationText;
        }

        public String getRightIcon() {
            return rightIcon;
        }

        public void setRightIcon(String rightIcon) {
            this.rightIcon = rightIcon;
        }

        public void setRemainingFreeDurationText(String remainingFreeDurationText) {
            this.remainingFreeDurationText = remainingFreeDurationText;
        }

        public String getFreeMinuteText() {
            return freeMinuteText;
        }

        public void setFreeMinuteText(String freeMinuteText) {
            this.freeMinuteText = freeMinuteText;
        }

        public String getSvipZhekouTxt() {
            return svipZhekouTxt;
        }

        public void setSvipZhekouTxt(String svipZhekouTxt) {
            this.svipZhekouTxt = svipZhekouTxt;
        }

        public BeanAction getUserAd() {
            return userAd;
        }

        public void setUserAd(BeanAction userAd) {
            this.userAd = userAd;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public String getBackImg() {
            return backImg;
        }

        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        public List<BeanGame> getHistoryList() {
            return historyList;
        }

        public void setHistoryList(List<BeanGame> historyList) {
            this.historyList = historyList;
        }

        public String getSqk_day_text() {
            return sqk_day_text;
        }

        public void setSqk_day_text(String sqk_day_text) {
            this.sqk_day_text = sqk_day_text;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getGold() {
            return gold;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSqkImg() {
            return sqkImg;
        }

        public void setSqkImg(String sqkImg) {
            this.sqkImg = sqkImg;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public int getBetaVersionCode() {
            return betaVersionCode;
        }

        public void setBetaVersionCode(int betaVersionCode) {
            this.betaVersionCode = betaVersionCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(boolean isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public String getPtb() {
            return ptb;
        }

        public void setPtb(String ptb) {
            this.ptb = ptb;
        }

        public String getPlayTimeText() {
            return playTimeText;
        }

        public void setPlayTimeText(String playTimeText) {
            this.playTimeText = playTimeText;
        }

        public String getSumGameTimeText() {
            return sumGameTimeText;
        }

        public void setSumGameTimeText(String sumGameTimeText) {
            this.sumGameTimeText = sumGameTimeText;
        }

        public String getCardCount() {
            return cardCount;
        }

        public void setCardCount(String cardCount) {
            this.cardCount = cardCount;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(String couponCount) {
            this.couponCount = couponCount;
        }

        public List<BeanAction> getList() {
            return list;
        }

        public void setList(List<BeanAction> list) {
            this.list = list;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        /**
         * Serializable like its enclosing class, so a ListBean with a non-null actInfo can be
         * passed through Java serialization.
         */
        public static class ActInfoBean implements Serializable {

            /**
             * activeId and id come from separate keys and each defaults to 0 when missing.
             */
            @SerializedName("active_id")
            private int activeId;
            @SerializedName("id")
            private int id;
            /**
             * Null when absent. Gson fills this field by reflection even though it is only read
             * through getPublicizeText.
             */
            @SerializedName("publicize_text")
            private String publicizeText;

            public int getActiveId() {
                return activeId;
            }

            public void setActiveId(int activeId) {
                this.activeId = activeId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPublicizeText() {
                return publicizeText;
            }

            public void setPublicizeText(String publicizeText) {
                this.publicizeText = publicizeText;
            }
        }

        /**
         * Builds a new object on every call and copies only four fields. Texts, counts, flags,
         * lists and actInfo are dropped, so later changes to either object do not affect the
         * other.
         */
        public BeanMySelfFunction toBeanAction() {
            BeanMySelfFunction ba = new BeanMySelfFunction();
            ba.setAction(action);
            ba.setTitle(title);
            ba.setBetaVersionCode(betaVersionCode);
            // The null check leaves the new object's own default url in place when this entry has
            // none, instead of writing null over it.
            if(url!=null) ba.setUrl(url);
            return ba;
        }


    }
}
