/*
 * Adds authorization, request ID and JSON content-type headers to every request passing through,
 * plus a Range header when one is given, then forwards the rebuilt request.
 */
package com.vc.videosdk.net

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DownloadFileInterceptor(val authorization: String, val requestId: String, val range: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("Authorization", authorization)
        builder.addHeader("X-Request-ID", requestId)
        builder.addHeader("Content-Type", "application/json")
        // An empty range string leaves the Range header off entirely instead of sending an empty
        // value.
        if(range.isNotEmpty()){
            builder.addHeader("Range", range)
        }
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
