/*
 * Implements IHttp on one Volley RequestQueue per instance, turning RequestWrapper and
 * DownloadFileInfo objects into Volley requests. post picks a JSON or a string request by the type
 * of the wrapper's params, get sends a GET string request, and download hands off to
 * DownloadRequest. Every request carries the same tag, so clear() can cancel them all at once.
 * Failures on post and get go through parseError, which maps them to the negative codes below.
 * JSON posts that carry a request policy let that policy handle enqueueing and the shared tag map.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * Volley实现
 */
public class HttpVolleyImpl implements IHttp {
    /**
     * The negative codes are the errorCode argument that parseError passes to
     * OnResponseListener.onError.
     */
    public static final int ERROR_JSON_CODE = -1000; //数据解析异常
    public static final int ERROR_DATA_EMPTY_CODE = -1001; //传入数据为空
    public static final int ERROR_NETWORK_UNAVAILABLE_CODE = -1002; //网络不好
    public static final int ERROR_TIMEOUT_CODE = -1003; //请求超时
    public static final int ERROR_SERVER_CODE = -1004; //服务器异常

    /**
     * download reports ERROR_CODE_NETWORK for every Volley error.
     */
    public static final int ERROR_CODE_IO = 1003; //文件读取异常
    public static final int ERROR_CODE_NETWORK = 1004; //网络异常
    public static final int ERROR_CODE_OTHER = 1006; //不定异常


    /**
     * Shared by every request this instance creates; clear() cancels by this tag.
     */
    private static final String REQUEST_TAG = "VolleyManager";

    private final RequestQueue mRequestQueue;
    /**
     * Passed to the request policy on both enqueue and response; this class itself only clears it.
     */
    private final ConcurrentHashMap<String, CharsetJsonRequest> mRequestTagMap;

    public HttpVolleyImpl(Context mContext, int maxDiskCacheBytes) {
        this(mContext, maxDiskCacheBytes, null);
    }

    public HttpVolleyImpl(Context mContext, int maxDiskCacheBytes, SSLSocketFactory sslSocketFactory) {
        // A null SSLSocketFactory leaves HTTPS on the stack's default factory. The first argument
        // is HurlStack's URL rewriter, left unset.
        HurlStack stack = new HurlStack(null, sslSocketFactory);
        // Using the application context keeps the queue from holding an Activity. newRequestQueue
        // also starts the queue's worker threads.
        mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext(), stack);
        mRequestTagMap = new ConcurrentHashMap<String, CharsetJsonRequest>();
    }

    /**
     * json 请求
     *
     * @param requestWrapper
     * @param url
     * @param responseListener
     */
    private void callJsonRequest(final RequestWrapper requestWrapper, String url, final OnResponseListener responseListener) {
        // The params are cast to JSONObject; post routes here only after checking that type.
        CharsetJsonRequest request = new CharsetJsonRequest(Request.Method.POST, url, (JSONObject) requestWrapper.getParams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The policy sees the response before the caller's listener runs.
                if (requestWrapper.getRequestPolicy() != null) {
                    requestWrapper.getRequestPolicy().onGetResponse(mRequestTagMap, mRequestQueue, requestWrapper.getRequestTag());
                }
                responseListener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (requestWrapper.getRequestPolicy() != null) {
                    //最后一次请求 从队列中移除
                    requestWrapper.getRequestPolicy().onGetResponse(mRequestTagMap, mRequestQueue, requestWrapper.getRequestTag());
                }
                //错误处理
                parseError(responseListener, error);
            }
        }) {
            // These three entries are the whole header set sent with every JSON post.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Charset", "UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "text/plain");
                return headers;
            }
        };
        request.setTag(REQUEST_TAG);

        // The wrapper's retry policy is cast to Volley's RetryPolicy; without one, Volley's
        // default retry policy applies.
        if (requestWrapper.getRetryPolicy() != null) {
            request.setRetryPolicy((RetryPolicy) requestWrapper.getRetryPolicy());
        }

        // With a request policy, enqueueing is left entirely to onPostRequest, and this method
        // does not add the request itself.
        if (requestWrapper.getRequestPolicy() != null) {
            requestWrapper.getRequestPolicy().onPostRequest(mRequestTagMap, mRequestQueue, request, requestWrapper.getRequestTag());
        } else {
            if (mRequestQueue != null) {
                mRequestQueue.add(request);
            }
        }
    }

    /**
     * string请求
     *
     * @param wrapper
     * @param url
     * @param responseListener
     */
    private void callStringRequest(RequestWrapper wrapper, String url, final OnResponseListener responseListener) {
        // String posts ignore the wrapper's request and retry policies, and the params are cast to
        // String.
        CustomStringRequest request = new CustomStringRequest(
                Request.Method.POST,
                url,
                (String)wrapper.getParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        responseListener.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //错误处理
                        parseError(responseListener, error);
                    }
                }
        );

        request.setTag(REQUEST_TAG);

        if (mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

    /**
     * 错误解析处理
     *
     * @param errorListener 错误监听
     * @param error         错误
     */
    private void parseError(OnResponseListener errorListener, VolleyError error) {
        // Without a listener or an error there is nothing to report, so the call is dropped
        // silently.
        if (errorListener == null || error == null) {
            return;
        }

        NetworkResponse networkResponse = error.networkResponse;

        String message = error.toString();
        // Stays -1 when there is no network response. This value is passed as the listener's first
        // argument.
        int responseCode = -1;
        int errorCode = ERROR_SERVER_CODE;
        if (networkResponse != null) {
            responseCode = networkResponse.statusCode;
        }
        // Any error carrying a positive HTTP status keeps ERROR_SERVER_CODE whatever its Volley
        // type. For example, a 404 becomes onError(404, -1004, message + " responseCode = 404").
        if (responseCode > 0) {
            message += " responseCode = " + responseCode;
        } else if (error instanceof ParseError) {
            errorCode = ERROR_JSON_CODE;
        } else if (error instanceof TimeoutError) {
            errorCode = ERROR_TIMEOUT_CODE;
        } else if (error instanceof ServerError) {
            errorCode = ERROR_SERVER_CODE;
        } else if (message.contains("UnknownHostException")
                || message.contains("SSLHandshakeException")) {
            // Matches on the message text, so these exceptions wrapped in any other VolleyError
            // land here. Example: no response and an unknown host give onError(-1, -1002,
            // message).
            errorCode = ERROR_NETWORK_UNAVAILABLE_CODE;
        } else if (message.contains("ServerError")) {
            errorCode = ERROR_SERVER_CODE;
        } else if (message.contains("TimeoutError")) {
            errorCode = ERROR_TIMEOUT_CODE;
        }

        // Anything not matched above falls back to the ERROR_SERVER_CODE set at the start.
        errorListener.onError(responseCode, errorCode, message);
    }

    /**
     * 清理
     */
    @Override
    public void clear() {
        // Cancels every request from this instance still in the queue; Volley delivers no
        // callbacks for cancelled requests.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(REQUEST_TAG);
        }
        if (mRequestTagMap != null) {
            mRequestTagMap.clear();
        }
    }

    /**
     * 下载处理
     *
     * @param requestWrapper 请求holder
     * @param listener       下载监听
     */
    @Override
    public void download(DownloadFileInfo requestWrapper, final DownloadResponseListener listener) {
        // Invalid input returns without any callback, so the listener is never told.
        if (requestWrapper == null
                || TextUtils.isEmpty(requestWrapper.getUrl())
                || listener == null) {
            return;
        }

        DownloadRequest request = new DownloadRequest(requestWrapper, requestWrapper.getUrl(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error message is passed twice, the second time with a prefix.
                listener.onError(ERROR_CODE_NETWORK, error.getMessage(), "volley error:" + error.getMessage());
            }
        });
        request.setListener(listener);
        request.setConfig(requestWrapper.getContentTypeList());
        request.setTag(REQUEST_TAG);
        // Keeps downloaded files out of Volley's disk cache.
        request.setShouldCache(false);
        if (mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

    /**
     * Get 请求
     *
     * @param requestWrapper   请求holder
     * @param responseListener 监听
     */
    @Override
    public void get(RequestWrapper requestWrapper, final OnResponseListener responseListener) {
        // An empty URL returns without calling the listener.
        if (TextUtils.isEmpty(requestWrapper.getUrl())) {
            return;
        }
        // A plain StringRequest, so no custom headers, request policy or retry policy apply.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                requestWrapper.getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        responseListener.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //错误处理
                        parseError(responseListener, error);
                    }
                }
        );
        stringRequest.setTag(REQUEST_TAG);

        if (mRequestQueue != null) {
            mRequestQueue.add(stringRequest);
        }
    }

    /**
     * Post 请求
     *
     * @param requestWrapper   请求holder
     * @param onResponseListener 监听
     */
    @Override
    public void post(RequestWrapper requestWrapper, OnResponseListener onResponseListener) {
        // A null wrapper, null params or an empty URL return without calling the listener.
        if (requestWrapper == null
                || requestWrapper.getParams() == null
                || TextUtils.isEmpty(requestWrapper.getUrl())) {
            return;
        }

        // JSON params take the policy-aware path; any other params type is sent as a string body.
        if (requestWrapper.getParams() instanceof JSONObject) {
            callJsonRequest(requestWrapper, requestWrapper.getUrl(), onResponseListener);
        } else {
            callStringRequest(requestWrapper, requestWrapper.getUrl(), onResponseListener);
        }
    }
}
