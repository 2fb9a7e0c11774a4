package com.vc.videosdk.net;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

@Metadata(d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\'J,\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\b\u001a\u00020\u00062\b\b\u0001\u0010\u0005\u001a\u00020\u00062\b\b\u0001\u0010\t\u001a\u00020\nH\'¨\u0006\u000b"}, d2 = {"Lcom/vc/videosdk/net/UploadFileService;", "", "uploadComplete", "Lretrofit2/Call;", "Lokhttp3/ResponseBody;", "filename", "", "uploadFile", "ip", "body", "Lokhttp3/RequestBody;", "VideoSdk_release"}, k = 1, mv = {1, 9, 0}, xi = 48)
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
