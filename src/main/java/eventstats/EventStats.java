/*
 * Fire-and-forget event statistics. Each event is posted to ThreadManager's "wa" background
 * thread. There it is merged with device and app fields, turned into a GET URL under baseUrl +
 * "/v2/collect", and sent, and only the status code is logged. context, baseUrl and appKey must be
 * set on the sender before events are posted, because the background job reads them when it runs.
 */
package eventstats;

import android.content.Context;

import app.device.Logger;
import app.device.DeviceInfo;
import app.device.StringUtils;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpResponse;

import threads.ThreadManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class EventStats {

    public StatSender sender = new StatSender();

    /**
     * The event name is fixed to "ad_sdk", and the caller's category becomes the st_tm value.
     */
    public final void track(String category, HashMap<String,String> values) {
        sender.send("ad_sdk", category, values);
    }

    public static final class StatSender{

        public boolean enabled = true;
        public Context context;
        public String baseUrl;
        public String appKey;

        /**
         * When enabled is false the event is dropped silently. Otherwise the work is queued, and
         * nothing reports back to the caller.
         */
        public final void send(final String eventName, final String eventType, final HashMap<String, String> values) {
            if (!enabled) {
                return;
            }
            ThreadManager.postTask(3, new Runnable() {
                @Override
                public void run() {
                    //init other param
                    HashMap<String, String> settings = new HashMap<>();
                    settings.put("app_key", appKey);
                    settings.put("and_id", DeviceInfo.getAndroidId(context));
                    settings.put("imei", DeviceInfo.getImei(context));
                    settings.put("mac", DeviceInfo.macAddress());
                    settings.put("os_ver", String.valueOf(DeviceInfo.sdkVersion()));
                    settings.put("pkg_nm", DeviceInfo.getPackageName(context));
                    settings.put("pkg_ver_nm", DeviceInfo.getVersionName(context));
                    settings.put("bd", DeviceInfo.manufacturer());
                    settings.put("ml", DeviceInfo.model());
                    settings.put("sdk_type", "android");
                    settings.put("sdk_ver", "1.1.0-SNAPSHOT");
                    // Applied after the fixed fields, so a caller value with the same key, such as
                    // "imei", replaces the collected one.
                    settings.putAll(values);

                    //generateUrl
                    String url = StatSender.this.buildUrl(eventName, eventType, settings);
                    // send request
                    HttpRequest request = new HttpRequest(url, 0);
                    // Mode 0 here, unlike ChannelRequest's default of 1.
                    request.mode = 0;
                    Logger.logDebug("EventHelper", "stat request url:" + url);
                    HttpResponse resp = HttpClient.execute(request);
                    if (resp != null) {
                        Logger.logDebug("EventHelper", "stat response code:" + resp.statusCode);
                    } else {
                        Logger.logDebug("EventHelper", "Can't get response from server");
                    }
                }
            });
        }

        public final String buildUrl(String eventName, String eventType, HashMap<String, String> settings) {
            //init url
            String urlPrefix = baseUrl + "/v2/collect";
            String url = urlPrefix + "?" + "st_name=" + eventName + "&st_tm=" + eventType;
            // HashMap iteration order is unspecified, so the order of the query parameters can
            // differ between calls.
            for (Map.Entry<String, String> entry : settings.entrySet()) {
                String key = entry.getKey();
                String attr = entry.getValue();
                // Entries with a blank key or blank value are left out of the URL entirely.
                if (StringUtils.isBlank(key) || StringUtils.isBlank(attr)) {
                    continue;
                }
                String encoded = "";
                //encode
                try {
                    encoded = URLEncoder.encode(attr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Logger.logErrorWithThrowable("EventHelper", "generateUrl failed.", e);
                }
                // If encoding throws, the key is still appended with an empty value.
                url = url + "&" + key + "=" + encoded;
            }
            return url;
        }
    }

}
