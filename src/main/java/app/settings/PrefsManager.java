/*
 * Keeps the app's local settings and device identifiers in one private SharedPreferences store,
 * reached through the eagerly built singleton that getInstance returns. init must run first: it
 * opens the store and then loads or creates the cipher key and IV, and every other method reads or
 * writes through prefs, so calling any of them earlier fails on a null prefs. Most setters follow
 * one pattern: a fresh editor, a put, then apply, which updates the in-memory map at once and
 * writes to disk in the background. Lists and objects are kept as JSON text, written through
 * putJson and read back with Gson, while encrypt and decrypt pass strings through AesDeflateCodec
 * with the persisted key and IV.
 */
package app.settings;

import app.analytics.PackageUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.util2.JsonUtils;
import app.device.StringUtils;
import app.crypto.AesDeflateCodec;
import app.device.TaskUtils;
import app.settings.PushHelper.PushBinding;
import app.util2.ClipboardUtil;
import app.util2.GsonFactory;
import app.util2.UuidUtils;

import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.JBeanIndexAdConfigExtra;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.pccloud.bean.BeanSteamAccount;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局应用配置与设备标识管理中心
 * 统一处理各类本地设备特征、唯一标识、推送通道、以及用户偏好的持久化逻辑。
 */
public class PrefsManager {

    public static final String PREFS_NAME = "SharedPreferMagic";
    /**
     * Assigned only by init and null until then; it is public and also returned by getPrefs, so
     * other code can read and edit keys this class does not wrap.
     */
    public SharedPreferences prefs;

    // AesDeflateCodec 加解密所用的密钥与向量
    public byte[] cipherKey = {};
    /**
     * Replaced by init with bytes loaded from or created under cipher_iv, independently of the
     * key, so encrypt and decrypt only use the persisted pair once init has run.
     */
    public byte[] cipherIv = {};

    public static final double minDouble = 5e-324;

    /**
     * Created when the class loads, before any Context exists, so it holds no store until init is
     * called on it.
     */
    public static PrefsManager INSTANCE = new PrefsManager();

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    /**
     * 配置项的键名常量
     */
    public static class PrefKeys {
        public static final String KEY_LAST_NET_IP_INFO = "last_net_ip_info";
        public static final String KEY_UUID = "uuid";
        public static final String KEY_UUID_B = "uuid_b";
        public static final String KEY_IS_FIRST_GET_DEVICE_PERMISSION = "is_first_get_device_permission";
        public static final String KEY_IMEI = "imei";
        public static final String KEY_MEDIUM_DEVICE_ID = "medium_device_id";
        public static final String KEY_OAID = "oaid";
        public static final String KEY_ANDROID_ID = "android_id";
        public static final String KEY_SERIAL = "serial";
        public static final String KEY_LAST_LNG = "last_lng";
        public static final String KEY_LAST_LOGIN_NAME = "last_login_name";
        public static final String KEY_LAST_LOGIN_PASSWURD = "last_login_passwurd";
        public static final String KEY_LAST_LOGIN_PHONE = "last_login_phone";
        public static final String KEY_SAVE_PASSWURD = "save_passwurd";
        public static final String KEY_AUTO_PLAY_VIDEO = "auto_play_video";
        public static final String KEY_CHECK_GAME_UPDATE = "check_game_update";
        public static final String KEY_INVITE_MAX_PRIZE = "invite_max_prize";
        public static final String KEY_INVITE_COMMAND = "invite_command";
        public static final String KEY_USER_LOGIN_PHONE = "user_login_phone";
        public static final String KEY_GET_INSTALLED_APP_TIMES = "get_installed_app_times";
        public static final String KEY_SPARE_DOMAIN = "spare_domain";
        public static final String KEY_WEB_APP_IS = "web_app_is";
        public static final String KEY_WEB_APP_URL = "web_app_url";
        public static final String KEY_WEB_APP_URL_TEST = "web_app_url_test";
        public static final String KEY_PUSH_APP_ID = "push_app_id";
        public static final String KEY_STATISTICS_NEW_USER = "statistics_new_user";
        public static final String KEY_GAME_BOX_FIRST_INSTALL_TIME = "game_box_first_install_time";
        public static final String KEY_CLIPBOARD_CONTENT = "clipboard_content";
        public static final String KEY_BINDING_CID = "binding_cid";
        public static final String KEY_IS_VIRTUAL_PHONE = "is_virtual_phone";
        public static final String KEY_IS_TIP_POLISH_SALE_ACCOUNT = "is_tip_polish_sale_account";
        public static final String KEY_HAS_SHOW_EXIT_DIALOG = "has_show_exit_dialog";
        public static final String KEY_POP_SHOW_TIME = "pop_show_time";
        public static final String KEY_POP_SHOW_N_TIMES = "pop_show_n_times";
        public static final String KEY_POP_REMIND_DAYS = "pop_remind_days";
        public static final String KEY_IS_SHOW_CSJ_SPLASH_AD = "is_show_csj_splash_ad";
        public static final String KEY_POP_SHOW_RECORD = "pop_show_record";
        public static final String KEY_MIUI_DOWNLOAD_TIP_TIME = "miui_download_tip_time";
        public static final String KEY_FLAVOR = "flavor";
        public static final String KEY_GAME_UPGRADE_MILLIS = "game_upgrade_millis";
        public static final String KEY_SHOW_PRIVACY_AND_PERMISSION_TIPS = "show_privacy_and_permission_tips";
        public static final String KEY_PC_CLOUD_HISTORY_LIST = "pc_cloud_history_list";
        public static final String KEY_DEBUG_IS_KEFU = "debug_is_kefu";
        public static final String KEY_IS_CLOUD_PLAY_CLOSE_NOT_TIPS = "is_cloud_play_close_not_tips";
        public static final String KEY_AD_CONFIG = "ad_config";
        public static final String KEY_SHARE_LIST = "share_list";

        public static final String KEY_COMPAT_ICON_OPEN_GIF = "icon_open_gif";
        public static final String KEY_COMPAT_AUTO_ROTATE_BITMAP = "auto_rotate_bitmap";
        public static final String KEY_COMPAT_SHOW_TIPS_AUTO_ROTATE_BITMAP = "show_tips_auto_rotate_bitmap";
        public static final String KEY_COMPAT_H5_KEEP_SCREEN_ON = "h5_keep_screen_on";
        public static final String KEY_COMPAT_CUSTOM_RECOMMEND = "custom_recommend";
        public static final String KEY_COMPAT_CAPTCHA_URL = "captcha_url";
        public static final String KEY_COMPAT_CAPTCHA_IS_OPEN = "captcha_is_open";
        public static final String KEY_COMPAT_ONLY_WIFI_DOWNLOAD = "only_wifi_download";
        public static final String KEY_COMPAT_VIP_CHARGE_URL = "vip_charge_url";
        public static final String KEY_COMPAT_CHANNEL = "channel";
        public static final String KEY_COMPAT_TEST_MODE = "test_mode";
        public static final String KEY_COMPAT_IS_LATEST_VERSION = "is_latest_version";
        public static final String KEY_COMPAT_BETA_LATEST_VERSION = "beta_latest_version";
        public static final String KEY_COMPAT_STEAM_ACCOUNT_LIST = "steam_account_list";
        public static final String KEY_CIPHER_KEY = "cipher_key";
        public static final String KEY_CIPHER_IV = "cipher_iv";
    }

    /**
     * The store is opened before the cipher bytes are loaded because getCipherBytes reads and may
     * write prefs. Calling init again reloads the same persisted bytes, so the key stays the same
     * unless clearAll ran in between; then fresh bytes are generated and text encrypted earlier no
     * longer decrypts.
     */
    public PrefsManager init(Context context) {
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        cipherKey = getCipherBytes(PrefKeys.KEY_CIPHER_KEY);
        cipherIv = getCipherBytes(PrefKeys.KEY_CIPHER_IV);
        return INSTANCE;
    }

    /** 本机首次使用时生成的随机字节，存于本地配置 */
    private byte[] getCipherBytes(String key) {
        // A missing or empty entry counts as first use: 16 bytes from SecureRandom are
        // Base64-encoded without line breaks, which gives a 24-character string, and saved. Both
        // paths then decode the stored text, so a value that is not valid Base64 makes
        // Base64.decode throw and aborts init.
        String value = prefs.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            value = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(key, value).apply();
        }
        return Base64.decode(value, Base64.NO_WRAP);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }


    /** 清空所有本地配置存档 */
    public void clearAll() {
        // Removes every key, including the UUIDs, device IDs, saved login and the cipher key and
        // IV. The in-memory cipherKey and cipherIv are not reset, so encryption keeps the old
        // bytes until the next init, which then generates new ones.
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    // ==========================================
    // 基础存读：String / Long
    // ==========================================

    public long getLongOr(String key, long def) {
        // Pass-through for keys without a named getter; as with SharedPreferences itself, reading
        // a key that was stored under another type throws ClassCastException.
        return prefs.getLong(key, def);
    }

    public String getStringOr(String key, String def) {
        return prefs.getString(key, def);
    }

    // ==========================================
    // 设备特征与全局唯一标识获取
    // ==========================================

    public void ensureUuid(@NonNull Context context) {
        // A stored value counts as valid only when it is exactly 36 characters long, the length of
        // a hyphenated UUID string; anything else, including null or empty, is replaced.
        String uuid = getUuid();
        if (!TextUtils.isEmpty(uuid) && uuid.length() == 36) {
            return;
        }
        // The OAID passed along is whatever fetchOaid has stored so far; that callback is
        // asynchronous, so this may still be null on early calls.
        uuid = ClipboardUtil.getUuid(context, getOaid());
        // An empty result leaves the store untouched, so a later call tries again.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_UUID, uuid);
        editor.apply();
    }

    public String getUuid() {
        // Returns null, not an empty string, until ensureUuid has stored a value.
        return prefs.getString(PrefKeys.KEY_UUID, null);
    }


    public String getUuidB() {
        // Created on the first read from UuidUtils with the application context and then cached,
        // so later calls return the same string until the key is removed or clearAll runs; unlike
        // getUuid it needs no separate ensure call.
        String uuidB = prefs.getString(PrefKeys.KEY_UUID_B, null);
        if (TextUtils.isEmpty(uuidB)) {
            uuidB = UuidUtils.create(App.Companion.getContext()).toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PrefKeys.KEY_UUID_B, uuidB);
            editor.apply();
        }

        return uuidB;
    }

    public boolean consumeFirstDevicePermission() {
        // Returns true only on the first call after install or after clearAll and writes false at
        // once; apply updates memory immediately, so even a second call right away returns false.
        boolean isFirst = prefs.getBoolean(PrefKeys.KEY_IS_FIRST_GET_DEVICE_PERMISSION, true);
        if (isFirst) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(PrefKeys.KEY_IS_FIRST_GET_DEVICE_PERMISSION, false);
            editor.apply();
        }
        return isFirst;
    }

    public void saveImei(@NonNull Context context) {
        String imei = ClipboardUtil.getImei(context);

        // An empty IMEI is ignored, so a value saved earlier is kept rather than wiped.
        if (TextUtils.isEmpty(imei)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_IMEI, imei);
        editor.apply();
    }

    public String getImei() {
        return prefs.getString(PrefKeys.KEY_IMEI, null);
    }

    public String getMediumDeviceId() {
        // Defaults to an empty string, while the other identifier getters here default to null.
        return prefs.getString(PrefKeys.KEY_MEDIUM_DEVICE_ID, "");
    }

    public void setMediumDeviceId(String mediumDeviceId) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null argument removes the key, after which the getter returns its empty default again.
        editor.putString(PrefKeys.KEY_MEDIUM_DEVICE_ID, mediumDeviceId);
        editor.apply();
    }

    public void fetchOaid(@NonNull Context context) {
        // Returns before the OAID is known; the listener stores the SDK's value with no empty
        // check, and a null value passed to putString removes any OAID stored earlier.
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PrefKeys.KEY_OAID, s);
                editor.apply();
            }
        });
    }

    public String getOaid() {
        return prefs.getString(PrefKeys.KEY_OAID, null);
    }

    public void saveAndroidId(@NonNull Context context) {
        String androidId = ClipboardUtil.getAndroidId(context);

        // As with the IMEI, an empty result keeps the previously saved Android ID.
        if (TextUtils.isEmpty(androidId)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_ANDROID_ID, androidId);
        editor.apply();
    }

    public String getAndroidId() {
        return prefs.getString(PrefKeys.KEY_ANDROID_ID, null);
    }

    public void saveSerial() {
        String serial = ClipboardUtil.getSerial();

        // An empty serial is skipped, leaving any earlier value in place.
        if (TextUtils.isEmpty(serial)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_SERIAL, serial);
        editor.apply();
    }

    public String getSerial() {
        return prefs.getString(PrefKeys.KEY_SERIAL, null);
    }

    /**
     * 获取当前推送注册配置
     */
    public String getPushAppId() {
        // Empty string until setPushAppId has stored a value.
        return getStringOr(PrefKeys.KEY_PUSH_APP_ID, "");
    }

    /**
     * 加解密：委托给 AesDeflateCodec
     */
    public String encrypt(String raw) {
        // A null input and any exception from the codec both give an empty string, so callers
        // cannot tell a failed encryption from an empty one; the output depends on the cipherKey
        // and cipherIv that init loaded.
        if (raw == null) return "";
        try {
            return AesDeflateCodec.deflateAndEncrypt(raw, cipherKey, cipherIv);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Text only decrypts with the key and IV that encrypted it; after clearAll and a new init,
     * older ciphertext fails and comes back as an empty string, with the stack trace printed.
     */
    public String decrypt(String data) {
        if (data == null) return "";
        try {
            return AesDeflateCodec.decryptAndInflate(data, cipherKey, cipherIv);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ==========================================
    // 环境检测
    // ==========================================

    public String getVirtualPhoneFlag() {
        // Empty both when the check found no virtual phone and when saveVirtualPhoneFlag never
        // ran; only "1" marks a virtual phone.
        return prefs.getString(PrefKeys.KEY_IS_VIRTUAL_PHONE, "");
    }

    public void saveVirtualPhoneFlag(Context context) {
        // The flag is rewritten on every call, so a later check that returns false clears an
        // earlier "1".
        String isVirtualPhone = "";
        if (TaskUtils.isVirtualPhone(context, null)) {
            isVirtualPhone = "1";
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_IS_VIRTUAL_PHONE, isVirtualPhone);
        editor.apply();
    }

    public void markTipPolishSaleAccount() {
        // Only ever sets true; within this class only clearAll or remove resets it.
        prefs.edit().putBoolean(PrefKeys.KEY_IS_TIP_POLISH_SALE_ACCOUNT, true).apply();
    }

    public boolean isTipPolishSaleAccount() {
        return prefs.getBoolean(PrefKeys.KEY_IS_TIP_POLISH_SALE_ACCOUNT, false);
    }

    // ==========================================
    // 登录凭据与用户偏好
    // ==========================================

    public String getLastLoginName() {
        return prefs.getString(PrefKeys.KEY_LAST_LOGIN_NAME, "");
    }

    public String getLastLoginPassword() {
        return prefs.getString(PrefKeys.KEY_LAST_LOGIN_PASSWURD, "");
    }

    public void setLastLogin(String userName, String password) {
        // Name and password go through one editor and one apply, so they are updated together; a
        // null argument removes that key.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_LAST_LOGIN_NAME, userName);
        editor.putString(PrefKeys.KEY_LAST_LOGIN_PASSWURD, password);
        editor.apply();
    }

    /** How the user's identity is verified after login; 1 asks for the real-name status. */
    public int getVerifyType() {
        // Read from a literal key that is not in PrefKeys and not written anywhere in this class;
        // 0 when absent.
        return prefs.getInt("verify_type", 0);
    }

    public String getLastLoginPhone() {
        return prefs.getString(PrefKeys.KEY_LAST_LOGIN_PHONE, "");
    }

    public void setLastLoginPhone(String phone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_LAST_LOGIN_PHONE, phone);
        editor.apply();
    }

    public boolean isSavePassword() {
        return prefs.getBoolean(PrefKeys.KEY_SAVE_PASSWURD, false);
    }

    public void setSavePassword(boolean savePassword) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_SAVE_PASSWURD, savePassword);
        editor.apply();
    }

    public boolean toggleCsjSplashAd() {
        // Returns the value before the flip and stores its negation. With the default true, the
        // first call returns true and saves false, the next returns false and saves true, so calls
        // alternate.
        boolean boolCsjSplashAd = prefs.getBoolean(PrefKeys.KEY_IS_SHOW_CSJ_SPLASH_AD, true);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_IS_SHOW_CSJ_SPLASH_AD, !boolCsjSplashAd);
        editor.apply();
        return boolCsjSplashAd;
    }

    public String getClipboardContent() {
        return prefs.getString(PrefKeys.KEY_CLIPBOARD_CONTENT, "");
    }

    public void setClipboardContent(String content) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_CLIPBOARD_CONTENT, content);
        editor.apply();
    }

    public int getInstalledAppTimes() {
        // Defaults to 0; setInstalledAppTimes stores whatever count it is given, so any increment
        // is done by the caller.
        return prefs.getInt(PrefKeys.KEY_GET_INSTALLED_APP_TIMES, 0);
    }

    public void setInstalledAppTimes(int times) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefKeys.KEY_GET_INSTALLED_APP_TIMES, times);
        editor.apply();
    }

    public String getUserLoginPhone() {
        return prefs.getString(PrefKeys.KEY_USER_LOGIN_PHONE, "");
    }

    public void setUserLoginPhone(String loginPhone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_USER_LOGIN_PHONE, !StringUtils.matches("", loginPhone)
                ? "" : loginPhone);
        editor.apply();
    }

    // ==========================================
    // 云游戏与弹窗设置
    // ==========================================

    public boolean isCloudPlayCloseNotTips() {
        return prefs.getBoolean(PrefKeys.KEY_IS_CLOUD_PLAY_CLOSE_NOT_TIPS, false);
    }

    public void setCloudPlayCloseNotTips(boolean cloudPlayCloseNotTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_IS_CLOUD_PLAY_CLOSE_NOT_TIPS, cloudPlayCloseNotTips);
        editor.apply();
    }

    public long getPopShowTime(String suffix) {
        // Each popup has its own entries, built by appending the suffix straight to the base name
        // with no separator, e.g. suffix "home" gives pop_show_timehome; a null suffix appends the
        // text "null".
        return prefs.getLong(PrefKeys.KEY_POP_SHOW_TIME + suffix, 0L);
    }

    public void setPopShowTime(String suffix, long popShowTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PrefKeys.KEY_POP_SHOW_TIME + suffix, popShowTime);
        editor.apply();
    }

    public int getPopShowNTimes(String suffix) {
        // Defaults to 1 rather than 0 when nothing is stored for the suffix.
        return prefs.getInt(PrefKeys.KEY_POP_SHOW_N_TIMES + suffix, 1);
    }

    public void setPopShowNTimes(String suffix, int times) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefKeys.KEY_POP_SHOW_N_TIMES + suffix, times);
        editor.apply();
    }

    public int getPopRemindDays(String suffix) {
        return prefs.getInt(PrefKeys.KEY_POP_REMIND_DAYS + suffix, 0);
    }

    public void setPopRemindDays(String suffix, int days) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefKeys.KEY_POP_REMIND_DAYS + suffix, days);
        editor.apply();
    }

    public List<String> getPopShowRecord(String suffix) {
        List<String> list = new ArrayList<>();
        try {
            // Unlike the counters, the record key puts an underscore before the suffix, e.g.
            // pop_show_record_home, and setPopShowRecord builds the key the same way so both sides
            // match.
            String string = getStringOr(PrefKeys.KEY_POP_SHOW_RECORD + "_" + suffix, "");
            if (!TextUtils.isEmpty(string)) {
                return new Gson().fromJson(string, new TypeToken<List<String>>() {
                }.getType());
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setPopShowRecord(String suffix, List<String> recordList) {
        putJson(recordList, PrefKeys.KEY_POP_SHOW_RECORD + "_" + suffix);
    }

    public List<String> getPcCloudHistoryList() {
        List<String> list = new ArrayList<>();
        // There is no try block here, so stored text that is not a JSON list of strings makes Gson
        // throw to the caller instead of returning an empty list.
        String listStr = getStringOr(PrefKeys.KEY_PC_CLOUD_HISTORY_LIST, "");
        if (!TextUtils.isEmpty(listStr)) {
            return new Gson().fromJson(listStr, new TypeToken<List<String>>() {
            }.getType());
        }
        return list;
    }

    public void setPcCloudHistoryList(List<String> list) {
        // Written with JsonUtils but read back with Gson, so both have to agree on the JSON form
        // of a string list.
        putString2(PrefKeys.KEY_PC_CLOUD_HISTORY_LIST, JsonUtils.toJson(list));
    }

    public List<BeanSteamAccount> getSteamAccountList() {
        List<BeanSteamAccount> list = new ArrayList<>();
        // The key is prefixed with the current user ID, e.g. ID 42 gives 42_steam_account_list, so
        // each account sees only its own list; reads and writes have to happen while the same user
        // is current.
        String string = getStringOr(UserManager.getInstance().getUserId() + "_" +
                PrefKeys.KEY_COMPAT_STEAM_ACCOUNT_LIST, "");
        if (!TextUtils.isEmpty(string)) {
            return new Gson().fromJson(string, new TypeToken<List<BeanSteamAccount>>() {
            }.getType());
        }
        return list;
    }

    public void setSteamAccountList(List<BeanSteamAccount> list) {
        putJson(list, UserManager.getInstance().getUserId() + "_" +
                PrefKeys.KEY_COMPAT_STEAM_ACCOUNT_LIST);
    }

    public void setAdConfig(List<JBeanIndexAdConfigExtra.AdConfigBean> list) {
        putJson(list, PrefKeys.KEY_AD_CONFIG);
    }

    public List<JBeanIndexAdConfigExtra.AdConfigBean> getAdConfigList() {
        List<JBeanIndexAdConfigExtra.AdConfigBean> list = new ArrayList<>();
        String string = getStringOr(PrefKeys.KEY_AD_CONFIG, "");
        // Absent or empty text gives a new empty list; as with the history list, a parse error
        // propagates.
        if (!TextUtils.isEmpty(string)) {
            return new Gson().fromJson(string, new TypeToken<List<JBeanIndexAdConfigExtra.AdConfigBean>>() {
            }.getType());
        }
        return list;
    }

    public List<JBeanIndexExtra.ShareBean> getShareList() {
        List<JBeanIndexExtra.ShareBean> list = new ArrayList<>();
        String itemStr = getStringOr(PrefKeys.KEY_SHARE_LIST, "");
        // Same pattern as the ad config: empty text gives an empty list, malformed text throws
        // from Gson.
        if (!TextUtils.isEmpty(itemStr)) {
            return new Gson().fromJson(itemStr, new TypeToken<List<JBeanIndexExtra.ShareBean>>() {
            }.getType());
        }
        return list;
    }

    public void setShareList(List<JBeanIndexExtra.ShareBean> list) {
        putJson(list, PrefKeys.KEY_SHARE_LIST);
    }

    /**
     * Takes the object first and the key second, the reverse of putString2; the JSON text is
     * stored as a plain string under that key.
     */
    public final void putJson(Object object, String key) {
        putString2(key, JsonUtils.toJson(object));
    }

    public void setPushAppId(String s) {
        putString2(PrefKeys.KEY_PUSH_APP_ID, s);
    }

    public void remove(String key) {
        // Deletes one key; for keys built with a suffix or a user ID prefix the full built name
        // has to be passed.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public boolean getBooleanOr(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean2(String key, boolean val) {
        // Generic writers for any key, each with its own editor and apply; putString2 with a null
        // value removes the key.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public void putString2(String key, String val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public void putLong2(String key, long val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public void recordFirstInstallTime(Context context) {
        // -1 is the not-yet-recorded default of getGameBoxFirstInstallTime, so once a time is
        // saved later calls return early and the first stored value is kept.
        if (getGameBoxFirstInstallTime() != -1) {
            return;
        }
        PackageUtils packageUtils = PackageUtils.INSTANCE;
        // Looks up this app's own package through the context's package name.
        long firstInstallTime = packageUtils.getFirstInstallTime(context, context.getPackageName());
        prefs.edit().putLong(PrefKeys.KEY_GAME_BOX_FIRST_INSTALL_TIME, firstInstallTime).apply();
    }

    public long getGameBoxFirstInstallTime() {
        return prefs.getLong(PrefKeys.KEY_GAME_BOX_FIRST_INSTALL_TIME, -1);
    }

    @NonNull
    public List<String> parseStringList(String str) {
        // Touches no stored key: null or empty input gives a new empty list, other input is parsed
        // with the shared Gson from GsonFactory and can throw on bad JSON.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            return GsonFactory.getGson().fromJson(str,
                    new TypeToken<List<String>>() {
                    }.getType());
        }
        return list;
    }

    // ==========================================
    // Web App 与统计偏好
    // ==========================================

    public String getWebAppUrlTest() {
        return prefs.getString(PrefKeys.KEY_WEB_APP_URL_TEST, "");
    }

    public void setWebAppUrlTest(String url) {
        // An empty URL becomes null, which removes the key, so the getter falls back to its empty
        // default instead of reading back a stored empty string.
        if (TextUtils.isEmpty(url)) {
            url = null;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_WEB_APP_URL_TEST, url);
        edit.apply();
    }

    public String getWebAppUrl() {
        return prefs.getString(PrefKeys.KEY_WEB_APP_URL, "");
    }

    public void setWebAppUrl(String url) {
        // Same empty-to-null handling as the test URL, so clearing removes the key.
        if (TextUtils.isEmpty(url)) {
            url = null;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_WEB_APP_URL, url);
        edit.apply();
    }

    public boolean isWebApp() {
        // Defaults to false when setWebApp has never been called.
        return prefs.getBoolean(PrefKeys.KEY_WEB_APP_IS, false);
    }

    public void setWebApp(boolean is) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(PrefKeys.KEY_WEB_APP_IS, is);
        edit.apply();
    }

    public String getSpareDomain() {
        return prefs.getString(PrefKeys.KEY_SPARE_DOMAIN, "");
    }

    public void setSpareDomain(String spareDomain) {
        // Empty input is ignored, so this setter cannot clear a saved domain; only remove or
        // clearAll can.
        if (TextUtils.isEmpty(spareDomain)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_SPARE_DOMAIN, spareDomain);
        edit.apply();
    }

    public boolean isStatisticsNewUser() {
        // Defaults to true, so a fresh install counts as a new user until
        // setStatisticsNewUser(false) is saved.
        return prefs.getBoolean(PrefKeys.KEY_STATISTICS_NEW_USER, true);
    }

    public void setStatisticsNewUser(boolean newUser) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(PrefKeys.KEY_STATISTICS_NEW_USER, newUser);
        edit.apply();
    }

    // ==========================================
    // 推送绑定信息
    // ==========================================

    /* 绑定的推送通道信息 */
    public PushBinding getBindingCid() {
        // Returns null when nothing is stored, so callers must check before use; otherwise the
        // JSON saved by setBindingCid is turned back into a PushBinding.
        String data = getStringOr(PrefKeys.KEY_BINDING_CID, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return new Gson().fromJson(data, new TypeToken<PushBinding>() {
        }.getType());
    }

    public void setBindingCid(PushBinding pushBinding) {
        putJson(pushBinding, PrefKeys.KEY_BINDING_CID);
    }

    // ==========================================
    // 其他设置
    // ==========================================

    public void setDebugIsKefu(String debugIsKefu) {
        // Empty input is stored as "0", the same as the getter's default, so the getter gives "0"
        // both when never set and when cleared this way.
        if (TextUtils.isEmpty(debugIsKefu)) {
            debugIsKefu = "0";
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_DEBUG_IS_KEFU, debugIsKefu);
        edit.apply();
    }

    public String getDebugIsKefu() {
        return prefs.getString(PrefKeys.KEY_DEBUG_IS_KEFU, "0");
    }

    public String getInviteCommand() {
        return prefs.getString(PrefKeys.KEY_INVITE_COMMAND, "");
    }

    public void setInviteCommand(String command) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_INVITE_COMMAND, command);
        edit.apply();
    }

    public void setInviteMaxPrize(String inviteMaxPrize) {
        // Empty input is ignored, which keeps the last non-empty prize text.
        if (TextUtils.isEmpty(inviteMaxPrize)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_INVITE_MAX_PRIZE, inviteMaxPrize);
        edit.apply();
    }

    public String getLastNetIpInfo() {
        return prefs.getString(PrefKeys.KEY_LAST_NET_IP_INFO, "");
    }

    /** 读取上次保存的经度，缺失或无法解析时返回 Double.MIN_VALUE */
    public double getLastLng() {
        double lastLng = Double.MIN_VALUE;
        // The default text is String.valueOf(Double.MIN_VALUE), which parses back to the same
        // value, so a missing key and an unparsable value give one sentinel; Double.MIN_VALUE is
        // the smallest positive double, about 4.9e-324, not a negative number, so callers should
        // compare with == rather than < 0.
        String lngStr = prefs.getString(PrefKeys.KEY_LAST_LNG, String.valueOf(Double.MIN_VALUE));
        try {
            lastLng = Double.parseDouble(lngStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastLng;
    }

    public void setFlavor(int flavor) {
        // 0 is the getter's default and is never written, so this setter cannot reset a saved
        // flavor back to 0.
        if (flavor == 0) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(PrefKeys.KEY_FLAVOR, flavor);
        edit.apply();
    }

    public int getFlavor() {
        return prefs.getInt(PrefKeys.KEY_FLAVOR, 0);
    }

    public long getGameUpgradeMillis() {
        return prefs.getLong(PrefKeys.KEY_GAME_UPGRADE_MILLIS, 0);
    }

    public void setGameUpgradeMillis(long millis) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(PrefKeys.KEY_GAME_UPGRADE_MILLIS, millis);
        edit.apply();
    }

    public boolean shouldShowExitDialog() {
        // Inverted: returns true until setHasShowExitDialog(true) is saved.
        return !prefs.getBoolean(PrefKeys.KEY_HAS_SHOW_EXIT_DIALOG, false);
    }

    public void setHasShowExitDialog(boolean hasShow) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(PrefKeys.KEY_HAS_SHOW_EXIT_DIALOG, hasShow);
        edit.apply();
    }


    public String getVipChargeUrl() {
        return prefs.getString(PrefKeys.KEY_COMPAT_VIP_CHARGE_URL, "");
    }

    public void setVipChargeUrl(String vipChargeUrl) {
        // Empty becomes null and removes the key, matching the web app URL setters.
        if (TextUtils.isEmpty(vipChargeUrl)) {
            vipChargeUrl = null;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_COMPAT_VIP_CHARGE_URL, vipChargeUrl);
        edit.apply();
    }

    public void clearVipChargeUrl() {
        // Stores an explicit empty string instead of removing the key; the getter returns empty
        // either way.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_COMPAT_VIP_CHARGE_URL, "");
        edit.apply();
    }

    public boolean isCheckGameUpdate() {
        return prefs.getBoolean(PrefKeys.KEY_CHECK_GAME_UPDATE, false);
    }

    public void setCheckGameUpdate(boolean checkGameUpdate) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_CHECK_GAME_UPDATE, checkGameUpdate);
        editor.apply();
    }

    public boolean isShowPrivacyTips() {
        // Defaults to true, so the tips show until setShowPrivacyTips(false) is saved.
        return prefs.getBoolean(PrefKeys.KEY_SHOW_PRIVACY_AND_PERMISSION_TIPS, true);
    }

    public void setShowPrivacyTips(boolean show) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_SHOW_PRIVACY_AND_PERMISSION_TIPS, show);
        editor.apply();
    }

    public boolean isShowTipsAutoRotateBitmap() {
        return prefs.getBoolean(PrefKeys.KEY_COMPAT_SHOW_TIPS_AUTO_ROTATE_BITMAP, true);
    }

    public void setShowTipsAutoRotateBitmap(boolean showTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_COMPAT_SHOW_TIPS_AUTO_ROTATE_BITMAP, showTips);
        editor.apply();
    }

    public boolean isAutoRotateBitmap() {
        return prefs.getBoolean(PrefKeys.KEY_COMPAT_AUTO_ROTATE_BITMAP, false);
    }

    public void setAutoRotateBitmap(boolean rotateBitmap) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_COMPAT_AUTO_ROTATE_BITMAP, rotateBitmap);
        editor.apply();
    }

    public long getMiuiDownloadTipTime() {
        return prefs.getLong(PrefKeys.KEY_MIUI_DOWNLOAD_TIP_TIME, 0L);
    }

    public void setMiuiDownloadTipTime(long tipTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PrefKeys.KEY_MIUI_DOWNLOAD_TIP_TIME, tipTime);
        editor.apply();
    }

    public String getTestMode() {
        return prefs.getString(PrefKeys.KEY_COMPAT_TEST_MODE, "");
    }

    public void setTestMode(String testMode) {
        // A null argument removes the key, after which the getter returns an empty string.
        prefs.edit().putString(PrefKeys.KEY_COMPAT_TEST_MODE, testMode).apply();
    }

    public void setIconOpenGif(boolean iconOpenGif) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_COMPAT_ICON_OPEN_GIF, iconOpenGif);
        editor.apply();
    }

    public boolean isIconOpenGif() {
        // Defaults to true when nothing has been saved.
        return prefs.getBoolean(PrefKeys.KEY_COMPAT_ICON_OPEN_GIF, true);
    }

    public void setLatestVersion(boolean isLatestVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_COMPAT_IS_LATEST_VERSION, isLatestVersion);
        editor.apply();
    }

    public boolean isLatestVersion() {
        return prefs.getBoolean(PrefKeys.KEY_COMPAT_IS_LATEST_VERSION, false);
    }

    public void setBetaLatestVersion(long latestVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PrefKeys.KEY_COMPAT_BETA_LATEST_VERSION, latestVersion);
        editor.apply();
    }

    public long getBetaLatestVersion() {
        // 0 when no beta version has been stored.
        return prefs.getLong(PrefKeys.KEY_COMPAT_BETA_LATEST_VERSION, 0);
    }

    public void setCustomRecommend(boolean customRecommend) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.KEY_COMPAT_CUSTOM_RECOMMEND, customRecommend);
        editor.apply();
    }

    public boolean isCustomRecommend() {
        return prefs.getBoolean(PrefKeys.KEY_COMPAT_CUSTOM_RECOMMEND, true);
    }

    public boolean isH5KeepScreenOn() {
        return prefs.getBoolean(PrefKeys.KEY_COMPAT_H5_KEEP_SCREEN_ON, true);
    }

    public void setH5KeepScreenOn(boolean h5KeepScreenOn) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(PrefKeys.KEY_COMPAT_H5_KEEP_SCREEN_ON, h5KeepScreenOn);
        edit.apply();
    }

    public void setCaptchaUrl(String url) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PrefKeys.KEY_COMPAT_CAPTCHA_URL, url);
        edit.apply();
    }

    public String getCaptchaUrl() {
        return prefs.getString(PrefKeys.KEY_COMPAT_CAPTCHA_URL, "");
    }

    public void setCaptchaIsOpen(Boolean captchaIsOpen) {
        // The boxed Boolean is unboxed for putBoolean, so passing null throws
        // NullPointerException.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(PrefKeys.KEY_COMPAT_CAPTCHA_IS_OPEN, captchaIsOpen);
        edit.apply();
    }

    public boolean isCaptchaOpen() {
        return prefs.getBoolean(PrefKeys.KEY_COMPAT_CAPTCHA_IS_OPEN, false);
    }

    public boolean isOnlyWifiDownload() {
        return prefs.getBoolean(PrefKeys.KEY_COMPAT_ONLY_WIFI_DOWNLOAD, false);
    }

    public boolean isAutoPlayVideo() {
        return prefs.getBoolean(PrefKeys.KEY_AUTO_PLAY_VIDEO, false);
    }

    public String getChannel() {
        return prefs.getString(PrefKeys.KEY_COMPAT_CHANNEL, "");
    }

    public void setChannel(String channel) {
        // Empty input and the literal "empty" in any letter case are ignored, which keeps the
        // stored channel.
        if (TextUtils.isEmpty(channel) || "empty".equalsIgnoreCase(channel)) {
            return;
        }
        // The comparison ignores case, so a value that differs only in case, e.g. "ABC" over a
        // stored "abc", is not written and the old casing stays.
        if (!channel.equalsIgnoreCase(getChannel())) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(PrefKeys.KEY_COMPAT_CHANNEL, channel);
            edit.apply();
        }
    }

}
