package cn.melsavio.libraries.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager adapter that keeps the pages and their titles as they are added, so that the page
 * the user sees can be named in the analytics events. Pages get the user-visible hint, which
 * HMBaseFragment reads to know whether it is shown.
 */
public abstract class SensorsDataFragmentPagerAdapter extends FragmentPagerAdapter {

    public final boolean isData;
    public final List<HMBaseFragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public SensorsDataFragmentPagerAdapter(FragmentManager fragmentManager) {
        this(false, fragmentManager);
    }

    @SuppressWarnings("deprecation")
    public SensorsDataFragmentPagerAdapter(boolean isData, FragmentManager fragmentManager) {
        // With this behavior the pager calls setUserVisibleHint on each page as it comes into and
        // goes out of view.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.isData = isData;
    }

    public void addItem(HMBaseFragment fragment, String title) {
        // the page is named in its analytics events by its tab title
        if (fragment instanceof BaseSensorsDataFragment) {
            ((BaseSensorsDataFragment) fragment).fragmentName = title;
        }
        // Pages and titles are appended together, so index i in one list always matches index i in
        // the other.
        fragments.add(fragment);
        titles.add(title);
    }
}
