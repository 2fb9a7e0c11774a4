/*
 * Makes a ViewPager whose paging can be switched off: while locked it neither intercepts nor
 * handles touches, so child views receive the whole gesture.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import config.DebugFlags;

public class HackyViewPager extends ViewPager {

    public boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return this.locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the base intercept is treated as not intercepting, and
        // its trace is printed only in debug builds.
        if (!this.locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, the base handler is not called at all.
        return !this.locked && super.onTouchEvent(ev);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void toggleLock() {
        setLocked(!isLocked());
    }
}
