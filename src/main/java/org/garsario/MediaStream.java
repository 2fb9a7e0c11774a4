/*
 * Bridges NATS signaling and WebRTC peer connections so that one device can push or pull audio,
 * video and data-channel traffic with remote peers, each identified by a name. A server instance
 * answers peers that ask for a stream and may drive a virtual device; a client instance publishes
 * a request and pulls a stream. NATS messages run on one shared executor thread and are dispatched
 * by their "action" field into SDP, ICE, TURN-credential and teardown handlers. Peer connection
 * callbacks send local SDP and candidates back over NATS, with replyTo for a server and
 * sendToNatsServer for a client. The map of peer clients and most shared fields are guarded by one
 * monitor, and close() is the common teardown path.
 */
package org.garsario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garsario.exec_cmd.ShellUtil;
import org.garsario.exec_cmd.SysProp;
import org.garsario.nats.NatsFactory;
import org.garsario.services.ServiceManager;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpParameters;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Acts as the single listener for three sources: peer connection events, virtual device events and
 * NATS events. All of them meet in the same peerConnectionClients map under the same lock.
 */
public class MediaStream implements PeerConnectionClient.PeerConnectionEvents, VirtualDevice.VirtualEvents, NatsFactory.NatsEvents {
    private static String TAG = "MediaStream";
    /**
     * Secret used as the HMAC-SHA1 key in getCoturnAuth. A TURN server that checks these
     * credentials has to use the same secret, or it will reject them.
     */
    private static final String COTURN_KEY = "YOUR_COTURN_SECRET"; //服务端关于 turn 账号的 key
    /**
     * Static, so every MediaStream instance shares this one thread. NATS messages from all
     * instances are therefore handled one at a time, in the order they were queued.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Credential lifetime in seconds: 24 * 60 * 60 = 86400. getCoturnAuth adds it to the current
     * epoch second to get the expiry it embeds in the username.
     */
    private static final Long TTL = 24 * 60 * 60L;

    /**
     * System property read by the constructor, with "1" passed as the fallback. Only the value "1"
     * lets a server instance build its VirtualDevice.
     */
    private static final String mIxreVoProp = "persist.sys.ixrevo";

    /**
     * Starting values only; init() replaces both room and uri before NATS starts.
     */
    private String room = "0333933700222260000029";
    private String uri = "wss://203.0.113.10:55490/sig/v1/rtc";
    private String videoCodec;
    private int videoWidth;
    private int videoHeight;
    private int fps;
    private int bitrate;
    private boolean frontFacing;
    private boolean offer;
    private boolean prelink;
    /**
     * The remote* flags are only echoed to the peer in the publish message that onNatsConnected
     * builds, under keys such as "VideoCallEnabled". The local* flags feed peer creation and the
     * virtual-device client bookkeeping. All eight are boxed and stay null until startInternal
     * runs.
     */
    private Boolean remoteVideoCallEnabled;
    private Boolean remoteAudioCallEnabled;
    private Boolean remoteVideoReceiveEnabled;
    private Boolean remoteAudioReceiveEnabled;
    private Boolean localVideoCallEnabled;
    private Boolean localAudioCallEnabled;
    private Boolean localVideoReceiveEnabled;
    private Boolean localAudioReceiveEnabled;

    private EglBase eglBase;
    private Activity activity;
    private Context context;
    private Loggable loggable;
    private ClustersSurfaceView.TerminalType terminalType;

    /* 卡参数 */
    private int cardWidth = 0;
    private int cardHeight = 0;
    private int cardDensity = 0;
    /**
     * Sent as "frameRotation" in the publish message; setFrameRotation changes it, and the new
     * value only takes effect the next time a publish message is built.
     */
    private int frameRotation = 0; //未转置
    /**
     * Forwarded to the PeerConnectionClient constructor as its url argument and also sent as
     * "authToken" in the publish message.
     */
    private String authToken;

    /* Proxy Video Renderer*/
    private ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();  //接收端摄像头可以输入的数据
    private ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();  //发送端摄像头数据Observer
    /**
     * Handed to each new peer connection as its list of remote sinks. close() clears it when a
     * client has no peers left, and only init() adds the proxy back.
     */
    List<VideoSink> remoteSinks = new ArrayList<>();
    private VideoCapturer videoCapturer;
    private VideoFileRenderer videoFileRenderer;
    /**
     * Fans frames from the screen capturer out to every registered sink. Each NullVideoCapturer
     * created in screen-capture mode is added here and then removed again in close().
     */
    private VideoBroadcaster capturerObserver = new VideoBroadcaster();

    /* Peer Connection */
    private Map<String, PeerConnectionClient> peerConnectionClients = new HashMap<>();
    /**
     * Java monitors are reentrant, so close() and getPeerConnection can safely take this lock
     * again when they are called from code that already holds it, such as the timer sweep,
     * onActiveCutOff or onDestroy.
     */
    private final Object lock = new Object();
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    private SignalingParameters signalingParameters;
    private PeerConnectionClient.DataChannelParameters dataChannelParameters;
    /**
     * Rebuilt by setIceServer and handed to each SignalingParameters that startInternal creates.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
    /**
     * While this is null, startInternal creates the peer connection at once. When it is set and
     * offer is false, creation waits until a coturnAuth message reaches onCoturnAuth. The value is
     * also sent as "iceServers" in the publish message.
     */
    private String mIceServerUri;
    /**
     * Added to the publish message as "iceInternalIp" only when it is non-null and non-empty.
     */
    private String mIceInternalIp;

    /* 数据回调 */
    @Nullable
    private MediaStreamEvents mediaStreamEvents;
    @Nullable
    private MediaStreamClientEvents mediaStreamClientEvents;

    /* 数据统计 */
    private final Timer statusTimer = new Timer();

    /* NATS */
    private String logNatsUrl = "";
    private String logName = "";
    private ServiceManager SERVICE_MANAGER = new ServiceManager();
    private NatsFactory natsFactory = new NatsFactory();

    /**
     * Decides how signaling is routed: a server answers a specific peer through replyTo, while a
     * client sends to its own subject through sendToNatsServer. It also picks the audio source and
     * which audio path gets muted.
     */
    private boolean isServer;
    private boolean screencaptureEnabled;

    /* Log Setting */
    private String logFilePathName = "";
    private String logCaptureTime = "";

    /* Camera Function */
    @Nullable
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        if (frontFacing) {
            Logging.d(TAG, "Looking for front facing cameras.");
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    Logging.d(TAG, "Creating front facing camera capturer.");
                    VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }
    /**
     * Needs the context field, which is only assigned in startInternal.
     */
    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(context);
    }
    /**
     * Overwrites the shared videoCapturer field on every call. In screen-capture mode there is no
     * camera: a NullVideoCapturer is added as a sink of capturerObserver, so frames from the
     * screen capturer reach it through the broadcaster.
     */
    private void createVideoCapturer() {

        if(screencaptureEnabled){
            videoCapturer = new NullVideoCapturer();
            capturerObserver.addSink((VideoSink) videoCapturer);
        }else{
            final CameraEnumerator enumerator;
            if (useCamera2()) {
                Logging.d(TAG, "Creating capturer using camera2 API.");
                enumerator = new Camera2Enumerator(context);
            } else {
                Logging.d(TAG, "Creating capturer using camera1 API.");
                enumerator = new Camera1Enumerator(true);
            }
            videoCapturer = createCameraCapturer(enumerator);
        }
    }

    /* Screen Capture Function */
    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mMediaProjection;
    public  ScreenCapturer1Android screenCapturerAndroid;
    public SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Frames from the capture go into capturerObserver, which passes them to every registered
     * sink. An existing SurfaceTextureHelper is reused, and a new one is created only once close()
     * has disposed the old one and set the field back to null.
     */
    private void createScreenCapture(Context context, EglBase eglBase, Intent mediaProjectionPermissionResultData, int videoWidth, int videoHeight, int fps, int cardDensity){
            screenCapturerAndroid = new ScreenCapturer1Android(context, cardDensity);
            if(this.surfaceTextureHelper == null) {
                this.surfaceTextureHelper = SurfaceTextureHelper.create("VideoCaptureThread", eglBase.getEglBaseContext());
            }
            screenCapturerAndroid.initialize(surfaceTextureHelper, context, capturerObserver);
            screenCapturerAndroid.startCapture(videoWidth, videoHeight, fps);
            Logging.d(TAG, "startScreenCapture size:" + videoWidth + '*' + videoHeight);
    }

    /* Virtual Device Function */

    private VirtualDevice mVirtualDevice;

    /* Timer */
    private void EnableStatsEvents(String peerName, Boolean enable, int period)
    {
        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if (peerConnectionClient != null) {
            peerConnectionClient.enableStatsEvents(enable, period);
        }
    }
    /**
     * Only a server builds the virtual device and the cleanup timer. isServer and prelink are
     * assigned at the end, after the timer has already been scheduled.
     */
    public MediaStream(boolean isServer, boolean enableService) {
        if (isServer) {
            String enableIxreVo = SysProp.get(mIxreVoProp, "1");
            if(enableIxreVo!=null && enableIxreVo.equals("1") && enableService){
                mVirtualDevice = new VirtualDevice(this);
            }
            try {
                // Runs first after a delay of 0 and then every 5000 ms on the Timer thread. Each
                // run closes every peer that is still NEW or has FAILED and whose getRuntime() is
                // at least 15000, so stalled connections are not kept forever.
                statusTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            // Keys are collected first and closed afterwards, because close()
                            // removes entries from peerConnectionClients and doing that while
                            // iterating the entry set would break the iteration.
                            List<String> removeidList = new ArrayList<String>();
                            int peerConnectionClientsSize  = peerConnectionClients.size();
                            if (peerConnectionClientsSize > 0) {
                                for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                                    if((entry.getValue().state() == PeerConnection.PeerConnectionState.NEW || entry.getValue().state() == PeerConnection.PeerConnectionState.FAILED) && entry.getValue().getRuntime() >= 15000){
                                        removeidList.add(entry.getKey());
                                        Logging.e(TAG, "Remove DisConnect PeerConnection:" + "peerConnectionClients size = " + peerConnectionClientsSize);
                                    }
                                }
                            }
                            if (removeidList.size()> 0)
                            {
                                for (int i = 0; i < removeidList.size(); i++)
                                {
                                    close(removeidList.get(i));
                                }
                            }
                        }
                    }
                }, 0, 5000);
            } catch (Exception e) {
                Logging.e(TAG, "Can not schedule statistics timer", e);
            }

            if(mVirtualDevice !=null) {
                mVirtualDevice.start(context);
            }else{
                Logging.e(TAG, "enable virtual camera/microphone failed");
            }
        }

        this.isServer = isServer;
        prelink = false;
    }

    /**
     * Encodes both key and text as UTF-8 and returns the raw 20-byte HMAC-SHA1 digest. It throws
     * when the algorithm or the encoding is unavailable or the key is rejected.
     */
    private byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        byte[] data = encryptKey.getBytes("UTF-8");
        //根据给定的字节数组构造一个密钥,第二个参数指定一个密钥算法的名称
        SecretKeySpec secretKey = new SecretKeySpec(data, "HmacSHA1");
        //生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance("HmacSHA1");
        //用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes("UTF-8");
        //完成 Mac 操作
        return mac.doFinal(text);
    }

    /**
     * Produces a report only when both an activity and client events have been set; the
     * packet-loss value is an absolute count, not a ratio.
     */
    private void VideoInfo(int videoWidth, int videoHeight, Float fps, int packetsLost) {

        if (activity != null) {
            if (mediaStreamClientEvents!= null) {
                mediaStreamClientEvents.onVideoInfo("宽:+"+videoWidth+" \r\n 高:"+ videoHeight + " \r\n 帧率:"+ fps +"\r\n 丢包率:"+packetsLost+"\r\n");
            }
        }

    }

    /* Inner Class */
    public static class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        /**
         * The constructor is private, so only MediaStream can create these proxies.
         */
        private ProxyVideoSink() {}

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (target == null) {
                return;
            }
            target.onFrame(frame);
        }

        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    /**
     * Callbacks to the application that hosts a pulled or pushed stream; every call site checks
     * for null first, so registering a listener is optional.
     */
    public interface MediaStreamClientEvents {

        void onSimpleLog(String text, ClustersSurfaceView.TerminalType terminalType);

        void onSelectedCandidatePairChanged(String local, String remote, String from);

        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);

        /* 统计信息回调 */
        void onStatsDeliverd(String jsonData);

        /* 数据统计 */
        void onVideoInfo(String info);

        void onChannelConnect();

        void onChannelData(DataChannel.Buffer buffer, String channelLabel);

        /* ICE 状态改变  */
        void onIceDisconnected(String peerName);

        /* ICE 服务器连接 */
        void onIceConnected(String peerName);

        /* 关闭流 */
        void onDisConnected(String peerName);

        /* Camera打开通知上层 */
        void onCameraOpen();

        /* Virtual Audio打开通知上层 */
        void onAudioOpen();

        /* App数据  */
        String onNatsData(String peerName, String data);

        void onAuthResult(String peerName, int result, String msg);

        /* 与对端建链错误 */
        void onConnectedError(String peerName, String error);


    }

    /**
     * Callbacks used in the push role. onChannelData here receives every data-channel message
     * before the internal "auths" check runs.
     */
    public interface MediaStreamEvents {
        /* NATS数据回调 */
        void onPublish(String peerName, String signalingServerUrl);

        void onPublish(SignalingParameters.MediaParamters mediaParamters, SignalingParameters signalingParameters);

        void onIceConnected(String peerName);

        void onChannelData(DataChannel.Buffer buffer, String streamId);

        /* App数据  */
        String onNatsData(String peerName, String data);

    }

    /* Private Function  */
    private void createAndAddPeerConnect(String streamId, boolean isServer, int width, int height, String url, boolean IceConnected) {
        PeerConnectionClient localPeerConnectionClient = new PeerConnectionClient(
                context, eglBase, peerConnectionParameters, this,
                streamId, isServer, url, loggable, IceConnected);
        //createVideoCapturer
        if (peerConnectionParameters.videoCallEnabled && this.isServer) {
            // Only a server that sends video gets a capturer; every other case resets the shared
            // field to null before the connection is created.
            createVideoCapturer();
        }else{
            videoCapturer = null;
        }
        //setAudio
        if (peerConnectionParameters.audioReceiveEnabled) {
            // A receiver of audio gets the virtual device as its audio output.
            localPeerConnectionClient.virtualDevice = mVirtualDevice;
        }
        if (peerConnectionParameters.audioCallEnabled){

            if(this.isServer){
                // A server sends REMOTE_SUBMIX, which is the device's own audio output mix; a
                // client sends its microphone.
                localPeerConnectionClient.setAudioSource(MediaRecorder.AudioSource.REMOTE_SUBMIX);
            }else{
                localPeerConnectionClient.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
        }

        //enable videoReceiveEnable stats event
        if (peerConnectionParameters.videoReceiveEnabled && !this.isServer) {
            // A client that receives video polls statistics every 1000 ms. These reports drive
            // onPeerConnectionStatsReady and then VideoInfo.
            localPeerConnectionClient.enableStatsEvents(true, 1000/*ms*/);
        }

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.disableNetworkMonitor = true;
        // 1 << 4 = 16, which is the library's ADAPTER_TYPE_LOOPBACK bit, so loopback interfaces
        // are ignored when gathering candidates.
        options.networkIgnoreMask = 1 << 4;
        localPeerConnectionClient.createPeerConnectionFactory(options);
        localPeerConnectionClient.createPeerConnection(localProxyVideoSink, remoteSinks, videoCapturer, signalingParameters);
        // A client never records audio, and with prelink it also starts muted until
        // enableAudioPlayout runs. A server keeps playout off.
        if(!this.isServer){
            Logging.d(TAG, "setAudioRecording false, prelink: " + prelink);
            localPeerConnectionClient.setAudioRecording(false);
            if(prelink) {
                localPeerConnectionClient.setAudioPlayout(false);
            }
        }else{
            Logging.d(TAG, "setAudioPlayout false");
            localPeerConnectionClient.setAudioPlayout(false);
        }

        // With offer set, negotiation starts at once; otherwise the client waits for a remote
        // description in onRemoteDescription.
        if (offer) {
            createAnswerorOffer(localPeerConnectionClient);
        }

        peerConnectionClients.put(streamId, localPeerConnectionClient);

        Logging.d(TAG, "createAndAddPeerConnect, isServer: " + this.isServer + "peerConnectionClients size = " + peerConnectionClients.size());
    }
    /**
     * Returns null when no context has been set yet; getRealMetrics reports the full display size,
     * including areas covered by system decorations.
     */
    private DisplayMetrics getDisplayMetrics(){
        DisplayMetrics resolutionMets = null;
        if(context != null) {
            DisplayMetrics cardMets = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(cardMets);
            resolutionMets = cardMets;
        }
        return  resolutionMets;
    }
    /**
     * The initiator flag inside the client's signaling parameters decides the role: true creates
     * an offer, and false creates an answer to an offer already set.
     */
    private void createAnswerorOffer(PeerConnectionClient peerConnectionClient) {
        if (peerConnectionClient.signalingParameters().initiator) {
            Logging.d(TAG, "Creating OFFER...");
            peerConnectionClient.createOffer();
        } else {
            Logging.d(TAG, "Creating ANSWER...");
            peerConnectionClient.createAnswer();
        }
    }
    /**
     * Trace from onNatsMessage: onPublish(data, peerName) arrives here as (peerName, raw JSON).
     * The listener's onPublish(peerName, signalingServerUrl) therefore receives the peer name
     * first and the raw publish message second.
     */
    private void startActivity(String data, String signalingServerUrl ) {
        /* 进入推流页面 */
        Logging.d(TAG, "startActivity");
        if (mediaStreamEvents != null) {
            synchronized (lock) {
                mediaStreamEvents.onPublish(data, signalingServerUrl);
            }
        }

    }
    @Nullable
    private PeerConnectionClient getPeerConnection(String streamId) {
        PeerConnectionClient peerConnection = null;
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                if (entry.getKey().toString().equals(streamId)) {
                    peerConnection = (PeerConnectionClient) entry.getValue();
                    break;
                }
            }
        }
        return peerConnection;
    }
    /**
     * Turns the checked JSONException into an unchecked one. With Android's JSONObject, a null
     * value removes the key, so null fields drop out of the messages built here.
     */
    private void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    private JSONObject toJsonIceServer(org.webrtc.PeerConnection.IceServer iceServer) {
        JSONObject json = new JSONObject();
        jsonPut(json, "uri", iceServer.uri);
        jsonPut(json, "username", iceServer.username);
        jsonPut(json, "password", iceServer.password);
        return json;
    }
    /**
     * Sends to a named NATS target, the peer or reply subject, unlike sendToNatsServer, which uses
     * the subject given to init().
     */
    private void replyTo(String data, String peerName) {
        if (natsFactory != null)
        {
            Logging.d(TAG, "replyTo:" + peerName + " message:" + data );
            natsFactory.sendTo(data, peerName);
        }
    }
    /**
     * Sends text as a UTF-8, non-binary data-channel buffer; if the peer is unknown the message is
     * only logged and dropped.
     */
    public void send(String data, String streamId) {
        PeerConnectionClient peerConnectionClient = getPeerConnection(streamId);
        if (peerConnectionClient != null) {
            peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(data.getBytes(Charset.forName("UTF-8"))), false));
        }
        else {
            Logging.e(TAG, "send failed, peerConnectionClient is null");
        }
    }
    private void sendToNatsServer(String data) {
        if (natsFactory != null)
        {
            natsFactory.send(data);
        }
    }
    /**
     * If the peer already exists, the call acts as a toggle: it removes and closes that client
     * directly and returns. None of close()'s extra cleanup runs on that path.
     */
    private void startInternal(Context context, EglBase eglBase, VideoSink remoteRender, String videoCodec, int fps, int bitrate,
                               int videoWidth, int videoHeight, boolean enableAudio, Boolean videoCallEnabled, Boolean  audioCallEnabled
            , Boolean videoReceiveEnabled, Boolean audioReceiveEnabled, Boolean remoteVideoCallEnabled, Boolean remoteAudioCallEnabled,
                               Boolean remoteVideoReceiveEnabled, Boolean remoteAudioReceiveEnabled, String peerName, boolean offer, int cardWidth, int cardHeight, int cardDensity, String authToken, boolean isIceServerUpdated, boolean videoCodecHwAcceleration)
    {

        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if(peerConnectionClient != null)
        {
            peerConnectionClients.remove(peerName);
            peerConnectionClient.close();
            return;
        }

        if (mediaStreamClientEvents!= null)
        {
            mediaStreamClientEvents.onSimpleLog("开始拉流", terminalType);
        }

        this.context = context;
        this.videoCodec = videoCodec;
        this.eglBase = eglBase;
        this.fps = fps;
        this.bitrate = bitrate;
        this.localVideoCallEnabled = videoCallEnabled;
        this.localAudioCallEnabled = audioCallEnabled;
        this.localVideoReceiveEnabled = videoReceiveEnabled;
        this.localAudioReceiveEnabled = audioReceiveEnabled;
        this.remoteVideoCallEnabled = remoteVideoCallEnabled;
        this.remoteAudioCallEnabled = remoteAudioCallEnabled;
        this.remoteVideoReceiveEnabled = remoteVideoReceiveEnabled;
        this.remoteAudioReceiveEnabled = remoteAudioReceiveEnabled;
        this.offer = offer;
        // & ~7 clears the three low bits, rounding down to a multiple of 8, for example 1366 to
        // 1360 and 722 to 720; values that are already multiples of 8, such as 1080, stay the
        // same.
        this.videoWidth = videoWidth & ~7;
        this.videoHeight = videoHeight & ~7;
        this.cardWidth = cardWidth & ~7;
        this.cardHeight = cardHeight & ~7;
        this.cardDensity = cardDensity;
        this.authToken  = authToken;

        // With no renderer given, a receiver with a virtual device renders into that device.
        // Otherwise the proxy keeps whatever target it had before.
        if (remoteRender == null){
            if (videoReceiveEnabled == true && this.mVirtualDevice != null)
            {
                remoteRender = mVirtualDevice;
                remoteProxyRenderer.setTarget(remoteRender);
            }
        }else{
            remoteProxyRenderer.setTarget(remoteRender);
        }

        dataChannelParameters = new PeerConnectionClient.DataChannelParameters(true, -1, -1, "", false, -1);
        peerConnectionParameters = new PeerConnectionClient.PeerConnectionParameters(
                videoCallEnabled, audioCallEnabled, videoReceiveEnabled, audioReceiveEnabled,false, false, this.videoWidth, this.videoHeight, fps, bitrate,
                videoCodec, enableAudio, true, 16, "opus", true, false, false, false, false, false, false, false, false,
                dataChannelParameters, videoCodecHwAcceleration);
        // Rebuilt on every start, so ICE servers added by an earlier onCoturnAuth are gone
        // afterwards unless they are in iceServers.
        signalingParameters = new SignalingParameters(iceServers, offer, null, null, null, null);

        // When offer is false and an ICE server URI is set, no connection is created here.
        // onCoturnAuth creates it later, once TURN credentials arrive for this name.
        if(offer || mIceServerUri == null ) {
            Logging.d(TAG, "createAndAddPeerConnect");
            createAndAddPeerConnect(peerName, offer, this.videoWidth, this.videoHeight, authToken, isIceServerUpdated);
        }
    }
    /**
     * Returns true only for a text message holding JSON with action "auths"; that message is
     * consumed and handed to onAuthResult. Binary buffers, input that is not JSON and other
     * actions return false so the caller passes them on.
     */
    private boolean onChannelDataInternalProcess(DataChannel.Buffer buffer, String peerName) {
        if(mediaStreamClientEvents == null || buffer.binary)
        {
            return false;
        }
        // Reading from a duplicate leaves the caller's buffer position unchanged for the listeners
        // that see the same buffer. The byte array is sized by capacity(), not by remaining().
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.capacity()];
        data.get(bytes);
        String strData = new String(bytes, Charset.forName("UTF-8"));
        try {
            JSONObject json = new JSONObject(strData);
            if(json.has("action"))
            {
                String action = json.getString("action");
                Logging.d(TAG, "onChannelData: " + json.toString());
                if( action.equals("auths")) {
                    int  result = json.getInt("result");
                    String  msg = json.getString("msg");
                    mediaStreamClientEvents.onAuthResult(peerName, result, msg);
                    return true;
                }
            }
        }
        catch (JSONException e)
        {
            // not JSON: handed on to the client callback
        }
        return false;
    }
    /* SDK内部回调 */
    public void onActiveCutOff(String action, JSONObject json) {
        try {
            if (json.has("clientIds")) {
                JSONArray idArr = json.getJSONArray("clientIds");
                if (idArr.length() == 0) {
                    synchronized (lock) {
                        /* 释放所有客户端 */
                        Logging.d(TAG, "onActiveCutOff " + action);
                        JSONObject js = new JSONObject();
                        jsonPut(js, "type", "ActiveCutOff");
                        jsonPut(js, "code", 0);
                        jsonPut(js, "msg", "succeed");
                        replyTo(js.toString(), action);
                        // Iterates a copy because close() removes each entry from the live map.
                        for (Map.Entry<String, PeerConnectionClient> entry : new HashMap<>(peerConnectionClients).entrySet()) {
                            close(entry.getKey());
                        }
                    }
                }
            }
        }catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }
    /**
     * Turns one TURN credential message into two ICE servers that share one address and one set of
     * credentials. For example, uri "host:3478" gives "stun:host:3478" and "turn:host:3478".
     * Nothing removes duplicates, so every message appends two more entries. The peer connection
     * is created here only if none exists yet for the name.
     */
    public void onCoturnAuth(String peerName, JSONObject json) {
        try {
            if (json.has("uri") && json.has("username") && json.has("password")) {
                String uri = json.getString("uri");
                String username = json.getString("username");
                String credential = json.getString("password");
                String stunUri = "stun:" + uri;
                String turnUri = "turn:" + uri;

                PeerConnection.IceServer stunIceServer = PeerConnection.IceServer.builder(stunUri)
                        .setUsername(username)
                        .setPassword(credential)
                        .createIceServer();
                PeerConnection.IceServer turnIceserver = PeerConnection.IceServer.builder(turnUri)
                        .setUsername(username)
                        .setPassword(credential)
                        .createIceServer();

                synchronized (lock) {
                    signalingParameters.iceServers.add(stunIceServer);
                    signalingParameters.iceServers.add(turnIceserver);
                    PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
                    if (peerConnectionClient == null) {
                        createAndAddPeerConnect(peerName, offer, videoWidth, videoHeight, authToken, false);
                    }
                }
            }else{
                Logging.e(TAG, "create PeerConnect failed, json haven't uri, username and password");
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The parameter names are the reverse of what onNatsMessage passes: signalingServerUrl
     * receives the raw message and data receives the peer name.
     */
    public void onPublish(String signalingServerUrl ,String data) {
        startActivity(data, signalingServerUrl);
    }
    /**
     * type is the action string, "offer" or "answer", parsed into an SDP type. Only a client that
     * gets true back from setRemoteDescription goes on to create its reply; a server always ends
     * up in the logging branch. Unknown peers are ignored.
     */
    public void onRemoteDescription(String type, String peerName, String data) {

        try {
            JSONObject json = new JSONObject(data);
            if(json.has("sdp")) {
                String strJson = json.getString("sdp");
                synchronized (lock) {
                    PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
                    if (peerConnectionClient != null) {
                        boolean bOfferLegal = peerConnectionClient.setRemoteDescription(new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), strJson));

                        if (!isServer && bOfferLegal) {
                            createAnswerorOffer(peerConnectionClient);
                            Logging.d(TAG, "createAnswerorOffer.");
                        }else{
                            Logging.w(TAG, "received Multiple Offer.");

                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Reads the same "id", "label" and "candidate" fields that onIceCandidate writes. The
     * candidate is parsed before the peer lookup, so a message that lacks those fields throws even
     * when the peer is unknown.
     */
    public void onRemoteIceCandidate(String peerName, String data) {
        try {
            JSONObject json = new JSONObject(data);
            if(json.has("candidate")) {
                synchronized (lock) {
                    PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
                    IceCandidate candidate = new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
                    if (peerConnectionClient != null) {
                        peerConnectionClient.addRemoteIceCandidate(candidate);
                    }
                }
            }
        } catch (JSONException e) {

            throw new RuntimeException(e);
        }

    }

    public void onUnPublish(String peerName, String data) {
        close(peerName);
    }

    /**
     * Builds the "coturnAuth" message that the receiving side handles in onCoturnAuth. Pair it
     * with getCoturnAuth, whose key and value are the username and password.
     */
    public void sendCoturnAuth(String peerName, String uri, String username, String password) {
        JSONObject json = new JSONObject();
        jsonPut(json, "action", "coturnAuth");
        jsonPut(json, "uri", uri);
        jsonPut(json, "username", username);
        jsonPut(json, "password", password);
        synchronized (lock) {
            replyTo(json.toString(), peerName);
        }
    }
    /**
     * The single flag switches both audio and video on the peer.
     */
    public void setEnable(String data, boolean enableAudio) {
        PeerConnectionClient peerConnectionClient = getPeerConnection(data);
        if(peerConnectionClient != null){
            Logging.d(TAG, "setEnable(" + enableAudio + ")");
            peerConnectionClient.setAudioEnabled(enableAudio);
            peerConnectionClient.setVideoEnabled(enableAudio);
        }
    }
    /**
     * data is the sender's stream id; the login message goes to every other peer over the data
     * channel.
     */
    public void forwardLoginMsg(String data, JSONObject js) {
        sendAllButMyself(data, js.toString());
    }

    /**
     * Closes each peer using a snapshot of the map and then stops NATS, so no new signaling
     * arrives once teardown is done.
     */
    public void onDestroy() {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : new HashMap<>(peerConnectionClients).entrySet()) {
                close(entry.getKey());
            }
        }

        if (natsFactory != null)
        {
            natsFactory.stop();
        }

    }
    /**
     * Counterpart to the prelink mute in createAndAddPeerConnect: playout can only be turned back
     * on while prelink is set, and only for a peer that is already in the map.
     */
    public void enableAudioPlayout(String peerName)
    {
        Logging.d(TAG, "enableAudioPlayout");
        if(!prelink)
        {
            Logging.d(TAG, "enableAudioPlayout failed, prelink is false");
            return;
        }
        PeerConnectionClient peerConnectionClient = null;
        synchronized (lock) {
            if(peerConnectionClients.containsKey(peerName))
            {
                peerConnectionClient = getPeerConnection(peerName);
            }
            if(peerConnectionClient != null)
            {
                peerConnectionClient.setAudioPlayout(true);
            }
            else
            {
                Logging.e(TAG, "enableAudioPlayout failed, peerConnectionClient is null");

            }
        }
    }
    /**
     * Shared teardown, reached from the timer, ICE loss, errors, unpublish and onDestroy. A name
     * that is not in the map still runs the last-peer checks below.
     */
    public void close(String peerName) {
        synchronized (lock) {
            if (mediaStreamClientEvents!= null)
            {
                mediaStreamClientEvents.onSimpleLog("断开拉流", terminalType);
            }

            PeerConnectionClient peerConnectionClient = null;
            if(peerConnectionClients.containsKey(peerName)) {
                peerConnectionClient = getPeerConnection(peerName);
                peerConnectionClients.remove(peerName);
            }

            if (peerConnectionClient != null) {
                // An "unpublish" message is sent only by a client, and only for a connection that
                // never reached CONNECTED.
                if(peerConnectionClient.state() != PeerConnection.PeerConnectionState.CONNECTED){
                    if(!isServer){
                        JSONObject json = new JSONObject();
                        jsonPut(json, "action", "unpublish");
                        Logging.d(TAG, "C->WSS: " + json);
                        sendToNatsServer(json.toString());
                    }
                }

                VideoCapturer capture = peerConnectionClient.getCapturer();
                // Only the screen-mode NullVideoCapturer is a VideoSink, so only it is detached
                // from the broadcaster.
                if(capture instanceof VideoSink  ){
                    capturerObserver.removeSink((VideoSink) capture);
                }
                peerConnectionClient.close();
            }

            // When a client's last peer is gone, rendering stops, the sink list is emptied and
            // NATS is stopped; init() must run again before another session will render.
            if(peerConnectionClients.size() == 0 && !isServer){
                remoteProxyRenderer.setTarget(null);
                remoteSinks.clear();
                if (!isServer && natsFactory != null)
                {
                    natsFactory.stop();
                }
            }

            // Stops the capture before disposing the helper that feeds its frames. Both fields are
            // set to null so that startScreenCapture builds them again.
            if(peerConnectionClients.size() == 0 && screenCapturerAndroid != null){
                screenCapturerAndroid.stopCapture();
                surfaceTextureHelper.dispose();
                screenCapturerAndroid.dispose();
                screenCapturerAndroid = null;
                surfaceTextureHelper = null;
            }

            // localVideoCallEnabled and localVideoReceiveEnabled are Boolean objects and are
            // compared with Boolean.TRUE here. If startInternal never ran, they are still null.
            if(mVirtualDevice!=null && Boolean.TRUE.equals(localVideoCallEnabled) && Boolean.TRUE.equals(localVideoReceiveEnabled)){
                mVirtualDevice.removeClient(peerName);
                mVirtualDevice.getVirDeviceInfo();
            }


            Logging.d(TAG, "close peerConnectionClients size = " + peerConnectionClients.size());
        }
    }
    /**
     * Has no effect until a screen capture has created the helper.
     */
    public void refreshFrame(){
        if(surfaceTextureHelper != null){
            surfaceTextureHelper.setMinFPS(10);
        }
    }
    /**
     * Builds time-limited TURN credentials: the username is the expiry as epoch seconds, and the
     * password is the Base64 HMAC-SHA1 of that username keyed with COTURN_KEY. Example: at
     * 5,000,000 ms the seconds are 5000, and the username is 5000 + 86400 = "91400". If signing
     * fails, the password is null.
     */
    public AbstractMap.SimpleEntry<String, String> getCoturnAuth() {
        long expiration = System.currentTimeMillis();

        long expirationSeconds = expiration / 1000;
        String etime = Long.toString(expirationSeconds + TTL);
        String base64Signature = null;
        try {
            byte[] result = HmacSHA1Encrypt(etime, COTURN_KEY);
            // java.util.Base64 exists only from API level 26 on; older releases use
            // android.util.Base64 with NO_WRAP, which also gives one line without line breaks.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                base64Signature = Base64.getEncoder().encodeToString(result);
            }else{
                base64Signature = android.util.Base64.encodeToString(result, android.util.Base64.NO_WRAP);
            }
        } catch (Exception e) {
            Logging.d(TAG, e.getMessage());
        }
        long timeEnd = System.currentTimeMillis();
        // Measures only the time spent signing, for the log line.
        long timeElapsedMs = timeEnd - expiration;
        Logging.d(TAG, "coturnUserName: " + etime + ", timeElapsedMs: " + timeElapsedMs);
        return new AbstractMap.SimpleEntry<String, String>(etime, base64Signature);
    }
    /**
     * Orders the two sides by size instead of trusting their order. With switchWidthAndHeight, 720
     * and 1280 become 1280x720 (landscape); without it they become 720x1280. An fps of 0 keeps the
     * stored rate, while any other value replaces it for later calls too.
     */
    public void changeCaptureFormat(boolean switchWidthAndHeight, String peerName, int custWidth, int custHeight, int fps)
    {
        PeerConnectionClient peerConnectionClient = null;
        peerConnectionClient = getPeerConnection(peerName);
        if (peerConnectionClient != null) {
            //上层窗口旋转，通知hal层切换分辨率，(如:1280*720--->720*1280,或720*1280--->1280*720）

            int width, height;

            if(switchWidthAndHeight) {
                width = Math.max(custWidth, custHeight);
                height = Math.min(custWidth, custHeight);
            } else {
                width = Math.min(custWidth, custHeight);
                height = Math.max(custWidth, custHeight);
            }

            if (fps != 0) {
                this.fps = fps;
            }

            peerConnectionClient.changeCaptureFormat(width, height, this.fps);
        }
    }
    /**
     * Applies the same landscape or portrait ordering to every peer, using each client's current
     * size and the stored frame rate.
     */
    public void changeCaptureFormat(boolean switchWidthAndHeight) {

        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient peerConnectionClient = entry.getValue();
                if (peerConnectionClient != null) {
                    //上层窗口旋转，通知hal层切换分辨率，(如:1280*720--->720*1280,或720*1280--->1280*720）
                    Logging.d(TAG, "getCaptureFormat: " + peerConnectionClient.getWidth() + "x" + peerConnectionClient.getHeight());
                    int width;
                    int height;
                    if (switchWidthAndHeight) {  //旋转90或270
                        width = Math.max(peerConnectionClient.getWidth(), peerConnectionClient.getHeight());
                        height = Math.min(peerConnectionClient.getWidth(), peerConnectionClient.getHeight());
                    } else {
                        width = Math.min(peerConnectionClient.getWidth(), peerConnectionClient.getHeight());
                        height = Math.max(peerConnectionClient.getWidth(), peerConnectionClient.getHeight());
                    }
                    peerConnectionClient.changeCaptureFormat(width, height, this.fps);
                }
            }
        }
    }
    public void setPrelinkEnable(boolean enable)
    {
        this.prelink = enable;
    }
    public boolean getPrelinkEnable()
    {
        return this.prelink;
    }
    /**
     * Asks the peer's own prelink state, which onLocalDescription sets on a server; an unknown
     * peer reads as false.
     */
    public boolean getPrelinkEnable(String peerName) {
        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if (peerConnectionClient != null) {
            Logging.d(TAG, "onMessage: setMediaPushEnable");
            return peerConnectionClient.getPrelinkEnable();
        }else{
            return false;
        }
    }
    /**
     * The ".media." substring in the name selects the push terminal type; any other name selects
     * the agent type. Each call adds the proxy to remoteSinks again before NATS starts with this
     * object as listener. Once connected, onNatsConnected reads peerConnectionParameters, which
     * only startInternal assigns, so start has to run first.
     */
    public void init(String url, String strName, String StreamGwPlugIn)
    {
        synchronized (lock) {

            this.uri = url;
            this.room = strName;
            if(room.contains(".media."))
            {
                terminalType = ClustersSurfaceView.TerminalType.TERMINAL_TYPE_PUSH;
            }else{
                terminalType = ClustersSurfaceView.TerminalType.TERMINAL_TYPE_AGENT;
            }
            if (mediaStreamClientEvents != null) {
                mediaStreamClientEvents.onSimpleLog("初始化", terminalType);
            }

            remoteSinks.add(remoteProxyRenderer);
            natsFactory.start(url, strName, StreamGwPlugIn, isServer, this);
        }
    }
    /**
     * Replaces the whole list with copies that keep only uri, username and password; it takes no
     * lock.
     */
    public void setIceServer(List<PeerConnection.IceServer> iceServerList)
    {
        iceServers.clear();
        for (int i =0;i<iceServerList.size();i++){
                PeerConnection.IceServer iceServer =
                        PeerConnection.IceServer.builder(iceServerList.get(i).uri).setUsername(iceServerList.get(i).username).setPassword(iceServerList.get(i).password).createIceServer();

                iceServers.add(iceServer);

        }
    }
    public void setIceServerUri(String strIceServerUri)
    {
        synchronized (lock) {
            mIceServerUri = strIceServerUri;
        }
    }
    public void setIceServerUriEx(String strIceServerUri, String strLocalIceServerUri)
    {
        synchronized (lock) {
            mIceServerUri       = strIceServerUri;
            mIceInternalIp      = strLocalIceServerUri;
        }
    }
    public void setAutoBitrateMode(String peerName, boolean enable, int bitrate) {
        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if (peerConnectionClient != null) {
            peerConnectionClient.setAutoBitrateMode(enable, bitrate);
        }
    }
    public void setMaxBitrate(String peerName, int bitrate) {
        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if (peerConnectionClient != null) {
            peerConnectionClient.setVideoMaxBitrate(bitrate);
        }
    }
    public void setMediaPushEnable(String peerName, boolean enable) {
        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if (peerConnectionClient != null) {
            Logging.d(TAG, "onMessage: setMediaPushEnable");
            peerConnectionClient.setMediaPushEnable(enable);
        }
    }
    public void setCardLogToFile(String logFileName, String captureNumber)
    {
        logFilePathName = logFileName;
        logCaptureTime = captureNumber;
    }
    public void setLogNatsUrl(String natsUrl, String  subject) {
        logNatsUrl = natsUrl;
        logName = subject;
    }
    public void setActivity(Activity activity) {
        synchronized (lock) {
            this.activity = activity;
        }
    }
    public void setClientEvents(MediaStreamClientEvents mediaStreamClientEvents) {
        synchronized (lock) {
            this.mediaStreamClientEvents = mediaStreamClientEvents;
        }
    }
    public void setMediaStreamEvents(MediaStreamEvents mediaStreamEvents) {
        this.mediaStreamEvents = mediaStreamEvents;
    }
    public void setRemoteTarget(VideoSink remoteRender)
    {
        remoteProxyRenderer.setTarget(remoteRender);
    }
    public void setLoggable(Loggable loggable)
    {
        this.loggable = loggable;
    }
    /**
     * Runs the device's "wm size" and "wm density" shell commands. Values of zero or below skip
     * the matching command. The land property is "1" when the width is greater than the height, as
     * in 1280x720, and "0" otherwise. The card fields of this object are left unchanged.
     */
    public void setCardResolutionAndDensity(int cardWidth, int cardHeight, int cardDensity)
    {
        String cmd = null;
        String cmd2 = null;
        /* wm */
        if (cardWidth > 0 && cardHeight > 0)
        {
            cmd = "wm size " + cardWidth + "x" + cardHeight;
            Logging.d(TAG, cmd);
            SysProp.set("persist.screen.land", cardWidth>cardHeight?"1":"0");
            ShellUtil.execCommand(cmd, false, false);
        }

        if (cardDensity > 0)
        {
            cmd2 = "wm density " + cardDensity;
            Logging.d(TAG, cmd2);
            ShellUtil.execCommand(cmd2, false, false);
        }
    }
    public void setClientInfo(String peerName, String sdkVersion, String userSerial, String clientOsVersion )
    {

        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if(peerConnectionClient != null) {
            Logging.d(TAG, "setClientInfo sdkVersion: " + sdkVersion);
            peerConnectionClient.setClientInfo(sdkVersion, userSerial, clientOsVersion);
        }
    }
    public void setEnableAudio(String peerName, boolean enableAudio)
    {
        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if(peerConnectionClient != null){
            Logging.d(TAG, "setEnableAudio(" + enableAudio + ")");
            peerConnectionClient.setAudioEnabled(enableAudio);
        }
    }
    /**
     * Type 1 is audio; the status then mutes or unmutes playout on every peer, with any status
     * above zero counting as on. Every event is also sent as an "ixreVo" message over the data
     * channel to clitName, but only while a virtual device exists.
     */
    @Override
    public void onNotifyCallback(String clitName, int viDevType, int status, int val1, int val2, int val3)
    {
        if (viDevType == 1 ) //audio
        {
            synchronized (lock) {
                for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                    PeerConnectionClient peerConnectionClient = entry.getValue();
                    if (peerConnectionClient != null) {
                        Logging.d(TAG, "setAudioPlayout, status: " + status);
                        peerConnectionClient.setAudioPlayout(status>0);
                    }
                }
            }
        }

        try {

            JSONObject json = new JSONObject();
            json.put("action", "ixreVo");
            json.put("ixreVoType", viDevType);
            json.put("status", status);
            json.put("val1", val1);
            json.put("val2", val2);
            json.put("val3", val3);
            if(mVirtualDevice != null){
                Logging.d(TAG, "send:"+ json.toString());
                send( json.toString(), clitName);
            }
        } catch (JSONException e) {
            Logging.d(TAG, "SendData1:" + e.getMessage());

        }
    }



    /* NATS */
    @Override
    public void onNatsConnected(String peerName)
    {
        JSONObject json = new JSONObject();
        jsonPut(json, "codec", videoCodec);
        jsonPut(json, "bitrate", this.bitrate);
        jsonPut(json, "width", this.videoWidth);
        jsonPut(json, "height", this.videoHeight);
        jsonPut(json, "fps", this.fps);
        jsonPut(json, "VideoCallEnabled", this.remoteVideoCallEnabled);
        jsonPut(json, "AudioCallEnabled", this.remoteAudioCallEnabled);
        jsonPut(json, "VideoReceiveEnabled", this.remoteVideoReceiveEnabled);
        jsonPut(json, "AudioReceiveEnabled", this.remoteAudioReceiveEnabled);
        jsonPut(json, "action", "publish");
        jsonPut(json, "cardWidth", this.cardWidth);
        jsonPut(json, "cardHeight", this.cardHeight);
        jsonPut(json, "cardDensity", this.cardDensity);
        jsonPut(json, "authToken", this.authToken);
        jsonPut(json, "frameRotation", this.frameRotation); //0未转置、1转置

        jsonPut(json, "videoCodecHwAcceleration", peerConnectionParameters.videoCodecHwAcceleration);


        if (!this.logNatsUrl.equals("")){
            jsonPut(json, "LogNatsUrl", this.logNatsUrl);
        }
        if (!this.logName.equals("")){
            jsonPut(json, "LogName", this.logName);
        }
        if (!logFilePathName.equals("")){
            jsonPut(json, "logFilePathName", logFilePathName);
        }
        if (!logCaptureTime.equals("")){
            jsonPut(json, "logCaptureTime", logCaptureTime);
        }
        jsonPut(json, "prelink", prelink);

        synchronized (lock) {

            if(mIceServerUri!=null) {
                jsonPut(json, "iceServers", mIceServerUri);
            }else{
                Logging.e(TAG,"mIceServerUri is null");
            }
            if(mIceInternalIp != null){
                if(!mIceInternalIp.isEmpty()) {
                    jsonPut(json, "iceInternalIp", mIceInternalIp);
                }
            }else{
                Logging.d(TAG,"iceInternalIp is null");
            }
            Logging.d(TAG, "C->WSS: "+ peerName + " : " + json);

            if (mediaStreamClientEvents != null)
            {
                mediaStreamClientEvents.onSimpleLog("请求推流端开始推流", terminalType);
            }

            // Goes to this side's own subject rather than to a reply target, since the client does
            // not yet know a peer to answer.
            sendToNatsServer(json.toString());
        }
    }

    @Override
    public void onNatsDisConnected(String peerName)
    {
        if (mediaStreamClientEvents != null) {
            mediaStreamClientEvents.onDisConnected(peerName);
        }
    }

    /**
     * Parses and dispatches on the shared executor, so handlers run off the NATS thread and in
     * arrival order. Text that is not valid JSON is logged and dropped. Messages without "action"
     * go to the application listeners.
     */
    @Override
    public void onNatsMessage(String data, String peerName, String replay)
    {
        executor.execute(() -> {
            JSONObject json = null;
            try {
                json = new JSONObject(data);

                if(json.has("action") ) {
                    String action = json.getString("action");
                    if ( action.equals("publish")) { //pull stream
                        // The arguments are passed as (data, peerName), which is the reverse of
                        // onPublish's parameter names; see startActivity for the full trace.
                        onPublish(data, peerName);
                    }else if (action.equals("offer") || action.equals("answer")) {
                        if (mediaStreamClientEvents != null) {
                            mediaStreamClientEvents.onSimpleLog("收到推流端协商信息", terminalType);
                        }
                        onRemoteDescription(action, peerName, data);
                    }else if (action.equals("candidate")) {
                        if (mediaStreamClientEvents != null) {
                            mediaStreamClientEvents.onSimpleLog("收到推流端候选地址", terminalType);
                        }
                        onRemoteIceCandidate(peerName, data);
                    } else if (action.equals("unpublish")) { //unpublish
                        onUnPublish(peerName, data);
                    } else if( action.equals("coturnAuth")) { //turn message
                        if (mediaStreamClientEvents != null) {
                            mediaStreamClientEvents.onSimpleLog("收到打洞服务器信息", terminalType);
                        }
                        onCoturnAuth(peerName, json);
                    }else if (action.equals("ActiveCutOff") ) {
                        // The reply subject, not the peer name, goes through as the action
                        // argument, and it is also where the success reply is sent.
                        onActiveCutOff(replay, json);
                    }
                    else if( action.equals("version"))  //version req
                    {
                        // An empty reply subject means the sender expects no answer, so nothing is
                        // sent.
                        if ( !replay.equals(""))
                        {
                            replyTo(WebRTCVersion.kSourceTimestamp, replay);
                        }
                    }
                    else if(action.equals("srs_publish"))
                    {
                        SignalingParameters.MediaParamters mediaParamters = new SignalingParameters.MediaParamters(
                                json.getInt("videowidth"),
                                json.getInt("videoheight"),
                                json.getInt("videofps"),
                                json.getInt("videobitrate"),
                                json.getInt("cardwidth"),
                                json.getInt("cardheight"),
                                json.getInt("carddensity"),
                                json.getString("url")
                        );

                        SignalingParameters signalingParameters = new SignalingParameters(
                                new ArrayList<>(),
                                true,
                                replay,
                                null,
                                null,
                                null
                        );
                    }
                }else{

                    // If both listeners are set, the push listener's answer replaces the client
                    // listener's answer; a reply is sent only when a non-empty answer exists and
                    // the message carries a reply subject.
                    String rdata = "";

                    if (mediaStreamClientEvents != null)
                    {
                        rdata = mediaStreamClientEvents.onNatsData(peerName, data);
                    }

                    if (mediaStreamEvents != null) {
                        rdata = mediaStreamEvents.onNatsData(peerName, data);
                    }

                    if(!rdata.equals("") && !replay.equals(""))
                    {
                        replyTo(rdata, replay);
                    }
                }

            } catch (JSONException e) {
                Logging.d(TAG, e.getMessage());
            }
        });


    }

    /* Peer Connection Event */
    @Override
    public void onConnected() {
    }
    @Override
    public void onDisconnected() {
    }
    @Override
    public void onChannelConnect() {
        if (mediaStreamClientEvents != null) {
            mediaStreamClientEvents.onChannelConnect();
        }
    }
    /**
     * The push listener sees every message. The internal "auths" handling then decides whether the
     * client listener also sees it.
     */
    @Override
    public void onChannelData(DataChannel.Buffer buffer , String channelLabel) {
        if (mediaStreamEvents != null)
        {
            mediaStreamEvents.onChannelData(buffer, channelLabel);
        }

        if ( onChannelDataInternalProcess(buffer,  channelLabel) == true)
        {
            return;
        }

        if (mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onChannelData(buffer, channelLabel);
        }
    }
    /**
     * Registers the peer with the virtual device only when local video send and receive are both
     * on. A client stops NATS once ICE connects, so no further signaling for this session is
     * received.
     */
    @Override
    public void onIceConnected(String peerName) {

        if (mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onSimpleLog("本次拉流成功",terminalType);
        }

        Logging.d(TAG, "onIceConnected, peerName: " + peerName);

        if (mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onIceConnected(peerName);
        }

        if (mediaStreamEvents != null) {
            mediaStreamEvents.onIceConnected(peerName);
        }

        if(mVirtualDevice!=null && localVideoCallEnabled && localVideoReceiveEnabled){
            mVirtualDevice.addClient(peerName);
            mVirtualDevice.getVirDeviceInfo();
        }

        if ( !isServer && natsFactory != null)
        {
            natsFactory.stop();
        }

    }
    /**
     * Closes first and notifies afterwards, so the listener finds the peer already gone from the
     * map.
     */
    @Override
    public void onIceDisconnected(String peerName) {

        if (mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onSimpleLog("本次拉流被动断开",terminalType);
        }

        Logging.d(TAG, "onIceDisconnected, peerName: " + peerName);

        close(peerName);

        if (mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onIceDisconnected(peerName);
        }

    }
    @Override
    public void onPeerConnectionClosed() { }
    /**
     * Looks only at "inbound-rtp" entries and calls VideoInfo once for each. The four locals are
     * not reset between entries, so an entry that lacks a key reports the value from an earlier
     * entry, or 0. The whole report is then passed on as a string.
     */
    @Override
    public void onPeerConnectionStatsReady(RTCStatsReport report) {
        int frameWidth = 0;
        int frameHeight = 0;
        int packetsLost = 0;
        Float framesPerSecond = 0.0F ;
        for (Map.Entry<String, RTCStats> entry : report.getStatsMap().entrySet()) {
            RTCStats object = entry.getValue();

            if (object.getType().equals("inbound-rtp")) {
                for (Map.Entry<String, Object> element : object.getMembers().entrySet()) {

                    String key = element.getKey();
                    Object value = element.getValue();
                    String sdata = value.toString();
                    if (key.equals("framesPerSecond")) {
                        framesPerSecond = Float.parseFloat(sdata);
                    }
                    else if(key.equals("frameWidth")) {
                        frameWidth = Integer.parseInt(sdata);
                    }
                    else if(key.equals("frameHeight")) {
                        frameHeight = Integer.parseInt(sdata);
                    }else if (key.equals("packetsLost")) {
                        packetsLost = Integer .parseInt(sdata);
                    }

                }

                VideoInfo(frameWidth, frameHeight, framesPerSecond, packetsLost);
            }
        }

        if(mediaStreamClientEvents != null) {
            mediaStreamClientEvents.onStatsDeliverd(report.toString());
        }
    }
    /**
     * A server drops the failed peer; a client keeps it and reports the error to its listener.
     */
    @Override
    public void onPeerConnectionError(String description, String peerName) {

        if (isServer){
            close(peerName);
        }else {
            if (mediaStreamClientEvents != null) {
                mediaStreamClientEvents.onConnectedError(peerName, description);
            }
        }

    }

    /* Singnaling Event */
    @Override
    public void onLocalDescription(SessionDescription sdp, String peerName) {
        Logging.w(TAG, "onLocalDescription:" + peerName);

        if (mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onSimpleLog("收到拉流端协商信息",terminalType );
        }

        JSONObject json = new JSONObject();
        jsonPut(json, "sdp", sdp.description.toString());

        synchronized (lock) {
            PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
            if (peerConnectionClient != null) {
                jsonPut(json, "action", peerConnectionClient.signalingParameters().initiator ? "offer" : "answer");
                if (this.isServer){
                    peerConnectionClient.setPrelinkEnable();
                    replyTo(json.toString(), peerName);
                } else {
                    sendToNatsServer(json.toString());
                }
                if (peerConnectionClient.peerConnectionParameters().videoMaxBitrate > 0) {
                    Logging.d(TAG, "Set video maximum bitrate: " + peerConnectionClient.peerConnectionParameters().videoMaxBitrate);
                    peerConnectionClient.setVideoMaxBitrate(peerConnectionClient.peerConnectionParameters().videoMaxBitrate);
                    // A client sending video asks the encoder to drop frame rate rather than
                    // resolution when bandwidth is short.
                    if(!this.isServer && peerConnectionClient.peerConnectionParameters().videoCallEnabled) {
                        peerConnectionClient.setDegradationPreference(RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION);
                    }
                }
            }
        }
    }
    /**
     * Writes "label", "id" and "candidate", the fields onRemoteIceCandidate reads on the far side;
     * a server targets the peer and a client uses its own subject.
     */
    @Override
    public void onIceCandidate(IceCandidate candidate, String peerName) {
        Logging.w(TAG, "onIceCandidate:" + candidate.toString());

        if (mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onSimpleLog("收到拉流端候选地址", terminalType);
        }

        JSONObject json = new JSONObject();
        jsonPut(json, "action", "candidate");
        jsonPut(json, "label", candidate.sdpMLineIndex);
        jsonPut(json, "id", candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);

        if(isServer)
        {
            replyTo(json.toString(), peerName);
        }
        else
        {
            sendToNatsServer(json.toString());
        }

    }
    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates)
    {

    }
    /* 打洞成功后，设备最佳传输路径 IP信息 */
    @Override
    public void onSelectedCandidatePairChanged(String local, String remote, String from)
    {
        if (mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onSelectedCandidatePairChanged(local, remote, from);
        }
    }
    /* 响应声卡事件，audio = 0： 音频关闭 ，audio > 0, 本地声卡打开，响应打开事件 */
    @Override
    public void onAudioOpen(int audio) {
        synchronized (lock)
        {
            if (audio > 0 )
            {
                if (mediaStreamClientEvents != null) {
                    mediaStreamClientEvents.onAudioOpen();
                }
            }
        }

    }
    /* 响应摄像头事件，camera = 0： 摄像头关闭 ，camera > 0, 本地摄像头打开，响应打开事件 */
    @Override
    public VideoCapturer onCameraOpenOrClose(int camera) {
        synchronized (lock) {

            if (camera > 0 ) {
                if (camera != 1) {
                    frontFacing = true;
                }else{
                    frontFacing = false;
                }
                createVideoCapturer();
                if (mediaStreamClientEvents != null) {
                    mediaStreamClientEvents.onCameraOpen();
                }
            }
        }
        return videoCapturer;
    }




    /* 发送数据 */
    public void sendAll(String data) {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient peerConnectionClient = entry.getValue();
                if (peerConnectionClient != null) {
                    // A new buffer is wrapped for each peer, so every send gets its own position.
                    peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(data.getBytes(Charset.forName("UTF-8"))), false));
                }
            }
        }
    }
    /**
     * Peers are compared by identity to skip the sender. An unknown sender id sends nothing, so no
     * one receives the message.
     */
    public void sendAllButMyself(String streamId, String data) {

        PeerConnectionClient pcc = getPeerConnection(streamId);
        if(pcc == null){
            Logging.e(TAG, "sendAllButMyself failed");
            return;
        }

        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient peerConnectionClient = entry.getValue();
                if (peerConnectionClient != null && pcc != peerConnectionClient) {
                    peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(data.getBytes(Charset.forName("UTF-8"))), false));
                }
            }
        }
    }
    public void sendBinaryAll(byte[] data, int length) {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient peerConnectionClient = entry.getValue();
                if (peerConnectionClient != null) {
                    // The buffer wraps the caller's array without copying, and only bytes 0 to
                    // length-1 are sent; a length larger than the array throws.
                    peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(data, 0, length), true));
                }
            }
        }
    }
    public void sendBinary(byte[] data, int length, String streamId) {
        synchronized (lock) {
            PeerConnectionClient peerConnectionClient = getPeerConnection(streamId);
            if (peerConnectionClient != null) {
                peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(data, 0, length), true));
            }
        }
    }
    public void sendTobyNats(byte[] data, String peerName) {
        if (natsFactory != null)
        {
            natsFactory.sendTo(data, peerName);
        }
    }
    /**
     * The reply goes over the data channel; a rejected request carries a fixed explanation, and an
     * accepted one carries "succeed".
     */
    public void setVideoSizeResponse(String peerName, int cardWidth, int cardHeight, boolean accept)
    {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "setVideoSizeRes");
            json.put("cardWidth", cardWidth);
            json.put("cardHeight",cardHeight);
            json.put("succeed", accept);
            json.put("msg", !accept ? "The video resolution is larger than the system resolution, and the setting is invalid." : "succeed");
            Logging.d(TAG, "send:"+ json.toString());
            send(json.toString(), peerName);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    public void setFrameRotation(int frameRotation)
    {
        this.frameRotation = frameRotation;
    }
    /**
     * Unlike setVideoSizeResponse, this goes over NATS to the peer's subject, so it works before a
     * data channel exists.
     */
    public void sendErrorResponse(String peerName, String msg)
    {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "Error");
            json.put("message", msg);
            replyTo(json.toString(), peerName);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * createVideoCapturer reads this each time a peer connection is built, so it only affects
     * peers created after the change.
     */
    public void setScreencaptureEnabled(boolean enableExternalCapture){
        this.screencaptureEnabled = enableExternalCapture;
    }
    public int getPeerConnectionSize() {
        synchronized (lock) {
            return peerConnectionClients.size();
        }
    }
    /**
     * Uses an empty peer name, so this overload manages a single unnamed connection; both
     * overloads run startInternal under the lock.
     */
    public void start(Context context,
                      EglBase eglBase,
                      SurfaceViewRenderer render,
                      String streamIp,
                      int fps,
                      int videoWidth,
                      int videoHeight,
                      int bitrate,
                      boolean enableAudioPlayout,
                      Boolean videoSendEnabled,
                      Boolean audioSendEnabled,
                      Boolean videoReceiveEnabled,
                      Boolean audioReceiveEnabled,
                      Boolean remoteVideoSendEnabled,
                      Boolean remoteAudioSendEnabled,
                      Boolean remoteVideoReceiveEnabled,
                      Boolean remoteAudioReceiveEnabled,
                      boolean isPublished, int cardWidth, int cardHeight, int cardDensity, String authToken, boolean isIceServerUpdated, boolean videoCodecHwAcceleration) {

        synchronized (lock) {
            startInternal(context, eglBase, render, streamIp, fps, videoWidth, videoHeight, bitrate, enableAudioPlayout,
                    videoSendEnabled, audioSendEnabled, videoReceiveEnabled, audioReceiveEnabled,
                    remoteVideoSendEnabled, remoteAudioSendEnabled, remoteVideoReceiveEnabled, remoteAudioReceiveEnabled, "", isPublished, cardWidth, cardHeight, cardDensity, authToken, isIceServerUpdated, videoCodecHwAcceleration);
        }
    }
    public void start(Context context,
                      EglBase eglBase,
                      VideoSink videoSink,
                      String streamIp,
                      int fps,
                      int videoWidth,
                      int videoHeight,
                      int bitrate,
                      boolean enableAudioPlayout,
                      Boolean videoSendEnabled,
                      Boolean audioSendEnabled,
                      Boolean videoReceiveEnabled, Boolean audioReceiveEnabled,
                      Boolean remoteVideoSendEnabled, Boolean remoteAudioSendEnabled,
                      Boolean remoteVideoReceiveEnabled, Boolean remoteAudioReceiveEnabled,
                      String peerName,
                      boolean offer, int cardWidth, int cardHeight, int cardDensity, String authToken, boolean isIceServerUpdated, boolean videoCodecHwAcceleration) {
        synchronized (lock) {
            startInternal(context, eglBase, videoSink, streamIp, fps, videoWidth, videoHeight, bitrate, enableAudioPlayout,
                    videoSendEnabled, audioSendEnabled, videoReceiveEnabled, audioReceiveEnabled,
                    remoteVideoSendEnabled, remoteAudioSendEnabled, remoteVideoReceiveEnabled, remoteAudioReceiveEnabled, peerName, offer, cardWidth, cardHeight, cardDensity, authToken, isIceServerUpdated, videoCodecHwAcceleration);
        }
    }
    /**
     * The first call starts capture; later calls only change the size and frame rate of the
     * running capture until close() tears it down.
     */
    public void startScreenCapture(Context context, EglBase eglBase, int resultCode, Intent mediaProjectionPermissionResultData, int videoWidth, int videoHeight, int fps, int cardDensity){
        if(screenCapturerAndroid == null) {
            createScreenCapture(context, eglBase, mediaProjectionPermissionResultData, videoWidth, videoHeight, fps, cardDensity);
        }
        else{
            screenCapturerAndroid.changeCaptureFormat(videoWidth, videoHeight, fps);
        }
    }
}
