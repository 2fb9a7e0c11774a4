package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

/**
 * Fragment with tabs over pages: its layout may hold a TabLayout "tabLayout" and a ViewPager
 * "viewPager"; the page fills pagerAdapter and calls setupTabs.
 */
public abstract class BaseTabFragment extends BaseFragment {

    public HMFragmentPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // Looked up before super.initViews, so bindViews, initArguments and onViewCreated already
        // see them. Either is null when the layout lacks the id.
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        super.initViews(rootView, container, savedInstanceState);
    }

    public void setupTabs() {
        // Call after filling pagerAdapter. Earlier calls return without setting the adapter.
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        viewPager.setAdapter(pagerAdapter);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
