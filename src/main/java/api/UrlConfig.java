package api;

import android.text.TextUtils;

import app.settings.PrefsManager;

/**
 * Where the api layer sends its requests. The API base URL comes from the setting {@link #API_URL_PROPERTY}
 * (a system property that the tests and the start command set to the stand-in server before the first
 * request); the fixed hosts below are only the fallback and no run here uses them.
 * The debug screen picks a server group ({@link Channel}); {@link #refreshDomain()} switches between the
 * main domain and the spare domain that the server sends with its settings.
 */
public class UrlConfig {

    /** The setting that decides the API base URL, e.g. {@code http://127.0.0.1:PORT/}. */
    public static final String API_URL_PROPERTY = "api.url";

    private static final String RELEASE_API_URL = "https://api.pccloud.example/";
    private static final String GROUP_A_API_URL = "https://clone-api.pccloud.example/";
    private static final String GROUP_C_API_URL = "https://test-api.pccloud.example/";

    public enum Channel {
        GROUP_A,
        GROUP_C
    }

    public static final UrlConfig instance = new UrlConfig();

    /** True after refreshDomain switched to the spare domain. */
    private boolean useSpareDomain;

    public static UrlConfig getInstance() {
        return instance;
    }

    public String getApiUrl() {
        // Read on every call, so a later change of the property applies to the next request. An
        // empty value counts as absent.
        String setting = System.getProperty(API_URL_PROPERTY);
        if (!TextUtils.isEmpty(setting)) {
            return withSlash(setting);
        }
        // Precedence is: the api.url setting, then group A, group C, the spare domain (only when
        // switched to and non-empty), and finally the release host.
        if (isChannelA()) {
            return GROUP_A_API_URL;
        }
        if (isChannelC()) {
            return GROUP_C_API_URL;
        }
        // An empty spare domain falls through to the release host even while switched to spare.
        if (useSpareDomain) {
            String spare = PrefsManager.getInstance().getSpareDomain();
            if (!TextUtils.isEmpty(spare)) {
                return withSlash(spare);
            }
        }
        return RELEASE_API_URL;
    }

    /** Switches between the main and the spare domain; the next getApiUrl() gives the other one. */
    public void refreshDomain() {
        // A toggle: two calls lead back to the main domain.
        useSpareDomain = !useSpareDomain;
    }

    public boolean isChannelA() {
        // The stored mode is compared with the enum name ignoring case, so "group_a" also matches.
        return Channel.GROUP_A.name().equalsIgnoreCase(PrefsManager.getInstance().getTestMode());
    }

    public boolean isChannelC() {
        return Channel.GROUP_C.name().equalsIgnoreCase(PrefsManager.getInstance().getTestMode());
    }

    /** Null selects the release servers. */
    public void setChannel(Channel channel) {
        // An empty stored mode matches neither group.
        PrefsManager.getInstance().setTestMode(channel == null ? "" : channel.name());
    }

    /**
     * A fixed address written in the code (e.g. a public web service) is sent to the machine that the
     * setting names instead: with the setting present, scheme, host and port are replaced by the
     * setting's; without it the URL is returned unchanged.
     */
    public String pointAtSetting(String url) {
        String setting = System.getProperty(API_URL_PROPERTY);
        if (TextUtils.isEmpty(setting) || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        // A URL without "://" is returned as it is.
        if (scheme < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', scheme + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart + 1);
        return withSlash(setting) + rest;
    }

    /**
     * Adds a slash only when one is missing; the paths appended after it carry no leading slash.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
