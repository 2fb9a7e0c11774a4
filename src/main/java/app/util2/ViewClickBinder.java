/*
 * Attaches one shared click listener to a set of views and forwards clicks to a single callback,
 * dropping any click that comes too soon after the last accepted one. The static factories collect
 * views by id from an activity or a parent view, or take them directly; callers then chain
 * setInterval and setOnClickCallback. Because every view shares one listener, they also share one
 * debounce clock: clicking two different views within the interval forwards only the first.
 */
package app.util2;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewClickBinder {
    public DebounceClickListener listener;

    /**
     * Each id must resolve to a view in the activity's layout, as the result of findViewById is
     * used without a null check.
     */
    public static ViewClickBinder bindActivityViews(final Activity act, int... ids) {
        ViewClickBinder clickHelper = new ViewClickBinder();
        for (int id : ids) {
            View v = act.findViewById(id);
            v.setOnClickListener(clickHelper.listener);
            clickHelper.views.add(v);
        }
        return clickHelper;
    }

    public static ViewClickBinder bindViews(View... views) {
        ViewClickBinder clickHelper = new ViewClickBinder();
        clickHelper.views.addAll(Arrays.asList(views));
        clickHelper.attachListeners();
        return clickHelper;
    }

    public static ViewClickBinder bindChildViews(final View parent, int... ids) {
        ViewClickBinder clickHelper = new ViewClickBinder();
        for (int id : ids) {
            View v = parent.findViewById(id);
            v.setOnClickListener(clickHelper.listener);
            clickHelper.views.add(v);
        }
        return clickHelper;
    }

    /**
     * Holds the bound views. attachListeners sets the shared listener on each of them and does
     * nothing when the list is empty.
     */
    public List<View> views = new ArrayList<>();

    public ViewClickBinder() {
        listener = new DebounceClickListener();
    }

    public ViewClickBinder setInterval(long intervalMillis) {
        DebounceClickListener.setInterval(this.listener, intervalMillis);
        return this;
    }

    public ViewClickBinder setOnClickCallback(ClickCallback callback) {
        DebounceClickListener.setCallback(this.listener, callback);
        return this;
    }

    public final void attachListeners() {
        if (views.isEmpty()) {
            return;
        }
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }


    public static class DebounceClickListener implements View.OnClickListener {
        /**
         * lastClickTime starts at 0, so the first click is accepted. intervalMillis also starts at
         * 0, which still drops a second click within the same millisecond.
         */
        public long lastClickTime;
        public long intervalMillis;
        public ClickCallback callback;

        public static void setInterval(DebounceClickListener listener, long intervalMillis) {
            listener.intervalMillis = intervalMillis;
        }

        public static void setCallback(DebounceClickListener listener, ClickCallback callback) {
            listener.callback = callback;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            long now = System.currentTimeMillis();
            // 距上次有效点击未超过 intervalMillis 时忽略本次点击
            if (now - lastClickTime > intervalMillis) {
                lastClickTime = now;
                if (callback != null) {
                    callback.onViewClick(v);
                }
            }
            // Tracking runs for every click, including dropped ones, after any callback has
            // returned.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public interface ClickCallback {
        void onViewClick(View v);
    }
}
