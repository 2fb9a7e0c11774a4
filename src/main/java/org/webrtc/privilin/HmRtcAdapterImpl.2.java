package org.webrtc.privilin;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import org.zallenor.EglBase;
import org.zallenor.Logging;
import org.zallenor.RTCStats;
import org.zallenor.RTCStatsReport;
import org.zallenor.RendererCommon;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoSink;
import org.webrtc.privilin.camera.HmCameraManager;
import org.webrtc.privilin.camera.HmCameraSettings;
import org.webrtc.privilin.countly.RtcCountlyUtil;

public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent, ShareStreamingManager.KeyFrameRequestCallBack {

    private static final String TAG;

    private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback;

    private static HmRtcAdapterImpl mInstance;
    private static Object mInstanceLock;

    private WeakReference<Context> mContextRef;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private SurfaceViewRenderer mSurfaceRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    private TextureViewRenderer mTextureRenderer;
    private Handler mMainHandler;

    private int imageRotationDegree;
    private HmFrameDelayInfo mFrameDelayInfo;

    private final RenderEventCallback renderEventCallback = new RenderEventCallback();

    /**
     * DS renderers are only initialized and never returned; the returned sink is the SurfaceView
     * renderer when present, otherwise the TextureView renderer, otherwise null. SurfaceView is
     * checked first, so it wins when both kinds are set.
     */
    private VideoSink initRender(EglBase eglBase) {
        if (mSurfaceDsRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "DS render view type is SurfaceView,layout is:" + mSurfaceDsRenderer.getRenderLayout() + ",imageRotationDegree:" + imageRotationDegree);
            mSurfaceDsRenderer.init(renderEventCallback);
            mSurfaceDsRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mSurfaceDsRenderer = " + mSurfaceDsRenderer);
        }

        if (mSurfaceRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "render view type is SurfaceView,layout is:" + mSurfaceRenderer.getRenderLayout() + ",imageRotationDegree:" + imageRotationDegree);

            // Direct surface use is applied only when no DS renderer shares this view type.
            if (mSurfaceDsRenderer == null) {
                mSurfaceRenderer.setUseDirectSurface(HmRtcGlobalConfig.rtcUseDirectSurfaceView);
            }

            mSurfaceRenderer.setErrorCallback(eglRendererErrorCallback);
            mSurfaceRenderer.init(eglBase.getEglBaseContext(), renderEventCallback);
            mSurfaceRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mSurfaceRenderer = " + mSurfaceRenderer);

            return mSurfaceRenderer;
        }

        if (mTextureDsRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "DS render view type is TextureView,layout is:" + mTextureDsRenderer.getRenderLayout()  + ",imageRotationDegree:" + imageRotationDegree);
            mTextureDsRenderer.init(renderEventCallback);
            mTextureDsRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mTextureDsRenderer = " + mTextureDsRenderer);
        }

        if (mTextureRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "render view type is TextureView,layout is:" + mTextureRenderer.getRenderLayout() + ",imageRotationDegree:" + imageRotationDegree);

            if (mTextureDsRenderer == null) {
                mTextureRenderer.setUseDirectSurface(HmRtcGlobalConfig.rtcUseDirectSurfaceView);
            }

            mTextureRenderer.setErrorCallback(eglRendererErrorCallback);
            mTextureRenderer.init(eglBase.getEglBaseContext(), renderEventCallback);
            mTextureRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mTextureRenderer = " + mTextureRenderer);
            
            return mTextureRenderer;
        }

        Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,return null");
        
        return null;
    }

    /**
     * Only the non-DS renderer fields are replaced; a DS renderer set earlier keeps its instance.
     * A sink of any other type changes nothing.
     */
    private void initRenderInstance(VideoSink newRenderView) {
        if (newRenderView instanceof SurfaceViewRenderer) {
            // MUST NOT update DS's instance
            mSurfaceRenderer = (SurfaceViewRenderer) newRenderView;
        }
        else if (newRenderView instanceof TextureViewRenderer) {
            // MUST NOT update DS's instance
            mTextureRenderer = (TextureViewRenderer) newRenderView;
        }
    }

    /**
     * The error code is recorded before the context check, so it is reported even when the UI
     * message cannot be posted.
     */
    private void internalThrowExceptionMsg(String code, boolean reportOnly) {
        if (!TextUtils.isEmpty(code)) {
            RtcCountlyUtil.recordErrorEvent(code);
        }

        Context context = mContextRef == null ? null : mContextRef.get();

        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when throwExceptionMsg.");
            return;
        }

        Bundle initOptions = new Bundle();
        initOptions.putBoolean("report_only", reportOnly);
        initOptions.putString("throw_exception_msg", code);
        processRunOnUiThread(17, null, initOptions);
    }

    public static boolean isCountlyEventRecorderCallbackSet() {
        return (sgCountlyEventRecorderCallback != null);
    }

    /**
     * True only with a non-empty RTMP URL plus a non-empty error message or alternate URL.
     */
    private boolean isPossibleLeaveHttpSignal(String errorMsg, String rtmpUrl, String yunduankouUrl) {
        boolean isRtmpUrlExisting = (rtmpUrl != null && rtmpUrl.length() > 0);
        boolean isHttpUrlExisting = (errorMsg != null && errorMsg.length() > 0);
        boolean isYunduankouUrlExisting = (yunduankouUrl != null && yunduankouUrl.length() > 0);
        return isRtmpUrlExisting && (isHttpUrlExisting || isYunduankouUrlExisting);
    }

    /**
     * Posts the event to the main handler under the instance lock. A null instance or lock throws
     * inside the try and is only logged, so the event is dropped.
     */
    public static void nativeCallbackDirectly(String eventName, String content) {
        try {
            synchronized (mInstanceLock) {
                Handler mainHandler = mInstance.mMainHandler;
                if (mainHandler == null) {
                    Logging.e(TAG, "Adapter was not init or disconnected.");
                    return;
                }

                Runnable runnable = new HmCallbackRunnable(eventName, content);
                mainHandler.post(runnable);
            }
        }
        catch (Exception e) {
            Logging.w(TAG, "nativeCallbackDirectly Exception:" + e.toString());
        }
    }

    /**
     * Forces direct surface rendering on and texture cloning off for both non-DS renderers, then
     * lowers the camera capture format and bitrate range to fit the caps below.
     */
    private void overrideConfiguration() {
        if (!HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            Logging.d(TAG, "overrideConfiguration: rtcUseDirectSurfaceView forcedly value change from false to true.");
            HmRtcGlobalConfig.rtcUseDirectSurfaceView = true;
        }

        if (mSurfaceRenderer != null) {
            mSurfaceRenderer.setUseTextureCloningFlag(false);
            Logging.d(TAG, "overrideConfiguration: TextureCloningFlag of mSurfaceRenderer is set to false.");
        }

        if (mTextureRenderer != null) {
            mTextureRenderer.setUseTextureCloningFlag(false);
            Logging.d(TAG, "overrideConfiguration: TextureCloningFlag of mTextureRenderer is set to false.");
        }

        HmCameraSettings cameraSettings = HmCameraManager.getInstance().getHmCameraSettings();

        int orgCameraWidth = cameraSettings.getWidth();
        int orgCameraHeight = cameraSettings.getHeight();
        int orgCameraFps = cameraSettings.getFrameRate();

        int orgBitrateMin = HmCameraManager.getInstance().getMinBitrate();
        int orgBitrateMax = HmCameraManager.getInstance().getMaxBitrate();

        // Capture is capped at 640x480 and 30fps; smaller original values are kept as they are.
        int cameraWidth = Math.min(orgCameraWidth, 640);
        int cameraHeight = Math.min(orgCameraHeight, 480);
        int cameraFps = Math.min(orgCameraFps, 30);

        // Scale factor is the ratio of clamped to original pixel rate. Example: 1280x720 at 60fps
        // clamped to 640x480 at 30fps gives 9216000/55296000 = 0.1667, so a 3000 kbps max becomes
        // 500 kbps. An original width, height or fps of zero makes the float division yield NaN or
        // infinity, and the int product can overflow for very large settings.
        float factor = (float)(cameraWidth * cameraHeight * cameraFps) / (orgCameraWidth * orgCameraHeight * orgCameraFps);
        
        // Bitrates are floored at 5 kbps so a tiny factor never produces zero or a negative limit.
        int bitrateMin = Math.max((int)(orgBitrateMin * factor), 5);
        int bitrateMax = Math.max((int)(orgBitrateMax * factor), 5);

        Logging.d(TAG, "overrideConfiguration: VideoCapture&Encode " + orgCameraWidth + "x" + orgCameraHeight + ", " + orgCameraFps + "fps, [" + orgBitrateMin + "kbps, " + orgBitrateMax + "kbps]  -> " + cameraWidth + "x" + cameraHeight + ", " + cameraFps + "fps, [" + bitrateMin + "kbps, " + bitrateMax + "kbps] ");

        setCameraMinBitrate(bitrateMin);
        setCameraMaxBitrate(bitrateMax);
        setCameraCaptureFormat(new HmCameraSettings(cameraWidth, cameraHeight, cameraFps));
    }

    /**
     * Only candidate-pair stats whose best_connection member reads as true are used; pairs lacking
     * that member are skipped.
     */
    private void parseRTCStatsReport(RTCStatsReport report) {
        Map<String, RTCStats> statsMap= report.getStatsMap();

        for (Map.Entry<String, RTCStats> entry: statsMap.entrySet()){
            RTCStats stats = entry.getValue();
            String type = stats.getType();
            if (!"candidate-pair".equals(type)) {
                continue;
            }

            Map<String, Object> statMap = stats.getMembers();

            if (statMap.containsKey("best_connection")) {
                Object type1 = statMap.get("best_connection");
                boolean parseBoolean = Boolean.parseBoolean(type1.toString());
                if (!parseBoolean) {
                    continue;
                }
            } else {
                continue;
            }

            if (statMap.containsKey("currentRoundTripTime")) {
                Object type2 = statMap.get("currentRoundTripTime");
                try {
                    // The round-trip time is reported in seconds and stored in whole milliseconds,
                    // for example 0.0425 becomes 42.
                    double rtt = Double.parseDouble(type2.toString()) * 1000;
                    long roundTripTime = (long)rtt;
                    // mark delay
                    mFrameDelayInfo.setCurrentRoundTripTime(roundTripTime);
                }
                catch (NumberFormatException e) {
                    // An unparsable round-trip time skips this pair entirely, including its
                    // bytesReceived update.
                    continue;
                }
            }

            // Bitrate is updated from the same members map for each best pair that reports
            // received bytes.
            if (statMap.containsKey("bytesReceived")) {
                mFrameDelayInfo.updateTotalBitrate(statMap, 1);
            }

        }
    }
}
