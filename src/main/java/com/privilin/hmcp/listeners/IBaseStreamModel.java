/*
 * Declares the contract for a stream model that binds an ijk media player and a render view to a
 * cloud streaming session. It is set up through init with a context, the real video view and a
 * request, then driven through play, stop, replay, release and window attach/detach calls. It also
 * reacts to events such as the first frame, clock-difference changes and received resolution
 * metadata, and exposes state such as latency, bitrate, stream type, URLs and a screenshot bitmap.
 * The four int constants sort outgoing data by binary or text and by whether it may be dropped.
 * The trailing members carry default bodies, so an implementation overrides only the features it
 * supports.
 */
package com.privilin.hmcp.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.privilin.PrivilinDataChannel;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Callbacks for operation delay, frames, streamer IP, the video player listener and streaming are
 * handed in through their own setters, not through init, which takes only the context, the view
 * and the request.
 */
public interface IBaseStreamModel {
    /**
     * 二进制数据，不可丢弃（配置类数据）
     */
    int BINARY_NON_DISCARDABLE = 1;
    /**
     * 二进制数据，可丢弃（移动位置数据）
     */
    int BINARY_DISCARDABLE = 2;
    /**
     * 文本数据，不可丢弃
     */
    int TEXT_NON_DISCARDABLE = 3;
    /**
     * 文本数据，可丢弃（移动位置数据）
     */
    int TEXT_DISCARDABLE = 4;

    void init(Context context, AbsIjkVideoView realView, final HmcpRequest mHmcpRequest);

    void onAttachedToWindow();

    boolean playForTesting(PlayTestData playTestData);

    boolean isValidate(PlayStreamPayload mPlayStreamPayload);

    void updateRenderview();

    void setImageSize();

    void onPLayerError();

    void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback);

    IMediaPlayer getIMediaPlayer(boolean isSurfaceView);

    void stopPlay();

    void stop();

    void onFirstFrameArrival();

    void onDestroy();

    void turnOnSound();

    void turnOffSound();

    void replay();

    void onFirstDiffClockSuccess();

    void rfreshStoken();

    void startPlay(SdkStreamPayloadData sdkStreamPayloadData);

    void setGSMUrl(String gsmUrl);

    String getEncodeVideoUrl();

    boolean getVideoLatency();

    VideoDelayInfo getClockDiffVideoLatencyInfo();

    int getCurrentBitRate();

    IRenderViewBase getRenderView();

    void setRender();

    void doPlayerRelease();

    /**
     * The only default member placed among the abstract ones; unless overridden it returns false
     * and does nothing.
     */
    default boolean switchBandWidthDetection(boolean enable) {
        return false;
    }

    ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus livingCapabilityStatus);

    void start2Play(SdkStreamPayloadData sdkStreamPayloadData);

    /**
     * Overload of the no-argument stopPlay with two flags; the interface itself fixes no relation
     * between the two versions.
     */
    void stopPlay(boolean reconnect, boolean notify);

    void onDetachedFromWindow();

    void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> metaInfos);

    ResolutionInfo getResolution(List<ResolutionInfo> list, String resultResolution, String streamFrameRate);

    Bitmap getShortcut();

    void onClockDiffChange(int diff);

    void setHmFrameCallback(HmFrameCallback mHmFrameCallback);

    void releaseNotStop();

    void release();

    void setColorMode(ColorMode colorMode, ColorModeListener listener);

    void changeRenderRotation(int rotation);

    void initMetaInfo(HashMap<String, String> info);

    void onStopInternal();

    boolean handlePermissionResult();

    int getStreamType();

    void initUrl(PlayStreamPayloadData playStreamPayloadData);

    boolean isMatchStreamType(PlayStreamPayloadData playStreamPayloadData);

    SwitchStreamTypeData getSwitchStreamTypeData(int streamType, PlayStreamPayloadData playStreamPayloadData);

    void handleSpecialBundle(Bundle bundle);

    boolean isPlaying();

    void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback);

    void switchMobileNetworkTransport(boolean enable);

    String getStreamingDomain();

    String getBoardType();

    void parseBoardType(String state);

    String getStreamUrl();

    void setHmcpVideoPlayerListener(HmcpVideoPlayerListener hmcpVideoPlayerListener);

    void stopFrameDataProxy();

    void doOperationNetTraceRoute(String frontHost);

    void connectAccProxy(String ip, int port, String ticket, String frontHost);

    void disconnectAccProxy();

    /**
     * Every member from here to the end has a default body: the void ones do nothing, the boolean
     * ones return false, and sendLargeData returns -1 without calling its listener.
     */
    default void setStreamingCallback(StreamingCallback streamingCallback) {
    }

    default void releaseScreenShot() {

    }

    default boolean isDatachannelEnable() {
        return false;
    }

    default boolean isSupportFirstFrameOptimization() {
        return false;
    }

    default void imageEnhancement(boolean isImageSharp, float sharpness) {

    }

    default void enableShareStream(boolean isShareStream) {

    }

    default boolean sendEvent(byte[] data) {
        return false;
    }

    /**
     * The default ignores both dataType and data, just as sendEvent ignores its data.
     */
    default boolean sendEventByDataType(int dataType, byte[] data) {
        return false;
    }

    default int sendLargeData(byte[] data, PrivilinDataChannel.Listener listener) {
        return -1;
    }

    default void setInputPingPongMs(int ms) {

    }

    default void requestKeyFrame(){

    }
}
