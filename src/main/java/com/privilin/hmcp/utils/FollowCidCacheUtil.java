/*
 * Stores, in shared preferences under one key, a JSON object that maps the MD5 of a master cid to
 * its follow cid. save adds or overwrites one mapping. getAndClearOtherFollowCid reads the mapping
 * for one master cid and rewrites the stored object so that only this mapping survives. Both read
 * the current object through getFollowCidData.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按主cid(md5)缓存副cid,获取时只保留该主cid的缓存,清除其他缓存
 */
public class FollowCidCacheUtil {

    public static final String FOLLOW_CID_CACHE_KEY = "HMCP_FOLLOW_CID_CACHE_KEY";

    private static final String TAG = FollowCidCacheUtil.class.getSimpleName();

    /**
     * 获取该主cid对应的副cid,并清除其他主cid的缓存Cid
     */
    public static String getAndClearOtherFollowCid(Context context, String validMasterCid) {
        LogUtils.d(TAG, "getAndClearOtherFollowCid start " + validMasterCid);
        if (TextUtils.isEmpty(validMasterCid)) {
            LogUtils.e(TAG, " getAndClearOtherFollowCid failed,masterCid is invalid");
            return null;
        }

        String validMasterCidMd5 = CryptoUtils.md5(validMasterCid);
        if (TextUtils.isEmpty(validMasterCidMd5)) {
            LogUtils.e(TAG, "getAndClearOtherFollowCid failed,masterCidMd5 is invalid");
            return null;
        }
        JSONObject cacheData = getFollowCidData(context);
        if (cacheData == null) {
            // When no object is stored, or the stored one failed to parse, this yields an empty
            // string and leaves preferences untouched.
            return "";
        }
        // optString gives "" when the hash has no mapping, and the stored object is then rewritten
        // as empty.
        String result = cacheData.optString(validMasterCidMd5);
        JSONObject newCacheData = new JSONObject();
        if (!TextUtils.isEmpty(result)) {
            try {
                // Example: with {"a1":"f1","b2":"f2"} stored and a master cid hashing to a1, the
                // method returns "f1" and leaves {"a1":"f1"}.
                newCacheData.put(validMasterCidMd5, result);
            } catch (JSONException e) {

            }
        }
        DataUtils.getSharedInstance(context).putPreferences(FOLLOW_CID_CACHE_KEY, newCacheData.toString());
        LogUtils.d(TAG, "getAndClearOtherFollowCid succeed,followCid is " + result);
        return result;
    }

    /**
     * Returns null both when nothing is stored and when the text does not parse; callers treat
     * both cases as no data.
     */
    private static JSONObject getFollowCidData(Context context) {
        String cacheDataStr = DataUtils.getSharedInstance(context).getPreferences(FOLLOW_CID_CACHE_KEY, "");
        if (TextUtils.isEmpty(cacheDataStr)) {
            LogUtils.e(TAG, "FollowCidCacheUtil getFollowCidData failed,data is empty");
            return null;
        }
        JSONObject cacheData = null;
        try {
            cacheData = new JSONObject(cacheDataStr);
        } catch (JSONException e) {
            LogUtils.e(TAG, "FollowCidCacheUtil getFollowCidData failed,parse json failed");
        }
        return cacheData;
    }

    public static void save(Context context, String masterCid, String followCid) {
        LogUtils.d(TAG, "save masterCid is " + masterCid + " followCid is " + followCid);
        if (TextUtils.isEmpty(masterCid) || TextUtils.isEmpty(followCid)) {
            LogUtils.e(TAG, "save failed,data is invalid");
            return;
        }

        String masterCidMd5 = CryptoUtils.md5(masterCid);

        if (TextUtils.isEmpty(masterCidMd5)) {
            LogUtils.e(TAG, "save failed,masterCidMd5 is invalid");
            return;
        }

        JSONObject cacheData = getFollowCidData(context);
        if (cacheData == null) {
            // A missing or unreadable object is replaced by a fresh one, dropping any earlier
            // content.
            cacheData = new JSONObject();
        }
        try {
            cacheData.put(masterCidMd5, followCid);
            DataUtils.getSharedInstance(context).putPreferences(FOLLOW_CID_CACHE_KEY, cacheData.toString());
            LogUtils.d(TAG, "save succeed,followCid is " + followCid);
        } catch (Exception e) {
            LogUtils.e(TAG, "save failed,cacheData put failed");
        }
    }
}
