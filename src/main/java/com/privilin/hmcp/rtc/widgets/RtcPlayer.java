package com.privilin.hmcp.rtc.widgets;

import android.content.Context;

import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.rtc.widgets.beans.BaseRtcPlayer;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

/**
 * The WEBRTC stream player of a video view (RtcModel makes one per view).
 */
public class RtcPlayer extends BaseRtcPlayer {
    public RtcPlayer(Context context, AbsIjkVideoView ijkVideoView, HmcpRequest requestManager) {
        super(context, ijkVideoView, requestManager);
    }

    /** Plays the stream's sound quieter (a fifth), as the RTMP player does. */
    public void turnDownSound() {
        if (ijkVideoView != null) {
            // 0.2 is the player's volume factor, not a step down from the current level; the event
            // records the device's media volume at that moment.
            ijkVideoView.setCurrentSound(0.2f);
        }
        CountlyUtil.recordEvent("13425", "turnDownSound:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
    }
}
