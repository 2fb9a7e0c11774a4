/*
 * Stand-in for the app's own API server (the backend behind api.CloudApi, UploadApi and ClickEventApi),
 * which can't be had here. A small working replacement on a loopback port: it takes the app's form POSTs
 * (base URL + path, common fields, token), answers {code, msg, data} (code 1 = success) from its own state
 * (catalogue loaded from catalogue.json beside this file, users, comments, per-user data, uploads) and the
 * request, and keeps a log of what it received. It has no phone: SMS codes it issues go to its log.
 *
 * Seed accounts (catalogue.json "accounts"): 13800000001 / player01 / cloud123, who has cloud-played
 * 雾林传说 (104) for an hour and 星港远航 (101) for 15 minutes (so may comment on them), and
 * 13800000002 / player02 / steam456; 13800000009 / staff01 / staff789 is an official account.
 * A new phone number logs in with an SMS code and is registered.
 * Cloud play: cloud/sdk/init hands the SDK cloudAccessKey(); phone/by/load hands out the cloud-phone
 * service set with setPhoneService(host:port).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One request as received: path (without leading '/') and its form fields. */
    public static final class Received {
        public final String path;
        public final Map<String, String> fields;

        Received(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = Collections.unmodifiableMap(fields);
        }

        public String get(String name) {
            return fields.get(name);
        }

        @Override
        public String toString() {
            return path + " " + fields;
        }
    }

    /** An answer with a code other than 1. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request as a handler sees it. */
    static final class Req {
        final String path;
        final Map<String, String> f;
        final Map<String, byte[]> files;
        final StubServer server;

        Req(StubServer server, String path, Map<String, String> f, Map<String, byte[]> files) {
            this.server = server;
            this.path = path;
            this.f = f;
            this.files = files;
        }

        /** A body the app encrypted (code 112 with RSA-wrapped key and iv, see BaseApiClient). */
        boolean encrypted() {
            return ENCRYPTED_CODE.equals(f.get("code")) && f.containsKey("key") && f.containsKey("data");
        }

        String str(String name) {
            String v = f.get(name);
            return v == null ? "" : v.trim();
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String name, String msg) throws ApiError {
            String v = str(name);
            if (v.isEmpty()) throw new ApiError(0, msg);
            return v;
        }

        /** The logged-in user, or an error the app treats as logged out. */
        Users.User user() throws ApiError {
            return server.users.byToken(str("token"));
        }

        /** The logged-in user or null when no valid token came. */
        Users.User userOrNull() {
            return server.users.find(str("token"));
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new Gson();
    /** Web pages the app opens on this server (h5/...), by path. */
    private static final Map<String, String> PAGE_TITLES = new HashMap<>();

    static {
        String[][] pages = {{"agreement/user", "用户协议"}, {"agreement/privacy", "隐私政策"},
                {"agreement/antiAddiction", "防沉迷说明"}, {"agreement/custody", "监护人须知"},
                {"agreement/disclaimer", "免责声明"}, {"agreement/license", "许可协议"},
                {"agreement/underage", "儿童隐私保护指引"}, {"personal-info", "个人信息收集清单"},
                {"third-sdk", "第三方SDK清单"}, {"kefu/index", "在线客服"}, {"vip", "开通会员"},
                {"vip/time", "时长明细"}, {"feedback", "游戏反馈"}, {"apply-game", "申请新游戏"}};
        for (String[] p : pages) PAGE_TITLES.put(p[0], p[1]);
    }
    /** ResponseCallback.ENCRYPTED_CODE: the form carries only code, data, key, iv. */
    static final String ENCRYPTED_CODE = "112";

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final Catalogue catalogue;
    final Users users;
    final Community community;
    final UserData userData;
    final CloudPlay cloudPlay;
    final Misc misc;
    private final JsonObject cloudSdk;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        JsonObject data = loadCatalogue();
        cloudSdk = data.getAsJsonObject("cloud_sdk");
        catalogue = new Catalogue(this, data);
        userData = new UserData(this, data.getAsJsonArray("tasks"));
        users = new Users(this, data.getAsJsonArray("accounts"));
        community = new Community(this, data.getAsJsonArray("comments"));
        cloudPlay = new CloudPlay(this);
        misc = new Misc(this, data.getAsJsonObject("app"), data.getAsJsonArray("popups"));
        catalogue.register();
        users.register();
        community.register();
        userData.register();
        cloudPlay.register();
        misc.register();
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            s.log("started at " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base URL ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request received for a path (with or without leading '/'), or null. */
    public Received last(String path) {
        String p = trimSlash(path);
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.equals(p)) return received.get(i);
            }
        }
        return null;
    }

    /** Records the app sent (device info, debug events, banner and click events), one line each. */
    public List<String> records() {
        synchronized (misc.records) {
            return new ArrayList<>(misc.records);
        }
    }

    /** The bytes of an upload, by the URL or path the upload reply gave, or null. */
    public byte[] uploaded(String urlOrPath) {
        String p = urlOrPath.startsWith(baseUrl()) ? urlOrPath.substring(baseUrl().length()) : trimSlash(urlOrPath);
        return misc.uploaded(p);
    }

    /** The server's log lines (issued SMS codes among them). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last SMS code issued to a phone, read from the log, or null. */
    public String lastCode(String phone) {
        String prefix = "sms code to " + phone + ": ";
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                if (log.get(i).startsWith(prefix)) return log.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** Every login token lapses: the app's next request with one gets code -2 (logged out). */
    public void expireSessions() {
        users.expireTokens();
    }

    private volatile String phoneService = System.getProperty("stubserver.phone.service");

    /** host:port of the cloud-phone service that phone/by/load hands out (null: none running). */
    public void setPhoneService(String hostPort) {
        phoneService = hostPort;
    }

    String phoneService() {
        return phoneService;
    }

    /** The access key cloud/sdk/init gives the cloud-game SDK (from catalogue.json). */
    public String cloudAccessKey() {
        return cloudSdk.get("bid").getAsString();
    }

    /** Sets the play time an account has left, in seconds (as if it had played the rest). */
    public void setPlayTimeLeft(String account, int seconds) {
        users.setRemainSeconds(account, seconds);
    }

    /** Makes an account a member (tests only: no page or request of the app can set it). */
    public void makeMember(String account) {
        users.makeMember(account);
    }

    /** How often, in seconds, cloud/sdk/init asks the app to report play time (60 unless set). */
    public void setReportPlaySeconds(int seconds) {
        cloudPlay.reportSeconds = seconds;
    }

    /** The next phone/by/load requests, this many, find no free device: they answer with one 1 s loading stage. */
    public void setPhoneQueue(int requests) {
        cloudPlay.phoneQueue = requests;
    }

    /** The channel id cloud/sdk/init gives the cloud-game SDK. */
    public String cloudChannel() {
        return cloudSdk.get("channel_id").getAsString();
    }

    void log(String line) {
        log.add(line);
        System.out.println("[stubserver] " + line);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Absolute URL on this server for a path inside it (e.g. an icon). */
    String url(String rel) {
        if (rel == null || rel.isEmpty() || rel.startsWith("http")) return rel;
        return baseUrl() + trimSlash(rel);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = trimSlash(ex.getRequestURI().getPath());
            if (path.startsWith("img/")) {
                sendBytes(ex, 200, "image/png", Images.png(path));
                return;
            }
            if (path.startsWith("uploads/") && misc.uploaded(path) != null) {
                String type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.(jpe?g)$") ? "image/jpeg" : "application/octet-stream";
                sendBytes(ex, 200, type, misc.uploaded(path));
                return;
            }
            if (path.startsWith("downloads/")) {
                // A placeholder package: the bytes of its name.
                sendBytes(ex, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("h5/")) {
                String page = path.substring(3);
                JsonObject shared = page.startsWith("share/") ? catalogue.game(page.substring(6)) : null;
                String title = shared != null ? "《" + shared.get("title").getAsString() + "》云端畅玩" : PAGE_TITLES.getOrDefault(page, page);
                sendBytes(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h3>"
                        + title + "</h3><p>" + title + "（本机页面）</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), fields);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, fields, files);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), fields);
            }
            received.add(new Received(path, new LinkedHashMap<>(fields)));
            Handler h = routes.get(path);
            JsonObject reply;
            if (h == null) {
                reply = envelope(-4, "unknown path " + path, null);
                log("no handler for " + path);
            } else {
                try {
                    Req req = new Req(this, path, fields, files);
                    if (req.encrypted() && !path.equals("click/click/clickEvent")) {
                        // The AES key comes wrapped with the app's RSA public key; its private key is
                        // not held here, so such a body can't be read.
                        log("encrypted body on " + path + " can't be read");
                        throw new ApiError(0, "加密请求无法解析");
                    }
                    Object data = h.handle(req);
                    reply = data instanceof Reply ? ((Reply) data).json : envelope(1, "", data);
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), null);
                }
            }
            sendBytes(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error: " + e);
            e.printStackTrace();
            sendBytes(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A reply whose envelope a handler builds itself (e.g. with extra top-level fields). */
    static final class Reply {
        final JsonObject json;

        Reply(JsonObject json) {
            this.json = json;
        }
    }

    static Reply reply(String msg, Object data) {
        return new Reply(envelope(1, msg, data));
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        o.addProperty("time", System.currentTimeMillis());
        if (data != null) o.add("data", toJson(data));
        return o;
    }

    static JsonElement toJson(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // HEAD: the same headers, the length of the body it would send, and no body.
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws UnsupportedEncodingException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static String trimSlash(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private static JsonObject loadCatalogue() throws IOException {
        String name = "stubserver/catalogue.json";
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            File f = new File(System.getProperty("stubserver.catalogue", "stubs/" + name));
            if (!f.isFile()) throw new IOException("catalogue not found: " + f.getAbsolutePath());
            in = Files.newInputStream(f.toPath());
        }
        try (InputStream is = in) {
            return JsonParser.parseString(new String(readAll(is), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Rows of one page (page counts from 1). */
    static <T> List<T> page(List<T> all, int page, int rows) {
        if (page < 1) page = 1;
        if (rows < 1) rows = 10;
        int from = (page - 1) * rows;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
