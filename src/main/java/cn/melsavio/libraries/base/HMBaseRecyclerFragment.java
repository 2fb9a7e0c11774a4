/*
 * Fragment base that wires the standard list views found in its root view and ties refreshing to
 * visibility. The first showing refreshes unless isAutoRefreshFirstTime returns false. A later
 * showing refreshes only after needReload was set, and clears the list first.
 */
package cn.melsavio.libraries.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

public abstract class HMBaseRecyclerFragment extends BaseSensorsDataFragment implements HMRecyclerView.LoadingListener {

    public HMRecyclerView recyclerView;
    public HMSwipeRefreshLayout swipeRefreshLayout;
    public HMEmptyLayout emptyLayout;
    public View scrollToTopButton;
    public int loadedCount;
    public boolean needReload;

    /**
     * The listener and refreshEnabled are kept in fields, so setters called before initViews still
     * apply once the views are found.
     */
    public HMRecyclerView.LoadStateListener loadStateListener;
    public boolean refreshEnabled = true;

    /**
     * Unlike the activity base, this requires the recycler and swipe layout to be present; a
     * layout without them fails here.
     */
    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setOnLoadingListener(this);
        recyclerView.setOnLoadStateListener(loadStateListener);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(refreshEnabled);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        scrollToTopButton = rootView.findViewById(R.id.btnScrollToTop);
        recyclerView.attach(swipeRefreshLayout, emptyLayout, scrollToTopButton);
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public HMRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void dispatchShown(boolean shown, boolean isFirstShown) {
        super.dispatchShown(shown, isFirstShown);
        // Hiding triggers nothing; only shown reports reach the refresh logic.
        if (shown) {
            if (isFirstShown) {
                if (!isAutoRefreshFirstTime()) {
                    return;
                }
            } else {
                // needReload is consumed once, so each request causes a single clear and refresh.
                if (!needReload) return;
                needReload = false;
                recyclerView.clear();
            }
            onRefresh();
        }
    }

    @Override
    public void trackFragmentView() {
    }

    public boolean isAutoRefreshFirstTime() {
        return true;
    }

    public void scrollToTop() {
        if (recyclerView != null) recyclerView.smoothScrollToPosition(0);
    }

    public void setOnLoadStateListener(HMRecyclerView.LoadStateListener listener) {
        loadStateListener = listener;
        if (recyclerView != null)
            recyclerView.setOnLoadStateListener(listener);
    }

    /**
     * Applies at once when the swipe layout exists, and otherwise in initViews.
     */
    public void setRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setEnabled(enable);
    }
}
