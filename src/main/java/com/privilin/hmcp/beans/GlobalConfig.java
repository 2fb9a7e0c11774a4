/*
 * Turns a string-to-string map of backend settings into typed values: flags, timings, thresholds,
 * IME settings, gesture and long-press button configs, and the virtual keyboard and gamepad
 * layouts. Most getters take the map as an argument, parse one key, log the raw value and fall
 * back to a fixed default when the entry is missing, empty or unparsable. parseEnable and
 * parseLongTouchBtnList read the configs field instead. Layout handling keeps state:
 * getX86KeyMapContentConfig and parseIsUseLargeConfig fill mKeyMapConfig, and mergeConfig later
 * overlays those stored sections onto a layout JSON string before getX86VirtualLayoutConfig passes
 * the result to the virtual device manager. parseKeyboardMapConfigs separately stores the per-game
 * key map in x86KeyboardMapConfigs.
 */
package com.privilin.hmcp.beans;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The public fields are overwritten in place by the parse methods and nothing here synchronizes
 * access, so every caller of one instance sees the latest parse results.
 */
public class GlobalConfig {

    private static final String TAG = GlobalConfig.class.getSimpleName();

    /**
     * Settings map read directly by parseEnable, and so by getVirtualKeyViewEnable, and by
     * parseLongTouchBtnList. The other getters ignore it and use the map they are passed. If it is
     * null or empty, those two readers return their defaults.
     */
    public HashMap<String, String> configs;

    /**
     * Per-game key map JSON set by parseKeyboardMapConfigs. If a parse fails there, the field
     * keeps whatever value it held before.
     */
    public JSONObject x86KeyboardMapConfigs;

    /**
     * Created lazily by getX86KeyMapContentConfig or parseIsUseLargeConfig, whichever runs first.
     * Until then it is null, and mergeConfig returns its input untouched.
     */
    public X86KeyMapContentConfig mKeyMapConfig;

    /**
     * 是否启用rtc渲染截屏
     */
    public boolean rtcSurfaceRendererScreenShotEnable = false;
    
    /**
     * Reads name from the configs field and treats any integer above zero as enabled: "1" or "5"
     * give true, and "0" or "-2" give false. A null or empty map, a null or empty name, a missing
     * value, or a non-numeric value such as "yes" all yield defaultVal.
     */
    private boolean parseEnable(String name, boolean defaultVal) {
        if (configs != null && !configs.isEmpty() && name != null && !name.isEmpty()) {
            String value = configs.get(name);
            if (TextUtils.isEmpty(value)) {
                return defaultVal;
            }
            try {
                // Values beyond int range, such as "3000000000", also throw here and fall back to
                // defaultVal.
                return Integer.parseInt(value) > 0;
            } catch (Throwable throwable) {
                return defaultVal;
            }
        }
        return defaultVal;
    }

    /**
     * Converts one string to int, treating null, empty and the literal text "null" as missing.
     * Anything else that is not a plain integer, such as "12ms", is logged and replaced by
     * defaultVal.
     */
    private int parseIntValue(String value, int defaultVal) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return defaultVal;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LogUtils.w(TAG, "Failed to parse integer value from: " + value);
            return defaultVal;
        }
    }

    /**
     * Virtual keyboard visibility is off unless the configs field holds a positive integer under
     * this key.
     */
    public boolean getVirtualKeyViewEnable() {
        return parseEnable("is_virtual_keyboard_visible", false);
    }

    /**
     * 解析鼠标滑动模式的右键/左键按下时长及按下最大移动距离
     * key = mouse_slide_mode_extra
     */
    public void getMouseSlideConfig(HashMap<String, String> configs, X86TouchConfig x86TouchConfig) {
        // Fills x86TouchConfig in place from a JSON object string. It returns without touching
        // x86TouchConfig when the map, the key or the parsed object is missing.
        if (configs == null || configs.isEmpty()) {
            return;
        }
        String mouseSlideModeExtra = configs.get("mouse_slide_mode_extra");
        if (TextUtils.isEmpty(mouseSlideModeExtra)) {
            LogUtils.i(TAG, "=mouseSlideRMode==mouseSlideModeExtra is empty");
            return;
        }
        try {
            JSONObject mouseSlideModeExtraJson = JSON.parseObject(mouseSlideModeExtra);
            if (mouseSlideModeExtraJson == null) {
                LogUtils.i(TAG, "=mouseSlideRMode==mouseSlideModeExtraJson is null");
                return;
            }
            // Right-click mode is switched on as soon as the value parses to an object, even {}
            // with none of the three keys. Absent keys leave the matching fields at whatever they
            // held before.
            x86TouchConfig.isMouseSlideModeRClickModeOn = true;
            if (mouseSlideModeExtraJson.containsKey("right_down_duration")) {
                // A key that is present but holds a non-integer falls back to a per-field default:
                // 500 here, 2000 for left_down_duration and 30 for down_max_distance. Example:
                // {"right_down_duration":"abc","left_down_duration":1500} gives 500 and 1500 and
                // leaves downMaxDistance unchanged.
                x86TouchConfig.rightDownDuration = parseIntValue(mouseSlideModeExtraJson.getString("right_down_duration"), 500);
            }
            if (mouseSlideModeExtraJson.containsKey("left_down_duration")) {
                x86TouchConfig.leftDownDuration = parseIntValue(mouseSlideModeExtraJson.getString("left_down_duration"), 2000);
            }
            if (mouseSlideModeExtraJson.containsKey("down_max_distance")) {
                x86TouchConfig.downMaxDistance = parseIntValue(mouseSlideModeExtraJson.getString("down_max_distance"), 30);
            }
            LogUtils.i(TAG, "=mouseSlideRMode==x86TouchConfig.downMaxDistance=" + x86TouchConfig.downMaxDistance
                    + " x86TouchConfig.rightDownDuration=" + x86TouchConfig.rightDownDuration
                    + " x86TouchConfig.leftDownDuration=" + x86TouchConfig.leftDownDuration);
        } catch (JSONException e) {
            // Only JSONException is caught. It is logged and also recorded as a Countly error
            // event. The parse fails before any field is assigned, so x86TouchConfig stays as it
            // was.
            LogUtils.i(TAG, "x86KeyboardMapConfigs config is invalid");
            CountlyUtil.recordErrorEvent("x86KeyboardMapConfigs config is invalid");
        }
    }

    /**
     * 获取鼠标滑动移动的偏差
     * key = mouse_slide_mode_down_move_distance
     * 默认为10，不允许为非正数
     */
    public int getMouseSlideOffset(HashMap<String, String> configs) {
        // Default distance of 10, used when the map is null or empty, the key is missing or empty,
        // the value is not an integer, or it is zero or negative. "25" gives 25, while "0" or "-4"
        // keep 10.
        int offset = 10;
        if (configs != null && !configs.isEmpty()) {
            String offsetConfig = configs.get("mouse_slide_mode_down_move_distance");
            LogUtils.d(HmScreenMonitor.TAG, "mouse slide offset config is: " + offsetConfig);
            if (TextUtils.isEmpty(offsetConfig)) {
                return offset;
            }
            try {
                int tempOffset = Integer.parseInt(offsetConfig);
                if (tempOffset > 0) {
                    offset = tempOffset;
                }
            } catch (NumberFormatException ignore) {}
        }
        return offset;
    }

    /**
     * 获取鼠标滑动移动触摸点位按下的时间
     * key = mouse_slide_mode_down_duration
     * 单位为ms, 默认为800，不允许为非正数
     */
    public long getMouseSlideTouchTime(HashMap<String, String> configs) {
        // Follows the same fallback rules as getMouseSlideOffset but parses a long: "1200" gives
        // 1200 ms, while "0", "-1" or "fast" keep 800 ms.
        long touchTime = 800L;
        if (configs != null && !configs.isEmpty()) {
            String temp = configs.get("mouse_slide_mode_down_duration");
            LogUtils.d(HmScreenMonitor.TAG, "mouse slide touch time config is: " + temp);
            if (TextUtils.isEmpty(temp)) {
                return touchTime;
            }
            try {
                long tempTime = Long.parseLong(temp);
                if (tempTime > 0) {
                    touchTime = tempTime;
                }
            } catch (NumberFormatException ignore) {}
        }
        return touchTime;
    }

    /**
     * 获取后台配置的屏幕方向监听开关状态，默认为0
     */
    public int getScreenOrientationChangeEnable(HashMap<String, String> configs) {
        // Unlike most getters, an empty map is not checked first: the lookup simply finds nothing
        // and 0 is returned.
        if (configs == null) {
            return 0;
        }
        String screenMonitorEnableConfig = configs.get("screen_orientation_monitor_enable");
        LogUtils.d(HmScreenMonitor.TAG, "Screen monitor enable config is: "
                + screenMonitorEnableConfig);
        int enable = 0;
        if (!TextUtils.isEmpty(screenMonitorEnableConfig)) {
            try {
                // Any integer is returned as given, including negatives or values above 1. Only a
                // missing, empty or non-numeric value gives 0, so callers decide what non-zero
                // values mean.
                enable = Integer.parseInt(screenMonitorEnableConfig);
            } catch (NumberFormatException ignore) {}

        }
        return enable;
    }

    /**
     * 获取后台配置的屏幕方向变化的订单等待时间，以逗号分隔
     * 单位为ms，每项最小为1000ms；未配置或无有效项时返回null
     */
    public Integer[] getScreenOrientationChangeOrderTimeout(HashMap<String, String> configs) {
        if (configs == null) {
            return null;
        }
        String screenMonitorEnableConfig = configs.get("screen_orientation_order_time_out");
        LogUtils.d(HmScreenMonitor.TAG, "Screen order timeout config is: "
                + screenMonitorEnableConfig);
        if (TextUtils.isEmpty(screenMonitorEnableConfig)) {
            return null;
        }
        List<Integer> screenTimeConfig = new ArrayList<>();
        // Each comma-separated item is parsed on its own and raised to at least 1000 ms, and bad
        // items are skipped. Example: "500,abc,2500" yields [1000, 2500]. Items are not trimmed,
        // so in "1000, 2000" the item " 2000" is dropped because Integer.parseInt rejects the
        // leading space.
        String[] tempArray = screenMonitorEnableConfig.split(",");
        screenTimeConfig.clear();
        for (String str : tempArray) {
            try {
                int time = Integer.parseInt(str);
                screenTimeConfig.add(Math.max(time, 1000));
            } catch (NumberFormatException ignore) {}
        }
        // Returns null rather than an empty array when every item failed, so callers only need a
        // null check.
        return screenTimeConfig.isEmpty()
                ? null : screenTimeConfig.toArray(new Integer[screenTimeConfig.size()]);
    }

    /**
     * 获取滑动手势配置
     * key = x86_screen_slide_config
     */
    public X86ScreenSlideConfig getScreenSlideConfig(HashMap<String, String> configs) {
        // Returns null for a null or empty map, a missing or empty key, or any exception thrown by
        // JsonUtil while mapping the string to X86ScreenSlideConfig.
        if (configs == null || configs.isEmpty()) {
            LogUtils.e(TAG, "getScreenSlideConfig tips is empty ");
            return null;
        }
        String screenSlideConfig = configs.get("x86_screen_slide_config");
        X86ScreenSlideConfig config = null;
        LogUtils.d(TAG, "x86_screen_slide_config getScreenSlideConfig config is: " + screenSlideConfig);
        if (TextUtils.isEmpty(screenSlideConfig)) {
            return config;
        }
        try {
            config = JsonUtil.parseObject(screenSlideConfig, X86ScreenSlideConfig.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "getScreenSlideConfig config parse exception : " + e);
        }
        LogUtils.d(TAG, "getScreenSlideConfig config after parsed is: "
                + (config == null ? "null" : config.toString()));
        return config;
    }

    /**
     * 获取后台配置的触摸屏模式松开抬起的延迟事件的时间，单位为ms
     */
    public int getTouchScreenModeClickDelay(HashMap<String, String> configs) {
        // Delay in ms, with a default of 0. A non-numeric value keeps 0, and a negative one is
        // clamped to 0 by Math.max. So "150" gives 150, "-30" gives 0 and "abc" gives 0.
        int defaultValue = 0;
        if (configs != null && !configs.isEmpty()) {
            String delayTime = configs.get("touch_screen_mode_click_delay");
            LogUtils.d(HmScreenMonitor.TAG, "x86 touch screen mode click delay config is: "
                    + delayTime);
            if (TextUtils.isEmpty(delayTime)) {
                return defaultValue;
            }
            try {
                defaultValue = Integer.parseInt(delayTime);
            } catch (NumberFormatException ignore) {}
            defaultValue = Math.max(defaultValue, 0);
        }
        return defaultValue;
    }

    /**
     * 获取触摸抬起策略，取值1或2，默认为1
     * key = touch_up_policy
     */
    public int getTouchUpPolicy(HashMap<String, String> configs) {
        // Only 1 and 2 are accepted: "2" gives 2, while "3", "0" or text leave the default of 1.
        int policy = 1;
        if (configs != null && !configs.isEmpty()) {
            String policyConfig = configs.get("touch_up_policy");
            LogUtils.d(TAG, "touch up policy config value : " + policyConfig);
            if (!TextUtils.isEmpty(policyConfig)) {
                try {
                    int tempPolicy = Integer.parseInt(policyConfig);
                    if (tempPolicy >= 1 && tempPolicy <= 2) {
                        policy = tempPolicy;
                    }
                } catch (NumberFormatException ignore) {}
            }
        }
        return policy;
    }

    /**
     * Returns the raw ime_digits string without validation. Null means a null or empty map or a
     * missing key; an empty string is passed through as is.
     */
    public String getImeDigits(HashMap<String, String> configs) {
        if (configs == null || configs.isEmpty()) {
            return null;
        }
        String imeDigits = configs.get("ime_digits");
        LogUtils.d(TAG, "ime digits config: " + imeDigits);
        return imeDigits;
    }

    /**
     * 解析客户端ime是否使能
     * key = client_ime_type_enable;
     * true=使能；false=禁用
     */
    public boolean parseClientImeTypeEnable(HashMap<String, String> configs) {
        // Only the exact string "1" enables the client IME. "true", "01", an empty value or a null
        // value all give false, as do a missing key and a null map.
        boolean enableDefault = false;
        if (configs != null && configs.containsKey("client_ime_type_enable")) {
            String enableConfig = configs.get("client_ime_type_enable");
            LogUtils.d(TAG, "client_ime_type-> enable: " + enableConfig);
            enableDefault = "1".equals(enableConfig);
        } else {
            LogUtils.d(TAG, "client_ime_type-> client_ime_type_enable is not config");
        }
        return enableDefault;
    }

    /**
     * 获取云机客户端ime类型
     * key = ime_type;
     * 未配置或解析失败时为0
     */
    public int getServerImeType(HashMap<String, String> configs) {
        // A null map or a missing key gives 0.
        if (configs == null || !configs.containsKey("ime_type")) {
            return 0;
        }
        int defaultValue = 0;
        try {
            // A key that is present with a null or non-numeric value makes Integer.parseInt throw
            // NumberFormatException, which is logged and leaves 0.
            defaultValue = Integer.parseInt(configs.get("ime_type"));
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "ime_typeerror:" + e.getLocalizedMessage());
        }
        return defaultValue;
    }

    /**
     * 获取x86虚拟键盘键位配置
     *
     * @param configs HashMap
     */
    public void getX86KeyMapContentConfig(HashMap<String, String> configs, Context context) {
        // Copies the ten layout section strings, five standard and five large-screen, into
        // mKeyMapConfig for mergeConfig to use later, creating mKeyMapConfig first if needed.
        // Every field is overwritten, so a key missing from this map sets its field to null and
        // drops any value stored earlier. A null or empty map changes nothing.
        if (configs == null || configs.isEmpty()) {
            return;
        }
        String x86KeyMapContentConfig = configs.get("x86_key_map_content_config");
        String x86KeyMapContentMouse = configs.get("x86_key_map_content_mouse");
        String x86KeyMapContentXbox = configs.get("x86_key_map_content_xbox");
        String x86KeyMapContentKeyboard = configs.get("x86_key_map_content_keyboard");
        String x86KeyMapContentFnBtns = configs.get("x86_key_map_content_fnBtns");
        if (mKeyMapConfig == null) {
            mKeyMapConfig = new X86KeyMapContentConfig();
        }
        mKeyMapConfig.x86KeyMapContentConfig = x86KeyMapContentConfig;
        mKeyMapConfig.x86KeyMapContentMouse = x86KeyMapContentMouse;
        mKeyMapConfig.x86KeyMapContentXbox = x86KeyMapContentXbox;
        mKeyMapConfig.x86KeyMapContentKeyboard = x86KeyMapContentKeyboard;
        mKeyMapConfig.x86KeyMapContentFnBtns = x86KeyMapContentFnBtns;

        String x86KeyMapContentLargeScreenConfig = configs.get("x86_key_map_content_large_screen_config");
        String x86KeyMapContentLargeScreenMouse = configs.get("x86_key_map_content_large_screen_mouse");
        String x86KeyMapContentLargeScreenXbox = configs.get("x86_key_map_content_large_screen_xbox");
        String x86KeyMapContentLargeScreenKeyboard = configs.get("x86_key_map_content_large_screen_keyboard");
        String x86KeyMapContentLargeScreenFnBtns = configs.get("x86_key_map_content_large_screen_fnBtns");

        mKeyMapConfig.x86KeyMapContentLargeScreenConfig = x86KeyMapContentLargeScreenConfig;
        mKeyMapConfig.x86KeyMapContentLargeScreenMouse = x86KeyMapContentLargeScreenMouse;
        mKeyMapConfig.x86KeyMapContentLargeScreenXbox = x86KeyMapContentLargeScreenXbox;
        mKeyMapConfig.x86KeyMapContentLargeScreenKeyboard = x86KeyMapContentLargeScreenKeyboard;
        mKeyMapConfig.x86KeyMapContentLargeScreenFnBtns = x86KeyMapContentLargeScreenFnBtns;
    }

    /**
     * 解析x86键盘映射配置
     *
     * @param configs HashMap
     */
    public void parseKeyboardMapConfigs(HashMap<String, String> configs, Context context) {
        // Picks the per-game key map JSON and tells HmVirtualDeviceUtils, through
        // dealUsingLargeLayoutConfig, which layout size is in use.
        if (configs == null || configs.isEmpty()) {
            LogUtils.e(TAG, "parseKeyboardMapConfigs failed:params is invalid");
            return;
        }
        String x86KeyboardMapConfig = configs.get("x86_key_map_game_list");
        String x86KeyboardMapConfigLarge = configs.get("x86_key_map_game_list_large_screen");

        // The large-screen list is used only when HmVirtualDeviceUtils says large-screen config
        // applies and that list is non-empty. Otherwise the standard list is kept and the large
        // layout flag is set to false, so a device eligible for large screen but lacking a large
        // list gets the standard one.
        if (HmVirtualDeviceUtils.usingLargeScreenConfig(configs, context)) {
            if (!TextUtils.isEmpty(x86KeyboardMapConfigLarge)) {
                x86KeyboardMapConfig = x86KeyboardMapConfigLarge;
                LogUtils.i(TAG, "parseKeyboardMapConfigs usingLargeScreen true");
                HmVirtualDeviceUtils.dealUsingLargeLayoutConfig(true);
            } else {
                LogUtils.i(TAG, "parseKeyboardMapConfigs usingLargeScreen false");
                HmVirtualDeviceUtils.dealUsingLargeLayoutConfig(false);
            }
        } else {
            LogUtils.i(TAG, "parseKeyboardMapConfigs usingLargeScreen false");
            HmVirtualDeviceUtils.dealUsingLargeLayoutConfig(false);
        }
        try {
            // A JSONException leaves x86KeyboardMapConfigs holding its previous value; the error
            // is logged and reported to Countly. The check below then reports again if that value
            // is null or empty.
            x86KeyboardMapConfigs = JSON.parseObject(x86KeyboardMapConfig);
        } catch (JSONException e) {
            LogUtils.i(TAG, "x86KeyboardMapConfigs config is invalid");
            CountlyUtil.recordErrorEvent("x86KeyboardMapConfigs config is invalid");
        }

        if (x86KeyboardMapConfigs != null && !x86KeyboardMapConfigs.isEmpty()) {
            LogUtils.i(TAG, "x86KeyboardMapConfigs size: " + x86KeyboardMapConfigs.size());
        } else {
            LogUtils.i(TAG, "x86KeyboardMapConfigs is null or empty, please reset config");
            CountlyUtil.recordErrorEvent("x86KeyboardMapConfigs is null or empty, please reset config");
        }
    }

    /**
     * Fetches the layout JSON that HmVirtualDeviceUtils chooses for this map and device, overlays
     * the stored key map sections through mergeConfig, and passes the result with tag to the
     * virtual device manager to build the layout bean.
     */
    public HmVirtualLayoutBean getX86VirtualLayoutConfig(HashMap<String, String> configs, Context context,String tag) {
        String x86VirtualLayoutConfigStr = HmVirtualDeviceUtils.getX86VirtualLayoutConfigStr(configs, context);
        return HmVirtualDeviceManager.get().loadingLayoutFromJson(mergeConfig(x86VirtualLayoutConfigStr), tag ,context);
    }

    /**
     * Overlays the sections stored in mKeyMapConfig onto a layout JSON object. It returns the
     * input unchanged when the cloud computer keyboard edit mode constant is off, or when
     * mKeyMapConfig has not been created. So getX86KeyMapContentConfig must have run for any
     * section to be overlaid.
     */
    public String mergeConfig(String x86KeyMapContentConfig) {
        LogUtils.i(TAG, "mergeConfig begin" + " configJsonStr=" + x86KeyMapContentConfig + "\n" + mKeyMapConfig);
        if (!Constants.CONFIG_IS_CLOUD_COMPUTER_KEYBOARD_EDIT_MODE ) {
            return x86KeyMapContentConfig;
        }
        if(mKeyMapConfig == null) {
            return x86KeyMapContentConfig;
        }

        JSONObject mergedConfig = null;
        // An empty, unparsable or null-parsing input is replaced by an empty object, so the stored
        // sections alone can still form a layout.
        if (TextUtils.isEmpty(x86KeyMapContentConfig)) {
            mergedConfig = new JSONObject();
        } else {
            try {
                mergedConfig = JSON.parseObject(x86KeyMapContentConfig);
            } catch (JSONException e) {
                LogUtils.e(TAG, "mergeConfig parse error: " + e.getMessage());
                mergedConfig = new JSONObject();
            }
            if (mergedConfig == null) {
                mergedConfig = new JSONObject();
            }
        }
        // Each step replaces at most one top-level key (config, mouse, xbox, keyboard, fnBtns) and
        // leaves the input's other keys in place. Example: input {"config":{"a":1},"extra":2},
        // with only x86KeyMapContentXbox stored and no ratio key, gives
        // {"config":{"a":1},"extra":2,"xbox":[...]}.
        processConfig(mergedConfig);
        processMouse(mergedConfig);
        processXbox(mergedConfig);
        processKeyboard(mergedConfig);
        processFnBtns(mergedConfig);
        // If the result is still empty, the original string is returned, so an unparsable input
        // with no stored sections comes back exactly as given rather than as "{}".
        if (!mergedConfig.isEmpty()) {
            String configJsonStr = mergedConfig.toJSONString();
            LogUtils.i(TAG, "mergeConfig end" + " configJsonStr=" + configJsonStr);
            return configJsonStr;
        }
        return x86KeyMapContentConfig;
    }

    /**
     * Sets fnBtns from getFnBtnsConfig() when the reference aspect ratio key was seen, otherwise
     * from the raw x86KeyMapContentFnBtns string. An empty source leaves the key alone. JSON.parse
     * accepts any JSON value, so an array is stored as an array. A parse error is logged and
     * leaves any fnBtns already in mergedConfig untouched.
     */
    private void processFnBtns(JSONObject mergedConfig) {
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getFnBtnsConfig())) {
            try {
                mergedConfig.put("fnBtns", JSON.parse(mKeyMapConfig.getFnBtnsConfig()));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse fnBtns config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentFnBtns)){
            try {
                mergedConfig.put("fnBtns", JSON.parse(mKeyMapConfig.x86KeyMapContentFnBtns));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse fnBtns config error: " + e.getMessage());
            }
        }

    }

    /**
     * Follows the same selection and error rules as processFnBtns for the keyboard key, reading
     * getKeyboardConfig() when the ratio flag is set and x86KeyMapContentKeyboard otherwise.
     */
    private void processKeyboard(JSONObject mergedConfig) {
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getKeyboardConfig())) {
            try {
                mergedConfig.put("keyboard", JSON.parse(mKeyMapConfig.getKeyboardConfig()));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse keyboard config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentKeyboard)){
            try {
                mergedConfig.put("keyboard", JSON.parse(mKeyMapConfig.x86KeyMapContentKeyboard));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse keyboard config error: " + e.getMessage());
            }
        }

    }

    /**
     * Follows the same selection and error rules as processFnBtns for the xbox key, reading
     * getXboxConfig() when the ratio flag is set and x86KeyMapContentXbox otherwise.
     */
    private void processXbox(JSONObject mergedConfig) {
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getXboxConfig())) {
            try {
                mergedConfig.put("xbox", JSON.parse(mKeyMapConfig.getXboxConfig()));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse xbox config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentXbox)){
            try {
                mergedConfig.put("xbox", JSON.parse(mKeyMapConfig.x86KeyMapContentXbox));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse xbox config error: " + e.getMessage());
            }
        }
    }

    /**
     * Uses the same selection rule for the mouse key but parses with JSON.parseObject, so the
     * source is expected to be a JSON object. A failure is logged and leaves any existing mouse
     * entry in place.
     */
    private void processMouse(JSONObject mergedConfig) {
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getMouseConfig())) {
            try {
                mergedConfig.put("mouse", JSON.parseObject(mKeyMapConfig.getMouseConfig()));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse mouse config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentMouse)){
            try {
                mergedConfig.put("mouse", JSON.parseObject(mKeyMapConfig.x86KeyMapContentMouse));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse mouse config error: " + e.getMessage());
            }
        }

    }

    /**
     * Uses the same selection rule for the config key, also through JSON.parseObject, reading
     * getConfig() when the ratio flag is set and x86KeyMapContentConfig otherwise.
     */
    private void processConfig(JSONObject mergedConfig) {
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getConfig())) {
            try {
                mergedConfig.put("config", JSON.parseObject(mKeyMapConfig.getConfig()));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentConfig)){
            try {
                mergedConfig.put("config", JSON.parseObject(mKeyMapConfig.x86KeyMapContentConfig));
            } catch (Exception e) {
                LogUtils.e(TAG, "parse config error: " + e.getMessage());
            }
        }

    }

    // 填充测试用的键盘、手柄及布局配置
    private void test() {
        String x86KeyMapContentKeyboard = "[{\"kT\":6,\"ks\":[{\"c\":7,\"k\":\"WASD\"}],\"n\":\"\",\"p\":{\"h\":320,\"w\":320,\"x\":0.094,\"y\":0.559},\"s\":1.07,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":27,\"k\":\"ESC\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.032,\"y\":0.065},\"s\":0.8,\"sT\":0},{\"kT\":9,\"ks\":[{\"c\":514,\"k\":\"MR\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.91,\"y\":0.704},\"s\":0.98,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":32,\"k\":\"Space\"}],\"n\":\"跳跃\",\"p\":{\"h\":108,\"w\":108,\"x\":0.793,\"y\":0.855},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":70,\"k\":\"F\"}],\"n\":\"伙伴技能\",\"p\":{\"h\":108,\"w\":108,\"x\":0.712,\"y\":0.425},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":160,\"k\":\"Shift\"}],\"n\":\"奔跑\",\"p\":{\"h\":108,\"w\":108,\"x\":0.917,\"y\":0.553},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":17,\"k\":\"Ctrl\"}],\"n\":\"翻滚\",\"p\":{\"h\":108,\"w\":108,\"x\":0.845,\"y\":0.553},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":81,\"k\":\"Q\"}],\"n\":\"丢球\",\"p\":{\"h\":108,\"w\":108,\"x\":0.679,\"y\":0.554},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":69,\"k\":\"E\"}],\"n\":\"丢帕鲁\",\"p\":{\"h\":108,\"w\":108,\"x\":0.746,\"y\":0.553},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":50,\"k\":\"2\"}],\"n\":\"换帕鲁球\",\"p\":{\"h\":108,\"w\":108,\"x\":0.916,\"y\":0.219},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":82,\"k\":\"R\"}],\"n\":\"重新装填\",\"p\":{\"h\":108,\"w\":108,\"x\":0.845,\"y\":0.219},\"s\":0.81,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":86,\"k\":\"V\"}],\"n\":\"升级\",\"p\":{\"h\":108,\"w\":108,\"x\":0.917,\"y\":0.423},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":52,\"k\":\"4\"}],\"n\":\"帕鲁指示\",\"p\":{\"h\":108,\"w\":108,\"x\":0.916,\"y\":0.319},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":67,\"k\":\"C\"}],\"n\":\"下蹲\",\"p\":{\"h\":108,\"w\":108,\"x\":0.716,\"y\":0.854},\"s\":0.8,\"sT\":0},{\"kT\":11,\"ks\":[{\"c\":515,\"k\":\"WU\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.675,\"y\":0.709},\"s\":0.9,\"sT\":0},{\"kT\":12,\"ks\":[{\"c\":515,\"k\":\"WD\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.743,\"y\":0.709},\"s\":0.9,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":77,\"k\":\"M\"}],\"n\":\"地图\",\"p\":{\"h\":108,\"w\":108,\"x\":0.032,\"y\":0.319},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":66,\"k\":\"B\"}],\"n\":\"建造\",\"p\":{\"h\":108,\"w\":108,\"x\":0.102,\"y\":0.318},\"s\":0.8,\"sT\":0},{\"kT\":8,\"ks\":[{\"c\":512,\"k\":\"ML\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.838,\"y\":0.703},\"s\":1,\"sT\":0},{\"kT\":2,\"ks\":[{\"c\":66,\"k\":\"B\"},{\"c\":67,\"k\":\"C\"}],\"n\":\"拆除\",\"p\":{\"h\":108,\"w\":108,\"x\":0.032,\"y\":0.425},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":9,\"k\":\"Tab\"}],\"n\":\"背包11\",\"p\":{\"h\":108,\"w\":108,\"x\":0.032,\"y\":0.218},\"s\":0.8,\"sT\":0}]";
        mKeyMapConfig.x86KeyMapContentKeyboard = x86KeyMapContentKeyboard;

        String x86KeyMapContentXbox = "[{\"kT\":1,\"ks\":[{\"c\":0,\"k\":\"LT\"}],\"n\":\"LT\",\"p\":{\"h\":144,\"w\":144,\"x\":0.062,\"y\":0.222},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":256,\"k\":\"LB\"}],\"n\":\"LB1\",\"p\":{\"h\":144,\"w\":144,\"x\":0.062,\"y\":0.378},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":0,\"k\":\"RT\"}],\"n\":\"RT\",\"p\":{\"h\":144,\"w\":144,\"x\":0.863,\"y\":0.222},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":512,\"k\":\"RB\"}],\"n\":\"RB\",\"p\":{\"h\":144,\"w\":144,\"x\":0.863,\"y\":0.378},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":16,\"k\":\"START\"}],\"n\":\"START\",\"p\":{\"h\":96,\"w\":96,\"x\":0.509,\"y\":0.033},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":32,\"k\":\"SELECT\"}],\"n\":\"SELECT\",\"p\":{\"h\":96,\"w\":96,\"x\":0.441,\"y\":0.033},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":64,\"k\":\"LS\"}],\"n\":\"LS\",\"p\":{\"h\":120,\"w\":120,\"x\":0.01,\"y\":0.519},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":128,\"k\":\"RS\"}],\"n\":\"RS\",\"p\":{\"h\":120,\"w\":120,\"x\":0.927,\"y\":0.519},\"s\":1,\"sT\":2},{\"kT\":4,\"ks\":[{\"c\":0,\"k\":\"LR\"}],\"n\":\"LR\",\"p\":{\"h\":320,\"w\":320,\"x\":0.083,\"y\":0.611},\"s\":1,\"sT\":2},{\"kT\":3,\"ks\":[{\"c\":1,\"k\":\"UP\"},{\"c\":2,\"k\":\"DOWN\"},{\"c\":4,\"k\":\"LEFT\"},{\"c\":8,\"k\":\"RIGHT\"}],\"n\":\"DIRECTION\",\"p\":{\"h\":240,\"w\":240,\"x\":0.312,\"y\":0.722},\"s\":1,\"sT\":2},{\"kT\":5,\"ks\":[{\"c\":0,\"k\":\"RR\"}],\"n\":\"RR\",\"p\":{\"h\":240,\"w\":240,\"x\":0.562,\"y\":0.722},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":4096,\"k\":\"A\"}],\"n\":\"A\",\"p\":{\"h\":120,\"w\":120,\"x\":0.839,\"y\":0.833},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":8192,\"k\":\"B\"}],\"n\":\"B\",\"p\":{\"h\":120,\"w\":120,\"x\":0.896,\"y\":0.731},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":16384,\"k\":\"X\"}],\"n\":\"X\",\"p\":{\"h\":120,\"w\":120,\"x\":0.781,\"y\":0.731},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":32768,\"k\":\"Y\"}],\"n\":\"Y\",\"p\":{\"h\":120,\"w\":120,\"x\":0.839,\"y\":0.63},\"s\":1,\"sT\":2}]";
        mKeyMapConfig.x86KeyMapContentXbox = x86KeyMapContentXbox;

        String x86KeyMapContentConfig = "{\"default_layout\":\"xbox\",\"xbox_alpha\":1}";
        mKeyMapConfig.x86KeyMapContentConfig = x86KeyMapContentConfig;
    }

    /**
     * Prepares mKeyMapConfig for mergeConfig: it creates the object if needed and sets
     * isContainsRatioConfig when x86_key_map_reference_aspect_ratio is present. That flag makes
     * the process methods read the getter-built sections instead of the raw strings. This method
     * only ever sets the flag to true, never back to false, so a later map without the key does
     * not clear it here.
     */
    public void parseIsUseLargeConfig(HashMap<String, String> configs, Context context) {
        if (mKeyMapConfig == null) {
            mKeyMapConfig = new X86KeyMapContentConfig();
        }
        if (configs != null && configs.containsKey("x86_key_map_reference_aspect_ratio")) {
            mKeyMapConfig.isContainsRatioConfig = true;
        }

        // Unlike parseKeyboardMapConfigs, the large layout flag here follows
        // usingLargeScreenConfig alone, without checking that a large-screen list exists.
        mKeyMapConfig.isUseLargeConfig = HmVirtualDeviceUtils.usingLargeScreenConfig(configs, context);
        LogUtils.i(TAG, "parseKeyboardMapConfigs usingLargeScreen " + mKeyMapConfig.isUseLargeConfig);
        if (mKeyMapConfig.isUseLargeConfig) {
            HmVirtualDeviceUtils.dealUsingLargeLayoutConfig(true);
        } else {
            HmVirtualDeviceUtils.dealUsingLargeLayoutConfig(false);
        }
    }

    /**
     * Reads handle_long_touch_btn_list from the configs field as a JSON object whose values become
     * LongTouchBtnConfig entries. The anonymous TypeReference subclass keeps the generic types so
     * fastjson can build those values. It returns null for a null or empty field, a missing or
     * empty key, or a parse failure; a parse failure is also reported to Countly.
     */
    public Map<String, LongTouchBtnConfig> parseLongTouchBtnList() {
        if (configs == null || configs.isEmpty()) {
            return null;
        }
        String longTouchBtnList = configs.get("handle_long_touch_btn_list");
        LogUtils.i(TAG, longTouchBtnList);
        if (TextUtils.isEmpty(longTouchBtnList)) {
            return null;
        }
        Map<String, LongTouchBtnConfig> map = null;
        try {
            map = JSON.parseObject(longTouchBtnList, new TypeReference<Map<String, LongTouchBtnConfig>>() {
            });

        } catch (Exception e) {
            LogUtils.e(TAG, "parse handle_long_touch_btn_list config failure");
            CountlyUtil.recordErrorEvent("parse handle_long_touch_btn_list config failure");
        }
        return map;
    }

}
