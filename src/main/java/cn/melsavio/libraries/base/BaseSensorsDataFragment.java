package cn.melsavio.libraries.base;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Fragment that knows its name for the analytics events (its tab title when it is a pager page) and
 * reports a page view when it is first shown to the user.
 */
public abstract class BaseSensorsDataFragment extends HMBaseFragment {

    public String fragmentName;

    @Override
    public void dispatchShown(boolean shown, boolean isFirstShown) {
        super.dispatchShown(shown, isFirstShown);
        // Subclasses hear of the change before any event is sent.
        onVisibilityChanged(shown, isFirstShown);
        if (shown) {
            // The view event is sent only on the first showing. The statistics event below is sent
            // on every showing.
            if (isFirstShown) {
                trackFragmentView();
            }
            reportStatistics();
        }
    }

    /**
     * Called each time the page becomes shown or hidden; onCreate is true the first time it shows.
     */
    public void onVisibilityChanged(boolean visible, boolean onCreate) {
    }


    /**
     * Event name of this page's view event, sent the first time it is shown; null for pages that
     * send none.
     */
    public String getFragmentTrackName() {
        return null;
    }

    public JSONObject getFragmentProperties() {
        return new JSONObject();
    }

    public void trackFragmentView() {
        String name = getFragmentTrackName();
        if (name != null) {
            SensorsDataAPI.sharedInstance().track(name, getFragmentProperties());
        }
    }

    /**
     * Event name of this page's statistics event, sent each time it is shown; null for pages that
     * send none.
     */
    public String getStatisticsEventName() {
        return null;
    }

    public JSONObject getStatisticsParams() {
        return new JSONObject();
    }

    public void reportStatistics() {
        String name = getStatisticsEventName();
        if (name != null) {
            SensorsDataAPI.sharedInstance().track(name, getStatisticsParams());
        }
    }
}
