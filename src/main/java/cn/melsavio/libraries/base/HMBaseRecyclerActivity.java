/*
 * Activity base that finds the standard list views by id and registers itself as the recycler's
 * loading listener. It hands the swipe layout, empty layout and scroll-to-top button to the
 * recycler, then starts one refresh after creation.
 */
package cn.melsavio.libraries.base;

import android.os.Bundle;
import android.view.View;

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

public abstract class HMBaseRecyclerActivity extends BaseSensorsDataActivity implements HMRecyclerView.LoadingListener {

    public HMRecyclerView recyclerView;
    public HMSwipeRefreshLayout swipeRefreshLayout;
    public HMEmptyLayout emptyLayout;
    public View scrollToTopButton;
    public int loadedCount;
    public boolean refreshed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setOnLoadingListener(this);
        }
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        scrollToTopButton = findViewById(R.id.btnScrollToTop);
        // Any lookup may return null; wiring is skipped only when the recycler itself is missing.
        if (recyclerView != null) {
            recyclerView.attach(swipeRefreshLayout, emptyLayout, scrollToTopButton);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // refreshed is never set here, so the first onRefresh runs unless a subclass sets it
        // beforehand.
        if (!refreshed) {
            onRefresh();
        }
    }
}
