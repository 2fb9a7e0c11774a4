/*
 * Tests HMRecyclerView's paging and its empty and error states. setUp builds a visible activity in
 * which an HMSwipeRefreshLayout holds the list, with an HMEmptyLayout stacked over it, both
 * 480x800. It attaches both layouts to the list and counts the refresh and load-more callbacks.
 * Each test drives the list the way a screen does: triggerLoading, then fill the adapter and
 * report onOk or onNg, then idle the looper so scrolling and posted work finish.
 */
package cn.melsavio.libraries.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

/**
 * The list rules the screens rest on: load-more near the end of a page and not past the last
 * page, and the empty / error states with retry.
 */
@RunWith(RobolectricTestRunner.class)
public class HMRecyclerViewTest {
    private Activity activity;
    private HMRecyclerView list;
    private HMEmptyLayout emptyLayout;
    private TextAdapter adapter;
    /**
     * Listener counters; JUnit creates a new instance for each test, so they start at 0 every
     * time.
     */
    private int refreshes;
    private int loadMores;

    /**
     * A minimal text adapter with rows 100 px high, so a 20-row page (2000 px) overflows the 800
     * px list and scrolling to the end actually moves it.
     */
    static class TextAdapter extends HMBaseAdapter<String> {
        TextAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
            final TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new HMBaseViewHolder(view) {
                @Override
                public void bind(int position) {
                    view.setText(getItem(position));
                }
            };
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(activity);
        HMSwipeRefreshLayout refreshLayout = new HMSwipeRefreshLayout(activity);
        list = new HMRecyclerView(activity);
        refreshLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyLayout = new HMEmptyLayout(activity);
        // Fixed sizes give the views a real layout without depending on the screen size.
        root.addView(refreshLayout, new FrameLayout.LayoutParams(480, 800));
        root.addView(emptyLayout, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        adapter = new TextAdapter(activity);
        list.setAdapter(adapter);
        // attach wires the list to its refresh and empty layouts, which is what lets onOk and onNg
        // switch views.
        list.attach(refreshLayout, emptyLayout, null);
        list.setOnLoadingListener(new HMRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });
        // Completes the initial layout before any test drives the list.
        idle();
    }

    private void idle() {
        // idleFor advances the paused clock by 2 s, long enough for smooth scrolls and delayed
        // posts to complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static List<String> page(int from, int count) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            items.add("game " + i);
        }
        return items;
    }

    private TextView footerText() {
        // Treats the last adapter position as the footer; findViewByPosition returns null unless
        // that row is laid out, so call this only after scrolling to the end.
        View footer = list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        return footer.findViewById(R.id.textView);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLastOne() {
        // First page of 20 reported with more data available; no load-more fires while the end is
        // off screen.
        list.triggerLoading();
        adapter.addItems(page(0, 20), true);
        list.onOk(true, null);
        idle();
        assertEquals(0, loadMores);

        // Reaching the last position fires exactly one load-more.
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        idle();
        assertEquals(1, loadMores);

        // The second page is the last one: it ends with the "no more" footer and no further loads.
        adapter.addItems(page(20, 5), false);
        // onOk(false, ...) marks the last page, so scrolling to the end again leaves the count at
        // 1 and the footer shows no_more_data.
        list.onOk(false, null);
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        idle();
        assertEquals(1, loadMores);
        assertEquals(activity.getString(R.string.no_more_data), footerText().getText().toString());
    }

    @Test
    public void errorOnAnEmptyListShowsRetryThatReloads() {
        list.triggerLoading();
        // A failure on an empty list hides the list and shows the error view, which this test
        // finds at child index 1 of the empty layout.
        list.onNg(500, "服务器开小差了");
        idle();
        assertEquals(View.GONE, list.getVisibility());
        CommonEmptyLayout errorView = (CommonEmptyLayout) emptyLayout.getChildAt(1);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.VISIBLE, errorView.retryButton.getVisibility());

        // A tap on the empty layout starts one refresh, shows child 2 and hides the error view.
        emptyLayout.performClick();
        assertEquals(1, refreshes);
        assertEquals(View.VISIBLE, emptyLayout.getChildAt(2).getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());

        // Success with no more data and a message on an empty list shows child 0 with that message
        // as its text.
        list.onOk(false, "暂无游戏");
        CommonEmptyLayout emptyView = (CommonEmptyLayout) emptyLayout.getChildAt(0);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals("暂无游戏", emptyView.getTextView().getText().toString());
    }
}
