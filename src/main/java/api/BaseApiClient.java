/*
 * Builds form requests against Retrofit services, runs them through RxJava and delivers the parsed
 * result or error to a ResponseCallback. init must run first: it builds two OkHttp clients that
 * differ only in timeouts, then initServices asks the subclass's createRetrofit for one ApiService
 * per client. The build methods fill a RequestParams with the caller's map and a cold observable
 * from the short or long service. They can add the user token and wrap the parameters in an AES
 * envelope whose key and IV are generated once and then reused. Nothing is sent until
 * executeRequest subscribes, reads the body on an IO thread, parses it with the inherited
 * parseResponse and hands the outcome to handleResult or handleNetworkError on the main thread.
 */
package api;

import app.settings.ChannelManager;
import app.settings.DeviceIdCache;
import app.settings.PrefsManager;
import app.settings.UserManager;

import app.crypto.AesDeflateCodec;
import app.crypto.RandomUtil;
import app.crypto.RsaUtil;

import app.analytics.IdCache;
import app.analytics.SensorsDataMagic;

import app.helper.LogUtils2;

import app.util2.GsonFactory;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 请求客户端抽象基类，继承自{@link HttpResultHandler}。
 * <p>
 * 负责构建请求参数（可选 token 与 AES 加密），通过 RxJava+Retrofit2+OkHttp3 执行请求，
 * 解析响应后通过{@link ResponseCallback}回调到上层页面。
 */
public abstract class BaseApiClient extends HttpResultHandler {

    /** 短超时客户端的超时时间（秒） */
    public static int timeoutSeconds = 8;
    /** 长超时客户端的超时时间（秒） */
    public static int longTimeoutSeconds = 999999;
    /** 短超时API请求接口定义 */
    public ApiService shortService;
    /** 长超时API请求接口定义 */
    public ApiService longService;
    /** 短超时请求客户端 */
    public OkHttpClient shortClient;
    /** 长超时请求客户端 */
    public OkHttpClient longClient;
    /** apk包名 */
    public String packageName;
    /** APK显示名称 */
    public String appName;
    /** 原始渠道名 */
    public String rawChannel;

    /**
     * 构建带 token、使用长超时客户端的请求，是否加密取默认设置。
     *
     * @param s 请求的URI
     * @param stringObjectMap 传递过来的参数
     * @return {@code RequestParams}直接传递到远程的参数包装实体类
     */
    public RequestParams buildRequest(String s,
                                      LinkedHashMap<String, String> stringObjectMap) {
        // The inherited hasPendingTokenCheck field is passed as the encryption flag, so whether
        // this request is AES-wrapped depends on how the subclass set that field. The token is
        // always added, and the long-timeout service is used.
        return buildSignedRequest(s, stringObjectMap, hasPendingTokenCheck);
    }

    /**
     * 构建带 token、使用长超时客户端的请求参数。
     *
     * @param url    请求的 API 地址。
     * @param params 参数信息。
     * @param aes    标记是否需要加密。
     * @return 请求参数对象。
     */
    public RequestParams buildSignedRequest(String url, LinkedHashMap<String, String> params,
                                            boolean aes) {
        // The final true selects longService, whose timeouts are longTimeoutSeconds (999999 s,
        // about 11.6 days); buildRequestFull instead always uses the 8-second shortService.
        return buildRequestInternal(url, params, aes, true, true);
    }

    /**
     * 构建不带 token 的请求参数。
     *
     * @param url    请求的 API 地址。
     * @param params 参数信息。
     * @param aes    标记是否需要加密。
     * @return 请求参数对象。
     */
    public RequestParams buildUnsignedRequest(String url, LinkedHashMap<String, String> params,
                                              boolean aes) {
        // isToken false leaves the caller's map without a token entry; the request goes through
        // buildRequestFull and so uses shortService.
        return buildRequestFull(url, params, aes, false);
    }

    /**
     * 过滤掉空的参数。
     *
     * @param params 请求参数。
     * @return 处理后的参数。
     */
    public LinkedHashMap<String, String> filterNullParams(LinkedHashMap<String, String> params) {
        // Mutates and returns the same map instance rather than a copy; a null argument comes back
        // as null.
        if (params != null) {
            params.remove(null);
            // Only keys are checked here and empty-string values are kept, so {"a": "", "b": null,
            // null: "x"} becomes {"a": ""}.
            params.remove("");
            // values() is a live view of the map, so each c.remove(null) deletes one entry whose
            // value is null; the loop repeats until remove returns false, which clears every null
            // value.
            Collection<String> c = params.values();
            while (c.remove(null)) ;
        }
        return params;
    }

    /**
     * 初始化 Retrofit 服务接口。
     *
     * @param baseUrl 请求的 BASE_URL。
     */
    public final void initServices(String baseUrl) {
        // Needs shortClient and longClient already built, which is why init calls this last. Both
        // services share baseUrl and differ only in client, and so in timeouts.
        Retrofit sRetrofit = createRetrofit(shortClient, baseUrl);
        shortService = sRetrofit.create(ApiService.class);
        Retrofit lRetrofit = createRetrofit(longClient, baseUrl);
        longService = lRetrofit.create(ApiService.class);
    }

    /**
     * 执行请求并将结果回调到对应类中，绑定页面生命周期。
     *
     * @param activity   当前页面。
     * @param callback   响应结果回调。
     * @param beanClass  响应所对应的 Java Bean 类。
     * @param requestObj 远程请求对象，包含请求地址和参数。
     * @param <T>        JavaBean 的类型。
     */
    public <T> void execute(final Activity activity, final ResponseCallback<T> callback,
                            final Class<T> beanClass, final RequestParams requestObj) {
        // Always binds to the activity lifecycle; call executeRequest with false for requests that
        // must finish after the page is destroyed.
        executeRequest(activity, callback, beanClass, requestObj, true);
    }

    /**
     * 执行请求并封装结果并回调到{@link ResponseCallback }的实体类中。
     *
     * @param activity         当前页面Activity
     * @param callback         请求回调
     * @param beanClass        对应服务器响应数据的Json
     * @param requestParams    请求参数
     * @param bindToLife       是否绑定到页面生命周期
     * @param <T>              服务器响应数据类型
     */
    public <T> void executeRequest(final Activity activity, final ResponseCallback<T> callback,
                                   final Class<T> beanClass, final RequestParams requestParams,
                                   boolean bindToLife) {
        // If the callback defines a cache key, cached data is handed to onSuccess before any
        // network work starts, so the page may first show cached data and then the server result.
        if (callback != null) {
            callback.preloadCache();
        }
        // When offline, the observable is never subscribed, so no request is sent.
        // handleNetworkError then gets a null throwable, unlike a failure raised by the request
        // itself.
        if (!NetworkUtils.isConnected()) {
            handleNetworkError(null, activity, beanClass, requestParams, callback);
            return;
        }

        // Retrofit's observable is cold: the subscribe below is what issues the HTTP call.
        // subscribeOn puts both the call and the map step on the IO scheduler.
        Observable<ResponseResult<T>> ro = requestParams.observable
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<ResponseBody>, ResponseResult<T>>() {
                    @Override
                    public ResponseResult<T> apply(@NonNull Response<ResponseBody> responseBodyResponse) throws Exception {
                        String responseText = null;
                        // For a non-2xx response the body is not read and parseResponse receives
                        // null text. body.string() loads the whole body into memory and closes it,
                        // so it can be read only once.
                        if (responseBodyResponse.isSuccessful()) {
                            ResponseBody body = responseBodyResponse.body();
                            if (body != null) {
                                responseText = body.string();
                            }
                            LogUtils2.warnWithTag(TAG, "responseBody = " + responseText);
                        }
                        return parseResponse(activity, responseText, beanClass);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        // Automatic disposal at DESTROY applies only to an RxAppCompatActivity. Any other
        // Activity, or null, gets no binding, and results are still delivered after the page is
        // gone.
        if (bindToLife && activity instanceof RxAppCompatActivity) {
            ro = ro.compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY));
        }
        // Both consumers run on the main thread because of observeOn. Exceptions from the network
        // call or the map step, such as IOException or parse errors, reach the error consumer.
        ro.subscribe(new Consumer<ResponseResult<T>>() {
                    @Override
                    public void accept(ResponseResult<T> responseResult) throws Exception {
                        handleResult(responseResult, activity, callback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleNetworkError(throwable, activity, beanClass, requestParams, callback);
                    }
                });
    }

    /**
     * 执行请求并将结果回调到对应类中。
     * <p>
     * 注：请求绑定到页面生命周期，在 ActivityEvent.DESTROY 时取消。
     *
     * @param activity    当前页面。
     * @param callback    响应结果回调。
     * @param beanClass   响应所对应的 Java Bean 类。
     * @param observable  Rxjava api 观察者observable,用于执行网络请求。
     * @param <T>         JsonBean 的类型。
     */
    public <T> void executeObservable(final Activity activity, final ResponseCallback<T> callback,
                                      final Class<T> beanClass, Observable<Response<ResponseBody>> observable) {
        executeObservableRequest(activity, callback, beanClass, observable, true);
    }

    /**
     * 执行request请求，生成{@code ResponseResult}封装的实体对象。
     *
     * @param callback            响应结果回调
     * @param beanClass           响应所对应的 Java Bean 类。
     * @param activity            当前页面。
     * @param bindToLife          是否使用RxLifecycle注册为生命周期。
     * @param observable          Rxjava 观察者observable,用于执行网络请求。
     * @param <T>                 JsonBean 的类型。
     */
    public <T> void executeObservableRequest(final Activity activity, final ResponseCallback<T> callback,
                                             final Class<T> beanClass, Observable<Response<ResponseBody>> observable, boolean bindToLife) {
        // Wraps a ready-made observable so executeRequest can be reused; url and params stay null
        // in this wrapper.
        RequestParams requestParams = new RequestParams();
        requestParams.observable = observable;
        executeRequest(activity, callback, beanClass, requestParams, bindToLife);
    }

    /**
     * 初始化API 数据请求客户端，构造短超时和长超时两种请求客户端。
     *
     * @param context 上下文。
     * @param baseUrl 请求的 BASE_URL。
     */
    @Override
    public void init(Context context, String baseUrl) {
        // Must run before any build or request method. Until initServices at the end, shortService
        // and longService are null, and buildRequestInternal would throw a NullPointerException.
        super.init(context, baseUrl);

        // Read once here and then sent by buildCommonParams on every request.
        packageName = context.getPackageName();
        appName = context.getResources().getString(com.qq.e.R.string.app_name);
        rawChannel = ChannelManager.getInstance().resolveChannel(context);

        // The short client forces HTTP/1.1 and uses timeoutSeconds (8 s by default) for connect,
        // read and write. Changing timeoutSeconds after init does not affect clients already
        // built.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                // removeHeader before addHeader leaves exactly one User-Agent value; addHeader
                // alone would append a second one.
                requestBuilder.removeHeader("User-Agent")
                        .addHeader("User-Agent", "okhttp/xmyy");
                return chain.proceed(requestBuilder.build());
            }
        });
        shortClient = builder.build();

        // Same setup as the short client except for the timeouts, so a change to the User-Agent
        // must be made in both interceptors.
        OkHttpClient.Builder longBuilder = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(longTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(longTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(longTimeoutSeconds, TimeUnit.SECONDS);
        longBuilder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                requestBuilder.removeHeader("User-Agent")
                        .addHeader("User-Agent", "okhttp/xmyy");
                return chain.proceed(requestBuilder.build());
            }
        });
        longClient = longBuilder.build();
        // Runs last because createRetrofit needs the two clients built above.
        initServices(baseUrl);
    }

    /**
     * 添加缓存拦截器。
     *
     * @param context 上下文。
     * @param builder OkHttpClient.Builder 实例对象。
     */
    @Deprecated
    public final void addCacheInterceptors(Context context, OkHttpClient.Builder builder) {
        // 无网络时强制使用缓存
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // Checked on every request while offline; FORCE_CACHE makes OkHttp answer only
                // from the cache and return a 504 response when nothing is stored.
                if (!NetworkUtils.isConnected()) {
                    requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                }
                return chain.proceed(requestBuilder.build());
            }
        });
        // A network interceptor only sees responses actually fetched from the network, and it
        // rewrites their headers before OkHttp stores them. Any server Cache-Control is replaced
        // by max-age=10, so entries stay fresh for 10 seconds.
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response response = chain.proceed(chain.request());
                okhttp3.Response.Builder builder = response.newBuilder();
                // 设置缓存的时间max-age=10
                builder.header("Cache-Control", "max-age=" + 10);
                builder.removeHeader("Pragma");
                builder.removeHeader("Expires");
                // Date is reset to the local receive time, so the 10-second freshness counts from
                // when this device got the response.
                Date date = new Date(response.receivedResponseAtMillis());
                builder.header("Date", date.toGMTString());
                return builder.build();
            }
        });

        // 设置响应缓存的目录
        File cacheFile = new File(context.getCacheDir(), "okhttp_cache");
        // 1024 * 1024 * 2 = 2,097,152 bytes (2 MiB) of disk cache, in the okhttp_cache folder
        // under the app cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 2); // 设置缓存的文件的大小
        builder.cache(cache);
    }

    /**
     * 以查询参数方式发起请求。
     *
     * @param path        请求路径。
     * @param urlParams   请求参数。
     * @return 请求的 Observable。
     */
    public Observable<Response<ResponseBody>> requestRaw(String path,
                                                         final LinkedHashMap<String, String> urlParams) {
        // Returns a cold GET observable on the short client; nothing is sent until it is
        // subscribed, for example through executeObservable. Null entries are stripped from
        // urlParams in place first.
        return shortService.getWithQuery(path, filterNullParams(urlParams));
    }

    /**
     * 构建公共请求参数（版本、渠道、设备标识等）。
     *
     * @return 默认参数。
     */
    public LinkedHashMap<String, String> buildCommonParams() {
        // Creates a new map on each call, so callers can add their own entries. LinkedHashMap
        // keeps this insertion order, which the encrypted JSON also follows.
        LinkedHashMap<String, String> defaultParams = new LinkedHashMap<>();
        defaultParams.put("versionCode", String.valueOf(versionCode));
        defaultParams.put("channel", ChannelManager.getInstance().getChannel());
        defaultParams.put("uuid", PrefsManager.getInstance().getUuid());
        defaultParams.put("uuid_b", PrefsManager.getInstance().getUuidB());
        defaultParams.put("model", Build.MODEL);
        defaultParams.put("from", "6");
        defaultParams.put("packageName", packageName);
        defaultParams.put("appName", appName);
        // raw_channel is added only when resolveChannel returned non-empty text during init. Other
        // values that come back null are dropped later by filterNullParams rather than sent.
        if (!TextUtils.isEmpty(rawChannel)) {
            defaultParams.put("raw_channel", rawChannel);
        }
        defaultParams.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        defaultParams.put("manufacturer", Build.MANUFACTURER);

        defaultParams.put("r", DeviceIdCache.getInstance().getMacHash());
        defaultParams.put("e", DeviceIdCache.getInstance().getImeiHash());
        defaultParams.put("d", DeviceIdCache.getInstance().getAndroidIdHash());
        defaultParams.put("i", DeviceIdCache.getInstance().getOaidHash());
        defaultParams.put("v", DeviceIdCache.getInstance().getSerialHash());

        defaultParams.put("medium_device_id",
                PrefsManager.getInstance().getMediumDeviceId());
        defaultParams.put("sim_operator_name", IdCache.INSTANCE.getCachedId());
        defaultParams.put("is_kefu", PrefsManager.getInstance().getDebugIsKefu());
        defaultParams.put("personal_recd_open", PrefsManager.getInstance().isCustomRecommend() ? "1" : "0");
        defaultParams.put("anonymous_id", SensorsDataMagic.INSTANCE.getAnonymousId());

        return defaultParams;
    }

    /**
     * Retrofit实体对象生成封装
     *
     * @param okHttpClient   请求所用的 OkHttpClient。
     * @param pBaseUrl       服务器地址。
     * @return {@code Retrofit}实例对象
     */
    public abstract Retrofit createRetrofit(OkHttpClient okHttpClient, String pBaseUrl);

    /**
     * 构建带token参数的请求。
     *
     * @param url    API URL地址。
     * @param params 参数信息。
     * @return 请求参数对应的实现类。
     */
    public RequestParams buildCachedRequest(String url, LinkedHashMap<String, String> params) {
        // No response caching is set up here: the request gets a token, uses shortService, and is
        // encrypted when hasPendingTokenCheck is true.
        return buildCachedRequestFlag(url, params, hasPendingTokenCheck);
    }

    /**
     * 构建带token参数的请求。
     *
     * @param url    API URL地址。
     * @param params 参数信息。
     * @param aes    是否需要加密。
     * @return 请求参数对应的实现类。
     */
    public RequestParams buildCachedRequestFlag(String url, LinkedHashMap<String, String> params, boolean aes) {
        return buildRequestFull(url, params, aes, true);
    }

    /**
     * 构建请求对象。
     *
     * @param url        API 地址。
     * @param params     参数信息。
     * @param aes        标记是否需要加密。
     * @param isToken 标记是否需要加入 token。
     * @return 请求参数对象。
     */
    public RequestParams buildRequestFull(String url, LinkedHashMap<String, String> params,
                                          boolean aes, boolean isToken) {
        // Always passes isLongService as false, so every request built through this method uses
        // the 8-second shortService.
        return buildRequestInternal(url, params, aes, isToken, false);
    }

    /**
     * 完整的请求构建，封装请求参数生成的RequestParams实体。
     *
     * @param url           请求API地址。
     * @param params        传递的参数信息。
     * @param aes           是否加密：参数 AES 加密，密钥和向量用 RSA 公钥加密，参考{@link RsaUtil}
     * @param isToken       是否加入 token。
     * @param isLongService 是否使用长超时客户端。
     * @return {@code RequestParams}构建成功的包含接口参数的请求实体类。
     */
    public RequestParams buildRequestInternal(String url, LinkedHashMap<String, String> params,
                                              boolean aes, boolean isToken, boolean isLongService) {

        // The token is written into the caller's own map, so the map passed in is changed by this
        // call even when encryption later replaces what is sent.
        if (isToken) {
            params.put("token", UserManager.getInstance().getToken());
        }

        RequestParams request = new RequestParams();
        request.url = url;
        request.params = params;
        // filterNullParams returns the same object, so params and signedParams are one map. It is
        // already stripped of null keys, empty keys and null values, and it keeps the plain,
        // unencrypted parameters.
        request.signedParams = filterNullParams(params);


        if (aes) {
            // A 32-byte AES key (AES-256) and a 16-byte IV are generated only while the inherited
            // aesKey or aesIv is null, then reused by later encrypted requests. Their RSA-wrapped
            // Base64 copies are computed only at that point. If the RSA step throws, key and IV
            // stay set, so the step is not repeated and encryptedKey and encryptedIv keep their
            // earlier values.
            if (aesKey == null || aesIv == null) {
                aesKey = RandomUtil.randomBytes(32);
                aesIv = RandomUtil.randomBytes(16);

                try {
                    encryptedKey = RsaUtil.publicEncryptToBase64(aesKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm " +
                            "Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK " +
                            "aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w " +
                            "ZoCItar4caX4VvlLQwIDAQAB");
                    encryptedIv = RsaUtil.publicEncryptToBase64(aesIv, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm " +
                            "Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK " +
                            "aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w " +
                            "ZoCItar4caX4VvlLQwIDAQAB");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The filtered parameters are turned into JSON, deflated and AES-encrypted, then
            // replaced by a four-entry envelope: code ENCRYPTED_CODE ("112"), data, key and iv.
            // For example, {"token":"t","uuid":"u"} goes out only as those four fields.
            try {
                String json = GsonFactory.getGson().toJson(filterNullParams(params));
                String data = AesDeflateCodec.deflateAndEncrypt(json, aesKey, aesIv);
                params = new LinkedHashMap<>();
                params.put("code", ResponseCallback.ENCRYPTED_CODE);
                params.put("data", data);
                params.put("key", encryptedKey);
                params.put("iv", encryptedIv);
            } catch (Exception e) {
                // If serialization or encryption fails, params is never reassigned and the plain
                // parameters are posted instead.
                e.printStackTrace();
            }
        }


        ApiService service;
        if (isLongService) {
            service = longService;
        } else {
            service = shortService;
        }
        // Only the observable is created here; the POST is sent when executeRequest subscribes.
        // Null values, such as a key or iv that is still null, are removed before posting.
        request.observable = service
                .postForm(url, filterNullParams(params));
        return request;
    }

    /**
     * 封装网络request的参数
     */
    public static class RequestParams {
        /**
         * Path or URL given to the build method; null when the wrapper comes from
         * executeObservableRequest.
         */
        public String url;
        /**
         * The caller's map after the token is added, never the encrypted envelope.
         */
        public LinkedHashMap<String, String> params;
        /**
         * Same map object as params once null entries are filtered out.
         */
        public LinkedHashMap<String, String> signedParams;
        /**
         * Cold Retrofit call that executeRequest subscribes to.
         */
        public Observable<Response<ResponseBody>> observable;
    }

}
