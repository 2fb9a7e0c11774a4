/*
 * A Volley JSON-object request that changes only how the answer is decoded. The constructor hands
 * every argument to JsonObjectRequest, which still builds the request body and delivers results to
 * the listeners.
 */
package com.privilin.hmcp.business;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A JSON request whose answer is read as UTF-8 whatever charset the server names. */
public class CharsetJsonRequest extends JsonObjectRequest {

    public CharsetJsonRequest(int method, String url, JSONObject jsonRequest,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The Content-Type charset is never consulted; the raw bytes are always decoded as
            // UTF-8.
            String json = new String(response.data, StandardCharsets.UTF_8);
            // Cache metadata still comes from the response headers, so Volley's caching follows
            // the server's cache directives.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            // Malformed or non-object JSON becomes a ParseError for the error listener. For
            // example, the body [1,2] makes the JSONObject constructor throw.
            return Response.error(new ParseError(e));
        }
    }
}
