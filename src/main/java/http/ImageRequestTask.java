/*
 * execute starts a new thread that builds the URL, opens an HttpURLConnection with 8-second
 * timeouts and reads a 2xx body through parseStream. Results and errors reach the callback through
 * mainHandler on the main looper; with a null callback they are discarded. A non-2xx status, any
 * exception and a null parse result all end in onError.
 */
package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import api.UrlConfig;

/**
 * A plain GET on a background thread. The body goes through {@link #parseStream(InputStream)} (by default:
 * the text, or its "ip" field when it is a JSON object with one) and the result reaches the callback on
 * the main thread. Subclasses decode other bodies (e.g. an image). The URL's host is the one the setting
 * in {@link UrlConfig} points at.
 */
public class ImageRequestTask {

    /**
     * Applies to the connect timeout and to the read timeout separately, in milliseconds.
     */
    private static final int TIMEOUT_MS = 8000;

    public final Context context;
    public final String url;
    public final Map<String, String> params;
    public final IpCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageRequestTask(Context context, String url, Map params, IpCallback callback) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    public void execute() {
        // Each call starts its own thread, with no pool or limit on how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(buildUrl()).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    // Reading the status opens the connection and sends the request.
                    int status = conn.getResponseCode();
                    // For a non-2xx status the body is not read, and the status itself is the
                    // error code.
                    if (status < 200 || status >= 300) {
                        deliverError(status, "HTTP " + status);
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    try {
                        // A null from parseStream becomes onError(-1, "empty result") in
                        // deliverSuccess.
                        deliverSuccess(parseStream(in));
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // Timeouts, a malformed URL and read errors all become code -1 with the
                    // exception's message, which may be null.
                    deliverError(-1, e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /** Reads the body; a JSON object with an "ip" field gives that field. */
    public String parseStream(InputStream inputStream) {
        try {
            String text = readText(inputStream);
            String trimmed = text.trim();
            // Only a body that begins with a brace after trimming is parsed as JSON: {"ip":"x"}
            // gives "x", while {"a":1} or plain text gives the untrimmed text. Malformed JSON such
            // as "{oops" throws, giving null and so an error.
            if (trimmed.startsWith("{")) {
                JSONObject json = new JSONObject(trimmed);
                if (json.has("ip")) {
                    return json.optString("ip");
                }
            }
            return text;
        } catch (Exception e) {
            return null;
        }
    }

    private String buildUrl() throws IOException {
        // The separator depends on the url as passed, not on the rewritten one. For example,
        // "/a?x=1" with params {k=v} gets "&k=v" added.
        StringBuilder sb = new StringBuilder(UrlConfig.getInstance().pointAtSetting(url));
        if (params != null && !params.isEmpty()) {
            sb.append(url.contains("?") ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                // Keys and values are form-encoded as UTF-8, so a space becomes "+".
                sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * Reads to the end of the stream and decodes everything at once as UTF-8.
     */
    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void deliverSuccess(final String result) {
        if (callback == null) {
            return;
        }
        // Results are posted so that the callback always runs on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callback.onError(-1, "empty result");
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    private void deliverError(final int code, final String message) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }
}
