// Stand-in for OkGo 2.x (com.lzy.net:okgo, not served): a small request builder over the served okhttp3.
// A GET.
package com.lzy.okgo.request;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }

    @Override
    protected Request generateRequest(RequestBody body) {
        return newRequestBuilder().url(url).get().build();
    }
}
