/*
 * Adds authorization and request ID headers to each upload request, plus Upload-Offset and
 * Upload-Type only when their strings are non-empty, then forwards the rebuilt request. Unlike the
 * download interceptor it sets no Content-Type.
 */
package com.vc.videosdk.net

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RequestInterceptor(val authorization: String, val requestId: String, val offset: String, val uploadType: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("Authorization", authorization)
        builder.addHeader("X-Request-ID", requestId)
        // addHeader appends, so a same-named header already on the request would be sent twice.
        if(offset.isNotEmpty()){
            builder.addHeader("Upload-Offset", offset)
        }
        if(uploadType.isNotEmpty()){
            builder.addHeader("Upload-Type", uploadType)
        }
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
