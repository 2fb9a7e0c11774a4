/*
 * Abstract base for one ad-channel HTTP call. A subclass supplies the URL, the body, a response
 * parser and a result callback. RequestDispatcher.sendRequest calls getUrl and getBody on its own
 * thread, then parseResponse, then notifyResult on the main handler with status 0 for success, 1
 * for a network failure, 2 for a parse failure or 3 for an empty body. The two build helpers
 * assemble payload sections from a string map plus device lookups.
 */
package adchannel;

import android.content.Context;
import android.graphics.Point;

import app.device.DeviceInfo;
import app.device.StringUtils;

import java.util.HashMap;

public abstract class ChannelRequest<T> {
    public final Context context;
    /**
     * Copied onto HttpRequest.mode by sendRequest; it starts at 1 unless a subclass changes it.
     */
    public int mode;

    public ChannelRequest(Context context) {
        this.mode = 1;
        this.context = context;
    }

    public abstract String getUrl();

    public abstract String getBody();

    /**
     * Returning null makes the dispatcher report status 2 with null data.
     */
    public abstract T parseResponse(String str);

    /**
     * Runs on the main handler's thread. data is null for every status except 0.
     */
    public abstract void notifyResult(T data, int status);
    
    /**
     * Reads the app key from the AppContext singleton, so that key should be set before any
     * request body is built.
     */
    public final ApiModels.PackageInfo2 buildPackageInfo(HashMap<String, String> params) {
        ApiModels.PackageInfo2 pkgInfo = new ApiModels.PackageInfo2();
        pkgInfo.appKey = AppContext.InstanceHolder.getInstance().appKey;
        pkgInfo.packageName = DeviceInfo.getPackageName(this.context);
        pkgInfo.version = DeviceInfo.getVersionName(this.context);
        pkgInfo.bid = getParam(params, "bid");
        pkgInfo.language = getParam(params, "lang");
        pkgInfo.serialNumber = getParam(params, "sn");
        pkgInfo.bizSeq = getParam(params, "bseq");
        pkgInfo.channel = getParam(params, "ch");
        pkgInfo.bizType = getParam(params, "btype");
        pkgInfo.bizMode = getParam(params, "bmode");
        pkgInfo.platformVersion = getParam(params, "pver");
        pkgInfo.sdkVersion = getParam(params, "sver");
        pkgInfo.adId = getParam(params, "aid");
        pkgInfo.campaignId = getParam(params, "cid");
        return pkgInfo;
    }

    /**
     * Never returns null: a null map, a missing key and a blank value all become "". For example,
     * a map holding {"lang":"  "} yields "" for "lang" and also "" for "sn".
     */
    public static String getParam(HashMap<String, String> params, String key) {
        if (params != null && params.containsKey(key)) {
            String data = params.get(key);
            if (StringUtils.isBlank(data)) {
                data = "";
            }
            return data;
        }
        return "";
    }
    
    /**
     * Only utdid comes from the map; every other field is read from the device through
     * app.device.DeviceInfo.
     */
    public final ApiModels.DeviceInfo buildDeviceInfo(HashMap<String, String> params) {
        ApiModels.DeviceInfo deviceInfo = new ApiModels.DeviceInfo();
        deviceInfo.referrer = DeviceInfo.osName();
        deviceInfo.utdid = getParam(params, "utdid");
        Point screenSize = DeviceInfo.realScreenSize(this.context);
        // A 1080-by-1920 screen gives "1080x1920"; a null Point gives "".
        deviceInfo.screenSize = (screenSize == null) ? "" : (screenSize.x + "x" + screenSize.y);
        deviceInfo.ipAddress = DeviceInfo.localIpAddress();
        deviceInfo.macAddress = DeviceInfo.macAddress();
        deviceInfo.imei = DeviceInfo.getImei(this.context);
        deviceInfo.imsi = DeviceInfo.getImsi(this.context);
        deviceInfo.brand = DeviceInfo.manufacturer();
        deviceInfo.model = DeviceInfo.model();
        deviceInfo.hardwareId = DeviceInfo.getAndroidId(this.context);
        deviceInfo.buildId = DeviceInfo.buildId();
        deviceInfo.release = DeviceInfo.osVersion();
        deviceInfo.userAgent = DeviceInfo.userAgent();
        return deviceInfo;
    }

}
