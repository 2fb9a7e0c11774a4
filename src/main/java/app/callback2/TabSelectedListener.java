/*
 * Tab listener whose only active behaviour is passing each tab selection to the analytics
 * auto-track helper. Reselection and unselection do nothing.
 */
package app.callback2;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        // Passes this listener and the selected tab, so the event is recorded on every selection.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
