/*
 * Singleton client that posts a click id and its time, along with the common device parameters, to
 * the click-event path.
 */
package api;

import android.app.Activity;

import com.a3733.gamebox.bean.JBeanBase;

import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ClickEventApi extends  BaseApiClient{
    public static final ClickEventApi instance = new ClickEventApi();

    {
        // Runs before the constructor body, so buildCachedRequest encrypts every click-event
        // request.
        hasPendingTokenCheck = true;
    }

    public ClickEventApi() {
    }

    public static ClickEventApi getInstance() {
        return instance;
    }

    public void sendClickEvent(Activity activity, String clickId ,long clickTime, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("click_id", clickId);
        params.put("click_time", String.valueOf(clickTime));
        // Not bound to the lifecycle, so the report completes even if the activity is destroyed.
        executeRequest(activity, callback, JBeanBase.class,
                buildCachedRequest(ClickEventPath.CLICK_EVENT_PATH, params), false);
    }


    @Override
    public Retrofit createRetrofit(OkHttpClient client, String baseUrl) {
        // Registers only the RxJava2 call adapter and no converter, because responses stay raw
        // bodies until executeRequest parses them.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
    }



}
