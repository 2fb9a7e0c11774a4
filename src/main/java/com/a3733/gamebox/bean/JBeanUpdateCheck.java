/*
 * Holds the result of an app update check as parsed from JSON. The outer object keeps one DataBean
 * under the key data. DataBean carries the update's flags, version numbers, dialog text and
 * download link. The SerializedName annotations tie each field to a JSON key for Gson. The getters
 * and setters read or replace those values with no checks or conversions, so callers see exactly
 * what the response held.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * app更新检查
 */
public class JBeanUpdateCheck extends JBeanBase {

    /**
     * Stays null when the response has no data key or sends it as JSON null, so callers of getData
     * must check it before reading any update field.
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
     * Every field here is a primitive or a String. When a key is missing, the ints stay 0, the
     * booleans stay false and the strings stay null, so an absent enabled or force_update reads as
     * false.
     */
    public static class DataBean extends BeanStatistics {

        @SerializedName("update_id")
        private int updateId;
        @SerializedName("enabled")
        private boolean enabled;
        @SerializedName("only_wifi")
        private boolean onlyWifi;
        @SerializedName("force_update")
        private boolean forceUpdate;
        @SerializedName("alert_period")
        private int alertPeriod;
        @SerializedName("alert_num")
        private int alertNum;
        /**
         * version_code goes into an int while version_name stays a string, and nothing in this
         * class ties the two together.
         */
        @SerializedName("version_code")
        private int versionCode;
        @SerializedName("version_name")
        private String versionName;
        @SerializedName("title")
        private String title;
        @SerializedName("dialog_style")
        private int dialogStyle;
        @SerializedName("info")
        private String info;
        /**
         * The size arrives as a string, not a number, so a value such as "12.5" is passed through
         * unchanged and any arithmetic on it needs parsing by the caller.
         */
        @SerializedName("size_mb")
        private String sizeMb;
        @SerializedName("url")
        private String url;
        @SerializedName("image")
        private String image;
        @SerializedName("beforehand")
        private boolean beforehand;

        public int getUpdateId() {
            return updateId;
        }

        public void setUpdateId(int updateId) {
            this.updateId = updateId;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isOnlyWifi() {
            return onlyWifi;
        }

        public void setOnlyWifi(boolean onlyWifi) {
            this.onlyWifi = onlyWifi;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public int getAlertPeriod() {
            return alertPeriod;
        }

        public void setAlertPeriod(int alertPeriod) {
            this.alertPeriod = alertPeriod;
        }

        public int getAlertNum() {
            return alertNum;
        }

        public void setAlertNum(int alertNum) {
            this.alertNum = alertNum;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDialogStyle() {
            return dialogStyle;
        }

        public void setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getSizeMb() {
            return sizeMb;
        }

        public void setSizeMb(String sizeMb) {
            this.sizeMb = sizeMb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isBeforehand() {
            return beforehand;
        }

        public void setBeforehand(boolean beforehand) {
            this.beforehand = beforehand;
        }
    }
}
