/*
 * Wraps fastjson's writing and parsing so callers never see its exceptions.
 */
package com.privilin.hmcp.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON for the SDK's beans and reports (fastjson). Failures are logged and give null.
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";

    public static String toJsonString(Object object) {
        // Null input gives null without calling fastjson.
        if (object == null) {
            return null;
        }
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            LogUtils.e(TAG, "toJsonString failed: " + e);
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            // Text that does not fit the class fails here and is logged.
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseObject failed: " + e);
            return null;
        }
    }

    public static Object parse(String json) {
        try {
            // The result's type follows the text: a JSONObject for an object, a JSONArray for an
            // array, or a plain value.
            return JSON.parse(json);
        } catch (Exception e) {
            LogUtils.e(TAG, "parse failed: " + e);
            return null;
        }
    }
}
