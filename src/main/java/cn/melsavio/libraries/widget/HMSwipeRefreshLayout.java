package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container that the library's list screens and HMRecyclerView attach to.
 */
public class HMSwipeRefreshLayout extends SwipeRefreshLayout {

    public HMSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one the layout inflater calls when the view is declared
     * in XML.
     */
    public HMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
