package api;

/**
 * The api layer's view of the environment: the server group chosen in the debug screen
 * ({@link UrlConfig}) and the base URL that uploads go to.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /** The test servers (group C). */
    public boolean isTestEnv() {
        return UrlConfig.getInstance().isChannelC();
    }

    /** The clone servers (group A). */
    public boolean isDevEnv() {
        return UrlConfig.getInstance().isChannelA();
    }

    /**
     * Either non-release group counts as debug.
     */
    public boolean isDebugMode() {
        return isTestEnv() || isDevEnv();
    }

    /**
     * The same value as UrlConfig.getApiUrl, so the api.url setting overrides the chosen group.
     */
    public String getBaseUrl() {
        return UrlConfig.getInstance().getApiUrl();
    }
}
