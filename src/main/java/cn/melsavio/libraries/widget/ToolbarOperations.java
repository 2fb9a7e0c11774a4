/*
 * Declares the setters a title bar offers for its main title, left title, right-hand title and its
 * icon, navigation icon, divider line and background. Every method returns ToolbarOperations, so a
 * caller can write setTextTitle(...).setTitleColor(...) in one expression. The interface holds no
 * state; the implementing class decides how each value reaches its views.
 */
package cn.melsavio.libraries.widget;

import android.view.View;

/**
 * The chainable setters of a title bar; each returns the bar so that calls can be chained.
 */
public interface ToolbarOperations {
    ToolbarOperations setLeftTitle(CharSequence title);

    ToolbarOperations setLineViewColor(int lineViewColor);

    ToolbarOperations setLineViewVisibility(int visibility);

    ToolbarOperations setNavigationOnClickListener(View.OnClickListener listener);

    ToolbarOperations setRightTitleBackground(int resId);

    ToolbarOperations setRightTitleClickListener(View.OnClickListener listener);

    ToolbarOperations setRightTitleColor(int color);

    ToolbarOperations setRightTitleDrawable(int drawable);

    ToolbarOperations setRightTitleDrawableSize(int dp);

    ToolbarOperations setRightTitleEnable(boolean enable);

    ToolbarOperations setRightTitleVisibility(int visibility);

    ToolbarOperations setTextRightTitle(CharSequence title);

    ToolbarOperations setTextTitle(CharSequence title);

    ToolbarOperations setTitleBgColor(int color);

    ToolbarOperations setTitleColor(int color);

    /**
     * The overload without an argument leaves the choice of icon to the implementing class, while
     * the next one takes a resource id.
     */
    ToolbarOperations setTitleNavigationIcon();

    ToolbarOperations setTitleNavigationIcon(int resId);

    ToolbarOperations showSearchIcon();
}
