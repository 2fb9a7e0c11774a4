/*
 * Builds a fixed registry of supported UI languages once, in the static initializer, from "zh_CN"
 * plus BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY, and resolves config strings such as "en_GB" to
 * registry entries. isSupportConfig and getLanguageByConfig apply the same three tests in order:
 * the exact config, then the first two "_"-separated parts, then any registry config that contains
 * the language part. The current language and its level are delegated to an AbsLanguageManager
 * instance held by the class. The static collections are returned as they are, so callers share
 * the registry itself.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import com.privilin.hmcp.BuildConfig;
import com.privilin.hmcp.language.AbsLanguageManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

public class Language {
    public static final String LANGUAGE_CONFIG = "language_config";
    private static final String TAG = "Language";
    /**
     * Declared above the static block, so these fields are initialised before the block runs;
     * moving the block above them would leave them null while it adds entries.
     */
    private static final ArrayList<Language> SUPPORTED_LANGUAGES = new ArrayList<>();
    private static final AbsLanguageManager LANGUAGE_MANAGER = new AbsLanguageManager() {
    };
    //由BuildConfig#SUPPORT_LANGUAGE_CONFIG_ARRAY生成的集合，它由默认变量{#getSimplifiedChineseConfig()}和{@link BuildConfig#SUPPORT_LANGUAGE_CONFIG_ARRAY}生成
    private static final HashSet<String> SUPPORTED_LANGUAGE_CONFIG_SET = new HashSet<>();

    private final String mName;
    private final String mConfig;
    private final Locale mLocale;

    private Language(String name, String config, Locale locale) {
        mName = name;
        mConfig = config;
        mLocale = locale;
    }

    public static Language getCurrentLanguage() {
        return LANGUAGE_MANAGER.getCurrentLanguage();
    }

    /**
     * 返回最后一次确认的语言级别
     */
    public static int getCurrentLanguageConfigLevel() {
        return LANGUAGE_MANAGER.getCurrentLanguageConfigLevel();
    }

    public static Language getDefaultLanguage() {
        // After the static block the registry holds an entry matching "zh_CN", so this does not
        // return null. That entry may still be a different "zh" config reached by the fuzzy test.
        return getLanguageByConfig(getSimplifiedChineseConfig());
    }

    /**
     * Returns false for null or empty input. The fuzzy test matches the language part anywhere in
     * a config, not only at its start: with "en_US" registered, both "en_GB" and "US" pass it.
     */
    public static boolean isSupportConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        boolean isFuzzyMatch = false;
        boolean isFullMatch = false;
        for (Language language : getSupportedLanguages()) {
            if (TextUtils.equals(language.mConfig, config)) {
                isFullMatch = true;
                LogUtils.d(TAG, config + " is exact match");
                break;
            }
        }
        String[] configArray = config.split("_");
        if (configArray == null || configArray.length < 1) {
            LogUtils.d(TAG, config + " split end is empty or null,return " + (isFullMatch));
            return isFullMatch;
        }
        String languageKey = configArray[0];
        String countryKey = "";
        // Only the second part is used, so "zh_CN_x" is checked as "zh_CN" in the next loop.
        if (configArray.length > 1) {
            countryKey = configArray[1];
        }
        for (Language language : getSupportedLanguages()) {
            if (TextUtils.equals(language.mConfig, languageKey + "_" + countryKey)) {
                isFullMatch = true;
                LogUtils.d(TAG, config + " is exact match");
                break;
            }
        }
        for (Language language : getSupportedLanguages()) {
            if (language.mConfig.contains(languageKey)) {
                isFuzzyMatch = true;
                LogUtils.d(TAG, config + " is fuzzy match");
                break;
            }
        }
        return isFuzzyMatch || isFullMatch;
    }

    public static HashSet<String> getSupportedLanguageConfigSet() {
        return SUPPORTED_LANGUAGE_CONFIG_SET;
    }

    public static ArrayList<Language> getSupportedLanguages() {
        return SUPPORTED_LANGUAGES;
    }

    /**
     * @param languageConfig 如"zh_CN"
     * @return 成功返回支持的{@linkplain Language}对象，失败则返回null
     */
    public static Language getLanguageByConfig(String languageConfig) {
        // Null or empty input, and any config that fails every test, returns null before any
        // split.
        if (!isSupportConfig(languageConfig)) {
            return null;
        }
        String[] configArray = languageConfig.split("_");
        String languageKey = configArray[0];
        String countryKey = "";
        if (configArray.length > 1) {
            countryKey = configArray[1];
        }
        Language matchedLanguage = null;
        String matchStringTip = "";
        // Each pass stops at the first hit in registry order, so with both "en_US" and "en_AU"
        // registered, "en_GB" resolves to whichever of them comes first in SUPPORTED_LANGUAGES.
        for (Language language : getSupportedLanguages()) {
            if (TextUtils.equals(language.mConfig, languageConfig)) {
                matchedLanguage = language;
                matchStringTip = languageConfig + " is matched";
                break;
            }
        }
        if (matchedLanguage == null) {
            for (Language language : getSupportedLanguages()) {
                if (TextUtils.equals(language.mConfig, languageKey + "_" + countryKey)) {
                    matchedLanguage = language;
                    matchStringTip = languageConfig + " is matched by " + languageKey + "_" + countryKey;
                    break;
                }
            }
        }
        if (matchedLanguage == null) {
            for (Language language : getSupportedLanguages()) {
                if (language.mConfig.contains(languageKey)) {
                    matchedLanguage = language;
                    matchStringTip = languageConfig + " is fuzzy matched by " + languageKey;
                    break;
                }
            }
        }
        if (matchedLanguage != null) {
            LogUtils.d(TAG, matchStringTip);
        }
        return matchedLanguage;
    }

    public static String getSimplifiedChineseConfig() {
        return "zh_CN";
    }

    public static String getAmericanEnglishConfig() {
        return "en_US";
    }

    public String getConfig() {
        return mConfig;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "Language{" +
                "name='" + mName + '\'' +
                ", config='" + mConfig + '\'' +
                ", Locale=" + mLocale +
                '}';
    }

    static {
        String[] supportLanguageConfigArray = BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY;
        // American English is added unless the configured array is empty
        if (supportLanguageConfigArray == null || supportLanguageConfigArray.length >= 1 || TextUtils.equals(getAmericanEnglishConfig(), getSimplifiedChineseConfig())) {
            SUPPORTED_LANGUAGES.add(new Language(Locale.US.getDisplayName(Locale.US), Language.getAmericanEnglishConfig(), Locale.US));
        } else {
            LogUtils.d(TAG, "BuildConfig.SDK_DEFAULT_LANGUAGE " + getSimplifiedChineseConfig() + " , BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY " + JsonUtil.toJsonString(supportLanguageConfigArray));
        }
        LogUtils.d(TAG, "BuildConfig.SDK_DEFAULT_LANGUAGE " + getSimplifiedChineseConfig() + " , BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY " + JsonUtil.toJsonString(supportLanguageConfigArray));
        // "zh_CN" is always in the set, whatever the BuildConfig array holds. The set drops
        // duplicate configs but iterates in hash order, not array order.
        SUPPORTED_LANGUAGE_CONFIG_SET.add(getSimplifiedChineseConfig());
        Collections.addAll(SUPPORTED_LANGUAGE_CONFIG_SET, supportLanguageConfigArray);
        for (String supportedLanguageConfig : SUPPORTED_LANGUAGE_CONFIG_SET) {
            if (TextUtils.isEmpty(supportedLanguageConfig)) {
                continue;
            }
            // A config is skipped when an existing entry already matches it, fuzzy matches
            // included: with "en_US" in the list, "en_GB" gets no entry of its own, though it
            // stays in SUPPORTED_LANGUAGE_CONFIG_SET. With hash-order iteration, that order
            // decides which of two configs sharing a language gets the entry.
            if (SUPPORTED_LANGUAGES.contains(getLanguageByConfig(supportedLanguageConfig))) {
                continue;
            }
            String[] languageAndCountry = supportedLanguageConfig.split("_");
            if (languageAndCountry == null) {
                LogUtils.d(TAG, "languageAndCountry == null,continue");
                continue;
            }
            String language = languageAndCountry[0];
            String country = "";
            // Unlike the lookups, the country is taken only when there are exactly two parts, so
            // "zh_CN_x" yields a Locale with language "zh" and no country.
            if (languageAndCountry.length == 2) {
                country = languageAndCountry[1];
            }
            LogUtils.d(TAG, " languageAndCountry " + JsonUtil.toJsonString(languageAndCountry));
            Locale languageLocale = new Locale(language, country);
            // The display name is rendered in the locale's own language, so each entry is named as
            // its speakers would write it.
            Language supportedLanguage = new Language(languageLocale.getDisplayName(languageLocale), supportedLanguageConfig, languageLocale);
            LogUtils.d(TAG, "static init SupportedLanguages by BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY " + supportedLanguage);
            SUPPORTED_LANGUAGES.add(supportedLanguage);
        }
        LogUtils.d(TAG, "static init SupportedLanguages " + JsonUtil.toJsonString(SUPPORTED_LANGUAGES));
    }
}
