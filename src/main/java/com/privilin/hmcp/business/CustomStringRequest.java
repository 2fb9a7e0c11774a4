/*
 * A Volley string request with a text body: the constructor stores the body, and the overrides
 * supply its UTF-8 bytes and a plain-text content type.
 */
package com.privilin.hmcp.business;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/** A string request that sends its body as the request's content. */
public class CustomStringRequest extends StringRequest {
    private final String mBody;

    public CustomStringRequest(int method, String url, String body,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.mBody = body;
    }

    @Override
    public byte[] getBody() {
        // A null body returns null, so no bytes are written; otherwise the text is encoded as
        // UTF-8, where é takes two bytes.
        return mBody == null ? null : mBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "text/plain; charset=utf-8";
    }
}
