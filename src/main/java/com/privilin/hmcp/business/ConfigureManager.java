/*
 * Process-wide holder for settings read from a string meta map, currently only the
 * supportPullUpWXPayForVirtualGamePad flag. The single instance lives in a nested holder class, so
 * it is built on the first getInstance call under JVM class-initialisation rules.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;

public final class ConfigureManager
{
    private final static String TAG = "ConfigureManager";

    private String mSupportPullUpWXPayForVirtualGamePad;

    private ConfigureManager()
    {
    }

    public static ConfigureManager getInstance()
    {
        return ConfigureManagerInstance.INSTANCE;
    }

    public String getSupportPullUpWXPayForVirtualGamePad()
    {
        return mSupportPullUpWXPayForVirtualGamePad;
    }

    public void parseConfig(HashMap<String, String> metaMap)
    {
        if (metaMap == null)
        {
            LogUtils.e(TAG, "metaMap is null");
            return;
        }

        // Defaults to "1" when the key is absent; a key present with a null value stores null, and
        // a null map leaves the previous value untouched.
        mSupportPullUpWXPayForVirtualGamePad = "1";
        if (metaMap.containsKey("supportPullUpWXPayForVirtualGamePad"))
        {
            mSupportPullUpWXPayForVirtualGamePad = metaMap.get("supportPullUpWXPayForVirtualGamePad");
        }
        LogUtils.d(TAG, "mSupportPullUpWXPayForVirtualGamePad:" + mSupportPullUpWXPayForVirtualGamePad);
    }

    public static class ConfigureManagerInstance
    {
        private static final ConfigureManager INSTANCE = new ConfigureManager();

        private ConfigureManagerInstance()
        {
        }
    }
}
