/*
 * Holds an enable flag read from a key-value config string and keeps the parser so subclasses can
 * read further keys. The string-taking constructor and loadData both parse data, or defaultData
 * when data is null, and read "enable" from it with defaultEnable as the fallback. The
 * boolean-only constructor builds no parser. getSystemProp reads an Android system property
 * through reflection.
 */
package org.webrtc.privilin;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

import org.zallenor.utils.FiledStringParser;

public class HMRTConfig {
    private static final String FIELD_NAME_ENABLE = "enable";
    protected boolean mEnable;
    protected FiledStringParser mParser;

    public HMRTConfig(String data, String cfgName, String defaultData, boolean defaultEnable) {
        String parserData = data != null ? data : defaultData;
        mParser = new FiledStringParser(parserData);
        mEnable = mParser.getBoolValue("enable", defaultEnable);
    }

    /**
     * No parser is built here, so getFieldParser returns null until loadData has been called.
     */
    public HMRTConfig(boolean defaultEnable) {
        mEnable = defaultEnable;
    }

    public void loadData(String data, String cfgName, String defaultData, boolean defaultEnable) {
        String parserData = data != null ? data : defaultData;
        mParser = new FiledStringParser(parserData);
        mEnable = mParser.getBoolValue("enable", defaultEnable);
    }

    public FiledStringParser getFieldParser() {
        return mParser;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public String ToString() {
        return "enable:" + (mEnable ? "1" : "0");
    }

    /**
     * get system value of key(SystemProperties)
     *
     * @return value
     */
    @SuppressLint("PrivateApi")
    public static String getSystemProp(String key) {
        // Stays empty when the reflective lookup or call throws, so callers get an empty string
        // instead of an exception.
        String value = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            value = (String) (get.invoke(c, key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
