package org.zallenor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// The connection answers the far end's offer with a plain answer, gathers one loopback host
// candidate, and reports ICE connected once both descriptions are set and a remote candidate
// came in; its data channels open then, and the far end's video track then delivers a blank frame to the sinks.
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        @Override
        public String toString() {
            return uri + " [" + username + ":" + password + "]";
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);
        void onIceConnectionChange(IceConnectionState newState);
        void onDataChannel(DataChannel dataChannel);
        void onAddTrack(VideoTrack track);
    }

    /** The streamer's end of the connections: it is handed every data channel the app opens. */
    public interface RemotePeer {
        void onDataChannel(DataChannel channel);
        void onVideoTrack(VideoTrack track);
    }

    private static volatile RemotePeer remotePeer;

    public static void setRemotePeer(RemotePeer peer) { remotePeer = peer; }

    private final Observer observer;
    private final List<IceServer> iceServers;
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private long fecOpen;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.iceServers = iceServers == null ? new ArrayList<>() : new ArrayList<>(iceServers);
        this.observer = observer;
    }

    public List<IceServer> getIceServers() { return Collections.unmodifiableList(iceServers); }

    /**
     * Init is ignored here, unlike WebRTC, which applies its ordering, retransmit, protocol and id
     * settings.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        dataChannels.add(channel);
        if (iceState == IceConnectionState.CONNECTED) {
            channel.open();
        }
        RemotePeer peer = remotePeer;
        if (peer != null) {
            peer.onDataChannel(channel);
        }
        return channel;
    }

    /** The data channels the app opened, for the far end. */
    public List<DataChannel> dataChannels() { return new ArrayList<>(dataChannels); }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        return sender;
    }

    public List<RtpSender> getSenders() { return new ArrayList<>(senders); }

    public boolean setPropertyLong(String key, long value) {
        if ("fec.open".equals(key)) {
            fecOpen = value;
            return true;
        }
        return false;
    }

    /**
     * Any description is accepted and succeeds at once, where WebRTC parses it and can report
     * onSetFailure.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        maybeConnect();
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        // The answer copies the offer, changing only the setup role; WebRTC builds its own answer
        // and honours the constraints ignored here.
        String answer = remoteDescription.description.replace("a=setup:actpass", "a=setup:active");
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, answer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        // One fixed loopback candidate is announced at once, whereas WebRTC gathers candidates
        // from interfaces and the configured ICE servers.
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        maybeConnect();
    }

    public SessionDescription getLocalDescription() { return localDescription; }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        maybeConnect();
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.remove(candidate);
        }
        return true;
    }

    public IceConnectionState iceConnectionState() { return iceState; }

    private void maybeConnect() {
        if (iceState != IceConnectionState.NEW || localDescription == null || remoteDescription == null
                || remoteCandidates.isEmpty()) {
            return;
        }
        // CHECKING and any connectivity test are skipped; WebRTC reaches CONNECTED only after a
        // candidate pair answers.
        iceState = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(iceState);
        for (DataChannel channel : dataChannels) {
            channel.open();
        }
        VideoTrack track = new VideoTrack("remote_video");
        observer.onAddTrack(track);
        RemotePeer peer = remotePeer;
        if (peer != null) {
            peer.onVideoTrack(track);
        }
    }

    public void close() {
        for (DataChannel channel : dataChannels) {
            channel.close();
        }
        if (iceState != IceConnectionState.CLOSED) {
            iceState = IceConnectionState.CLOSED;
            observer.onIceConnectionChange(iceState);
        }
    }

    public void dispose() {
        dataChannels.clear();
        senders.clear();
    }
}
