package com.privilin.hmcp.device.input.timer;

import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.widgets.CountDownTimer;

/**
 * After the left stick of a pad returns to the centre, lifts its touch when the time is up,
 * unless the stick moved again meanwhile (its action is then no longer 2).
 */
public class TrackBallTask extends CountDownTimer {
    private final PointCoord mTrackBallLeft;
    private final PointCoord mTrackBallRight;

    public TrackBallTask(long millisInFuture, long countDownInterval, PointCoord trackBallLeft, PointCoord trackBallRight) {
        super(millisInFuture, countDownInterval);
        this.mTrackBallLeft = trackBallLeft;
        this.mTrackBallRight = trackBallRight;
    }

    /**
     * Nothing is done per tick; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Any action other than 2 means the stick moved again or the touch was already lifted, so
        // nothing is sent.
        if (mTrackBallLeft != null && mTrackBallLeft.actionType == 2) {
            DeviceInputSend send = DeviceInputSend.getInstance();
            send.sendMotionEvent(2, mTrackBallLeft);
            send.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 2, 0, 0, mTrackBallLeft);
            // Resetting to 0 makes a later finish on the same coordinate send nothing.
            mTrackBallLeft.actionType = 0;
        }
    }
}
