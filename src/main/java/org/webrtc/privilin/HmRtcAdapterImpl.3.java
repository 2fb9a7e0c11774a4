package org.webrtc.privilin;
import android.text.TextUtils;
import org.zallenor.Logging;
import org.zallenor.ShareStreamingManager;
import org.zallenor.StatsReport;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;

public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent, ShareStreamingManager.KeyFrameRequestCallBack  {
    private static final String TAG;

    private SurfaceViewRenderer mSurfaceRenderer;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private TextureViewRenderer mTextureRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    private WeaklyNetworkReport weaklyNetworkReport;
    Boolean  currentConnectStatus = false;
    private boolean isReceivedStreamerAvDelayInfo; //是否收到了云端发过来的延时信息，用于判断是否继续统计音视频输出延时值
    private HmFrameDelayInfo mFrameDelayInfo;
    private boolean viewSwitchHappened = false;
    long lastRtt;

    /**
     * Unpacks one batch of WebRTC stats into mFrameDelayInfo and, when it is set,
     * weaklyNetworkReport. Nothing is recorded while currentConnectStatus is false. Most numeric
     * fields use an unguarded parse, so one malformed value throws out of this method and skips
     * the rest of the batch. Only the cases wrapped in try/catch just log and go on.
     */
    private void parseStateIntoDelayInfo(StatsReport[] stats) {
        if (stats == null) return;
        // currentConnectStatus is a boxed Boolean, so unboxing here throws if it is ever set to
        // null.
        if (!currentConnectStatus) return;
        for (StatsReport report : stats) {
            if ("googCandidatePair".equals(report.type)) {
                String localCandidate = null;
                String remoteCandidate = null;
                boolean active = false;
                long bytesReceived = 0;
                long currentRoundTripTime = 0;
                for (StatsReport.Value value : report.values) {
                    switch (value.name) {
                        case "googActiveConnection":
                            active = Boolean.parseBoolean(value.value);
                            break;
                        case "currentRoundTripTime":
                            //此参数值原来的单位是sec，这里转化成ms单位
                            currentRoundTripTime = (long)(Float.parseFloat(value.value) * 1000);
                            if (isReceivedStreamerAvDelayInfo) {
                                try {
                                    // Jitter here is the absolute change in candidate-pair RTT
                                    // since the previous stats pass, for example 0.045 s then
                                    // 0.030 s gives |30 - 45| = 15 ms. On the first pass lastRtt
                                    // is still 0, so the whole RTT counts as jitter.
                                    mFrameDelayInfo.setNetJitterDelay(adjustNetJitterDelayInfo((int) (Math.abs(currentRoundTripTime - lastRtt))));
                                } catch (Exception e) {
                                    Logging.w(TAG, "setNetJitterDelay Exception:" + e.toString());
                                }
                            }
                            // lastRtt is updated even when delay info has not arrived yet, so the
                            // first adjusted jitter value is measured against the real previous
                            // sample and not against 0.
                            lastRtt = currentRoundTripTime;
                            break;
                        case "bytesReceived":
                            bytesReceived = Long.parseLong(value.value);
                            break;
                        case "localCandidateId":
                            localCandidate = value.value;
                            break;
                        case "remoteCandidateId":
                            remoteCandidate = value.value;
                            break;
                    }
                }
                // Only the active candidate pair feeds RTT and bitrate. Inactive pairs are parsed
                // but their values are dropped. An RTT of 0, or an RTT that is missing, leaves the
                // stored RTT unchanged.
                if (active) {
                    if (currentRoundTripTime > 0) {
                        mFrameDelayInfo.setCurrentRoundTripTime(currentRoundTripTime);
                    }
                    mFrameDelayInfo.updateTotalBitrate(bytesReceived, localCandidate, remoteCandidate, 1);
                }
            }
            if ("VideoBwe".equals(report.type)) {
                for (StatsReport.Value value : report.values) {
                    switch (value.name) {
                        case "privilinCpu":
                            Logging.d(TAG, "privilinCpu:" + value.value);
                            try {
                                mFrameDelayInfo.setPrivilinCpu(Integer.parseInt(value.value));
                            } catch (Exception e) {
                                Logging.w(TAG, "setPrivilinCpu Exception:" + e.toString());
                            }
                            break;
                    }
                }
            }
            if ("ssrc".equals(report.type)) {
                // The media kind is read by fixed position: values[2] for the audio check and
                // values[3] for the video check, so a report with fewer entries throws
                // ArrayIndexOutOfBoundsException, and a change in entry order silently routes the
                // report to the wrong branch or to none.
                if("audio".equals(report.values[2].value)) {
                    for (StatsReport.Value value : report.values) {
                        switch (value.name) {
                            case "googJitterReceived":
                                // Audio jitter values are only logged when weak-network debugging
                                // is on. The min, max, delta, average and median jitter are stored
                                // only when a weaklyNetworkReport exists.
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googJitterReceived:" + value.value);
                                }
                                break;
                            case "audioOutputLevel":
                                // The audio output level is stored through a variable named
                                // decodeTime, but it holds the level and not a time.
                                int decodeTime = Integer.parseInt(value.value);
                                mFrameDelayInfo.setAudioLevel(decodeTime);
                                break;
                            case "bytesReceived":
                                long audioReceived = Long.parseLong(value.value);
                                mFrameDelayInfo.setBytesAudioReceived(audioReceived);
                                // The difference from the previous byte count is divided by 1, so
                                // the result is a byte delta per stats interval, not a kbps rate.
                                // For example 120000 then 150000 stores 30000. It only reads as a
                                // rate if stats arrive once per second.
                                long audioKbpsReceived = (audioReceived - mFrameDelayInfo.getLastAudioBytesReceived()) / 1;
                                mFrameDelayInfo.setBitrateAudio(audioKbpsReceived);
                                break;
                            case "privilinAudioDecodeDelay":
                                // Decode and render delays are adjusted and stored only after
                                // delay info has come from the cloud. Before that, these values
                                // are skipped.
                                if (isReceivedStreamerAvDelayInfo) {
                                    try {
                                        int audioDecodeDelay = Integer.parseInt(value.value);
                                        mFrameDelayInfo.setAudioDecodeDelay(adjustAvDelayInfo("audio decode delay", audioDecodeDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioDecodeParameters));
                                    } catch (Exception e) {
                                        Logging.w(TAG, "privilinAudioDecodeDelay Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "privilinAudioRenderDelay":
                                if (isReceivedStreamerAvDelayInfo) {
                                    try {
                                        int audioRenderDelay = Integer.parseInt(value.value);
                                        mFrameDelayInfo.setAudioRenderDelay(adjustAvDelayInfo("audio render delay", audioRenderDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioPlayParameters));
                                    } catch (Exception e) {
                                        Logging.w(TAG, "privilinAudioRenderDelay Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "packetsReceived":
                                if (weaklyNetworkReport != null) {
                                    int packetsReceived = Integer.parseInt(value.value);
                                    weaklyNetworkReport.setReceivingAudioPackets(packetsReceived);
                                    // The rate is the difference from the previous packet count,
                                    // for example 5000 then 5050 gives 50. It relies on the report
                                    // keeping the previous count itself, because the setter for
                                    // the current count is called first.
                                    weaklyNetworkReport.setReceivingAudioPacketsRate(packetsReceived - weaklyNetworkReport.getLastReceivingAudioPackets());
                                }
                                break;
                            case "googMinJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMinJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int minJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMinJitter(minJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMinJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googMaxJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMaxJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int maxJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMaxJitter(maxJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMaxJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googDeltaJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googDeltaJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int deltaJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setDeltaJitter(deltaJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googDeltaJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googAvgJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googAvgJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int avgJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setAvgJitter(avgJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googAvgJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googMedianJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMedianJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int medianJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMedianJitter(medianJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMedianJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                        }
                    }
                }
                // This check is not an else of the audio check, so one "ssrc" report is tested for
                // both kinds, each at its own index.
                if("video".equals(report.values[3].value)) {
                    // The Ds renderers report 0 EGL fps and only supply render delay. Once
                    // viewSwitchHappened is true, the plain renderer of the same view type is
                    // measured instead. The texture block runs after the surface block, so when
                    // both view types are present the texture values overwrite the surface values.
                    if (mSurfaceDsRenderer != null  && !viewSwitchHappened) {
                        mFrameDelayInfo.setFrameRateEglRender(0);
                        if (isReceivedStreamerAvDelayInfo) {
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int)mSurfaceDsRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                        }
                    } else if (mSurfaceRenderer != null) {
                        mFrameDelayInfo.setFrameRateEglRender(mSurfaceRenderer.getEglRenderFps());
                        if (isReceivedStreamerAvDelayInfo) {
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int) mSurfaceRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                        }
                    }

                    if (mTextureDsRenderer != null  && !viewSwitchHappened) {
                        mFrameDelayInfo.setFrameRateEglRender(0);
                        if (isReceivedStreamerAvDelayInfo) {
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int)mTextureDsRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                        }
                    } else if (mTextureRenderer != null) {
                        mFrameDelayInfo.setFrameRateEglRender(mTextureRenderer.getEglRenderFps());
                        if (isReceivedStreamerAvDelayInfo) {
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int) mTextureRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                        }
                    }

                    for (StatsReport.Value value : report.values) {
                        switch (value.name) {
                            case "packetsLost":
                                mFrameDelayInfo.setPacketsLost(Long.parseLong(value.value));
                                break;
                            case "bytesReceived":
                                long videoReceived = Long.parseLong(value.value);
                                mFrameDelayInfo.setVideoBytesReceived(videoReceived);
                                long videoKbpsReceived = (videoReceived - mFrameDelayInfo.getLastVideoBytesReceived()) / 1;
                                mFrameDelayInfo.setVideoBitrate(videoKbpsReceived);
                                break;
                            case "packetsReceived":
                                mFrameDelayInfo.setPacketsReceived(Long.parseLong(value.value));
                                break;
                            case "privilinFecPackets":
                                int privilinFecPackets = Integer.parseInt(value.value);
                                mFrameDelayInfo.setFecPackets(privilinFecPackets);
                                break;
                            case "privilinFecRecovered":
                                int privilinFecRecovered = Integer.parseInt(value.value);
                                mFrameDelayInfo.setFecRecovered(privilinFecRecovered);
                                break;
                            case "googFrameRateDecoded":
                                // When the smoothing cap is positive, the displayed decode fps is
                                // clamped to it, for example a cap of 60 with 75 decoded stores
                                // 60, while the unclamped value is kept separately as the real
                                // rate. A cap of 0 or less disables clamping. The same rule
                                // applies to the received and output fps below.
                                long frameRateDecodeDefaultValue = HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && Long.parseLong(value.value) > HmRtcGlobalConfig.getHmConstSmoothFps()?HmRtcGlobalConfig.getHmConstSmoothFps():Long.parseLong(value.value);
                                mFrameDelayInfo.setFrameRateDecode(frameRateDecodeDefaultValue);
                                mFrameDelayInfo.setRealFrameRateDecode(Long.parseLong(value.value));
                                break;
                            case "orginGoogFrameRateDecoded":
                                mFrameDelayInfo.setOriginFrameRateDecode(Integer.parseInt(value.value));
                                break;
                            case "googFrameRateReceived":
                                long frameRateOutputDefaultValue = HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && Long.parseLong(value.value) > HmRtcGlobalConfig.getHmConstSmoothFps() ? HmRtcGlobalConfig.getHmConstSmoothFps() : Long.parseLong(value.value);
                                mFrameDelayInfo.setFrameRateOutput(frameRateOutputDefaultValue);
                                mFrameDelayInfo.setRealFrameRateOutput(Long.parseLong(value.value));
                                break;
                            case "originGoogFrameRateReceived":
                                mFrameDelayInfo.setOriginFrameRateReceived(Integer.parseInt(value.value));
                                break;
                            case "googFrameRateOutput":
                                int gameFpsDefaultValue = HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && Integer.parseInt(value.value) > HmRtcGlobalConfig.getHmConstSmoothFps() ? HmRtcGlobalConfig.getHmConstSmoothFps() : Integer.parseInt(value.value);
                                mFrameDelayInfo.setGameFps(gameFpsDefaultValue);
                                mFrameDelayInfo.setGameRealFps(Integer.parseInt(value.value));
                                break;
                            case "googContentType":
                                mFrameDelayInfo.setContentType(value.value);
                                break;
                            case "originGoogFrameRateOutput":
                                mFrameDelayInfo.setOriginFrameRateRendered(Integer.parseInt(value.value));
                                break;
                            // Frame width and height are matched on purpose so that they do not
                            // fall through to fillJankInfo.
                            case "googFrameWidthReceived":
                                break;
                            case "googFrameHeightReceived":
                                break;
                            case "googDecodeMs":
                                mFrameDelayInfo.setDecodeTime(Integer.parseInt(value.value));
                                break;
                            case "privilinDecodeVariance":
                                mFrameDelayInfo.setDecodeVariance(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinDecodeVariance":
                                mFrameDelayInfo.setOriginDecodeVariance(Integer.parseInt(value.value));
                                break;
                            case "codecImplementationName":
                                // Empty names, and the placeholder "unknow" in any letter case,
                                // are ignored, so an earlier valid codec name is kept.
                                if (!TextUtils.isEmpty(value.value) && !"unknow".equals(value.value.toLowerCase())) {
                                    mFrameDelayInfo.setCodecImplementationName(value.value);
                                }
                                break;
                            case "privilinRenderVariance":
                                mFrameDelayInfo.setRenderVariance(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinRenderVariance":
                                mFrameDelayInfo.setOriginRenderVariance(Integer.parseInt(value.value));
                                break;
                            case "renderDroppedCount":
                                // An empty string is taken as 0 for the dropped-frame count and
                                // rate. Any other non-numeric value still throws.
                                mFrameDelayInfo.setDiscardFrameCount(value.value.isEmpty() ? 0 : Long.parseLong(value.value));
                                break;
                            case "renderDroppedRate":
                                mFrameDelayInfo.setDiscardFrameRate(value.value.isEmpty() ? 0 : Integer.parseInt(value.value));
                                break;
                            case "googTargetDelayMs":
                                mFrameDelayInfo.setTargetDelay(Long.parseLong(value.value));
                                break;
                            case "googRenderDelayMs":
                                mFrameDelayInfo.setRenderTime(Integer.parseInt(value.value));
                                break;
                            case "googJitterBufferMs":
                                mFrameDelayInfo.setJitterBuffer(Long.parseLong(value.value));
                                break;
                            case "googCurrentDelayMs":
                                mFrameDelayInfo.setDelayTime(Long.parseLong(value.value));
                                // The "now" delay mirrors the stored current delay and is read
                                // back after the set, so it always equals the value just parsed.
                                mFrameDelayInfo.setNowDelayTime(mFrameDelayInfo.getDelayTime());
                                break;
                            case "privilinFreezeCount":
                                mFrameDelayInfo.setFreezeCount(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinFreezeCount":
                                mFrameDelayInfo.setOriginFreezeCount(Long.parseLong(value.value));
                                break;
                            case "privilinFreezeDuration":
                                mFrameDelayInfo.setFreezeDuration(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinFreezeDuration":
                                mFrameDelayInfo.setOriginFreezeDuration(Long.parseLong(value.value));
                                break;
                            case "privilinJankCount":
                                mFrameDelayInfo.setJankCount(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinJankCount":
                                mFrameDelayInfo.setOriginJankCount(Long.parseLong(value.value));
                                break;
                            case "privilinJankDuration":
                                mFrameDelayInfo.setJankDuration(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinJankDuration":
                                mFrameDelayInfo.setOriginJankDuration(Long.parseLong(value.value));
                                break;
                            case "googRtt":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googRtt->"  + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    int rtt = Integer.parseInt(value.value);
                                    weaklyNetworkReport.setReceivingRtt(rtt);
                                }
                                break;
                            case "googTimingFrameInfo":
                                Logging.d(TAG, "googTimingFrameInfo->"  + value.value);
                                // The timing frame info string is logged on every pass and then
                                // handed on for parsing.
                                ParseVideoTimingFrameInfo(value.value);
                                break;
                            case "googNacksSent":
                                mFrameDelayInfo.setNacksSent(Long.parseLong(value.value));
                                break;
                            case "googPlisSent":
                                mFrameDelayInfo.setPliSent(Long.parseLong(value.value));
                                break;
                            case "privilinFreezeInterVals":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.e(TAG,"privilinFreezeInterVals:"+value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    weaklyNetworkReport.setFreezeIntervals(value.value);
                                }
                                break;
                            case "privilinRemoteToLocalClockOffset":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.e(TAG,"privilinRemoteToLocalClockOffset: "+Integer.parseInt(value.value));
                                }
                                int RemoteToLocalClockOffset = Integer.parseInt(value.value);
                                // Integer.MAX_VALUE is treated as "no offset available", and in
                                // that case the previous offset is left in place. With debug
                                // logging on, the value is parsed once before this check, so a
                                // malformed value throws there first.
                                if (RemoteToLocalClockOffset != Integer.MAX_VALUE) {
                                    mFrameDelayInfo.setRemoteToLocalClockOffset(RemoteToLocalClockOffset);
                                    if (weaklyNetworkReport != null) {
                                        weaklyNetworkReport.setRemoteToLocalClockOffset(RemoteToLocalClockOffset);
                                    }
                                }
                                break;
                            default:
                                // Every video field not matched above, including unrelated ones,
                                // is passed to fillJankInfo, which has to tolerate names it does
                                // not know.
                                mFrameDelayInfo.fillJankInfo(value.name, value.value);
                                break;
                        }
                    }
                }
            }
        }
    }



};
