// Stand-in for OkGo 2.x (com.lzy.net:okgo, not served): a small request builder over the served okhttp3.
// A POST.
package com.lzy.okgo.request;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseBodyRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(RequestBody body) {
        return newRequestBuilder().url(url).post(body).build();
    }
}
