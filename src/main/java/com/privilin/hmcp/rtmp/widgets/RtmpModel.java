/*
 * Implements the stream-model contract for RTMP playback, mostly by delegating to an RtmpPlayer
 * built in init. init has to succeed first; until then the player is null, and calls guarded by
 * isPlayerNull log, record event 12200 and return a default. initUrl or playForTesting store the
 * video and audio URLs; start2Play resolves them through DNS conversion and hands control back to
 * the view, and startPlay passes them to the player. Latency info combines native frame-delay data
 * with the view's FPS and bit-rate counters. Several interface methods are empty or only log that
 * RTMP does not support them.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.privilin.ijk.media.player.IMediaPlayer;
import tv.privilin.ijk.media.player.IjkMediaPlayer;

public class RtmpModel implements IStreamModel {
    private static final String TAG = RtmpModel.class.getSimpleName();

    /**
     * Host view set by init; the view callbacks below return early while it is null.
     */
    private AbsIjkVideoView mAbsIjkVideoView;
    protected Context mAppContext;
    protected HmcpRequest mRequestManager;
    protected String mVideoUrl;
    protected String mAudioUrl;
    /**
     * Created in init; getClockDiffVideoLatencyInfo reads the current native frame-delay data
     * through it.
     */
    private CcallJava ccallJava;

    /**
     * Stays null until init succeeds, which is why most delegating methods check it through
     * isPlayerNull.
     */
    RtmpPlayer rtmpPlayer;

    @Override
    public void changeRenderRotation(int rotate) {
        if (rtmpPlayer == null) {
            return;
        }
        final IRenderView renderView = rtmpPlayer.getRenderView();
        if (renderView == null) {
            return;
        }
        // 添加监听器
        ViewTreeObserver vto = renderView.getView().getViewTreeObserver();
        // The listener is registered before the rotation is applied so that it sees the layout
        // pass the rotation triggers. It compares the render view's real size with the view's show
        // size; for example, 1080x1920 against 1920x1080 causes another requestLayout.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                if (renderView == null || mAbsIjkVideoView == null) {
                    return;
                }
                // 在这里使用View的尺寸
                int viewWidth = renderView.getView().getWidth();
                int viewHeight = renderView.getView().getHeight();

                int showWidth = mAbsIjkVideoView.getmShowWidth();
                int showHeight = mAbsIjkVideoView.getmShowHeight();

                LogUtils.d(HmScreenMonitor.TAG, "onGlobalLayout: " + viewWidth + "; " + viewHeight + "-----" + showWidth + "; " + showHeight);

                if (showWidth != viewWidth || showHeight != viewHeight) {
                    LogUtils.d(HmScreenMonitor.TAG, "onGlobalLayout: request layout");
                    renderView.requestLayout();
                }
                // Removing the listener makes it run for a single layout pass for each
                // changeRenderRotation call.
                renderView.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        renderView.setVideoRotation(rotate);
        renderView.requestLayout();
    }

    @Override
    public void connectAccProxy(String proxyIp, int proxyPort, String proxyUserName, String proxyPassword) {
        LogUtils.d(TAG, "rtmp不支持");
    }

    @Override
    public void disconnectAccProxy() {
        LogUtils.d(TAG, "rtmp不支持");
    }

    @Override
    public void doOperationNetTraceRoute(String data) {
        // These defaults are passed through unchanged when the payload carries no data object,
        // giving an empty host and zero counts.
        String host = "";
        int traceTime = 0;
        int pingTime = 0;
        int pingSize = 0;
        if (TextUtils.isEmpty(mVideoUrl)) {
            return;
        }

        PlayStreamPayload playStreamPayload = JSON.parseObject(data, PlayStreamPayload.class);
        PlayStreamPayloadData playStreamPayloadData = playStreamPayload.data;
        if (playStreamPayloadData != null) {
            traceTime = playStreamPayloadData.traceTimes;
            host = playStreamPayloadData.host;
            pingTime = playStreamPayloadData.pingTimes;
            pingSize = playStreamPayloadData.pingSize;
        }

        //ping
        HmcpManager.getInstance().doNetPing(host, pingTime, pingSize, null);
        //traceroute
        HmcpManager.getInstance().doTraceRoute(mAppContext, mVideoUrl, traceTime, null);
    }

    @Override
    public void doPlayerRelease() {
        if (isPlayerNull()) return;
        rtmpPlayer.release(true);
    }

    @Override
    public String getBoardType() {
        return null;
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        //没有初始化成功不进行打印
        if (mRequestManager == null
                || FrameNetDelayInfo.getInstance().getClockDiffTime() == 0
                || mAbsIjkVideoView == null) {
            return null;
        }
        FrameDelayInfo frameDelayInfoNow = ccallJava.getFrameDelayInfoNow();
        LogUtils.d(TAG, "frameDelayInfo :" + frameDelayInfoNow);
        RtmpVideoDelayInfo mVideoDelayInfo = new RtmpVideoDelayInfo(frameDelayInfoNow);
        //视频帧率
        if (mAbsIjkVideoView.getmFPSPeriod() > 0) {
            mVideoDelayInfo.setVideoFps(mAbsIjkVideoView.getmPlayerFPS() / mAbsIjkVideoView.getmFPSPeriod());
        }
        //视频码率
        if (mAbsIjkVideoView.getmBandWidthPeriod() > 0) {
            mVideoDelayInfo.setBitRate(mAbsIjkVideoView.getmPlayerBitRate() / mAbsIjkVideoView.getmBandWidthPeriod());
        }
        mVideoDelayInfo.setDecodeType(mAbsIjkVideoView.decodeType);
        return mVideoDelayInfo;
    }

    @Override
    public int getCurrentBitRate() {
        if (isPlayerNull()){
            return 0;
        }
        return rtmpPlayer.getCurrentBitRate();
    }

    @Override
    public String getEncodeVideoUrl() {
        // A null URL is encoded as an empty string, so the result is never null.
        return URLEncoder.encode(mVideoUrl == null ? "" : mVideoUrl);
    }


    @Override
    public IMediaPlayer getIMediaPlayer(boolean releaseNotStop) {
        if (isPlayerNull()){
            return null;
        }
        return rtmpPlayer.getIMediaPlayer(releaseNotStop);
    }


    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus mLivingCapabilityStatus) {
        return mLivingCapabilityStatus;
    }

    @Override
    public IRenderViewBase getRenderView() {
        if (isPlayerNull()) return null;
        return rtmpPlayer.getRenderView();
    }

    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> mResolutionList, String targetResolution, String mCurrentResolution) {
        if (isPlayerNull()){
            return null;
        }
        return rtmpPlayer.getResolution(mResolutionList, targetResolution, mCurrentResolution);
    }

    public RtmpPlayer getRtmpPlayer() {
        return rtmpPlayer;
    }

    @Override
    public Bitmap getShortcut() {
        if (isPlayerNull()) {
            return null;
        }
        return rtmpPlayer.getShortcut();
    }

    @Override
    public int getStreamType() {
        // Returns 0 regardless of the current stream.
        return 0;
    }

    @Override
    public String getStreamUrl() {
        if (isPlayerNull()) return null;
        return rtmpPlayer.getStreamUrl();
    }

    @Override
    public String getStreamingDomain() {
        // Returns only the host part of the video URL, and null when the URL is empty, has no host
        // or fails to parse.
        if (!TextUtils.isEmpty(mVideoUrl)) {
            try {
                Uri uri = Uri.parse(mVideoUrl);
                return uri.getHost();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public SwitchStreamTypeData getSwitchStreamTypeData(int apkType, PlayStreamPayloadData currentPlayStreamPayloadData) {
        SwitchStreamTypeData data = new SwitchStreamTypeData();
        // mRequestManager is set only by a successful init, so this call needs init to have
        // succeeded; the switch target is always WEBRTC.
        data.mCloudId = mRequestManager.getCloudId();
        data.streamType = StreamType.WEBRTC;
        data.apkType = apkType;
        data.playData = currentPlayStreamPayloadData;
        return data;
    }

    @Override
    public boolean getVideoLatency() {
        // True means no clock difference has been measured yet, since the stored difference is
        // still zero.
        return FrameNetDelayInfo.getInstance().getClockDiffTime() == 0;
    }

    @Override
    public boolean handlePermissionResult() {
        return false;
    }

    @Override
    public void handleSpecialBundle(Bundle bundle) {
        // A missing streamType defaults to "RTMP", so such bundles also get sei set to 0; bundles
        // of other stream types are left unchanged.
        if(bundle != null && "RTMP".equals(bundle.getString("streamType", "RTMP"))) {
            bundle.putInt("sei", 0);
        }
    }

    @Override
    public void init(Context context, AbsIjkVideoView absIjkVideoView, HmcpRequest hmcpRequest) {
        // If any argument is null, the failure is logged and recorded and every field stays unset,
        // so later guarded calls do nothing.
        if (context == null || absIjkVideoView == null || hmcpRequest == null) {
            String errMsg = "init fail, context is " + context + " ijkVideoView is " + absIjkVideoView + " hmcpRequest is " + hmcpRequest;
            LogUtils.e(TAG, errMsg);
            CountlyUtil.recordEvent("12200", errMsg);
            return;
        }
        mAbsIjkVideoView = absIjkVideoView;
        mAppContext = context.getApplicationContext();
        mRequestManager = hmcpRequest;
        // The player gets the caller's context, while the model keeps only the application
        // context.
        rtmpPlayer = new RtmpPlayer(context, absIjkVideoView, hmcpRequest);
        ccallJava = new CcallJava();
        rtmpPlayer.initVideoView(context);
    }

    @Override
    public void initMetaInfo(HashMap<String, String> metaInfo) {
        // There is no null guard, so this needs a successful init beforehand.
        rtmpPlayer.initMetaInfo(metaInfo);
    }

    @Override
    public void initUrl(PlayStreamPayloadData data) {
        // A null payload keeps the previously stored URLs.
        if(data == null) {
            return;
        }
        mVideoUrl = data.videoUrl;
        mAudioUrl = data.audioUrl;
    }

    @Override
    public boolean isMatchStreamType(PlayStreamPayloadData payData) {
        if (mAbsIjkVideoView == null || payData == null) {
            return false;
        }
        // The comparison is exact and case-sensitive, and the result is also written to
        // cloudPlayInfo when that object exists.
        boolean isMatch = "RTMP".equals(payData.streamType);

        if (mAbsIjkVideoView.getCloudPlayInfo() != null) {
            mAbsIjkVideoView.getCloudPlayInfo().isMatchStreamType = isMatch;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isMatchStreamType");
        }

        return isMatch;
    }

    public boolean isPlayerNull() {
        // Every check that finds the player null logs and records event 12200 again, so repeated
        // calls produce repeated events.
        if (rtmpPlayer == null) {
            LogUtils.e(TAG, "rtmpPlayer is null");
            CountlyUtil.recordEvent("12200", "rtmpPlayer is null");
            return true;
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (isPlayerNull()) return false;
        return rtmpPlayer.isPlaying();
    }

    @Override
    public boolean isValidate(PlayStreamPayload playStreamPayload) {
        if (playStreamPayload == null) {
            return false;
        }
        PlayStreamPayloadData data = playStreamPayload.data;
        if (data == null) {
            return false;
        }

        // All three URLs must be non-empty, although this class stores only the video and audio
        // URLs.
        return !TextUtils.isEmpty(data.videoUrl)
                && !TextUtils.isEmpty(data.audioUrl)
                && !TextUtils.isEmpty(data.inputUrl);
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onClockDiffChange(int rtt) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    /**
     * 首次时间差同步成功再启动视频延时上报
     *
     */
    @Override
    public void onFirstDiffClockSuccess() {
        final AbsIjkVideoView ijkVideoView = mAbsIjkVideoView;
        if (ijkVideoView == null) {
            return;
        }
        // Clock-difference latency reporting starts only after the first successful clock sync,
        // matching the guard in getClockDiffVideoLatencyInfo.
        ijkVideoView.startReportClockDiffLatency();
    }

    @Override
    public void onFirstFrameArrival() {
        final AbsIjkVideoView ijkVideoView = mAbsIjkVideoView;
        if (ijkVideoView == null) {
            return;
        }
        // The view's configured periods are passed on; startStastics skips the native call if any
        // of the first three is negative.
        startStastics(ijkVideoView.getmFPSPeriod(), ijkVideoView.getmBandWidthPeriod(), ijkVideoView.getmBandWidthPeak(), ijkVideoView.getmDecodeTimePeriod());
    }

    @Override
    public void onPLayerError() {
        final AbsIjkVideoView ijkVideoView = mAbsIjkVideoView;
        if (ijkVideoView == null) {
            return;
        }
        boolean isNetWorConnect = NetworkUtil.isNetworkConnected(mAppContext);
        // REFRESH_STOKEN_DELAY is multiplied by 1000, so it is treated as seconds and passed as
        // milliseconds together with the current network state.
        ijkVideoView.refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000, "MediaPlayer onError", true, isNetWorConnect);
    }

    @Override
    public void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> metaInfoList) {
        final AbsIjkVideoView ijkVideoView = mAbsIjkVideoView;
        if (ijkVideoView == null) {
            return;
        }

        // Only the "RTMP" entry is used; if that key is missing, a null list is set on the view.
        List<ResolutionInfo> resolutionInfos = metaInfoList.get("RTMP");
        ijkVideoView.setmResolutionList(resolutionInfos);
    }

    @Override
    public void onStopInternal() {

    }

    @Override
    public void parseBoardType(String data) {

    }

    @Override
    public boolean playForTesting(PlayTestData playTestData) {
        // Overwrites both stored URLs and always reports success, without starting playback.
        mVideoUrl = playTestData.videoUrl;
        mAudioUrl = playTestData.audioUrl;
        return true;
    }

    @Override
    public void release() {
        if (isPlayerNull()) return;
        // release, releaseNotStop, stop and the no-argument stopPlay all call the same player
        // method.
        rtmpPlayer.stopPlay();
    }

    @Override
    public void releaseNotStop() {
        if (isPlayerNull()) return;
        rtmpPlayer.stopPlay();
    }

    @Override
    public void replay() {

    }

    @Override
    public void rfreshStoken() {
    }

    @Override
    public void setColorMode(ColorMode colorMode, ColorModeListener listener) {
        LogUtils.d(TAG, "set color mode fail, RTMP is not support");
        // Always reports failure to the listener when one is given, because RTMP has no color
        // mode.
        if (listener != null) {
            listener.onColorModeResult(false, "set color mode fail, RTMP is not support");
        }
    }

    @Override
    public void setGSMUrl(String bootGsmUrl) {

    }

    @Override
    public void setHmFrameCallback(HmFrameCallback callback) {
    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback callback) {

    }

    @Override
    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener rtmpPlayerListener) {
        if (isPlayerNull()) return;
        rtmpPlayer.setHmcpVideoPlayerListener(rtmpPlayerListener);
    }

    @Override
    public void setImageSize() {
        if (isPlayerNull()) return;
        rtmpPlayer.setImageSize();
    }

    @Override
    public void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback) {
    }

    @Override
    public void setRender() {
        if (isPlayerNull()) return;
        // The render type comes from HmcpManager's global video view type.
        rtmpPlayer.setRender(HmcpManager.getInstance().getVideoViewType());
    }

    @Override
    public void start2Play(final SdkStreamPayloadData sdkStreamPayloadData) {
        // Both paths resolve the URLs before playback starts. The async path starts playback only
        // from the success callback, so nothing starts if conversion fails. Nothing runs while
        // rtmpPlayer is null.
        if (isPlayerNull()) return;
        if (DnsManager.getInstance().mOpenAsyncParser) {
            LogUtils.d(TAG, "convertVideoAndAudioPathASync start");
            rtmpPlayer.convertVideoAndAudioPathASync(mVideoUrl, mAudioUrl, new com.privilin.hmcp.dns.interfaces.DnsConvertCallback() {
                @Override
                public void convertFinish() {
                    // The payload captured from the outer call is passed back to the view once
                    // conversion finishes.
                    mAbsIjkVideoView.start2Play(sdkStreamPayloadData);
                }
            });
        } else {
            LogUtils.d(TAG, "convertVideoAndAudioPathSync start");
            rtmpPlayer.convertVideoAndAudioPathSync(mVideoUrl, mAudioUrl);
            mAbsIjkVideoView.start2Play(sdkStreamPayloadData);
        }
    }

    @Override
    public void startPlay(SdkStreamPayloadData sdkStreamPayloadData) {
        if (isPlayerNull()) return;
        // Plays the URLs stored by initUrl or playForTesting; the payload argument is not used
        // here.
        rtmpPlayer.startPlay(mVideoUrl, mAudioUrl);
    }

    public void startStastics(int mFpsPeriod, int mBandWidthPeriod, int mBandWidthPeak, int mDecodeTimePeriod) {
        // Any negative first three argument skips the native call; zero values and
        // mDecodeTimePeriod are not checked.
        if (mFpsPeriod < 0 || mBandWidthPeriod < 0 || mBandWidthPeak < 0) {
            return;
        }
        // This is a static native call, so it is not tied to this model's player instance.
        IjkMediaPlayer.native_startStastics(mFpsPeriod, mBandWidthPeriod, mBandWidthPeak, mDecodeTimePeriod);
    }

    @Override
    public void stop() {
        if (isPlayerNull()) return;
        rtmpPlayer.stopPlay();
    }

    @Override
    public void stopFrameDataProxy() {
    }

    @Override
    public void stopPlay() {
        if (isPlayerNull()) return;
        rtmpPlayer.stopPlay();
    }

    @Override
    public void stopPlay(boolean z, boolean releaseNotStop) {
        if (isPlayerNull()) return;
        // Both flags are forwarded unchanged to the player.
        rtmpPlayer.stopPlay(z, releaseNotStop);
    }

    @Override
    public void switchMobileNetworkTransport(boolean isSwitchTransPort) {
        // Only logs, because RTMP does not support switching the mobile network transport.
        LogUtils.d(TAG, "rtmp不支持");
    }

    public void turnDownSound() {
        if (isPlayerNull()) return;
        rtmpPlayer.turnDownSound();
    }

    @Override
    public void turnOffSound() {
        if (isPlayerNull()) return;
        rtmpPlayer.turnOffSound();
    }

    @Override
    public void turnOnSound() {
        if (isPlayerNull()) return;
        rtmpPlayer.turnOnSound();
    }

    @Override
    public void updateRenderview() {

    }

}
