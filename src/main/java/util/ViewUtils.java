package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Margin setters for views inside a parent whose layout params carry margins, and paddings.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setBottomMargin(View view, int bottom) {
        // Without margin-capable layout params, these setters do nothing.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottom;
            // Setting the params back makes the view lay out again with the new margin.
            view.setLayoutParams(params);
        }
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            view.setLayoutParams(params);
        }
    }

    /**
     * Replaces all four margins; pass the current ones to keep a side.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /** Pads a title bar down by the status bar's height so it sits below the bar. */
    public static void setToolbarTopPadding(View toolbar, int statusBarHeight) {
        if (toolbar != null) {
            // Replaces the top padding rather than adding to it, so repeated calls don't stack.
            toolbar.setPadding(toolbar.getPaddingLeft(), statusBarHeight, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }

    /** Shows the view, or hides it with the given visibility (GONE or INVISIBLE). */
    public static void setVisible(View view, boolean visible, int hiddenVisibility) {
        // hiddenVisibility is applied as given.
        view.setVisibility(visible ? View.VISIBLE : hiddenVisibility);
    }
}
