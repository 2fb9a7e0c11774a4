/*
 * Holds a list of ready page views and places them into the pager on demand, tagging each with its
 * position. AutoHeightViewPager reads that tag while measuring to find the page on screen. The
 * same view object is reused whenever its position comes back.
 */
package com.a3733.cwbgamebox.widget.vp;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of ready views, for an AutoHeightViewPager: each page view is tagged with its
 * position so the pager can take the current page's height.
 */
public class AutoHeightPagerAdapter extends PagerAdapter {

    public static final int TAG_POSITION = com.a3733.gamebox.R.id.tag_page_position;
    private final List<View> views = new ArrayList<>();

    /**
     * Copies the given list, so later changes to the caller's list are not seen; null clears all
     * pages.
     */
    public void setViews(List<View> list) {
        views.clear();
        if (list != null) {
            views.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        view.setTag(TAG_POSITION, position);
        // A view still attached to another parent would make addView throw IllegalStateException,
        // so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
