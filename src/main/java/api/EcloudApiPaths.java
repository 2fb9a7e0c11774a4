package api;

/**
 * Paths of the cloud-phone ("e-cloud") requests, relative to the API base URL, beside the
 * {@code phone/by/jumpLog} heartbeat that CloudApi names directly.
 */
public final class EcloudApiPaths {

    /**
     * The prefix ends in a slash and has none at the start. Each path therefore resolves under the
     * base URL, e.g. "phone/by/load".
     */
    private static final String PHONE = "phone/by/";

    private EcloudApiPaths() {
    }

    public static String phoneLoadPath() {
        return PHONE + "load";
    }

    public static String phoneAppOperatePath() {
        return PHONE + "appOperate";
    }

    public static String updateGameVerPath() {
        return PHONE + "updateGameVer";
    }

    public static String updateNamePath() {
        return PHONE + "updateName";
    }

    public static String faqPath() {
        return PHONE + "faq";
    }
}
