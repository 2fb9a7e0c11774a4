/*
 * Toggles bold text on TabLayout tabs by reaching into each tab's view and styling its child at
 * index 1 when that child is a TextView. updateTabBoldState bolds the tab at a given index and
 * clears the rest; setSelectedTabBold does the same for a Tab object. Both catch any exception, so
 * a tab with an unexpected view can leave styles only partly applied.
 */
package app.helper;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutUtils {

    /**
     * Created lazily on the first getInstance call; the class keeps no state between calls.
     */
    public static TabLayoutUtils instance = null;

    public static TabLayoutUtils getInstance() {
        if (instance == null) {
            instance = new TabLayoutUtils();
        }
        return instance;
    }

    public void updateTabBoldState(TabLayout tabLayout, int position) {
        if (tabLayout == null) return;
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Index 1 is taken as the tab label; missing or non-TextView children are skipped.
                View child = tabLayout.getTabAt(i).view.getChildAt(1);
                if (child != null && child instanceof TextView) {
                    if (position == i) {
                        ((TextView) child).setTypeface(Typeface.DEFAULT_BOLD);
                        Log.e("TabLayoutUtils", "BOLD " + tabLayout.getTabAt(i).getText());
                    } else {
                        ((TextView) child).setTypeface(null);
                    }

                    // Invalidating both the label and its tab view forces a redraw with the new
                    // typeface.
                    child.invalidate();
                    tabLayout.getTabAt(i).view.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every label to the default typeface first, so only selectedTab ends up bold.
     */
    public void setSelectedTabBold(TabLayout tabLayout, TabLayout.Tab selectedTab) {
        if (tabLayout == null) return;
        if (selectedTab == null) return;
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                View child = tabLayout.getTabAt(i).view.getChildAt(1);
                if (child != null && child instanceof TextView) {
                    ((TextView) child).setTypeface(Typeface.DEFAULT);
                }
            }

            View child = selectedTab.view.getChildAt(1);
            if (child != null && child instanceof TextView) {
                ((TextView) child).setTypeface(Typeface.DEFAULT_BOLD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
