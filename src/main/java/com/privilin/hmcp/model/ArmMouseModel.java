/*
 * Turns mouse and joystick input on the phone into touch coordinates for the cloud side, with a
 * local cursor drawn by TcMouseManager. While isListenHover is set, mouse events move a normalized
 * press point, mMouseDown. Each relative pointer delta is divided by the screen size and
 * multiplied by the sensitivity factor. MotionEventUtil serializes each change with action 1 for
 * press, 3 for move or 2 for release, and the listener receives the result. mAxisStatusMouse
 * records whether a press is outstanding, so upAndResetMouse can release it and the next move can
 * press again. Joystick axes instead step the local cursor from a main-looper Handler that repeats
 * every 50 ms. init must run first, because several methods use mMouseManager or screenDisplay
 * without a null check.
 */
package com.privilin.hmcp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;

import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.device.input.manager.TcMouseManager;
import com.privilin.hmcp.listeners.ArmMouseModelListener;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机模拟鼠标控制类
 * 输入设备（手柄，键盘等）在一个自定义操作接入层，对输入设备的操作基本一致，
 * 但是手机触摸的操作行为，是坐标的下发，模拟输入设备对手机触摸坐标的下发是两个层级的问题
 * <p>
 * 为此，定制了手机输入键盘鼠标的事件控制，包含：鼠标的控制、开枪键盘的控制
 */

public class ArmMouseModel {
    private static final String TAG = "ArmMouseModel";
    public static final int MOUSE_OPERATION_LOCKED = 0;
    public static final int MOUSE_OPERATION_UNLOCKED = 1;
    public static final int MSG_SHOW_MOUSE = 0X01;
    public static final int MSG_HIDE_MOUSE = 0X02;
    public static final int MSG_MOVE_MOUSE = 0X03;
    /**
     * Virtual press point in screen fractions; it is never clamped, and withinScope decides when
     * it is released and snapped back to (mMouseDownX, mMouseDownY).
     */
    protected PointCoord mMouseDown = new PointCoord();
    private ArmMouseModelListener listener;
    private TcMouseManager mMouseManager;
    private Point screenDisplay;
    /**
     * Stays -1 until setInitMousePoint accepts a value in 0..1; resetDefaultPoint passes it on as
     * is.
     */
    private float mouseX = -1;
    private float mouseY = -1;
    /**
     * Half-widths of the box around the default point: with the defaults, x must stay inside (0.3,
     * 0.9) and y inside (0.2, 0.6).
     */
    private float mMouseDownRX = 0.3f;
    private float mMouseDownRY = 0.2f;
    /**
     * Step in screen fractions added per event while the real pointer is pinned against a screen
     * edge.
     */
    private float edgeSpeed = 0.001f;
    private float sensitivityMouse = 0.6f; // default 0.6
    /**
     * Derived from sensitivityMouse in setSensitivityMouse; 1.0 matches the default 0.6 through
     * 0.6 * 1.4 + 0.16.
     */
    private float sensitivityMouseResult = 1.0f;
    protected float mMouseDownX = 0.6f; //default
    protected float mMouseDownY = 0.4f; //default
    // 1: 按下事件已下发, 0: 已弹起
    private int mAxisStatusMouse = 0;
    /**
     * Latest joystick axes, read by moveMouse on each tick of the handler loop.
     */
    private float mRZ;
    private float mZ;
    private float mLastMouseX;
    private float mLastMouseY;
    /**
     * Makes sure only one MSG_MOVE_MOUSE loop is queued at a time.
     */
    private boolean mMouseMoving;
    private boolean isListenHover = false;

    /**
     * Runs on the main looper, so cursor view changes happen on the UI thread; MSG_MOVE_MOUSE
     * re-queues itself every 50 ms until processJoystickInput removes it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_MOUSE:
                    showMouse();
                    break;
                case MSG_HIDE_MOUSE:
                    hideMouse();
                    break;
                case MSG_MOVE_MOUSE:
                    moveMouse();
                    sendEmptyMessageDelayed(MSG_MOVE_MOUSE, 50);
                    break;
            }
        }
    };
    private Context mContext;

    public ArmMouseModel(Context context) {
        mContext = context;
    }

    /**
     * screenDisplay is read once here, and processMouseMove divides by it, so a later screen size
     * change is not picked up.
     */
    public void init(ViewGroup viewContainer) {
        mMouseManager = new TcMouseManager();
        mMouseManager.init(viewContainer, 0);
        mMouseManager.showMouseView();
        hideMouse();
        screenDisplay = new Point();
        ConfigUtil.getScreenSize(ArmMouseModel.this.getContext(), screenDisplay);
    }

    public boolean isListenHover() {
        return isListenHover;
    }

    /**
     * Axes within ±0.1 are ignored; beyond that the step count is 3 * |axis| truncated. For
     * example, z = 0.8 gives 2 steps right, and rz = -0.5 gives 1 step up.
     */
    private void moveMouse() {
        int xSteps = (int) (3 * Math.abs(mZ));
        int ySteps = (int) (3 * Math.abs(mRZ));
        if (mZ > 0.1) {

            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_RIGHT, xSteps);
        } else if (mZ < -0.1) {
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_LEFT, xSteps);
        }

        if (mRZ > 0.1) {
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_DOWN, ySteps);
        } else if (mRZ < -0.1) {
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_UP, ySteps);
        }
    }

    public void processJoystickInput(float z, float rz) {
        mZ = z;
        mRZ = rz;
        LogUtils.d(TAG, "processJoystickInput mRZ ---" + mZ + ", " + mRZ);
        // Only exact zeros on both axes stop the loop; any other value starts it, once, if it is
        // not already running.
        if (mZ == 0 && mRZ == 0) {
            mMouseMoving = false;
            mHandler.removeMessages(MSG_MOVE_MOUSE);
        } else {
            if (!mMouseMoving) {
                mMouseMoving = true;
                mHandler.sendEmptyMessage(MSG_MOVE_MOUSE);
            }
        }
    }

    public void processMouseMove(MotionEvent event, int historyPos) {
        InputDevice device = event.getDevice();
        if (device == null) {
            return;
        }
        // The first event after a release only sends a press at the current point and records the
        // pointer position as the baseline, so no jump is sent.
        if (mAxisStatusMouse != 1) {
            if (mMouseDown != null) {
                sendMouseMotionEvent(1, new FPoint(mMouseDown.x, mMouseDown.y));
                mAxisStatusMouse = 1;
                mLastMouseX = event.getX();
                mLastMouseY = event.getY();
            }
            return;
        }
        float axisX = MotionEventUtil.getCenteredAxis(event, device,
                MotionEvent.AXIS_X, historyPos);
        float axisY = MotionEventUtil.getCenteredAxis(event,
                device, MotionEvent.AXIS_Y, historyPos);
        LogUtils.d(TAG, "processMouseMove event AXIS_X:" + axisX + " AXIS_Y:" + axisY
                + " last x: " + mLastMouseX + " last y: " + mLastMouseY + " mAxisStatusMouse:" + mAxisStatusMouse);
        float dx = axisX - mLastMouseX;
        float dy = axisY - mLastMouseY;
        float vx = 0;
        float vy = 0;

        // When the pointer does not move on an axis and lies within 1 px of a border, a drift of
        // edgeSpeed is made up so the view keeps turning. For example, axisX = 0 with dx = 0 gives
        // vx = -0.001.
        if (dx == 0) {
            if (axisX <= 1) {
                LogUtils.d(TAG, "left----------- axisX:" + axisX + " axisY:" + axisY);
                LogUtils.d(TAG, "left----------- speed to left:");
                vx = -edgeSpeed;
            }
            if (axisX >= screenDisplay.x - 1) {
                LogUtils.d(TAG, "right----------- axisX:" + axisX + " axisY:" + axisY);
                LogUtils.d(TAG, "right----------- speed to right:");
                vx = edgeSpeed;
            }
        }
        if (dy == 0) {
            if (axisY <= 1) {
                LogUtils.d(TAG, "top----------- axisX:" + axisX + " axisY:" + axisY);
                LogUtils.d(TAG, "top----------- speed to  top:");
                vy = -edgeSpeed;
            }
            if (axisY >= screenDisplay.y - 1) {
                LogUtils.d(TAG, "bottom----------- axisX:" + axisX + " axisY:" + axisY);
                LogUtils.d(TAG, "bottom----------- speed to  bottom:");
                vy = edgeSpeed;
            }
        }

        FPoint fPoint;

        if (Math.abs(vx) > 0 || Math.abs(vy) > 0) {
            // withinScope tests mMouseDown, not the axis values; once the point leaves the box, it
            // is released, reset to the default and pressed again before this move is applied.
            if (!withinScope(axisX, axisY)) {
                upAndResetMouse();
                sendMouseMotionEvent(1, new FPoint(mMouseDown.x, mMouseDown.y));
                mAxisStatusMouse = 1;
            }
            LogUtils.d(TAG, "processMouseMove event format edge:" +
                    String.format(Locale.ENGLISH,
                            "mode map:%.4f:%.4f", vx, vy));
            // An axis without drift still uses its scaled pixel delta; for example, vx = -0.001
            // and dy = 10 on a 1080 px height at factor 1.0 give x - 0.001 and y + 0.00926.
            mMouseDown.x += (vx != 0 ? vx : dx / screenDisplay.x) * sensitivityMouseResult;
            mMouseDown.y += (vy != 0 ? vy : dy / screenDisplay.y) * sensitivityMouseResult;
            fPoint = new FPoint(mMouseDown.x, mMouseDown.y);
        } else {
            if (!withinScope(axisX, axisY)) {
                upAndResetMouse();
                sendMouseMotionEvent(1, new FPoint(mMouseDown.x, mMouseDown.y));
                mAxisStatusMouse = 1;
            }
            LogUtils.d(TAG, "processMouseMove event distance x:" + dx + " distance y:" + dy);
            // For example, dx = 54 px on a 1080 px width at factor 1.0 moves the point by 0.05.
            dx /= screenDisplay.x;
            dy /= screenDisplay.y;
            dx *= sensitivityMouseResult;
            dy *= sensitivityMouseResult;
            LogUtils.d(TAG, "processMouseMove event format:" +
                    String.format(Locale.ENGLISH,
                            "mode map:%.4f:%.4f", dx, dy));
            mMouseDown.x += dx;
            mMouseDown.y += dy;
            fPoint = new FPoint(mMouseDown.x, mMouseDown.y);
        }
        // A move is sent on every pressed event, even one with no change, and the raw axes become
        // the baseline for the next delta.
        sendMouseMotionEvent(3, fPoint);
        mLastMouseX = axisX;
        mLastMouseY = axisY;
    }

    /**
     * Only mouse-source events in listening mode are consumed; everything else returns false so
     * the caller can handle it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
            if (isListenHover) {
                PointCoord mPointCoord = getFireCoord();
                // A fire coordinate whose keyCode is -2, or no coordinate at all, means the left
                // button takes the fire role itself; with a custom key, down and up are only
                // logged.
                boolean mIsFire = (mPointCoord != null && (mPointCoord.keyCode != -2));
                int action = event.getButtonState();
                if (action == MotionEvent.BUTTON_PRIMARY && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    if (mIsFire) {
                        LogUtils.d(TAG, "==sendEventContent = 自定义开火键 down");
                    } else {
                        LogUtils.d(TAG, "==sendEventContent = 鼠标左键映射开火键---down");
                        sendInputDevice(2, 1);
                        clickFireButton(1, mPointCoord);
                    }
                    return true;
                } else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                    if (mIsFire) {
                        LogUtils.d(TAG, "==sendEventContent = 自定义开火键 up");
                    } else {
                        LogUtils.d(TAG, "==sendEventContent = 鼠标左键映射开火键----up");
                        clickFireButton(2, mPointCoord);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Each move event reports the input device again and then moves the virtual
                    // point; historyPos -1 is passed to the axis helper.
                    sendInputDevice(2, 1);
                    LogUtils.d(TAG, "==processMouseMove = left mouse----down move");
                    processMouseMove(event, -1);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Directional, centre, A and Enter keys click through the mouse manager; the method returns
     * true for every key, so all key events count as handled.
     */
    public boolean processMouseMove(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            mMouseManager.onclick(null, event);
            return true;
        }
        return true;
    }


    public void setListener(ArmMouseModelListener listener) {
        this.listener = listener;
    }

    public int getMouseOperation() {
        // Returns 1 while listening and 0 otherwise; this value goes into the scene message.
        return isListenHover ? 1 : 0;
    }

    public void showMouseEvent() {
        mHandler.sendEmptyMessage(MSG_SHOW_MOUSE);
    }

    public void hideMouseEvent() {
        mHandler.sendEmptyMessage(MSG_HIDE_MOUSE);
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * 获取开枪坐标,android机型设计的开枪坐标组件
     *
     * @return PointCoord
     */
    private PointCoord getFireCoord() {
        if (listener != null) {
            return listener.onGetFireCoord();
        } else {
            LogUtils.i(TAG, "getFireCoord fail");
        }
        return null;
    }

    private void sendInputDevice(int type, int action) {
        if (listener != null) {
            listener.onInputDeviceSend(type, action);
        } else {
            LogUtils.i(TAG, "sendInputDevice fail");
        }
    }

    private void clickFireButton(int action, PointCoord mPointCoord) {
        LogUtils.d(TAG, "clickFireButton actionType" + action + " coord==null? " + (mPointCoord == null));
        // No coordinate means nothing is sent, so a null from the listener silently drops the fire
        // click.
        if (mPointCoord == null) {
            return;
        }
        sendMouseMotionEvent(action, new FPoint(mPointCoord.x, mPointCoord.y));
    }


    private void hideMouse() {
        if (mMouseManager != null) {
            mMouseManager.setShowMouse(false);
        }
    }

    private void showMouse() {
        if (mMouseManager != null) {
            mMouseManager.setShowMouse(true);
        }
    }

    private boolean withinScope(float axisX, float axisY) {
        if (mMouseDown.x > mMouseDownX - mMouseDownRX && mMouseDown.x < mMouseDownX + mMouseDownRX &&
                mMouseDown.y > mMouseDownY - mMouseDownRY && mMouseDown.y < mMouseDownY + mMouseDownRY) {
            return true;
        }
        return false;
    }

    /**
     * 发送鼠标坐标及输入事件给云侧
     *
     * @param action motion event
     * @param point  input point
     */
    public void sendMouseMotionEvent(int action, FPoint point) {
        String content = MotionEventUtil.getSendMotionEventContent(action, point);
        LogUtils.d(TAG, "==sendEventContent = " + content);
        if (listener != null)
            listener.onSendMotionEventContent(action, content);
    }

    public void setMouseBitmap(Bitmap mouseBitmap) {
        if (mouseBitmap == null) {
            LogUtils.d("MouseBitmap", "param invalid");
            return;
        }
        if (mMouseManager != null) {
            mMouseManager.setMouseBitmap(mouseBitmap);
        }
    }

    /**
     * Rejects an empty icon and any mode other than 0 or 1.
     */
    public void setMouseIcon(String icon, int mTvMouseIcon) {
        if (TextUtils.isEmpty(icon) || (mTvMouseIcon != 0
                && mTvMouseIcon != 1)) {
            LogUtils.d("MouseIcon", "param invalid");
            return;
        }
        if (mMouseManager != null) {
            mMouseManager.setMouseIcon(icon, mTvMouseIcon);
        }
    }

    public void setUnlockMode() {
        isListenHover = false;
        upAndResetMouse();
    }

    public boolean setInitMousePoint(float mouseX, float mouseY) {
        // The bounds are inclusive; the point is only stored here and takes effect through
        // resetDefaultPoint.
        if (mouseX < 0 || mouseY < 0 || mouseX > 1 || mouseY > 1) {
            return false;
        }
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        return true;
    }

    public void resetDefaultPoint() {
        mMouseManager.setMousePoint(mouseX, mouseY);
    }

    /**
     * 弹起并重置位置
     */
    public void upAndResetMouse() {
        // The release is sent at the old position before the point is overwritten; clearing
        // mAxisStatusMouse makes the next mouse move press again.
        sendMouseMotionEvent(2, new FPoint(mMouseDown.x, mMouseDown.y));
        mMouseDown.x = mMouseDownX;
        mMouseDown.y = mMouseDownY;
        mAxisStatusMouse = 0;
    }

    public void clearFPoint() {
        if (mMouseManager != null) {
            mMouseManager.clearFPoint();
        }
    }

    /**
     * 旋转鼠标视图
     * @param rotate flag
     */
    public void rotateMouseView(boolean rotate) {
        mMouseManager.getmMouseView().rotateMouseView(rotate);
    }

    public void clickSightBeadButton() {
        // A press is released only if one is outstanding in listening mode, and the mode is
        // flipped before the scene message, so the message carries the new mode.
        if (isListenHover && mAxisStatusMouse == 1)
            upAndResetMouse();
        isListenHover = !isListenHover;
        sendSceneUSBMouseMessage();
        LogUtils.d(TAG, "clickSightbeadButton isListenHover " + isListenHover);
    }

    public void onStop() {
        // The scene message goes out before listening is cleared, so it reports the mode that was
        // active when the stop happened.
        sendSceneUSBMouseMessage();
        isListenHover = false;
        upAndResetMouse();
    }

    public void onFirstFrameArrival() {
        // Presses again at the current point so the new stream starts with a held touch while
        // listening.
        if (isListenHover) {
            sendMouseMotionEvent(1, new FPoint(mMouseDown.x, mMouseDown.y));
            mAxisStatusMouse = 1;
        }
    }

    public boolean setMouseMoveStep(int progress) {
        if (mMouseManager == null) {
            return false;
        }
        mMouseManager.setMouseMoveStep(progress);
        LogUtils.d(TAG, "progress step:" + progress);
        // progress / 10 becomes the sensitivity; for example, 6 gives 0.6 and a factor of 1.0. A
        // value above 10 still reaches the manager, but setSensitivityMouse ignores it.
        setSensitivityMouse((float) ((progress * 1.0) / 10));
        return true;
    }

    public void setSensitivityMouse(float sensitivityMouse) {
        if (sensitivityMouse < 0 || sensitivityMouse > 1) {
            return;
        }
        this.sensitivityMouse = sensitivityMouse;
        // Maps 0..1 linearly onto 0.16..1.56.
        sensitivityMouseResult = (float) (sensitivityMouse * 1.4 + 0.16);
        LogUtils.d(TAG, "sensitivityMouseResult:" + sensitivityMouseResult);
    }

    public void setMouseOffSet(int mouseOffX1, int mouseOffY1) {
        if (mMouseManager != null) {
            mMouseManager.setMouseOffSet(mouseOffX1, mouseOffY1);
        }
    }

    public void setMouseOffSetRatio(float mouseOffRatioX1, float mouseOffRatioY1) {
        if (mMouseManager != null) {
            mMouseManager.setMouseOffSetRatio(mouseOffRatioX1, mouseOffRatioY1);
        }
    }

    public void sendSceneUSBMouseMessage() {
        JSONObject jsonobject = new JSONObject();
        try {
            // The raw sensitivity is sent, not the derived factor; if the JSON fails, the error is
            // printed and no message is sent.
            jsonobject.put(ResourceManager.getInstance().getString(R.string.privilin_hmcp_scene_usb_mouse_sensitivity), sensitivityMouse);
            jsonobject.put(ResourceManager.getInstance().getString(R.string.privilin_hmcp_scene_usb_mouse_operation_mode), getMouseOperation());
            if (listener != null) {
                listener.onSendSceneMessage(ResourceManager.getInstance().getString(R.string.privilin_hmcp_scene_usb_mouse_change), jsonobject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
