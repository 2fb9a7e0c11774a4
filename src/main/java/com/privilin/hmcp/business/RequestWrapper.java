package com.privilin.hmcp.business;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One request as IHttp sends it: the URL, the body (a JSONObject is sent as JSON, anything else as
 * a string), and optional retry and queueing policies.
 */
public class RequestWrapper {
    private final String url;
    private final Object params;
    /**
     * The key a RequestPolicy uses in requestTagMap, which lets requests sharing it be queued
     * together.
     */
    private final String requestTag;
    /**
     * Typed as Object, and null unless setRetryPolicy is called.
     */
    private Object retryPolicy;
    private RequestPolicy requestPolicy;

    public RequestWrapper(String url, Object params, String requestTag) {
        this.url = url;
        this.params = params;
        this.requestTag = requestTag;
    }

    public String getUrl() {
        return url;
    }

    public Object getParams() {
        return params;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public Object getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(Object retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public RequestPolicy getRequestPolicy() {
        return requestPolicy;
    }

    public void setRequestPolicy(RequestPolicy requestPolicy) {
        this.requestPolicy = requestPolicy;
    }

    /** Decides how requests sharing a tag are queued, and drops the tag when its answer comes. */
    public interface RequestPolicy {
        /**
         * Called when a request is sent, with the map of tags in flight, so the policy can decide
         * whether to queue it.
         */
        void onPostRequest(ConcurrentHashMap<String, CharsetJsonRequest> requestTagMap, RequestQueue queue, CharsetJsonRequest request, String tag);

        /**
         * Called when the answer for the tag arrives, so the policy can drop the tag from the map.
         */
        void onGetResponse(ConcurrentHashMap<String, CharsetJsonRequest> requestTagMap, RequestQueue queue, String tag);
    }
}
