/*
 * Runs one WebRTC peer connection for a streamed session, from factory creation through answering
 * the remote offer to teardown. Public calls queue their work on a single-thread executor, so the
 * factory, the connection and the queued ICE candidates are touched in call order: the factory
 * must exist before the connection, the remote description must be set before candidates are
 * applied, and close goes last. Library callbacks arrive on other threads and feed state back
 * through the observer classes, which track ICE status and forward data-channel traffic to the
 * events sink. A timer periodically queues stats collection, which only reports while ICE is
 * connected.
 */
package org.webrtc.privilin;

import android.content.Context;
import android.media.AudioAttributes;
import android.view.View;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.haima.util.RtcProtoBufUtil;
import org.webrtc.privilin.beans.GamePlatformType;
import org.zallenor.DataChannel;
import org.zallenor.EglBase;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.MediaConstraints;
import org.zallenor.PeerConnection;
import org.zallenor.PeerConnectionFactory;
import org.zallenor.SdpObserver;
import org.zallenor.SessionDescription;
import org.zallenor.StatsReport;
import org.zallenor.VideoCapturer;
import org.zallenor.VideoSink;
import org.zallenor.VideoTrack;
import org.zallenor.log.WebrtcLoggableHelp;

/**
 * One peer connection to the streamer: answers the streamer's offer, trades ICE candidates,
 * renders the remote video into the given sinks, and carries the data channels (input, command,
 * streamer stats, fec control, vqa). Every event names this client as its sender, so the adapter
 * can drop events of a client it has replaced. All peer-connection work runs on one executor.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    /**
     * The input channel label is the same name that inputVersionOf looks for as an SDP attribute,
     * so the label and the attribute key cannot drift apart.
     */
    private static final String INPUT_CHANNEL = HmInputHelper.SDP_ATTRIBUTE_NAME;
    private static final String COMMAND_CHANNEL = "command";
    private static final String STATS_CHANNEL = "streamer_stats";
    private static final String FEC_CHANNEL = "fectl";
    private static final String VQA_CHANNEL = "vqa";

    /** Settings of one call (video, audio, codecs, and the direct-surface decoding target). */
    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean saveInputAudioToFile;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean disableWebRtcAGCAndHPF;
        public final boolean enableRtcEventLog;
        public final Object dataChannelParameters;
        public final String hmClusterId;
        public final View directSurfaceView;
        public final int imageRotationDegrees;
        public final boolean useDirectSurfaceView;

        /**
         * Copies each argument into its matching final field with no checks, so null codec names,
         * views or cluster id are kept exactly as given and the object cannot change afterwards.
         */
        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing,
                                        int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate,
                                        String videoCodec, boolean videoCodecHwAcceleration,
                                        boolean videoFlexfecEnabled, int audioStartBitrate, String audioCodec,
                                        boolean noAudioProcessing, boolean aecDump, boolean saveInputAudioToFile,
                                        boolean useOpenSLES, boolean disableBuiltInAEC, boolean disableBuiltInAGC,
                                        boolean disableBuiltInNS, boolean disableWebRtcAGCAndHPF,
                                        boolean enableRtcEventLog, Object dataChannelParameters,
                                        String hmClusterId, View directSurfaceView, int imageRotationDegrees,
                                        boolean useDirectSurfaceView) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.saveInputAudioToFile = saveInputAudioToFile;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.enableRtcEventLog = enableRtcEventLog;
            this.dataChannelParameters = dataChannelParameters;
            this.hmClusterId = hmClusterId;
            this.directSurfaceView = directSurfaceView;
            this.imageRotationDegrees = imageRotationDegrees;
            this.useDirectSurfaceView = useDirectSurfaceView;
        }
    }

    /** What the client reports to the adapter; sender is always the reporting client. */
    public interface PeerConnectionEvents {
        /**
         * Fired from the executor only after the input, command, stats, fec and vqa channels have
         * all been created.
         */
        void onCreatePeerConnectionSuccess(Object sender);

        void onLocalDescriptionCreated(SessionDescription sdp, Object sender);

        void onLocalDescriptionSet(SessionDescription sdp, Object sender);

        void onIceCandidate(IceCandidate candidate, Object sender);

        void onIceCandidatesRemoved(IceCandidate[] candidates, Object sender);

        void onIceConnected(Object sender);

        void onIceDisconnected(Object sender);

        void onConnected(Object sender);

        void onReConnected(Object sender);

        void onDisconnected(String errInfo, Object sender);

        /**
         * Receives binary messages from the input channel, copied out of the library buffer.
         */
        void onMessage(byte[] buffer, Object sender);

        /**
         * Receives text messages from the input channel that do not start with the pong prefix, as
         * raw UTF-8 bytes rather than a decoded string.
         */
        void onDcJsonMessage(byte[] ubyteMessage, Object sender);

        void onPeerConnectionError(String description, Object sender);

        void onSDPError(String message, Object sender);

        void onThrowPeerExceptionMsg(String msg, Object sender);

        void onPeerConnectionStatsReady(StatsReport[] reports, StatsReport.Value[][] values, Object sender);

        void onPeerConnectionStatsReady(org.zallenor.RTCStatsReport report, Object sender);

        void onRemoteVideoEncodeAdaptation(String codecName, int fps, int width, int height, Object sender);

        void onSwitchConnectionCallback(int code, int networkType, Object sender);

        void onSwitchToRtmpStreaming(Object sender);

        void onAccProxyConnectStateChange(int state, Object sender);

        void onCountlyCallback(int eventId, long number, String string);

        void onX86DataChannelOpen(Object sender);

        void onX86DataChannelClose(Object sender);

        /**
         * Receives the text after the pong prefix as seq, plus the local wall-clock time in
         * milliseconds when the message arrived.
         */
        void onX86DataChannelPong(String seq, long recvTime, Object sender);
    }

    /**
     * Must be set before the queued creation runs: the command channel is wired only if this is
     * non-null at that moment, and the command observer reads it again on each open and close.
     */
    public HmRtcCommandListener mCommandListener;

    private final Context mAppContext;
    private final EglBase mRootEglBase;
    private final PeerConnectionParameters mParameters;
    private final PeerConnectionEvents mEvents;
    private final WebrtcLoggableHelp mLogHelp;
    /**
     * The one worker thread that orders all connection work; close shuts it down, after which no
     * further work can be queued.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final HmInputHelper mInputHelper = new HmInputHelper();

    private GamePlatformType mGamePlatform = GamePlatformType.ARM;
    /**
     * Only the real platform decides whether input-channel open and close are reported as x86
     * events; mGamePlatform is stored but not read here.
     */
    private GamePlatformType mRealGamePlatform = GamePlatformType.ARM;
    private PeerConnectionFactory mFactory;
    @Nullable
    private PeerConnection mPeerConnection;
    /**
     * Copied when the connection is built and attached to every remote video track that onAddTrack
     * delivers.
     */
    private final List<VideoSink> mRemoteSinks = new ArrayList<>();
    /**
     * Holds remote candidates that arrived before any remote description; only touched on the
     * executor, so it needs no lock.
     */
    private final List<IceCandidate> mQueuedRemoteCandidates = new ArrayList<>();
    private DataChannel mInputChannel;
    private HmRtcCommandChannel mCommandChannel;
    private StreamerStatsCollector mStreamerStats;
    private HmDCSimple mFecChannel;
    private HmDCSimple mVqaChannel;
    /**
     * Volatile because PcObserver writes it on a library thread while isICEConnected and getStats
     * read it from other threads.
     */
    private volatile boolean mIceConnected;
    /**
     * Separates the first CONNECTED state (onConnected) from every later one (onReConnected).
     */
    private boolean mConnectedOnce;
    private Timer mStatsTimer;
    private AudioAttributes mAudioAttributes;
    private boolean mCellular;

    public PeerConnectionClient(Context appContext, EglBase eglBase, PeerConnectionParameters parameters,
                                PeerConnectionEvents events, WebrtcLoggableHelp logHelp) {
        mAppContext = appContext;
        mRootEglBase = eglBase;
        mParameters = parameters;
        mEvents = events;
        mLogHelp = logHelp;
    }

    public void setGamePlatform(GamePlatformType type) {
        mGamePlatform = type;
    }

    public void setRealGamePlatform(GamePlatformType type) {
        mRealGamePlatform = type;
    }

    /**
     * Queued, so a createPeerConnection call made after this one always sees the factory; if
     * creation is queued first, it reports that the factory is missing.
     */
    public void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
        mExecutor.execute(() -> mFactory = new PeerConnectionFactory(options));
    }

    /**
     * Read on the caller's thread, so it can still be false right after createPeerConnection
     * returns, until the queued creation has run.
     */
    public boolean peerconnectionCreated() {
        return mPeerConnection != null;
    }

    /**
     * Passes no local render and no capturer, only the remote sinks and ICE servers.
     */
    public void createPeerConnection(List<VideoSink> remoteSinks, List<PeerConnection.IceServer> iceServers) {
        createPeerConnection(null, remoteSinks, null, iceServers);
    }

    public void createPeerConnection(VideoSink localRender, List<VideoSink> remoteSinks, VideoCapturer videoCapturer,
                                     List<PeerConnection.IceServer> iceServers) {
        // Any exception thrown while building the connection or its channels becomes
        // onPeerConnectionError instead of reaching the caller.
        mExecutor.execute(() -> {
            try {
                createPeerConnectionInternal(remoteSinks, iceServers);
            } catch (Exception e) {
                reportError("Failed to create peer connection: " + e);
            }
        });
    }

    private void createPeerConnectionInternal(List<VideoSink> remoteSinks, List<PeerConnection.IceServer> iceServers) {
        if (mFactory == null) {
            reportError("Peerconnection factory is not created");
            return;
        }
        // Clearing first means a second creation replaces the earlier sinks rather than adding to
        // them.
        mRemoteSinks.clear();
        if (remoteSinks != null) {
            mRemoteSinks.addAll(remoteSinks);
        }
        mPeerConnection = mFactory.createPeerConnection(iceServers, new PcObserver());

        // This side opens the input channel itself with default settings; its observer reports x86
        // open/close and routes incoming messages.
        mInputChannel = mPeerConnection.createDataChannel(INPUT_CHANNEL, new DataChannel.Init());
        mInputChannel.registerObserver(new InputChannelObserver());

        HmTransDeviceImpl commandDevice = new HmTransDeviceImpl();
        mCommandChannel = new HmRtcCommandChannel();
        // The command channel is initialised with the listener first, and its data channel is
        // opened only when that succeeds; with no listener the command data channel is never
        // created.
        if (mCommandListener != null && mCommandChannel.init(commandDevice, mCommandListener)) {
            commandDevice.init(mPeerConnection, COMMAND_CHANNEL, 0, new CommandObserver(mCommandChannel));
        }

        // Stats, fec and vqa each wrap their own data channel; the fec observer also gets the
        // connection itself.
        mStreamerStats = new StreamerStatsCollector(mPeerConnection.createDataChannel(STATS_CHANNEL, new DataChannel.Init()));
        mFecChannel = new HmDCSimple(FEC_CHANNEL, mPeerConnection.createDataChannel(FEC_CHANNEL, new DataChannel.Init()),
                new HmDCObserverFectl(mPeerConnection));
        mVqaChannel = new HmDCSimple(VQA_CHANNEL, mPeerConnection.createDataChannel(VQA_CHANNEL, new DataChannel.Init()),
                new HmDCObserverVQA());

        Logging.d(TAG, "Peer connection created.");
        mEvents.onCreatePeerConnectionSuccess(this);
    }

    public boolean isICEConnected() {
        return mIceConnected;
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        mExecutor.execute(() -> {
            if (mPeerConnection == null) {
                return;
            }
            // The streamer's input version is handed to the helper before the description is
            // applied; it is null when the SDP has no such attribute.
            mInputHelper.setRemoteVersion(null, inputVersionOf(sdp.description));
            mPeerConnection.setRemoteDescription(new SdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                }

                @Override
                public void onSetSuccess() {
                    // onSetSuccess arrives on a library thread, so the follow-up is queued back
                    // onto the executor; queued candidates are added first, and only an OFFER gets
                    // an answer, so a remote answer gets no reply.
                    mExecutor.execute(() -> {
                        drainRemoteCandidates();
                        if (sdp.type == SessionDescription.Type.OFFER) {
                            createAnswer();
                        }
                    });
                }

                @Override
                public void onCreateFailure(String error) {
                    mEvents.onSDPError("createSDP error: " + error, PeerConnectionClient.this);
                }

                @Override
                public void onSetFailure(String error) {
                    mEvents.onSDPError("setSDP error: " + error, PeerConnectionClient.this);
                }
            }, sdp);
        });
    }

    /** The streamer's input channel version, from the offer's "a=input:" attribute. */
    private static String inputVersionOf(String description) {
        // Searches line by line; for a line made of the prefix followed by " 3 ", the result is
        // "3" after trimming.
        String prefix = "a=" + HmInputHelper.SDP_ATTRIBUTE_NAME + ":";
        // The pattern splits on both CRLF and bare LF; the first matching line wins, and null is
        // returned when none matches.
        for (String line : description.split("\r?\n")) {
            if (line.startsWith(prefix)) {
                return line.substring(prefix.length()).trim();
            }
        }
        return null;
    }

    private void createAnswer() {
        // Captured once so the nested callbacks keep using this connection even if the field is
        // later cleared by close.
        final PeerConnection pc = mPeerConnection;
        pc.createAnswer(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription answer) {
                // The answer is reported as created before it is applied, so the listener sees it
                // even if setting it then fails; onLocalDescriptionSet follows only on success.
                mEvents.onLocalDescriptionCreated(answer, PeerConnectionClient.this);
                pc.setLocalDescription(new SdpObserver() {
                    @Override
                    public void onCreateSuccess(SessionDescription sessionDescription) {
                    }

                    @Override
                    public void onSetSuccess() {
                        mEvents.onLocalDescriptionSet(answer, PeerConnectionClient.this);
                    }

                    @Override
                    public void onCreateFailure(String error) {
                    }

                    @Override
                    public void onSetFailure(String error) {
                        mEvents.onSDPError("setSDP error: " + error, PeerConnectionClient.this);
                    }
                }, answer);
            }

            @Override
            public void onSetSuccess() {
            }

            @Override
            public void onCreateFailure(String error) {
                mEvents.onSDPError("createSDP error: " + error, PeerConnectionClient.this);
            }

            @Override
            public void onSetFailure(String error) {
            }
        }, new MediaConstraints());
    }

    /**
     * Queued on the executor so the check of the remote description and the add or enqueue happen
     * without racing setRemoteDescription.
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        mExecutor.execute(() -> {
            if (mPeerConnection == null) {
                return;
            }
            // Candidates that arrive before any remote description are kept and applied later by
            // drainRemoteCandidates, in arrival order.
            if (mPeerConnection.getRemoteDescription() == null) {
                mQueuedRemoteCandidates.add(candidate);
            } else {
                mPeerConnection.addIceCandidate(candidate);
            }
        });
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {
        mExecutor.execute(() -> {
            if (mPeerConnection == null) {
                return;
            }
            // Queued candidates are added before the removal, so a removal that names a
            // still-queued candidate finds it already on the connection.
            drainRemoteCandidates();
            mPeerConnection.removeIceCandidates(candidates);
        });
    }

    /**
     * Adds every queued candidate, then empties the list, so each is applied once; runs only on
     * the executor.
     */
    private void drainRemoteCandidates() {
        if (mPeerConnection == null) {
            return;
        }
        for (IceCandidate candidate : mQueuedRemoteCandidates) {
            mPeerConnection.addIceCandidate(candidate);
        }
        mQueuedRemoteCandidates.clear();
    }

    /**
     * Runs on the caller's thread and always cancels any earlier timer, so at most one stats timer
     * exists; enabling needs a positive period, since java.util.Timer rejects a zero or negative
     * one with IllegalArgumentException.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        if (mStatsTimer != null) {
            mStatsTimer.cancel();
            mStatsTimer = null;
        }
        if (!enable) {
            return;
        }
        mStatsTimer = new Timer(TAG + "-stats");
        // First run is immediate (delay 0), then every periodMs.
        mStatsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only queues the work; stats are read on the executor so they
                // never race connection setup or teardown.
                mExecutor.execute(() -> getStats());
            }
        }, 0, periodMs);
    }

    /**
     * Reports nothing while ICE is down; otherwise sends an empty report array and a single row
     * holding the streamer's values, or an empty row when no collector exists.
     */
    private void getStats() {
        if (mPeerConnection == null || !mIceConnected) {
            return;
        }
        StatsReport.Value[] streamer = mStreamerStats == null ? new StatsReport.Value[0] : mStreamerStats.getStats();
        mEvents.onPeerConnectionStatsReady(new StatsReport[0], new StatsReport.Value[][] {streamer}, this);
    }

    /** Sends bytes to the streamer on the input channel. */
    public boolean sendData(byte[] data) {
        // The field is read once so the null check, state check and send all use the same channel;
        // false means no channel, null data or a channel that is not OPEN.
        DataChannel channel = mInputChannel;
        if (channel == null || data == null || channel.state() != DataChannel.State.OPEN) {
            return false;
        }
        return channel.send(new DataChannel.Buffer(ByteBuffer.wrap(data), true));
    }

    /** Sends text to the streamer on the input channel. */
    public boolean sendText(String text) {
        DataChannel channel = mInputChannel;
        if (channel == null || text == null || channel.state() != DataChannel.State.OPEN) {
            return false;
        }
        // Encoded as UTF-8 and sent with the binary flag off, so the remote side receives a text
        // message.
        return channel.send(new DataChannel.Buffer(ByteBuffer.wrap(text.getBytes(Charset.forName("UTF-8"))), false));
    }

    /** Sends through the streamer's native input channel, else on the input data channel; -1 when neither takes it. */
    public int sendToRemoteInput(int inputType, byte[] data) {
        // The streamer's native input channel is preferred and its return code passed through
        // unchanged; the data-channel fallback maps success to 0.
        if (mInputHelper.isValidInputChannel()) {
            return mInputHelper.sendToRemoteInput(null, inputType, data);
        }
        return sendData(data) ? 0 : -1;
    }

    /**
     * Sends a large block to an x86 streamer on the input channel, cut into pieces that fit one
     * message; the listener hears how many bytes went out.
     */
    public int x86SendLargeDataBlcok(byte[] data, PrivilinDataChannel.Listener listener) {
        // Pieces are 16 KiB; for 40000 bytes the loop sends 16384, 16384 and 7232 and returns
        // 40000.
        final int pieceSize = 16 * 1024;
        if (data == null) {
            return -1;
        }
        int sent = 0;
        boolean ok = true;
        // Stops at the first failed send; sent then counts only whole pieces that went out, but
        // the result is -1 even if some pieces were delivered.
        while (sent < data.length && ok) {
            int length = Math.min(pieceSize, data.length - sent);
            byte[] piece = new byte[length];
            System.arraycopy(data, sent, piece, 0, length);
            ok = sendData(piece);
            if (ok) {
                sent += length;
            }
        }
        // The listener hears bytes sent, total length and the success flag; an empty array sends
        // nothing and reports (0, 0, true) and returns 0.
        if (listener != null) {
            listener.onSendResult(sent, data.length, ok);
        }
        return ok ? sent : -1;
    }

    public HmTransDevice createHmDCDevice(String label) {
        if (mPeerConnection == null) {
            return null;
        }
        HmTransDeviceImpl device = new HmTransDeviceImpl();
        // Makes a fresh device on the given label with id 0 and no observer; null when there is no
        // connection or init fails.
        return device.init(mPeerConnection, label, 0, null) ? device : null;
    }

    /** Whether the microphone uplink has a track on this connection. */
    public boolean isRtcUploadAudioChannelAvailable() {
        return hasSender(org.zallenor.MediaStreamTrack.AUDIO_TRACK_KIND);
    }

    /** Whether the camera uplink has a track on this connection. */
    public boolean isRtcUploadVideoChannelAvailable() {
        return hasSender(org.zallenor.MediaStreamTrack.VIDEO_TRACK_KIND);
    }

    /**
     * True only if some sender currently carries a track of the given kind; a sender with no track
     * does not count.
     */
    private boolean hasSender(String kind) {
        PeerConnection pc = mPeerConnection;
        if (pc == null) {
            return false;
        }
        for (org.zallenor.RtpSender sender : pc.getSenders()) {
            if (sender.track() != null && kind.equals(sender.track().kind())) {
                return true;
            }
        }
        return false;
    }

    public AudioAttributes getInUsedAudioAttributes() {
        return mAudioAttributes;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        mAudioAttributes = audioAttributes;
    }

    /**
     * Records the choice and reports result code 0 at once on the caller's thread, with network
     * type 1 for cellular and 0 otherwise.
     */
    public void SwitchToCellularConnection(boolean enable) {
        mCellular = enable;
        mEvents.onSwitchConnectionCallback(0, enable ? 1 : 0, this);
    }

    public void ConnectAccProxy(String ip, int port, String user, String password) {
        // Logs the target address and port; the user name and password are left out of the log.
        Logging.i(TAG, "ConnectAccProxy " + ip + ":" + port);
    }

    public void DisconnectAccProxy() {
        Logging.i(TAG, "DisconnectAccProxy");
    }

    public void close() {
        // The timer is stopped before the executor shuts down, so it cannot queue stats work onto
        // an executor that no longer accepts tasks.
        enableStatsEvents(false, 0);
        // Teardown runs on the executor after any already-queued work: the input helper and
        // channel wrappers are released first, then the connection is closed and disposed, then
        // the factory that made it.
        mExecutor.execute(() -> {
            mInputHelper.deleteInputchannel(null);
            if (mCommandChannel != null) {
                mCommandChannel.release();
            }
            if (mStreamerStats != null) {
                mStreamerStats.release();
            }
            if (mFecChannel != null) {
                mFecChannel.release();
            }
            if (mVqaChannel != null) {
                mVqaChannel.release();
            }
            if (mPeerConnection != null) {
                mPeerConnection.close();
                mPeerConnection.dispose();
                mPeerConnection = null;
            }
            if (mFactory != null) {
                mFactory.dispose();
                mFactory = null;
            }
            mIceConnected = false;
        });
        // shutdown lets the queued teardown finish, but any later call that queues work is
        // rejected with RejectedExecutionException, so a closed client cannot be reused.
        mExecutor.shutdown();
    }

    /**
     * Logs the error, then reports it with this client as sender so the adapter can ignore errors
     * from a replaced client.
     */
    private void reportError(String description) {
        Logging.e(TAG, description);
        mEvents.onPeerConnectionError(description, this);
    }

    /**
     * Called on a library thread, not the executor; ICE state changes and new tracks are handled
     * here directly.
     */
    private class PcObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Local candidates are passed on at once; nothing is queued on this side.
            mEvents.onIceCandidate(candidate, PeerConnectionClient.this);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            Logging.d(TAG, "IceConnectionState: " + newState);
            // On CONNECTED the flag is set first, then onIceConnected, then onConnected or
            // onReConnected; connected, disconnected, connected yields onConnected,
            // onIceDisconnected, onReConnected.
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                mIceConnected = true;
                mEvents.onIceConnected(PeerConnectionClient.this);
                if (mConnectedOnce) {
                    mEvents.onReConnected(PeerConnectionClient.this);
                } else {
                    mConnectedOnce = true;
                    mEvents.onConnected(PeerConnectionClient.this);
                }
            } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                mIceConnected = false;
                mEvents.onIceDisconnected(PeerConnectionClient.this);
            } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                mIceConnected = false;
                reportError("ICE connection failed.");
            } else if (newState == PeerConnection.IceConnectionState.CLOSED) {
                mIceConnected = false;
            }
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            // Every channel opened by the remote side is offered to the input helper, which
            // decides whether it becomes the native input channel.
            mInputHelper.tryCreateInputChannel(null, dataChannel);
        }

        @Override
        public void onAddTrack(VideoTrack track) {
            // Every remote sink is attached to every incoming video track.
            for (VideoSink sink : mRemoteSinks) {
                track.addSink(sink);
            }
        }
    }

    private class InputChannelObserver implements DataChannel.Observer {
        @Override
        public void onBufferedAmountChange(long previousAmount) {
        }

        @Override
        public void onStateChange() {
            // Reads the current field on each change; only OPEN and CLOSED on an x86 real platform
            // are reported, and all other states are ignored.
            DataChannel channel = mInputChannel;
            if (channel != null && channel.state() == DataChannel.State.CLOSED
                    && mRealGamePlatform == GamePlatformType.X86) {
                mEvents.onX86DataChannelClose(PeerConnectionClient.this);
            } else if (channel != null && channel.state() == DataChannel.State.OPEN
                    && mRealGamePlatform == GamePlatformType.X86) {
                mEvents.onX86DataChannelOpen(PeerConnectionClient.this);
            }
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            // Copies the remaining bytes out of the library buffer before passing them on.
            byte[] bytes = new byte[buffer.data.remaining()];
            buffer.data.get(bytes);
            if (buffer.binary) {
                mEvents.onMessage(bytes, PeerConnectionClient.this);
                return;
            }
            String text = new String(bytes, Charset.forName("UTF-8"));
            // Text starting with the pong prefix is treated as a pong and its remainder taken as
            // the sequence; any other text goes on as raw bytes.
            if (text.startsWith(RtcProtoBufUtil.MSG_PONG)) {
                mEvents.onX86DataChannelPong(text.substring(RtcProtoBufUtil.MSG_PONG.length()),
                        System.currentTimeMillis(), PeerConnectionClient.this);
            } else {
                mEvents.onDcJsonMessage(bytes, PeerConnectionClient.this);
            }
        }
    }

    /** Passes command-channel traffic on, and tells the listener when the channel opens/closes. */
    private class CommandObserver implements HmTransDevice.Observer {
        private final HmRtcCommandChannel mChannel;

        CommandObserver(HmRtcCommandChannel channel) {
            mChannel = channel;
        }

        @Override
        public void onOpen() {
            // The command channel is told first, so its state already matches when the listener
            // hears the channel is available or gone.
            mChannel.onOpen();
            if (mCommandListener != null) {
                mCommandListener.onAvailable(true);
            }
        }

        @Override
        public void onClose() {
            mChannel.onClose();
            if (mCommandListener != null) {
                mCommandListener.onAvailable(false);
            }
        }

        @Override
        public void onMessage(byte[] data, boolean binary) {
            mChannel.onMessage(data, binary);
        }
    }
}
