// Stand-in for OkGo 2.x (com.lzy.net:okgo, not served): a small request builder over the served okhttp3.
// The parts every request shares: url, headers and read timeout; it builds the okhttp3 call and runs it.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected long readTimeOut;
    protected final Headers.Builder headers = new Headers.Builder();

    public BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Sets a request header, e.g. the Range header a downloader sends to resume from a byte
     * offset.
     */
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R readTimeOut(long millis) {
        readTimeOut = millis;
        return (R) this;
    }

    protected abstract RequestBody generateRequestBody();

    protected abstract Request generateRequest(RequestBody body);

    public Call getCall() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (readTimeOut > 0) {
            client = client.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        }
        return client.newCall(generateRequest(generateRequestBody()));
    }

    public Response execute() throws IOException {
        return getCall().execute();
    }

    protected Request.Builder newRequestBuilder() {
        return new Request.Builder().headers(headers.build());
    }
}
