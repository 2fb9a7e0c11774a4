/*
 * A facade over one HmRtcAdapterImpl. initAdapter turns a Configuration into an ICE server string
 * and an HmRtcEnvironment, then hands both to the impl with the renderers, signalling URLs and
 * callbacks. Every other instance method forwards one call and returns the impl's result
 * unchanged. The static methods set the report callback and the logging flag for the whole
 * process, not per adapter.
 */
package org.webrtc.privilin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.privilin.beans.CameraConfig;
import org.webrtc.privilin.listeners.HmGSCallback;
import org.webrtc.privilin.listeners.HmPermissionHandler;
import org.webrtc.privilin.listeners.HmProtoCallback;
import org.zallenor.Logging;
import org.zallenor.SessionDescription;
import org.zallenor.VideoSink;

/**
 * The player's entry to the RTC layer: takes the session's servers and device facts as one
 * Configuration and drives the adapter (HmRtcAdapterImpl) that owns signalling and the peer
 * connection.
 */
public class HmRtcAdapter {
    private static final String TAG = "HmRtcAdapter";
    /**
     * Volatile so that a value written by enableLogging on one thread is seen by others.
     */
    private static volatile boolean sLoggingEnabled;

    /** A TURN server with its credentials. */
    public static class TurnIceServer {
        public final String mUrl;
        public final String mUserName;
        public final String mPassword;

        public TurnIceServer(String url, String userName, String password) {
            mUrl = url;
            mUserName = userName;
            mPassword = password;
        }

        /** The "url@user:password" form the signalling clients read. */
        String toServerString() {
            // For url turn:host:3478, user u and password p this gives "turn:host:3478@u:p".
            // Values are joined as they are, with nothing escaped.
            return mUrl + "@" + mUserName + ":" + mPassword;
        }
    }

    /** Reads a setting the adapter has no value for. */
    public interface EnvVariableReader {
        /**
         * HmRtcEnvironment falls back to this reader for any key that the Configuration did not
         * set.
         */
        String getStringValue(String key, String defaultValue);
    }

    /** The session's servers and the device facts reported in the signalling handshake. */
    public static class Configuration {
        public String mCoturnServer;
        public String mSignalServer;
        public String mRoomId;
        public String mUserId;
        public String mDeviceId;
        /**
         * May be null. iceServerUrls skips null entries and entries whose URL is null or empty.
         */
        public TurnIceServer[] mTurnIceServers;
        public String mDeviceOs;
        public String mDeviceBrand;
        public String mDeviceModel;
        public String mDeviceResolution;
        public EnvVariableReader mEnvVariableReader;
        /**
         * Defaults to true and goes unchanged to the impl's initAdapter as its last argument.
         */
        public boolean mGameTypeIsArm = true;
    }

    /**
     * One impl per adapter for the adapter's whole life; all instance state lives there.
     */
    private final HmRtcAdapterImpl mImpl = new HmRtcAdapterImpl();

    public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback callback) {
        // Static, so it applies to every adapter in the process.
        HmRtcAdapterImpl.setCountlyEventRecorderCallback(callback);
    }

    public static void enableLogging(boolean enable) {
        sLoggingEnabled = enable;
        Logging.i(TAG, "enableLogging " + enable);
    }

    /**
     * The coturn server comes first, then each TURN server, comma separated, as the signalling
     * clients split them.
     */
    private static String iceServerUrls(Configuration config) {
        // Example: coturn "stun:a" with servers (turn:b, u, p), null and ("", x, y) gives
        // "stun:a,turn:b@u:p". With a null coturn and only turn:b the result is "turn:b@u:p", with
        // no leading comma.
        StringBuilder urls = new StringBuilder(config.mCoturnServer == null ? "" : config.mCoturnServer);
        if (config.mTurnIceServers != null) {
            for (TurnIceServer server : config.mTurnIceServers) {
                if (server == null || TextUtils.isEmpty(server.mUrl)) {
                    continue;
                }
                // A comma goes in only once something is already in the list, so the result never
                // starts with a separator.
                if (urls.length() > 0) {
                    urls.append(',');
                }
                urls.append(server.toServerString());
            }
        }
        return urls.toString();
    }

    /**
     * Only non-null fields become map entries. A key left out is answered by the reader, or by the
     * caller's default when there is no reader.
     */
    private static HmRtcEnvironment environmentOf(Configuration config) {
        Map<String, String> values = new HashMap<>();
        putIfSet(values, "dev_os", config.mDeviceOs);
        putIfSet(values, "dev_model", config.mDeviceModel);
        putIfSet(values, "dev_brand", config.mDeviceBrand);
        putIfSet(values, "dev_resolution", config.mDeviceResolution);
        putIfSet(values, "user_id", config.mUserId);
        putIfSet(values, "dev_id", config.mDeviceId);
        final EnvVariableReader reader = config.mEnvVariableReader;
        // The method reference adapts EnvVariableReader to HmRtcEnvironment.Reader. A null reader
        // leaves only the map and the defaults.
        return new HmRtcEnvironment(values, reader == null ? null : reader::getStringValue);
    }

    private static void putIfSet(Map<String, String> values, String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    /**
     * The only checks are on context and config. Renderers, URLs, options and callbacks pass
     * through to the impl as given, null included.
     */
    public boolean initAdapter(Context context, VideoSink remoteRenderer, VideoSink localPreviewRenderer,
                               String signalV2Url, String sdkVersion, String instanceIp,
                               SocketIORTCClient.HmSocketIOOptions ioOptions,
                               WebSocketSignalClient.IWebSocketSignalClientCallback wsCallback,
                               int imageRotationDegrees, FrameLayout containerLayout, Configuration config) {
        // Returns false before anything reaches the impl, so a rejected call leaves the adapter
        // untouched.
        if (context == null || config == null) {
            Logging.e(TAG, "initAdapter without context or configuration");
            return false;
        }
        // mSignalServer and mRoomId are passed as they are, even when null. The ICE string is
        // empty when no server is set.
        mImpl.initAdapter(environmentOf(config), context, remoteRenderer, localPreviewRenderer,
                iceServerUrls(config), config.mSignalServer, config.mRoomId, signalV2Url, sdkVersion,
                instanceIp, ioOptions, wsCallback, imageRotationDegrees, containerLayout, config.mGameTypeIsArm);
        // true means only that the impl was called; the impl's own outcome is not reported here.
        return true;
    }

    public void createConnect() {
        // Always passes null as the impl's single argument.
        mImpl.createConnect(null);
    }

    public void disconnect() {
        mImpl.disconnect();
    }

    public boolean isConnected() {
        return mImpl.isConnected();
    }

    public boolean isPlaying() {
        return mImpl.isPlaying();
    }

    public boolean isInputChannelEnabled() {
        return mImpl.isInputChannelEnabled();
    }

    public boolean sendData(byte[] data) {
        return mImpl.sendData(data);
    }

    public boolean sendText(String text) {
        return mImpl.sendText(text);
    }

    public int sendToRemoteInput(int inputType, byte[] data) {
        return mImpl.sendToRemoteInput(inputType, data);
    }

    /**
     * Hands the block and the listener to the impl and returns its int result unchanged. By
     * PrivilinDataChannel's doc, the listener hears how the whole block went.
     */
    public int x86SendLargeDataBlcok(byte[] data, PrivilinDataChannel.Listener listener) {
        return mImpl.x86SendLargeDataBlcok(data, listener);
    }

    public HmFrameDelayInfo getFrameDelayInfo() {
        return mImpl.getFrameDelayInfo();
    }

    public void setHmPlayerCallback(HmPlayerCallback callback) {
        mImpl.setHmPlayerCallback(callback);
    }

    public void setHmStreamerCallback(HmStreamerCallback callback) {
        mImpl.setHmStreamerCallback(callback);
    }

    public void SetOperationDelayEvent(IOperationDelayEvent event) {
        mImpl.SetOperationDelayEvent(event);
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        mImpl.setCameraConfig(cameraConfig);
    }

    /**
     * HmRtcParameterHelper builds pairs for this. The boolean comes straight from the impl.
     */
    public boolean setParameter(String key, String value) {
        return mImpl.setParameter(key, value);
    }

    public void setSpeakerMute(boolean mute) {
        mImpl.setSpeakerMute(mute);
    }

    public void enableShareStreaming(boolean enable) {
        mImpl.enableShareStreaming(enable);
    }

    public void SwitchToCellularConnection(boolean enable) {
        mImpl.SwitchToCellularConnection(enable);
    }

    public void ConnectAccProxy(String ip, int port, String user, String password) {
        mImpl.ConnectAccProxy(ip, port, user, password);
    }

    public void resetStreamInfo() {
        mImpl.resetStreamInfo();
    }

    public void requestKeyFrame() {
        mImpl.requestKeyFrame();
    }

    public void setInputPingPongMs(int delay) {
        mImpl.setInputPingPongMs(delay);
    }

    public void setGSUrl(String url) {
        mImpl.setGSUrl(url);
    }

    public void registerGSCallback(HmGSCallback callback) {
        mImpl.registerGSCallback(callback);
    }

    public void registerProtoUtilsCallback(HmProtoCallback callback) {
        mImpl.registerProtoUtilsCallback(callback);
    }

    public void registerPermissionHandler(HmPermissionHandler handler) {
        mImpl.registerPermissionHandler(handler);
    }

    public void unRegisterPermissionHandler() {
        mImpl.unRegisterPermissionHandler();
    }

    /**
     * Lets the caller feed a remote SDP to the impl directly.
     */
    public void onRemoteDescription(SessionDescription sdp) {
        mImpl.onRemoteDescription(sdp);
    }

    /**
     * Passes the reason string to the impl unchanged.
     */
    public void connectFailedInternal(String reason) {
        mImpl.connectFailedInternal(reason);
    }
}
