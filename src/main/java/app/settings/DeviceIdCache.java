/*
 * Caches hashed device identifiers. Each getter returns its stored hash if non-empty; otherwise it
 * hashes the raw value from PrefsManager or ReyunTracker through HashUtils.hash and keeps the
 * result. Because the check is TextUtils.isEmpty, an empty result is recomputed on every call,
 * while a non-empty hash is never refreshed for the life of the instance.
 */
package app.settings;

import android.text.TextUtils;
import android.util.Log;

import util.HashUtils;

/**
 * Hash相关
 */
public class DeviceIdCache {
    /**
     * volatile keeps the double-checked locking in getInstance from exposing a half-built object.
     */
    private static volatile DeviceIdCache instance;

    public static DeviceIdCache getInstance() {
        if (instance == null) {
            synchronized (DeviceIdCache.class) {
                if (instance == null) {
                    instance = new DeviceIdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Each hash starts null and is filled on first request; none of them is persisted here.
     */
    private String imeiHash;
    private String androidIdHash;
    private String oaidHash;
    private String macHash;
    private String serialHash;

    public String getAndroidIdHash() {
        if (!TextUtils.isEmpty(androidIdHash)) {
            return androidIdHash;
        }
        Log.e("android_id", PrefsManager.getInstance().getAndroidId());
        androidIdHash = HashUtils.hash(PrefsManager.getInstance().getAndroidId());
        return androidIdHash;
    }

    public String getImeiHash() {
        if (!TextUtils.isEmpty(imeiHash)) {
            return imeiHash;
        }
        imeiHash = HashUtils.hash(PrefsManager.getInstance().getImei());
        return imeiHash;
    }

    public String getOaidHash() {
        if (!TextUtils.isEmpty(oaidHash)) {
            return oaidHash;
        }
        oaidHash = HashUtils.hash(PrefsManager.getInstance().getOaid());
        return oaidHash;
    }

    public String getMacHash() {
        if (!TextUtils.isEmpty(macHash)) {
            return macHash;
        }
        macHash = HashUtils.hash(PrefsManager.getInstance().getSerial());
        return macHash;
    }

    public String getSerialHash() {
        if (!TextUtils.isEmpty(serialHash)) {
            return serialHash;
        }
        serialHash = HashUtils.hash(ReyunTracker.getInstance().getDeviceId());
        return serialHash;
    }
}
