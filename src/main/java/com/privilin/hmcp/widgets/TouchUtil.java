/*
 * Turns Android touch, mouse, gyroscope and captured-pointer input into remote mouse and touch
 * messages, and keeps a local cursor view and the system pointer icon in step with them.
 * touchEvent is the main entry: it dispatches by mTouchMode to screen-slide, mouse-slide,
 * multi-touch or single-finger cursor handling, and Timer tasks turn long presses into left or
 * right button events. Positions are held three ways: view pixels in mLastPosition, a running
 * offset sum in mLastRelativePosition, and a remote point in lastCursorPosition. calculatePoint
 * maps view pixels to render-view pixels, and mScale maps those to remote units. setView must be
 * called before any method that touches the view; setConfig, setScale and the sensitivity setters
 * tune the mapping.
 */
package com.privilin.hmcp.widgets;

import static android.view.MotionEvent.BUTTON_BACK;
import static android.view.MotionEvent.BUTTON_FORWARD;
import static android.view.MotionEvent.BUTTON_PRIMARY;
import static android.view.MotionEvent.BUTTON_SECONDARY;
import static android.view.MotionEvent.BUTTON_TERTIARY;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.HMInputOpData.HMOneInputOPData;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.X86ScreenSlideConfig;
import com.privilin.hmcp.beans.X86TouchConfig;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.model.MouseAnimateModel;
import com.privilin.hmcp.proto.GSSDK.GameCursor;
import com.privilin.hmcp.proto.GSSDK.GameCursor.CursorStyle;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputState;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.PointerProperties;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.PositionMode;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.TrackBallUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.widgets.view.MouseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all cursor and touch state for one video view. Touch and mouse events arrive on the main
 * thread, while the long-press Timer tasks run on their own threads and call the click senders
 * from there.
 */
public class TouchUtil {
    private final static String TAG = TouchUtil.class.getSimpleName();
    /**
     * Hold time in milliseconds before a finger down in mouse mode becomes a left button down,
     * used only while the right-click slide mode is off.
     */
    private static final int DUEATION_LONG_PRESS_MS = 500;
    /**
     * Slack in pixels on each axis that a held finger may move in mouse mode before
     * processTouchModeMouseMove cancels the pending long press.
     */
    private static final int mDiscount = 5;
    /**
     * Every message goes out through this view, and most methods dereference it without a null
     * check, so setView must run before input arrives.
     */
    private AbsIjkVideoView mBaseRtcVideoView;
    private PointerIcon mPointerIcon;
    private MouseAnimateModel mouseAnimateModel;
    private Bitmap mCursorBitmap;
    private boolean mIsHasMove;
    private int mStartX;
    private int mStartY;
    private int mTempPositionX;
    private int mTempPositionY;
    private float firstPointerX;
    private float firstPointerY;
    private float secondPointerX;
    private float secondPointerY;
    /**
     * Chooses the branch in touchEvent; setMouseMode ignores null, so this field is never null.
     */
    private TouchMode mTouchMode = Constants.DEFAULT_TOUCH_MODE;
    private boolean mIsValidEvent = false;// 手势合法性
    /**
     * Factor from render-view pixels to remote coordinates. The absolute senders multiply by it,
     * while setInitPoint and pointsAdded divide by it; pointsAdded falls back to a single send
     * while it is 0.
     */
    private float mScale = 1;

    /**
     * Cursor position in view pixels. checkCursorPosition clamps it to the render view, and
     * updateMouse draws the cursor view at this point minus the hot spot.
     */
    private Point mLastPosition = new Point();
    private Point mTemLastPosition = new Point();
    private boolean mCursorShowOrHide = true;
    private int mLastX = -1;
    private int mLastY = -1;
    private int mMoveX = 0;
    private int mMoveY = 0;
    /**
     * getSensitivityInternal returns mFunctionSensitivity while mUseSpecificSensitivity is set and
     * mOriginSensitivity otherwise. Moves from virtual buttons use mBtnSensitivity instead.
     */
    private Float mOriginSensitivity = 1f;
    private Float mFunctionSensitivity = 1f;
    private boolean mUseSpecificSensitivity = false;
    private float mBtnSensitivity = 1f;
    private GameCursor.CursorStyle mCursorStyle;
    /**
     * Only seeds lastPositionMode.
     */
    private PositionMode mCurPositionMode = PositionMode.ABSOLUTE_MODE;
    /**
     * Running sum of every scaled offset sent, with no reset in this class. It goes out as the
     * relative position with each move and click, and wrapCustomInputOPData copies it into custom
     * ops.
     */
    private Point mLastRelativePosition = new Point();
    private Point mTemLastRelativePosition = new Point();
    /**
     * Pending left-button timer. Cancel paths set it to null, and its own task nulls it after
     * firing, so mTimer != null means that a press is still undecided. A cancelled Timer cannot be
     * reused, so each press makes a new one.
     */
    private Timer mTimer = new Timer();
    /**
     * Pending right-press timer for the right-click slide mode; cancelRightClickTimer nulls it,
     * but its task does not, so it stays set after firing until cancelled.
     */
    private Timer rightClickTimer = new Timer();
    private long tDownEventTime;
    /**
     * The tracked finger's down point and its previous point, in view pixels. Move handlers turn
     * lastX and lastY into per-event offsets, and up handlers compare against downX and downY to
     * tell a tap from a drag.
     */
    private int downX = 0;
    private int downY = 0;
    private long downTime = 0;
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Cursor hot spot in pixels of the scaled cursor bitmap; the cursor view is drawn this far up
     * and left of the cursor point.
     */
    private float hotSpotX = 0f;
    private float hotSpotY = 0f;
    /**
     * Pointers gathered by sendTouchEvent until a call with needSent sends them as one message and
     * empties the list.
     */
    private List<OneInputOPData.PointerProperties> pointerList = new ArrayList<>();
    /**
     * These first hold pointer IDs written by getBlankTouchFinger, then pointer indices after
     * processDoublePointerSlide converts them with findPointerIndex.
     */
    private int firstPointerIndex = -1;
    private int secondPointerIndex = -1;
    /**
     * Pointer that went down outside the render view. Its moves and its up are ignored, and it is
     * cleared when the tracked finger lifts.
     */
    private int errorPointID = -1;
    /**
     * ID of the one finger driving the cursor in the single-pointer modes, or -1 when no finger is
     * tracked. A new down is refused while it is set.
     */
    private int mSpaceAreaPointID = -1;
    /**
     * Which button the last mouse down reported. The matching up uses these flags to name the
     * button, tvTouchEvent sets the left one for a held press, and sendPhysicalMouseMove sends
     * nothing while the left one is set.
     */
    private boolean isTvLMouseDown;
    private boolean isTvRMouseDown;
    private boolean isTvMMouseDown;
    /**
     * Remote cursor point sent with moves and clicks. Absolute sends set it to the render-view
     * point times mScale; relative sends set it to the running relative sum.
     */
    private Point lastCursorPosition = new Point();
    /**
     * Position mode sent with clicks; it records whether the last move was absolute or relative so
     * button messages match it.
     */
    protected PositionMode lastPositionMode = mCurPositionMode;
    private Bitmap mTransparentCursorBitmap = Bitmap.createBitmap(1, 1, Config.ALPHA_8);//透明的鼠标icon
    /**
     * Set once a long-press timer has actually sent left down, so the up handlers know a left up
     * must follow.
     */
    private boolean hasMouseDown;
    /**
     * Separate offset sum for sendMouseMove, which sends it as the relative value instead of
     * mLastRelativePosition.
     */
    private Point mMouseLastPosition = new Point();
    private Point mLastCursorPosition = new Point();
    /**
     * Last raw coordinate seen by sendMouseMove, sendMouseDeviceMove and sendMouseMoveGyroscope;
     * all three share it, and it starts at 0.
     */
    private int mMouseLastX = 0;
    private int mMouseLastY = 0;
    Runnable progressRunnable;
    /**
     * Set by the right-press timer once the hold has reached rightDownDuration; an up before
     * leftDownDuration more then sends a right click.
     */
    private boolean hasRMouseDown;
    /**
     * Main-thread handler for the gyroscope steps and the delayed touch-screen clicks;
     * clearDelayMessage drops everything queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private float mPhysicalMouseViewOnSensitivity = 1.0f; // 画中画物理鼠标灵敏度
    private boolean hasRequestPointerCapture = false; // 是否请求了 PointerCapture 功能
    private ArrayList<DeviceInfo> capturedPointerReverseDeviceInfo = new ArrayList<>(); // 存储需要反转X和Y的设备信息列表
    /**
     * Time of the last wheel step actually sent, used to drop steps closer than 100 ms.
     */
    private long lastEventTime = 0;
    /**
     * True while two blank fingers scroll. Single-finger cursor moves in mouse mode are skipped
     * while it is set; it clears on the last up, or 400 ms after a pointer up.
     */
    private boolean isDoubleSliding = false;
    private final String DEFAULT_GAME_PACKAGE_NAME = "default";
    /**
     * Key into the points-added table of the slide config. updateCurGamePackageName ignores empty
     * names, so the key stays at the default until a real name arrives.
     */
    private String curGamePackageName = DEFAULT_GAME_PACKAGE_NAME;
    /**
     * Starts as a default config and setConfig never stores null, yet several readers still test
     * it for null.
     */
    private X86TouchConfig touchConfig = new X86TouchConfig();

    /**
     * Maps a point in view pixels to render-view pixels: the render view returns scale factors
     * along each axis for the current orientation, and they are multiplied by its measured size.
     * For a RtcSurfaceViewRenderer in portrait the measured width and height swap roles; e.g.
     * factors 0.5 and 0.25 on a view measured 1080 by 1920 give x = 0.5 * 1920 = 960 and y = 0.25
     * * 1080 = 270.
     */
    private FPoint calculatePoint(int rawX, int rawY) {
        FPoint targetPoint = new FPoint();
        float scaleX;
        float scaleY;

        if (mBaseRtcVideoView.getScreenOrientation() == ScreenOrientation.PORTRAIT) {
            scaleX = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getPortaitX(rawX, rawY);
            scaleY = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getPortaitY(rawX, rawY);
            if (((AbsIjkVideoView) mBaseRtcVideoView).mRenderView instanceof RtcSurfaceViewRenderer) {
                targetPoint.x = scaleX * ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getMeasuredHeight();
                targetPoint.y = scaleY * ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getMeasuredWidth();
            } else {
                targetPoint.x = scaleX * ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getMeasuredWidth();
                targetPoint.y = scaleY * ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getMeasuredHeight();
            }
        } else {
            scaleX = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getLandscapeX(rawX, rawY);
            scaleY = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getLandscapeY(rawX, rawY);
            targetPoint.x = scaleX * ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getMeasuredWidth();
            targetPoint.y = scaleY * ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getMeasuredHeight();
        }

        LogUtils.d(TAG, "mRenderView getMeasuredWidth:" + ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getMeasuredWidth() + ",height:" + ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getMeasuredHeight());
        LogUtils.d(TAG, "rawX = " + rawX + "; rawY = " + rawY + "; targetPoint = " + targetPoint.toString() + " ; orientation = " + mBaseRtcVideoView.getScreenOrientation());
        return targetPoint;
    }

    /**
     * 取消左键定时器
     */
    private void cancelLeftClickTimer() {
        // Cancel discards both queued and future runs of the task but does not stop one already
        // running; purge drops the cancelled task, and the null lets callers see that no press is
        // pending.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * 取消鼠标右键事件，响应取消事件，不发送鼠标，由调用者完成发送鼠标
     */
    private void cancelRightClickTimer() {
        // The right-press flag is cleared even when no timer exists, so an up after a cancel can
        // never send a right click; the progress animation is stopped only when a timer was still
        // set.
        hasRMouseDown = false;
        if (rightClickTimer != null) {
            stopAnimator();
            rightClickTimer.cancel();
            rightClickTimer.purge();
            rightClickTimer = null;
        }
    }

    /**
     * Clamps mLastPosition into the render view's box in parent pixels, keeping a 10-pixel margin
     * on the right and bottom so the cursor stays on screen.
     */
    private void checkCursorPosition() {
        int viewWidth = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getWidth();
        int viewHeight = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getHeight();
        int left = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getLeft(); // 相对于它的父控件的左上角的坐标，单位px
        int top = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getTop(); // 相对于它的父控件的左上角的坐标，单位px

        float rotation = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getRotation();
        // A render view rotated by 90 degrees shows a box centred in the parent with width and
        // height swapped. Example: parent 1920 wide, render view 1080 by 1920 rotated, gives left
        // (1920 - 1920) / 2 = 0 and width 1920, so x is held in 0..1910.
        if (rotation == 90) {
            left = (mBaseRtcVideoView.getWidth() - ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getHeight()) / 2;
            top = (mBaseRtcVideoView.getHeight() - ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getWidth()) / 2;
            viewWidth = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getHeight();
            viewHeight = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getWidth();
        }
        if (mLastPosition.x <= left) {
            mLastPosition.x = left;
        } else if (mLastPosition.x >= left + viewWidth - 10) {
            mLastPosition.x = left + viewWidth - 10;
        }

        if (mLastPosition.y <= top) {
            mLastPosition.y = top;
        } else if (mLastPosition.y >= top + viewHeight - 10) {
            mLastPosition.y = top + viewHeight - 10;
        }
    }

    /**
     * With exactly two pointers, an index of 2 or more cannot be valid, so both fall back to
     * indices 0 and 1.
     */
    private void checkPointerIndex(MotionEvent evt) {
        if (evt.getPointerCount() == 2) {
            if (firstPointerIndex >= 2 || secondPointerIndex >= 2) {
                firstPointerIndex = 0;
                secondPointerIndex = 1;
            }
        }
    }

    /**
     * True when the point lies inside the render view's box, edges included, and false when there
     * is no render view. Unrotated, the box runs from getX and getY to getRight and getBottom;
     * rotated by 90 degrees it is the centred, swapped box that checkCursorPosition also uses. A
     * down outside it becomes errorPointID.
     */
    private boolean checkPositionOk(int downX, int downY) {
        boolean positionOk = false;
        if (((AbsIjkVideoView) mBaseRtcVideoView).mRenderView != null) {
            int offsetX;
            int offsetY;
            int width;
            int height;
            if (((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getRotation() != 90) {
                offsetX = ((int) ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getX());
                offsetY = ((int) ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getY());
                width = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getRight();
                height = ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getBottom();
            } else {
                offsetX = (mBaseRtcVideoView.getWidth() - ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getHeight()) / 2;
                offsetY = (mBaseRtcVideoView.getHeight() - ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getWidth()) / 2;
                width = offsetX + ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getHeight();
                height = offsetY + ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getWidth();
            }

            LogUtils.d(TAG, "offsetX:" + offsetX + ",offsetY: " + offsetY + ", x:" + downX + ", y:" + downY + ";====" + width + ";" + height);
            if (!(downX < (offsetX) || downY < (offsetY) || downX > width || downY > height)) {
                positionOk = true;
            }
        }
        return positionOk;
    }

    private boolean checkPositionOk(MotionEvent event) {
        return checkPositionOk((int) event.getX(), (int) event.getY());
    }

    // 检查是否在坐标范围内，是则返回true，否则返回false
    private boolean checkScreenSlideTouchInBoundary(MotionEvent event) {
        // With no config, no slide config or no view, every touch counts as inside, so the
        // boundary never blocks input by default.
        if (touchConfig == null) {
            return true;
        }
        X86ScreenSlideConfig config = touchConfig.screenSlideConfig;
        if (config == null) {
            return true;
        }
        if (mBaseRtcVideoView == null) {
            return true;
        }
        int screenWidth = mBaseRtcVideoView.getScreenWidth();
        int screenHeight = mBaseRtcVideoView.getScreenHeight();
        float touchRangeL = config.touchRangeL;
        float touchRangeU = config.touchRangeU;
        float touchRangeR = config.touchRangeR;
        float touchRangeD = config.touchRangeD;
        // Each edge value is the fraction of the screen trimmed from that side; a value outside
        // 0..1 trims nothing. Example: a 2000 by 1000 screen with L 0.1 and R 0.2 gives left 200
        // and right 2000 - 400 = 1600.
        int left = (touchRangeL >= 0 && touchRangeL <= 1) ? (int) (touchRangeL * screenWidth) : 0;
        int up = (touchRangeU >= 0 && touchRangeU <= 1) ? (int) (touchRangeU * screenHeight) : 0;
        int right = (touchRangeR >= 0 && touchRangeR <= 1) ? (screenWidth - (int) (touchRangeR * screenWidth)) : screenWidth;
        int down = (touchRangeD >= 0 && touchRangeD <= 1) ? (screenHeight - (int) (touchRangeD * screenHeight)) : screenHeight;
        Rect rect = new Rect(left, up, right, down);
        // The action index picks the pointer that just went down, which on a pointer down is not
        // index 0.
        int index = event.getActionIndex();
        return HmVirtualDeviceUtils.isInRect(event.getX(index), event.getY(index), rect);
    }

    /**
     * Clamps into [0, maxValue]; e.g. -3 becomes 0 and anything at or above the maximum becomes
     * the maximum.
     */
    private float formatValue(float value, float maxValue) {
        return value < 0 ? 0 : (value >= maxValue ? maxValue : value);
    }

    /**
     * Scales the cursor bitmap to the view's cursor size. It returns null when the bitmap or the
     * view is missing, and setPCMouseStyle then shows the transparent icon instead.
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        if (mCursorBitmap != null && mBaseRtcVideoView != null) {
            bitmap = Bitmap.createScaledBitmap(mCursorBitmap, mBaseRtcVideoView.mCursorWidth,
                    mBaseRtcVideoView.mCursorHeight, true);
        }
        return bitmap;
    }

    /**
     * x,y方向上的方位因子 四散发开 因子*距离因子*方位坐标=新的坐标结果
     */
    public static float[] getDirectionPoint(PointCoord blend, int direction_x, int direction_y,
            float blend_azimuth_x, float blend_azimuth_y) {
        float point_x = 0;
        float point_y = 0;
        // A zero direction on both axes returns null, so callers must handle a null array.
        if (direction_x == 0 && direction_y == 0) {
            return null;
        }
        // Each pass overwrites point_x and point_y, so the returned point comes from the pass with
        // i = 4, where the factor (0.05 + 0.03 * i) * i is 0.68. With no azimuth the point is
        // pushed from the blend centre by direction times radius times that factor; e.g. x 100, rx
        // 50 and direction 1 give 100 + 50 * 0.68 = 134.
        for (int i = 1; i < 5; i++) {
            if (blend_azimuth_x == 0.0f && blend_azimuth_y == 0.0f) {
                point_x = blend.x + direction_x * blend.rx * (0.05f + 0.03f * i) * i;
                point_y = blend.y + direction_y * blend.ry * (0.05f + 0.03f * i) * i;
            } else {
                // With an azimuth set, the offset is measured from the azimuth point instead,
                // using distances that TrackBallUtil returns as strings and that are parsed as
                // floats here.
                final String[] distence = TrackBallUtil.getPCdistence(direction_x, direction_y);
                point_x = ((blend.x + Float.parseFloat(distence[0]) * blend.rx - blend_azimuth_x) * (0.05f + 0.03f * i) * i)
                        + blend_azimuth_x;
                point_y = ((blend.y + Float.parseFloat(distence[1]) * blend.ry - blend_azimuth_y) * (0.05f + 0.03f * i) * i)
                        + blend_azimuth_y;
            }

        }
        return new float[]{point_x, point_y};
    }

    /**
     * Fallback hot spot on the last pixel column, never below 0; e.g. a 32-pixel-wide cursor gives
     * 31, and a null bitmap gives 0.
     */
    private float getFixHotSpotX(Bitmap bitmap) {
        if (bitmap == null) {
            return 0.f;
        }
        return Math.max(bitmap.getWidth() - 1.f, 0.f);
    }

    /**
     * Same fallback on the last pixel row; e.g. a 32-pixel-high cursor gives 31.
     */
    private float getFixHotSpotY(Bitmap bitmap) {
        if (bitmap == null) {
            return 0.f;
        }
        return Math.max(bitmap.getHeight() - 1.f, 0.f);
    }

    /**
     * CURSOR_NONE maps to null, which changeMouseStyle answers by showing the normal style with
     * the cursor bitmap; null input and every style other than working and busy map to NORMAL.
     */
    private MouseView.MouseStyle getMouseStyle(GameCursor.CursorStyle cursorStyle) {
        if (cursorStyle == null) {
            return MouseView.MouseStyle.NORMAL;
        }
        switch (cursorStyle) {
            case CURSOR_APPSTARTING: //working
                return MouseView.MouseStyle.WORKING;
            case CURSOR_WAIT: //busy
                return MouseView.MouseStyle.BUSY;
            case CURSOR_NONE:
                return null;
            default:
                return MouseView.MouseStyle.NORMAL;
        }
    }

    /**
     * Sensitivity applied to touch and mouse offsets; moves from virtual buttons use
     * mBtnSensitivity instead.
     */
    private Float getSensitivityInternal() {
        return mUseSpecificSensitivity ? mFunctionSensitivity : mOriginSensitivity;
    }

    /**
     * Looks up the per-game step length in the slide config's pointsAddedValue JSON object by the
     * current package name. It returns 0, which turns point splitting off, when any level is
     * missing, the key is absent or the value cannot be read as an int.
     */
    private int getStandardCloudDistance() {
        if (touchConfig == null) {
            LogUtils.d(TAG, "getStandardCloudDistance false: touchConfig is null");
            return 0;
        }
        X86ScreenSlideConfig config = touchConfig.screenSlideConfig;
        if (config == null) {
            LogUtils.d(TAG, "getStandardCloudDistance false: screenSlideConfig is null");
            return 0;
        }
        JSONObject pointsAddedValue = config.pointsAddedValue;
        if (pointsAddedValue == null) {
            LogUtils.d(TAG, "getStandardCloudDistance: config.pointsAddedValue is null");
            return 0;
        }
        int defaultValue = 0;
        if (!TextUtils.isEmpty(curGamePackageName) && pointsAddedValue.containsKey(curGamePackageName)) {
            try {
                defaultValue = pointsAddedValue.getIntValue(curGamePackageName);
            } catch (Exception e) {
                LogUtils.d(TAG, "getStandardCloudDistance json exception :" + e);
            }
        }
        return defaultValue;
    }

    /**
     * A hot spot is bad when there is no bitmap or it falls outside [0, width); e.g. 32 on a
     * 32-pixel-wide bitmap is bad, 31 is fine.
     */
    private boolean isBadHotSpotX(Bitmap bitmap, float hotSpotX) {
        if (bitmap == null) {
            return true;
        }
        if (hotSpotX < 0 || hotSpotX >= bitmap.getWidth()) {
            return true;
        }
        return false;
    }

    private boolean isBadHotSpotY(Bitmap bitmap, float hotSpotY) {
        if (bitmap == null) {
            return true;
        }
        if (hotSpotY < 0 || hotSpotY >= bitmap.getHeight()) {
            return true;
        }
        return false;
    }

    private boolean isBusy(GameCursor.CursorStyle cursorStyle) {
        return cursorStyle == GameCursor.CursorStyle.CURSOR_WAIT;
    }

    /**
     * True only for mouse-source events whose whole button state equals 2, the BUTTON_SECONDARY
     * bit. Right and left held together give 3 and do not match.
     */
    private boolean isRMouseClickEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        boolean isRMouseSource = false;
        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
            isRMouseSource = true;
        }
        boolean isRMouseClickType = false;

        if (event.getButtonState() == 2) {
            isRMouseClickType = true;
        }
        return isRMouseSource && isRMouseClickType;
    }

    private boolean isWorking(GameCursor.CursorStyle cursorStyle) {
        return cursorStyle == GameCursor.CursorStyle.CURSOR_APPSTARTING;
    }

    // 点增补：滑动距离超过标准云端距离时，按标准距离拆分成多次移动发送
    private void pointsAdded(int absX, int absY, int relX, int relY, boolean isAbsCoordinate, boolean useBtn) {
        // Points added
        int standardCloudDistance = getStandardCloudDistance();
        // A zero or negative step or a zero scale disables splitting, and the whole offset goes
        // out in one call.
        if (standardCloudDistance <= 0 || mScale == 0) {
            LogUtils.d(TAG, "pointsAdded : standardCloudDistance is invalid " + standardCloudDistance + " or mScale is invalid " + mScale);
            sendAbsMouseEventOnce(absX, absY, relX, relY, isAbsCoordinate, useBtn);
            return;
        }
        // The configured step is in remote units and is turned into view pixels by dividing by
        // mScale; e.g. step 30 at mScale 1.5 is 20 view pixels.
        double squareSum = Math.pow(relX, 2) + Math.pow(relY, 2);
        double swipeDistance = Math.sqrt(squareSum);
        double standardCloudDistanceInGlobal = standardCloudDistance / mScale;

        if (swipeDistance == 0 || standardCloudDistanceInGlobal == 0 || swipeDistance <= standardCloudDistanceInGlobal) {
            sendAbsMouseEventOnce(absX, absY, relX, relY, isAbsCoordinate, useBtn);
            return;
        }
        // Example: rel (60, 80) gives distance 100; with a 20-pixel step that is count 5, unit
        // vector (0.6, 0.8), and each step moves (12, 16). finalAbs is where the cursor must land
        // once sensitivity is applied to the whole offset.
        int count = (int) (swipeDistance / standardCloudDistanceInGlobal);
        double moveX = relX / swipeDistance;
        double moveY = relY / swipeDistance;
        int finalRelX = (int) (relX * getSensitivityInternal());
        int finalRelY = (int) (relY * getSensitivityInternal());

        int finalAbsX = absX + finalRelX;
        int finalAbsY = absY + finalRelY;
        int targetRelX = 0;
        int targetRelY = 0;

        LogUtils.d(TAG, "pointsAdded sendAbsMouseEvent : count:" + count + ", offsetX:" + finalRelX + ", offsetY:" + finalRelY);

        // Each step passes isAbsCoordinate true, so sendAbsMouseEventOnce keeps the position at
        // the absX/absY given here instead of adding the offset again. That is why absX and absY
        // are advanced by hand before every send. The relative accumulator still grows by step
        // times sensitivity inside the call.
        for (int i = 1; i <= count; i++) {
            targetRelX = (int) (moveX * standardCloudDistanceInGlobal);
            targetRelY = (int) (moveY * standardCloudDistanceInGlobal);
            LogUtils.d(TAG, "pointsAdded sendAbsMouseEvent : , ox:" + targetRelX
                    + ", oy:" + targetRelY);
            absX += targetRelX;
            absY += targetRelY;
            sendAbsMouseEventOnce(absX, absY, targetRelX, targetRelY, true, useBtn);
        }

        // get offset again
        int leftRelX = relX - targetRelX * count;
        int leftRelY = relY - targetRelY * count;
        // leftRel is what truncation left of the raw offset, sent as the relative amount, while
        // the last send goes straight to finalAbs so rounding in the steps cannot leave the cursor
        // short. Example: rel (65, 0) with step 20 gives count 3, steps of 20 and a leftover of 5.
        // When nothing is left over and the steps landed exactly, no extra message is sent.
        targetRelX = finalAbsX - absX;
        targetRelY = finalAbsY - absY;
        if (targetRelX != 0 || targetRelY != 0 || leftRelX != 0 || leftRelY != 0) {
            LogUtils.d(TAG, "pointsAdded left : , leftX:" + targetRelX
                    + ", leftY:" + targetRelY);
            sendAbsMouseEventOnce(finalAbsX, finalAbsY, leftRelX, leftRelY, true, useBtn);
        }
    }

    // 判断是否双指滑动
    private boolean processDoublePointerSlide(MotionEvent event) {
        // Only mouse mode scrolls with two fingers; in other modes this returns false and
        // touchEvent goes on as usual.
        if (mTouchMode != TouchMode.TOUCH_MODE_MOUSE) {
            return false;
        }
        boolean result = false;
        // 滑轮思路：本质上就是滚轮事件，只处理前两个空白区域触摸点
        int pointId = event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Fingers held by virtual buttons are left to those buttons and never start a
                // scroll.
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) {
                    return false;
                }
                // Baselines are taken at indices 0 and 1 only when the second finger lands; each
                // later move compares against them and then replaces them.
                if (event.getPointerCount() == 2) {
                    firstPointerX = event.getX(0);
                    firstPointerY = event.getY(0);

                    secondPointerX = event.getX(1);
                    secondPointerY = event.getY(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A third blank finger cancels pending clicks as well, but only exactly two blank
                // fingers scroll.
                if (getBlankTouchFinger(event) >= 2) {
                    cancelLeftClickTimer();
                    cancelRightClickTimer();
                }
                if (getBlankTouchFinger(event) == 2) {
                    isDoubleSliding = true;
                    LogUtils.i(TAG, "doublePointerSlide===move" + event.getPointerCount());
                    float absXFirst;
                    float absYFirst;
                    float absXSecond;
                    float absYSecond;
                    boolean isFirstPointerMovingUp;
                    boolean isFirstPointerMovingDown;
                    boolean isSecondPointerMovingUp;
                    boolean isSecondPointerMovingDown;
                    // The getBlankTouchFinger call above left pointer IDs in these fields;
                    // findPointerIndex turns them into indices for this event.
                    firstPointerIndex = event.findPointerIndex(firstPointerIndex);
                    secondPointerIndex = event.findPointerIndex(secondPointerIndex);
                    checkPointerIndex(event);
                    absXFirst = event.getX(firstPointerIndex) - firstPointerX;
                    absYFirst = event.getY(firstPointerIndex) - firstPointerY;
                    absXSecond = event.getX(secondPointerIndex) - secondPointerX;
                    absYSecond = event.getY(secondPointerIndex) - secondPointerY;
                    boolean isFirstVerticalPointerSlide;
                    boolean isSecondVerticalPointerSlide;
                    // A finger counts as vertical when its Y change since the last event is larger
                    // than its X change.
                    if (Math.abs(absXFirst) < Math.abs(absYFirst)) {
                        isFirstVerticalPointerSlide = true;
                    } else {
                        isFirstVerticalPointerSlide = false;
                    }
                    if (Math.abs(absXSecond) < Math.abs(absYSecond)) {
                        isSecondVerticalPointerSlide = true;

                    } else {
                        isSecondVerticalPointerSlide = false;
                    }

                    if (isFirstVerticalPointerSlide && isSecondVerticalPointerSlide) {
                        // 两个都垂直滑动了,如果是同一个方向的运动，则为滚轮滚动事件
                        isFirstPointerMovingUp = absYFirst < 0;
                        isFirstPointerMovingDown = absYFirst > 0;
                        isSecondPointerMovingUp = absYSecond < 0;
                        isSecondPointerMovingDown = absYSecond > 0;
                        // Both fingers moving down send wheel -1 and both moving up send +1;
                        // fingers moving opposite ways send nothing, yet the event is still
                        // consumed below.
                        if (isFirstPointerMovingDown && isSecondPointerMovingDown) {
                            // 向下滚动
                            LogUtils.i(TAG, "doublePointerSlide===down slide");
                            if (mBaseRtcVideoView != null) {
                                //向下滚动，则是滚轮向下移动
                                sendMouseWheelEvent(-1);
                                result = true;
                            }
                        } else if (isFirstPointerMovingUp && isSecondPointerMovingUp) {
                            // 向上滚动
                            LogUtils.i(TAG, "doublePointerSlide===up slide");
                            if (mBaseRtcVideoView != null) {
                                sendMouseWheelEvent(1);
                                result = true;
                            }
                        }
                    } else {
                        // 其中一个触点移动小于10个像素，另一个垂直滑动
                        boolean isFirstPointerMoveSmall = Math.abs(absXFirst) < 10 && Math.abs(absYFirst) < 10;
                        boolean isSecondPointerMoveSmall = Math.abs(absXSecond) < 10 && Math.abs(absYSecond) < 10;
                        // Under 10 pixels on both axes counts as holding still, so one resting
                        // finger plus one finger sliding vertically also scrolls, in that finger's
                        // direction.
                        if (isFirstPointerMoveSmall && isSecondVerticalPointerSlide) {
                            // 第一个点接近没有移动，第二个点垂直滑动的
                            isSecondPointerMovingUp = absYSecond < 0;
                            isSecondPointerMovingDown = absYSecond > 0;
                            if (isSecondPointerMovingDown) {
                                // 向下滚动
                                if (mBaseRtcVideoView != null) {
                                    //向下滚动，则是滚轮向下移动
                                    sendMouseWheelEvent(-1);
                                    result = true;
                                }
                            } else if (isSecondPointerMovingUp) {
                                // 向上滚动
                                if (mBaseRtcVideoView != null) {
                                    sendMouseWheelEvent(1);
                                    result = true;
                                }
                            }
                        } else if (isSecondPointerMoveSmall && isFirstVerticalPointerSlide) {
                            // 第二个点接近没有移动，第一个点垂直滑动的
                            isFirstPointerMovingUp = absYFirst < 0;
                            isFirstPointerMovingDown = absYFirst > 0;
                            if (isFirstPointerMovingDown) {
                                // 向下滚动
                                if (mBaseRtcVideoView != null) {
                                    //向下滚动，则是滚轮向下移动
                                    sendMouseWheelEvent(-1);
                                    result = true;
                                }
                            } else if (isFirstPointerMovingUp) {
                                // 向上滚动
                                if (mBaseRtcVideoView != null) {
                                    sendMouseWheelEvent(1);
                                    result = true;
                                }
                            }
                        }
                    }

                    // Baselines move to the current positions on every event, so each wheel step
                    // is judged on the motion since the last event, while sendMouseWheelEvent
                    // limits the rate.
                    firstPointerX = event.getX(firstPointerIndex);
                    firstPointerY = event.getY(firstPointerIndex);
                    secondPointerX = event.getX(secondPointerIndex);
                    secondPointerY = event.getY(secondPointerIndex);
                    // Any two-finger move is consumed, even when no wheel step was sent, so
                    // touchEvent does not also move the cursor.
                    result = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) {
                    return false;
                }
                // Lifting the last finger ends double sliding at once.
                isDoubleSliding = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) {
                    return false;
                }

                // After one of two fingers lifts, double sliding stays on for 400 ms, so moves of
                // the remaining finger in that window do not move the cursor; the event itself is
                // not consumed.
                mBaseRtcVideoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDoubleSliding = false;
                    }
                }, 400);

                result = false;
                break;
            default:
                break;
        }
        return result;
    }

    // 处理鼠标模式下按下触碰事件
    private void processTouchModeMouseDown(MotionEvent event) {
        // Starts the long-press logic for a finger down in mouse mode; hasMouseDown is reset first
        // so a value left by an earlier press cannot force an up. With the slide right-click mode
        // off, holding 500 ms sends left down. With it on, e.g. rightDownDuration 300 and
        // leftDownDuration 700 mark a right press and start the progress ring at 300 ms, and send
        // left down at 1000 ms.
        hasMouseDown = false;
        if (!touchConfig.isMouseSlideModeRClickModeOn) {
            mTimer = new Timer();// 定时器处理
            mTimer.schedule(new TimerTask() { // 首先实例化一个定时任务
                @Override
                public void run() {
                    // 长按后发送左键按下
                    sendLMouseClickEvent(true);
                    hasMouseDown = true;
                    mTimer = null;
                }
            }, DUEATION_LONG_PRESS_MS);
        } else {
            //注意：右键 X 毫秒响应，左键 X+Y 毫秒响应
            mTimer = new Timer();// 定时器处理
            mTimer.schedule(new TimerTask() { // 首先实例化一个定时任务
                @Override
                public void run() {
                    // 发送左键按下
                    sendLMouseClickEvent(true);
                    hasMouseDown = true;
                    mTimer = null;
                }
            }, touchConfig.leftDownDuration + touchConfig.rightDownDuration);
            rightClickTimer = new Timer();// 定时器处理,右键点击逻辑
            hasRMouseDown = false;
            rightClickTimer.schedule(new TimerTask() { // 首先实例化一个定时任务
                @Override
                public void run() {
                    // 标记右键按下并显示进度动画
                    hasRMouseDown = true;
                    startAnimator();
                }
            }, touchConfig.rightDownDuration);
        }
    }

    // 处理鼠标模式下触碰事件移动
    private void processTouchModeMouseMove(MotionEvent event, int mX, int mY) {
        if (!touchConfig.isMouseSlideModeRClickModeOn) {
            // 触发左键的防误触，偏移不超过5个像素
            //mouse button down move offset can't be more than 5
            if (mTouchMode != TouchMode.TOUCH_MODE_MOUSE || mTimer == null || Math.abs(mX - downX) <= mDiscount && Math.abs(mY - downY) <= mDiscount) {
                return;
            }
        } else {
            // 触发右键的防误触，单独的偏移量处理,防误触的时候要取消点击事件
            //right mouse button down move offset can't be more than X
            if (mTouchMode != TouchMode.TOUCH_MODE_MOUSE || rightClickTimer == null || (Math.abs(mX - downX) <= touchConfig.downMaxDistance && Math.abs(mY - downY) <= touchConfig.downMaxDistance)) {
                return;
            } else {
                cancelRightClickTimer();
            }
        }
        cancelLeftClickTimer();
    }

    // 处理鼠标模式下触碰事件弹起
    private void processTouchModeMouseUp(MotionEvent event) {
        if (!touchConfig.isMouseSlideModeRClickModeOn) {
            // Off mode: a timer still pending means a short tap, so a full left click is sent;
            // after a long press that already sent left down only left up follows; otherwise
            // nothing is sent.
            if (mTimer != null) {
                cancelLeftClickTimer();
                sendDelayLMouseDownUp();
                return;
            } else if (hasMouseDown) {
                //already send down ,need send up
            } else {
                return;
            }
        } else {
            LogUtils.i(TAG, "==touchModeSlide===SystemClock.uptimeMillis() - downTime=" + (SystemClock.uptimeMillis() - downTime));
            // Slide mode, e.g. with right 300 and left 700: an up at 150 ms is a tap and sends a
            // left click if the left timer is pending; an up at 600 ms with the right flag set
            // sends a right click; an up at 1200 ms sends left up after the timer's left down.
            if (SystemClock.uptimeMillis() - downTime < touchConfig.rightDownDuration) {
                if (mTimer != null) {
                    cancelLeftClickTimer();
                    sendDelayLMouseDownUp();
                }
                cancelRightClickTimer();
                return;
            } else if (SystemClock.uptimeMillis() - downTime < touchConfig.leftDownDuration + touchConfig.rightDownDuration && hasRMouseDown) {
                LogUtils.i(TAG, "==touchModeSlide=== right Click is up");
                cancelLeftClickTimer();
                cancelRightClickTimer();
                sendDelayRMouseDownUp();
                return;
            } else if (hasMouseDown) {
                //already send down ,need send up
            } else {
                return;
            }
        }

        sendLMouseClickEvent(false);
    }

    /**
     * Records the hot spot passed in with the cursor width under a fixed event id; a null bitmap
     * reports width 0.
     */
    private void reportErrorHotSpotX(Bitmap bitmap, float hotSpotX) {
        String reportInfo = "cursor width = ";
        if (bitmap == null) {
            reportInfo += 0;
        } else {
            reportInfo += bitmap.getWidth();
        }
        reportInfo += ", hot spot X = " + hotSpotX;
        CountlyUtil.recordEvent("13285", reportInfo);
    }

    /**
     * Same report for the Y axis with the cursor height.
     */
    private void reportErrorHotSpotY(Bitmap bitmap, float hotSpotY) {
        String reportInfo = "cursor height = ";
        if (bitmap == null) {
            reportInfo += 0;
        } else {
            reportInfo += bitmap.getHeight();
        }
        reportInfo += ", hot spot Y = " + hotSpotY;
        CountlyUtil.recordEvent("13285", reportInfo);
    }

    /**
     * Sends one absolute move. The offset is scaled by button or touch sensitivity and truncated
     * toward zero; with isAbsCoordinate false it is added to absX and absY, otherwise they are
     * used as given while the scaled offset still grows the relative sum. Example: abs (500, 300),
     * rel (10, -4) at sensitivity 1.5 gives offset (15, -6) and position (515, 294).
     */
    private void sendAbsMouseEventOnce(int absX, int absY, int relX, int relY, boolean isAbsCoordinate, boolean useBtn) {
        LogUtils.d(TAG, "sendAbsMouseEventOnce : absX=" + absX + ";absY=" + absY + ";offsetX=" + relX + ";offsetY=" + relY + ";realAbs=" + isAbsCoordinate);
        float relXAdded;
        float relYAdded;
        //如果是虚拟按键，则使用的虚拟按键的灵敏度，否则使用的是视云的灵敏度
        if (useBtn) {
            relXAdded = relX * mBtnSensitivity;
            relYAdded = relY * mBtnSensitivity;
        } else {
            relXAdded = relX * getSensitivityInternal();
            relYAdded = relY * getSensitivityInternal();
        }
        int offsetX = (int) relXAdded;
        int offsetY = (int) relYAdded;
        int newX = absX;
        int newY = absY;
        if (!isAbsCoordinate) {
            newX += offsetX;
            newY += offsetY;
        }
        // The remote point is computed from the position before checkCursorPosition clamps it, so
        // mLastPosition and the drawn cursor are clamped while lastCursorPosition keeps the raw
        // mapping.
        FPoint targetPoint = calculatePoint(newX, newY);
        mLastPosition.x = newX;
        mLastPosition.y = newY;
        mLastRelativePosition.x += offsetX;
        mLastRelativePosition.y += offsetY;
        lastCursorPosition.x = (int) (targetPoint.x * mScale);
        lastCursorPosition.y = (int) (targetPoint.y * mScale);
        checkCursorPosition();
        updateMouse();
        // Marks the mode absolute so later clicks from sendLMouseClickEvent carry the same mode as
        // this move.
        lastPositionMode = PositionMode.ABSOLUTE_MODE;
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                lastCursorPosition.y, lastPositionMode, InputOP.OP_MOUSE_MOV, InputState.OP_STATE_DEFAULT,
                false);
        LogUtils.d(TAG, "sendAbsMouseEvent : mLastRelativePosition=" + mLastRelativePosition.toString() + ";" + offsetX + ";" + offsetY);
    }

    /**
     * Sends left down now and left up 20 ms later through the view's queue; both use the cursor
     * position current when they are sent.
     */
    private void sendDelayLMouseDownUp() {
        sendLMouseClickEvent(true);
        mBaseRtcVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendLMouseClickEvent(false);
            }
        }, 20);
    }

    private void sendDelayRMouseDownUp() {
        // When the relative sum is (0, 0), as before any move, an absolute move to mLastPosition
        // is sent first; it also sets lastCursorPosition and the absolute mode the click carries.
        if (mLastRelativePosition.x == 0 && mLastRelativePosition.y == 0) {
            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, 0, 0, true, false);
        }
        sendRMouseClickEvent(true);
        mBaseRtcVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRMouseClickEvent(false);
            }
        }, 20);
    }

    /**
     * Split mouse movement offset into multiple small steps of at most 100 each,
     * keeping the total offset exactly equal to input to avoid position drift
     *
     * @param totalOffsetX: total X offset to send
     * @param totalOffsetY: total Y offset to send
     */
    private void sendMouseMoveGyroscopeSplit(int totalOffsetX, int totalOffsetY) {
        // Use the larger offset component to determine split count
        int maxOffset = Math.max(Math.abs(totalOffsetX), Math.abs(totalOffsetY));
        // Steps never exceed 100 units on either axis.
        int threshold = 100;

        // If no need to split, send directly
        if (maxOffset <= threshold) {
            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, totalOffsetX, totalOffsetY, false, false);
            return;
        }

        // Calculate required split count, ensure each step is within threshold range
        int splitCount = (int) Math.ceil((double) maxOffset / threshold);

        // Calculate offset per step, distribute using integer division
        int baseOffsetX = totalOffsetX / splitCount;
        int baseOffsetY = totalOffsetY / splitCount;

        // Calculate remaining offset (remainder after integer division)
        int remainingOffsetX = totalOffsetX - (baseOffsetX * splitCount);
        int remainingOffsetY = totalOffsetY - (baseOffsetY * splitCount);

        LogUtils.d(TAG, "sendMouseMoveGyroscopeSplit: totalOffset[" + totalOffsetX + "," + totalOffsetY + "], splitCount=" + splitCount +
                ", offsetPerStep[" + baseOffsetX + "," + baseOffsetY + "], remaining[" + remainingOffsetX + "," + remainingOffsetY + "]");

        // Split into multiple small steps, add delay between each step to avoid instant consecutive sends
        int delayPerStep = 5;

        for (int i = 0; i < splitCount; i++) {
            final int stepIndex = i;
            final int offsetXPerStep = baseOffsetX;
            final int offsetYPerStep = baseOffsetY;
            final boolean isLastStep = (stepIndex == splitCount - 1);

            // Steps are posted 0, 5, 10 ms and so on apart on the main handler, so even the first
            // runs after this method returns. Each reads mLastPosition when it runs and so builds
            // on the step before; clearDelayMessage drops steps not yet run.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int finalOffsetX = offsetXPerStep;
                    int finalOffsetY = offsetYPerStep;

                    // Distribute remaining offset to last step
                    if (isLastStep) {
                        finalOffsetX += remainingOffsetX;
                        finalOffsetY += remainingOffsetY;
                    }

                    sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, finalOffsetX, finalOffsetY, false, false);
                }
            }, i * delayPerStep);
        }
    }

    /**
     * Sends one wheel step unless the previous one went out under 100 ms ago, in which case this
     * step is dropped, not delayed. The sign is flipped before encoding, so -1 for fingers moving
     * down goes out as +1, and the click timers are cancelled so a scroll never becomes a click.
     */
    private void sendMouseWheelEvent(int isMouseUpOrDown) {
        long interval = 100;
        long currentTime = System.currentTimeMillis();// 连续滚轮事件间隔不小于100毫秒
        long touchEventInterval = currentTime - lastEventTime;
        if (touchEventInterval < interval) {
        } else {
            if (mBaseRtcVideoView != null) {
                byte[] data = ProtoBufUtil.getMouseWheelData(-isMouseUpOrDown);
                mBaseRtcVideoView.sendEvent(data);
                cancelLeftClickTimer();
                cancelRightClickTimer();
            }
            lastEventTime = currentTime;
        }
    }

    /**
     * Queues one pointer in remote coordinates and, when needSent is true, sends every queued
     * pointer as one message with the given action and count, then empties the queue. touchEvent
     * sets needSent only on the last pointer of a move, so three fingers moving become one message
     * with three entries. mLastPosition follows each pointer in turn.
     */
    private void sendTouchEvent(InputOP inputOP, int x, int y, int pointID, int pointerCount, boolean needSent) {
        FPoint targetPoint = calculatePoint(x, y);
        mLastPosition.x = x;
        mLastPosition.y = y;
        LogUtils.d(TAG, "sendTouchEvent;action=" + inputOP + ";x=" + x + ";y=" + y + ";pointID=" + pointID + ";count=" + pointerCount + ";finalPoint=" + targetPoint.toString() + ";needSend=" + needSent + "; scale=" + mScale);
        PointerProperties.Builder pointer = PointerProperties.newBuilder();
        pointer.setId(pointID);
        pointer.setType(PointerProperties.TouchDevice.TOOL_TYPE_FINGER);
        pointer.setXPos((int) (targetPoint.x * mScale));
        pointer.setYPos((int) (targetPoint.y * mScale));
        pointerList.add(pointer.build());
        if (needSent) {
            mBaseRtcVideoView.sendEvent(ProtoBufUtil.getTouchData(pointerList, inputOP, pointerCount));
            pointerList.clear();
        }
    }

    /**
     * Sets the system pointer icon and pointer capture for PC mouse mode. Outside PC mode the icon
     * resets to the default and any animation stops. In PC mode with permission, a usable bitmap
     * plus isUseSysMouse gives either the working or busy animation or a static icon; otherwise a
     * transparent 1x1 icon hides the pointer. Without permission the default icon returns.
     */
    private void setPCMouseStyle(boolean isUseSysMouse, GameCursor.CursorStyle cursorStyle) {
        boolean isPCMouseMode = mBaseRtcVideoView.isPCMouseMode();
        LogUtils.d(TAG, "setPCMouseStyle-->setSysMouseMode:" + isUseSysMouse + ",mBaseRtcVideoView.isPCMouseMode():" + isPCMouseMode + ", mCursorStyle = " + mCursorStyle);
        if (!isPCMouseMode) {
            disablePointIconAnimate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBaseRtcVideoView.setPointerIcon(mPointerIcon = null);
            }
            return;
        }

        // Bitmap pointer icons and the captured-pointer listener here are used only from API 26
        // (O); older systems get nothing from this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bitmap bitmap = getBitmap();
            boolean useCustomMouseIcon = mBaseRtcVideoView.isPCMouseMode() && mBaseRtcVideoView.hasOperatePermission();
            if (useCustomMouseIcon) {
                boolean useScaleBitmap = isUseSysMouse && bitmap != null;
                if (useScaleBitmap) {
                    if (isWorking(cursorStyle) || isBusy(cursorStyle)) {
                        LogUtils.d(TAG, "setPCMouseStyle-->is working or busy");
                        enablePointIconAnimate(cursorStyle);
                    } else {
                        LogUtils.d(TAG, "setPCMouseStyle-->is normal");

                        disablePointIconAnimate();

                        // A hot spot outside the scaled bitmap is moved to its last pixel and
                        // reported, since PointerIcon.create rejects hot spots outside the bitmap
                        // with an exception.
                        if (isBadHotSpotX(bitmap, hotSpotX)) {
                            hotSpotX = getFixHotSpotX(bitmap);
                            reportErrorHotSpotX(bitmap, hotSpotX);
                        }
                        if (isBadHotSpotY(bitmap, hotSpotY)) {
                            hotSpotY = getFixHotSpotY(bitmap);
                            reportErrorHotSpotY(bitmap, hotSpotY);
                        }
                        mPointerIcon = PointerIcon.create(bitmap, hotSpotX, hotSpotY);
                        mBaseRtcVideoView.setPointerIcon(mPointerIcon);
                    }
                } else {
                    disablePointIconAnimate();

                    mPointerIcon = PointerIcon.create(mTransparentCursorBitmap, 0, 0);
                    mBaseRtcVideoView.setPointerIcon(mPointerIcon);
                }
                LogUtils.d(TAG, "setPCMouseStyle useCustomMouseIcon:" + useCustomMouseIcon + ",isUseSysMouse:" + isUseSysMouse + ",useScaleBitmap:" + useScaleBitmap);
            } else {
                disablePointIconAnimate();
                mBaseRtcVideoView.setPointerIcon(mPointerIcon = null);
            }
            // The listener is replaced on every call and keeps this call's useCustomMouseIcon and
            // isUseSysMouse. Button press and release become button messages, moves become
            // relative moves and vertical scroll becomes wheel steps.
            mBaseRtcVideoView.setOnCapturedPointerListener(new View.OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent motionEvent) {
                    if (!isAllowInput()) {
                        LogUtils.i(TAG, "not allow handle captured pointer motion event");
                        return true;
                    }

                    int actionMasked = motionEvent.getAction();
                    int actionButton = motionEvent.getActionButton();
                    // Only these five buttons are mapped; an event with another or no action
                    // button, or a button event that is neither press nor release, falls through
                    // to the move and scroll checks.
                    if (actionButton == BUTTON_PRIMARY ||
                            actionButton == BUTTON_SECONDARY ||
                            actionButton == BUTTON_TERTIARY ||
                            actionButton == BUTTON_FORWARD ||
                            actionButton == BUTTON_BACK) {
                        InputOP inputOP = null;
                        switch (actionButton) {
                            case BUTTON_PRIMARY:
                                inputOP = InputOP.OP_MOUSE_BUTTON_LEFT;
                                break;
                            case BUTTON_SECONDARY:
                                inputOP = InputOP.OP_MOUSE_BUTTON_RIGHT;
                                break;
                            case BUTTON_TERTIARY:
                                inputOP = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                                break;
                            case BUTTON_BACK:
                                inputOP = InputOP.OP_MOUSE_BUTTON_4;
                                break;
                            case BUTTON_FORWARD:
                                inputOP = InputOP.OP_MOUSE_BUTTON_5;
                                break;
                        }

                        InputState inputState = null;
                        if (actionMasked == MotionEvent.ACTION_BUTTON_PRESS) {
                            inputState = InputState.OP_STATE_DOWN;
                        } else if (actionMasked == MotionEvent.ACTION_BUTTON_RELEASE) {
                            inputState = InputState.OP_STATE_UP;
                        }

                        if (inputState != null) {
                            sendMouseButtonEvent(inputOP, inputState);
                            return true;
                        }
                    }

                    if (actionMasked == MotionEvent.ACTION_MOVE) {
                        float deltaX, deltaY;
                        // Captured coordinates are used as movement deltas. On listed devices the
                        // axes are swapped with the new X negated, a quarter turn; historical
                        // samples are summed in so no movement batched into one event is lost.
                        if (shouldUseReversePointerCapture()) {
                            // 对于需要反转的设备类型，将X、Y坐标值调换
                            deltaX = -motionEvent.getRawY();   // 使用Y坐标作为X的偏移量
                            deltaY = motionEvent.getRawX();    // 使用X坐标作为Y的偏移量
                        } else {
                            deltaX = motionEvent.getRawX();
                            deltaY = motionEvent.getRawY();
                        }
                        for (int i = 0; i < motionEvent.getHistorySize(); i++) {
                            float currentDeltaX, currentDeltaY;
                            if (shouldUseReversePointerCapture()) {
                                currentDeltaX = -motionEvent.getHistoricalY(i);
                                currentDeltaY = motionEvent.getHistoricalX(i);
                            } else {
                                currentDeltaX = motionEvent.getHistoricalX(i);
                                currentDeltaY = motionEvent.getHistoricalY(i);
                            }
                            deltaX += currentDeltaX;
                            deltaY += currentDeltaY;
                        }

                        // Example: X deltas 3 and 4 at sensitivity 1.5 give 10.5, sent as 10;
                        // sendRelMouseEvent then multiplies by the touch sensitivity as well.
                        deltaX *= mPhysicalMouseViewOnSensitivity;
                        deltaY *= mPhysicalMouseViewOnSensitivity;
                        sendRelMouseEvent((int) deltaX, (int) deltaY, false);
                    }

                    if (actionMasked == MotionEvent.ACTION_SCROLL) {
                        // Only the vertical axis is forwarded, truncated to an int, so a scroll
                        // value between -1 and 1 goes out as 0.
                        int scrollY = (int) motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
                        mBaseRtcVideoView.sendEvent(ProtoBufUtil.getMouseWheelData(scrollY));
                    }

                    // Move and scroll events are reported handled only when the custom icon is
                    // shown; handled button events already returned true above.
                    return useCustomMouseIcon && isUseSysMouse;
                }
            });

            // Capture is requested only when a custom icon is allowed but the system cursor should
            // stay hidden, and released otherwise; hasRequestPointerCapture mirrors the request
            // for callers.
            if (useCustomMouseIcon && !isUseSysMouse) {
                mBaseRtcVideoView.requestPointerCapture();
                hasRequestPointerCapture = true;
            } else {
                mBaseRtcVideoView.releasePointerCapture();
                hasRequestPointerCapture = false;
            }
        }
    }

    /**
     * Called from the right-press timer thread, so the overlay is changed on the view's handler.
     * The ring runs for leftDownDuration, which is the time left before left down, or 2000 ms with
     * no config.
     */
    private void startAnimator() {
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.mHmcpHandler != null) {
            mBaseRtcVideoView.mHmcpHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mBaseRtcVideoView.getCursorOverLay() == null) {
                        return;
                    }
                    mBaseRtcVideoView.getCursorOverLay().setShowProgress(true);
                    mBaseRtcVideoView.getCursorOverLay().startAnimation(touchConfig == null ? 2000 : touchConfig.leftDownDuration);
                }
            });
        }
    }

    /**
     * Posted to the same handler as startAnimator, so a stop issued right after a start runs after
     * it and leaves the ring hidden at progress 0.
     */
    private void stopAnimator() {
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.mHmcpHandler != null) {
            mBaseRtcVideoView.mHmcpHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mBaseRtcVideoView.getCursorOverLay() == null) {
                        return;
                    }
                    mBaseRtcVideoView.getCursorOverLay().cancelAnimation();
                    mBaseRtcVideoView.getCursorOverLay().setShowProgress(false);
                    mBaseRtcVideoView.getCursorOverLay().setProgress(0f);
                }
            });
        }
    }

    /**
     * 改变鼠标的样式
     *
     * @param cursorStyle
     */
    public void changeMouseStyle(GameCursor.CursorStyle cursorStyle) {
        // Outside PC mode the style goes to the in-view MouseView: CURSOR_NONE shows the normal
        // style with the cursor bitmap, NORMAL also restores the bitmap, and busy or working leave
        // the image to the view. In PC mode it becomes a pointer icon through setPCMouseStyle,
        // using the system cursor only with permission while the cursor is shown.
        LogUtils.d(TAG, "changeMouseStyle: " + cursorStyle);
        if (cursorStyle == null) {
            LogUtils.d(TAG, "changeMouseStyle: change mouse style fail: CursorStyle is null");
            return;
        }

        if (!mBaseRtcVideoView.isPCMouseMode()) {
            MouseView mouseView = mBaseRtcVideoView.getCursorImageView();
            if (mouseView == null) {
                LogUtils.d(TAG, "changeMouseStyle: change mouse style fail: MouseView is null");
                return;
            }

            MouseView.MouseStyle style = getMouseStyle(cursorStyle);
            if (style == null) {
                LogUtils.d(TAG, "changeMouseStyle: change mouse style fail: MouseStyle is null and set normal style");
                mouseView.setMouseStyle(MouseView.MouseStyle.NORMAL);
                mouseView.setImageDrawable(new BitmapDrawable(mouseView.getResources(), mCursorBitmap));
                return;
            }

            LogUtils.d(TAG, "changeMouseStyle: change mouse style: " + style);
            mouseView.setMouseStyle(style);
            if (style == MouseView.MouseStyle.NORMAL && mCursorBitmap != null) {
                LogUtils.d(TAG, "changeMouseStyle: set normal cursor bitmap");
                mouseView.setImageDrawable(new BitmapDrawable(mouseView.getResources(), mCursorBitmap));
            }
        } else {
            LogUtils.d(TAG, "changeMouseStyle: pc mode");
            // 提供支持，有虚拟鼠标状态判断
            setPCMouseStyle(mBaseRtcVideoView.hasOperatePermission() && mCursorShowOrHide, cursorStyle);
        }
    }

    /**
     * Removes every runnable queued on the main handler, meaning gyroscope steps and delayed
     * touch-screen clicks; runnables posted through the view are not affected.
     */
    public void clearDelayMessage() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // 禁用鼠标动画
    public void disablePointIconAnimate() {
        // Does nothing until enablePointIconAnimate has created the model.
        if (mouseAnimateModel == null) {
            return;
        }

        mouseAnimateModel.stop();
        LogUtils.d(TAG, "disablePointIconAnimate-->mouse anime stop");
    }

    // 启动鼠标动画
    public void enablePointIconAnimate(GameCursor.CursorStyle cursorStyle) {
        // Starts the frame animation for working or busy; any other style stops a running
        // animation and returns. When the model already reports the requested style it is left
        // running instead of restarting.
        MouseAnimateModel.MouseStyle style = null;
        LogUtils.d(TAG, "enablePointIconAnimate-->");
        switch (cursorStyle) {
            case CURSOR_APPSTARTING: //working
                style = MouseAnimateModel.MouseStyle.WORKING;
                break;
            case CURSOR_WAIT: //busy
                style = MouseAnimateModel.MouseStyle.BUSY;
                break;

        }

        if (style == null) {
            if (mouseAnimateModel != null) {
                mouseAnimateModel.stop();
            }
            LogUtils.d(TAG, "enablePointIconAnimate-->onMouseFrame: mouse style: null");
            return;
        }

        LogUtils.d(TAG, "enablePointIconAnimate-->onMouseFrame: mouse style: " + style);
        if (mouseAnimateModel != null && mouseAnimateModel.getMouseStyle() == style) {
            LogUtils.d(TAG, "enablePointIconAnimate-->onMouseFrame: same mouse style");
            return;
        }

        // The model and its listener are made once and reused. Each frame loads a drawable, scales
        // it to the cursor size, repairs the hot spot as setPCMouseStyle does, and sets the result
        // as the view's pointer icon.
        if (mouseAnimateModel == null) {
            mouseAnimateModel = new MouseAnimateModel();
            mouseAnimateModel.setListener(new MouseAnimateModel.MouseAnimateListener() {
                private Drawable getDrawable(int resId) {
                    Drawable drawable = null;
                    try {
                        drawable = ResourceManager.getInstance().getResources().getDrawable(resId, null);
                    } catch (Resources.NotFoundException e) {
                        CountlyUtil.recordErrorEvent(Log.getStackTraceString(e));
                    }
                    return drawable;
                }

                @Override
                public void onMouseFrame(int resId) {
                    LogUtils.d(TAG, "onMouseFrame: " + resId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Drawable drawable = getDrawable(resId);
                        if (drawable == null) {
                            return;
                        }

                        Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
                        Bitmap bitmap = Bitmap.createScaledBitmap(drawableBitmap, mBaseRtcVideoView.mCursorWidth,
                                mBaseRtcVideoView.mCursorHeight, true);
                        View mouseView = mBaseRtcVideoView;
                        if (isBadHotSpotX(bitmap, hotSpotX)) {
                            hotSpotX = getFixHotSpotX(bitmap);
                            reportErrorHotSpotX(bitmap, hotSpotX);
                        }
                        if (isBadHotSpotY(bitmap, hotSpotY)) {
                            hotSpotY = getFixHotSpotY(bitmap);
                            reportErrorHotSpotY(bitmap, hotSpotY);
                        }
                        TouchUtil.this.mPointerIcon = PointerIcon.create(bitmap, hotSpotX, hotSpotY);
                        mouseView.setPointerIcon(TouchUtil.this.mPointerIcon);
                    }
                }
            });
        }

        // Stopping before starting lets a switch between working and busy restart with the new
        // frames.
        mouseAnimateModel.stop();
        mouseAnimateModel.start(style);
        LogUtils.d(TAG, "enablePointIconAnimate-->mouse anime start");
    }

    /**
     * Treats the action pointer as a new down point, so later offsets are measured from there, and
     * moves the cursor to it without an offset.
     */
    public void followSysMouse(MotionEvent event) {
        downX = (int) event.getX(event.getActionIndex());
        downY = (int) event.getY(event.getActionIndex());
        lastX = downX;
        lastY = downY;
        sendAbsMouseEvent(lastX, lastY, 0, 0, true, false);
    }

    /**
     * This counts pointers not held by a virtual button. As a side effect it stores the first two
     * such pointer IDs in firstPointerIndex and secondPointerIndex, which are later converted to
     * indices into the event.
     */
    public int getBlankTouchFinger(MotionEvent event) {
        int sum = 0;
        int pointerSum = event.getPointerCount();
        for (int i = 0; i < pointerSum; i++) {
            int pointerId = event.getPointerId(i);
            if (HmVirtualDeviceManager.get().isUsePointID(pointerId)) continue;
            sum++;
            if (sum == 1) {
                firstPointerIndex = pointerId;
            } else if (sum == 2) {
                secondPointerIndex = pointerId;
            }
        }
        LogUtils.i(TAG, "doublePointerSlide===blankPointerCount" + sum);
        return sum;
    }

    public PointerIcon getCurPointerIcon() {
        return mPointerIcon;
    }

    public CursorStyle getCursorStyle() {
        return mCursorStyle;
    }

    public float getFunctionSensitivity() {
        return mFunctionSensitivity;
    }

    public float getSensitivity() {
        return mOriginSensitivity;
    }

    public float getUsingSensitivity() {
        return getSensitivityInternal();
    }

    public boolean hasRequestPointerCapture() {
        return hasRequestPointerCapture;
    }

    /**
     * With no view, input is allowed.
     */
    public boolean isAllowInput() {
        if (mBaseRtcVideoView == null) {
            return true;
        }
        return mBaseRtcVideoView.isAllowInput();
    }

    // 鼠标滑动事件处理
    public boolean mouseSlideTouchEvent(MotionEvent event) {
        // Mouse-slide mode: one blank finger moves the cursor by its offsets, and holding it for
        // mouseSlideTouchTime sends left down. Under mouseSlideOffset on both axes the finger
        // counts as still, the cursor does not move, and a lift before the timer sends nothing.
        // This method returns false in every path.
        int pointId = event.getPointerId(event.getActionIndex());
        int actionTouchEvent = event.getActionMasked();
        Point mLastPosition = this.mLastPosition;
        int x = 0;
        int y = 0;
        switch (actionTouchEvent) {
            case MotionEvent.ACTION_MOVE:
                // Only the tracked finger moves the cursor, and the loop stops once it is found.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    x = (int) event.getX(i);
                    y = (int) event.getY(i);
                    if (HmVirtualDeviceManager.get().isUsePointID(event.getPointerId(i))) continue;
                    if (event.getPointerId(i) == mSpaceAreaPointID) {
                        if (errorPointID == event.getPointerId(i)) continue;
                        // Offsets run from the previous event while the threshold uses total
                        // distance from the down point. Example: offset 10, down at (100, 100): a
                        // move to (106, 108) moves nothing but updates lastX; a next move to (111,
                        // 100) cancels the timer and sends (5, -8).
                        int offsetX = x - lastX;
                        int offsetY = y - lastY;
                        int deltaOffsetX = Math.abs(x - downX);
                        int deltaOffsetY = Math.abs(y - downY);
                        LogUtils.d(TAG, "mouse slide mode: moving [" + deltaOffsetX + "," + deltaOffsetY + "]");
                        if (mTimer != null) {
                            if (deltaOffsetX >= touchConfig.mouseSlideOffset || deltaOffsetY >= touchConfig.mouseSlideOffset) {
                                cancelLeftClickTimer();
                                //回调触摸事件前与当前触摸事件的坐标差，传递给sdk
                                sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
                            }
                        } else {
                            //回调触摸事件前与当前触摸事件的坐标差，传递给sdk
                            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
                        }
                        lastX = x;
                        lastY = y;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                LogUtils.d(TAG, "mouse slide mode: down up cost " + (SystemClock.uptimeMillis() - downTime) + " ms");
                x = (int) event.getX(event.getActionIndex());
                y = (int) event.getY(event.getActionIndex());
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) return false;

                // Only the tracked finger's up matters; it is released first so the next down can
                // take over, even if this finger started on the edge.
                if (pointId == mSpaceAreaPointID) {
                    mSpaceAreaPointID = -1;
                    int errorPointId = errorPointID;
                    errorPointID = -1;
                    if (pointId == errorPointId) return false;

                    int offsetX = Math.abs(x - downX);
                    int offsetY = Math.abs(y - downY);
                    LogUtils.d(TAG, "mouse slide mode: up [" + offsetX + "," + offsetY + "]");
                    // A still tap before the timer fires sends nothing, and a still hold after it
                    // sends left up. A lift far from the down point while the timer is still
                    // pending sends a full click; after the timer it sends left up.
                    if (offsetX < touchConfig.mouseSlideOffset && offsetY < touchConfig.mouseSlideOffset) {
                        LogUtils.d(TAG, "mouse slide mode: up point < offset");
                        if (mTimer != null) {
                            cancelLeftClickTimer();
                            LogUtils.d(TAG, "mouse slide mode: cancel timer and no up event to send");
                            break;
                        } else if (hasMouseDown) {
                            LogUtils.d(TAG, "mouse slide mode: down send already, than send up event");
                        } else {
                            break;
                        }
                    } else {
                        LogUtils.d(TAG, "mouse slide: up point >= offset");
                        if (mTimer != null) {
                            cancelLeftClickTimer();
                            sendDelayLMouseDownUp();
                            break;
                        } else if (hasMouseDown) {
                            //already send down ,need send up
                        } else {
                            break;
                        }
                    }
                    sendLMouseClickEvent(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) return false;
                // A second finger is ignored while one is tracked.
                if (mSpaceAreaPointID != -1) return false;
                downX = (int) event.getX(event.getActionIndex());
                downY = (int) event.getY(event.getActionIndex());
                lastX = downX;
                lastY = downY;
                mSpaceAreaPointID = pointId;
                downTime = SystemClock.uptimeMillis();
                // A timer left from an earlier press is cancelled so its left down cannot fire
                // during this one.
                if (mTimer != null) {//上把没处理干净
                    cancelLeftClickTimer();
                }

                // A down outside the render view is still tracked but marked bad, so its moves and
                // up do nothing and no timer starts.
                if (!checkPositionOk(downX, downY)) {
                    //down the edge
                    errorPointID = pointId;
                    return false;
                }

                LogUtils.d(TAG, "mouse slide mode: down [" + downX + "," + downY + "]");
                hasMouseDown = false;

                // Unlike mouse mode there is no right-click path here, and the hold time comes
                // from mouseSlideTouchTime.
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() { // 首先实例化一个定时任务
                    @Override
                    public void run() {
                        // 按住超时后发送左键按下
                        sendLMouseClickEvent(true);
                        hasMouseDown = true;
                        mTimer = null;
                    }
                }, touchConfig.mouseSlideTouchTime);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The point sent is the cursor view's X and Y, which updateMouse set to the cursor position
     * minus the hot spot.
     */
    public void moveToCursorImageView() {
        if (mBaseRtcVideoView != null) {
            sendAbsMouseEvent((int) mBaseRtcVideoView.getCursorImageView().getX(), (int) mBaseRtcVideoView.getCursorImageView().getY(), 0, 0, true, false);
        }
    }

    /**
     * Re-sends the last cursor position with no offset in PC mode, so the relative sum is
     * unchanged while the remote cursor point and absolute mode are refreshed.
     */
    public void moveToLastMousePoint() {
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.isPCMouseMode()) {
            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, 0, 0, true, false);
        }
    }

    /**
     * 更新需要反转X和Y的设备信息列表
     *
     * @param jsonString 设备数据的JSON字符串
     */
    public void parseDeviceData(String jsonString) {
        // Expects a JSON array of string arrays, each with a brand and an optional model and OS
        // build, e.g. [["brandA", "modelB"]]. Empty, null or unparseable input clears the list, so
        // no device is reversed. Entries without a brand are skipped, and a bad entry is logged
        // and skipped without dropping the others.
        if (TextUtils.isEmpty(jsonString)) {
            LogUtils.w(TAG, "parseDeviceData: jsonString is null or empty");
            capturedPointerReverseDeviceInfo.clear();
            return;
        }

        try {
            ArrayList<ArrayList<String>> deviceList = JSON.parseObject(
                    jsonString,
                    new TypeReference<ArrayList<ArrayList<String>>>() {
                    });

            if (deviceList == null || deviceList.isEmpty()) {
                LogUtils.w(TAG, "parseDeviceData: parsed deviceData is null or empty");
                capturedPointerReverseDeviceInfo.clear();
                return;
            }

            capturedPointerReverseDeviceInfo.clear();
            for (int i = 0; i < deviceList.size(); i++) {
                try {
                    ArrayList<String> deviceInfo = deviceList.get(i);
                    if (deviceInfo == null || deviceInfo.isEmpty()) {
                        LogUtils.w(TAG, "parseDeviceData: invalid device info at index " + i + ", array is null or empty");
                        continue;
                    }

                    // 获取品牌、型号和系统版本信息
                    String brand = deviceInfo.get(0);
                    // A missing model or OS build becomes an empty string, which DeviceInfo treats
                    // as matching any value.
                    String model = deviceInfo.size() > 1 ? deviceInfo.get(1) : "";
                    String osVersion = deviceInfo.size() > 2 ? deviceInfo.get(2) : "";

                    if (!TextUtils.isEmpty(brand)) {
                        DeviceInfo device = new DeviceInfo(brand, model, osVersion);
                        capturedPointerReverseDeviceInfo.add(device);
                        LogUtils.d(TAG, "parseDeviceData: added device " + i + " - " + device.toString() +
                                " (elements: " + deviceInfo.size() + ")");
                    } else {
                        LogUtils.w(TAG, "parseDeviceData: brand is empty at index " + i + ", skipping");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "parseDeviceData: error creating DeviceInfo at index " + i, e);
                }
            }

            LogUtils.i(TAG, "parseDeviceData: successfully parsed and set " + capturedPointerReverseDeviceInfo.size() + " device entries to capturedPointerReverseDeviceInfo");

        } catch (Exception e) {
            LogUtils.e(TAG, "parseDeviceData: error parsing JSON string: " + jsonString, e);
            capturedPointerReverseDeviceInfo.clear();
        }
    }

    // 屏幕滑动模式事件处理
    public boolean screenSlideTouchEvent(MotionEvent event) {
        // Screen-slide mode: the tracked finger drags the cursor by its offsets, and
        // sendAbsMouseEvent splits long offsets into steps in this mode. No clicks are sent, and
        // this method returns false in every path.
        int pointId = event.getPointerId(event.getActionIndex());
        int actionTouchEvent = event.getActionMasked();
        int x = 0;
        int y = 0;
        switch (actionTouchEvent) {
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    x = (int) event.getX(i);
                    y = (int) event.getY(i);
                    if (HmVirtualDeviceManager.get().isUsePointID(event.getPointerId(i))) continue;
                    if (event.getPointerId(i) == mSpaceAreaPointID) {
                        if (errorPointID == event.getPointerId(i)) continue;
                        int offsetX = x - lastX;
                        int offsetY = y - lastY;
                        //回调触摸事件前与当前触摸事件的坐标差，传递给sdk
                        sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
                        lastX = x;
                        lastY = y;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // 验证是否在坐标范围内
                if (!checkScreenSlideTouchInBoundary(event)) {
                    return false;
                }
                // The boundary check runs first, so a finger outside the configured area is never
                // tracked even when no other finger is.
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) return false;
                if (mSpaceAreaPointID != -1) return false;
                downX = (int) event.getX(event.getActionIndex());
                downY = (int) event.getY(event.getActionIndex());
                lastX = downX;
                lastY = downY;
                mSpaceAreaPointID = pointId;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) return false;
                // The tracked finger is released on up; errorPointID is cleared with it so a bad
                // down from another mode cannot linger.
                if (pointId == mSpaceAreaPointID) {
                    mSpaceAreaPointID = -1;
                    int errorPointId = errorPointID;
                    errorPointID = -1;
                    if (pointId == errorPointId) return false;
                }
                break;
        }
        return false;
    }

    /**
     * 发送鼠标移动事件，屏幕滑动模式下进行点增补
     *
     * @param absX       鼠标x坐标
     * @param absY       鼠标y坐标
     * @param offsetX    x偏移量
     * @param offsetY    y偏移量
     * @param isAbsolute 是否是绝对位置
     * @param useBtn     是否使用虚拟按键灵敏度
     */
    public void sendAbsMouseEvent(int absX, int absY, int offsetX, int offsetY, boolean isAbsolute, boolean useBtn) {
        // Only screen-slide mode splits long moves into steps; every other mode sends one message.
        if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
            pointsAdded(absX, absY, offsetX, offsetY, isAbsolute, useBtn);
        } else {
            sendAbsMouseEventOnce(absX, absY, offsetX, offsetY, isAbsolute, useBtn);
        }
    }

    /**
     * 发送鼠标左键按下或弹起事件
     */
    public void sendLMouseClickEvent(boolean isLeftClickDown) {
        // Sends the relative sum, remote cursor point and position mode left by the last move,
        // without moving; it also runs from the long-press timer threads.
        LogUtils.d(TAG, "sendLMouseClickEvent=" + isLeftClickDown);
        if (isLeftClickDown) {
            mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                    lastCursorPosition.y, lastPositionMode, InputOP.OP_MOUSE_BUTTON_LEFT,
                    InputState.OP_STATE_DOWN, false);
        } else {
            mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                    lastCursorPosition.y, lastPositionMode, InputOP.OP_MOUSE_BUTTON_LEFT,
                    InputState.OP_STATE_UP, false);
        }
    }

    /**
     * 鼠标点击事件在触控模式和鼠标模式下的统一处理
     *
     * @param event
     * @return
     */
    public boolean sendMouseButtonEvent(MotionEvent event) {
        // First moves the cursor to the event position as an absolute point, then picks the button
        // from the button state on down. On up the flags recorded at the down choose the button
        // and are then cleared; an up with no recorded down is dropped.
        downX = (int) event.getX(event.getActionIndex());
        downY = (int) event.getY(event.getActionIndex());
        lastX = downX;
        lastY = downY;
        sendAbsMouseEvent(lastX, lastY, 0, 0, true, false);

        InputOP inputOP = null;
        Boolean isButtonDown = null;
        int action = event.getActionMasked();
        int buttonState = event.getButtonState();
        switch (action) {
            case MotionEvent.ACTION_BUTTON_PRESS:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                isButtonDown = true;
                // The state must equal one button exactly; two buttons held together match none,
                // so the down is rejected.
                if (buttonState == BUTTON_PRIMARY) {
                    isTvLMouseDown = true;
                    isTvRMouseDown = false;
                    isTvMMouseDown = false;
                } else if (buttonState == BUTTON_SECONDARY) {
                    isTvRMouseDown = true;
                    isTvLMouseDown = false;
                    isTvMMouseDown = false;
                } else if (buttonState == BUTTON_TERTIARY) {
                    isTvMMouseDown = true;
                    isTvLMouseDown = false;
                    isTvRMouseDown = false;
                } else {
                    LogUtils.i(TAG, "sendMouseButtonEvent, its not mouse button event action: " + action);
                    isTvMMouseDown = false;
                    isTvLMouseDown = false;
                    isTvRMouseDown = false;
                }

                if (isTvLMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_LEFT;
                } else if (isTvRMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_RIGHT;
                } else if (isTvMMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                } else {
                    LogUtils.i(TAG, "sendMouseButtonEvent, ACTION_DOWN fail, buttonState is not handle, buttonState = " + buttonState);
                    return false;
                }
                break;
            case MotionEvent.ACTION_BUTTON_RELEASE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                isButtonDown = false;
                if (isTvLMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_LEFT;
                } else if (isTvRMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_RIGHT;
                } else if (isTvMMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                } else {
                    LogUtils.i(TAG, "sendMouseButtonEvent, ACTION_UP fail, buttonState is not handle, buttonState = " + buttonState);
                    return false;
                }

                isTvLMouseDown = false;
                isTvRMouseDown = false;
                isTvMMouseDown = false;
                break;
        }
        Integer actionButton = null;
        LogUtils.d(TAG, "sendMouseButtonEvent action:" + action + ", actionButton:" + actionButton + ", buttonState:" + buttonState);
        if (isButtonDown == null || inputOP == null) {
            LogUtils.d(TAG, "sendMouseButtonEvent fail, " + (isButtonDown == null ? "isButtonDown is null" : "inputOP is null"));
            return false;
        }
        return sendMouseButtonEvent(inputOP, isButtonDown ? InputState.OP_STATE_DOWN : InputState.OP_STATE_UP);
    }

    /**
     * Sends a button message at the current position after clamping and redrawing the cursor. In
     * gamepad-to-mouse mode the remote point is replaced by the clamped view position, without
     * scaling by mScale.
     */
    public boolean sendMouseButtonEvent(InputOP inputOP, InputState inputState) {
        if (inputOP == null) {
            LogUtils.d(TAG, "sendMouseButtonEvent fail: inputOp is null");
            return false;
        }

        if (inputState == null) {
            LogUtils.d(TAG, "sendMouseButtonEvent fail: inputState is null");
            return false;
        }

        LogUtils.d(TAG, "sendMouseButtonEvent: PositionMode = " + lastPositionMode + ", InputOP = " + inputOP + ", InputState = " + inputState);
        checkCursorPosition();
        updateMouse();
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.mIsGamepadToMouse) {
            lastCursorPosition.x = mLastPosition.x;
            lastCursorPosition.y = mLastPosition.y;
        }
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x, lastCursorPosition.y, lastPositionMode, inputOP, inputState, false);
        return true;
    }

    /**
     * 鼠标点击事件处理，按键以 actionButton 为准
     *
     * @param event
     * @return
     */
    public boolean sendMouseButtonEventForBackup(MotionEvent event) {
        // Like sendMouseButtonEvent, but BUTTON_PRESS and BUTTON_RELEASE only set the direction,
        // and getActionButton overrides the button chosen from state when it names left, right or
        // middle. For example a BUTTON_PRESS whose action button is BUTTON_SECONDARY sends right
        // down whatever else is held.
        downX = (int) event.getX(event.getActionIndex());
        downY = (int) event.getY(event.getActionIndex());
        lastX = downX;
        lastY = downY;
        sendAbsMouseEvent(lastX, lastY, 0, 0, true, false);

        InputOP inputOP = null;
        Boolean isButtonDown = null;
        int action = event.getActionMasked();
        int buttonState = event.getButtonState();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (buttonState == BUTTON_PRIMARY) {
                    isTvLMouseDown = true;
                    isTvRMouseDown = false;
                    isTvMMouseDown = false;
                } else if (buttonState == BUTTON_SECONDARY) {
                    isTvRMouseDown = true;
                    isTvLMouseDown = false;
                    isTvMMouseDown = false;
                } else if (buttonState == BUTTON_TERTIARY) {
                    isTvMMouseDown = true;
                    isTvLMouseDown = false;
                    isTvRMouseDown = false;
                } else {
                    LogUtils.i(TAG, "sendMouseButtonEvent, its not mouse button event action: " + action);
                    isTvMMouseDown = false;
                    isTvLMouseDown = false;
                    isTvRMouseDown = false;
                }
                isButtonDown = true;

                if (isTvLMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_LEFT;
                } else if (isTvRMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_RIGHT;
                } else if (isTvMMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                } else {
                    LogUtils.i(TAG, "sendMouseButtonEvent, ACTION_DOWN fail, buttonState is not handle, buttonState = " + buttonState);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                isButtonDown = false;
                if (isTvLMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_LEFT;
                } else if (isTvRMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_RIGHT;
                } else if (isTvMMouseDown) {
                    inputOP = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                } else {
                    LogUtils.i(TAG, "sendMouseButtonEvent, ACTION_UP fail, buttonState is not handle, buttonState = " + buttonState);
                    return false;
                }

                isTvLMouseDown = false;
                isTvRMouseDown = false;
                isTvMMouseDown = false;
                break;
            case MotionEvent.ACTION_BUTTON_PRESS:
                isButtonDown = true;
                break;
            case MotionEvent.ACTION_BUTTON_RELEASE:
                isButtonDown = false;
                break;
            default:
                break;
        }
        // 有实际触发的按键时，以该按键为准
        Integer actionButton = event.getActionButton();
        switch (actionButton) {
            case BUTTON_PRIMARY:
                inputOP = InputOP.OP_MOUSE_BUTTON_LEFT;
                break;
            case BUTTON_SECONDARY:
                inputOP = InputOP.OP_MOUSE_BUTTON_RIGHT;
                break;
            case BUTTON_TERTIARY:
                inputOP = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                break;
            default:
                break;
        }
        LogUtils.d(TAG, "sendMouseButtonEvent action:" + action + ", actionButton:" + actionButton + ", buttonState:" + buttonState);
        if (isButtonDown == null || inputOP == null) {
            LogUtils.d(TAG, "sendMouseButtonEvent fail, " + (isButtonDown == null ? "isButtonDown is null" : "inputOP is null"));
            return false;
        }
        return sendMouseButtonEvent(inputOP, isButtonDown ? InputState.OP_STATE_DOWN : InputState.OP_STATE_UP);
    }

    /**
     * 虚拟鼠标发送移动事件
     */
    public void sendMouseFromVirMouse(int curX, int curY) {
        // A virtual mouse moves the visible cursor on from its last position, or sends a relative
        // move when the cursor is hidden; both paths use the button sensitivity.
        if (mCursorShowOrHide) {
            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, curX, curY, false, true);
        } else {
            sendRelMouseEvent(curX, curY, true);
        }
    }

    /**
     * Uses the first pointer's position as the remote cursor point, adds the scaled change since
     * the last call to the relative sum and sends both with the final flag set. mLastPosition is
     * not updated, so clamping and redrawing act on the position left by earlier calls. The first
     * call measures from (0, 0).
     */
    public void sendMouseDeviceMove(MotionEvent event) {
        int curX = (int) event.getX(0);
        int curY = (int) event.getY(0);
        LogUtils.d(TAG, "sendMouseMove curX:" + curX + ",curY:" + curY + ",mScale:" + mScale);
        FPoint point = calculatePoint(curX, curY);
        lastCursorPosition.x = (int) (point.x * mScale);
        lastCursorPosition.y = (int) (point.y * mScale);
        LogUtils.d(TAG, "sendMouseMove point:" + point
                + ", mLastPosition :" + mLastPosition + ",mLastRelativePosition:" + mLastRelativePosition);

        int offsetX = curX - mMouseLastX;
        int offsetY = curY - mMouseLastY;

        LogUtils.d(TAG, "sendMouseMove offsetX:" + offsetX + ",offsetY:" + offsetY
                + ",mLastX:" + mLastX + ",mLastY:" + mLastY + ",mSensitivity:" + getSensitivityInternal());
        // The compound assignment casts the float product back to int, truncating toward zero;
        // e.g. 7 at 1.5 becomes 10.
        offsetX *= getSensitivityInternal();
        offsetY *= getSensitivityInternal();
        mMouseLastPosition.x += offsetX;
        mMouseLastPosition.y += offsetY;
        mLastRelativePosition.x += offsetX;
        mLastRelativePosition.y += offsetY;
        checkCursorPosition();
        updateMouse();
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                lastCursorPosition.y, PositionMode.ABSOLUTE_MODE, InputOP.OP_MOUSE_MOV, InputState.OP_STATE_DEFAULT, true);

        LogUtils.d(TAG, "sendMouseMove : mMouseLastPosition=" + mLastRelativePosition.toString() + ";" + offsetX + ";" + offsetY);

        mMouseLastX = curX;
        mMouseLastY = curY;
    }

    /**
     * Like sendMouseDeviceMove, but it also records the raw point as mLastPosition, puts the
     * remote point in mLastCursorPosition and sends its own sum mMouseLastPosition as the relative
     * value; lastCursorPosition and mLastRelativePosition are left untouched.
     */
    public void sendMouseMove(MotionEvent event) {

        int curX = (int) event.getX(0);
        int curY = (int) event.getY(0);
        LogUtils.d(TAG, "sendMouseMove curX:" + curX + ",curY:" + curY + ",mScale:" + mScale);
        FPoint point = calculatePoint(curX, curY);
        mLastPosition.x = curX;
        mLastPosition.y = curY;
        mLastCursorPosition.x = (int) (point.x * mScale);
        mLastCursorPosition.y = (int) (point.y * mScale);
        LogUtils.d(TAG, "sendMouseMove point:" + point
                + ", mLastPosition :" + mLastPosition + ",mLastRelativePosition:" + mLastRelativePosition);

        int offsetX = curX - mMouseLastX;
        int offsetY = curY - mMouseLastY;

        LogUtils.d(TAG, "sendMouseMove offsetX:" + offsetX + ",offsetY:" + offsetY
                + ",mLastX:" + mLastX + ",mLastY:" + mLastY + ",mSensitivity:" + getSensitivityInternal());
        offsetX *= getSensitivityInternal();
        offsetY *= getSensitivityInternal();
        mMouseLastPosition.x += offsetX;
        mMouseLastPosition.y += offsetY;
        checkCursorPosition();
        updateMouse();
        lastPositionMode = PositionMode.ABSOLUTE_MODE;
        mBaseRtcVideoView.sendMouse(mMouseLastPosition.x, mMouseLastPosition.y, mLastCursorPosition.x,
                mLastCursorPosition.y, lastPositionMode, InputOP.OP_MOUSE_MOV, InputState.OP_STATE_DEFAULT, true);

        LogUtils.d(TAG, "sendMouseMove : mMouseLastPosition=" + mMouseLastPosition.toString() + ";" + offsetX + ";" + offsetY);

        mMouseLastX = curX;
        mMouseLastY = curY;
    }

    /**
     * 发送陀螺仪模拟移动
     */
    public void sendMouseMoveGyroscope(int curX, int curY, boolean isMouseLandscape, boolean mIsPortraitReverse) {
        // Turns successive gyroscope readings into cursor moves: the change since the last reading
        // is scaled by sensitivity and per-axis gyroscope factors, X is negated in landscape and Y
        // when portrait is reversed, and the result is split into steps. The reading becomes the
        // new baseline at once, while the steps run later on the handler.
        LogUtils.d(TAG, "sendMouseMoveGyroscope curX:" + curX + ",curY:" + curY + ",mScale:" + mScale);

        int offsetX = curX - mMouseLastX;
        int offsetY = curY - mMouseLastY;

        LogUtils.d(TAG, "sendMouseMoveGyroscope offsetX:" + offsetX + ",offsetY:" + offsetY
                + ",mSensitivity:" + getSensitivityInternal());
        // 第一次的乘法系数是灵敏度，第二次的乘法则是陀螺仪方向的适配系数
        offsetX *= getSensitivityInternal();
        offsetY *= getSensitivityInternal();

        // 实现从手机陀螺仪方向 到 鼠标方向的适配
        offsetX = offsetX * Constants.CONFIG_GYROSCOPE_SENSOR_X_SENSITIVITY;
        offsetY = offsetY * Constants.CONFIG_GYROSCOPE_SENSOR_Y_SENSITIVITY;

        // Calculate final offset (before split processing)
        int finalOffsetX = isMouseLandscape ? -offsetX : offsetX;
        int finalOffsetY = mIsPortraitReverse ? -offsetY : offsetY;

        // Split mouse movement offset into multiple small steps
        sendMouseMoveGyroscopeSplit(finalOffsetX, finalOffsetY);


        mMouseLastX = curX;
        mMouseLastY = curY;
    }

    /**
     * Relative moves from a physical mouse, sent only while the cursor is hidden and no TV left
     * press is held. At the left or right view edge an unchanged reading still pushes by one
     * fortieth of the view width, so the remote cursor keeps moving after the local pointer stops;
     * e.g. a 1920-wide view pushes 48. A lastX of -1000 gives a zero offset.
     */
    public void sendPhysicalMouseMove(int mouseX, int mouseY) {
        if (mCursorShowOrHide || isTvLMouseDown) {
            return;
        }

        int currentX = mouseX;
        int currentY = mouseY;
        int offsetX = 0;
        int offsetY = 0;
        if (lastX != -1000) {
            offsetX = currentX - lastX;
            offsetY = currentY - lastY;
        }
        if (mouseX <= 0 && offsetX == 0) {
            offsetX = -(mBaseRtcVideoView.getWidth() / 40);
        } else if (mouseX >= mBaseRtcVideoView.getWidth() - 1 && offsetX == 0) {
            offsetX = mBaseRtcVideoView.getWidth() / 40;
        }
        LogUtils.d(TAG, "sendPhysicalMouseMove  " + offsetX + "; " + offsetY);
        sendRelMouseEvent(offsetX, offsetY, false);
        lastX = currentX;
        lastY = currentY;

    }

    /**
     * Right-button counterpart of sendLMouseClickEvent, sent at the position the last move left.
     */
    public void sendRMouseClickEvent(boolean isRightDown) {
        LogUtils.d(TAG, "sendRMouseClickEvent=" + isRightDown);
        if (isRightDown) {
            mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                    lastCursorPosition.y, lastPositionMode, InputOP.OP_MOUSE_BUTTON_RIGHT,
                    InputState.OP_STATE_DOWN, false);
        } else {
            mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                    lastCursorPosition.y, lastPositionMode, InputOP.OP_MOUSE_BUTTON_RIGHT,
                    InputState.OP_STATE_UP, false);
        }
    }

    /**
     * Relative move: the scaled offset is added to the running sum, and that sum is sent as both
     * the relative and the cursor values in relative mode. lastCursorPosition is set to the sum so
     * later clicks carry the same point. Example: sum (40, 10) plus offset (3, -2) at 2.0 gives
     * (46, 6).
     */
    public void sendRelMouseEvent(int offsetX, int offsetY, boolean useBtn) {
        float offsetXAdded;
        float offsetYAdded;
        //如果是虚拟按键，则使用的虚拟按键的灵敏度，否则使用的是视云的灵敏度
        if (useBtn) {
            offsetXAdded = offsetX * mBtnSensitivity;
            offsetYAdded = offsetY * mBtnSensitivity;
        } else {
            offsetXAdded = offsetX * getSensitivityInternal();
            offsetYAdded = offsetY * getSensitivityInternal();
        }
        offsetX = (int) offsetXAdded;
        offsetY = (int) offsetYAdded;
        mLastRelativePosition.x += offsetX;
        mLastRelativePosition.y += offsetY;

        lastCursorPosition.x = mLastRelativePosition.x;
        lastCursorPosition.y = mLastRelativePosition.y;

        lastPositionMode = PositionMode.RELATIVE_MODE;
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, mLastRelativePosition.x,
                mLastRelativePosition.y, lastPositionMode, InputOP.OP_MOUSE_MOV, InputState.OP_STATE_DEFAULT, true);
        LogUtils.d(TAG, "sendRelMouseEvent : mLastRelativePosition=" + mLastRelativePosition.toString());

    }

    /**
     * 设置虚拟按键的灵敏度
     */
    public void setBtnSensitivity(float sensitivity) {
        // Clamped to [0, 2]; e.g. 3.5 becomes 2 and -1 becomes 0.
        LogUtils.d(TAG, "setBtnSensitivity" + sensitivity);
        if (sensitivity < 0) {
            sensitivity = 0;
        }
        mBtnSensitivity = sensitivity > 2f ? 2f : sensitivity;
    }

    public void setConfig(X86TouchConfig config) {
        // Null restores defaults, so touchConfig fields can be read without a null config after
        // this call.
        this.touchConfig = config != null ? config : new X86TouchConfig();
    }

    /**
     * The cursor view is redrawn at once, and setPCMouseStyle scales this bitmap to the cursor
     * size each time it builds an icon.
     */
    public void setCursorBitmap(Bitmap cursorBitmap) {
        LogUtils.d(TAG, "setCursorBitmap");
        mCursorBitmap = cursorBitmap;
        updateMouse();
    }

    public void setCursorStyle(GameCursor.CursorStyle cursorStyle) {
        // changeMouseStyle runs before the new style is stored, so it works from the argument
        // rather than the field.
        LogUtils.d(TAG, "cursorStyle = " + cursorStyle);
        changeMouseStyle(cursorStyle);
        mCursorStyle = cursorStyle;
    }

    // This is the init cursor position
    public void setInitPoint(Point point) {
        // Takes a remote point, divides by mScale to get render-view pixels and adds the render
        // view's offset in its parent; e.g. (300, 150) at scale 1.5 with offset (100, 0) becomes
        // (300, 100). The Point object is replaced, not updated.
        LogUtils.d(TAG, "point = " + point.toString());
        int x = (int) (point.x / mScale);
        int y = (int) (point.y / mScale);
        int offsetX = ((int) ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getX());
        int offsetY = ((int) ((AbsIjkVideoView) mBaseRtcVideoView).mRenderView.getView().getY());
        mLastPosition = new Point(x + offsetX, y + offsetY);
        updateMouse();
    }

    public void setIsShowMouse(boolean isMouse) {
        // true shows the cursor and moves use absolute positions; false hides it and moves go out
        // as relative offsets.
        LogUtils.d(TAG, "isShowMouse:" + isMouse);
        mCursorShowOrHide = isMouse;
        updateMouse();
    }

    public void setMouseMode(TouchMode touchMode) {
        LogUtils.d(TAG, "setTouchMode: " + touchMode);
        if (touchMode == null) {
            return;
        }
        mTouchMode = touchMode;
        updateMouse();
    }

    public void setPhysicalMouseViewOnSensitivity(float virtualMouseViewOnSensitivity) {
        LogUtils.d(TAG, "setPhysicalMouseViewOnSensitivity" + virtualMouseViewOnSensitivity);
        // Negative values become 0; there is no upper limit.
        mPhysicalMouseViewOnSensitivity = virtualMouseViewOnSensitivity < 0 ? 0 : virtualMouseViewOnSensitivity;
    }

    public void setScale(float scale) {
        LogUtils.d(TAG, "scale:" + scale);
        // Read by every later conversion; pointsAdded skips splitting while it is 0.
        mScale = scale;
    }

    public void setSensitivity(float mSensitivity) {
        // Negative values become 0 with no upper limit; this is the value used while the specific
        // sensitivity is off.
        LogUtils.d(TAG, "setSensitivity " + mSensitivity);
        mOriginSensitivity = mSensitivity < 0 ? 0 : mSensitivity;
    }

    /**
     * 特殊处理某些单独游戏的灵敏度
     */
    public void setSpecificSensitivity(float mSpecificSensitivity) {
        // Negative values are ignored and the previous value kept; it takes effect only after
        // useSpecificSensitivity(true).
        if (mSpecificSensitivity >= 0) {
            mFunctionSensitivity = mSpecificSensitivity;
            LogUtils.d(TAG, "setSpecificSensitivity :" + mFunctionSensitivity);
        } else {
            LogUtils.d(TAG, "setSpecificSensitivity failed :" + mSpecificSensitivity);
        }
    }

    public void setView(AbsIjkVideoView baseRtcVideoView) {
        this.mBaseRtcVideoView = baseRtcVideoView;
    }

    /**
     * 检查当前设备是否需要使用X和Y坐标值反转
     *
     * @return true表示需要使用反转，false表示使用正常值
     */
    public boolean shouldUseReversePointerCapture() {

        // Called for each captured move and for each of its historical samples; true when any
        // listed entry matches the current device.
        if (capturedPointerReverseDeviceInfo == null ||
                capturedPointerReverseDeviceInfo.isEmpty()) {
            return false;
        }

        for (DeviceInfo deviceInfo : capturedPointerReverseDeviceInfo) {
            if (deviceInfo != null && deviceInfo.matchesCurrentDevice()) {
                LogUtils.d(TAG, "shouldUseReversePointerCapture: current device matches " + deviceInfo.toString());
                return true;
            }
        }

        return false;
    }

    public boolean touchEvent(MotionEvent event) {
        // Main touch entry. No-touch mode and edit mode forward nothing; screen-slide and
        // mouse-slide modes have their own handlers. The other modes first offer the event to
        // two-finger scrolling, then multi-touch forwards every pointer while the rest track one
        // blank finger as the cursor. It returns true only for a consumed scroll.
        LogUtils.d(TAG, "onHmTouchEvent event mouseMode=" + mTouchMode.name() + "; showCursor " + mCursorShowOrHide
                + ";action = " + event.getActionMasked() + "; pointCount = " + event.getPointerCount() + "; x=" + event.getX(event.getActionIndex()) + "; y=" + event.getY(event.getActionIndex()));
        if (mTouchMode == TouchMode.TOUCH_MODE_NONE || HmVirtualDeviceManager.editMode) {
            return false;
        }

        // 游戏画面滑动
        if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
            return screenSlideTouchEvent(event);
        }

        // 鼠标滑动
        if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE_SLIDE) {
            return mouseSlideTouchEvent(event);
        }

        int pointId = event.getPointerId(event.getActionIndex());
        int actionTouchEvent = event.getActionMasked();
        int x = 0;
        int y = 0;
        if (processDoublePointerSlide(event)) return true;


        switch (actionTouchEvent) {
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    x = (int) event.getX(i);
                    y = (int) event.getY(i);
                    // Multi-touch sends all pointers, virtual-button fingers included, as one move
                    // message; the flag on the last pointer flushes the queue.
                    if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                        int pointerId = event.getPointerId(i);
                        sendTouchEvent(InputOP.OP_TOUCH_MOVE, x, y, pointerId, event.getPointerCount(), (i == event.getPointerCount() - 1));
                    } else {
                        if (HmVirtualDeviceManager.get().isUsePointID(event.getPointerId(i)))
                            continue;
                        {
                            // The tracked finger drives the cursor; with one pointer on screen
                            // that pointer is used even when it is not the tracked one, unless it
                            // went down on the edge.
                            if (event.getPointerId(i) == mSpaceAreaPointID || event.getPointerCount() <= 1) {
                                if (errorPointID == event.getPointerId(i)) continue;
                            } else {
                                continue;
                            }
                            if (event.getPointerCount() == 1) {
                                x = (int) event.getX();
                                y = (int) event.getY();
                            }
                            int offsetX = x - lastX;
                            int offsetY = y - lastY;
                            // Checked before moving so that a drag past the slack cancels the
                            // pending long press.
                            processTouchModeMouseMove(event, x, y);

                            // Visible cursor: mouse mode moves it by the finger's offset from
                            // where it was, while touch-screen mode puts it under the finger.
                            // Hidden cursor: the offset goes out as a relative move.
                            if (mCursorShowOrHide) {
                                if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                                    //回调触摸事件前与当前触摸事件的坐标差，传递给sdk
                                    if (!isDoubleSliding) {
                                        sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
                                    }
                                } else {
                                    //触屏模式移动到绘制区域移动鼠标
                                    sendAbsMouseEvent(x, y, offsetX, offsetY, true, false);//绝对移动！
                                }
                            } else {
                                //相对鼠标移动
                                //得到手指当前点与上次点的偏移量进行相对移动
                                sendRelMouseEvent(x - lastX, y - lastY, false);
                            }
                            lastX = x;
                            lastY = y;
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                x = (int) event.getX(event.getActionIndex());
                y = (int) event.getY(event.getActionIndex());
                // A multi-touch lift sends a cancel op for the lifted pointer only.
                if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                    int pointerId = event.getPointerId(event.getActionIndex());
                    sendTouchEvent(InputOP.OP_TOUCH_CANCEL, x, y, pointerId, event.getPointerCount(), true);
                    break;
                }
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) return false;
                // As in the other modes, the tracked finger is released first, and a finger that
                // went down on the edge sends nothing.
                if (pointId == mSpaceAreaPointID) {
                    mSpaceAreaPointID = -1;
                    int errorPointId = errorPointID;
                    errorPointID = -1;
                    if (pointId == errorPointId) break;

                    // 非触屏模式或鼠标右键事件，不在此发送左键点击
                    if (mTouchMode != TouchMode.TOUCH_MODE_SCREEN || isRMouseClickEvent(event)) {
                        // Mouse mode settles taps and long presses in processTouchModeMouseUp; the
                        // other remaining modes send nothing on up.
                        if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                            processTouchModeMouseUp(event);
                        }
                        break;
                    }

                    if (mCursorShowOrHide) {
                        //鼠标界面
                        if (touchConfig != null && touchConfig.touchScreenModeClickDelayTime > 0) {
                            LogUtils.i(TAG, "mouse up event send delay in TOUCH_MODE_SCREEN, delay: " + touchConfig.touchScreenModeClickDelayTime);
                            handler.postDelayed(() -> { //鼠标界面
                                sendLMouseClickEvent(false);
                            }, touchConfig.touchScreenModeClickDelayTime);
                        } else {
                            LogUtils.i(TAG, "mouse down delay send normal in TOUCH_MODE_SCREEN");
                            sendLMouseClickEvent(false);
                        }
                    } else {
                        //触摸界面
                        if (SystemClock.uptimeMillis() - downTime < 200 &&  //短距离点击
                                Math.abs(x - downX) < 5 && Math.abs(y - downY) < 5) {
                            sendDelayLMouseDownUp();
                            break;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                //down
                if (HmVirtualDeviceManager.get().isUsePointID(pointId)) return false;
                // Multi-touch sends the new pointer at once; the tracked-finger logic below is
                // skipped.
                if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                    sendTouchEvent(InputOP.OP_TOUCH_POINT, (int) event.getX(event.getActionIndex()), (int) event.getY(event.getActionIndex()),
                            pointId, event.getPointerCount(), true);
                    break;
                }
                // In the single-pointer modes a second finger is refused while one is tracked.
                if (mSpaceAreaPointID != -1) return false;

                downX = (int) event.getX(event.getActionIndex());
                downY = (int) event.getY(event.getActionIndex());
                lastX = downX;
                lastY = downY;
                mSpaceAreaPointID = pointId;
                downTime = SystemClock.uptimeMillis();
                // A timer left from an earlier press is cancelled so its left down cannot fire
                // during this one.
                if (mTimer != null) {//上把没处理干净
                    cancelLeftClickTimer();
                }

                // A down outside the render view is tracked but marked bad, so its moves and up
                // are ignored.
                if (!checkPositionOk(downX, downY)) {
                    //down the edge
                    errorPointID = pointId;
                    return false;
                }

                //触屏模式且显示鼠标
                if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN && mCursorShowOrHide) {
                    sendAbsMouseEvent(downX, downY, 0, 0, true, false);
                    //鼠标右键事件不发送左键点击
                    if (isRMouseClickEvent(event)) {
                        break;
                    }
                    if (touchConfig != null && touchConfig.touchScreenModeClickDelayTime > 0) {
                        LogUtils.i(TAG, "mouse down event send delay in TOUCH_MODE_SCREEN, delay: " + touchConfig.touchScreenModeClickDelayTime);
                        handler.postDelayed(() -> { //鼠标界面
                            sendLMouseClickEvent(true);
                        }, touchConfig.touchScreenModeClickDelayTime);
                    } else {
                        LogUtils.i(TAG, "mouse down delay send normal in TOUCH_MODE_SCREEN");
                        sendLMouseClickEvent(true);
                    }
                } else {
                    if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                        processTouchModeMouseDown(event);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Input from a TV remote or similar: a down puts the cursor on the point and presses left at
     * once, moves follow pointer 0, and an up releases left. No tracked-finger or virtual-button
     * checks are made, and it returns false in every path.
     */
    public boolean tvTouchEvent(MotionEvent event) {
        int actionTouchEvent = event.getActionMasked();
        switch (actionTouchEvent) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX(0);
                int y = (int) event.getY(0);
                int offsetX = x - (int) lastX;
                int offsetY = y - (int) lastY;
                // A visible cursor jumps to the absolute point; a hidden cursor gets the offset
                // from the last event as a relative move.
                if (mCursorShowOrHide) {
                    sendAbsMouseEvent((int) x, (int) y, offsetX, offsetY, true, false);
                } else {
                    sendRelMouseEvent(x - (int) lastX, y - (int) lastY, false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                isTvLMouseDown = false;
                sendLMouseClickEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                isTvLMouseDown = true;
                downX = (int) event.getX(event.getActionIndex());
                downY = (int) event.getY(event.getActionIndex());
                lastX = downX;
                lastY = downY;
                downTime = SystemClock.uptimeMillis();
                sendAbsMouseEvent(downX, downY, 0, 0, true, false);
                sendLMouseClickEvent(true);
                break;
            default:
                break;
        }
        return false;
    }

    public void updateCurGamePackageName(String curGamePackageName) {
        LogUtils.d(TAG, "updateCurGamePackageName :" + curGamePackageName);
        if (!TextUtils.isEmpty(curGamePackageName)) {
            this.curGamePackageName = curGamePackageName;
        }
    }

    /**
     * Hot spot in pixels of the scaled cursor; updateMouse shifts the cursor view by it, and
     * setPCMouseStyle checks it against the scaled bitmap.
     */
    public void updateHotSpot(float hotSpotX, float hotSpotY) {
        this.hotSpotX = hotSpotX;
        this.hotSpotY = hotSpotY;
        updateMouse();
    }

    /**
     * Scales the current hot spot in place, so repeated calls compound; e.g. (10, 4) scaled by 2
     * twice becomes (40, 16).
     */
    public void updateHotSpotScale(float scale) {
        this.hotSpotX = this.hotSpotX * scale;
        this.hotSpotY = this.hotSpotY * scale;
        updateMouse();
    }

    /**
     * Syncs the in-view cursor and the system pointer with the current state. CURSOR_NONE or
     * multi-touch hides the cursor view and resets the pointer icon. Otherwise the view shows only
     * while the cursor is on with permission, and in PC mode only for gamepad-to-mouse. It is
     * placed at mLastPosition minus the hot spot with the progress overlay centred on it.
     */
    public void updateMouse() {
        View mVrMouseView = mBaseRtcVideoView.getCursorImageView();
        boolean isPCMouseMode = mBaseRtcVideoView.isPCMouseMode();
        boolean hasOperatePermission = mBaseRtcVideoView.hasOperatePermission();

        if (mVrMouseView == null) return;

        boolean showSysMouse = hasOperatePermission && mCursorShowOrHide;
        if (mCursorStyle == CursorStyle.CURSOR_NONE || mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
            mVrMouseView.setVisibility(View.GONE);
            setPCMouseStyle(false, mCursorStyle);
        } else {
            // With the cursor off and the view already gone, only the pointer icon is refreshed
            // and the view position is left as it was.
            if (!showSysMouse && View.GONE == mVrMouseView.getVisibility()) {
                setPCMouseStyle(false, mCursorStyle);
                return;
            }
            mVrMouseView.setVisibility(!showSysMouse || (isPCMouseMode && !mBaseRtcVideoView.isGamePadToMouse()) ? View.GONE : View.VISIBLE);
            setPCMouseStyle(showSysMouse, mCursorStyle);

            LogUtils.d(TAG, "lastPosition: " + mLastPosition);
            mVrMouseView.setX(mLastPosition.x - hotSpotX);
            mVrMouseView.setY(mLastPosition.y - hotSpotY);
            View cursorProgressView = mBaseRtcVideoView.getCursorOverLay();
            if (cursorProgressView == null) {
                return;
            }

            float vrMouseViewWidth = mVrMouseView.getWidth();
            float vrMouseViewHeight = mVrMouseView.getHeight();
            float progressWidth = cursorProgressView.getWidth();
            float progressHeight = cursorProgressView.getHeight();
            // Centres the overlay on the cursor view; e.g. a 48-pixel overlay around a 32-pixel
            // cursor sits 8 pixels up and left of the cursor view.
            float progressX = mLastPosition.x - hotSpotX - (progressWidth - vrMouseViewWidth) / 2;
            float progressY = mLastPosition.y - hotSpotY - (progressHeight - vrMouseViewHeight) / 2;
            cursorProgressView.setX(progressX);
            cursorProgressView.setY(progressY);
        }
    }

    //使用特殊灵敏度
    public void useSpecificSensitivity(boolean isChecked) {
        // Switches between the specific and the original value without changing either.
        if (isChecked) {
            mUseSpecificSensitivity = true;
            LogUtils.d(TAG, "useSpecificSensitivity isChecked is true :" + mFunctionSensitivity);
        } else {
            mUseSpecificSensitivity = false;
            LogUtils.d(TAG, "useSpecificSensitivity isChecked is false,resume :" + mOriginSensitivity);
        }
    }

    /**
     * 发送自定义键鼠数据时修正坐标
     *
     * @param ops
     */
    public void wrapCustomInputOPData(ArrayList<HMOneInputOPData> ops) {
        // Fills in missing positions on button and wheel ops from the last relative sum and remote
        // cursor point, so custom clicks land where the cursor is. Positions already given and all
        // other ops are left alone, and the ops are changed in place.
        if (ops == null || ops.size() == 0) {
            return;
        }
        LogUtils.d(HmVirtualDeviceManager.TAG, "wrapCustomInputOPData" +
                " :mLastRelativePosition.x=" + mLastRelativePosition.x +
                ";mLastRelativePosition.y=" + mLastRelativePosition.y +
                ";lastCursorPosition.x=" + lastCursorPosition.x +
                ";lastCursorPosition.y=" + lastCursorPosition.y);
        for (HMOneInputOPData op : ops) {
            if (op == null) {
                continue;
            }
            switch (op.inputOp) {
                case HMOneInputOPData_InputOP_OpMouseButtonLeft:
                case HMOneInputOPData_InputOP_OpMouseButtonRight:
                case HMOneInputOPData_InputOP_OpMouseButtonMiddle:
                case HMOneInputOPData_InputOP_OpMouseWheel:
                    if (op.mousePosition == null) {
                        op.mousePosition = new Point();
                        op.mousePosition.x = mLastRelativePosition.x;
                        op.mousePosition.y = mLastRelativePosition.y;
                    }
                    if (op.cursorPosition == null) {
                        op.cursorPosition = new Point();
                        op.cursorPosition.x = lastCursorPosition.x;
                        op.cursorPosition.y = lastCursorPosition.y;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 设备信息类，用于封装设备的品牌、型号和系统版本信息
     */
    public static class DeviceInfo {
        private String brand;
        private String model;
        private String osVersion;

        public DeviceInfo(String brand, String model, String osVersion) {
            // Null parts become empty strings and every part is trimmed, so equals, hashCode and
            // matching never see null.
            this.brand = brand != null ? brand.trim() : "";
            this.model = model != null ? model.trim() : "";
            this.osVersion = osVersion != null ? osVersion.trim() : "";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            DeviceInfo that = (DeviceInfo) o;
            // Exact, case-sensitive comparison of the trimmed parts, unlike matchesCurrentDevice.
            return brand.equals(that.brand) &&
                    model.equals(that.model) &&
                    osVersion.equals(that.osVersion);
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getOsVersion() {
            return osVersion;
        }

        @Override
        public int hashCode() {
            int result = brand.hashCode();
            result = 31 * result + model.hashCode();
            result = 31 * result + osVersion.hashCode();
            return result;
        }

        /**
         * 检查当前设备是否匹配此设备信息
         *
         * @return true 如果当前设备匹配指定的品牌、型号和系统版本，false 否则
         */
        public boolean matchesCurrentDevice() {
            // An empty part matches any value, so an entry with only a brand matches every model
            // and build of that brand.
            String currentBrand = android.os.Build.BRAND;
            String currentModel = android.os.Build.MODEL;
            String currentOsVersion = android.os.Build.DISPLAY; // 使用DISPLAY字段作为系统版本信息

            // 检查品牌是否匹配（不区分大小写比较）
            boolean brandMatches = brand.isEmpty() || brand.equalsIgnoreCase(currentBrand);

            // 检查型号是否匹配（不区分大小写比较）
            boolean modelMatches = model.isEmpty() || model.equalsIgnoreCase(currentModel);

            // 检查系统版本是否匹配（不区分大小写比较）
            boolean osVersionMatches = osVersion.isEmpty() || osVersion.equalsIgnoreCase(currentOsVersion);

            return brandMatches && modelMatches && osVersionMatches;
        }

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", osVersion='" + osVersion + '\'' +
                    '}';
        }
    }
}
