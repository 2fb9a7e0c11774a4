/*
 * Plays one PointCoord's pointList as a single touch point on its own thread, sending actions
 * through DeviceInputSend (1 down, 3 move, 2 up). It mirrors the current point in the map-mode
 * event map under morePointMove. Each point's keyType says how to go from that point to the next,
 * so process runs with the previous point as hisPoint and the new point as the target, and once
 * more with null after the list. The thread clears DeviceMappingParse's running flag when it ends,
 * including on interrupt.
 */
package com.privilin.hmcp.device.input.thread;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.PointCoord2;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.utils.LogUtils;

/**
 * Plays a key's scripted multi-finger path (pointList) as touches: each step is reached from the
 * previous one by a move (1), a tap (2), a swipe (3), or a reset (0); moves are interpolated every
 * 18 ms over the step's runTime (100 ms when not given).
 */
public class MorePointThread extends Thread {
    private static final String TAG = "MorePointThread";
    private static final String KEY_MOVE = "morePointMove";
    private static final long CLICK_TIME = 50;
    private static final int MOVE_TIME = 18;

    private final PointCoord coord;
    private PointCoord2 hisPoint;
    /**
     * True while a down has been sent without its up; it keeps reset and the tap branch from
     * sending a stray up or a second down.
     */
    private boolean isDown;

    public MorePointThread(PointCoord coord) {
        this.coord = coord;
    }

    private void send(int action, float x, float y) {
        DeviceInputSend.getInstance().sendMotionEvent(action, new FPoint(x, y));
        // An up (2) removes the stored point; down and move store it as "x,y".
        if (action == 2) {
            DeviceInputSend.getInstance().getMapModeEventMap().remove(KEY_MOVE);
        } else {
            DeviceInputSend.getInstance().getMapModeEventMap().put(KEY_MOVE, x + "," + y);
        }
    }

    private void pointMove(PointCoord2 to) throws InterruptedException {
        // Change per millisecond over the previous point's runTime. Example: x from 0 to 90 over
        // 100 ms gives 0.9 per ms, so moves go out at t = 0, 18, 36, 54, 72 and 90, then at the
        // exact target.
        float tX = (to.x - hisPoint.x) / hisPoint.runTime;
        float tY = (to.y - hisPoint.y) / hisPoint.runTime;
        int move = 0;
        while (move < hisPoint.runTime) {
            send(3, hisPoint.x + tX * move, hisPoint.y + tY * move);
            move = Math.min(move + MOVE_TIME, hisPoint.runTime);
            Thread.sleep(MOVE_TIME);
        }
        // The stepped positions stop short of the target, so this final move lands on it exactly.
        send(3, to.x, to.y);
    }

    private void reset() {
        if (isDown) {
            send(2, hisPoint.x, hisPoint.y);
            isDown = false;
        }
    }

    private void process(PointCoord2 to) throws InterruptedException {
        // The earlier point's keyType chooses how to reach the target; type 0 only lifts any held
        // touch.
        switch (hisPoint.keyType) {
            case 0:
                reset();
                break;
            case 1:
            case 3:
                // After the last point (a null target), a drag type only lifts the finger.
                if (to == null) {
                    reset();
                    return;
                }
                if (!isDown) {
                    send(1, hisPoint.x, hisPoint.y);
                    isDown = true;
                }
                pointMove(to);
                // Type 3 lifts at the target, which makes a swipe; type 1 keeps the finger down so
                // the next step continues the drag.
                if (hisPoint.keyType == 3) {
                    send(2, to.x, to.y);
                    isDown = false;
                    Thread.sleep(CLICK_TIME);
                }
                break;
            case 2:
                // A held finger is lifted first, so the tap is a fresh down and up at hisPoint,
                // followed by a wait of that point's runTime.
                if (isDown) {
                    send(2, hisPoint.x, hisPoint.y);
                    Thread.sleep(CLICK_TIME);
                }
                send(1, hisPoint.x, hisPoint.y);
                Thread.sleep(CLICK_TIME);
                send(2, hisPoint.x, hisPoint.y);
                isDown = false;
                Thread.sleep(hisPoint.runTime);
                break;
            default:
                break;
        }
    }

    @Override
    public void run() {
        try {
            if (coord != null && coord.pointList != null) {
                for (PointCoord2 point : coord.pointList) {
                    // A zero runTime becomes 100 ms and is written back into the list; this also
                    // keeps pointMove from dividing by zero.
                    if (point.runTime == 0) {
                        point.runTime = 100;
                    }
                    if (hisPoint != null) {
                        process(point);
                    }
                    hisPoint = point;
                }
                if (hisPoint != null) {
                    // The last point is processed with no target, then any finger still down is
                    // lifted.
                    process(null);
                    reset();
                }
            }
        } catch (InterruptedException e) {
            LogUtils.d(TAG, "interrupted");
        } finally {
            // Cleared both on a normal end and on interrupt.
            DeviceMappingParse.getInstance().setMorePointIsRun(false);
        }
    }
}
