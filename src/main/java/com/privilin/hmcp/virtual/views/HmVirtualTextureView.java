/*
 * Turns touches on the virtual keys and touch pad, which the base view reports through the
 * overridden receive methods, into calls on a single DataListener set by setListener. Mouse,
 * keyboard, rocker, sensitivity and keyboard-edit events are forwarded directly. Stick button
 * events are first folded into stickKeyMaps, a map from bit codes to held flags, and sent as one
 * OR-ed value. init must run before any stick button event, because it creates and fills that map.
 * When no listener is set, events are dropped without notice.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;

import com.privilin.hmcp.enums.EditStatus;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: HmVirtualTextureView
 * @Description: 虚拟按键以及触摸板
 */
public class HmVirtualTextureView extends HmBaseVirtualTextureView {

    public HmVirtualTextureView(Context context) {
        super(context);
    }

    public HmVirtualTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirtualTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Receiver of every forwarded event; null until setListener is called.
     */
    private DataListener mListener;

    /**
     * Keys are the bit codes the stick value is built from: the eight direction codes 1, 2, 4, 8
     * and their sums 5, 6, 9, 10, plus the single-bit button codes. Each value says whether that
     * code is currently held.
     */
    private HashMap<Integer, Boolean> stickKeyMaps;

    public interface DataListener {

        /**
         * 鼠标回调
         * @param x 坐标值横坐标
         * @param y 纵坐标
         * @param iKeyType 按键状态 左右中
         * @param pop 上层抬起 按下 滚动 或者移动
         */
        void onReceiveMouseValue(int x, int y, int iKeyType, GSSDK.OneInputOPData.InputOP pop);

        /**
         * 手柄摇杆回调 只有摇杆事件才会有这个事件
         * @param value4stick 摇杆的和
         */
        void onReceiveStickBtnValue(int value4stick);

        /**
         * 手机键盘回调
         * @param value 值
         * @param status 状态
         * @param key 值
         */
        void onReceiveKeyboardBtnValue(int value, int status, int key);

        /**
         * 普通手机键盘的布局
         *
         * @param keyboardLayout 普通手机键盘的布局
         * @param editStatus     是否打开编辑模式
         */
        void editKeyboardConfigNotify(String keyboardLayout, EditStatus editStatus);



        /**
         * LT RT 回调会有区分
         * @param status 按下状态
         * @param key LT RT
         */
        void onReceiveLTRTValue(int status, String key);


        /**
         * 圆盘摇杆回调
         * @param angle 横向值
         * @param distance 纵向值
         * @param key  key值
         */
        void onReceiveStickRockerValue(float angle, float distance, int key);

        void useSpecificSensitivity(boolean useSpecificSensitivity, float specificSlideSensitivity);
    }

    @Override
    public void receiveMouseData(int btn, int dataX, int dataY, GSSDK.OneInputOPData.InputOP pop) {
        if (mListener != null) {
            mListener.onReceiveMouseValue(dataX, dataY, btn, pop);
        }
    }

    @Override
    public void useSpecificSensitivity(boolean useSpecificSensitivity, float specificSlideSensitivity) {
        if (mListener != null) {
            mListener.useSpecificSensitivity(useSpecificSensitivity, specificSlideSensitivity);
        }
    }

    @Override
    public void receiveStickData(int status, HmVirtualViewBean.KeysDTO key) {
        // A key named LT, RT, L2 or R2 goes to onReceiveLTRTValue with its name and is not stored
        // in the map.
        if ("LT".equals(key.getKey()) || "RT".equals(key.getKey()) || "L2".equals(key.getKey()) || "R2".equals(key.getKey()) ) {
            if (mListener != null) {
                mListener.onReceiveLTRTValue(status, key.getKey());
            }
        } else {
            // Codes missing from the map, meaning any not filled in by init, are logged and
            // dropped.
            if (stickKeyMaps.get(key.getCode()) == null) {
                LogUtils.d(TAG, " send stick value error don't find = " + key.toString());
            } else {
                // Direction codes are exclusive: all eight are cleared first, so at most one
                // direction entry is true. A combined code such as 5 therefore replaces 1 or 4
                // rather than joining them.
                if (isStickDirection(key.getCode())) {
                    stickKeyMaps.put(1, false);
                    stickKeyMaps.put(2, false);
                    stickKeyMaps.put(4, false);
                    stickKeyMaps.put(8, false);
                    stickKeyMaps.put(5, false);
                    stickKeyMaps.put(6, false);
                    stickKeyMaps.put(10, false);
                    stickKeyMaps.put(9, false);
                }
                // A status of 0 marks the code held and any other status releases it, so releasing
                // a direction leaves no direction set.
                stickKeyMaps.put(key.getCode(), status == 0);
                // Example: with code 16 held and direction 5 just pressed, the value is 16 | 5 =
                // 21, logged as 0x15.
                int value = calcStickValue();
                LogUtils.d(TAG, " send stick value = 0x" + Integer.toHexString(value));
                if (mListener != null) {
                    mListener.onReceiveStickBtnValue(value);
                }
            }
        }
    }

    @Override
    public void receiveKeyBoardData(int iKeyType, HmVirtualViewBean.KeysDTO key, int sendInOp) {
        if (mListener != null) {
            mListener.onReceiveKeyboardBtnValue(key.getCode(), iKeyType, sendInOp);
        }
    }

    @Override
    public void receiveStickRocker(int iKeyType, int code, float dx, float dy) {
        // Only codes 4 and 5 are forwarded, with dx and dy filling the listener's angle and
        // distance parameters in that order. Other codes are logged as errors.
        if (code == 4 || code == 5) {
            if (mListener != null) {
                mListener.onReceiveStickRockerValue(dx, dy, code);
            }
        } else {
            LogUtils.e(TAG, "receiveStickRocker error  非手柄数据");
        }
    }

    /**
     * ORs together the codes of all entries marked true; with nothing held the result is 0.
     */
    private int calcStickValue() {
        int value = 0;
        for (Map.Entry<Integer, Boolean> entry : stickKeyMaps.entrySet()) {
            if (entry.getValue()) {
                value |= entry.getKey();
            }
        }
        return value;
    }

    /**
     * True exactly for the eight direction codes that receiveStickData clears.
     */
    private boolean isStickDirection(int code) {
        switch (code) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void init() {
        super.init();
        // A fresh map is built on each init call, so every code starts released.
        stickKeyMaps = new HashMap<>();
        // 方向位及组合方向
        stickKeyMaps.put(1, false);
        stickKeyMaps.put(2, false);
        stickKeyMaps.put(4, false);
        stickKeyMaps.put(8, false);
        stickKeyMaps.put(5, false);
        stickKeyMaps.put(6, false);
        stickKeyMaps.put(10, false);
        stickKeyMaps.put(9, false);
        // 按键位
        stickKeyMaps.put(16, false);
        stickKeyMaps.put(32, false);
        stickKeyMaps.put(64, false);
        stickKeyMaps.put(128, false);
        stickKeyMaps.put(256, false);
        stickKeyMaps.put(512, false);
        stickKeyMaps.put(4096, false);
        stickKeyMaps.put(8192, false);
        stickKeyMaps.put(16384, false);
        stickKeyMaps.put(32768, false);
    }

    /**
     * Replaces any previous listener; passing null stops all forwarding.
     */
    public void setListener(DataListener listener) {
        this.mListener = listener;
    }

    /**
     * 通知界面编辑键盘按钮
     * @param keyboardLayout 普通手机键盘的布局
     * @param editStatus   是否打开编辑模式
     */
    @Override
    public void editKeyboardConfigNotify(String keyboardLayout, EditStatus editStatus) {
        if (null != mListener) {
            mListener.editKeyboardConfigNotify(keyboardLayout, editStatus);
        }
    }
}
