/*
 * Shows a carousel of pages supplied by an ImageAdapter and, when looping, advances it on its own.
 * An internal PagerAdapter, loopAdapter, is always the pager's adapter: it reports
 * Integer.MAX_VALUE pages while looping and maps each page to a real item by position modulo
 * getCount2(). loopHandler handles WHAT_SCROLL messages that each move one page forward and
 * re-post after period ms. Touches, window attach, detach and focus changes, and the setters
 * remove pending messages before posting again, so only one chain runs. setAdapter(ImageAdapter)
 * and setCanLoop() both start from the middle page when looping.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *      description : 无限循环的View Pager
 * </pre>
 */
public class ImagePager extends ViewPager {
    public ImageAdapter imageAdapter;
    /**
     * Delay in ms between automatic page moves; 3000 by default.
     */
    public long period = DEFAULT_PERIOD;
    /**
     * Looked up by real position before the adapter is asked for a new view.
     */
    public SparseArray<View> viewCache;
    public PagerAdapter loopAdapter;
    public boolean looping = true; // 是否已开启循环轮播
    /**
     * Integer.MAX_VALUE / 2 = 1073741823 when looping, leaving about a billion pages to swipe
     * back; with 5 items that page is real item 1073741823 % 5 = 3.
     */
    public int startIndex;     // 记录开始轮播位置
    public Handler loopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With no pages or a single real item the move is skipped and nothing is re-posted, so
            // the chain stops until a touch release, attach, focus change or setter posts again.
            if (loopAdapter.getCount() == 0) {
                return;
            }
            if (imageAdapter.getCount2() == 1) {
                return;
            }
            // Moves to the next raw position; the modulo in instantiateItem turns that into the
            // next real item, wrapping from the last back to 0.
            int offset = getCurrentItem() + 1;
            ImagePager.this.setCurrentItem(offset);
            if (ImagePager.this.looping) {
                loopHandler.sendEmptyMessageDelayed(WHAT_SCROLL, period);
            }
        }
    };

    public ImagePager(@NonNull Context context) {
        super(context);
        initPager();
    }

    public ImagePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses auto-scroll on ACTION_DOWN and restarts the full period on UP or CANCEL. With a
        // single real item, MOVE events never reach the base class, so the page cannot be dragged.
        // Every event returns true whatever the base class does, which keeps the gesture with this
        // view.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                loopHandler.removeMessages(WHAT_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (looping) {
                    loopHandler.sendEmptyMessageDelayed(WHAT_SCROLL, period);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 判断是否只有一个子View满足 轮播小广告
                if (imageAdapter != null && imageAdapter.getCount2() == 1) {
                    return true;
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    public final void initPager() {
        viewCache = new SparseArray<>();
        // The field is assigned before the call because the overridden setAdapter(PagerAdapter)
        // installs loopAdapter itself.
        setAdapter(loopAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                if (imageAdapter == null) {
                    return 0;
                }
                // When looping with at least one item, the count is Integer.MAX_VALUE, so pages appear
                // to go on without end. Each page maps to a real item by position modulo getCount2().
                return looping && imageAdapter.getCount2() > 0 ? Integer.MAX_VALUE : imageAdapter.getCount2();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // getCount() is 0 while getCount2() is 0, so no page is made then and the modulo
                // never divides by zero.
                final int realPosition = position % imageAdapter.getCount2();
                // A view cached for this real position is reused; in either case bindView() fills
                // it for that position.
                View view = viewCache.get(realPosition);
                if (view == null) {
                    view = imageAdapter.getView(realPosition);
                }
                imageAdapter.bindView(view, realPosition);
                // Each instantiation subscribes a click stream on the view; clicks within 500 ms
                // of a passed one are dropped, and a click reports the real position.
                RxView.clicks(view)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                imageAdapter.onItemClick(realPosition);
                            }
                        });
                // A View can have only one parent, and addView() throws IllegalStateException when
                // it already has one, so the view is detached first.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ViewGroup pg = (ViewGroup) parent;
                    pg.removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes only the view that instantiateItem() returned; viewCache is left
                // unchanged.
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        });

        // Applies the default looping and period, which moves to the middle page and starts the
        // auto-scroll chain.
        setCanLoop(looping, period);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending messages are removed before posting, so a second attach cannot start a second
        // chain.
        loopHandler.removeMessages(WHAT_SCROLL);
        if (looping) {
            loopHandler.sendEmptyMessageDelayed(WHAT_SCROLL, period);
        } else {
            loopHandler.removeMessages(WHAT_SCROLL);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto-scroll, so no message moves a detached pager.
        loopHandler.removeMessages(WHAT_SCROLL);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Auto-scroll runs only while the window has focus and looping is on; losing focus stops
        // it.
        loopHandler.removeMessages(WHAT_SCROLL);
        if (hasWindowFocus && looping) {
            loopHandler.sendEmptyMessageDelayed(WHAT_SCROLL, period);
        } else {
            loopHandler.removeMessages(WHAT_SCROLL);
        }
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // Whatever adapter is passed, loopAdapter is installed, so the looping page mapping always
        // applies.
        super.setAdapter(loopAdapter);
    }

    /**
     * 设置图片适配器，开启轮播时从中间位置开始轮播
     *
     * @param imgAdapter 图片adapter
     */
    public void setAdapter(ImageAdapter imgAdapter) {
        this.imageAdapter = imgAdapter;
        // notifyDataSetChanged() runs before setCurrentItem(), so the pager has the new count,
        // Integer.MAX_VALUE while looping, before it moves to the middle page.
        loopAdapter.notifyDataSetChanged();
        if (looping) {
            startIndex = Integer.MAX_VALUE / 2;
            setCurrentItem(startIndex);
            loopHandler.removeMessages(WHAT_SCROLL);
            loopHandler.sendEmptyMessageDelayed(WHAT_SCROLL, period);
        } else {
            startIndex = 0;
            loopHandler.removeMessages(WHAT_SCROLL);
            setCurrentItem(startIndex);
        }
    }

    /**
     * 设置是否需要轮播与轮播时间
     *
     * @param canLoop 是否开启轮播
     * @param period  轮播时间
     */
    public void setCanLoop(boolean canLoop, long period) {
        // looping is written first because getCount() reads it; turning looping off returns to
        // page 0 and stops the chain.
        this.looping = canLoop;
        this.period = period;
        if (looping) {
            startIndex = Integer.MAX_VALUE / 2;
            setCurrentItem(startIndex);
            // Clears messages already queued, so only one auto-scroll chain runs.
            loopHandler.removeMessages(WHAT_SCROLL);
            loopHandler.sendEmptyMessageDelayed(WHAT_SCROLL, period);
        } else {
            startIndex = 0;
            loopHandler.removeMessages(WHAT_SCROLL);
            setCurrentItem(startIndex);
        }
    }

    /**
     * 设置轮播位移时间
     *
     * @param period 时间
     */
    public void setPeriod(long period) {
        this.period = period;
        if (looping) {
            // The pending message is removed, so the new period counts from this call.
            loopHandler.removeMessages(WHAT_SCROLL);
            loopHandler.sendEmptyMessageDelayed(WHAT_SCROLL, period);
        } else {
            loopHandler.removeMessages(WHAT_SCROLL);
        }
    }

    /**
     * 图片适配器
     * <pre>
     *      description : 设置图片的抽象类
     * </pre>
     *
     */
    public static abstract class ImageAdapter {
        /**
         * 第{@code curPosition}个实例
         *
         * @param instance    {@link #getView(int)}返回的实例
         * @param curPosition 当前位置
         */
        public abstract void bindView(View instance, int curPosition);

        /**
         * 实际需要显示的子视图
         *
         * @return View个数
         */
        public abstract int getCount2();

        /**
         * 获取子视图
         *
         * @param curPosition 当前位置，如果item有多种布局则需要自行实现
         * @return view
         */
        public abstract View getView(int curPosition);

        /**
         * 点击第{@code clickPosition}个事件
         *
         * @param clickPosition 点击位置
         */
        public abstract void onItemClick(int clickPosition);

    }

    /**
     * Default auto-scroll delay, 3 seconds.
     */
    public static final long DEFAULT_PERIOD = 3 * 1000L;
    /**
     * Message code for auto-scroll; every post and removal in the pager uses it.
     */
    public static final int WHAT_SCROLL = 1;
}
