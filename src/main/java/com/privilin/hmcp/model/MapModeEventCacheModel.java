/*
 * Remembers which mapped touches are currently held so they can be released later, and releases
 * them on demand through MapModeEventCacheModelListener. mapModeEventMap holds plain clicks, keyed
 * by their coordinates with a ready release string as the value, plus named entries for the
 * direction pad and the two track balls; mapFnModeEventMap holds fn-combination clicks keyed by
 * their combined code. cacheModeMapEvent and cacheModeMapEvent2 add an entry on a successful press
 * (action 1) and drop it on release (action 2), and the clear methods replay releases for whatever
 * is still held. The listener supplies the reference coordinates and performs every send, so it
 * must be set first.
 */
package com.privilin.hmcp.model;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.listeners.MapModeEventCacheModelListener;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class MapModeEventCacheModel {


    private static final String TAG = "MapModeEventCacheModel";

    public static final String CACHE_EVENT_MORE_POINT_MOVE = "morePointMove";
    public static final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";
    /**
     * Named entries store the coordinate key as their value; clearMapModeEvent ignores it and
     * releases at the listener's current point.
     */
    public final String CACHE_EVENT_DPAD_DIRECTION = "dpadDirection";
    public final String CACHE_EVENT_TRACKBALL_LEFT = "trackBallL";
    public final String CACHE_EVENT_TRACKBALL_RIGHT = "trackBallR";
    private final ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<>();
    private MapModeEventCacheModelListener listener;

    /**
     * Sends the stored release string for a combined code; a missing entry is passed on to
     * sendEvent as null.
     */
    private void clearMapModeEvent2(int keyCode) {
        sendEvent(mapFnModeEventMap.get(keyCode));
    }

    private PointCoord getButtonDirection() {
        if (listener != null) {
            return listener.onButtonDirection();
        } else {
            LogUtils.i(TAG, "getButtonDirection fail");
            return null;
        }
    }

    private FPoint getDpadPoint() {
        if (listener != null) {
            return listener.onDpadPoint();
        } else {
            LogUtils.i(TAG, "getDpadPoint fail");
            return null;
        }
    }

    private ConcurrentHashMap<Integer, PointCoord> getMappingEventMap() {
        if (listener != null) {
            return listener.onGetMappingEventMap();
        } else {
            LogUtils.i(TAG, "getMappingEventMap fail");
            return null;
        }
    }

    private PointCoord getTrackBallL() {
        if (listener != null) {
            return listener.onTrackBallL();
        } else {
            LogUtils.i(TAG, "getTrackBallL fail");
            return null;
        }
    }

    private PointCoord getTrackBallR() {
        if (listener != null) {
            return listener.onTrackBallR();
        } else {
            LogUtils.i(TAG, "getTrackBallR fail");
            return null;
        }
    }

    private void sendEvent(String toExtMotionEvent) {
        if (listener != null) {
            listener.onSendEvent(toExtMotionEvent);
        } else {
            LogUtils.i(TAG, "sendEvent fail(FPoint)");
        }

    }

    /**
     * Always sends with action 2, so it is used only to release.
     */
    private void sendMappingEvent(PointCoord coord, int keyCode) {
        if (listener != null) {
            listener.onSendMappingEvent(coord, 2, keyCode);
        } else {
            LogUtils.i(TAG, "sendMotionEvent fail(PointCoord)");
        }
    }


    private void sendMotionEvent(int actionType, FPoint fPoint) {
        if (listener != null) {
            listener.onSendMotionEvent(actionType, fPoint);
        } else {
            LogUtils.i(TAG, "sendMotionEvent fail(FPoint)");
        }

    }


    private void sendMotionEvent(int actionType, PointCoord coord) {
        if (listener != null) {
            listener.onSendMotionEvent(actionType, coord);
        } else {
            LogUtils.i(TAG, "sendMotionEvent fail(PointCoord)");
        }

    }

    public void cacheModeMapEvent(int actionType, float x, float y, PointCoord coord) {
        // The key is the two floats joined as text; for example, x = 0.5 and y = 0.25 give
        // "0.50.25". A press and its release must carry the same values to match.
        String key = "" + x + y;
        //发送事件成功并缓存
        if (actionType == 1) {
            if (coord == null) {
                //映射模式内的点击
                String event = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
                mapModeEventMap.put(key, event);
            } else {
                // Coords are matched by identity against the listener's objects, so a copy with
                // equal values is not recognized and nothing is cached.
                if (coord == getButtonDirection()) {
                    mapModeEventMap.put(CACHE_EVENT_DPAD_DIRECTION, key);
                } else if (coord == getTrackBallL()) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_LEFT, key);
                } else if (coord == getTrackBallR()) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_RIGHT, key);
                }
            }
        } else if (actionType == 2) {
            //发送事件成功在解除按下状态
            if (coord == null) {
                //映射模式内的点击
                mapModeEventMap.remove(key);
            } else {
                if (coord == getButtonDirection()) {
                    mapModeEventMap.remove(CACHE_EVENT_DPAD_DIRECTION);
                } else if (coord == getTrackBallL()) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_LEFT);
                } else if (coord == getTrackBallR()) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_RIGHT);
                }
            }
        }
    }

    public void cacheModeMapEvent2(int actionType, float x, float y, int keycode) {
        //发送事件成功并缓存
        if (actionType == 1) {
            //映射模式内的点击
            String event = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
            // Keyed by the combined fn code, so several combinations on the same base key are kept
            // apart.
            mapFnModeEventMap.put(keycode, event);
        } else if (actionType == 2) {
            //发送事件成功在解除按下状态
            mapFnModeEventMap.remove(keycode);
        }
    }

    public void cleanFnModeMapEvent(int keyCode, boolean isfn) {
        LogUtils.d(TAG, "cleanFnModeMapEvent keycode:" + keyCode + " isfn" + isfn);
        ArrayList<Integer> removeList = new ArrayList<>();
        // Only a release of an ordinary key (isfn false) collects entries: those whose last three
        // digits, key % 1000, equal keyCode, such as 59029 for key 29. With isfn true nothing is
        // collected and the method returns.
        for (int key : mapFnModeEventMap.keySet()) {
            int keys = 0;
            if (isfn) {
                keys = key / 1000;
            } else {
                keys = key % 1000;
            }
            if (keyCode == keys && !isfn) {
                removeList.add(key);
            }
        }
        if (removeList.size() < 1) {
            return;
        }
        // Each match is released through its mapping coordinate under the combined code; the
        // entries are not removed from mapFnModeEventMap here.
        ConcurrentHashMap<Integer, PointCoord> mappingEventMap = getMappingEventMap();
        if (mappingEventMap != null) {
            for (int index : removeList) {
                PointCoord coord = mappingEventMap.get(index);
                sendMappingEvent(coord, index);
            }
        }
    }

    public void clearAllFnModeMapEvent() {
        // Each stored release string is sent before the map is emptied.
        for (int index : mapFnModeEventMap.keySet()) {
            clearMapModeEvent2(index);
        }
        mapFnModeEventMap.clear();
    }

    public void clearAllMapModeEvent() {
        // The releases are sent before clear because clearMapModeEvent reads stored values from
        // this map.
        for (String index : mapModeEventMap.keySet()) {
            clearMapModeEvent(index);
        }
        mapModeEventMap.clear();
    }

    public void clearMapModeEvent(String cacheName) {
        // Named entries are released at the listener's current point with a move (3) and then a
        // release (2).
        if (CACHE_EVENT_DPAD_DIRECTION.equals(cacheName)) {
            sendMotionEvent(3, getDpadPoint());
            sendMotionEvent(2, getDpadPoint());
        } else if (CACHE_EVENT_TRACKBALL_LEFT.equals(cacheName)) {
            sendMotionEvent(3, getTrackBallL());
            sendMotionEvent(2, getTrackBallL());
        } else if (CACHE_EVENT_TRACKBALL_RIGHT.equals(cacheName) || CACHE_EVENT_TRACKBALL_RIGHT_MOVE.equals(cacheName)) {
            sendMotionEvent(3, getTrackBallR());
            sendMotionEvent(2, getTrackBallR());
        } else if (CACHE_EVENT_MORE_POINT_MOVE.equals(cacheName)) {
            String event = String.format(Locale.US, "mouse:%d:%s", 3, mapModeEventMap.get(cacheName));
            sendEvent(event);
            event = String.format(Locale.US, "mouse:%d:%s", 2, mapModeEventMap.get(cacheName));
            sendEvent(event);
        } else {
            // Plain clicks already hold a full release string.
            sendEvent(mapModeEventMap.get(cacheName));
        }
    }

    /**
     * Lets callers add entries such as the morePointMove or trackBallRMove names, which
     * cacheModeMapEvent never writes.
     */
    public void put(String key, String value) {
        mapModeEventMap.put(key, value);
    }

    public void remove(String key) {
        mapModeEventMap.remove(key);
    }

    public void setListener(MapModeEventCacheModelListener listener) {
        this.listener = listener;
    }
}
