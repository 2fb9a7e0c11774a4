package http;

/** The result of an {@link ImageRequestTask}: the parsed text, or an error code and message. */
public interface IpCallback {

    /**
     * Runs on the main thread, with a non-null result.
     */
    void onSuccess(String result);

    /**
     * The code is the HTTP status, or -1 for an exception or unreadable body.
     */
    void onError(int errorCode, String message);
}
