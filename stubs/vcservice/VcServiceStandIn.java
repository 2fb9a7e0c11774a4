/*
 * Stand-in for the cloud-phone service (its forward server and signalling server), which can't be
 * had here. It listens on a loopback port and answers, on one address, what the cloud-phone SDK
 * (com.vc.videosdk) asks of it:
 *  - ws /signal: authenticates a stream session, reports ICE connected, one frame size and a stats
 *    report; records the keys, keyboard type, pause/resume/stop it is sent;
 *  - ws /ws: acknowledges each device operation with code 0; a preview start also gets one
 *    picture frame;
 *  - ws /topic: acknowledges subscriptions, keeps the messages sent to apps on the phone, and relays
 *    messages from an app on the phone to the client (pushFromApp);
 *  - http PUT /service/upload, POST /service/upload/complete: stores the uploaded bytes by file name;
 *  - http GET /service/download/info, POST /service/download: serves a stored file's piece map and
 *    byte ranges, looked up by the name at the end of its path.
 * No media is encoded or sent.
 */
package vcservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class VcServiceStandIn {
    /** A 1x1 PNG sent as the preview picture. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final int PIECE_SIZE = 64 * 1024;

    private final ServerSocket server;
    /** Text messages received, each prefixed with its channel: "signal ", "ws ", "topic ". */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Messages sent to apps on the phone over the topic channel. */
    public final List<JSONObject> appMessages = new CopyOnWriteArrayList<>();
    /** Stored uploads by file name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Conn> topicClients = new CopyOnWriteArrayList<>();
    /** Device operation types the phone receives but never answers (a phone that hangs). */
    public final java.util.Set<String> unanswered = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Websocket connections opened, by path (e.g. "/ws"). */
    public final Map<String, Integer> connections = new ConcurrentHashMap<>();
    private volatile boolean running = true;
    /** Connections accepted and still open: close() ends them too, so no earlier client is answered. */
    private final java.util.Set<Socket> open = ConcurrentHashMap.newKeySet();

    public VcServiceStandIn() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "vcservice");
        t.setDaemon(true);
        t.start();
    }

    /** host:port of the service, as the SDK takes its server addresses. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public void close() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** An app on the phone sends a message to the client over the topic channel. */
    public void pushFromApp(String packageName, String content) {
        JSONObject json = new JSONObject();
        json.put("type", "message");
        json.put("package_name", packageName);
        json.put("content", content);
        // Goes to every open /topic connection, whatever topic each one subscribed to, since
        // subscriptions are acknowledged but not kept, unlike a topic service that routes by
        // subscription.
        for (Conn c : topicClients) c.sendText(json.toJSONString());
    }

    /** Waits until a received message contains text; returns it or null. */
    public String await(String text, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (String s : received) if (s.contains(text)) return s;
            if (System.currentTimeMillis() >= end) return null;
            Thread.sleep(20);
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                open.add(s);
                Thread t = new Thread(() -> handle(s), "vcservice-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---- HTTP ----

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return b.toString("UTF-8");
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(buf, off, n - off);
            if (r < 0) throw new IOException("eof");
            off += r;
        }
        return buf;
    }

    private static Map<String, String> query(String target) throws IOException {
        Map<String, String> q = new HashMap<>();
        int i = target.indexOf('?');
        if (i < 0) return q;
        for (String kv : target.substring(i + 1).split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) q.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
        return q;
    }

    private void handle(Socket s) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null) return;
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts[1];
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int c = line.indexOf(':');
                if (c > 0) headers.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
            }
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> q = query(target);
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                webSocket(s, in, out, path, headers);
                return;
            }
            int len = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            byte[] body = readN(in, len);
            http(out, method, path, q, headers, body);
            s.close();
        } catch (Exception e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        } finally {
            open.remove(s);
        }
    }

    private static String nameOf(String path) {
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    private void http(OutputStream out, String method, String path, Map<String, String> q,
                      Map<String, String> headers, byte[] body) throws IOException {
        // Any non-empty Authorization header is let through, and its value is never checked,
        // unlike the real service, which verifies the credential.
        if (headers.get("authorization") == null || headers.get("authorization").isEmpty()) {
            respond(out, 401, "Unauthorized", null, new byte[0]);
            return;
        }
        if ("PUT".equals(method) && "/service/upload".equals(path)) {
            String name = q.get("filename");
            long offset = Long.parseLong(headers.getOrDefault("upload-offset", "0"));
            synchronized (files) {
                byte[] old = files.getOrDefault(name, new byte[0]);
                byte[] merged = new byte[(int) Math.max(old.length, offset + body.length)];
                System.arraycopy(old, 0, merged, 0, old.length);
                System.arraycopy(body, 0, merged, (int) offset, body.length);
                files.put(name, merged);
            }
            received.add("http upload " + name + " type=" + headers.getOrDefault("upload-type", ""));
            respond(out, 201, "Created", null, new byte[0]);
        } else if ("POST".equals(method) && "/service/upload/complete".equals(path)) {
            respond(out, 200, "OK", null, new byte[0]);
        } else if ("GET".equals(method) && "/service/download/info".equals(path)) {
            byte[] data = files.get(nameOf(q.getOrDefault("file_path", "")));
            if (data == null) {
                respond(out, 404, "Not Found", null, new byte[0]);
                return;
            }
            JSONObject info = new JSONObject();
            JSONArray pieces = new JSONArray();
            for (int b = 0; b < data.length; b += PIECE_SIZE) {
                JSONObject p = new JSONObject();
                p.put("begin", b);
                p.put("end", Math.min(data.length, b + PIECE_SIZE) - 1);
                pieces.add(p);
            }
            info.put("file_md5", md5(data));
            info.put("piece_count", pieces.size());
            info.put("pieces", pieces);
            respond(out, 200, "OK", "application/json", info.toJSONString().getBytes(StandardCharsets.UTF_8));
        } else if ("POST".equals(method) && "/service/download".equals(path)) {
            JSONObject params = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            byte[] data = files.get(nameOf(params.getString("file_path")));
            if (data == null) {
                respond(out, 404, "Not Found", null, new byte[0]);
                return;
            }
            String range = headers.getOrDefault("range", "");
            Matcher m = Pattern.compile("bytes=(\\d+)-(\\d+)").matcher(range);
            if (m.matches()) {
                int b = Integer.parseInt(m.group(1));
                int e = Math.min(Integer.parseInt(m.group(2)), data.length - 1);
                if (b > e) {
                    respond(out, 416, "Range Not Satisfiable", null, new byte[0]);
                    return;
                }
                byte[] part = new byte[e - b + 1];
                System.arraycopy(data, b, part, 0, part.length);
                respond(out, 206, "Partial Content", "application/octet-stream", part);
            } else {
                respond(out, 200, "OK", "application/octet-stream", data);
            }
        } else {
            respond(out, 404, "Not Found", null, new byte[0]);
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static void respond(OutputStream out, int code, String reason, String type, byte[] body) throws IOException {
        StringBuilder h = new StringBuilder();
        h.append("HTTP/1.1 ").append(code).append(' ').append(reason).append("\r\n");
        if (type != null) h.append("Content-Type: ").append(type).append("\r\n");
        h.append("Content-Length: ").append(body.length).append("\r\n");
        h.append("Connection: close\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    // ---- WebSocket ----

    private final class Conn {
        final Socket socket;
        final OutputStream out;

        Conn(Socket socket, OutputStream out) {
            this.socket = socket;
            this.out = out;
        }

        synchronized void send(int opcode, byte[] payload) {
            try {
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(0x80 | opcode);
                if (payload.length < 126) {
                    f.write(payload.length);
                } else if (payload.length < 65536) {
                    f.write(126);
                    f.write(payload.length >> 8);
                    f.write(payload.length & 0xff);
                } else {
                    f.write(127);
                    for (int i = 7; i >= 0; i--) f.write((int) (((long) payload.length >> (8 * i)) & 0xff));
                }
                f.write(payload);
                out.write(f.toByteArray());
                out.flush();
            } catch (IOException ignored) {
            }
        }

        void sendText(String text) {
            send(1, text.getBytes(StandardCharsets.UTF_8));
        }

        void close() {
            send(8, new byte[]{0x03, (byte) 0xe8});
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void webSocket(Socket s, InputStream in, OutputStream out, String path, Map<String, String> headers)
            throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                (headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        Conn conn = new Conn(s, out);
        connections.merge(path, 1, Integer::sum);
        if ("/topic".equals(path)) topicClients.add(conn);
        try {
            while (true) {
                int b0 = in.read();
                if (b0 < 0) break;
                int b1 = in.read();
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = ((in.read() & 0xff) << 8) | (in.read() & 0xff);
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | (in.read() & 0xff);
                }
                // Frames are taken whether masked or not, and the FIN bit is not read.
                // Continuation and binary frames match no branch below, so a message sent in
                // fragments is never assembled, where a WebSocket server must handle
                // fragmentation.
                byte[] mask = (b1 & 0x80) != 0 ? readN(in, 4) : null;
                byte[] payload = readN(in, (int) len);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {
                    conn.close();
                    break;
                } else if (opcode == 9) {
                    conn.send(10, payload);
                } else if (opcode == 1) {
                    String text = new String(payload, StandardCharsets.UTF_8);
                    received.add(path.substring(1) + " " + text);
                    onText(conn, path, text);
                }
            }
        } finally {
            topicClients.remove(conn);
            s.close();
        }
    }

    private void onText(Conn conn, String path, String text) {
        JSONObject msg = JSON.parseObject(text);
        String type = msg.getString("type");
        if ("/signal".equals(path)) {
            if ("auth".equals(type)) {
                JSONObject r = new JSONObject();
                r.put("type", "auth");
                // Any non-empty token is accepted, where the real signalling server checks it
                // against a session.
                boolean ok = msg.getString("token") != null && !msg.getString("token").isEmpty();
                r.put("code", ok ? 0 : 401);
                r.put("peer", "cloud-phone");
                r.put("message", ok ? "success" : "token invalid");
                conn.sendText(r.toJSONString());
                if (!ok) return;
                // Reported straight after auth with no connectivity checks, whereas in ICE a
                // connection is reported only after such checks succeed.
                conn.sendText("{\"type\":\"ice_connected\"}");
                // The frame size is built from the width and height the client sent with auth, not
                // from any device's screen.
                int w = msg.getIntValue("width"), h = msg.getIntValue("height");
                // The phone's screen is portrait: the short side across.
                conn.sendText("{\"type\":\"frame\",\"width\":" + Math.min(w, h) + ",\"height\":" + Math.max(w, h) + ",\"rotate\":0}");
            } else if ("stop".equals(type)) {
                conn.close();
            }
        } else if ("/topic".equals(path)) {
            if ("subscribe".equals(type)) {
                JSONObject r = new JSONObject();
                r.put("type", "subscribe");
                r.put("topic", msg.getString("topic"));
                r.put("requestId", msg.getString("requestId"));
                r.put("code", 0);
                r.put("message", "subscribed");
                conn.sendText(r.toJSONString());
            } else if ("message".equals(type)) {
                appMessages.add(msg);
            }
        } else if ("/ws".equals(path)) {
            if (unanswered.contains(type)) return;
            JSONObject r = new JSONObject();
            r.put("requestId", msg.getString("requestId"));
            r.put("type", type);
            r.put("code", 0);
            r.put("message", "success");
            // Data is always an empty string whatever the operation, and nothing is carried out on
            // a device.
            r.put("data", "");
            conn.sendText(r.toJSONString());
            if ("sys_preview_start".equals(type)) {
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(-56);
                f.write(PNG.length >> 24);
                f.write(PNG.length >> 16);
                f.write(PNG.length >> 8);
                f.write(PNG.length);
                f.write(1);
                f.write(PNG, 0, PNG.length);
                f.write(-55);
                conn.send(2, f.toByteArray());
            }
        }
    }
}
