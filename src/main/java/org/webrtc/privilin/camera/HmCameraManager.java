/*
 * Runs the local camera capture pipeline for a peer connection, as one lazily created shared
 * instance. Callers first inject the factory, context, EGL base, intent and adapter. Then
 * createVideoCapturer picks a file, Camera2 or Camera1 capturer and records the first front and
 * back camera names. addPeerConnectTrack builds a video source and track, adds it to the
 * connection and finds the video sender, which later takes min and max bitrate limits and
 * key-frame requests. Start and stop commands run in order on one worker thread, and a pending
 * counter skips every command that a later one has already superseded. A start blocks the worker
 * until a camera switch callback fires or 5000 ms pass.
 */
package org.webrtc.privilin.camera;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.zallenor.AudioSource;
import org.zallenor.AudioTrack;
import org.zallenor.Camera1Enumerator;
import org.zallenor.Camera2Enumerator;
import org.zallenor.CameraEnumerator;
import org.zallenor.CameraVideoCapturer;
import org.zallenor.EglBase;
import org.zallenor.FileVideoCapturer;
import org.zallenor.Logging;
import org.zallenor.MediaConstraints;
import org.zallenor.PeerConnection;
import org.zallenor.PeerConnectionFactory;
import org.zallenor.RendererCommon;
import org.zallenor.RtpParameters;
import org.zallenor.RtpSender;
import org.zallenor.SurfaceTextureHelper;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoCapturer;
import org.zallenor.VideoSink;
import org.zallenor.VideoSource;
import org.zallenor.VideoTrack;
import org.webrtc.privilin.HmRtcAdapterImpl;
import org.webrtc.privilin.HmRtcGlobalConfig;

/**
 * Most setters only store references that later calls read, so setContext, setEglBase,
 * setPeerConnectFactory, setAdapter and setVideo must run before createVideoTrack or
 * createVideoCapturer needs them.
 */
public class HmCameraManager {
    private final String
            TAG = HmCameraManager.class.getSimpleName();

    /**
     * 音视频轨道的id
     **/
    public static final String VIDEO_TRACK_ID = "ARDAMSv0";
    public static final String AUDIO_TRACK_ID = "ARDAMSa0";
    public static final String VIDEO_TRACK_TYPE = "video";
    private static final int BPS_IN_KBPS = 1000;
    /**
     * Upper bound in milliseconds for one wait in startVideoSourceInternal. If no camera switch
     * callback arrives within it, the start is treated as failed and the capturer is disposed.
     */
    private static final long mVideoCapturerStartingLockWaitTimeoutMillis = 5000;
    /**
     * Intent extra keys read by createVideoCapturer, captureToTexture and useCamera2 once
     * setActivityIntent has stored an intent.
     */
    public static final String EXTRA_VIDEO_FILE_AS_CAMERA = "org.appspot.apprtc.VIDEO_FILE_AS_CAMERA";
    public static final String EXTRA_CAPTURETOTEXTURE_ENABLED =
            "org.appspot.apprtc.CAPTURETOTEXTURE";
    public static final String EXTRA_CAMERA2 = "org.appspot.apprtc.CAMERA2";
    public static final String EXTRA_HWCODEC_ENABLED = "org.appspot.apprtc.HWGCODEC";

    private static HmCameraManager mInstance;
    /**
     * Static, so it is shared by every caller. createCameraCapturer reads it to choose the facing,
     * the no-argument startVideoSource passes it on, and startVideoSourceInternal overwrites it
     * with the facing of each start.
     */
    public static boolean useFrontCamera;

    // 本地视频轨道所绑定的渲染器
    private SurfaceViewRenderer mLocalSurfaceRenderer;
    private TextureViewRenderer mLocalTextureRender;

    /**
     * Held weakly so the manager does not keep the context alive, which means the caller must.
     * createVideoTrack dereferences it without a null check.
     */
    private WeakReference<Context> mContextRef;
    private HmRtcAdapterImpl.ProxyVideoSink mLocalProxyVideoSink;
    private RtpSender mLocalVideoSender;
    private WeakReference<PeerConnection> mPeerConnectionRef;
    @Nullable
    private VideoCapturer mVideoCapturer;
    /**
     * True whenever no capture is running. It is set by createVideoTrack and
     * stopVideoSourceInternal, and cleared only when a start's callback arrives in time.
     */
    private boolean mVideoCapturerStopped = true;
    private HmCameraSettings mCameraCaptureFormat;
    private PeerConnectionFactory mFactory;
    private Intent mActivityIntent;
    private MediaConstraints mAudioConstraints;
    private HmRtcAdapterImpl mHmRtcAdapter;
    private EglBase rootEglBase;

    private int mVideoHeight;
    private int mVideoWidth;
    private int mVideoFps;
    /**
     * True from the moment a start begins until a camera switch callback, a timeout or an
     * interrupt clears it. It is read under mVideoCapturerStartingLock while the worker waits.
     */
    private boolean mVideoCapturerStarting;

    @Nullable
    private VideoTrack localVideoTrack;
    @Nullable
    private VideoSource mVideoSource;
    @Nullable
    private VideoSink localRender;
    @Nullable
    private SurfaceTextureHelper mSurfaceTextureHelper;
    @Nullable
    private AudioSource audioSource;
    @Nullable
    private AudioTrack localAudioTrack;

    private final int DEFAULT_CAMERA_VIDEO_WIDTH = 1280;
    private final int DEFAULT_CAMERA_VIDEO_HEIGHT = 720;
    private final int DEFAULT_CAMERA_VIDEO_FRAME_RATE = 30;
    // 最小比特率
    private int minBitrate;
    /**
     * Selectors passed to setVideoBitrate and innerSetVideoBitrate. Any other value is ignored by
     * setVideoBitrate and is treated as max by innerSetVideoBitrate.
     */
    public final static int MIN_BITRATE_FLAG = 0;
    public final static int MAX_BITRATE_FLAG = 1;
    /**
     * Both defaults are in kbps, so 2500 becomes 2,500,000 bps once multiplied by BPS_IN_KBPS.
     */
    private final int DEFAULT_MIN_BITRATE = 2500;
    private final int DEFAULT_MAX_BITRATE = 2500;
    // 最大比特率
    private int maxBitrate;

    private boolean enableVideo = true;
    private boolean enableAudio = true;
    /**
     * An empty string means no camera of that facing has been found yet. createCameraCapturer
     * fills in each name only while it is still empty, so the first match persists across later
     * scans.
     */
    private String frontCameraName = "";
    private String backCameraName = "";

    private CameraEventObserver mCameraObserver;

    private HmCameraManager() {
        minBitrate = DEFAULT_MIN_BITRATE;
        maxBitrate = DEFAULT_MAX_BITRATE;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * state set by one caller is visible to all.
     */
    public static HmCameraManager getInstance() {
        if (mInstance == null) {
            mInstance = new HmCameraManager();
        }
        return mInstance;
    }

    /**
     * With no intent stored this returns true. Otherwise it returns the intent's extra, which
     * defaults to false when absent.
     */
    private boolean captureToTexture() {
        return mActivityIntent != null ? mActivityIntent.getBooleanExtra(EXTRA_CAPTURETOTEXTURE_ENABLED, false) : true;
    }

    public void setActivityIntent(Intent intent) {
        mActivityIntent = intent;
    }

    public void setPeerConnectFactory(PeerConnectionFactory factory) {
        mFactory = factory;
    }

    /**
     * addPeerConnectTrack does nothing while the capturer stored here is null. The sink, if given,
     * is attached to the video track when createVideoTrack runs.
     */
    public void setVideo(VideoCapturer videoCapturer, VideoSink localRender) {
        this.mVideoCapturer = videoCapturer;
        this.localRender = localRender;
    }

    public void setContext(Context mContext) {
        this.mContextRef = new WeakReference<>(mContext);
    }

    public void setAudioConstraints(MediaConstraints audioConstraints) {
        mAudioConstraints = audioConstraints;
    }

    public void setAdapter(HmRtcAdapterImpl hmRtcAdapter) {
        mHmRtcAdapter = hmRtcAdapter;
    }

    public void setEglBase(EglBase eglBase) {
        this.rootEglBase = eglBase;
    }

    /**
     * Order matters here. First clear the connection ref so key-frame requests stop finding a
     * sender. Then wake any start that is still waiting, so the worker thread is not held for up
     * to 5000 ms. Only then dispose the capturer, the video source, the texture helper and the
     * renderers.
     */
    public void release() {
        Logging.d(TAG, "release");
        synchronized (mPeerConnectionRefLock) {
            mPeerConnectionRef = null;
        }
        synchronized (mVideoCapturerStartingLock) {
            if(mVideoCapturerStarting) {
                mVideoCapturerStartingLock.notifyAll();
            }
        }
        stopVideoSourceInternal();
        if (mVideoSource != null) {
            mVideoSource.dispose();
            mVideoSource = null;
        }
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.dispose();
            mSurfaceTextureHelper = null;
        }
        if (mLocalSurfaceRenderer != null) {
            mLocalSurfaceRenderer.release();
            mLocalSurfaceRenderer = null;
        }
        if (mLocalTextureRender != null) {
            mLocalTextureRender.release();
            mLocalTextureRender = null;
        }
    }

    /**
     * 创建本地音频轨道
     *
     * @return 音频轨道
     */
    @Nullable
    private AudioTrack createAudioTrack() {
        // Requires setPeerConnectFactory to have run. The track starts enabled or disabled
        // according to enableAudio.
        audioSource = mFactory.createAudioSource(mAudioConstraints);
        localAudioTrack = mFactory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        localAudioTrack.setEnabled(enableAudio);
        return localAudioTrack;
    }

    /**
     * Builds a video track from the stored capturer and adds it to the connection. It then scans
     * the connection's senders so bitrate limits and key-frame requests have a target. A failed
     * track build only logs.
     */
    public void addPeerConnectTrack(PeerConnection peerConnection) {
        if (mVideoCapturer != null) {
            String streamId = "ARDAMS";
            List<String> mediaStreamLabels = Collections.singletonList("ARDAMS_VIDEO");
            List<String> mAudioStreamLabels = Collections.singletonList(streamId + "_AUDIO" + new Random().nextInt());
            // 创建视频轨道
            final VideoTrack videoTrack = createVideoTrack(mVideoCapturer);
            if (videoTrack != null) {
                peerConnection.addTrack(videoTrack, mediaStreamLabels);
                // Must come after addTrack, because the connection creates the video sender only
                // when the track is added.
                findVideoSender(peerConnection);
            } else {
                Logging.d(TAG, "Failed to createVideoTrack.");
            }
        }
    }

    @Nullable
    private VideoTrack createVideoTrack(VideoCapturer capturer) {
        // setEglBase or setLocalVideoSink must have supplied the EGL base before any track is
        // built.
        if(rootEglBase == null) {
            throw new IllegalStateException("rootEglBase is null, create video track failed.");
        }
        // The helper owns a capture thread that shares the root EGL context. It is kept in a field
        // so that release can dispose it.
        mSurfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
        if (mSurfaceTextureHelper == null) {
            Logging.d(TAG, "Failed to create SurfaceViewRenderer.");
            return null;
        }
        mVideoSource = mFactory.createVideoSource(capturer.isScreencast());
        // Initialization must precede any startCapture call. It wires the capturer's frames into
        // the video source's observer.
        capturer.initialize(mSurfaceTextureHelper, mContextRef.get().getApplicationContext(), mVideoSource.getCapturerObserver());
        int mVideoWidth, mVideoHeight, mVideoFps;
        // If no format has been set, 1280x720 at 30 fps is used. These locals are only logged
        // here, because the real capture size is chosen later when capture starts.
        if(mCameraCaptureFormat==null) {
            mVideoWidth = DEFAULT_CAMERA_VIDEO_WIDTH;
            mVideoHeight = DEFAULT_CAMERA_VIDEO_HEIGHT;
            mVideoFps = DEFAULT_CAMERA_VIDEO_FRAME_RATE;
        } else {
            mVideoWidth = mCameraCaptureFormat.getWidth();
            mVideoHeight = mCameraCaptureFormat.getHeight();
            mVideoFps = mCameraCaptureFormat.getFrameRate();
        }
        Logging.d(TAG, "createCameraVideoTrack " + mVideoWidth + "x" + mVideoHeight + ":" + mVideoFps+"fps.");

        localVideoTrack = mFactory.createVideoTrack(VIDEO_TRACK_ID, mVideoSource);
        localVideoTrack.setEnabled(enableVideo);
        if(localRender != null) {
            localVideoTrack.addSink(localRender);
        }
        // Marks the new capturer as not running, so the no-argument startVideoSource will start
        // it.
        mVideoCapturerStopped = true;
        return localVideoTrack;
    }

    /**
     * Guards mPeerConnectionRef and the sender scans shared by findVideoSender,
     * requestLocalEncoderSendKeyFrame and release.
     */
    private final Object mPeerConnectionRefLock = new Object();

    /**
     * Every sender whose track kind is video overwrites mLocalVideoSender, so if there are several
     * the last one wins. Bitrate limits are pushed immediately only when the global upload flag is
     * on.
     */
    private void findVideoSender(PeerConnection connection) {
        synchronized (mPeerConnectionRefLock) {
            for (RtpSender sender : connection.getSenders()) {
                if (sender.track() != null) {
                    String trackType = sender.track().kind();
                    if (trackType.equals(VIDEO_TRACK_TYPE)) {
                        Logging.d(TAG, "Found video sender.");
                        mLocalVideoSender = sender;
                        mPeerConnectionRef = new WeakReference<>(connection);
                        if(HmRtcGlobalConfig.rtc_upload_video_on) {
                            getInstance().doSetVideoBitrate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only stores the value in kbps. It takes effect on the next doSetVideoBitrate, either called
     * directly or run by findVideoSender.
     */
    public void setVideoBitrate(@Nullable Integer videoBitrateKbps, int flag) {
        if (flag == MIN_BITRATE_FLAG) {
            minBitrate = videoBitrateKbps;
        } else if (flag == MAX_BITRATE_FLAG) {
            maxBitrate = videoBitrateKbps;
        }
    }

    /**
     * Applies the stored minimum and then the stored maximum to the current video sender, as two
     * separate setParameters calls.
     */
    public void doSetVideoBitrate() {
        innerSetVideoBitrate(MIN_BITRATE_FLAG, minBitrate);
        innerSetVideoBitrate(MAX_BITRATE_FLAG, maxBitrate);
    }

    /**
     * Negative values return early. Otherwise the kbps value is scaled to bps on every encoding,
     * e.g. 2500 → 2,500,000. If there is no sender yet or no encodings, it returns after logging
     * and changes nothing.
     */
    private void innerSetVideoBitrate(int flag, int videoBitrateKbps) {
        if (videoBitrateKbps < 0) {
            Log.w(TAG, "Bitrate is not set.");
            return;
        }

        Log.d(TAG, "Requested video bitrate: " + videoBitrateKbps);
        final RtpSender sender = mLocalVideoSender;

        if (sender == null) {
            Log.e(TAG, "Sender is not ready.");
            return;
        }

        RtpParameters parameters = sender.getParameters();
        if (parameters.encodings.size() == 0) {
            Log.e(TAG, "RtpParameters are not ready.");
            return;
        }

        for (RtpParameters.Encoding encoding : parameters.encodings) {
            // Null value means no limit.
            if (flag == MIN_BITRATE_FLAG){
                encoding.minBitrateBps =
                        videoBitrateKbps == -1 ? null : videoBitrateKbps * BPS_IN_KBPS;
            } else {
                encoding.maxBitrateBps =
                        videoBitrateKbps == -1 ? null : videoBitrateKbps * BPS_IN_KBPS;
            }
        }
        // Every call also sets the degradation preference to DISABLED before writing the
        // parameters back. A false result from setParameters is only logged.
        parameters.degradationPreference = RtpParameters.DegradationPreference.DISABLED;
        if (!sender.setParameters(parameters)) {//从这里开始限制码率
            Log.e(TAG, "RtpSender.setParameters failed.");
        }
    }
    /**
     * Runs camera commands one at a time, off the caller's thread. The counter holds the number of
     * commands queued or running.
     */
    private final ExecutorService mCameraOperationCmdExecutor = Executors.newSingleThreadExecutor();
    private final Object mCameraOperationCmdLock = new Object();
    private int mCameraOperationCmdCnt;

    /**
     * Acts only when a capturer exists and is stopped. It fills in the default format if none is
     * stored and uses the static facing flag.
     */
    public void startVideoSource() {
        if (mVideoCapturer != null && mVideoCapturerStopped) {
            Log.d(TAG, "start video source.");
            if(mCameraCaptureFormat==null) {
                mCameraCaptureFormat = new HmCameraSettings(DEFAULT_CAMERA_VIDEO_WIDTH, DEFAULT_CAMERA_VIDEO_HEIGHT, DEFAULT_CAMERA_VIDEO_FRAME_RATE);
            }
            startVideoSource(mCameraCaptureFormat.getWidth(), mCameraCaptureFormat.getHeight(), mCameraCaptureFormat.getFrameRate(), useFrontCamera);
        }
    }

    public void startVideoSource(int videoWidth, int videoHeight, int videoFps, boolean isFrontCamera) {
        synchronized (mCameraOperationCmdLock) {
            // The count is incremented under the lock before the task is queued, so each task sees
            // every command queued after it. Example: start, stop and start are queued quickly, so
            // count is 3. The first task sees 3 and is skipped (count drops to 2), the second sees
            // 2 and is skipped (1), and the third sees 1 and runs.
            mCameraOperationCmdCnt++;
            mCameraOperationCmdExecutor.execute(() -> {
                boolean ignore;
                synchronized (mCameraOperationCmdLock) {
                    ignore = mCameraOperationCmdCnt > 1;
                }
                if(!ignore) {
                    startVideoSourceInternal(videoWidth, videoHeight, videoFps, isFrontCamera);
                } else {
                    Log.d(TAG, "startVideoSource is ignored.");
                }
                synchronized (mCameraOperationCmdLock) {
                    mCameraOperationCmdCnt--;
                }
            });
        }
    }

    /**
     * Uses the same skip-if-superseded counting as startVideoSource, so a stop followed quickly by
     * a start runs only the start.
     */
    public void stopVideoSource() {
        synchronized (mCameraOperationCmdLock) {
            mCameraOperationCmdCnt++;
            mCameraOperationCmdExecutor.execute(() -> {
                boolean ignore;
                synchronized (mCameraOperationCmdLock) {
                    ignore = mCameraOperationCmdCnt > 1;
                }
                if(!ignore) {
                    stopVideoSourceInternal();
                } else {
                    Log.d(TAG, "stopVideoSource is ignored.");
                }
                synchronized (mCameraOperationCmdLock) {
                    mCameraOperationCmdCnt--;
                }
            });
        }
    }

    /**
     * Monitor for the wait/notify handshake between the worker in startVideoSourceInternal, the
     * camera switch callbacks and release.
     */
    private final Object mVideoCapturerStartingLock = new Object();

    private void startVideoSourceInternal(int videoWidth, int videoHeight, int videoFps, boolean isFrontCamera) {
        Log.d(TAG, "Start starting video source. mVideoCapturerStopped = "+mVideoCapturerStopped);
        if(mVideoCapturer != null) {
            mVideoCapturerStarting = true;
            // If capture is already running, the capturer is disposed first so that the start
            // reopens it.
            if (!mVideoCapturerStopped) {
                Log.d(TAG, "Stop video source first.");
                stopVideoSourceInternal();
            }

            HmCameraManager.useFrontCamera = isFrontCamera;
            Log.d(TAG, "start video source.");
            // The front name is used only when front is requested and a front camera was found;
            // otherwise the back name is used. Example: front requested but no front device found
            // → the back camera opens. If the chosen name is empty, no capture is requested, and
            // the wait below ends after 5000 ms and goes down the failure path.
            String cameraName = isFrontCamera && !"".equals(frontCameraName) ? frontCameraName : backCameraName;
            if(!"".equals(cameraName)) {
                // Stores the requested format and then reads the sizes back from it, so the
                // capture uses exactly what is stored.
                setCameraCaptureFormat(new HmCameraSettings(videoWidth, videoHeight, videoFps));
                videoWidth = mCameraCaptureFormat.getWidth();
                videoHeight = mCameraCaptureFormat.getHeight();
                videoFps = mCameraCaptureFormat.getFrameRate();

                // Each callback clears the starting flag and notifies under the lock, which is
                // what releases the waiting worker. Only a successful switch also requests a key
                // frame on the video sender.
                CameraVideoCapturer.CameraSwitchHandler
                        cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean isFrontCamera) {
                        Logging.d(TAG, "onCameraSwitchDone: isFrontCamera = " + isFrontCamera);
                        requestLocalEncoderSendKeyFrame();
                        synchronized (mVideoCapturerStartingLock) {
                            mVideoCapturerStarting = false;
                            mVideoCapturerStartingLock.notifyAll();
                        }
                    }
                    @Override
                    public void onCameraSwitchError(String s) {
                        Logging.d(TAG, "onCameraSwitchError: errorDescription = " + s);
                        synchronized (mVideoCapturerStartingLock) {
                            mVideoCapturerStarting = false;
                            mVideoCapturerStartingLock.notifyAll();
                        }
                    }
                };
                ((CameraVideoCapturer) mVideoCapturer).startCaptureWithSpecifiedCamera(cameraSwitchHandler, videoWidth, videoHeight, videoFps, cameraName);

                // onOpen fires as soon as capture is requested, before any switch callback
                // confirms it.
                if (mCameraObserver != null) {
                    mCameraObserver.onOpen();
                }
            }
        }
        // Waits at most once, for up to 5000 ms, and then breaks. If the flag was cleared, capture
        // is marked running; otherwise the start is treated as failed and the capturer is
        // disposed. A notify from release while still starting takes the failure path. After an
        // interrupt the flag is cleared and the capturer stopped, and the loop exits on its next
        // check.
        synchronized (mVideoCapturerStartingLock) {
            while(mVideoCapturerStarting) {
                try {
                    mVideoCapturerStartingLock.wait(mVideoCapturerStartingLockWaitTimeoutMillis);
                    if(mVideoCapturerStarting == false) {
                        Logging.d(TAG, "Start video source completed successfully.");
                        mVideoCapturerStopped = false;
                    } else {
                        Logging.d(TAG, "Start video source completed failedly as waiting "+mVideoCapturerStartingLockWaitTimeoutMillis+" ms timeout.");
                        mVideoCapturerStarting = false;
                        stopVideoSourceInternal();
                    }
                    break;
                } catch (InterruptedException e) {
                    Logging.w(TAG, "Start capture interrupted while waiting for the last session to open.");
                    Thread.currentThread().interrupt();
                    mVideoCapturerStarting = false;
                    stopVideoSourceInternal();
                }
            }
        }
        Log.d(TAG, "Finished starting video source. mVideoCapturerStopped = "+mVideoCapturerStopped);
    }

    /**
     * Disposes the capturer, reports onClose and marks capture stopped. With no capturer it only
     * logs, and the stopped flag keeps its value.
     */
    private void stopVideoSourceInternal() {
        Log.d(TAG, "Start stopping video source. mVideoCapturerStopped = "+mVideoCapturerStopped);
        if(mVideoCapturer != null) {
            Log.d(TAG, "Stop video source.");
            mVideoCapturer.dispose();
            if (mCameraObserver != null) {
                mCameraObserver.onClose();
            }
            mVideoCapturerStopped = true;
        }
        Log.d(TAG, "end Stop video source. mVideoCapturerStopped = "+mVideoCapturerStopped);
    }

    /**
     * Has no effect until setLocalVideoSink has stored a proxy sink.
     */
    public void setLocalProxyVideoSinkTarget(final VideoSink target) {
        if (mLocalProxyVideoSink != null) {
            mLocalProxyVideoSink.setTarget(target, null, null);
        }
    }

    /**
     * Sinks of any other type are ignored and leave both renderer fields unchanged.
     */
    public void setLocalRenderer(final VideoSink localTarget) {
        if (localTarget instanceof SurfaceViewRenderer) {
            mLocalSurfaceRenderer = (SurfaceViewRenderer) localTarget;
        }else if (localTarget instanceof TextureViewRenderer) {
            mLocalTextureRender = (TextureViewRenderer) localTarget;
        }
    }

    /**
     * setLocalRenderer must run first. If both renderer kinds are set, the texture renderer's
     * block runs second and ends up as the proxy's target. Either block also replaces rootEglBase.
     */
    public void setLocalVideoSink(EglBase eglBase,HmRtcAdapterImpl.ProxyVideoSink localVideoSink) {
        Logging.d(TAG, "setLocalVideoSink");

        if (mLocalSurfaceRenderer != null) {
            rootEglBase = eglBase;
            mLocalSurfaceRenderer.init(rootEglBase.getEglBaseContext(), null);
            mLocalSurfaceRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            mLocalProxyVideoSink = localVideoSink;
            mLocalProxyVideoSink.setTarget(mLocalSurfaceRenderer, null, null );
        }
        if (mLocalTextureRender != null) {
            rootEglBase = eglBase;
            mLocalTextureRender.init(rootEglBase.getEglBaseContext(), null);
            mLocalTextureRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            mLocalProxyVideoSink = localVideoSink;
            mLocalProxyVideoSink.setTarget(mLocalTextureRender, null, null);
        }
    }

    /**
     * Null falls back to 1280x720 at 30 fps, so the stored format is never null after this call.
     */
    public void setCameraCaptureFormat(HmCameraSettings cameraSettings) {
        Logging.d(TAG, "cameraSettings:" + cameraSettings);
        if(cameraSettings==null) {
            cameraSettings = new HmCameraSettings(DEFAULT_CAMERA_VIDEO_WIDTH, DEFAULT_CAMERA_VIDEO_HEIGHT, DEFAULT_CAMERA_VIDEO_FRAME_RATE);
        }
        mCameraCaptureFormat = cameraSettings;
        Logging.d(TAG, "mCameraCaptureFormat" + mCameraCaptureFormat);
    }

    /**
     * Returns a copy, so callers cannot change the stored format. It requires a format to have
     * been stored by setCameraCaptureFormat, startVideoSource or reset.
     */
    public HmCameraSettings getHmCameraSettings() {
        return new HmCameraSettings(mCameraCaptureFormat.getWidth(), mCameraCaptureFormat.getHeight(), mCameraCaptureFormat.getFrameRate());
    }

    /**
     * Changes the capture size only when a capturer is running and the settings differ from the
     * stored format; otherwise nothing happens.
     */
    public void changeCameraCaptureFormat(HmCameraSettings cameraSettings) {
        Logging.d(TAG, "cameraSettings:" + cameraSettings);

        if(mVideoCapturer != null) {
            if (!cameraSettings.equals(mCameraCaptureFormat) && !mVideoCapturerStopped) {
                int captureWidth = cameraSettings.getWidth();
                int captureHeight = cameraSettings.getHeight();
                int framerate = cameraSettings.getFrameRate();
                mVideoCapturer.changeCaptureFormat(captureWidth, captureHeight, framerate);
            }
        }
    }

    /**
     * With an intent, Camera2 needs both device support and the extra, which defaults to true.
     * Without an intent, device support alone decides.
     */
    private boolean useCamera2() {
        if(mActivityIntent != null) {
            return Camera2Enumerator.isSupported(mContextRef.get()) && mActivityIntent.getBooleanExtra(EXTRA_CAMERA2, true);
        } else {
            return Camera2Enumerator.isSupported(mContextRef.get());
        }
    }

    /**
     * Chooses in order: a file path in the intent gives a file capturer; otherwise Camera2 if
     * usable, which requires texture capture; otherwise Camera1. Failures are reported through the
     * adapter, except the Camera2 texture case, which only logs and returns null.
     */
    @Nullable
    public VideoCapturer createVideoCapturer() {
        VideoCapturer videoCapturer = null;
        String videoFileAsCamera = mActivityIntent!=null ? mActivityIntent.getStringExtra(EXTRA_VIDEO_FILE_AS_CAMERA) : null;
        if (videoFileAsCamera != null) {
            try {
                videoCapturer = new FileVideoCapturer(videoFileAsCamera);
            } catch (IOException e) {
                mHmRtcAdapter.reportError("Failed to open video file for emulated camera");
                return null;
            }
        } else if (useCamera2()) {
            if (!captureToTexture()) {
                Logging.e(TAG, "Camera2 only supports capturing to texture. Either disable Camera2 or enable capturing to texture in the options.");
                return null;
            }
            Logging.d(TAG, "Creating capture using camera2 API.");
            Context context=mContextRef == null?null:mContextRef.get();
            videoCapturer = createCameraCapturer(new Camera2Enumerator(context));
        } else {
            Logging.d(TAG, "Creating capture using camera1 API.");
            videoCapturer = createCameraCapturer(new Camera1Enumerator(captureToTexture()));
        }

        if (videoCapturer == null) {
            mHmRtcAdapter.reportError("Failed to open camera");
            return null;
        }
        return videoCapturer;
    }

    @Nullable
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // 记录首个前置、后置摄像头的名称
        Logging.d(TAG, "Looking though all cameras.");
        for (String deviceName : deviceNames) {
            Logging.d(TAG, "camera deviceName: "+deviceName+", isFrontFacing: "+enumerator.isFrontFacing(deviceName)+", isBackFacing: "+enumerator.isBackFacing(deviceName));
            if (enumerator.isFrontFacing(deviceName)
                    && "".equals(frontCameraName)) {
                frontCameraName = deviceName;
            }
            if (enumerator.isBackFacing(deviceName)
                    && "".equals(backCameraName)) {
                backCameraName = deviceName;
            }
        }
        if(useFrontCamera) {
            Logging.d(TAG, "Looking for front facing cameras.");

            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    Logging.d(TAG, "Creating front facing camera capture.");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        } else {
            Logging.d(TAG, "Looking for back  other cameras.");
            for (String deviceName : deviceNames) {
                if (enumerator.isBackFacing(deviceName)) {
                    Logging.d(TAG, "Creating back camera capture.");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Asks every video sender on the connection to send a key frame. It is skipped once release
     * has cleared the reference or the connection has been garbage-collected.
     */
    private void requestLocalEncoderSendKeyFrame() {
        synchronized (mPeerConnectionRefLock) {
            Logging.d(TAG, "try request local encoder send a key frame.");
            PeerConnection peerConnection = mPeerConnectionRef == null ? null : mPeerConnectionRef.get();
            if(peerConnection != null) {
                for (RtpSender transceiver : peerConnection.getSenders()) {
                    if (transceiver.track() != null) {
                        String trackType = transceiver.track().kind();
                        if (trackType.equals(VIDEO_TRACK_TYPE)) {
                            transceiver.requestEncoderSendKeyFrame();
                            Logging.d(TAG, "requested local encoder sending a key frame on sender with id: " + transceiver.id());
                        }
                    }
                }
            } else {
                Logging.d(TAG, "Not requestLocalEncoderSendKeyFrame as PeerConnection is null.");
            }
        }
    }


    /**
     * Writes static fields shared by every capturer. Each orientation is accepted only if it is 0,
     * 90, 180 or 270; any other value keeps the previous setting. The four mirror flags are always
     * written.
     */
    public void setCameraExternalControlDefaultValue(int externalForcedlyFrameOrientationCamera1Front, int externalForcedlyFrameOrientationCamera1Back, boolean isFrontMirrorCamera1, boolean isBackMirrorCamera1,
                                                     int externalForcedlyFrameOrientationCamera2Front, int externalForcedlyFrameOrientationCamera2Back, boolean isFrontMirrorCamera2, boolean isBackMirrorCamera2) {
        if (externalForcedlyFrameOrientationCamera1Front == 0
                || externalForcedlyFrameOrientationCamera1Front == 90
                || externalForcedlyFrameOrientationCamera1Front == 180
                || externalForcedlyFrameOrientationCamera1Front == 270) {
            CameraVideoCapturer.CameraExternalControl.externalForcedlyFrameOrientationFrontCamera1 = externalForcedlyFrameOrientationCamera1Front;
        }

        if (externalForcedlyFrameOrientationCamera1Back == 0
                || externalForcedlyFrameOrientationCamera1Back == 90
                || externalForcedlyFrameOrientationCamera1Back == 180
                || externalForcedlyFrameOrientationCamera1Back == 270) {
            CameraVideoCapturer.CameraExternalControl.externalForcedlyFrameOrientationBackCamera1  = externalForcedlyFrameOrientationCamera1Back;
        }

        CameraVideoCapturer.CameraExternalControl.isFrontMirrorCamera1 = isFrontMirrorCamera1;
        CameraVideoCapturer.CameraExternalControl.isBackMirrorCamera1 = isBackMirrorCamera1;

        if (externalForcedlyFrameOrientationCamera2Front == 0
                || externalForcedlyFrameOrientationCamera2Front == 90
                || externalForcedlyFrameOrientationCamera2Front == 180
                || externalForcedlyFrameOrientationCamera2Front == 270) {
            CameraVideoCapturer.CameraExternalControl.externalForcedlyFrameOrientationFrontCamera2 = externalForcedlyFrameOrientationCamera2Front;
        }

        if (externalForcedlyFrameOrientationCamera2Back == 0
                || externalForcedlyFrameOrientationCamera2Back == 90
                || externalForcedlyFrameOrientationCamera2Back == 180
                || externalForcedlyFrameOrientationCamera2Back == 270) {
            CameraVideoCapturer.CameraExternalControl.externalForcedlyFrameOrientationBackCamera2  = externalForcedlyFrameOrientationCamera2Back;
        }

        CameraVideoCapturer.CameraExternalControl.isFrontMirrorCamera2 = isFrontMirrorCamera2;
        CameraVideoCapturer.CameraExternalControl.isBackMirrorCamera2 = isBackMirrorCamera2;

        Log.d(TAG, "set CameraExternalControl: "
                + "externalForcedlyFrameOrientationFrontCamera1: "
                + CameraVideoCapturer.CameraExternalControl.externalForcedlyFrameOrientationFrontCamera1
                + "externalForcedlyFrameOrientationBackCamera1: "
                + CameraVideoCapturer.CameraExternalControl.externalForcedlyFrameOrientationBackCamera1
                + ", CameraExternalControl.isFrontMirrorCamera1: "
                + CameraVideoCapturer.CameraExternalControl.isFrontMirrorCamera1
                + ", CameraExternalControl.isBackMirrorCamera1: "
                + CameraVideoCapturer.CameraExternalControl.isBackMirrorCamera1
                + "externalForcedlyFrameOrientationFrontCamera2: "
                + CameraVideoCapturer.CameraExternalControl.externalForcedlyFrameOrientationFrontCamera2
                + "externalForcedlyFrameOrientationBackCamera2: "
                + CameraVideoCapturer.CameraExternalControl.externalForcedlyFrameOrientationBackCamera2
                + ", CameraExternalControl.isFrontMirrorCamera2: "
                + CameraVideoCapturer.CameraExternalControl.isFrontMirrorCamera2
                + ", CameraExternalControl.isBackMirrorCamera2: "
                + CameraVideoCapturer.CameraExternalControl.isBackMirrorCamera2
        );
    }

    public int getMinBitrate() {
        return this.minBitrate;
    }
    public int getMaxBitrate() {
        return this.maxBitrate;
    }

    /**
     * Restores the default bitrates and format without touching the sender or a running capturer.
     * The new bitrates apply at the next doSetVideoBitrate.
     */
    public void reset() {
        this.minBitrate = DEFAULT_MIN_BITRATE;
        this.maxBitrate = DEFAULT_MAX_BITRATE;

        this.mCameraCaptureFormat = new HmCameraSettings(DEFAULT_CAMERA_VIDEO_WIDTH, DEFAULT_CAMERA_VIDEO_HEIGHT, DEFAULT_CAMERA_VIDEO_FRAME_RATE);
    }

    public void setEventObserver(CameraEventObserver cameraEvent) {
        mCameraObserver = cameraEvent;
    }

    public HmRtcAdapterImpl.ProxyVideoSink getLocalProxyVideoSink() {
        return mLocalProxyVideoSink;
    }

    /**
     * onOpen is called right after a camera capture is requested, and onClose right after the
     * capturer is disposed, on whichever thread ran the start, stop or release.
     */
    public interface CameraEventObserver {
        void onOpen();
        void onClose();
    }
}
