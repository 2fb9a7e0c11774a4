package com.a3733.gamebox.ui;

import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

/**
 * Screen with tabs over pages: its layout may hold a TabLayout "tabLayout" and a ViewPager
 * "viewPager"; the page fills pagerAdapter and calls setupTabs.
 */
public abstract class BaseTabActivity extends BaseActivity {

    public HMFragmentPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Looked up again on every content change. Either field is null when the layout lacks that
        // id.
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    public void setupTabs() {
        // Returns without doing anything until both the pager and the adapter exist. Without a
        // TabLayout the pager still pages, only without tabs.
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        viewPager.setAdapter(pagerAdapter);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
