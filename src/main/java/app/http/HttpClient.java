/*
 * Sends one HttpRequest synchronously on the calling thread and returns an HttpResponse with its
 * status code and body. execute sets the timeouts and writes the body for a POST. It then reads
 * the normal or the error stream through readAll, which decodes the bytes as UTF-8. An IOException
 * is printed and gives null, and the connection is disconnected whether the call worked or not.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs an {@link HttpRequest} on the calling thread over HttpURLConnection.
 */
public final class HttpClient {
    private HttpClient() {
    }

    /** The answer, or null when the call could not be made or no answer came. */
    public static HttpResponse execute(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            // Any method value other than POST, GET included, is sent as a GET.
            if (request.method == HttpRequest.POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Mode 1 gets the JSON content type; every other mode is labelled as form data.
                connection.setRequestProperty("Content-Type", request.mode == 1
                        ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded; charset=utf-8");
                // A null body is written as zero bytes.
                byte[] bytes = (request.body == null ? "" : request.body).getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            } else {
                connection.setRequestMethod("GET");
            }
            HttpResponse response = new HttpResponse();
            response.statusCode = connection.getResponseCode();
            // From status 400 up, getInputStream throws, so the error stream is read instead. When
            // that stream is null the content is empty: a 404 with no body gives statusCode 404
            // and content "".
            InputStream in = response.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.content = in == null ? "" : readAll(in);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
