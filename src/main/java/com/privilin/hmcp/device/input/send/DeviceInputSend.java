/*
 * Turns keyboard, mouse and gamepad input into text commands and hands each one to the registered
 * DeviceInputListener, which decides how it is delivered. Touch-style commands have the form
 * "mouse:<action>:<x>,<y>", with coordinates clamped to 0..1; gamepad commands start with
 * "gamePad". While a mapped point or key is held, its release command is cached in
 * mapModeEventMap, mapFnModeEventMap or downEventMap so it can be replayed later. For example,
 * sendMorePointEvent replays and empties both mouse caches before multi-touch starts. Without a
 * listener every send is dropped; onDestroy stops the gamepads through GamePadManager and then
 * drops the listener and the shared instance.
 */
package com.privilin.hmcp.device.input.send;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.thread.MorePointThread;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.LogUtils;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Function: 设备输入类(键盘鼠标手柄),接收输入数据发送到游戏云端
 */
public class DeviceInputSend {
    /**
     * Key in mapModeEventMap for multi-point movement; clearMapModeEvent places its cached value
     * after the action number as the coordinate part of a mouse command.
     */
    public static final String CACHE_EVENT_MORE_POINT_MOVE = "morePointMove";
    /**
     * Key under which TrackBallRightMoveThread caches its start point in mapModeEventMap;
     * clearMapModeEvent handles it the same way as the right-trackball key.
     */
    public static final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";

    /**
     * Keys into mapModeEventMap for points held by the d-pad and the two trackballs;
     * cacheModeMapEvent stores the point's x-y key under them.
     */
    public final String CACHE_EVENT_DPAD_DIRECTION = "dpadDirection";
    public final String CACHE_EVENT_TRACKBALL_LEFT = "trackBallL";
    public final String CACHE_EVENT_TRACKBALL_RIGHT = "trackBallR";
    private static final String TAG = "DeviceInputSend";

    private static DeviceInputSend deviceInputSend;
    private DeviceInputListener mDeviceInputListener;

    /**
     * Only stored and returned through the getter and setter below; nothing in this class reads
     * it.
     */
    private int mAxisStatus = 0;        // 轴静止状态

    private IWebSocket mSendWebSocket;
    private ScreenOrientation mOrientation;

    //按下的手柄按键及其对应的抬起事件
    public ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();
    /**
     * Keyed by the joined x and y of a held point, with the ready-made "mouse:2:..." release
     * command as the value; under the three direction keys, the value is the x-y key itself.
     */
    public ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<>();//普通mode手指 点击
    /**
     * Keyed by the key code of a held mapped key, with its release command as the value; filled
     * and emptied by cacheModeMapEvent2.
     */
    public ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<>();//组合键FN mode手指 点击(有按键)

    private DeviceInputSend() {
    }

    /**
     * 获取DeviceInputSend实例
     *
     * @return DeviceInputSend
     */
    public static DeviceInputSend getInstance() {
        // Created lazily; after onDestroy the next call builds a fresh instance with empty maps
        // and no listener.
        if (null == deviceInputSend) {
            deviceInputSend = new DeviceInputSend();
        }
        return deviceInputSend;
    }

    public ConcurrentHashMap<Integer, String> getMapFnModeEventMap() {
        return mapFnModeEventMap;
    }

    public ConcurrentHashMap<String, String> getMapModeEventMap() {
        return mapModeEventMap;
    }

    public ScreenOrientation getScreenOrientation() {
        if (mDeviceInputListener != null) {
            return mDeviceInputListener.getOrientation();
        }
        return null;
    }

    /**
     * 销毁DeviceInputSend实例，并停止游戏手柄
     */
    public void onDestroy() {
        // Gamepads are stopped while the socket is still set, because sendStopAllGamePad clears it
        // afterwards.
        sendStopAllGamePad();
        this.mDeviceInputListener = null;
        deviceInputSend = null;
    }

    /**
     * 设置websocket对象
     */
    public void setSendWebSocket(IWebSocket sendWebSocket) {
        this.mSendWebSocket = sendWebSocket;
    }

    /**
     * 获取websocket对象
     */
    public IWebSocket getSendWebSocket() {
        return mSendWebSocket;
    }

    /**
     * 停止所有注册的手柄对象，并在停止完成后 将mSendWebSocket设置为null
     */
    private void sendStopAllGamePad() {
        GamePadManager.getInstance().sendStopAllGamePad(mSendWebSocket, true);
        mSendWebSocket = null;
    }

    //设置屏幕旋转
    public void setOrientation(ScreenOrientation orientation) {
        this.mOrientation = orientation;
    }

    public ScreenOrientation getOrientation() {
        return mOrientation;
    }

    /**
     * 设置数据监听的回调
     *
     * @param listener 数据监听
     */
    public void setDeviceInputListener(DeviceInputListener listener) {
        this.mDeviceInputListener = listener;
    }

    public boolean sendMappingEvent(PointCoord mTrackLeft, PointCoord mTrackBallR, PointCoord mapKeyPointCoord, PointCoord controlKeyPoint, int action, int keyCode) {
        LogUtils.e("HmcpVideoView", "onKeyDown -----------:cleanFnModeMapEvent 0" + keyCode + " coord: " + controlKeyPoint + " actionType" + action + " mTrackBallR==null：" + (mTrackBallR == null));
        // With no right trackball, mapKeyPointCoord acts as a one-slot holder. A press (action 1)
        // claims it only while its keyCode is 0, copying the point and key code, and then still
        // falls through to send the press below. The owning key's release frees the slot, sends
        // the release at the held coordinates, clears both caches and returns true early.
        if (controlKeyPoint != null && mTrackBallR == null) {
            if (action == 1) {
                if (mapKeyPointCoord.keyCode == 0) {
                    mapKeyPointCoord.oX = controlKeyPoint.x;
                    mapKeyPointCoord.oY = controlKeyPoint.y;
                    mapKeyPointCoord.x = controlKeyPoint.x;
                    mapKeyPointCoord.y = controlKeyPoint.y;
                    mapKeyPointCoord.keyCode = controlKeyPoint.keyCode;
                }
            } else if (action == 2) {
                // Only the key that claimed the slot frees it; for example, after pressing key 30
                // and then key 31, releasing 31 takes the normal path below because the slot still
                // holds 30.
                if (mapKeyPointCoord.keyCode == controlKeyPoint.keyCode) {
                    mapKeyPointCoord.keyCode = 0;
                    sendMotionEvent(action, new FPoint(mapKeyPointCoord.x, mapKeyPointCoord.y));
                    //恢复鼠标状态为普通状态
                    cacheModeMapEvent(mTrackLeft, mTrackBallR, action, mapKeyPointCoord.x, mapKeyPointCoord.y, null);
                    cacheModeMapEvent2(action, controlKeyPoint.x, controlKeyPoint.y, keyCode);
                    LogUtils.d(TAG, "cacheModeMapEvent cacheModeMapEvent2");
                    return true;
                }
            }
        }
        // Reached for presses and for releases that do not own the slot; the fn-mode cache is
        // updated only when a point was actually given.
        boolean isSendData = sendMotionEvent(action, controlKeyPoint);
        if (isSendData && controlKeyPoint != null) {
            cacheModeMapEvent2(action, controlKeyPoint.x, controlKeyPoint.y, keyCode);
            LogUtils.d(TAG, "cacheModeMapEvent2");
        }
        return isSendData;
    }

    /**
     * 发送Motion 事件
     *
     * @param keyCode          动作类型
     * @param mapKeyPointCoord 坐标点，为null时不发送
     * @return 是否已发送
     */
    public boolean sendMotionEvent(int keyCode, PointCoord mapKeyPointCoord) {
        // Returns true whenever a point is given, even if sendData has no listener and drops the
        // command.
        boolean isSendData = false;
        if (mapKeyPointCoord != null) {
            sendMotionEvent(keyCode, new FPoint(mapKeyPointCoord.x, mapKeyPointCoord.y));
            isSendData = true;
        }
        return isSendData;
    }

    /**
     * 发送Motion 事件
     *
     * @param keyCode       动作类型
     * @param mainPanPointF 坐标 x,y
     */
    public void sendMotionEvent(int keyCode, FPoint mainPanPointF) {
        // Clamps each coordinate into 0..1 in place, so the caller's FPoint is changed; (1.2,
        // -0.1) with action 3 becomes "mouse:3:1.0000,0.0000". Locale.US keeps the dot as the
        // decimal separator.
        if (mainPanPointF.x > 1) {
            mainPanPointF.x = 1;
        }
        if (mainPanPointF.x < 0) {
            mainPanPointF.x = 0;
        }
        if (mainPanPointF.y > 1) {
            mainPanPointF.y = 1;
        }
        if (mainPanPointF.y < 0) {
            mainPanPointF.y = 0;
        }
        //上传信息内容
        String sendEventContent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", keyCode, mainPanPointF.x, mainPanPointF.y);
        LogUtils.d(TAG, "==sendEventContent = " + sendEventContent);
        sendData(sendEventContent);
    }

    /**
     * 保存事件到map
     *
     * @param keyCode    动作类型 (1 按下缓存, 2 抬起移除)
     * @param pointCoord 为null时缓存普通点击，否则按方向盘或左右摇杆缓存
     */
    public void cacheModeMapEvent(PointCoord mTrackBallL, PointCoord mTrackBallR, int keyCode, float x, float y, PointCoord pointCoord) {
        // The key is the plain string join of both floats, so x 0.5 and y 0.25 give "0.50.25";
        // TrackBallRightMoveThread builds its cached value the same way.
        String key = "" + x + y;
        // Action 1 caches and action 2 removes; any other action leaves the map untouched. With no
        // pointCoord, the value is the release command for (x, y). Otherwise pointCoord is matched
        // by identity against the d-pad and the two trackballs, and an unmatched point is ignored.
        if (keyCode == 1) {
            if (pointCoord == null) {
                //上传信息内容
                String sendEventContent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
                mapModeEventMap.put(key, sendEventContent);
            } else {
                if (pointCoord == DeviceMappingParse.getInstance().buttonDirection) {
                    mapModeEventMap.put(CACHE_EVENT_DPAD_DIRECTION, key);
                } else if (pointCoord == mTrackBallL) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_LEFT, key);
                } else if (pointCoord == mTrackBallR) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_RIGHT, key);
                }
            }
        } else if (keyCode == 2) {
            if (pointCoord == null) {
                mapModeEventMap.remove(key);
            } else {
                if (pointCoord == DeviceMappingParse.getInstance().buttonDirection) {
                    mapModeEventMap.remove(CACHE_EVENT_DPAD_DIRECTION);
                } else if (pointCoord == mTrackBallL) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_LEFT);
                } else if (pointCoord == mTrackBallR) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_RIGHT);
                }
            }
        }
    }

    /**
     * 保存事件到map
     */
    public void cacheModeMapEvent2(int keyCode, float x, float y, int keyId) {
        // Same cache rule as cacheModeMapEvent, keyed by keyId; a later press with the same keyId
        // overwrites the earlier release command.
        if (keyCode == 1) {
            //上传信息内容
            String sendEventContent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
            mapFnModeEventMap.put(keyId, sendEventContent);
        } else if (keyCode == 2) {
            mapFnModeEventMap.remove(keyId);
        }
    }

    /**
     * 清除缓存的鼠标事件
     *
     * @param key 当前事件的唯一标示 当前用作摇杆或方向盘
     */
    public void clearMapModeEvent(PointCoord mTrackBallL, PointCoord mTrackBallR, String key) {
        // Each branch takes key as a map key of mapModeEventMap; the final branch sends the
        // content cached under that key.
        String sendEventContent = null;
        // The trackball branches send a move and then a release at the trackball's own point
        // instead of reading the map; sendMotionEvent skips them when that point is null.
        if (CACHE_EVENT_TRACKBALL_LEFT.equals(key)) {
            sendMotionEvent(3, mTrackBallL);
            sendMotionEvent(2, mTrackBallL);
        } else if (CACHE_EVENT_TRACKBALL_RIGHT.equals(key) || CACHE_EVENT_TRACKBALL_RIGHT_MOVE.equals(key)) {
            sendMotionEvent(3, mTrackBallR);
            sendMotionEvent(2, mTrackBallR);
        } else if (CACHE_EVENT_MORE_POINT_MOVE.equals(key)) {
            //上传信息内容
            sendEventContent = String.format(Locale.US, "mouse:%d:%s", 3, mapModeEventMap.get(key));
            // A move (3) is sent before the release (2), both built around the same cached value.
            sendData(sendEventContent);
            sendEventContent = String.format(Locale.US, "mouse:%d:%s", 2, mapModeEventMap.get(key));
            sendData(sendEventContent);
        } else {
            // Any other key, including the d-pad key, has its cached value sent as it stands; for
            // plain points that value is the stored release command.
            sendEventContent = mapModeEventMap.get(key);
            sendData(sendEventContent);
        }
    }

    /**
     * 清除缓存的鼠标事件
     */
    public void clearMapModeEvent2(int keyId) {
        // Nothing is removed here; sendMorePointEvent clears the whole map after its loop.
        String sendEventContent = mapFnModeEventMap.get(keyId);
        sendData(sendEventContent);
    }

    /**
     * 上传手柄方向键消息
     */
    public void sendGamePadHatEvent(float hatx, float haty) {
        //上传信息内容
        sendData(String.format(Locale.US, "gamePad:ABS_HAT0X:%.4f", hatx));
        // The hat's X and Y values go out as two separate commands, X first.
        sendData(String.format(Locale.US, "gamePad:ABS_HAT0Y:%.4f", haty));
    }

    /**
     * 上传手柄消息
     *
     * @param mainPanX  主轴x点
     * @param mainPanY  主轴y点
     * @param otherPanX 副轴x点
     * @param otherPanY 副轴y点
     */
    public void sendGamePadMoveEvent(float mainPanX, float mainPanY, float otherPanX, float otherPanY) {
        //上传信息内容
        String sendEventContent = String.format(Locale.US, "gamePad:MOVE_EVENT:" +  //摇杆
                        "%.4f:%.4f:%.4f:%.4f",
                mainPanX, mainPanY, otherPanX, otherPanY);
        // Both sticks travel in a single command as four values, each to four decimals.
        sendData(sendEventContent);
    }

    /**
     * 发送键盘事件
     */
    public void sendKeyboardEvent(String key, int action) {
        //上传信息内容
        String sendEventContent = key + ":" + action;
        LogUtils.d(TAG, "sendKeyboardEvent---" + sendEventContent);
        // Raw form "key:action", with no gamePad prefix and nothing cached.
        sendData(sendEventContent);
    }

    /**
     * 发送键盘事件
     */
    public void sendKeyboardEvent(String keyCode, String key) {
        // Here keyCode carries the state text: "1" caches the release "gamePad:<key>:0" in
        // downEventMap, any other value removes the entry, and a repeated press only overwrites
        // it.
        String sendtoString = "gamePad:" + key + ":" + keyCode;
        LogUtils.d("WebSocketManager", "sendKeyboardEvent---sendtoString==null:" + sendtoString);
        sendData(sendtoString);
        if ("1".equals(keyCode)) {
            String keySendUp = "gamePad:" + key + ":0";
            downEventMap.put(key, keySendUp);
        } else {
            downEventMap.remove(key);
        }
    }

    /**
     * 发送键盘事件
     */
    public void sendKeyboardEvent(String keyCode, String key, String hatNumber) {
        // Same as the two-argument form with hatNumber inserted after "gamePad" ("1" gives
        // "gamePad1:"); downEventMap is still keyed by key alone.
        String keyInit = String.format("gamePad%s:", hatNumber);
        String sendtoString = keyInit + key + ":" + keyCode;
        LogUtils.d("WebSocketManager", "sendKeyboardEvent---sendtoString==null:" + sendtoString);
        sendData(sendtoString);
        if ("1".equals(keyCode)) {
            String keySendUp = keyInit + key + ":0";
            downEventMap.put(key, keySendUp);
        } else {
            downEventMap.remove(key);
        }
    }

    /**
     * 获取当前静止的轴信息
     */
    public int getmAxisStatus() {
        return mAxisStatus;
    }

    /**
     * 当前静止的轴信息--变量设置
     */
    public void setmAxisStatus(int axisStatus) {
        mAxisStatus = axisStatus;
    }

    /**
     * 发送多点触控事件
     */
    public void sendMorePointEvent(PointCoord mainPanPointF, PointCoord otherPanPointF, PointCoord line, int model) {
        // Only model 1 does anything. It marks multi-point as running, replays every cached
        // release in both mouse maps so held points are lifted, empties both maps and then starts
        // MorePointThread on line.
        if (1 == model) {
            DeviceMappingParse.getInstance().setMorePointIsRun(true);

            //清除手指组合键情况下的挖坑事件缓存点击
            for (String key : mapModeEventMap.keySet()) {
                // The main and other points are passed as the two trackballs, so the trackball
                // keys are released at those points.
                clearMapModeEvent(mainPanPointF, otherPanPointF, key);
            }
            // Cleared after the loop rather than inside it, so clearMapModeEvent can still read
            // each value during iteration.
            mapModeEventMap.clear();
            //清除组合键事件缓存的点击
            for (Integer keyId : mapFnModeEventMap.keySet()) {
                clearMapModeEvent2(keyId);
            }
            mapFnModeEventMap.clear();

            new MorePointThread(line).start();
        }
    }

    /**
     * 发送数据
     *
     * @param sendEventContent 发送的数据
     * @return 发送是否成功
     */
    public boolean sendData(String sendEventContent) {
        // Defaults to a non-discardable send.
        return sendData(sendEventContent, false);
    }

    /**
     * 发送数据
     *
     * @param sendEventContent 发送的数据
     * @param isDiscardable    能否丢包
     * @return 发送是否成功
     */
    public boolean sendData(String sendEventContent, boolean isDiscardable) {
        LogUtils.d(TAG, "sendData eventContent: " + sendEventContent + ",isDiscardable: " + isDiscardable);
        // Without a listener the command is dropped and false is returned; otherwise the
        // listener's result is passed back.
        if (mDeviceInputListener != null) {
            return mDeviceInputListener.onDeviceInputEvent(sendEventContent, isDiscardable);
        }
        return false;
    }
}
