package com.privilin.hmcp.device.input.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privilin.hmcp.utils.LogUtils;

/**
 * The TV mouse: a cursor over the play view moved with the remote's d-pad (or a pad's stick); OK
 * taps the play view where the cursor is, by handing it touch events.
 */
public class TcMouseManager {
    private static final String TAG = "TcMouseManager";
    private static final int BASE_STEP_PX = 6;
    private static final int CURSOR_SIZE_PX = 32;

    /** The cursor; it can be turned a quarter for a portrait game on a landscape screen. */
    public static class MouseCursorView extends ImageView {
        public MouseCursorView(Context context) {
            super(context);
        }

        /**
         * A quarter turn when rotate is set, none otherwise; calling it again does not add another
         * turn.
         */
        public void rotateMouseView(boolean rotate) {
            setRotation(rotate ? 90f : 0f);
        }
    }

    private ViewGroup mContainer;
    private MouseCursorView mMouseView;
    private boolean mShowMouse = true;
    private int mStep = BASE_STEP_PX;
    private int mOffsetX;
    private int mOffsetY;
    private float mX;
    private float mY;
    private long mDownTime;

    public void init(ViewGroup container, int style) {
        mContainer = container;
        mMouseView = new MouseCursorView(container.getContext());
        // A plain white square until setMouseIcon or setMouseBitmap supplies a picture.
        mMouseView.setImageDrawable(new ColorDrawable(Color.WHITE));
        mMouseView.setLayoutParams(new ViewGroup.LayoutParams(CURSOR_SIZE_PX, CURSOR_SIZE_PX));
        // Before layout the container measures 0×0, so the cursor starts at (0, 0) until it is
        // centred again.
        clearFPoint();
    }

    public MouseCursorView getmMouseView() {
        return mMouseView;
    }

    public void showMouseView() {
        // Checking the parent avoids adding the view twice, which Android refuses with an
        // exception.
        if (mContainer != null && mMouseView != null && mMouseView.getParent() == null) {
            mContainer.addView(mMouseView);
        }
        updateView();
    }

    public void setShowMouse(boolean show) {
        mShowMouse = show;
        updateView();
    }

    public void setMouseBitmap(Bitmap bitmap) {
        if (mMouseView != null && bitmap != null) {
            mMouseView.setImageBitmap(bitmap);
        }
    }

    /** A cursor picture sent as base64 (type 0 the arrow, 1 the busy cursor; both are drawn the same way). */
    public void setMouseIcon(String icon, int type) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        try {
            // Bad base64 throws IllegalArgumentException; bytes that are not an image decode to
            // null, which setMouseBitmap ignores.
            byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
            setMouseBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "bad mouse icon: " + e.getMessage());
        }
    }

    /** Moves the cursor to (x, y) given as parts (0..1) of the play view. */
    public void setMousePoint(float x, float y) {
        // Points outside 0..1 are ignored, not clamped; (0.5, 0.25) on a 1920×1080 view gives
        // (960, 270).
        if (mContainer == null || x < 0 || y < 0 || x > 1 || y > 1) {
            return;
        }
        mX = x * mContainer.getWidth();
        mY = y * mContainer.getHeight();
        updateView();
    }

    /** Back to the middle of the play view. */
    public void clearFPoint() {
        if (mContainer != null) {
            mX = mContainer.getWidth() / 2f;
            mY = mContainer.getHeight() / 2f;
        }
        updateView();
    }

    /** The speed set by the user (0-100): from 1x to 3x the base step. */
    public void setMouseMoveStep(int progress) {
        // progress is clamped to 0..100: 0 gives 6 px, 50 gives 12 px and 100 gives 18 px.
        mStep = Math.max(1, (int) (BASE_STEP_PX * (1 + Math.max(0, Math.min(100, progress)) / 50f)));
    }

    /** Where the tip of the cursor picture is, in pixels from its corner. */
    public void setMouseOffSet(int offsetX, int offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        updateView();
    }

    public void setMouseOffSetRatio(float ratioX, float ratioY) {
        // A ratio of 0.5 puts the tip 16 px into the 32 px cursor.
        setMouseOffSet((int) (ratioX * CURSOR_SIZE_PX), (int) (ratioY * CURSOR_SIZE_PX));
    }

    /** Moves the cursor the given number of steps in the d-pad direction. */
    public void dispatchKeyCodeToMouse(int keyCode, int steps) {
        // A step count below 1 still moves one step.
        float d = (float) mStep * Math.max(1, steps);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mX -= d;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mX += d;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                mY -= d;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mY += d;
                break;
            default:
                // Other keys are ignored and leave the view as it is.
                return;
        }
        updateView();
    }

    /** A remote key: directions move the cursor, OK/A/Enter press and release where it is. */
    public void onclick(View view, KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A
                || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (mContainer == null) {
                return;
            }
            int action;
            // Only the first down counts; auto-repeat downs are dropped, so a held OK key is a
            // single press.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                mDownTime = SystemClock.uptimeMillis();
                action = MotionEvent.ACTION_DOWN;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                action = MotionEvent.ACTION_UP;
            } else {
                return;
            }
            // The down and the up share mDownTime, which ties them into one gesture at the
            // cursor's pixel position.
            MotionEvent touch = MotionEvent.obtain(mDownTime, SystemClock.uptimeMillis(), action, mX, mY, 0);
            mContainer.dispatchTouchEvent(touch);
            // obtain takes the event from a pool, so it goes back once dispatched.
            touch.recycle();
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            dispatchKeyCodeToMouse(keyCode, 1);
        }
    }

    private void updateView() {
        if (mContainer != null) {
            // The cursor is kept inside 0..width and 0..height; it can rest exactly on the right
            // or bottom edge.
            mX = Math.max(0, Math.min(mX, mContainer.getWidth()));
            mY = Math.max(0, Math.min(mY, mContainer.getHeight()));
        }
        if (mMouseView != null) {
            mMouseView.setVisibility(mShowMouse ? View.VISIBLE : View.GONE);
            // Shifted by the offset so the picture's tip, not its corner, sits on the point.
            mMouseView.setX(mX - mOffsetX);
            mMouseView.setY(mY - mOffsetY);
        }
    }
}
