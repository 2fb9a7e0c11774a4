/*
 * Implements IStreamModel with no behaviour, for callers that need a stream model object when none
 * applies. Every void method returns at once without reading its arguments or keeping any state.
 * Each query answers with a fixed value: null for objects and strings, false for booleans, 0 for
 * the bit rate and -1 for the stream type. Calls can come in any order and any number of times,
 * since nothing changes between them.
 */
package com.privilin.hmcp.widgets;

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
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * 空实现
 */
public class EmptyImpStreamMode implements IStreamModel {

    @Override
    public void init(Context context, AbsIjkVideoView absIjkVideoView, HmcpRequest mHmRequset) {
    }

    @Override
    public void initMetaInfo(HashMap<String, String> meta) {

    }

    @Override
    public void setHmFrameCallback(HmFrameCallback callback) {

    }

    @Override
    public void startPlay(SdkStreamPayloadData data) {

    }

    @Override
    public void release() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void turnOnSound() {

    }

    @Override
    public void turnOffSound() {

    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void onStopInternal() {

    }

    @Override
    public String getStreamUrl() {
        return null;
    }

    @Override
    public void start2Play(SdkStreamPayloadData sdkStreamPayloadData) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initUrl(PlayStreamPayloadData data) {

    }

    @Override
    public void onFirstFrameArrival() {

    }

    @Override
    public void replay() {

    }

    @Override
    public void doPlayerRelease() {
    }

    @Override
    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener listener) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void onFirstDiffClockSuccess() {

    }

    @Override
    public void onClockDiffChange(int diff) {

    }

    @Override
    public int getStreamType() {
        return -1;
    }

    @Override
    public void stopPlay(boolean turnOnSound, boolean playOnForeground) {

    }

    @Override
    public void rfreshStoken() {

    }

    @Override
    public String getEncodeVideoUrl() {
        return null;
    }

    @Override
    public void onPLayerError() {

    }

    @Override
    public void updateRenderview() {

    }

    @Override
    public void releaseNotStop() {

    }

    @Override
    public void setGSMUrl(String url) {

    }

    @Override
    public void handleSpecialBundle(Bundle bundle) {

    }

    @Override
    public boolean isValidate(PlayStreamPayload payload) {
        return false;
    }

    @Override
    public void changeRenderRotation(int screenOrientation) {

    }

    @Override
    public int getCurrentBitRate() {
        return 0;
    }

    @Override
    public void setColorMode(ColorMode colorMode, ColorModeListener listener) {

    }

    @Override
    public boolean handlePermissionResult() {
        return false;
    }

    @Override
    public void switchMobileNetworkTransport(boolean playOnForeground) {

    }

    @Override
    public void connectAccProxy(String earthHost, int earthPort, String token, String packageName) {

    }

    @Override
    public void disconnectAccProxy() {

    }

    @Override
    public void stopFrameDataProxy() {

    }

    @Override
    public Bitmap getShortcut() {
        return null;
    }

    @Override
    public void setOperationDelayCallback(IOperationDelayCallback delayCallback) {

    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback callback) {

    }

    @Override
    public void doOperationNetTraceRoute(String streamUrl) {

    }

    @Override
    public void setImageSize() {
    }

    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionList, String bitRate, String clientLine) {
        return null;
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus livingCapabilityStatus) {
        return null;
    }

    @Override
    public IMediaPlayer getIMediaPlayer(boolean playForTesting) {
        return null;
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return null;
    }

    @Override
    public boolean isMatchStreamType(PlayStreamPayloadData playStreamPayloadData) {
        return false;
    }

    @Override
    public boolean playForTesting(PlayTestData playTestData) {
        return false;
    }

    @Override
    public String getStreamingDomain() {
        return null;
    }

    @Override
    public SwitchStreamTypeData getSwitchStreamTypeData(int safeDelay, PlayStreamPayloadData playStreamPayloadData) {
        return null;
    }

    @Override
    public void setRender() {
    }

    @Override
    public IRenderViewBase getRenderView() {
        return null;
    }


    @Override
    public boolean getVideoLatency() {
        return false;
    }

    @Override
    public void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> map) {

    }

    @Override
    public String getBoardType() {
        return null;
    }

    @Override
    public void parseBoardType(String boardType) {

    }
}
