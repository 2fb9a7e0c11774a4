/*
 * Builds uclink-scheme URI strings from a host, a path, extra path segments and query parameters.
 * Every with method stores into queryParams through put, so setting the same key twice keeps the
 * last value. build assembles everything with android.net.Uri.Builder.
 */
package channel.pathfinder;

import android.net.Uri;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UriBuilder {

    public String host;
    public String path;
    /**
     * HashMap iteration decides the order of query parameters in the result, which need not match
     * the order they were added.
     */
    public HashMap<String, String> queryParams = new HashMap<>();
    public List<String> pathSegments = new ArrayList<>();

    public UriBuilder(String host, String path) {
        this.host = host;
        this.path = path;
    }

    public UriBuilder withAction(String action) {
        queryParams.put("action", action);
        return this;
    }

    public UriBuilder addPathSegment(String value) {
        pathSegments.add(value);
        return this;
    }

    public UriBuilder addQueryParam(String key, String value) {
        queryParams.put(key, value);
        return this;
    }

    public UriBuilder withSrcDesc(String value) {
        return addQueryParam("src_desc", value);
    }

    public UriBuilder withSrcChannel(String value) {
        return addQueryParam("src_ch", value);
    }

    public UriBuilder withSrcPackage(String value) {
        return addQueryParam("src_pkg", value);
    }

    public UriBuilder withSrcPage(String value) {
        return addQueryParam("src_page", value);
    }

    /**
     * Encoded as a digit, so true gives show_back=1 and false gives show_back=0.
     */
    public UriBuilder withShowBack(boolean show) {
        return addQueryParam("show_back", show ? "1" : "0");
    }

    public String build() {
        // A missing host or path gives null rather than a partial URI.
        if (StringUtils.isEmpty(host) || StringUtils.isEmpty(path)) {
            return null;
        }

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("uclink").authority(host).path(path);

        for (String segmentValue : pathSegments) {
            // Empty segments are skipped here, as are entries with an empty key or value below, so
            // they never reach the Uri builder.
            if (StringUtils.isEmpty(segmentValue)) {
                continue;
            }
            builder.appendPath(segmentValue);
        }

        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
                continue;
            }
            builder.appendQueryParameter(key, value);
        }

        Uri uri = builder.build();
        return uri != null ? uri.toString() : null;
    }
}
