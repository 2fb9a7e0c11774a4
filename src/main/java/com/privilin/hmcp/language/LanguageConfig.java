package com.privilin.hmcp.language;

/**
 * Who set the SDK's language, as a level: lower levels win. Levels are compared in bands of
 * COMPARISON_BASE (app 10-19, service 20-29, system 30-39, default 40).
 */
public class LanguageConfig {
    /**
     * With a base of 10, levels 23 and 27 share the service band, and 19 (app) beats both.
     */
    public static final int COMPARISON_BASE = 10;
}
