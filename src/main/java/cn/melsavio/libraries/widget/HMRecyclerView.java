/*
 * Extends RecyclerView with pull-to-refresh, load-more paging, an empty/loading placeholder and a
 * back-to-top button. A caller binds the helper views with attach() and sets a LoadingListener. A
 * refresh gesture, an empty-page retry or a scroll near the end raises onRefresh or onLoadMore.
 * The caller then reports the result through onOk() or onNg(), and both lead to stopLoading(). The
 * loading flag is the shared state: the refresh gesture, triggerLoading() and clear() set it and
 * return early while it is already set, and only stopLoading() clears it, so a gesture or scroll
 * cannot start a new load until a result is reported. The footer state of an HMBaseAdapter and the
 * list's emptiness both come from updateAdapterState().
 */
package cn.melsavio.libraries.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melsavio.libraries.base.HMBaseAdapter;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util2.DensityUtil;
import listener.RetryListener;

/**
 * 为RecyclerView添加的扩展boss
 */
public class HMRecyclerView extends RecyclerView {

    public static final String TAG = "HMRecyclerView";

    /**
     * When false, onScrolled() keeps the back-to-top button GONE at any scroll position.
     */
    public boolean autoScrollToTop = true;  // 是否自动显示返回顶部按钮
    /**
     * Checked by the scroll listener and the footer retry before onLoadMore is raised, and by
     * updateAdapterState() to choose NO_MORE when false; onOk() overwrites it with whether more
     * data exists.
     */
    public boolean loadMoreEnabled; // 是否允许加载更多
    /**
     * Set by the refresh gesture, triggerLoading() and clear(); cleared only at the very end of
     * stopLoading().
     */
    public boolean loading; // 是否正在启动加载
    /**
     * Last touch position and the absolute movement summed per axis since ACTION_DOWN, used by
     * onInterceptTouchEvent() to tell horizontal from vertical drags.
     */
    public float lastX;
    public float lastY;
    public float totalDx;
    public float totalDy;
    public View btnScrollToTop; // 返回顶部按钮
    public boolean backToTopShown;   // 返回顶部按钮是否显示
    public SwipeRefreshLayout refreshLayout; // 下拉刷新控件
    public HMEmptyLayout emptyLayout; // 空位控制
    /**
     * When true, both touch handlers return false at once, so the list neither intercepts nor
     * handles touches.
     */
    public boolean notScroll = false; //不需要滚动

    /**
     * Receives refresh and load-more requests; while it is null, no trigger calls out.
     */
    public LoadingListener loadingListener;
    public ScrollToTopVisibleListener scrollToTopListener;
    public LoadStateListener loadStateListener;
    /**
     * Caller's scroll listener; the internal listener forwards every state change and scroll to it
     * before its own handling.
     */
    public OnScrollListener myScrollListener;

    /**
     * Every constructor installs a LinearLayoutManager and the internal scroll listener through
     * initView().
     */
    public HMRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public HMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HMRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 绑定下拉刷新控件、空白页控件和返回顶部按钮
     *
     * @param srl         下拉刷新控件
     * @param emptyLayout 空白页控件
     * @param btnToTop    返回顶部按钮
     */
    @SuppressLint("CheckResult")
    public void attach(SwipeRefreshLayout srl, HMEmptyLayout emptyLayout, View btnToTop) {
        // 初始化下拉刷新控件
        refreshLayout = srl;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh gesture during a running load is ignored; otherwise the flag is
                    // set directly rather than through triggerLoading(), so the footer and empty
                    // layout are not switched to loading here.
                    if (HMRecyclerView.this.isLoading()) {
                        // 已在刷新或者加载更多的时候，直接返回
                        return;
                    }
                    loading = true;
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
            });
        }
        this.emptyLayout = emptyLayout;
        if (this.emptyLayout != null) {
            // Retry from the empty page first marks loading and shows the loading state, then asks
            // for a fresh load through onRefresh(); onRefresh() is still called when
            // triggerLoading() returned early because a load was already running.
            this.emptyLayout.setOnRetryListener(new RetryListener() {
                @Override
                public void onRetry() {
                    if (loadingListener != null) {
                        triggerLoading();
                        loadingListener.onRefresh();
                    }
                }
            });
        }
        // 返回顶部按钮
        btnScrollToTop = btnToTop;
        if (btnScrollToTop != null) {
            // The button starts hidden and the listener hears false, so both agree with
            // backToTopShown before any scroll.
            btnScrollToTop.setVisibility(GONE);
            if (scrollToTopListener != null) {
                scrollToTopListener.onBackToTopVisibilityChanged(false);
            }
            backToTopShown = false;
            // throttleFirst passes the first click and drops further clicks within 500 ms, so a
            // double tap starts only one scroll.
            RxView.clicks(btnScrollToTop)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            HMRecyclerView.this.backToTop();
                        }
                    });
        }


    }

    /**
     * 将RecyclerView直接拉到顶部
     */
    public void backToTop() {
        // Far down the list a smooth scroll would animate through many items, so beyond position
        // 50 it jumps instead; e.g. first visible 120 jumps straight to 0, while first visible 30
        // animates.
        if (firstVisiblePosition() > 50) {
            super.scrollToPosition(0);
        } else {
            smoothScrollToPosition(0);
        }
    }

    /**
     * 清除整个数据列表，启动加载动画
     */
    public void clear() {
        // Uses the same loading flag: it does nothing during a load, and after it runs
        // triggerLoading() returns early until stopLoading() resets the flag.
        if (loading) {
            return;
        }
        loading = true;
        Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof HMBaseAdapter) {
            HMBaseAdapter hmAdapter = (HMBaseAdapter) adapter;
            // The data is cleared and the footer reset to NONE before the empty layout is asked to
            // show its loading view.
            hmAdapter.clear();
            hmAdapter.setState(HMBaseAdapter.FooterState.NONE);
        }
        if (emptyLayout != null) {
            emptyLayout.startLoading(true);
        }
    }

    /**
     * 没有动画的直接将RecyclerView拉到顶部
     */
    public void directBackToTop() {
        super.scrollToPosition(0);
    }

    /**
     * Returns the first visible adapter position for a staggered grid, a flexbox, or any other
     * manager handled as a LinearLayoutManager; for a staggered grid it takes the first span's
     * value, and the result is RecyclerView.NO_POSITION (-1) when nothing is laid out.
     */
    public int firstVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        int fpos;
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
            int[] items = sglm.findFirstVisibleItemPositions(null);
            fpos = items[0];
        } else if (lm instanceof FlexboxLayoutManager) {
            FlexboxLayoutManager slm = (FlexboxLayoutManager) lm;
            fpos = slm.findFirstVisibleItemPosition();
        } else {
            LinearLayoutManager slm = (LinearLayoutManager) lm;
            fpos = slm.findFirstVisibleItemPosition();
        }
        return fpos;
    }

    public View getBtnScrollToTop() {
        return btnScrollToTop != null ? btnScrollToTop : null;
    }

    public HMEmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    public boolean isBackToTopVisible() {
        return backToTopShown;
    }

    /**
     * 判断最后一个item是否显示了出来
     *
     * @param aheadExposureCount 提前几条曝光
     * @return 最后几条是否已显示
     */
    public boolean isLastItemVisible(int aheadExposureCount) {
        // The end counts as reached when the first visible position plus the laid-out child count
        // plus the lead reaches the item count; e.g. first 17, 5 children, lead 3 and 25 items
        // gives 25 >= 25, true, while 26 items gives false.
        LayoutManager lm = getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) lm;
            int[] pos = manager.findFirstVisibleItemPositions(null);
            return pos[0] + manager.getChildCount() + aheadExposureCount >= manager.getItemCount();
        } else if (lm instanceof FlexboxLayoutManager) {
            FlexboxLayoutManager manager = (FlexboxLayoutManager) lm;
            return manager.findFirstVisibleItemPosition() + manager.getChildCount() + aheadExposureCount >= manager.getItemCount();
        } else {
            LinearLayoutManager manager = (LinearLayoutManager) lm;
            return manager.findFirstVisibleItemPosition() + manager.getChildCount() + aheadExposureCount >= manager.getItemCount();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNotScroll() {
        return notScroll;
    }

    /**
     * Called from every constructor, so a vertical LinearLayoutManager is the default; a manager
     * set later replaces it.
     */
    public final void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        // 添加滑动事件，若还能加载则进行加载
        this.addOnScrollListener(new OnScrollListener() {
            // dy of the most recent onScrolled call; only a positive value, a scroll toward the
            // end, lets load-more run.
            private int lastDy;

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (myScrollListener != null) {
                    myScrollListener.onScrollStateChanged(rv, newState);
                }
                // 加载状态设置
                if (loadMoreEnabled && !isLoading() && lastDy > 0) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (isLastItemVisible(3)
                                    && loadingListener != null) {
                                triggerLoading();
                                loadingListener.onLoadMore();
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            Adapter adapter = getAdapter();
                            if (adapter == null || !(adapter instanceof HMBaseAdapter))
                                break;
                            ((HMBaseAdapter) adapter).setState(HMBaseAdapter.FooterState.DRAGGING);
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Adapter adapter1 = getAdapter();
                            if (adapter1 == null || !(adapter1 instanceof HMBaseAdapter))
                                break;
                            ((HMBaseAdapter) adapter1).setState(HMBaseAdapter.FooterState.LOADING);
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (myScrollListener != null) {
                    myScrollListener.onScrolled(recyclerView, dx, dy);
                }
                // 回到顶部按钮的显示
                if (btnScrollToTop != null) {
                    // Visibility and flag share one threshold, first visible position above 3; the
                    // listener is told the value on every scroll callback, not only when it
                    // changes.
                    btnScrollToTop.setVisibility(autoScrollToTop ? (firstVisiblePosition() > 3 ? VISIBLE : GONE) : GONE);
                    backToTopShown = firstVisiblePosition() > 3;
                    if (scrollToTopListener != null) {
                        scrollToTopListener.onBackToTopVisibilityChanged(backToTopShown);
                    }
                }
                // Stored after the button update, so the next onScrollStateChanged sees the
                // direction of this scroll.
                lastDy = dy;
            }
        });
    }

    /**
     * 更新Adapter的状态
     *
     * @param loading 加载中状态
     * @param error   错误状态
     * @return 当前列表是否为空
     */
    @SuppressWarnings("SameParameterValue")
    public final boolean updateAdapterState(boolean loading, boolean error) {
        // With no adapter the list counts as empty. For an HMBaseAdapter the footer becomes
        // LOADING while loading; otherwise ERROR with a retry hook on error, NONE when more may
        // come, or NO_MORE when load-more is off.
        boolean isEmpty = false;
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return true;
        } else if (adapter instanceof HMBaseAdapter) { // 对于hm的Adapter则进行一波特殊设置
            HMBaseAdapter baseAdapter = (HMBaseAdapter) adapter;
            HMBaseAdapter.FooterState afterState;
            // 根据对应情况设置Adapter的状态
            if (loading) {
                afterState = HMBaseAdapter.FooterState.LOADING;
            } else {
                if (loadMoreEnabled) {
                    if (error) {
                        baseAdapter.setOnRetryListener(new RetryListener() {
                            @Override
                            public void onRetry() {
                                // The hook re-checks the flags at tap time, so a tap during
                                // another load or after load-more was turned off does nothing.
                                if (!isLoading() &&
                                        loadMoreEnabled
                                        && loadingListener != null) {
                                    triggerLoading();
                                    loadingListener.onLoadMore();
                                }
                            }
                        });
                        afterState = HMBaseAdapter.FooterState.ERROR;
                    } else {
                        afterState = HMBaseAdapter.FooterState.NONE;
                    }
                } else {
                    afterState = HMBaseAdapter.FooterState.NO_MORE;
                }
            }
            baseAdapter.setState(afterState);
            // 判断是否空视图,只判断真正数据，不判断真实count
            if (baseAdapter.getItemRealityCount() < 1) {
                // Empty only with no real data and a getItemCount() of 0 or 1; e.g. real count 0
                // and item count 1 gives true, real count 0 and item count 2 gives false.
                isEmpty = baseAdapter.getItemCount() < 2;
            }
        } else { // 普通Adapter
            // Any other adapter is empty only when it reports no items.
            isEmpty = adapter.getItemCount() < 1;
        }

        return isEmpty;
    }

    public void setAutoScrollToTop(boolean autoScrollToTop) {
        this.autoScrollToTop = autoScrollToTop;
    }

    public void setEnabledHM(boolean checked) {
        // One switch for both the refresh gesture and load-more.
        setRefreshEnabled(checked);
        setLoadMoreEnabled(checked);
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setMyScrollListener(OnScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    public void setNotScroll(boolean notScroll) {
        this.notScroll = notScroll;
    }

    public void setOnLoadStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }

    public void setOnLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setOnScrollToTopVisibleListener(HMRecyclerView.ScrollToTopVisibleListener listener) {
        scrollToTopListener = listener;
    }

    public void setOrientation(int orientation) {
        // Requires a LinearLayoutManager, the default from initView(); other managers fail the
        // cast.
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        llm.setOrientation(orientation);
    }

    /**
     * 语义化的设置上内边距为 title height
     *
     * @param dpValue dp数值 -- title height
     */
    public void setPaddingTop(int dpValue) {
        // Left, right and bottom padding become 0; with clipToPadding off, items scroll under the
        // top padding instead of being cut at it.
        setPadding(0, DensityUtil.dpToPx(dpValue), 0, 0);
        setClipToPadding(false);
    }

    public void setRefreshEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * 直接启动加载刷新和加载更多
     */
    public final void triggerLoading() {
        // Returns early while a load runs. updateAdapterState(true, false) sets the footer to
        // LOADING and reports emptiness, which is passed to startLoading().
        if (loading) {
            return;
        }
        loading = true;
        boolean isEmpty = updateAdapterState(true, false);
        if (emptyLayout != null) {
            emptyLayout.startLoading(isEmpty);
        }
        if (loadStateListener != null) {
            loadStateListener.onLoadStarted();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (notScroll) { //设置了不需要做任何滑动操作
            return false;
        }
        // Sums the absolute movement on each axis since ACTION_DOWN; once the horizontal total
        // exceeds the vertical one, the list stops intercepting and leaves the gesture to child
        // views, e.g. moves of (10, 2) then (8, 3) give 18 against 5, so false is returned.
        float x = e.getX();
        float y = e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                totalDx = 0;
                totalDy = 0;
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 因错误请求而停止加载的处理
     */
    public void onNg(int code, String info) {
        // Stops with error set, so an HMBaseAdapter footer shows ERROR with its retry hook while
        // load-more is enabled.
        stopLoading(true, info);
    }

    /**
     * 非错误请求而停止加载的处理
     */
    public void onOk(boolean haveMoreData, String info) {
        // Must run before stopLoading(), since updateAdapterState() reads loadMoreEnabled to
        // choose between NONE and NO_MORE.
        setLoadMoreEnabled(haveMoreData);
        stopLoading(false, info);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (notScroll) { //设置了不需要做任何滑动操作
            return false;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 停止加载的方法
     *
     * @param error 是否为错误，若为错误则显示错误占位图
     * @param info  对应的信息
     */
    public void stopLoading(boolean error, String info) {
        // The adapter state is updated first because its emptiness result drives the empty layout
        // and the list's own visibility; an empty list is set GONE.
        boolean isEmpty = updateAdapterState(false, error);
        if (emptyLayout != null) {
            if (error) {
                emptyLayout.onNg(isEmpty, info);
            } else {
                emptyLayout.onOk(isEmpty, info);
            }
        }
        setVisibility(isEmpty ? GONE : VISIBLE);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadStateListener != null) {
            loadStateListener.onLoadStopped();
        }
        // Cleared last, so inside onLoadStopped() isLoading() is still true and triggerLoading()
        // returns early.
        loading = false;
    }

    /**
     * onLoadStarted comes from triggerLoading(), onLoadStopped from stopLoading().
     */
    public interface LoadStateListener {
        /**
         * 正在停止加载时的事件
         */
        void onLoadStopped();

        /**
         * 正在触发加载更多时的事件
         */
        void onLoadStarted();

    }

    /**
     * onRefresh is raised by the pull gesture and the empty-page retry; onLoadMore by scrolling
     * near the end and by the footer retry.
     */
    public interface LoadingListener {
        /**
         * 触发下拉刷新时的事件
         */
        void onRefresh();

        /**
         * 触发加载更多时的事件
         */
        void onLoadMore();
    }

    /**
     * Called from attach() with false and on every scroll callback while a button is attached.
     */
    public interface ScrollToTopVisibleListener {
        /**
         * 返回顶部按钮的显示状态改变时的事件
         *
         * @param visible 返回顶部按钮是否可见
         */
        void onBackToTopVisibilityChanged(boolean visible);
    }
}
