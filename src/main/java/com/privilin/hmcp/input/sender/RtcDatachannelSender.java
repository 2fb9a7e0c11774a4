/*
 * Sends input over the video view's existing RTC data channel, so connect and disconnect do no
 * work of their own and connection state is read from the RTC adapter.
 */
package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.rtc.widgets.RtcModel;
import com.privilin.hmcp.rtc.widgets.beans.BaseRtcPlayer;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.nio.charset.Charset;

import org.webrtc.privilin.HmRtcAdapter;

public class RtcDatachannelSender extends AbsHMInputSender {

    private static final String TAG = "RtcDatachannelSender";

    public RtcDatachannelSender(AbsIjkVideoView absIjkVideoView) {
        super(absIjkVideoView);

    }

    public void connect() {
        LogUtils.d(TAG, "connect");
    }


    public void disConnected() {

    }


    /**
     * Walks from stream model to RTC player to adapter; a model that is not an RtcModel, or any
     * null link on the way, reports not connected.
     */
    @Override
    public boolean isConnected() {
        boolean connected = false;
        IStreamModel streamModel = mIjkVideoView.getStreamModel();
        if (streamModel instanceof RtcModel) {
            RtcModel rtcModel = (RtcModel) streamModel;
            BaseRtcPlayer rtcPlayer = rtcModel.getRtcPlayer();
            if (rtcPlayer != null) {
                HmRtcAdapter hmRtcAdapter = rtcPlayer.getmHmRtcAdapter();
                if (hmRtcAdapter != null) {
                    connected = hmRtcAdapter.isConnected();
                }
            }
        }

        return connected;
    }


    public boolean sendMessage(String msg, boolean isDiscardable) {
        LogUtils.d(TAG, "sendMessage msg:" + msg+",usDiscardable:"+isDiscardable);
        // Text is encoded as UTF-8 bytes and handed to the view along with the discardable flag;
        // the view's result is returned unchanged.
        byte[] inputBuffer = msg.getBytes(Charset.forName("UTF-8"));
        boolean isSuccess = mIjkVideoView.sendARMDCEventByDataType(inputBuffer, isDiscardable);
        return isSuccess;
    }

}
