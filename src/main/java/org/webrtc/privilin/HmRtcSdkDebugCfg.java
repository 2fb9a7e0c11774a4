/*
 * Builds a debug-mode config from a JSON string instead of the inherited field parser. Top-level
 * keys become strings in a map, while the debug_func_list array of objects is flattened into a
 * static key/value map. The constructor starts enabled and stays enabled only if the inherited
 * device checks pass and the user id appears in debug_uid_list. rebuildRtcCfgParam later copies
 * the flattened options into a caller's map. The function map and the tag list are static: the
 * function map is replaced whenever data is non-empty, and the tag list is replaced whenever the
 * data parses.
 */
package org.webrtc.privilin;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.zallenor.Logging;
import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.privilin.countly.RtcCountlyUtil;

public class HmRtcSdkDebugCfg extends HmRtcSdkCloudCfg {
    private static final String TAG = "HmRtcSdkDebugCfg";
    /**
     * Byte bounds for the parsed cache size: 4 KiB minimum, 256 KiB maximum, and 32 KiB by
     * default.
     */
    public static final long LOG_CACHE_MAXBYTES_MIN = 4096;
    public static final long LOG_CACHE_MAXBYTES_MAX = 256 * 1024;
    public static final long LOG_CACHE_MAXBYTES = 32 * 1024;
    /**
     * The default upload interval also serves as the lower clamp bound, and 15000 is the upper
     * bound.
     */
    public static final long LOG_UPLOAD_INTERVAL = 5000;
    public static final long LOG_UPLOAD_INTERVAL_MAX = 15 * 1000;
    private long mMaxBytes = LOG_CACHE_MAXBYTES;
    private long mUploadInterval = LOG_UPLOAD_INTERVAL;
    private String mUserId;
    private String mWhiteListStr;
    private String mBlackListStr;
    private String mVersionListStr;
    private String mModelListStr;
    private String mCidTailNumStr;
    private String mDebugUidList;
    private boolean mEnableDebugMode = true;
    private boolean mEnableLogcatOutput;
    private boolean mEnableSingleThread;
    private int mDebugLogLevel = 1;
    private String mDebugLogPath = "";


    private static final String FIELD_DEBUG_FUNC_LIST = "debug_func_list";
    private static final String FIELD_DEBUG_UID_LIST = "debug_uid_list";
    private static final String FIELD_DEBUG_TAG_LIST = "debug_tag_list";
    private static final String FIELD_DEBUG_UPLOAD_INTERVAL = "debug_upload_interval";
    private static final String FIELD_DEBUG_CACHE_MAXBYTES = "debug_cache_size";
    private static HashMap<String, String> mDebugFuncMap;
    private static String[] mDebugTagList;

    /**
     * Passes enable=true to the base through the boolean constructor. That skips the cloud field
     * loading and its cid check, so the lists come from the JSON here instead.
     */
    public HmRtcSdkDebugCfg(String data,
                            String userId) {
        super(true);
        extractDebugValue(data);
        mUserId = userId;
        // Device support and user-id membership must both hold. With empty data every list is
        // null, so isSupported passes, but checkUserId fails and the config is disabled.
        if (isSupported(mWhiteListStr, mBlackListStr, mVersionListStr, mModelListStr) &&
                checkUserId(mDebugUidList, mUserId)) {
            if (isEnable()) {
                Logging.i(TAG, "HMConf enable the config! " + ToString());
                RtcCountlyUtil.recordEvent(13770, userId);
            }
        } else {
            setEnable(false);
            Logging.i(TAG, "HMConf disable the config! " + ToString());
        }
    }

    /**
     * Uses exact, case-sensitive equality against each '|'-separated entry. For example,
     * "1001|1002" with the user "1002" gives true, and an empty list or user id gives false.
     */
    private boolean checkUserId(String debugUidList, String UserId) {
        if (TextUtils.isEmpty(debugUidList) || TextUtils.isEmpty(UserId)) {
            return false;
        }

        String[] tempstr = debugUidList.split("\\|");

        if (tempstr == null || tempstr.length == 0) {
            return false;
        }

        for (int i = 0; i < tempstr.length; i++) {
            if (userIdMatch(tempstr[i], UserId)) {
                return true;
            }
        }
        Logging.d(TAG, "userId is not matched");
        return false;
    }

    private void extractDebugValue(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // The static map is replaced before parsing, so entries from an earlier instance are
        // dropped even if the parse then fails.
        mDebugFuncMap =  new HashMap<String, String>();
        HashMap<String, String> map = parseMapFromString(data, mDebugFuncMap);
        if(map == null){
            return;
        }

        mWhiteListStr = map.get(FIELD_WHITE_LIST);
        mBlackListStr = map.get(FIELD_BLACK_LIST);
        mVersionListStr = map.get(FIELD_VERSION_LIST);
        mModelListStr = map.get(FIELD_MODEL_LIST);
        mCidTailNumStr = map.get(FIELD_CID_TAIL_NUM);
        mDebugUidList = map.get(FIELD_DEBUG_UID_LIST);
        mDebugTagList = parseDebugTagList(map.get(FIELD_DEBUG_TAG_LIST));
        if(!TextUtils.isEmpty(map.get(FIELD_DEBUG_CACHE_MAXBYTES))){
            try {
                // Clamped into range: "1000" becomes 4096 and "1048576" becomes 262144. A
                // non-numeric value throws, is logged, and leaves the default unchanged.
                long lm =  Long.valueOf(map.get(FIELD_DEBUG_CACHE_MAXBYTES));
                mMaxBytes = lm < LOG_CACHE_MAXBYTES_MIN ? LOG_CACHE_MAXBYTES_MIN :
                        ((lm > LOG_CACHE_MAXBYTES_MAX) ? LOG_CACHE_MAXBYTES_MAX : lm);
            }
            catch (Exception e){
                Logging.e(TAG, "fatal error, msg: " + e);
            }
        }



        if(!TextUtils.isEmpty(map.get(FIELD_DEBUG_UPLOAD_INTERVAL))){
            try {
                long lm =  Long.valueOf(map.get(FIELD_DEBUG_UPLOAD_INTERVAL));
                // Clamped the same way: "3000" becomes 5000 and "60000" becomes 15000.
                mUploadInterval = lm < LOG_UPLOAD_INTERVAL ? LOG_UPLOAD_INTERVAL :
                        ((lm > LOG_UPLOAD_INTERVAL_MAX) ? LOG_UPLOAD_INTERVAL_MAX : lm);
            }
            catch (Exception e){
                Logging.e(TAG, "fatal error, msg: " + e);
            }
        }

    }

    public static String[] getDebugTagList() {
        return mDebugTagList;
    }

    /**
     * Merges every entry of every object in the array into map, with values converted to strings.
     * Later duplicates overwrite earlier ones, so [{"a":1},{"b":"x","a":2}] gives a="2" and b="x".
     * Entries added before an exception are kept.
     */
    private void parseDebugFuncMap(JSONObject json, String key, HashMap<String, String> map){
        if(TextUtils.isEmpty(key) || map == null){
            return;
        }

        try{

            JSONArray jsonArray = json.optJSONArray(key);

            if (jsonArray != null && jsonArray.length() > 0){

                for (int i = 0; i < jsonArray.length(); i++){

                    JSONObject subJsonObj = jsonArray.getJSONObject(i);

                    Iterator<String> itKeys = subJsonObj.keys();

                    while (itKeys.hasNext()){

                        String next = itKeys.next();
                        String value = String.valueOf(subJsonObj.get(next));
                        map.put(next, value);
                    }
                }

            }
        }catch (Exception e){
            Logging.e(TAG, "fatal error, parse debug config failed: " + e);
        }
    }

    /**
     * Returns null, not an empty array, when the tag field is missing or empty.
     */
    private String[] parseDebugTagList(String tagKey){
        if(TextUtils.isEmpty(tagKey)){
            return null;
        }

        String[] tempstr = tagKey.split("\\|");

        if (tempstr == null || tempstr.length == 0) {
            return null;
        }
        return tempstr;
    }

    /**
     * Returns every top-level key except debug_func_list, with values as strings, so a nested
     * object becomes its JSON text. Invalid JSON gives null.
     */
    private HashMap<String, String> parseMapFromString(String cfg, HashMap<String, String> debugFuncMap){
        Logging.d(TAG, "parseMapFromString: " + cfg);
        if(TextUtils.isEmpty(cfg) || debugFuncMap == null){
            return null;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(cfg);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if(key.equals(FIELD_DEBUG_FUNC_LIST)){

                    parseDebugFuncMap(json, FIELD_DEBUG_FUNC_LIST, debugFuncMap);
                }
                else{
                    map.put(key, String.valueOf(json.get(key)));
                }
            }
            return map;
        } catch (Exception e) {
            Logging.e(TAG, "13339parse exception.");
        }
        return null;
    }

    private boolean userIdMatch(String debugUid, String userId) {
        if (TextUtils.isEmpty(debugUid) || TextUtils.isEmpty(userId)) {
            return false;
        }

        if (userId.equals(debugUid)) {
            return true;
        } else {
            return false;
        }
    }

    public int getDebugLogLevel() {
        return mDebugLogLevel;
    }

    public String getDebugLogPath() {
        return mDebugLogPath;
    }

    public long getMaxBytes() {
        return mMaxBytes;
    }

    public long getUploadInterval() {
        return mUploadInterval;
    }

    public boolean isEnableDebugMode() {
        return mEnableDebugMode;
    }

    public boolean isEnableLogcatOutput() {
        return mEnableLogcatOutput;
    }

    public boolean isEnableSingleThread() {
        return mEnableSingleThread;
    }

    /**
     * Copies every flattened option into debugOptions, overwriting any entries with the same key.
     * Nothing is copied when the static map is empty or debugOptions is null.
     */
    public void rebuildRtcCfgParam(HashMap<String, String> debugOptions){
        if(mDebugFuncMap != null && mDebugFuncMap.size() > 0 && debugOptions != null){

            Set<String> mKeys = mDebugFuncMap.keySet();
            for (String key: mKeys) {
                debugOptions.put(key, mDebugFuncMap.get(key));
            }

        }else{
            Logging.d(TAG, "debug func is null");
        }
    }

}
