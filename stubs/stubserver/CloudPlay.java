/*
 * Part of the stand-in for the app's API server (see StubServer): the cloud-play requests the app makes
 * to its own backend. Game config and session token for the cloud-game SDK (cloud/sdk/init), server
 * priority list, play-time reports counted against the user's remaining time, and the cloud-phone
 * ("on-hook") device paths. The game streams themselves come from the SDK stand-ins, not from here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class CloudPlay {

    /** One play session, from cloud/sdk/init until the user's next init. */
    static final class Session {
        final String token;
        final int userId;
        final String gameId;
        long lastReport;

        Session(String token, int userId, String gameId) {
            this.token = token;
            this.userId = userId;
            this.gameId = gameId;
            this.lastReport = System.currentTimeMillis();
        }
    }

    /** Server lines: priority, title, whether only VIPs may use it. */
    private static final Object[][] PRIORITIES = {{1, "普通线路", false}, {2, "高速线路", false}, {3, "会员专线", true}};
    volatile int reportSeconds = 60;
    /** How many more phone/by/load requests find no free device and answer with the loading stages. */
    volatile int phoneQueue;

    private final StubServer s;
    private final Map<String, Session> sessions = new HashMap<>();
    /** Cloud-phone devices: user id + "/" + game id -> device id. */
    private final Map<String, Integer> devices = new HashMap<>();
    private int nextDevice = 70001;

    CloudPlay(StubServer s) {
        this.s = s;
    }

    void register() {
        s.route("cloud/sdk/init", this::init);
        s.route("cloud/sdk/getPriorityList", this::priorityList);
        s.route("cloud/sdk/reportPlay", this::report);
        s.route("cloud/user/info", r -> cloudUser(r.user()));
        s.route("cloud/sdk/initiateValidation", this::validate);
        s.route("phone/by/load", this::phoneLoad);
        s.route("phone/by/appOperate", this::phoneRelease);
        s.route("phone/by/jumpLog", this::phoneHeartbeat);
        s.route("phone/by/updateGameVer", this::phoneApkInfo);
    }

    private JsonObject cloudUser(Users.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("play_time", u.remainSeconds);
        o.addProperty("end_time", u.vip ? u.vipEnd : 0);
        o.addProperty("is_hmy_vip", u.vip);
        o.addProperty("user_id", String.valueOf(u.id));
        return o;
    }

    private JsonObject pcGame(StubServer.Req r) throws StubServer.ApiError {
        JsonObject g = s.catalogue.game(r.need("game_id", "缺少游戏id"));
        if (g == null) throw new StubServer.ApiError(0, "游戏不存在");
        if (!g.get("pc").getAsBoolean()) throw new StubServer.ApiError(0, "该游戏暂不支持云电脑");
        return g;
    }

    private JsonArray priorities(Users.User u) {
        JsonArray list = new JsonArray();
        for (Object[] p : PRIORITIES) {
            JsonObject o = new JsonObject();
            o.addProperty("priority", (int) p[0]);
            o.addProperty("title", (String) p[1]);
            o.addProperty("is_vip_priority", (boolean) p[2]);
            // status 1: usable now; VIP lines are shown to everyone but only VIPs get in.
            o.addProperty("status", !(boolean) p[2] || u.vip ? 1 : 0);
            o.addProperty("queue_text", sessionsOn((int) p[0]) == 0 ? "无需排队" : "排队" + sessionsOn((int) p[0]) + "人");
            list.add(o);
        }
        return list;
    }

    private synchronized int sessionsOn(int priority) {
        return priority == 1 ? sessions.size() : 0;
    }

    private Object init(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        JsonObject g = pcGame(r);
        if (u.remainSeconds <= 0) throw new StubServer.ApiError(-40, "您的游戏时长已耗尽");
        String id = g.get("id").getAsString();
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), u.id, id);
        synchronized (this) {
            sessions.values().removeIf(x -> x.userId == u.id);
            sessions.put(session.token, session);
        }
        s.userData.open(u, id);
        JsonObject d = new JsonObject();
        d.addProperty("game_id", id);
        d.addProperty("game_name", g.get("title").getAsString());
        d.addProperty("game_icon", s.url("img/game_" + id + ".png"));
        d.addProperty("pkg_name", g.get("package").getAsString());
        d.addProperty("game_classid", "150");
        d.addProperty("class_id", "150");
        d.addProperty("is_steam", g.get("steam").getAsBoolean());
        // Access key and channel for the cloud-game SDK (its stand-in service must know the key).
        d.addProperty("bid", s.cloudAccessKey());
        d.addProperty("channel_id", s.cloudChannel());
        d.addProperty("detailid", id);
        d.addProperty("extra_id", id);
        d.addProperty("user_id", String.valueOf(u.id));
        d.addProperty("user_token", u.token);
        d.addProperty("c_token", session.token);
        d.addProperty("once_token", session.token);
        d.addProperty("app_channel", r.str("channel"));
        d.addProperty("priority", 1);
        d.add("priority_list", priorities(u));
        d.addProperty("free_time", 0);
        d.addProperty("is_collect", u.collections.contains(id));
        d.addProperty("portrait", 0);
        d.addProperty("keep_alive_time", 300);
        d.addProperty("report_play_time", reportSeconds);
        d.add("extra_params", new JsonArray());
        d.addProperty("proto_data", "");
        // The game's on-screen controls: 0 none, 1 virtual keyboard, 2 virtual gamepad.
        d.addProperty("virtual_operate_type", g.get("virtual_operate_type").getAsInt());
        d.add("cloud_user", cloudUser(u));
        return d;
    }

    private Object priorityList(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        JsonObject g = pcGame(r);
        int wanted = r.num("priority", 1);
        boolean known = false;
        for (Object[] p : PRIORITIES) {
            if ((int) p[0] == wanted) {
                known = true;
                if ((boolean) p[2] && !u.vip) throw new StubServer.ApiError(0, "尚未开通会员，请先开通会员");
            }
        }
        if (!known) throw new StubServer.ApiError(0, "线路不存在");
        JsonObject d = new JsonObject();
        d.addProperty("game_id", g.get("id").getAsString());
        d.addProperty("game_name", g.get("title").getAsString());
        d.addProperty("game_icon", s.url("img/game_" + g.get("id").getAsString() + ".png"));
        d.addProperty("priority", wanted);
        d.add("priority_list", priorities(u));
        d.add("cloud_user", cloudUser(u));
        return d;
    }

    private Object report(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        Session session;
        synchronized (this) {
            session = sessions.get(r.need("once_token", "缺少会话"));
        }
        if (session == null || session.userId != u.id) throw new StubServer.ApiError(-4, "云玩会话已失效");
        if (!session.gameId.equals(r.str("game_id"))) throw new StubServer.ApiError(-4, "游戏与会话不符");
        long now = System.currentTimeMillis();
        int seconds = (int) ((now - session.lastReport) / 1000);
        session.lastReport = now;
        int left = s.userData.play(u, session.gameId, seconds);
        if (left <= 0) throw new StubServer.ApiError(-40, "您的游戏时长已耗尽，已为您断开连接");
        JsonObject d = new JsonObject();
        d.addProperty("play_time", left);
        d.addProperty("used_time", seconds);
        return d;
    }

    private Object validate(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        JsonObject g = s.catalogue.game(r.need("game_id", "缺少游戏id"));
        if (g == null) throw new StubServer.ApiError(0, "游戏不存在");
        if (u.remainSeconds <= 0) throw new StubServer.ApiError(-40, "您的游戏时长已耗尽");
        return StubServer.reply("验证通过", null);
    }

    // ---------------------------------------------------------------- cloud phone

    private Object phoneLoad(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        JsonObject g = s.catalogue.game(r.need("game_id", "缺少游戏id"));
        if (g == null) throw new StubServer.ApiError(0, "游戏不存在");
        if (phoneQueue > 0) {
            phoneQueue--;
            JsonObject stage = new JsonObject();
            stage.addProperty("loading_tip", "排队中");
            stage.addProperty("loading_text", "正在分配设备");
            stage.addProperty("ask_interval", 1);
            JsonArray stages = new JsonArray();
            stages.add(stage);
            JsonObject d = new JsonObject();
            d.add("loading_config_list", stages);
            d.addProperty("is_show_progress_text", true);
            d.addProperty("error_msg", "暂无空闲设备");
            return d;
        }
        String key = u.id + "/" + g.get("id").getAsString();
        int device;
        synchronized (this) {
            Integer d = devices.get(key);
            if (d == null) {
                d = nextDevice++;
                devices.put(key, d);
            }
            device = d;
        }
        s.userData.open(u, g.get("id").getAsString());
        String service = s.phoneService();
        if (service == null) throw new StubServer.ApiError(0, "云手机服务暂不可用");
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(device));
        info.addProperty("title", g.get("title").getAsString());
        info.addProperty("package_name", g.get("package").getAsString());
        // Where the cloud-phone SDK connects: the cloud-phone service's signalling and forward server.
        info.addProperty("signal_address", service);
        info.addProperty("forwardserver_address", service);
        info.addProperty("ice_server", "");
        info.addProperty("ip", "127.0.0.1");
        info.addProperty("instance_code", "dev-" + device);
        info.addProperty("stream_token", "room-" + device);
        info.addProperty("control_token", "ctl-" + u.token.substring(0, 8) + "-" + device);
        info.addProperty("fps", 30);
        info.addProperty("quality", 3);
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("loading_config_list", new JsonArray());
        d.addProperty("loading_end", "设备已就绪");
        d.addProperty("is_show_home_btn", true);
        d.addProperty("is_show_progress_text", true);
        d.addProperty("error_msg", "");
        return d;
    }

    private Object phoneRelease(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        String id = r.need("equip_id", "缺少设备id");
        synchronized (this) {
            // A reset keeps the device: the app goes on using the same id.
            if (devices.values().stream().noneMatch(d -> String.valueOf(d).equals(id))) throw new StubServer.ApiError(0, "设备不存在");
        }
        s.log("device " + id + " of user " + u.id + " reset");
        return StubServer.reply("设备已重置", null);
    }

    private Object phoneHeartbeat(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        synchronized (this) {
            for (String k : devices.keySet()) {
                if (k.startsWith(u.id + "/")) return StubServer.reply("", null);
            }
        }
        throw new StubServer.ApiError(0, "设备已断开");
    }

    private Object phoneApkInfo(StubServer.Req r) throws StubServer.ApiError {
        r.user();
        r.need("equip_id", "缺少设备id");
        s.log("apk on device " + r.str("equip_id") + ": " + r.str("game_package_name") + " v" + r.str("apk_version_code"));
        return StubServer.reply("", null);
    }
}
