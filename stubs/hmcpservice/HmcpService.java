/*
 * Stand-in for the cloud-game service behind the SDK com.privilin.hmcp (its HTTP API), which can't
 * be had here. A small working replacement on a loopback port: it takes the SDK's JSON POSTs
 * ({"action": <RequestConstant tag>, ...}), answers {code, msg, data} (code 0 = success) from its own
 * state (the access keys it knows, each with its cloud id and picture qualities; the sessions each
 * user has running) and keeps every request it received, so a job's result can be read from it.
 * It also serves the instance websocket (ws://.../instance): it keeps every message the SDK sends
 * there and, while answering is on, acknowledges each screen-orientation message with code 0 and
 * answers a file query with the instance's files (added with addCloudFile).
 * A play request (12010 queue, 12011 refreshed token, 12012 other quality) gets the session's cid
 * and, while sessions are ahead of it (setQueueAhead), its place in the queue and the expected wait; then the stream's
 * data: the signal server set with setStreamSignalUrl, a room of its cluster, TURN and the instance websocket.
 * A play request's extra data ("intentExtraData", e.g. a Steam account in its "stringExtra") is kept
 * as what the session's instance is started with (instanceExtra).
 * A stop (12020) ends the session; a stream confirmation (12360) is taken.
 */
package hmcpservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class HmcpService {
    private final HttpServer server;
    private final Map<String, String> cloudIdByKey = new HashMap<>();
    private final Map<String, List<String>> runningCidsByUser = new HashMap<>();
    private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());
    private JSONArray resolutions = new JSONArray();
    private final List<String> instanceReceived = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean answerInstance = true;
    private final JSONArray cloudFiles = new JSONArray();
    private InstanceSocket instanceSocket;
    private volatile String streamSignalUrl = "";
    private volatile String streamCluster = "cluster";
    private int queueAhead;
    /** The wait the service expects per session ahead in the queue, in seconds. */
    private static final int QUEUE_SECONDS_EACH = 45;
    private final Map<String, Integer> queueLeftByCid = new HashMap<>();
    private final List<String> stoppedCids = new ArrayList<>();
    private final Map<String, JSONObject> extraByCid = new HashMap<>();
    private int sessionCount;

    private HmcpService(HttpServer server) {
        this.server = server;
    }

    /** The instance websocket of the session. */
    private final class InstanceSocket extends WebSocketServer {
        private volatile boolean started;

        InstanceSocket() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            instanceReceived.add(message);
            try {
                JSONObject msg = new JSONObject(message);
                if (answerInstance && "download_file".equals(msg.optString("type"))
                        && "download_file_list".equals(msg.optString("event"))) {
                    synchronized (cloudFiles) {
                        conn.send(new JSONObject().put("type", "download_file").put("event", "download_file_list")
                                .put("code", 0).put("message", "ok").put("data", cloudFiles).toString());
                    }
                }
                if (answerInstance && "type_screen_orientation".equals(msg.optString("type"))) {
                    conn.send(new JSONObject().put("type", "type_screen_orientation").put("code", 0)
                            .put("message", "ok").put("mid", msg.optString("mid")).toString());
                }
            } catch (JSONException ignored) {
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started = true;
        }
    }

    /** The instance websocket's URL; the socket starts on first use. */
    public synchronized String instanceUrl() throws InterruptedException {
        if (instanceSocket == null) {
            instanceSocket = new InstanceSocket();
            instanceSocket.start();
            long end = System.currentTimeMillis() + 5000;
            while (!instanceSocket.started && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        }
        return "ws://127.0.0.1:" + instanceSocket.getPort() + "/instance";
    }

    /** A file on the cloud instance, listed when the SDK queries its files. */
    public void addCloudFile(String name, String cloudPath, long size) {
        synchronized (cloudFiles) {
            try {
                cloudFiles.put(new JSONObject().put("name", name).put("cloudPath", cloudPath).put("size", size)
                        .put("fileType", "video"));
            } catch (JSONException ignored) {
            }
        }
    }

    /** Whether orientation messages get an answer (off: the SDK's resend can be seen). */
    public void setAnswerInstance(boolean answer) {
        this.answerInstance = answer;
    }

    /** Every message received on the instance websocket, in order. */
    public List<String> instanceReceived() {
        synchronized (instanceReceived) {
            return new ArrayList<>(instanceReceived);
        }
    }

    /** Starts on a free loopback port. */
    public static HmcpService start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        HmcpService service = new HmcpService(server);
        server.createContext("/", service::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return service;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/hmcp";
    }

    public void stop() {
        server.stop(0);
        if (instanceSocket != null) {
            try {
                instanceSocket.stop(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** An access key the service accepts, with the cloud id it gives that app. */
    public synchronized void addAccessKey(String accessKeyId, String cloudId) {
        cloudIdByKey.put(accessKeyId, cloudId);
    }

    public synchronized void addResolution(String id, String name, String resolution, boolean isDefault) {
        try {
            resolutions.put(new JSONObject().put("id", id).put("name", name).put("resolution", resolution)
                    .put("defaultChoice", isDefault ? 1 : 0));
        } catch (JSONException ignored) {
        }
    }

    /** The signal server of the streams the service hands out, and its cluster (rooms are "cluster-cid"). */
    public void setStreamSignalUrl(String signalUrl, String clusterId) {
        this.streamSignalUrl = signalUrl;
        this.streamCluster = clusterId;
    }

    /** How many sessions are ahead of a new one in the queue (0: an instance is free). */
    public synchronized void setQueueAhead(int count) {
        this.queueAhead = count;
    }

    /** The sessions that were stopped (12020), in order. */
    public synchronized List<String> stoppedCids() {
        return new ArrayList<>(stoppedCids);
    }

    /** A session the user still has running on the service. */
    public synchronized void addRunningSession(String userId, String cid) {
        List<String> list = runningCidsByUser.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            runningCidsByUser.put(userId, list);
        }
        list.add(cid);
    }

    /** The extra data the session's instance was started with, or null. */
    public synchronized JSONObject instanceExtra(String cid) {
        return extraByCid.get(cid);
    }

    /** Every request received so far, in order. */
    public List<JSONObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            JSONObject request = new JSONObject(readBody(exchange.getRequestBody()));
            received.add(request);
            answer = answer(request);
        } catch (JSONException e) {
            answer = error(400, "bad request");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        String action = request.optString("action");
        String accessKeyId = request.optString("accessKeyId");
        if (!cloudIdByKey.containsKey(accessKeyId)) {
            return error(10001, "invalid accessKeyId");
        }
        switch (action) {
            case "11080": { // configure
                JSONObject data = new JSONObject();
                data.put("cloudId", cloudIdByKey.get(accessKeyId));
                data.put("channelId", request.optString("channelId"));
                data.put("resolutionList", new JSONArray(resolutions.toString()));
                return ok(data);
            }
            case "12280": { // running sessions of the user
                JSONArray list = new JSONArray();
                List<String> cids = runningCidsByUser.get(request.optString("userId"));
                if (cids != null) {
                    for (String cid : cids) {
                        list.put(new JSONObject().put("cid", cid));
                    }
                }
                return ok(new JSONObject().put("channelInfoList", list));
            }
            case "12010":
            case "12011":
            case "12012": { // play: queue position, then the stream
                String cid = request.optString("cid");
                if (cid.isEmpty() || "null".equals(cid) || stoppedCids.contains(cid)) {
                    cid = "cid-" + (++sessionCount);
                    queueLeftByCid.put(cid, queueAhead);
                }
                if (request.optJSONObject("intentExtraData") != null) {
                    extraByCid.put(cid, request.getJSONObject("intentExtraData"));
                }
                Integer left = queueLeftByCid.get(cid);
                JSONObject data = new JSONObject().put("cid", cid);
                if (left != null && left > 0) {
                    queueLeftByCid.put(cid, left - 1);
                    return ok(data.put("queueIndex", left).put("queueTime", left * QUEUE_SECONDS_EACH));
                }
                JSONObject webRtc = new JSONObject().put("roomId", streamCluster + "-" + cid).put("signalUrl", streamSignalUrl)
                        .put("coTurnUrl", "turn:127.0.0.1:3478?transport=tcp@user:pass").put("auth", "user:pass");
                JSONObject stream = new JSONObject().put("streamType", "WEBRTC").put("signalV2Url", streamSignalUrl)
                        .put("webRtcInfo", webRtc);
                String resolutionId = request.optString("resolutionId");
                for (int i = 0; i < resolutions.length(); i++) {
                    JSONObject r = resolutions.getJSONObject(i);
                    if (resolutionId.equals(r.optString("id"))
                            || (resolutionId.isEmpty() || "null".equals(resolutionId)) && r.optInt("defaultChoice") == 1) {
                        stream.put("resolutionInfo", new JSONObject(r.toString()));
                    }
                }
                return ok(data.put("streamData", stream));
            }
            case "12020": { // stop
                String cid = request.optString("cid");
                stoppedCids.add(cid);
                queueLeftByCid.remove(cid);
                for (List<String> cids : runningCidsByUser.values()) {
                    cids.remove(cid);
                }
                return ok(new JSONObject());
            }
            case "12360": // the app confirmed the stream
            case "12140": // the session's user, play time and token
            case "12350": // the instance's play time
                return ok(new JSONObject());
            default:
                return error(10002, "unknown action " + action);
        }
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
