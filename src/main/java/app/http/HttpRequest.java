package app.http;

/**
 * One plain HTTP call for the reporting code: url, method (0 GET, 1 POST), timeouts in
 * milliseconds, the body text for a POST, and its mode (1: the body is JSON, 0: form text).
 */
public class HttpRequest {
    public static final int GET = 0;
    public static final int POST = 1;

    public final String url;
    public final int method;
    /**
     * Both default to 15 s; change them before execute.
     */
    public int connectTimeout = 15000;
    public int readTimeout = 15000;
    public String body;
    /**
     * 0 unless set, so a POST goes as form text by default.
     */
    public int mode;

    public HttpRequest(String url, int method) {
        this.url = url;
        this.method = method;
    }
}
