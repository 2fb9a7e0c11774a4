/*
 * Part of the stand-in for the app's API server (see StubServer): what the server keeps per user.
 * Collections (games and comments), cloud-play history and remaining play time, welfare tasks and the
 * daily sign-in, the "mine" page modules, Steam-account tips, messages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.Community.put;

final class UserData {

    /** One game in a user's play history. */
    static final class Play {
        final String gameId;
        final int recordId;
        int seconds;
        long lastOpen;

        Play(String gameId, int recordId) {
            this.gameId = gameId;
            this.recordId = recordId;
        }
    }

    private static final int SIGN_IN_MINUTES = 30;

    private final StubServer s;
    /** Welfare tasks by id, from catalogue.json. */
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    /** When a taken task with a time limit runs out (seconds), by user id + "/" + task id. */
    private final Map<String, Long> deadlines = new ConcurrentHashMap<>();
    private int nextRecord = 900;

    UserData(StubServer s, JsonArray taskList) {
        this.s = s;
        if (taskList != null) {
            for (JsonElement e : taskList) tasks.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    void register() {
        s.route("cloud/resource/collect", this::collect);
        s.route("api/resource/collStatus", this::collectStatus);
        s.route("cloud/resource/collection", this::collection);
        s.route("cloud/user/game_history", this::history);
        s.route("cloud/user/game_history_delete", this::deleteHistory);
        s.route("cloud/user/myModular", this::modules);
        s.route("user/user/get_can_play_time", r -> remainTime(r.user()));
        s.route("cloud/CloudTask/getIndex", this::taskIndex);
        s.route("cloud/CloudTask/myTask", this::myTasks);
        s.route("cloud/CloudTask/daySign", this::signIn);
        s.route("cloud/CloudTask/take", this::takeTask);
        s.route("cloud/CloudTask/reward", this::rewardTask);
        s.route("cloud/user/steam_account_tips", this::steamTips);
        s.route("user/user/inform", this::messages);
        s.route("user/user/pushMsgRead", this::readMessage);
        s.route("cloud/comment/getUnreadCount", this::unreadCount);
    }

    // ---------------------------------------------------------------- used by the other groups

    int playedSeconds(Users.User u, String gameId) {
        synchronized (u) {
            Play p = u.history.get(gameId);
            return p == null ? 0 : p.seconds;
        }
    }

    Set<String> collectedComments(Users.User u) {
        return u.collectedComments;
    }

    /** Opens (or reopens) a game in the user's history. */
    Play open(Users.User u, String gameId) {
        synchronized (u) {
            Play p = u.history.remove(gameId);
            if (p == null) p = new Play(gameId, nextRecord++);
            p.lastOpen = System.currentTimeMillis() / 1000;
            u.history.put(gameId, p);
            return p;
        }
    }

    /** Counts played seconds against the user's time; returns the seconds left. */
    int play(Users.User u, String gameId, int seconds) {
        synchronized (u) {
            Play p = open(u, gameId);
            int used = Math.min(Math.max(seconds, 0), u.remainSeconds);
            p.seconds += used;
            u.remainSeconds -= used;
            return u.remainSeconds;
        }
    }

    void message(Users.User u, String title, String desc, String gameId) {
        JsonObject m = new JsonObject();
        synchronized (u) {
            put(m, "id", String.valueOf(u.messages.size() + 1));
            put(m, "title", title);
            put(m, "desc", desc);
            put(m, "icon", s.url("img/msg.png"));
            put(m, "game_pic", gameId.isEmpty() ? "" : s.url("img/game_" + gameId + ".png"));
            // The message list formats this time as milliseconds (PcMessageAdapter).
            put(m, "create_time", System.currentTimeMillis());
            put(m, "is_read", false);
            put(m, "type", gameId.isEmpty() ? 0 : 1);
            put(m, "action_code", gameId.isEmpty() ? 0 : 1000);
            put(m, "classid", gameId.isEmpty() ? "" : "150");
            put(m, "extra", gameId);
            u.messages.add(0, m);
        }
    }

    void addUserFields(Users.User u, JsonObject o) {
        o.addProperty("playtime", String.valueOf(totalPlayed(u)));
        o.addProperty("duration", u.remainSeconds);
        o.addProperty("is_sign", today().equals(u.signedOn));
        o.addProperty("clocked_in", today().equals(u.signedOn));
        o.addProperty("total_clock_days", u.signDays);
    }

    static String minutesText(int seconds) {
        int minutes = Math.max(0, seconds) / 60;
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private int totalPlayed(Users.User u) {
        int n = 0;
        synchronized (u) {
            for (Play p : u.history.values()) n += p.seconds;
        }
        return n;
    }

    // ---------------------------------------------------------------- collections

    private Object collect(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        String classId = r.need("classId", "缺少收藏类型");
        String id = r.need("sourceId", "缺少收藏对象");
        Set<String> set;
        if ("103".equals(classId)) {
            if (s.community.find(id) == null) throw new StubServer.ApiError(0, "评论不存在或已删除");
            set = u.collectedComments;
        } else {
            if (s.catalogue.game(id) == null) throw new StubServer.ApiError(0, "游戏不存在");
            set = u.collections;
        }
        boolean add = !"-1".equals(r.str("status"));
        synchronized (u) {
            if (add) set.add(id);
            else set.remove(id);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", add ? 1 : 0);
        d.addProperty("collectionStatus", add ? 1 : 0);
        return StubServer.reply(add ? "收藏成功" : "已取消收藏", d);
    }

    private Object collectStatus(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        String id = r.need("sourceId", "缺少收藏对象");
        int status = ("103".equals(r.str("classId")) ? u.collectedComments : u.collections).contains(id) ? 1 : 0;
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        d.addProperty("collectionStatus", status);
        return d;
    }

    private Object collection(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        int page = r.num("page", 1);
        int rows = r.num("listRows", 20);
        if ("103".equals(r.str("classId"))) {
            List<String> ids;
            synchronized (u) {
                ids = new ArrayList<>(u.collectedComments);
            }
            java.util.Collections.reverse(ids);
            JsonArray list = new JsonArray();
            for (String id : StubServer.page(ids, page, rows)) {
                Community.Comment c = s.community.find(id);
                if (c != null) list.add(s.community.commentJson(c, u, 3));
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.add("comments", list.deepCopy());
            d.addProperty("cmt_sum", ids.size());
            return d;
        }
        List<JsonObject> games = new ArrayList<>();
        synchronized (u) {
            for (String id : u.collections) {
                JsonObject g = s.catalogue.game(id);
                if (g != null) games.add(0, g);
            }
        }
        String cate = r.str("gameClassId");
        if (!cate.isEmpty() && !"0".equals(cate)) games.removeIf(g -> !g.getAsJsonArray("cate").toString().matches(".*\\b" + cate + "\\b.*"));
        return s.catalogue.listData(games, StubServer.page(games, page, rows), u);
    }

    // ---------------------------------------------------------------- play history and time

    private Object history(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        List<Play> plays;
        synchronized (u) {
            plays = new ArrayList<>(u.history.values());
        }
        if ("2".equals(r.str("type"))) {
            plays.sort(Comparator.comparingInt((Play p) -> p.seconds).reversed());
        } else {
            plays.sort(Comparator.comparingLong((Play p) -> p.lastOpen).reversed());
        }
        JsonArray list = new JsonArray();
        for (Play p : StubServer.page(plays, r.num("page", 1), r.num("listRows", 20))) list.add(historyJson(u, p));
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("count", plays.size());
        return d;
    }

    private JsonObject historyJson(Users.User u, Play p) {
        JsonObject g = s.catalogue.gameJson(s.catalogue.game(p.gameId), u);
        g.addProperty("record_id", String.valueOf(p.recordId));
        g.addProperty("last_open_time", p.lastOpen);
        g.addProperty("play_time", p.seconds);
        return g;
    }

    private Object deleteHistory(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        String ids = r.need("id", "请选择要删除的游戏记录");
        int removed = 0;
        synchronized (u) {
            for (String id : ids.split(",")) {
                String rid = id.trim();
                if (u.history.values().removeIf(p -> String.valueOf(p.recordId).equals(rid))) removed++;
            }
        }
        if (removed == 0) throw new StubServer.ApiError(0, "游戏记录不存在");
        return StubServer.reply("删除成功", null);
    }

    private JsonObject remainTime(Users.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("duration", u.remainSeconds);
        d.addProperty("can_play_time_txt", minutesText(u.remainSeconds));
        d.addProperty("today_expire_txt", "今日无过期时长");
        d.addProperty("canPlayTimeTxt", minutesText(u.remainSeconds));
        return d;
    }

    private Object modules(StubServer.Req r) {
        Users.User u = r.userOrNull();
        JsonArray list = new JsonArray();
        JsonObject vip = new JsonObject();
        vip.addProperty("type", "svip");
        vip.addProperty("title", "云玩会员");
        vip.addProperty("subtitle", u != null && u.vip ? "会员生效中" : "开通会员，畅玩不排队");
        vip.addProperty("is_vip", u != null && u.vip);
        list.add(vip);
        JsonObject game = new JsonObject();
        game.addProperty("type", "game");
        game.addProperty("title", "我的云玩");
        if (u != null) {
            game.addProperty("can_play_time_txt", minutesText(u.remainSeconds));
            game.addProperty("sum_game_time_text", minutesText(totalPlayed(u)));
            game.addProperty("remaining_free_duration_text", minutesText(u.remainSeconds));
            JsonArray recent = new JsonArray();
            List<Play> plays;
            synchronized (u) {
                plays = new ArrayList<>(u.history.values());
            }
            plays.sort(Comparator.comparingLong((Play p) -> p.lastOpen).reversed());
            for (Play p : StubServer.page(plays, 1, 6)) recent.add(historyJson(u, p));
            game.add("history_list", recent);
        }
        list.add(game);
        JsonObject across = new JsonObject();
        across.addProperty("type", "modular_across");
        JsonArray actions = new JsonArray();
        String[][] items = {{"2002", "我的收藏"}, {"2003", "Steam账号"}, {"5004", "实名认证"}, {"2004", "设置"}};
        for (String[] it : items) {
            JsonObject a = new JsonObject();
            a.addProperty("action_code", Integer.parseInt(it[0]));
            a.addProperty("text1", it[1]);
            a.addProperty("title", it[1]);
            a.addProperty("icon_url", s.url("img/func_" + it[0] + ".png"));
            a.addProperty("is_need_login", true);
            actions.add(a);
        }
        across.add("list", actions);
        list.add(across);
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    // ---------------------------------------------------------------- welfare tasks

    /** 0 not started, 1 started, 2 done; sign-in is done once a day. */
    private int state(Users.User u, JsonObject task) {
        String id = task.get("id").getAsString();
        if (task.get("type").getAsInt() == 0) return today().equals(u.signedOn) ? 2 : 0;
        Integer st = u.tasks.get(id);
        return st == null ? 0 : st;
    }

    private JsonObject taskJson(Users.User u, JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.get("id").getAsString());
        o.addProperty("type", t.get("type").getAsInt());
        o.addProperty("title", t.get("title").getAsString());
        o.addProperty("desc", t.get("desc").getAsString());
        o.addProperty("icon", s.url("img/task_" + t.get("id").getAsString() + ".png"));
        o.addProperty("duration", t.get("reward_minutes").getAsInt());
        o.addProperty("is_done", u == null ? 0 : state(u, t));
        o.addProperty("game_id", t.has("game_id") ? t.get("game_id").getAsString() : "0");
        o.addProperty("classid", "150");
        o.addProperty("is_circle", t.get("type").getAsInt() == 0 ? 1 : 0);
        o.addProperty("num", 1);
        o.addProperty("used_num", u != null && state(u, t) == 2 ? 1 : 0);
        // A task with a time limit must be done within limit_minutes of being taken.
        Long deadline = u == null ? null : deadlines.get(u.id + "/" + t.get("id").getAsString());
        o.addProperty("end_time", deadline == null || state(u, t) != 1 ? 0 : deadline);
        o.addProperty("limited_time_desc", t.has("limit_minutes") ? "领取后" + t.get("limit_minutes").getAsInt() + "分钟内完成" : "");
        return o;
    }

    private JsonObject taskData(List<JsonObject> rows) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) list.add(o);
        d.add("list", list);
        d.add("taskList", list.deepCopy());
        String rule = "1. 每日签到可获得" + SIGN_IN_MINUTES + "分钟云玩时长；<br>2. 完成任务后点击领取，奖励时长立即到账。";
        d.addProperty("pc_task_rule", rule);
        d.addProperty("pcTaskRule", rule);
        return d;
    }

    private Object taskIndex(StubServer.Req r) {
        Users.User u = r.userOrNull();
        // type 1: the "do tasks" list (sign-in and simple tasks), type 2: the "play games" list.
        boolean playList = "2".equals(r.str("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tasks.values()) {
            if ((t.get("type").getAsInt() == 2) == playList) rows.add(taskJson(u, t));
        }
        return taskData(StubServer.page(rows, r.num("page", 1), r.num("listRows", 20)));
    }

    private Object myTasks(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tasks.values()) {
            if (t.get("type").getAsInt() != 0 && state(u, t) > 0) rows.add(taskJson(u, t));
        }
        return taskData(StubServer.page(rows, r.num("page", 1), 20));
    }

    private Object signIn(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        synchronized (u) {
            if (today().equals(u.signedOn)) throw new StubServer.ApiError(0, "今日已签到");
            u.signedOn = today();
            u.signDays++;
            u.remainSeconds += SIGN_IN_MINUTES * 60;
        }
        return StubServer.reply("签到成功，获得" + SIGN_IN_MINUTES + "分钟云玩时长", null);
    }

    private JsonObject task(StubServer.Req r) throws StubServer.ApiError {
        JsonObject t = tasks.get(r.need("task_id", "缺少任务id"));
        if (t == null) throw new StubServer.ApiError(0, "任务不存在");
        if (t.get("type").getAsInt() == 0) throw new StubServer.ApiError(0, "请使用签到");
        return t;
    }

    private Object takeTask(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        JsonObject t = task(r);
        synchronized (u) {
            if (state(u, t) != 0) throw new StubServer.ApiError(0, "任务已领取");
            u.tasks.put(t.get("id").getAsString(), 1);
            if (t.has("limit_minutes")) {
                deadlines.put(u.id + "/" + t.get("id").getAsString(),
                        System.currentTimeMillis() / 1000 + t.get("limit_minutes").getAsInt() * 60L);
            }
        }
        return StubServer.reply("任务已领取，快去完成吧", null);
    }

    private Object rewardTask(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        JsonObject t = task(r);
        int minutes = t.get("reward_minutes").getAsInt();
        synchronized (u) {
            int st = state(u, t);
            if (st == 0) throw new StubServer.ApiError(0, "请先领取任务");
            if (st == 2) throw new StubServer.ApiError(0, "奖励已领取");
            if (t.has("game_id") && playedSeconds(u, t.get("game_id").getAsString()) < t.get("play_minutes").getAsInt() * 60) {
                throw new StubServer.ApiError(0, "任务未完成，请继续云玩");
            }
            u.tasks.put(t.get("id").getAsString(), 2);
            u.remainSeconds += minutes * 60;
        }
        return StubServer.reply("领取成功，获得" + minutes + "分钟云玩时长", null);
    }

    // ---------------------------------------------------------------- Steam tips, messages

    private Object steamTips(StubServer.Req r) throws StubServer.ApiError {
        r.user();
        JsonObject tip = new JsonObject();
        tip.addProperty("title", "Steam账号说明");
        tip.addProperty("content", "<p>Steam账号只保存在本机，用于云玩时自动登录。</p><p>请勿在公共设备上保存账号。</p>");
        JsonObject d = new JsonObject();
        d.add("tips", tip);
        return d;
    }

    private Object messages(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        List<JsonObject> all;
        synchronized (u) {
            all = new ArrayList<>(u.messages);
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : StubServer.page(all, r.num("page", 1), r.num("listRows", 20))) list.add(m.deepCopy());
        return list;
    }

    private Object readMessage(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        String id = r.need("pushRecordId", "缺少消息id");
        synchronized (u) {
            for (JsonObject m : u.messages) {
                if (m.get("id").getAsString().equals(id)) {
                    put(m, "is_read", true);
                    return StubServer.reply("", null);
                }
            }
        }
        throw new StubServer.ApiError(0, "消息不存在");
    }

    private int unread(Users.User u) {
        int n = 0;
        synchronized (u) {
            for (JsonObject m : u.messages) if (!m.get("is_read").getAsBoolean()) n++;
        }
        return n;
    }

    private Object unreadCount(StubServer.Req r) throws StubServer.ApiError {
        // The mine page asks on every show, logged in or not; without a user nothing is unread.
        Users.User u = r.userOrNull();
        int n = u == null ? 0 : unread(u);
        JsonObject d = new JsonObject();
        d.addProperty("tz", n);
        d.addProperty("sum", n);
        return d;
    }
}
