package api;

/**
 * Web pages and paths on the API server: the agreements that the login, privacy and settings screens
 * open, and the customer-service page. All are under the API base URL from {@link UrlConfig}.
 */
public final class ApiPaths {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ApiPaths() {
    }

    public static final class AgreementUrls {

        private AgreementUrls() {
        }

        /**
         * Each URL is built on every call, so it follows the current base URL. That includes a
         * refreshDomain switch or a change to the api.url setting.
         */
        public static String getUserAgreementUrl() {
            return UrlConfig.getInstance().getApiUrl() + "h5/agreement/user";
        }

        public static String getPrivacyPolicyUrl() {
            return UrlConfig.getInstance().getApiUrl() + "h5/agreement/privacy";
        }

        public static String getAntiAddictionUrl() {
            return UrlConfig.getInstance().getApiUrl() + "h5/agreement/antiAddiction";
        }

        public static String getCustodyUrl() {
            return UrlConfig.getInstance().getApiUrl() + "h5/agreement/custody";
        }

        public static String getDisclaimerUrl() {
            return UrlConfig.getInstance().getApiUrl() + "h5/agreement/disclaimer";
        }

        public static String getLicenseUrl() {
            return UrlConfig.getInstance().getApiUrl() + "h5/agreement/license";
        }

        /** A request path (relative to the base URL): reports a finished share of an activity page. */
        public static String getShareActivityUrl() {
            // Unlike the other entries this has no base URL in front; it is a path that the
            // request layer resolves.
            return "api/share/activity";
        }
    }

    public static final class ServiceUrls {

        private ServiceUrls() {
        }

        public static String getKefuUrl() {
            return UrlConfig.getInstance().getApiUrl() + "h5/kefu/index";
        }
    }
}
