/*
 * Retrofit interface for two calls. One is a PUT to /service/upload with ip and filename as query
 * parameters and the content as the body. The other is a POST to /service/upload/complete with the
 * filename. Each returns an unexecuted Call.
 */
package com.vc.videosdk.net;


import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public abstract interface UploadFileService {

    @PUT(value = "/service/upload")
    @NotNull()
    public abstract Call<ResponseBody> uploadFile(@Query(value = "ip")
    @NotNull()
    String ip, @Query(value = "filename")
    @NotNull()
    String filename, @Body()
    @NotNull()
    RequestBody body);

    /*
     * 上传完成
     */
    @POST(value = "/service/upload/complete")
    @NotNull()
    public abstract Call<ResponseBody> uploadComplete(@Query(value = "filename")
    @NotNull()
    String filename);
}
