/*
 * Collects language, time-zone and version details into one shared instance and sends them as a
 * JSON analytics event. The instance is built eagerly when the class loads, so every field first
 * holds the values current at that moment. report() refreshes the four values that can change at
 * runtime, then logs and records the JSON produced by toString. updateIsPlayBy211 returns the same
 * instance, so a caller can chain it before report().
 */
package com.privilin.hmcp.beans;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

public class LanguageReport {

    /**
     * Event id passed to CountlyUtil.recordEvent; every report uses this same id.
     */
    public static final String LANGUAGE_REPORT_ID = "15488";

    private static final String TAG = "LanguageReport";
    /**
     * Created at class load, so no lazy initialisation or locking is needed in getInstance.
     */
    private static LanguageReport sInstance = new LanguageReport();

    public String  timeZone               = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);
    public String  language               = Language.getCurrentLanguage().getConfig();
    public int     languageConfigLevel    = Language.getCurrentLanguageConfigLevel();
    /**
     * Captured once and never refreshed by report(), unlike the language fields above.
     */
    public final String  sdkDefaultLanguage    = Language.getDefaultLanguage().getConfig();
    public String  systemLanguage         = Locale.getDefault().toString();
    public final String    versionName;
    public final HashSet<String> supportedLanguageConfigSet;

    /**
     * Starts true from the constructor and changes only through updateIsPlayBy211.
     */
    public boolean isPlayBy211;

    private LanguageReport() {
        versionName = "master-7.23-94b46a8f";
        supportedLanguageConfigSet = Language.getSupportedLanguageConfigSet();
        isPlayBy211 = true;
    }

    public static LanguageReport getInstance() {
        return sInstance;
    }

    /**
     * Re-reads the time zone, language, config level and system locale so the event reflects
     * current settings, not those at class load.
     */
    public void report(){
        timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);
        language = Language.getCurrentLanguage().getConfig();
        languageConfigLevel = Language.getCurrentLanguageConfigLevel();
        systemLanguage = Locale.getDefault().toString();
        // Concatenating this calls toString, so the object is serialised to JSON here and again
        // for the event.
        LogUtils.d(TAG, "report " + this);
        CountlyUtil.recordEvent(LANGUAGE_REPORT_ID, toString());
    }

    @Override
    public String toString() {
        return JsonUtil.toJsonString(this);
    }

    /**
     * Returns this to allow getInstance().updateIsPlayBy211(false).report().
     */
    public LanguageReport updateIsPlayBy211(boolean isPlayBy211) {
        this.isPlayBy211 = isPlayBy211;
        return this;
    }
}
