package com.a3733.cwbgamebox.widget.vp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager as tall as its current page: it measures the page being shown and takes its height, so
 * a tall poster page and a short screenshot strip each get the room they need.
 */
public class AutoHeightViewPager extends ViewPager {

    private int currentHeight;

    public AutoHeightViewPager(Context context) {
        super(context);
        remeasureOnPageChange();
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        remeasureOnPageChange();
    }

    private void remeasureOnPageChange() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The height depends on the current page, so selecting a page forces a new
                // measure.
                requestLayout();
            }
        });
    }

    /**
     * The height of the page shown at the last measure, in pixels.
     */
    public int getCurrentHeight() {
        return currentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = null;
        int current = getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object position = child.getTag(AutoHeightPagerAdapter.TAG_POSITION);
            // Only children tagged by AutoHeightPagerAdapter can match. If none matches, for
            // example before the first page is added, the given height spec is used unchanged.
            if (position instanceof Integer && (Integer) position == current) {
                page = child;
                break;
            }
        }
        if (page != null) {
            // UNSPECIFIED lets the page report its full height, for example 900 px for a poster
            // page against 300 px for a strip. That height is then forced with EXACTLY.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Keeps its last value when no child matches.
            currentHeight = page.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
