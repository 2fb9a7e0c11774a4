/*
 * Builds Retrofit services backed by OkHttp with Gson conversion, 60-second connect, read and
 * write timeouts, no overall call limit, no retries and no redirects. The download service is
 * cached in a shared field after its first build, while every upload call builds a new client
 * whose interceptor carries that call's header values.
 */
package com.vc.videosdk.net

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    // The forward server is set by the "vc.forward.server" setting; by default this machine.
    private val BASE_URL = System.getProperty("vc.forward.server", "http://127.0.0.1:44912")
    /**
     * Cached download service; null means the next getDownloadService call builds one.
     */
    var downloadFileService: DownloadFileService? = null

    /**
     * baseUrl is used only when nothing is cached; later calls return the existing service
     * whatever URL they pass.
     */
    fun getDownloadService(baseUrl: String): DownloadFileService {
        if (null == downloadFileService) {
            val dispatcher = Dispatcher()
            // At most 10 requests run at once, matching a pool that keeps 10 idle connections for
            // up to 5 minutes.
            dispatcher.maxRequests = 10

            // A callTimeout of 0 disables the whole-call limit, so long transfers end only on a
            // 60-second stall in a single operation.
            val okHttpClient = OkHttpClient.Builder()
                .callTimeout(0, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .followRedirects(false)
                .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
                .dispatcher(dispatcher)
                .build()
            val retrofit = Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
            downloadFileService = retrofit.create(DownloadFileService::class.java)
        }
        return downloadFileService!!
    }

    /**
     * A fresh client per call, since the interceptor fixes these header values at construction;
     * pass empty offset or uploadType to omit those headers.
     */
    fun getUploadFileService(baseUrl: String, authorization: String, requestId: String, offset: String, uploadType: String): UploadFileService {
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(0, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .followRedirects(false)
            .addInterceptor(RequestInterceptor(authorization, requestId, offset, uploadType))
            .build()
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        return retrofit.create(UploadFileService::class.java)
    }

    /**
     * After this, the next getDownloadService call builds a new client for the baseUrl it
     * receives.
     */
    fun resetDownloadFileService() {
        downloadFileService = null
    }
}
