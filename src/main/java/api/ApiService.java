package api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The Retrofit interface behind the api clients: the path (relative to the base URL, or absolute) is
 * given with each call, and the raw response is handed back for {@link HttpResultHandler} to parse.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postForm(@Url String url, @FieldMap Map<String, String> fields);

    @GET
    Observable<Response<ResponseBody>> getWithQuery(@Url String url, @QueryMap Map<String, String> query);

    @POST
    Observable<Response<ResponseBody>> postMultipart(@Url String url, @Body MultipartBody body);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadStream(@Url String url);
}
