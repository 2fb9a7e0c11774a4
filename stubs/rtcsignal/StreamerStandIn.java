/*
 * Stand-in for the cloud-game service's streamer and its signal v2 server, which can't be had
 * here. The signal server is a WebSocket server on a free loopback port that speaks the protocol
 * of org.webrtc.privilin.WebSocketRTCClient: it answers the handshake, sends its offer and one ICE
 * candidate, and keeps every message it received. The streamer end of the peer connection is the
 * engine stand-in's RemotePeer: it holds the data channels the app opens, keeps what arrives on
 * them, and sends control messages back.
 */
package rtcsignal;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;
import org.zallenor.DataChannel;
import org.zallenor.PeerConnection;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class StreamerStandIn implements PeerConnection.RemotePeer {
    public static final String OFFER_SDP = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=setup:actpass\r\na=mid:0\r\n"
            + "a=rtpmap:96 H264/90000\r\nm=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=mid:1\r\n";
    public static final String STREAMER_VERSION = "standin-1";

    private final String cloudId;
    private final Server server;
    private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, DataChannel> channels = new ConcurrentHashMap<>();
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile org.zallenor.VideoTrack videoTrack;

    private StreamerStandIn(String cloudId) {
        this.cloudId = cloudId;
        this.server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    /** Starts the signal server and becomes the far end of the app's peer connections. */
    public static StreamerStandIn start(String cloudId) throws InterruptedException {
        StreamerStandIn standIn = new StreamerStandIn(cloudId);
        standIn.server.setReuseAddr(true);
        standIn.server.start();
        standIn.server.started.await(5, TimeUnit.SECONDS);
        PeerConnection.setRemotePeer(standIn);
        return standIn;
    }

    /** The signal v2 URL the cloud-game service hands out for this streamer. */
    public String signalUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/signal?cid=" + cloudId;
    }

    public void stop() throws InterruptedException {
        PeerConnection.setRemotePeer(null);
        server.stop(1000);
    }

    /** Every signalling message received, oldest first. */
    public List<JSONObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public boolean awaitAnswer(long timeoutMs) throws InterruptedException {
        return answered.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDataChannel(DataChannel channel) {
        channels.put(channel.label(), channel);
    }

    @Override
    public void onVideoTrack(org.zallenor.VideoTrack track) {
        videoTrack = track;
    }

    /** Switches the stream to a new resolution: the next frames have that size. */
    public boolean switchResolution(int width, int height) {
        org.zallenor.VideoTrack track = videoTrack;
        if (track == null) {
            return false;
        }
        track.deliverFrame(width, height);
        return true;
    }

    /** What the app sent on a data channel, oldest first. */
    public List<byte[]> receivedOn(String label) {
        DataChannel channel = channels.get(label);
        return channel == null ? new ArrayList<>() : channel.sentBuffers();
    }

    /** Sends a text control message to the app on a data channel; false if it has no such channel. */
    public boolean sendText(String label, String text) {
        DataChannel channel = channels.get(label);
        if (channel == null) {
            return false;
        }
        channel.receive(text.getBytes(StandardCharsets.UTF_8), false);
        return true;
    }

    private JSONObject message(String type, String method, JSONObject body) throws JSONException {
        JSONObject head = new JSONObject().put("type", type).put("method", method).put("cid", cloudId);
        JSONObject message = new JSONObject().put("head", head);
        if (body != null) {
            message.put("body", body);
        }
        return message;
    }

    private void onMessage(WebSocket conn, String text) throws JSONException {
        JSONObject root = new JSONObject(text);
        received.add(root);
        JSONObject head = root.getJSONObject("head");
        if (!cloudId.equals(head.optString("cid")) || !"request".equals(head.optString("type"))) {
            return;
        }
        switch (head.optString("method")) {
            case "handshake":
                JSONObject response = message("response", "handshake",
                        new JSONObject().put("streamer_info", new JSONObject().put("version", STREAMER_VERSION)));
                response.getJSONObject("head").put("errcode", 0);
                conn.send(response.toString());
                conn.send(message("request", "setoffer", new JSONObject().put("media_description",
                        new JSONObject().put("type", "offer").put("sdp", OFFER_SDP))).toString());
                conn.send(message("request", "candidate", new JSONObject().put("candidate_info",
                        new JSONObject().put("id", "0").put("label", 0)
                                .put("candidate", "candidate:2 1 udp 2122260223 127.0.0.1 40000 typ host"))).toString());
                break;
            case "setanswer":
                answered.countDown();
                break;
            default:
                break;
        }
    }

    private final class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                StreamerStandIn.this.onMessage(conn, message);
            } catch (JSONException e) {
                conn.close(1002, "bad message");
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
