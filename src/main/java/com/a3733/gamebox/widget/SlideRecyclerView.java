/*
 * A RecyclerView whose rows can be dragged left to uncover a menu. A row that is a ViewGroup with
 * exactly two children treats the second child's width as the menu width and scrolls its own
 * content horizontally. onInterceptTouchEvent records the touched row on press and claims the
 * gesture once a horizontal fling or drag passes the thresholds. onTouchEvent then drags that row
 * within 0 to menuWidth, and on release animates it open or shut through the Scroller, which
 * computeScroll advances each frame. A LinearLayoutManager is required, because positions are
 * mapped through findFirstVisibleItemPosition.
 */
package com.a3733.gamebox.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.melsavio.libraries.widget.HMRecyclerView;

public class SlideRecyclerView extends HMRecyclerView {

    public static final int NO_POSITION = -1;
    public static final String TAG2 = "SlideRecyclerView";
    /**
     * Measured in pixels per second, because velocity is computed with units of 1000.
     */
    public static final int VELOCITY_THRESHOLD = 600; // 速度阈值
    /**
     * Marks a row without a menu, or no drag in progress; it is reset after every release.
     */
    public static final int NO_WIDTH = -1; // 默认是-1

    // 全局速度追踪器
    public VelocityTracker velocityTracker;

    // 是否正在滑动
    public boolean isSliding;

    // 当前滑动的view
    public ViewGroup scrollingView;

    // 按下时的x坐标
    public float downX;
    // 菜单宽度，-1表示没有菜单
    public int menuWidth;
    /**
     * The row's scrollX at press time, so a drag on an already open row continues from its current
     * offset.
     */
    public float startScrollX;
    public float lastX;
    public int touchedPosition;

    public Scroller scroller;
    public Rect hitRect;

    public int touchSlop;

    public float downY;

    /**
     * When false, both touch handlers defer entirely to the superclass.
     */
    public boolean slideEnabled = true;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        scroller = new Scroller(context);
    }

    /**
     * Animates scrollX back to 0 over 200 ms with an ObjectAnimator rather than the Scroller.
     */
    public void closeMenu() {
        if (scrollingView != null && scrollingView.getScrollX() != 0) {
            ObjectAnimator.ofInt(scrollingView, "scrollX", 0).setDuration(200).start();
        }
    }

    /**
     * Called during each draw. While the Scroller runs, it moves the row to the current offset and
     * invalidates again, so the animation keeps going until computeScrollOffset returns false.
     */
    @Override
    public void computeScroll() {
        // 判断Scroller是否执行完毕：
        if (scroller.computeScrollOffset()) {
            scrollingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            invalidate();
        }
    }

    /**
     * Obtains a tracker lazily; resetVelocityTracker recycles it and sets it to null, so each
     * gesture starts with a fresh one.
     */
    public final void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!slideEnabled)
            return super.onInterceptTouchEvent(event);

        int x = (int) event.getX();
        int y = (int) event.getY();
        // Each event is added before the switch, so the velocity measured on move covers the
        // gesture from the press onward.
        addVelocityMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) { // 如果上次动画没有执行完，立即停止
                    scroller.abortAnimation();
                }
                lastX = x;
                downX = x;
                downY = y;

                // 根据手指的位置，找到手指下方的item的位置
                touchedPosition = pointToPosition(x, y);
                if (touchedPosition != NO_POSITION) {
                    ViewGroup old = scrollingView;
                    // 根据手指的位置，找到手指下方的具体某一个view
                    scrollingView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    // 如果之前展开菜单的item不是当前item，则收起它的菜单
                    if (old != null && scrollingView != old && old.getScrollX() != 0) {
                        ObjectAnimator.ofInt(old, "scrollX", 0).setDuration(200).start();
                    }

                    // 获取view中菜单的宽
                    if (scrollingView.getChildCount() == 2) {
                        menuWidth = scrollingView.getChildAt(1).getWidth();
                    } else {
                        menuWidth = NO_WIDTH;
                    }

                    // 已经滑动的距离
                    startScrollX = scrollingView.getScrollX();

                }
                break;

            case MotionEvent.ACTION_MOVE:

                velocityTracker.computeCurrentVelocity(1000);
                float vX = velocityTracker.getXVelocity();
                float vY = velocityTracker.getYVelocity();
                // A horizontal speed above 600 px/s, and faster than the vertical speed, claims
                // the gesture at once.
                if (Math.abs(vX) > VELOCITY_THRESHOLD && Math.abs(vX) > Math.abs(vY)) {
                    isSliding = true;
                    // Returning true takes the rest of the gesture away from the child views and
                    // sends it to onTouchEvent with isSliding set.
                    return true;

                } else {
                    float dx = x - downX;
                    // Slower gestures are claimed after at least touchSlop of horizontal travel
                    // that also exceeds the vertical travel. For example, with touchSlop 16, dx 20
                    // and dy 5 claims the gesture.
                    if (Math.abs(dx) >= touchSlop && Math.abs(dx) > Math.abs(y - downY)) {
                        isSliding = true;
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A release seen here means no slide was claimed, so only the tracker is released.
                resetVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideEnabled)
            return super.onTouchEvent(event);

        if (isSliding && touchedPosition != NO_POSITION) {
            float newX = event.getX();
            addVelocityMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (menuWidth != NO_WIDTH) {
                        // dx is positive when the finger moves left. It is added to startScrollX
                        // and clamped to 0..menuWidth, so a start of 0, a menu of 200 and a 250px
                        // move left give 200.
                        float dx = downX - newX;

                        float scrollX = startScrollX + dx;
                        if (scrollX > menuWidth) {
                            scrollX = menuWidth;
                        }

                        if (scrollX < 0) {
                            scrollX = 0;
                        }

                        scrollingView.scrollTo((int) scrollX, 0);
                        lastX = newX;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (menuWidth != NO_WIDTH) {
                        // 松手的时候view滑动的距离
                        int scrollOffsetX = scrollingView.getScrollX();

                        // 当惯性速度达到某个值，予以显示菜单
                        velocityTracker.computeCurrentVelocity(1000);
                        // Flings decide the outcome regardless of position. Leftward faster than
                        // 600 px/s opens fully; rightward at 600 px/s or more closes. The duration
                        // equals the distance in pixels taken as milliseconds, so going from 50 to
                        // 200 takes 150 ms.
                        if (velocityTracker.getXVelocity() < -VELOCITY_THRESHOLD) { // 向左快速滑动时，显示菜单
                            scroller.startScroll(scrollOffsetX, 0, menuWidth - scrollOffsetX, 0, Math.abs(menuWidth - scrollOffsetX));

                        } else if (velocityTracker.getXVelocity() >= VELOCITY_THRESHOLD) { // 向右快速滑动时，直接收起菜单
                            scroller.startScroll(scrollOffsetX, 0, -scrollOffsetX, 0, Math.abs(scrollOffsetX));

                        } else {
                            // Slow releases snap to the nearer end: with menuWidth 200, an offset
                            // of 100 or more opens the menu and anything below 100 closes it.
                            if (scrollOffsetX >= menuWidth / 2) {// 超过一半就显示
                                scroller.startScroll(scrollOffsetX, 0, menuWidth - scrollOffsetX, 0, Math.abs(menuWidth - scrollOffsetX));

                            } else {
                                scroller.startScroll(scrollOffsetX, 0, -scrollOffsetX, 0, Math.abs(scrollOffsetX));
                            }
                        }

                        // Starts the draw cycle that drives computeScroll.
                        invalidate();
                    }
                    // Resetting these values means the next gesture must be claimed again before
                    // it drags.
                    menuWidth = NO_WIDTH;

                    isSliding = false;
                    touchedPosition = NO_POSITION;
                    resetVelocityTracker();
                    break;
            }
            return true;

        } else {
            // A touch that never became a slide closes the current row's menu and is then handled
            // normally.
            closeMenu();
            resetVelocityTracker();
            return super.onTouchEvent(event);
        }
    }

    public final void resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Scans the children from last to first and returns the first visible child whose hit
     * rectangle contains the point, plus the first visible adapter position, or NO_POSITION on a
     * miss. hitRect is reused across calls.
     */
    public int pointToPosition(int x, int y) {
        final int firstVisiblePos = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }

        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstVisiblePos + i;
                }
            }
        }
        return NO_POSITION;
    }

    /**
     * Turning sliding on or off also closes the row that is currently open.
     */
    public void setIsSlide(boolean enable) {
        slideEnabled = enable;
        closeMenu();
    }

}
