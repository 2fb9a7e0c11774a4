/*
 * Watches the default display's rotation, reports each change to the server through a
 * DataProcessor, and forwards server replies back to it. register hooks an HmDisplayListenerImp
 * into DisplayManager. Each display change reads the rotation and passes it to
 * onScreenOrientationChanged, which notifies the optional outside listener and then hands the
 * rotation to the processor. sendScreenOrientation sends the current rotation on demand, and
 * parseMessage feeds replies so the processor can stop retrying. Retries need setConfig, and
 * unregister should come before release, which frees the processor.
 */
package com.privilin.hmcp.business.display;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

/**
 * 监听屏幕方向变化通知服务端
 * 注意:
 * 1、关于低版本兼容问题，以Android 4.2为分界点；Android 4.2以上使用{@link HmDisplayListenerImp}监听屏幕方向变化；
 * Android 4.2以下不监听;
 * 2、约定：WebSocket连接成功后，方可使用本类；
 */
public class HmScreenMonitor implements HmScreenOrientationListener {
    public static final String TAG = "HmScreenMonitor";
    private Context mContext;
    private IWebSocket mWebSocket;

    private HmDisplayListenerImp mSysDisplayListener;
    private HmScreenOrientationListener mHmScreenOrientationListener;

    /**
     * This field is static, so every instance shares it: each constructor replaces it, and any
     * instance's release clears it for all of them.
     */
    private static Handler mHandler;

    private final static int UNKNOW_OS_ROTATION = -1;

    private WindowManager mWindowManager;

    private HmScreenMonitorConfig mConfig;

    /**
     * Created in the constructor and nulled in release; every method that uses it checks for null
     * first.
     */
    private DataProcessor dataProcessor;


    public HmScreenMonitor(Context context, IWebSocket webSocket) {
        this.mContext = context;
        mWebSocket = webSocket;
        mHandler = new Handler(Looper.getMainLooper());

        if (mContext != null) {
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }

        // This default config (disabled) is not handed to the processor here, so sends get no
        // timeout until setConfig is called.
        mConfig = new HmScreenMonitorConfig();

        dataProcessor = new DataProcessor(mWebSocket);
    }

    private int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the default display's Surface.ROTATION_* value (0 to 3), or -1 when context is null.
     * It fetches its own WindowManager instead of using mWindowManager.
     */
    private int getScreenRotation(Context context) {
        if (context == null) {
            return UNKNOW_OS_ROTATION;
        }
        int orientation;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        orientation = display.getRotation();
        return orientation;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void internalRegister() {
        if (mContext == null) {
            LogUtils.e(TAG, "not register, cause Context is null");
            return;
        }
        if (mWebSocket == null) {
            LogUtils.e(TAG, "not register, cause IWebSocket is null");
            return;
        }
        LogUtils.d(TAG, "config: " + mConfig);
        DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);

        // The listener is created only once. On a repeated register, the existing listener is
        // unregistered and then registered again with the current mHandler.
        if (mSysDisplayListener == null) {
            mSysDisplayListener = new HmDisplayListenerImp(mWindowManager, this);
        } else {
            dm.unregisterDisplayListener(mSysDisplayListener);
        }

        // Callbacks arrive through mHandler on the main thread. If mHandler has been cleared,
        // DisplayManager uses the calling thread's Looper instead.
        dm.registerDisplayListener(mSysDisplayListener, mHandler);

        LogUtils.d(TAG, "register...");
        CountlyUtil.recordEvent("12720");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void internalUnregister() {
        if (dataProcessor != null) {
            // Stopping the processor first cancels its pending retry timeout.
            dataProcessor.stop();
        }
        if (mSysDisplayListener != null) {
            if (mContext != null) {
                DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
                dm.unregisterDisplayListener(mSysDisplayListener);
            }
            // release drops the listener's references, and the field is then nulled so the next
            // register builds a new listener.
            mSysDisplayListener.release();
        }
        mSysDisplayListener = null;

        LogUtils.d(TAG, "unregister...");
        CountlyUtil.recordEvent("12721");
    }

    /**
     * 配置: 是否开启监听
     */
    public boolean isEnable() {
        return mConfig.isEnable();
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        LogUtils.d(TAG, "android os screen orientation changed, orientation = " + orientation);
        if (mHmScreenOrientationListener != null) {
            mHmScreenOrientationListener.onScreenOrientationChanged(orientation);
        }
        if (dataProcessor == null) {
            CountlyUtil.recordErrorEvent("send data fail when screen orientation changed");
            LogUtils.d(TAG, "data processor is null, send data fail");
            return;
        }

        CountlyUtil.recordEvent("12722", "OS rotation: " + orientation);

        dataProcessor.sendData(orientation);
    }

    /**
     * 接收服务端发来的数据
     */
    public void parseMessage(String payload) {
        if (dataProcessor == null) {
            LogUtils.d(TAG, "data processor is null, parse message fail");
            return;
        }

        dataProcessor.receivePayload(payload);
    }

    /**
     * DisplayManager.DisplayListener arrived in API 17 (JELLY_BEAN_MR1), so on SDK 16 and below
     * register and unregister only log and return.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void register() {
        // 区分版本
        if (getOSVersion() <= 16) {
            LogUtils.e(TAG, "not register, cause android version is too low, version: " + getOSVersion());
            return;
        }

        internalRegister();
    }

    /**
     * Does not unregister the display listener, so unregister is expected to run first. After
     * release, parseMessage, sendScreenOrientation and onScreenOrientationChanged find no
     * processor and return.
     */
    public void release() {
        LogUtils.d(TAG, "release...");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (dataProcessor != null) {
            dataProcessor.release();
            dataProcessor = null;
        }

        mContext = null;
        mWebSocket = null;
        mWindowManager = null;
    }

    /**
     * 主动触发发送OS屏幕方向
     */
    public void sendScreenOrientation() {
        if (mContext == null) {
            LogUtils.e(TAG, "not send screen orientation, cause Context is null");
            return;
        }
        // Sends the current rotation even when it has not changed, through the same send and retry
        // path as a display change.
        int rotation = getScreenRotation(mContext);
        LogUtils.d(TAG, "Android OS rotation = " + rotation);
        if (dataProcessor == null) {
            LogUtils.d(TAG, "data processor is null, send data fail");
            return;
        }
        dataProcessor.sendData(rotation);
    }

    /**
     * 配置信息赋值
     */
    public void setConfig(HmScreenMonitorConfig config) {
        // A null config is replaced by a fresh default: disabled, with three 3000 ms delays. The
        // processor gets the same object, so the enable state and the delay position are shared.
        this.mConfig = config;
        if (mConfig == null) {
            mConfig = new HmScreenMonitorConfig();
        }
        if (dataProcessor == null) {
            LogUtils.d(TAG, "data processor is null, set config fail");
            return;
        }

        dataProcessor.setConfig(mConfig);
    }

    public void setHmScreenOrientationListener(HmScreenOrientationListener hmScreenOrientationListener) {
        this.mHmScreenOrientationListener = hmScreenOrientationListener;
    }

    public void unregister() {
        // 区分版本
        if (getOSVersion() <= 16) {
            LogUtils.e(TAG, "not unregister, cause android version is too low, version: " + getOSVersion());
            return;
        }

        internalUnregister();
    }

    // ---------------------------------------------------------------------

    /**
     * API>=Build.VERSION_CODES.JELLY_BEAN_MR1，推荐使用的监听类，更准确；
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static class HmDisplayListenerImp implements DisplayManager.DisplayListener {
        private HmScreenOrientationListener listener;
        private WindowManager windowManager;

        public HmDisplayListenerImp(WindowManager windowManager, HmScreenOrientationListener listener) {
            this.windowManager = windowManager;
            this.listener = listener;
        }

        @Override
        public void onDisplayAdded(int displayId) {
        }

        /**
         * Ignores displayId and always reads the default display. Any display change, even one
         * that is not a rotation, reports the current rotation again, so receivers may see the
         * same value repeatedly.
         */
        @Override
        public void onDisplayChanged(int displayId) {
            if (windowManager == null) {
                return;
            }
            int rotation = windowManager.getDefaultDisplay().getRotation();
            LogUtils.d(TAG, "onDisplayChanged: " + rotation);

            if (listener != null) {
                listener.onScreenOrientationChanged(rotation);
            }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        /**
         * After this, later callbacks stop at the windowManager check. HmScreenMonitor calls this
         * after unregistering the listener.
         */
        public void release() {
            windowManager = null;
            listener = null;
        }
    }
}
