/*
 * Claims the first pointer that goes down inside mRect and follows that pointer by id through
 * moves until its own up or cancel. Each step moves the knob, clamped to the ring, and reports
 * through report, which normalises the offset by the radius. In edit mode no stick events are
 * reported; a short, still touch is passed on as a click instead. draw recentres the knob whenever
 * the stick is not held.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

/**
 * A stick of the virtual pad: a ring with a knob that follows the finger inside it. The left and
 * right sticks (key types 4, 5) report the knob's offset (-1..1 on each axis); the direction,
 * WASD and arrow sticks (3, 6, 7) report which of the eight directions it points to (100..800,
 * as HmVirtualDirection does), and 0 when released.
 */
public class HmVirtualHandle extends HmBaseVirtualView {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mKnobX;
    private float mKnobY;
    /**
     * The direction sent by the previous report. It goes out beside the current one so the
     * listener sees changes, and it becomes 0 after the release report.
     */
    private int mLastDirection;

    public HmVirtualHandle(HmVirtualViewBean viewBean, Context context, HmVirtualViewListener listener, int sourceType) {
        super(viewBean, context, listener, sourceType);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4f);
        mRingPaint.setColor(Color.argb(180, 220, 220, 220));
        mKnobPaint.setColor(Color.argb(200, 180, 180, 180));
        centerKnob();
    }

    private float centerX() {
        // x, y, width and height come from the base view; the centre is in the same coordinates as
        // the touch events.
        return x + width / 2f;
    }

    private float centerY() {
        return y + height / 2f;
    }

    private float radius() {
        // Uses the shorter side so the ring fits a box that is not square.
        return Math.min(width, height) / 2f;
    }

    private void centerKnob() {
        mKnobX = centerX();
        mKnobY = centerY();
    }

    /**
     * Eight 45-degree sectors counter-clockwise from the right. 350 and 22 give 100, 23 gives 200,
     * and 90 gives 300.
     */
    private static int direction(int angle) {
        if (angle >= 338 || angle < 23) return 100;
        if (angle < 68) return 200;
        if (angle < 113) return 300;
        if (angle < 158) return 400;
        if (angle < 203) return 500;
        if (angle < 248) return 600;
        if (angle < 293) return 700;
        return 800;
    }

    private boolean isStick() {
        int type = viewBean.getKeyType();
        return type == HmVirtualDeviceManager.KEY_TYPE_ROCKER_L || type == HmVirtualDeviceManager.KEY_TYPE_ROCKER_R;
    }

    private void report(int action, float touchX, float touchY) {
        if (viewListener == null || HmVirtualDeviceManager.editMode) {
            return;
        }
        // Offsets are in radii with y growing downward. A touch 1.5 r to the right gives dx 1.5,
        // cut to 1. A touch at (r, r) gives length 1.414 and so dx = dy = 0.707.
        float r = radius();
        float dx = r == 0 ? 0 : (touchX - centerX()) / r;
        float dy = r == 0 ? 0 : (touchY - centerY()) / r;
        double len = Math.sqrt(dx * dx + dy * dy);
        if (len > 1) {
            dx /= len;
            dy /= len;
        }
        // The left and right sticks send no directions, and on release (action 1) they send a zero
        // offset so the stick rests centred.
        if (isStick()) {
            viewListener.onRockerTouchEvent(action, viewBean.getKeys(), sourceType, viewBean.getKeyType(),
                    0, 0, action == 1 ? 0 : dx, action == 1 ? 0 : dy);
            return;
        }
        // On release the current direction is 0 while the previous one is still sent, so the
        // listener can end it.
        int current = action == 1 ? 0 : direction(HmVirtualDeviceUtils.getAngle(touchX, touchY, (int) centerX(), (int) centerY()));
        viewListener.onRockerTouchEvent(action, viewBean.getKeys(), sourceType, viewBean.getKeyType(),
                current, mLastDirection, dx, dy);
        mLastDirection = current;
    }

    private void moveKnob(float touchX, float touchY) {
        float r = radius();
        float dx = touchX - centerX();
        float dy = touchY - centerY();
        double len = Math.sqrt(dx * dx + dy * dy);
        // Holds the knob on the ring: with r = 50, a touch 100 px right places it 50 px right. len
        // > 0 keeps a zero radius from dividing by zero.
        if (len > r && len > 0) {
            dx = (float) (dx * r / len);
            dy = (float) (dy * r / len);
        }
        mKnobX = centerX() + dx;
        mKnobY = centerY() + dy;
    }

    @Override
    public boolean draw(Canvas canvas) {
        // When the base draw returns true, nothing of the stick is drawn and false is returned.
        if (super.draw(canvas)) {
            return false;
        }
        if (!isPressed) {
            centerKnob();
        }
        // The ring is 2 px inside the radius because half of the 4 px stroke lies outside the
        // path.
        canvas.drawCircle(centerX(), centerY(), radius() - 2, mRingPaint);
        // Knob radius is r / 2.5, so 40 px for r = 100.
        canvas.drawCircle(mKnobX, mKnobY, radius() / 2.5f, mKnobPaint);
        if (HmVirtualDeviceManager.editMode && mHmVirtualAlignLinesHelper != null) {
            mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            return false;
        }
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // While held, further fingers are ignored even inside the stick; they remain free
                // for other keys.
                if (!isPressed && HmVirtualDeviceUtils.isInRect(event.getX(index), event.getY(index), mRect)) {
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }
                    isPressed = true;
                    nowPointID = event.getPointerId(index);
                    downTime = SystemClock.uptimeMillis();
                    downX = event.getX(index);
                    downY = event.getY(index);
                    HmVirtualDeviceManager.get().addPointID(nowPointID);
                    moveKnob(downX, downY);
                    report(0, downX, downY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isPressed) {
                    // Looks the pointer up by id because indices shift as other fingers come and
                    // go; it is -1 when that pointer is absent.
                    int pointer = event.findPointerIndex(nowPointID);
                    if (pointer >= 0) {
                        moveKnob(event.getX(pointer), event.getY(pointer));
                        report(0, event.getX(pointer), event.getY(pointer));
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Another finger's up leaves the stick held; only the owning pointer releases it.
                if (isPressed && event.getPointerId(index) == nowPointID) {
                    isPressed = false;
                    float upX = event.getX(index);
                    float upY = event.getY(index);
                    if (HmVirtualDeviceManager.editMode) {
                        // A tap counts only if it is shorter than INTERVAL and moves under 10 px
                        // on each axis.
                        if (viewListener != null && SystemClock.uptimeMillis() - downTime < INTERVAL
                                && Math.abs(upX - downX) < 10f && Math.abs(upY - downY) < 10f) {
                            viewListener.onClickListener(this);
                        }
                    } else {
                        report(1, upX, upY);
                    }
                    centerKnob();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
