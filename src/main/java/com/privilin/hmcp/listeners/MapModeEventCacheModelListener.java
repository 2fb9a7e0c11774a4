/*
 * Three void send methods and six queries; onSendMotionEvent is overloaded for FPoint and
 * PointCoord. onGetMappingEventMap returns an Integer-keyed ConcurrentHashMap, which allows reads
 * and writes from several threads.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import java.util.concurrent.ConcurrentHashMap;

public interface MapModeEventCacheModelListener {
    void onSendEvent(String p0);
    void onSendMotionEvent(int p0, FPoint p1);
    void onSendMotionEvent(int p0, PointCoord p1);
    PointCoord onButtonDirection();
    FPoint onDpadPoint();
    ConcurrentHashMap<Integer,PointCoord> onGetMappingEventMap();
    PointCoord onTrackBallL();
    PointCoord onTrackBallR();
    boolean onSendMappingEvent(PointCoord p0, int p1, int p2);
}
