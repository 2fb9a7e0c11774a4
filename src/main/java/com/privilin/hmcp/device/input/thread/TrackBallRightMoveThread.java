/*
 * Runs a background loop that keeps a touch point sliding from its start position at the speed set
 * by setMoveSp, sending a mouse move through DeviceInputSend every 80 ms. When the point reaches
 * any edge of the 0..1 range, it is lifted and pressed again at the start position, so the slide
 * can go on without end. setIsSend(false) ends the loop, after which a final move and release are
 * sent and the cache entry is removed. If morePointIsRun was true at construction, the loop never
 * runs and no release is sent.
 */
package com.privilin.hmcp.device.input.thread;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.LogUtils;

/**
 * Function: 滑动一次触发的无限滑动线程
 */
public class TrackBallRightMoveThread extends Thread {
    private float x, y;
    private float mx, my;
    private float moveSpeed;
    private float speedX, speedY;
    private boolean isSend = true;
    private DeviceInputSend mDeviceInputSend;
    private boolean morePointIsRun;

    //构造函数，初始化变量并记录起始点
    public TrackBallRightMoveThread(float x, float y, boolean morePointIsRun, float moveSpeed) {
        this.morePointIsRun = morePointIsRun;
        this.moveSpeed = moveSpeed;
        this.mx = x;
        this.my = y;
        this.x = x;
        this.y = y;
        mDeviceInputSend = DeviceInputSend.getInstance();
    }

    /**
     * Clamps to 0..1, so 1.03 becomes 1 and -0.2 becomes 0.
     */
    private float chooseNo(float no) {
        float n = Math.max(Math.min(no, 1), 0);
        return n;
    }

    @Override
    public void run() {
        //缓存当前滑动的起始坐标
        mDeviceInputSend.getMapModeEventMap().put(DeviceInputSend.CACHE_EVENT_TRACKBALL_RIGHT_MOVE, "" + this.x + y);

        //循环移动，直到外部停止或多点触控开始
        while (isSend && !morePointIsRun) {
            // Both speeds start at 0, so until setMoveSp is called the point stays at its start
            // and only the move is resent.
            x = chooseNo(x + (moveSpeed * speedX));
            y = chooseNo(y + (moveSpeed * speedY));
            // Clamping can produce exactly 0 or 1, and either value counts as reaching the edge.
            if (x <= 0 || x >= 1 || y <= 0 || y >= 1) {
                //移动点已移动到边界，清除当前点的触碰动作，在中心点重新按下
                mDeviceInputSend.sendMotionEvent(3, new FPoint(x, y));
                mDeviceInputSend.sendMotionEvent(2, new FPoint(x, y));//点到边界发一个抬起
                //恢复起始点
                x = this.mx;
                y = this.my;

                LogUtils.e("sendMotionEvent","x<=0||x>=1||y<=0||y>=1:" + x + " , " + y);

                //在起始点重新按下
                mDeviceInputSend.sendMotionEvent(1, new FPoint(x, y));
                //恢复子点移动
                x = chooseNo(x + (moveSpeed * speedX));
                y = chooseNo(y + (moveSpeed * speedY));
            } else {
                LogUtils.e("sendMotionEvent", ":" + x + " , " + y);
            }

            //发送当前移动点坐标信息，维持移动状态
            mDeviceInputSend.sendMotionEvent(3, new FPoint(x, y));

            //每隔一段时间执行一次
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        LogUtils.e("sendMotionEvent",":" + x + " , " + y);

        //停止后发送抬起事件，并清除缓存
        if (!morePointIsRun) {
            mDeviceInputSend.sendMotionEvent(3, new FPoint(x, y));
            mDeviceInputSend.sendMotionEvent(2, new FPoint(x, y));
            mDeviceInputSend.getMapModeEventMap().remove(DeviceInputSend.CACHE_EVENT_TRACKBALL_RIGHT_MOVE);
        }
    }

    public void setMoveSp(float x, float y) {
        // In portrait the axes are rotated, so input (x, y) becomes speed (y, -x).
        if (DeviceInputSend.getInstance().getScreenOrientation() == ScreenOrientation.PORTRAIT) {
            speedX = y;
            speedY = -x;
        } else {
            speedX = x;
            speedY = y;
        }
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

}
