/*
 * Plain data classes that mirror the ad-channel server's JSON, each field bound to a wire key by
 * @JsonField. A request payload groups package, device, SDK and ad sections. A response wraps one
 * AdResult. ChannelRequest fills the package and device sections from a parameter map and device
 * queries.
 */
package adchannel;

import app.json.JsonField;

public final class ApiModels {

    /**
     * Top-level request body; each of the four sections serializes as a nested object under its
     * own key.
     */
    public static final class RequestPayload {
        // 包信息
        @JsonField(name = "packageInfo")
        public PackageInfo2 packageInfo;
        // 系统信息
        @JsonField(name = "deviceInfo")
        public DeviceInfo deviceInfo;
        // sdk相关信息
        @JsonField(name = "sdkInfo")
        public SdkInfo sdkInfo;
        // 广告相关信息
        @JsonField(name = "adInfo")
        public AdInfo adInfo;
    }
 
    /**
     * Built by ChannelRequest.buildPackageInfo: appKey, package name and version come from the
     * app, and every other field comes from the parameter map under the same short key as its JSON
     * name.
     */
    public static final class PackageInfo2 {
        @JsonField(name = "appKey")
        public String appKey;
        @JsonField(name = "pkg")
        public String packageName;
        @JsonField(name = "ver")
        public String version;
        // adId
        @JsonField(name = "aid")
        public String adId;
        @JsonField(name = "bid")
        public String bid;
        // 合作渠道
        @JsonField(name = "ch")
        public String channel;
        @JsonField(name = "lang")
        public String language;
        @JsonField(name = "bseq")
        public String bizSeq;
        @JsonField(name = "cid")
        public String campaignId;
        // 业务类型
        @JsonField(name = "btype")
        public String bizType;
        @JsonField(name = "bmode")
        public String bizMode;
        @JsonField(name = "pver")
        public String platformVersion;
        // sdk版本号
        @JsonField(name = "sver")
        public String sdkVersion;
        // 序列号
        @JsonField(name = "sn")
        public String serialNumber;
    }

    /**
     * Shares its simple name with app.device.DeviceInfo, so ChannelRequest has to qualify this one
     * as ApiModels.DeviceInfo.
     */
    public static final class DeviceInfo {
        /**
         * buildDeviceInfo fills this with DeviceInfo.osName(), so the "fr" key carries the OS name
         * rather than any referrer.
         */
        @JsonField(name = "fr")
        public String referrer;

        @JsonField(name = "utdid")
        public String utdid;

        @JsonField(name = "screensize")
        public String screenSize;

        @JsonField(name = "imei")
        public String imei;

        @JsonField(name = "imsi")
        public String imsi;

        @JsonField(name = "mac")
        public String macAddress;

        @JsonField(name = "model")
        public String model;

        @JsonField(name = "buildId")
        public String buildId;

        @JsonField(name = "hardwareId")
        public String hardwareId;

        @JsonField(name = "brand")
        public String brand;

        @JsonField(name = "release")
        public String release;

        @JsonField(name = "ip")
        public String ipAddress;

        @JsonField(name = "ua")
        public String userAgent;

    }

    /**
     * Carried inside AdResult under "localInfo"; it holds only the fingerprint string.
     */
    public static final class LocalInfo {
        @JsonField(name = "fp")
        public String fingerprint;
    }

    public static final class SdkInfo {
        @JsonField(name = "type")
        public String type;
        // sdkVersion名字
        @JsonField(name = "ver")
        public String version;
    }

    public static final class AdInfo {
        @JsonField(name = "appId")
        public String appId;

        // 广告位id
        @JsonField(name = "adPosId")
        public String adPosId;
        // 渠道id
        @JsonField(name = "ch")
        public String channel;

        @JsonField(name = "bid")
        public String bid;

        @JsonField(name = "cid")
        public String campaignId;

        @JsonField(name = "targetPkg")
        public String targetPkg;

        @JsonField(name = "deeplink")
        public String deeplink;
    }

    /**
     * Expected response root; a ChannelRequest subclass's parseResponse turns the response text
     * into this kind of object.
     */
    public static final class AdResponse {
        @JsonField(name = "adResult")
        public AdResult adResult;
    }

    public static final class AdResult {
        // 请求返回值标志位
        @JsonField(name = "result")
        public int result;

        /**
         * Nested object that carries the returned fingerprint.
         */
        @JsonField(name = "localInfo")
        public LocalInfo localInfo;

        @JsonField(name = "writeLocal")
        public String writeLocal;
    }
}
