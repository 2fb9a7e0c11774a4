/*
 * Holds the SDK's current language, and the config level it was set with, in static volatile
 * fields behind one private singleton. It decides whether a requested language change may replace
 * them, and passes accepted changes on to ResourceManager.
 */
package com.privilin.hmcp.language;

import com.privilin.hmcp.beans.Language;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.LogUtils;

/**
 * LanguageManager为SDK真正的实现类，想了解实现的主要方法归属当前类
 */
class LanguageManager extends AbsLanguageManager{
    private static final String TAG = "LanguageManager";

    private static final LanguageManager INSTANCE = new LanguageManager();
    // 当前语言
    private static volatile Language sCurrentLanguage = Language.getDefaultLanguage();
    //设置语言时对应的配置级别
    private static volatile int sCurrentLanguageConfigLevel = 40;

    private LanguageManager(){}

    public static AbsLanguageManager getImpl(){
        return INSTANCE;
    }

    @Override
    public Language getCurrentLanguage() {
        return sCurrentLanguage;
    }

    @Override
    public int getCurrentLanguageConfigLevel() {
        LogUtils.d(TAG, "sCurrentLanguageConfigLevel = " + sCurrentLanguageConfigLevel);
        return sCurrentLanguageConfigLevel;
    }

    @Override
    public boolean updateLanguage(String languageConfig, String caller, int languageConfigLevel) {
        Language copy = Language.getLanguageByConfig(languageConfig);
        //配置为支持的语言，且语言设置级别(按COMPARISON_BASE分档)小于等于当前语言对应的配置级别时，才可以设置语言
        if (copy != null && languageConfigLevel / LanguageConfig.COMPARISON_BASE  <= sCurrentLanguageConfigLevel / LanguageConfig.COMPARISON_BASE) {
            LogUtils.d(TAG, caller +" updateLanguage success,origin " + sCurrentLanguage + " update to " + copy + "sCurrentLanguageConfigLevel " + sCurrentLanguageConfigLevel + " ,languageConfigLevel = " + languageConfigLevel);
            // The stored level becomes the new one, so from here on a request from a higher band
            // than this one is refused.
            sCurrentLanguageConfigLevel = languageConfigLevel;
            sCurrentLanguage = copy;
            ResourceManager.getInstance().updateLanguage(copy);
            return true;
        }else{
            LogUtils.d(TAG, caller +" updateLanguage fail,languageConfig is : " + languageConfig + " not Support or languageConfigLevel " + languageConfigLevel + " > sCurrentLanguageConfigLevel " + sCurrentLanguageConfigLevel);
            return false;
        }
    }

}
