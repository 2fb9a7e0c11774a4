package com.vc.videosdk.net

import com.vc.videosdk.net.bean.FileMessageBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Download endpoints of the forward server.
 */
interface DownloadFileService {
    /** Piece map of a file on the device. */
    @GET("/service/download/info")
    fun getDownloadFileMsg(
        @HeaderMap headers: Map<String, String>,
        @Query("ip") ip: String,
        @Query("file_path") filePath: String
    ): Call<FileMessageBean>

    /** One byte range (Range header) of a file on the device. */
    @Streaming
    @POST("/service/download")
    fun downloadFile(
        @HeaderMap headers: Map<String, String>,
        @Query("ip") ip: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Call<ResponseBody>

    /** A whole small file (e.g. a screenshot). */
    @POST("/service/download")
    fun downloadSmallFile(
        @HeaderMap headers: Map<String, String>,
        @Query("ip") ip: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Call<ResponseBody>
}
