/*
 * Sends click-event ids to the server through ClickEventApi when IndexConfig enables click
 * tracking, stamping each with the current time in seconds and only logging failures. A lazily
 * created singleton is the entry point, and PropertyBuilder is a chainable JSON object for event
 * properties.
 */
package app.settings;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.a3733.gamebox.bean.JBeanBase;

import api.ClickEventApi;
import api.ResponseCallback;

/**
 * 事件点击统计
 */
public class EventTracker {

    private volatile static EventTracker instance;

    /**
     * Double-checked locking on the class, with the volatile field, means concurrent first calls
     * create only one instance.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public void logEvent(Activity act, String eventId) {
        if (!IndexConfig.getInstance().isClickEvent()) {
            return;
        }
        // A null or empty id is logged and dropped without sending a request.
        if (TextUtils.isEmpty(eventId)) {
            Log.e(EventTracker.class.getSimpleName(), "eventId 值不能为空");
            return;
        }
        Log.e(EventTracker.class.getSimpleName(), "eventId=" + eventId);
        // Milliseconds are divided by 1000, e.g. 1700000000123 becomes 1700000000 seconds.
        long time = System.currentTimeMillis() / 1000L;
        ClickEventApi.getInstance().sendClickEvent(act, eventId, time, new ResponseCallback<JBeanBase>() {
            @Override
            public boolean shouldShowError() {
                return false;
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(EventTracker.class.getSimpleName(), msg);
            }

            @Override
            public void onSuccess(JBeanBase data) {
            }
        });
    }

    /**
     * Properties of an analytics event, built by chained add calls; a property that cannot be
     * put is left out.
     */
    public static class PropertyBuilder extends org.json.JSONObject {
        /**
         * Put failures are swallowed, e.g. a NaN Double makes JSONObject throw, so the key is
         * simply left out and the chain continues.
         */
        public PropertyBuilder add(String key, Object value) {
            try {
                put(key, value);
            } catch (org.json.JSONException ignored) {
            }
            return this;
        }
    }
}
