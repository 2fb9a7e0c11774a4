/*
 * Decides whether a cloud-delivered feature config stays enabled on this device and for this user.
 * The constructor loads the config string through the inherited loader, copies the list fields,
 * and then calls isSupported, which checks the white list, black list, OS-version list and model
 * list in that order. Any failed check or thrown exception switches the config off. A non-empty
 * cid is then further gated by the cid tail-number range. Device checks compare Build.BRAND,
 * Build.MODEL and an "andr"-prefixed major OS version against '|'-separated entries, where '?'
 * acts as a wildcard.
 */
package org.webrtc.privilin;

import android.os.Build;
import android.text.TextUtils;

import org.zallenor.Logging;
import org.zallenor.utils.FiledStringParser;
import org.webrtc.privilin.countly.RtcCountlyUtil;

public class HmRtcSdkCloudCfg extends HMRTConfig {
    private static final String TAG = "HmRtcSdkCloudCfg";
    private static final String DEFAULT_CFG = "enable:0";
    private static final Boolean DEFAULT_ENABLE = false;
    /**
     * These field names are protected so that HmRtcSdkDebugCfg can reuse them as JSON keys in its
     * own data.
     */
    protected static final String FIELD_VERSION_LIST = "os_ver_list";
    protected static final String FIELD_MODEL_LIST = "model_list";
    protected static final String FIELD_WHITE_LIST = "white_list";
    protected static final String FIELD_BLACK_LIST = "black_list";
    protected static final String FIELD_CID_TAIL_NUM = "cid_tail_num";
    private static final String DEBUG_LOG = "debug_log";
    private static final String HMRTC_KEY = "HmRtcSdkCloudCfg";

    private String mVersionList;
    private String mModelList;
    private String mWhiteList;
    private String mBlackList;
    private String mCidTailNum;
    /**
     * Read from the "debug_log" field of the same data. It defaults to false when the field is
     * absent.
     */
    private boolean isDebugLog = false;
    /**
     * Used only as a prefix on reported events, so that errors from different config instances can
     * be told apart.
     */
    private String key;

    /**
     * keyName labels reported errors, data is the raw config string, and cid is the user id
     * checked against cid_tail_num. cid must not be null: a null cid throws at isEmpty, lands in
     * the catch below, and disables the config.
     */
    public HmRtcSdkCloudCfg(String keyName,String data,String cid){
        super(DEFAULT_ENABLE);
        key = keyName;
        try {
            loadData(data,HMRTC_KEY,DEFAULT_CFG,DEFAULT_ENABLE);
            extractValue(getFieldParser());
            isDebugLog = mParser.getBoolValue(DEBUG_LOG, false);


            // Both the enable flag from the data and device support must hold. If either fails,
            // the config is forced off even if the data said enable.
            if (isEnable() && isSupported(mWhiteList, mBlackList, mVersionList, mModelList)) {
                Logging.i(TAG, "HMConf enable the config! " + ToString());
            } else {
                setEnable(false);
                Logging.i(TAG, "HMConf disable the config! " + ToString());
            }

            // The cid check runs last and can only turn the config off, because
            // checkCIDWithTailNum acts only while the config is still enabled.
            if (!cid.isEmpty()) {
                checkCIDWithTailNum(cid);
            }
        }catch(Exception e){
            // Any exception from loading or checking leaves the config disabled and reports the
            // message under this instance's key.
            setEnable(false);
            RtcCountlyUtil.recordEvent(13339, key+": parse Exception:" + e.toString());
            Logging.i(TAG, "because of crashed:" + e.toString());
        }
    }

    public HmRtcSdkCloudCfg(boolean enable) {
        super(enable);
    }
    /**
     * A brand entry of exactly "?" matches any brand. Otherwise the match is case-insensitive
     * equality, and a null on either side never matches.
     */
    private boolean brandMatch(String brandStr, String localBrand) {
        if (brandStr == null || localBrand == null) {
            return false;
        }
        if (brandStr.equalsIgnoreCase("?")) {
            Logging.d(TAG, "branch is fuzzy matched");
            return true;
        }
        if (localBrand.equalsIgnoreCase( brandStr)) {
            Logging.d(TAG, "branch is precise matched");
            return true;
        }
        return false;

    }

    /**
     * Returns -1 when the list is empty or the device brand or model is unknown, 1 when any entry
     * matches, and 0 otherwise. Example: the entry "andr11-xiaomi.mi?" on Android "11" with brand
     * "Xiaomi" and model "MI 9" gives OS "andr11", brand "xiaomi" and model prefix "mi", so the
     * result is 1.
     */
    private int checkDeviceList(String deviceList, String name) {
        if (TextUtils.isEmpty(deviceList)) {
            return -1;
        }
        // String.split drops trailing empty pieces, so "a|b|" yields two entries.
        String[] tempstr = deviceList.split("\\|");
        if (tempstr == null || tempstr.length == 0) {
            return -1;
        }
        Logging.i(TAG, "HMConf checkDeviceList " + name);
        String localBrand = Build.BRAND;
        String localModel = Build.MODEL;
        if (TextUtils.isEmpty(localModel) || TextUtils.isEmpty(localBrand)) {
            return -1;
        }

        String localOSVer = getOsVersion();
        Logging.i(TAG, "local device OS: " + localOSVer + ",branch: " + localBrand + ",model: " + localModel);
        // Only the first malformed entry in each call is reported. Later malformed entries are
        // skipped silently.
        boolean formatErr = false;

        // os_ver1-brand1.model1|os_ver2-branch2.model2
        for (int i = 0; i < tempstr.length; i++) {
            int pos1 = tempstr[i].indexOf("-");
            Logging.d(TAG, "pos:" + pos1);
            // A '-' at position 0 or no '-' at all means the OS part is empty or missing.
            if (pos1 < 1) {
                //not found
                Logging.d(TAG, "@@@ can not find Separator between OS and Brand");
                if (!formatErr) {
                    formatErr = true;
                    RtcCountlyUtil.recordEvent(13339,  key+": checkDeviceList pos < 1:" + tempstr[i]);
                }
                continue;
            }
            // The search for '.' starts at the beginning of the entry. A dotted OS part such as
            // "andr4.4-sony.x" puts the dot before the '-' (5 vs 7), so the order check below
            // rejects it.
            int pos2 = tempstr[i].indexOf(".");
            Logging.d(TAG, "pos1:" + pos2);
            if (pos2 < 1) {
                //not found
                Logging.d(TAG, "@@@ can not find Separator between Brand and Model");
                if (!formatErr) {
                    formatErr = true;
                    RtcCountlyUtil.recordEvent(13339,  key+": checkDeviceList pos1 < 1:" + tempstr[i]);
                }
                continue;
            }
            // Requires at least one brand character between '-' and '.'. For example, "andr9-.x"
            // has '-' at 5 and '.' at 6, so it is rejected.
            if (pos2 <= pos1 +1) {
                Logging.d(TAG, "@@@ OS,Brand and Model sequence is error");
                if (!formatErr) {
                    formatErr = true;
                    RtcCountlyUtil.recordEvent(13339,  key+": checkDeviceList pos1 <= pos + 1:" + tempstr[i]);
                }
                continue;
            }
            String osStr = tempstr[i].substring(0, pos1);
            String branchStr = tempstr[i].substring(pos1 + 1, pos2);
            // The model is everything after the first '.', so the model may itself contain further
            // dots.
            String modelStr = tempstr[i].substring(pos2 + 1, tempstr[i].length());
            boolean osVerOk = osMatch(osStr, localOSVer);
            if (osVerOk) {
                boolean brandOk = brandMatch(branchStr, localBrand);
                if (brandOk) {
                    boolean modelOk = modelMatch(modelStr, localModel);
                    if (osVerOk && brandOk && modelOk) {
                        Logging.d(TAG, "os,model and branch is matched");
                        return 1;
                    }
                }
            }
        }
        Logging.d(TAG, "os,model and branch is not matched");
        return 0;
    }

    /**
     * Uses the same -1/1/0 contract as checkDeviceList, but entries are "brand.model" with no OS
     * part. Example: "sony.?" matches any model from brand Sony. An entry with no dot, or one
     * starting with a dot, is reported as malformed.
     */
    private int checkModel(String cloudBrandModel) {

        String localModel = Build.MODEL;
        String localBrand = Build.BRAND;

        Logging.i(TAG, "HMConf checkModel:" + (localModel != null ? localModel : "null") + "."
                + (localBrand != null ? localBrand : "null"));
        if (TextUtils.isEmpty(localModel) || TextUtils.isEmpty(localBrand) || TextUtils.isEmpty(cloudBrandModel)) {
            return -1;
        }

        // sony|sony.moto|mi2s.
        String[] tempstr = cloudBrandModel.split("\\|");
        if (tempstr == null) {
            return -1;
        }
        boolean formatErr = false;
        for (int i = 0; i < tempstr.length; i++) {
            int pos = tempstr[i].indexOf(".");
            if (pos < 1) {
                //not found
                Logging.d(TAG, "cloudBrandModel:" + tempstr[i]);
                if (!formatErr) {
                    formatErr = true;
                    RtcCountlyUtil.recordEvent(13339,key+": BrandModel err:" + tempstr[i]);
                }
                continue;
            }
            String branchStr = tempstr[i].substring(0, pos);
            String modelStr = tempstr[i].substring(pos + 1, tempstr[i].length());
            Logging.d(TAG, "config brand:" + branchStr + ",model:" + modelStr);
            boolean brandOK = brandMatch(branchStr, localBrand);
            if (brandOK) {
                boolean modelOK = modelMatch(modelStr, localModel);
                if (brandOK && modelOK) {
                    Logging.d(TAG, "model and branch is matched");
                    return 1;
                }
            }
        }

        Logging.d(TAG, "model and branch is not matched");
        return 0;
    }

    /**
     * Returns -1 when the local version or the list is empty, 1 if any entry matches via osMatch,
     * and 0 otherwise. For example, "andr1?" matches "andr10" through "andr14" and also "andr1".
     */
    private int checkOsVersion(String osList) {
        String localOSVer = getOsVersion();
        Logging.i(TAG, "HMConf checkOsVersion ver=" + localOSVer);

        if (TextUtils.isEmpty(localOSVer) || TextUtils.isEmpty(osList)) {
            return -1;
        }

        String[] tempstr = osList.split("\\|");
        if (tempstr == null) {
            return -1;
        }

        // andr11|andr18|andr9|
        for (int i = 0; i < tempstr.length; i++) {
            if (osMatch(tempstr[i], localOSVer)) {
                return 1;
            }
        }

        Logging.d(TAG, "OS Version is not matched");
        return 0;
    }

    /**
     * Missing fields become "" rather than null. This lets the later checks treat them as empty
     * lists, and an empty mCidTailNum means no cid restriction.
     */
    private void extractValue(FiledStringParser parser) {
        mVersionList = mParser.getStringValue(FIELD_VERSION_LIST, "");
        mModelList = mParser.getStringValue(FIELD_MODEL_LIST, "");
        mWhiteList = mParser.getStringValue(FIELD_WHITE_LIST, "");
        mBlackList = mParser.getStringValue(FIELD_BLACK_LIST, "");
        mCidTailNum = mParser.getStringValue(FIELD_CID_TAIL_NUM, "");

    }

    public static String getHMRTCName() {
        return HMRTC_KEY;
    }

    /**
     * Keeps only the major version. For example, "4.4.4" becomes "andr4", and "11" has no dot and
     * stays whole as "andr11".
     */
    private String getOsVersion() {
        String osVer = android.os.Build.VERSION.RELEASE;
        // 4.4.4
        try {
            String[] vers = osVer.split("\\.");
            if (vers != null && vers.length > 1) {
                osVer = vers[0];
            }
        } catch (Exception e) {
        }
        return "andr" + osVer;
    }

    /**
     * A '?' anywhere turns the part before it into a case-insensitive prefix, and whatever follows
     * the '?' is ignored. For example, "SM-G9?" matches "sm-g960f". Without a '?', the match is
     * case-insensitive equality.
     */
    private boolean modelMatch(String cloudModel, String localModel) {
        if (cloudModel == null || localModel == null) {
            return false;
        }
        boolean fuzzy = true;
        int pos = cloudModel.indexOf("?");
        if (pos < 0) {
            Logging.d(TAG, "model is precise");
            fuzzy = false;
        }
        if (fuzzy) {
            // fuzzy match
            String modelPrefix = cloudModel.substring(0, pos);
            Logging.d(TAG, "fuzzyModel:"+modelPrefix);
            if (!localModel.toLowerCase().startsWith(modelPrefix.toLowerCase())) {
                return false;
            }
            Logging.d(TAG, "model is matched fuzzy");
        } else {
            //accurate match
            if (!localModel.equalsIgnoreCase( cloudModel)) {
                return false;
            }
            Logging.d(TAG, "model is matched precise");
        }
        return true;
    }

    /**
     * Both callers pass the local version as the second argument. The first argument is the list
     * entry, matched with the same '?'-prefix rule as modelMatch.
     */
    private boolean osMatch(String osStr, String cloudOSVer) {
        if (osStr == null || cloudOSVer == null) {
            return false;
        }
        boolean fuzzy = true;
        int pos = osStr.indexOf("?");
        if (pos == -1) {
            Logging.d(TAG, "osVersion is precise");
            fuzzy = false;
        }
        if (fuzzy) {
            // fuzzy match
            String osPrefix = osStr.substring(0, pos);
            Logging.d(TAG, "fuzzyOsVersion:"+osPrefix);
            if (!cloudOSVer.toLowerCase().startsWith(osPrefix.toLowerCase())) {
                return false;
            }
            Logging.d(TAG, "OS Version is matched fuzzy");
        } else {
            //accurate match
            if (!cloudOSVer.equalsIgnoreCase( osStr)) {
                return false;
            }
            Logging.d(TAG, "OS Version is matched precise");
        }
        return true;
    }

    @Override
    public String ToString() {
        String str = super.ToString();
        if (!TextUtils.isEmpty(mVersionList)) {
            str = str + "," + FIELD_VERSION_LIST + ":" + mVersionList;
        }
        if (!TextUtils.isEmpty(mModelList)) {
            str = str + "," + FIELD_MODEL_LIST + ":" + mModelList;
        }
        if (!TextUtils.isEmpty(mWhiteList)) {
            str = str + "," + FIELD_WHITE_LIST + ":" + mWhiteList;
        }
        if (!TextUtils.isEmpty(mBlackList)) {
            str = str + "," + FIELD_BLACK_LIST + ":" + mBlackList;
        }

        if (!TextUtils.isEmpty(mCidTailNum)) {
            str = str + "," + FIELD_CID_TAIL_NUM + ":" + mCidTailNum;
        }
        return str;
    }

    // cidNum :123456798
    // Tailnum:10-20
    public boolean checkCID(String cidNum, String Tailnum) {
        // An empty range allows every cid, and an empty cid is denied. The range is half-open over
        // the last two decimal digits. For example, cid 123456798 has tail 98, so "10-20" gives
        // false while "90-100" gives true. Parse errors and non-positive cids give false.
        Logging.d(TAG, "HMConf checkCID cid:" + cidNum);
        Logging.d(TAG, "HMConf checkCID cidTailNumString:" + Tailnum);
        if (TextUtils.isEmpty(Tailnum)) {
            return true;
        }

        if (TextUtils.isEmpty(cidNum)) {
            return false;
        }

        try {
            String[] tempstr = Tailnum.split("-");
            // A range that does not split into exactly two parts counts as no restriction, so the
            // cid is allowed.
            if (tempstr != null && tempstr.length != 2) {
                Logging.d(TAG, "HMConf checkCID cidRange format err!");
                return true;
            }
            int min = Integer.parseInt(tempstr[0]);
            int max = Integer.parseInt(tempstr[1]);
            long cid = Long.parseLong(cidNum);
            if (cid <= 0) {
                return false;
            }
            // With a positive cid, the tail is always 0 to 99. An upper bound of 100 is needed to
            // include 99.
            int tail = (int) (cid % 100);
            if (tail >= min && tail < max) {
                return true;
            }
        } catch (Exception e) {
            Logging.d(TAG, "HMConf checkCID err:" + e.toString());
            RtcCountlyUtil.recordEvent(13339,key +":HMConf checkCID err:" + e.toString());
        }
        return false;
    }

    /**
     * Can only disable the config, never re-enable it. An empty mCidTailNum passes checkCID, so it
     * leaves the config unchanged.
     */
    public void checkCIDWithTailNum(String userId) {
        if ((mCidTailNum != null) && isEnable()) {
            if (!checkCID(userId, mCidTailNum)) {
                Logging.d(TAG, "cloudId:" + userId + " is not allowed to use");
                setEnable(false);
            }
        }

    }

    public String getCidTailNum(){
        return mCidTailNum;
    }

    public boolean isEnableDebugLog() {
        return isDebugLog;
    }


    /**
     * Precedence rules: a white-list match means supported at once, and a black-list match means
     * unsupported. After that, the OS and model lists decide. With neither of those set, the
     * result is true unless a white list was given and did not match. With one set, its result
     * decides. With both set, either match suffices. Example: empty white and black lists, os
     * "andr9", model "sony.?" on an Android 11 Sony device gives 0 and 1, so the result is true.
     */
    public boolean isSupported(String whitelist, String blacklist, String osVerlist, String modellist) {
        int whiteListRet = checkDeviceList(whitelist, "white");
        if (whiteListRet == 1) {
            return true;
        }

        int blackListRet = checkDeviceList(blacklist, "black");
        if (blackListRet == 1) {
            return false;
        }

        int osVerListRet = checkOsVersion(osVerlist);
        int modelListRet = checkModel(modellist);
        if (osVerListRet < 0 && modelListRet < 0) {
            return (whiteListRet == 0 ? false : true);
        }

        if (osVerListRet >= 0 && modelListRet < 0) {
            return osVerListRet == 0 ? false : true;
        }

        if (osVerListRet < 0 && modelListRet >= 0) {
            return modelListRet == 0 ? false : true;
        }

        if (osVerListRet > 0 || modelListRet > 0) {
            return true;
        }

        return false;
    }

}
