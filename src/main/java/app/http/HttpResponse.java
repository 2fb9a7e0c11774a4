package app.http;

/**
 * The status code and the body text of an answered call.
 */
public class HttpResponse {
    /**
     * Any status as reported, 4xx and 5xx included. content is "" when no body came.
     */
    public int statusCode;
    public String content;
}
