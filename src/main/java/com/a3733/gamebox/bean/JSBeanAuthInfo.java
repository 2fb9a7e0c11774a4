/*
 * Plain mutable holder for identity and environment values: an anonymous id, a token, device
 * identifiers, version, channel and app details. It has no annotations and no logic, so each
 * getter returns exactly what was last set. Every String field starts null, and the int and the
 * booleans start at 0 and false until a setter runs.
 */
package com.a3733.gamebox.bean;

public class JSBeanAuthInfo {

    private String anonymousId;
    private String token;
    private String deviceid;
    private String uuid;
    /**
     * Field names mix snake_case here, all-lower-case deviceid and androidid, and camelCase
     * elsewhere. With no SerializedName annotations, a field-based serializer such as Gson would
     * use these exact spellings as keys, so renaming a field changes that output.
     */
    private String sim_operator_name;
    /**
     * versionCode is the only int field; the version name and even sdkInt are kept as strings, so
     * any numeric use needs conversion by the caller.
     */
    private int versionCode;
    private String versionName;
    private String company;
    /**
     * The is-prefixed boolean fields get the accessors isTest/setTest and isBeta/setBeta, so
     * bean-style tools see the properties as test and beta, while a field-based serializer uses
     * isTest and isBeta.
     */
    private boolean isTest;
    private boolean isBeta;
    private String androidVersion;
    private String androidid;
    private String imei;
    private String sdkInt;
    private String channel;
    private String appType;
    private String oaid;
    private String useEwm;
    private String appName;

    public String getAnonymousId() {
        return anonymousId;
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSim_operator_name() {
        return sim_operator_name;
    }

    public void setSim_operator_name(String sim_operator_name) {
        this.sim_operator_name = sim_operator_name;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public boolean isBeta() {
        return isBeta;
    }

    public void setBeta(boolean beta) {
        isBeta = beta;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSdkInt() {
        return sdkInt;
    }

    public void setSdkInt(String sdkInt) {
        this.sdkInt = sdkInt;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getUseEwm() {
        return useEwm;
    }

    public void setUseEwm(String useEwm) {
        this.useEwm = useEwm;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
