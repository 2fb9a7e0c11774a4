package app.config3;

import config.DebugFlags;

/**
 * Preset settings of the click/activation reporting: whether its debug logging is on (debug builds
 * only) and the preset report server. The server is the machine that the {@code api.url} setting
 * names (empty when the setting is absent); a configured value replaces it per channel.
 */
public final class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return DebugFlags.isDebug();
    }

    /** The preset server URL, without a trailing slash (callers append the path). */
    public String getUrl() {
        // Read on every call, so a later change of the property shows up. An absent property gives
        // an empty string.
        String url = System.getProperty("api.url", "");
        // Removes every trailing slash, so a value ending in two slashes loses both.
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
