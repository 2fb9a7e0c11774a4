/*
 * Tracks connected gamepads, keeping at most two in fixed slots and putting any further joystick
 * devices in an overflow list that shares slot 0. init gets the system InputManager, fills the
 * slots from the devices already present and registers inputDeviceListener. That listener's add,
 * change and remove callbacks go through the synchronized addGamePadDevice and
 * removeGamePadDevice, which notify the registered InputChangeListeners. A device's slot gives its
 * number, which names the startGamePad/stopGamePad messages sent through DeviceInputSend.
 * gamepadEventDetected records per slot whether a start succeeded, so a start is sent once and a
 * stop only after a start. sendStopAllGamePad tears the state down, so init must run again
 * afterwards.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.hardware.input.InputManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputDevice;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GamePadManager {
    /**
     * Filled with the number from getGamePadNum: slot 0 gives "startGamePad:" and slot 1 gives
     * "startGamePad2:".
     */
    public static final String GAMEPAD_CONNECTED = "startGamePad%s:";
    public static final String GAMEPAD_DISCONNECTED = "stopGamePad%s:";
    public static final String GAMEPAD_STATUS_CONNECTED = "1";
    public static final String GAMEPAD_STATUS_DISCONNECTED = "0";
    /**
     * Sizes both mGamePadDevices and gamepadEventDetected, so valid slot indexes are 0 and 1.
     */
    public static final int SUPPORT_MAX_COUNT = 2;
    private static final String TAG = "GamePadManager";

    /**
     * don't support or don't match
     */
    private static final int NOT_SUPPORT = -1;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile GamePadManager sGamePadManager;

    /**
     * Set at the end of init and cleared by sendStopAllGamePad; init returns early while it is
     * true, and checkInited only logs when it is false.
     */
    private boolean isInited;

    /**
     * Obtained in init or registerDeviceChangeListener, and nulled by sendStopAllGamePad.
     */
    private InputManager mInputManager;

    /**
     * each pos holds only a single device
     */
    private InputDevice[] mGamePadDevices = new InputDevice[SUPPORT_MAX_COUNT];

    /**
     * whether the start message has been sent for the gamepad at each index
     */
    protected boolean[] gamepadEventDetected = new boolean[SUPPORT_MAX_COUNT];

    /**
     * device change listeners
     */
    private List<InputChangeListener> mListeners;

    /**
     * connected external (JiaJia) device
     */
    private InputDevice mExternalDevice;

    /**
     * devices that could not get a free slot and share the default index
     */
    private List<InputDevice> shareDefaultIndexGamePadList = new ArrayList<>();


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static GamePadManager getInstance() {
        if (sGamePadManager == null) {
            synchronized (GamePadManager.class) {
                if (sGamePadManager == null) {
                    sGamePadManager = new GamePadManager();
                }
            }
        }

        return sGamePadManager;
    }

    /**
     * Get android system handle InputManager
     *
     * @param context                       上下文注册监听器
     */
    public GamePadManager init(Context context) {
        LogUtils.d(TAG, "init called");
        if (context == null) {
            throw new IllegalArgumentException("context must not be null!");
        }

        // A repeated init is a no-op, so slots are not rescanned and the listener is not
        // registered again until sendStopAllGamePad clears the flag.
        if (isInited) {
            LogUtils.d(TAG, "init already called");
            return this;
        }
        // Android系统服务
        mInputManager = (InputManager)context.getSystemService(Context.INPUT_SERVICE);
        // 初始化设备 设置或添加gamepad设备
        initGamePad();
        // 为输入设备注册监听器：插入、移除、更改
        registerDeviceChangeListener(context, null);
        // 初始化完成
        isInited = true;
        return this;

    }

    /**
     * Set or add gamepad device 设置或添加gamepad设备
     */
    private void initGamePad() {
        // 清空
        Arrays.fill(mGamePadDevices, null);
        // 获取所有输入设备
        int[] inputDeviceIds = mInputManager.getInputDeviceIds();
        // Slots are wiped first but the shared list is not; joysticks are then added in the order
        // the ids are returned, so the first two take slots 0 and 1 and the rest overflow.
        LogUtils.d(TAG, "initGamePad: " + inputDeviceIds.length);
        for (int i = 0; i < inputDeviceIds.length; i++) {
            // 通过id获取InputDevice
            InputDevice device = mInputManager.getInputDevice(inputDeviceIds[i]);
            // 是否是手柄摇杆
            if (isJoyStick(device)) {
                // add device to mGamePadDevices[index]
                addGamePadDevice(device);
                LogUtils.d(TAG, "getInputDevices === " + device.getName() + " id:" + device.getId());
            }
        }
    }

    /**
     * Registration input device changes listening
     * 注册设备变化监听器
     *
     * @param listeners Monitor
     */
    public void registerDeviceChangeListener(Context context, InputChangeListener listeners) {
        // Falls back to the given context when init has not set the InputManager; with neither,
        // the failure is only recorded, and the listener is still stored.
        if (mInputManager == null) {
            if (context != null) {
                mInputManager = (InputManager)context.getSystemService(Context.INPUT_SERVICE);
            } else {
                CountlyUtil.recordErrorEvent("new mInputManager is failed when registerDeviceChangeListener, cause Context is null");
            }
        }

        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        // 只要监听器不是空就添加进去
        if (listeners != null) {
            mListeners.add(listeners);
        }
        // 注册输入设备监听：插入、移除、更改
        if (mInputManager != null) {
            // A null handler makes the framework deliver the callbacks on the calling thread's
            // looper.
            mInputManager.registerInputDeviceListener(inputDeviceListener, null);
        } else {
            CountlyUtil.recordErrorEvent("Register device listener is failed, case mInputManager is null");
        }
    }

    /**
     * unReg listener
     */
    public void unregisterAllDeviceChangeListener() {
        // Detaches the system listener and drops every InputChangeListener; a later
        // registerDeviceChangeListener creates a fresh list.
        if (mInputManager != null) {
            mInputManager.unregisterInputDeviceListener(inputDeviceListener);
        }
        if (mListeners != null) {
            mListeners.clear();
        }
        mListeners = null;
    }

    /**
     * Does nothing once unregisterAllDeviceChangeListener has nulled the list.
     */
    public void unregisterDeviceChangeListener(InputChangeListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Input device status callback
     */
    InputManager.InputDeviceListener inputDeviceListener = new InputManager.InputDeviceListener() {

        // Non-joystick devices are only logged; a joystick takes a free slot or overflows into the
        // shared list.
        @Override
        public void onInputDeviceAdded(int deviceId) {
            Log.d(TAG, "=== onInputDeviceAdded === " + deviceId);
            InputDevice device = InputDevice.getDevice(deviceId);
            if (isJoyStick(device)) {
                addGamePadDevice(device);
                String str = "=== onInputDeviceAdded === " + deviceId + "  " + device.getDescriptor();
                Log.d(TAG, str);
            } else {
                String str = "=== onInputDeviceAdded === " + deviceId + " is not joy stick: " + device;
                Log.d(TAG, str);
            }
        }

        // A change for a device already held in a slot or in the shared list is ignored; an
        // unknown id is handled like an arrival, so a joystick first reported through a change
        // event is still added.
        @Override
        public void onInputDeviceChanged(int deviceId) {
            Log.d(TAG, "=== onInputDeviceChanged === " + deviceId);
            InputDevice device = findGamePadDevice(deviceId);
            if (device == null) {
                device = findDeviceFromShareDefaultIndexList(deviceId);
                if (device != null) {
                    Log.d(TAG, "=== onInputDeviceRemoved === find " + deviceId + " from share index list");
                }
            }
            if (device != null) {
                return;
            }
            device = InputDevice.getDevice(deviceId);
            if (isJoyStick(device)) {
                Log.d(TAG, "=== onInputDeviceChanged === " + deviceId + ",  " + device);
                addGamePadDevice(device);
            } else {
                Log.d(TAG, "=== onInputDeviceChanged === " + deviceId + " is not joy stick: " + device);

            }
        }

        // The joystick test runs on the stored InputDevice, and removeGamePadDevice handles both
        // slot and shared-list entries; ids that were never stored are only logged.
        @Override
        public void onInputDeviceRemoved(int deviceId) {
            InputDevice device = findGamePadDevice(deviceId);
            if (device == null) {
                device = findDeviceFromShareDefaultIndexList(deviceId);
                if (device != null) {
                    Log.d(TAG, "=== onInputDeviceRemoved === find " + deviceId + " from share index list");
                }
            }
            if (device != null) {
                if (isJoyStick(device)) {
                    removeGamePadDevice(deviceId);
                    String str = "=== onInputDeviceRemoved === " + deviceId + "  " + device.getDescriptor();
                    Log.d(TAG, str);
                } else {
                    String str = "=== onInputDeviceRemoved === " + deviceId + " is not game pad";
                    Log.d(TAG, str);
                }
            } else {
                String str = "=== onInputDeviceRemoved === " + deviceId + " not find";
                Log.d(TAG, str);
            }
        }
    };

    /**
     * Whether the incoming device is already stored
     *
     * @param deviceId
     * @return
     */
    private boolean isContainsDevice(int deviceId) {
        // Used by addGamePadDevice to skip an id that already holds a slot; shared-list duplicates
        // are filtered when adding to that list.
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (isContainsDeviceAtIndex(deviceId, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the same incoming device on specified index pos
     * 传入设备和存在设备同一个id
     *
     * @param deviceId
     * @param index
     * @return
     */
    private boolean isContainsDeviceAtIndex(int deviceId, int index) {
        // The bounds and null checks let callers probe any index; an empty slot never matches.
        return mGamePadDevices != null && mGamePadDevices.length >= index + 1
            && mGamePadDevices[index] != null
            && mGamePadDevices[index].getId() == deviceId;
    }

    /**
     * 找到GamePad设备
     * 根据deviceId
     * @param deviceId
     * @return mGamePadDevices[index]通过deviceId属性和mGamePadDevices[index].getId()
     */
    private InputDevice findGamePadDevice(int deviceId) {
        // Returns null both for unknown ids and for devices that are only in the shared list.
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (isContainsDeviceAtIndex(deviceId, i)) {
                return mGamePadDevices[i];
            }
        }
        return null;
    }

    /**
     * find device from shareDefaultIndexGamePadList according to deviceId
     *
     * @param deviceId
     * @return
     */
    private InputDevice findDeviceFromShareDefaultIndexList(int deviceId) {
        // Matches by id only and returns the first hit, or null.
        for (InputDevice device : shareDefaultIndexGamePadList) {
            if (device != null && device.getId() == deviceId) {
                return device;
            }
        }

        return null;
    }

    /**
     * executed when the joystick is removed
     *
     * @param deviceId 回调手柄移除事件
     */
    private synchronized void removeGamePadDevice(int deviceId) {
        // handleRemoveDevice must run first because it reads the device's slot index to decide
        // whether to notify, and that index is lost once the slot is nulled below.
        handleRemoveDevice(deviceId);
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (isContainsDeviceAtIndex(deviceId, i)) {
                LogUtils.d(TAG, "removeJoyDevice === removeAt " + i + "  " + mGamePadDevices[i].getName());
                // Clearing mExternalDevice lets addGamePadDevice accept another JiaJia device.
                if (isJiaJiaDevice(mGamePadDevices[i])) {
                    mExternalDevice = null;
                }
                mGamePadDevices[i] = null;
                // addGamePadDevice never stores an id in two slots, so the first match ends the
                // scan.
                return;
            }
        }

    }

    /**
     * handle remove device
     *
     * @param deviceId
     */
    private void handleRemoveDevice(int deviceId) {
        InputDevice device = findGamePadDevice(deviceId);
        if (device != null) {
            // Slot 0 is shared with the overflow devices, so its removal is announced only when
            // the shared list is empty; otherwise listeners still see a device at that number. A
            // slot 1 removal is always announced.
            if (getGamePadIndex(device) == 0) {
                if (getShareDefaultIndexListSize() == 0) {
                    LogUtils.d(TAG, "removeGamePadDevice, remove 0 index");
                    notifyDeviceRemove(device);
                }
            } else {
                LogUtils.d(TAG, "removeGamePadDevice, remove other index device");
                notifyDeviceRemove(device);
            }

        } else {
            // device maybe at second index
            InputDevice shareFirstPosHWDevice = findDeviceFromShareDefaultIndexList(deviceId);
            // An overflow device's removal is announced only when it is the last one and slot 0
            // (NOT_SUPPORT + 1 is 0) is empty. Example: slot 0 empty and one listed device;
            // removing it notifies and empties the list.
            if (shareFirstPosHWDevice != null) {
                // if list has single hardware then notify remove event
                if (getShareDefaultIndexListSize() == 1 && mGamePadDevices[NOT_SUPPORT + 1] == null) {
                    notifyDeviceRemove(shareFirstPosHWDevice);
                }

                // The entry is dropped whether or not listeners were told.
                removeFromShareDefaultIndexList(shareFirstPosHWDevice.getId());
                if (isJiaJiaDevice(shareFirstPosHWDevice)) {
                    mExternalDevice = null;
                }
            }
        }
    }

    /**
     * 手柄摇杆
     */
    private boolean isJoyStick(InputDevice device) {
        return HmInputDeviceManager.isJoyStick(device);
    }

    /**
     * Add gamepad collection device
     *
     * @param device
     */
    private synchronized void addGamePadDevice(InputDevice device) {
        // Only slot occupants are checked here; a device already in the shared list is filtered
        // later by addToShareDefaultIndexList.
        if (isContainsDevice(device.getId())) {
            return;
        }
        // only one JiaJia device is accepted at a time
        if (isJiaJiaDevice(device)) {
            // A second JiaJia device is rejected outright and takes neither a slot nor a
            // shared-list place.
            if (mExternalDevice != null) {
                LogUtils.d(TAG, "addGamePadDevice:isConnectedJiaJiaDevice return");
                return;
            }

            // Recorded before a slot is chosen, so a JiaJia device that overflows into the shared
            // list still blocks another one.
            mExternalDevice = device;
        }

        // Stays null when both slots are full, which sends the device to the shared list.
        Integer index = null;
        // 放入第一个空位
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (mGamePadDevices[i] == null) {
                mGamePadDevices[i] = device;
                index = i;
                // index 0 is not announced again while share list devices already occupy it
                if (index > 0 || getShareDefaultIndexListSize() == 0) {
                    notifyDeviceAdd(device);
                }
                LogUtils.d(TAG, "addJoyDevice === setValueAt " + i + "  " + device.getName() + " id:" + device.getId());
                break;
            }
        }
        // 没有空位时
        if (index == null) {
            LogUtils.d(TAG, "addJoyDevice === " + device.getName() + " id:" + device.getId() + " add to share index list");
            // Overflow devices never trigger notifyDeviceAdd.
            addToShareDefaultIndexList(device);
        }
    }

    /**
     * size of shareDefaultIndexGamePadList
     *
     * @return
     */
    private int getShareDefaultIndexListSize() {
        return shareDefaultIndexGamePadList.size();
    }

    /**
     * add device to shareDefaultIndexGamePadList
     *
     * @param device
     */
    private void addToShareDefaultIndexList(InputDevice device) {
        if (device == null) {
            return;
        }

        // make list only contains single instance of device
        List<InputDevice> deviceList = new ArrayList<>();
        // Any entry with the same id means the device is already listed, so the list holds each id
        // at most once.
        for (InputDevice tempDevice : shareDefaultIndexGamePadList) {
            if (tempDevice != null && tempDevice.getId() == device.getId()) {
                deviceList.add(device);
            }
        }

        if (deviceList.isEmpty()) {
            shareDefaultIndexGamePadList.add(device);
        }

    }

    /**
     * remove device
     *
     * @param deviceId
     */
    private void removeFromShareDefaultIndexList(int deviceId) {
        if (shareDefaultIndexGamePadList.isEmpty()) {
            return;
        }
        InputDevice tempDevice = null;
        // Finds the first entry with the id; it is then removed by object after the loop.
        Iterator<InputDevice> iterator = shareDefaultIndexGamePadList.iterator();
        while (iterator.hasNext()) {
            InputDevice item = iterator.next();
            if (item != null && item.getId() == deviceId) {
                tempDevice = item;
                break;
            }
        }

        if (tempDevice != null) {
            shareDefaultIndexGamePadList.remove(tempDevice);
        }

    }

    /**
     * Calls every non-null listener in registration order; does nothing while the list is null or
     * empty.
     */
    private void notifyDeviceAdd(InputDevice device) {
        if (mListeners != null && !mListeners.isEmpty()) {
            for (InputChangeListener listener : mListeners) {
                if (listener != null) {
                    listener.onDeviceAdded(device);
                }
            }
        }
    }

    private void notifyDeviceRemove(InputDevice device) {
        if (mListeners != null && !mListeners.isEmpty()) {
            for (InputChangeListener listener : mListeners) {
                if (listener != null) {
                    listener.onDeviceRemoved(device);
                }
            }
        }

    }

    /**
     * Returns slot 0 or 1, or -1 for devices that are only in the shared list or unknown.
     */
    public int getGamePadIndex(InputDevice device) {
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (isContainsDeviceAtIndex(device.getId(), i)) {
                return i;
            }
        }

        return NOT_SUPPORT;
    }

    /**
     * @param device InputDevice
     * @return GamePad numerical ascending sort
     */
    public String getGamePadNum(InputDevice device) {
        // checkInited only logs, so the lookup still runs before init.
        checkInited();

        // A null device gets the empty number, the same as slot 0.
        if (device == null) {
            return "";
        }

        int index = getGamePadIndex(device);
        LogUtils.d(TAG, "getGamePadNum index: " + index + " getDescriptor:" + device.getDescriptor());

        // Slot 0 and -1 both give "" while slot 1 gives "2", so overflow devices share the first
        // gamepad's message name and its gamepadEventDetected flag.
        String numToStr = index > 0 ? String.valueOf(index + 1) : "";
        LogUtils.d(TAG, "gamePadNum: " + numToStr + " getDescriptor:" + device.getDescriptor());

        return numToStr;
    }

    /**
     * Returns the JiaJia device currently accepted, or null.
     */
    public InputDevice getmExternalDevice() {
        return mExternalDevice;
    }

    /**
     * Whether the device is a JiaJia device, matched by product and vendor id
     *
     * @param device
     * @return
     */
    private static boolean isJiaJiaDevice(InputDevice device) {
        if (device == null) {
            return false;
        }
        // Any exception while reading the ids yields false.
        try {
            boolean check = (device.getProductId() == 0x1000 && device.getVendorId() == 0x0610)
                || (device.getProductId() == 0x1033 && device.getVendorId() == 0x0613);

            return check;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Only logs an error; callers carry on regardless.
     */
    private void checkInited() {
        if (!isInited) {
            Log.e(TAG, "please init first!");
        }
    }


    /**
     * game pad device status listener
     *
     */
    public interface InputChangeListener {

        /**
         * Monitor incoming device
         *
         * @param device 设备信息
         */
        void onDeviceAdded(InputDevice device);

        /**
         * Monitor the removal of device
         *
         * @param device 设备信息
         */
        void onDeviceRemoved(InputDevice device);

        /**
         * Listening for events
         *
         * @param message Message content
         * @param result  flag passed with the message
         */
        boolean onEvent(String message, boolean result);
    }

    /**
     * @param  message 发送信息
     *
     * @return 处理结果
     */
    public boolean sendMessageToInstance(final String message, boolean result) {
        // Returns DeviceInputSend's send result, with the flag passed through unchanged.
        return DeviceInputSend.getInstance().sendData(message, result);
    }

    public void sendStartGamepad(IWebSocket webSocket/*参数不采用*/, InputDevice device) {
        // Example: a slot 1 device gives "2", index 1 and "startGamePad2:"; a slot 0 or overflow
        // device gives "", index 0 and "startGamePad:".
        String gamePadNum = getGamePadNum(device);
        // 进行转换
        int index = convertNum2Index(gamePadNum);
        // 只有还未发送过 才会发送startGamePad
        if (!gamepadEventDetected[index]) {
            String msg = String.format(GAMEPAD_CONNECTED, gamePadNum);
            LogUtils.d(TAG, "sendStartGamepad: " + msg);
            boolean result = DeviceInputSend.getInstance().sendData(msg);
            CountlyUtil.recordEvent("13001", "1" + ",msg:" + msg + ",sendResult:" + result);

            // The flag is set only on a successful send, so a failed start is retried by the next
            // call and no stop is sent for it.
            if (result) {
                gamepadEventDetected[index] = true;
            }
        }
    }

    /**
     * Reverses getGamePadNum's numbering: "" maps to 0 and "2" to 1; both callers pass
     * getGamePadNum's output, so parseInt gets only digits.
     */
    private int convertNum2Index(String gamePadNum) {
        int index = 0;
        if (!TextUtils.isEmpty(gamePadNum)) {
            index = Integer.parseInt(gamePadNum)-1;
        }
        return index;
    }

    public void sendStopGamePad(IWebSocket webSocket/*参数未采用*/, InputDevice device, boolean tvBattle) {
        String gamePadNum = getGamePadNum(device);
        int index = convertNum2Index(gamePadNum);
        // Only with tvBattle true can a stop actually go out, and then only after a successful
        // start for this index.
        if (!tvBattle) {
            // reset the state so that no stopGamePad is sent
            gamepadEventDetected[index] = false;
            LogUtils.d(TAG, "tv_battle->do not send stop GamePad" + gamePadNum);
        }

        String msg = String.format(GAMEPAD_DISCONNECTED, gamePadNum);

        if (gamepadEventDetected[index]) {
            LogUtils.d(TAG, "sendStopGamePad: " + msg);
            // On failure the flag stays true, so a later call sends the stop again.
            boolean result = sendMessageToInstance(msg, false);
            CountlyUtil.recordEvent("13001", "0" + ",msg:" + msg + ",sendResult:" + result);

            if (result) {
                gamepadEventDetected[index] = false;
            }
        }
    }

    /**
     * send start_gamepad json
     */
    public void sendStartAllGamepad(IWebSocket master, Context context) {
        LogUtils.d(TAG, "sendStartAllGamepad called");
        // Initialising here lets a start after sendStopAllGamePad rescan devices and register the
        // listener again.
        if (!isInited) {
            init(context);
        }
        sendStartAllGamepad(master);
    }

    /**
     * send start_gamepad json
     */
    private void sendStartAllGamepad(IWebSocket master) {
        // Only occupied slots are started; overflow devices are not visited because they share
        // slot 0's message.
        for (InputDevice device : mGamePadDevices) {
            if (device != null) {
                sendStartGamepad(master, device);
            }
        }
    }

    /**
     * send stop_gamepad json
     */
    public void sendStopAllGamePad(IWebSocket master, boolean tvBattle) {
        // Stops are sent before teardown because each number is derived from the slot contents;
        // the slots themselves stay filled here and are wiped by the next init.
        for (InputDevice device : mGamePadDevices) {
            if (device != null) {
                sendStopGamePad(master, device, tvBattle);
            }
        }

        // After teardown, the next init or sendStartAllGamePad starts from a fresh scan, and
        // mListeners is null, so no notifications go out until a listener is registered again.
        isInited = false;
        unregisterAllDeviceChangeListener();
        mExternalDevice = null;
        shareDefaultIndexGamePadList.clear();
        mInputManager = null;
    }

    /**
     * Returns the position in the shared list by id, or null for a null or unlisted device; this
     * is unrelated to the slot index from getGamePadIndex.
     */
    public Integer findIndexFromShareDefaultIndexList(InputDevice device) {
        if (device == null) {
            return null;
        }

        for (int i = 0; i < shareDefaultIndexGamePadList.size(); i++) {
            InputDevice inputDevice = shareDefaultIndexGamePadList.get(i);
            if (inputDevice != null && inputDevice.getId() == device.getId()) {
                return i;
            }
        }

        return null;
    }
}
