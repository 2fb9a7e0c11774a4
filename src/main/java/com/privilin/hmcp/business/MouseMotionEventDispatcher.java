/*
 * Picks which delivery of a mouse click edge comes first when the same edge may arrive as a
 * generic button press or release and again as a touch down or up. Each accepted event becomes
 * EventData in one of three maps keyed by MotionEvent eventTime and is appended to eventQueue.
 * handleMotionEvent looks up all three maps with that key so both deliveries of one click meet.
 * The first delivery of a down or up marks the entries handled and returns true; a later one finds
 * them handled and returns false. After an accepted up, processEventQueue drops entries older than
 * one second.
 */
package com.privilin.hmcp.business;

import android.view.InputDevice;
import android.view.MotionEvent;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用来分发鼠标motion event，避免重复派发鼠标左右键命令
 */
public class MouseMotionEventDispatcher {
    private final static String TAG = MouseMotionEventDispatcher.class.getSimpleName();

    /**
     * Generic BUTTON_PRESS and BUTTON_RELEASE entries, keyed by eventTime.
     */
    private final HashMap<Long, EventData> genericMotionEventMap = new HashMap<>();
    /**
     * Touch downs and touch ups are kept in separate maps, so a down and an up never replace each
     * other even when they share an eventTime.
     */
    private final HashMap<Long, EventData> touchMotionEventDownMap = new HashMap<>();
    private final HashMap<Long, EventData> touchMotionEventUpMap = new HashMap<>();
    /**
     * eventQueue 按到达顺序缓存events，用于清理过期的map数据
     */
    private final ArrayList<EventData> eventQueue = new ArrayList<>();

    /**
     * 最小时间间隔 超过1秒 map中会被移除
     */
    private static final long EVENT_OFFLINE_MINIMUM_TIME_MS = 1000L;

    public MouseMotionEventDispatcher() {

    }

    /**
     * DOWN wins whenever any down evidence is present. If a key has both a down and an up entry,
     * the up side is not examined in this call.
     */
    private EventType determineEventType(EventData genericMotionEvent,
                                         EventData touchMotionEventDown,
                                         EventData touchMotionEventUp) {
        boolean isDown = false;
        boolean isUp = false;
        if (genericMotionEvent != null) {
            LogUtils.i(TAG, "genericMotionEvent: " + genericMotionEvent);
            int action = genericMotionEvent.action;
            if (action == MotionEvent.ACTION_BUTTON_PRESS) {
                isDown = true;
            } else if (action == MotionEvent.ACTION_BUTTON_RELEASE) {
                isUp = true;
            }
        }

        if (touchMotionEventDown != null) {
            LogUtils.i(TAG, "touchDownEvent: " + touchMotionEventDown);
            if (touchMotionEventDown.action == MotionEvent.ACTION_DOWN) {
                isDown = true;
            }
        }

        if (touchMotionEventUp != null) {
            LogUtils.i(TAG, "touchUpEvent: " + touchMotionEventUp);
            if (touchMotionEventUp.action == MotionEvent.ACTION_UP) {
                isUp = true;
            }
        }

        if (isDown) {
            return EventType.DOWN;
        }

        if (isUp) {
            return EventType.UP;
        }

        return EventType.NONE;
    }

    /**
     * Copies the needed fields into a plain object, so the stored entry does not depend on the
     * MotionEvent after this call.
     */
    private EventData getEventData(MotionEvent event) {
        EventData mEventData = new EventData();
        mEventData.action = event.getAction();
        mEventData.actionButton = event.getActionButton();
        mEventData.buttonState = event.getButtonState();
        mEventData.eventTime = event.getEventTime();
        mEventData.downTime = event.getDownTime();
        mEventData.deviceId = event.getDeviceId();
        return mEventData;
    }

    /**
     * Returns true only for the first delivery of a down at this eventTime. Example: a touch
     * ACTION_DOWN at eventTime 5000 arrives first, finds nothing handled, marks itself and returns
     * true; the generic BUTTON_PRESS at 5000 then sees the touch entry handled and returns false.
     */
    private boolean handleDownEvent(EventData genericMotionEvent,
                                    EventData touchMotionEvent) {
        boolean skipEvent = false;
        if (genericMotionEvent != null) {
            boolean touchHandleDownEvent = (touchMotionEvent != null && touchMotionEvent.handle)
                    || genericMotionEvent.handle;
            if (!touchHandleDownEvent) {
                // Both entries are marked, so either path arriving again sees the click as taken.
                genericMotionEvent.handle = true;
                if (touchMotionEvent != null) {
                    touchMotionEvent.handle = true;
                }
                skipEvent = true;
            }
        } else if (touchMotionEvent != null) {
            if (!touchMotionEvent.handle) {
                skipEvent = true;
                touchMotionEvent.handle = true;
            }
        } else {
            return false;
        }
        if (skipEvent) {
            LogUtils.i(TAG, "handle-event down " + ((genericMotionEvent != null) ? "generic" : "touch"));
            return true;
        }
        LogUtils.i(TAG, (genericMotionEvent != null) ? "generic don`t handle down event" : "touch can`t handle down event");
        return false;
    }

    /**
     * eventTime is the join key: two deliveries of one click are matched only if their MotionEvent
     * event times are equal.
     */
    private boolean handleMotionEvent(long eventTime) {
        EventData genericMotionEvent = genericMotionEventMap.get(eventTime);
        EventData touchMotionEventDown = touchMotionEventDownMap.get(eventTime);
        EventData touchMotionEventUp = touchMotionEventUpMap.get(eventTime);
        EventType determineEventType = determineEventType(genericMotionEvent, touchMotionEventDown, touchMotionEventUp);
        if (determineEventType == EventType.NONE) {
            LogUtils.i(TAG, "is not click event and ignore");
            return false;
        }

        if (determineEventType == EventType.DOWN) {
            return handleDownEvent(genericMotionEvent, touchMotionEventDown);
        }

        return handleUpEvent(genericMotionEvent, touchMotionEventUp);
    }

    /**
     * Returns false if either side has already taken this up. Otherwise it marks every entry
     * present, runs cleanup and returns true.
     */
    private boolean handleUpEvent(EventData genericMotionEvent,
                                  EventData touchMotionEventUp) {
        boolean skipUpEvent = false;
        boolean genericHandleUpEvent = genericMotionEvent != null && genericMotionEvent.handle;
        boolean touchHandleUpEvent = touchMotionEventUp != null && touchMotionEventUp.handle;
        if (genericHandleUpEvent) {
            LogUtils.i(TAG, "generic already handle up event");
            return false;
        } else if (touchHandleUpEvent) {
            LogUtils.i(TAG, "touch already handle up event");
            return false;
        } else {
            if (genericMotionEvent != null) {
                genericMotionEvent.handle = true;
                skipUpEvent = true;
                LogUtils.i(TAG, "handle-event up generic");
            }
            if (touchMotionEventUp != null) {
                touchMotionEventUp.handle = true;
                skipUpEvent = true;
                LogUtils.i(TAG, "handle-event up touch");
            }
        }
        if (skipUpEvent) {
            // Cleanup runs only after an accepted up, so the maps keep growing until the next
            // click completes.
            processEventQueue();
            return true;
        }

        return false;
    }


    /**
     * 处理事件
     * 1. 检查 eventQueue 队首的若干任务，如果与当前时间戳间隔已经超过1秒，则清除其中的map
     */
    private void processEventQueue() {
        // Age is measured against the wall-clock arrival time in timeStamp, not against eventTime.
        long currentTimeMillis = System.currentTimeMillis();
        int processedCount = 0;
        // processedCount runs from 0 through 5, so one call removes at most six stale entries. For
        // example, with ten entries all over a second old, four remain for later calls.
        while (processedCount <= 5 && !eventQueue.isEmpty()) {
            EventData event = eventQueue.get(0);
            long delta = Math.abs(currentTimeMillis - event.timeStamp);
            // The queue is in arrival order, so the first entry younger than one second ends the
            // scan.
            if (delta < EVENT_OFFLINE_MINIMUM_TIME_MS) {
                break;
            }
            eventQueue.remove(0);
            int eventQueueType = event.type;
            HashMap<Long, EventData> motionEventMap = null;
            if (eventQueueType == EventData.TYPE_GENERIC_EVENT) {
                motionEventMap = genericMotionEventMap;
            } else if (eventQueueType == EventData.TYPE_TOUCH_DOWN_EVENT) {
                motionEventMap = touchMotionEventDownMap;
            } else {
                motionEventMap = touchMotionEventUpMap;
            }
            motionEventMap.remove(event.eventTime);
            processedCount++;
        }
    }

    /**
     * Returns true only when this generic delivery is the first to report the press or release.
     * Non-mouse events and other actions return false without being stored.
     */
    public boolean genericMotionEvent(MotionEvent event) {
        LogUtils.i(TAG, "onGenericMotionEvent called");
        if (!isMouse(event)) {
            LogUtils.i(TAG, "generic motion event is not mouse source");
            return false;
        }

        // ACTION_BUTTON_PRESS 和 ACTION_BUTTON_RELEASE 是 Android 中处理按钮事件时使用的两个常量，它们对应不同的 MotionEvent 事件类型。
        int action = event.getAction();
        if (action != MotionEvent.ACTION_BUTTON_PRESS && action != MotionEvent.ACTION_BUTTON_RELEASE) {
            LogUtils.i(TAG, "generic motion event action is not press or release");
            return false;
        }

        LogUtils.i(TAG, "trash size: " + eventQueue.size());
        LogUtils.i(TAG, "genericMotionEventMap size: " + genericMotionEventMap.size());
        EventData mEventData = getEventData(event);
        mEventData.type = EventData.TYPE_GENERIC_EVENT;
        mEventData.timeStamp = System.currentTimeMillis();
        // An existing entry under the same eventTime is replaced by this new, unhandled one.
        genericMotionEventMap.put(mEventData.eventTime, mEventData);
        eventQueue.add(mEventData);
        return handleMotionEvent(mEventData.eventTime);
    }

    /**
     * Every bit of SOURCE_MOUSE must be set in the event's source.
     */
    public boolean isMouse(MotionEvent event) {
        return (event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE;
    }

    /**
     * Follows the same flow as genericMotionEvent for mouse ACTION_DOWN and ACTION_UP, storing
     * each in the map for its direction.
     */
    public boolean touchMotionEvent(MotionEvent event) {
        LogUtils.i(TAG, "onTouchMotionEvent called");
        if (!isMouse(event)) {
            LogUtils.i(TAG, "touch motion event is not mouse source");
            return false;
        }

        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            LogUtils.i(TAG, "touch motion event action is not down or up");
            return false;
        }

        LogUtils.i(TAG, "trash size: " + eventQueue.size());
        LogUtils.i(TAG, "touchMotionEventDownMap size: " + touchMotionEventDownMap.size());
        LogUtils.i(TAG, "touchMotionEventUpMap size: " + touchMotionEventUpMap.size());

        EventData mEventData = getEventData(event);
        mEventData.timeStamp = System.currentTimeMillis();
        HashMap<Long, EventData> touchMotionEventMap = null;
        if (action == MotionEvent.ACTION_DOWN) {
            mEventData.type = EventData.TYPE_TOUCH_DOWN_EVENT;
            touchMotionEventMap = touchMotionEventDownMap;
        } else {
            mEventData.type = EventData.TYPE_TOUCH_UP_EVENT;
            touchMotionEventMap = touchMotionEventUpMap;
        }

        touchMotionEventMap.put(mEventData.eventTime, mEventData);
        eventQueue.add(mEventData);
        return handleMotionEvent(mEventData.eventTime);
    }

    /**
     * 事件类型
     */
    public enum EventType {
        NONE,
        DOWN,
        UP,
    }

    /**
     * The same object is referenced from both a map and eventQueue, so marking handle through the
     * map is also seen on the queue entry.
     */
    public static class EventData {
        public static final int TYPE_GENERIC_EVENT = 1;
        public static final int TYPE_TOUCH_DOWN_EVENT = 2;
        public static final int TYPE_TOUCH_UP_EVENT = 3;
        /// Generic event
        public int action;
        public int actionButton;
        public int buttonState;
        /**
         * MotionEvent time, used as the map key. timeStamp below is the wall-clock arrival time,
         * used only for expiry.
         */
        public long eventTime;
        public long downTime;
        public int deviceId;
        /**
         * Set once this entry's click edge has been reported. Entries are never unmarked, only
         * removed.
         */
        public boolean handle = false;
        /// extras
        public long timeStamp;
        /**
         * One of the TYPE_ constants; processEventQueue uses it to pick the map to remove the
         * entry from.
         */
        public int type;

        @Override
        public String toString() {
            return "EventData{" +
                    "action=" + action +
                    ", actionButton=" + actionButton +
                    ", buttonState=" + buttonState +
                    ", eventTime=" + eventTime +
                    ", downTime=" + downTime +
                    ", deviceId=" + deviceId +
                    ", handle=" + handle +
                    ", timeStamp=" + timeStamp +
                    ", type=" + type +
                    '}';
        }
    }
}
