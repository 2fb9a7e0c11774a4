package com.privilin.hmcp;

/**
 * The SDK module's build settings.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.privilin.hmcp";
    public static final String SDK_DEFAULT_LANGUAGE = "zh_CN";
    public static final String[] SUPPORT_LANGUAGE_CONFIG_ARRAY = new String[]{"zh_CN", "en_US"};
}
