/*
 * Part of the stand-in for the app's API server (see StubServer): game comments, replies, likes,
 * drafts and the comment-permission check (a player must have played the game for 10 minutes).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Community {

    static final class Comment {
        final int id;
        final String classId;
        final String sourceId;
        final int userId;
        String title = "";
        String content;
        String contentType = "0";
        String model = "";
        boolean showPlaytime;
        /** A review sent from the app's editor: its content is already HTML. */
        boolean html;
        final long time;
        long lastReply;
        int outerId;
        int replyToId;
        final List<String> images = new ArrayList<>();
        final Set<Integer> likers = new LinkedHashSet<>();
        final List<Comment> replies = new ArrayList<>();

        Comment(int id, String classId, String sourceId, int userId, String content, long time) {
            this.id = id;
            this.classId = classId;
            this.sourceId = sourceId;
            this.userId = userId;
            this.content = content;
            this.time = time;
            this.lastReply = time;
        }
    }

    /** Comment kinds as the publish screen sends them (content_type), and the tab names. */
    private static final String[][] TYPES = {{"0", "评价"}, {"1", "攻略"}, {"2", "提问"}};
    static final int MIN_PLAY_SECONDS = 600;

    private final StubServer s;
    final Map<Integer, Comment> all = new LinkedHashMap<>();
    /** Drafts per user id and "classId/sourceId". */
    private final Map<String, JsonObject> drafts = new HashMap<>();
    private int nextId = 5001;

    Community(StubServer s, JsonArray seed) {
        this.s = s;
        long now = System.currentTimeMillis() / 1000;
        if (seed != null) {
            int i = 0;
            for (JsonElement e : seed) {
                JsonObject o = e.getAsJsonObject();
                Comment c = add("103", o.get("game").getAsString(), o.get("user").getAsInt(), o.get("content").getAsString(),
                        now - 3600L * (24 + i++));
                c.title = o.has("title") ? o.get("title").getAsString() : "";
                c.contentType = o.has("type") ? o.get("type").getAsString() : "0";
                c.model = "PC";
                if (o.has("likes")) {
                    for (JsonElement l : o.getAsJsonArray("likes")) c.likers.add(l.getAsInt());
                }
            }
        }
    }

    void register() {
        s.route("game/comment/comments", this::comments);
        s.route("game/comment/replies", this::replies);
        s.route("game/comment/getChildComment", this::replies);
        s.route("game/comment/submit", this::submit);
        s.route("game/comment/delComment", this::delete);
        s.route("api/admin/delComment", this::delete);
        s.route("game/comment/clickComment", this::clickComment);
        s.route("game/comment/getDraftContent", this::draft);
        s.route("game/comment/saveDraft", this::saveDraft);
        s.route("user/user/support", this::support);
    }

    private synchronized Comment add(String classId, String sourceId, int userId, String content, long time) {
        Comment c = new Comment(nextId++, classId, sourceId, userId, content, time);
        all.put(c.id, c);
        return c;
    }

    synchronized Comment find(String id) {
        try {
            return all.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Top-level comments on one source, in the order asked for. */
    private synchronized List<Comment> topLevel(String classId, String sourceId, String order) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : all.values()) {
            if (c.outerId == 0 && c.sourceId.equals(sourceId) && (classId.isEmpty() || c.classId.equals(classId))) out.add(c);
        }
        Comparator<Comment> newest = Comparator.comparingLong((Comment c) -> c.time).reversed();
        if ("2".equals(order)) {
            out.sort(newest);
        } else if ("12".equals(order)) {
            out.sort(Comparator.comparingLong((Comment c) -> c.lastReply).reversed());
        } else {
            out.sort(Comparator.comparingInt((Comment c) -> c.likers.size()).reversed().thenComparing(newest));
        }
        return out;
    }

    // ---------------------------------------------------------------- JSON as the comment beans read it

    static void put(JsonObject o, String snake, Object v) {
        JsonElement e = StubServer.toJson(v);
        o.add(snake, e);
        String camel = camel(snake);
        if (!camel.equals(snake)) o.add(camel, e.deepCopy());
    }

    static String camel(String snake) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char ch : snake.toCharArray()) {
            if (ch == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return sb.toString();
    }

    JsonObject commentJson(Comment c, Users.User viewer, int replyRows) {
        JsonObject o = new JsonObject();
        put(o, "comment_id", String.valueOf(c.id));
        put(o, "class_id", c.classId);
        o.addProperty("classid", c.classId);
        put(o, "source_id", c.sourceId);
        put(o, "title", c.title);
        put(o, "content", c.content);
        put(o, "html_content", c.html ? c.content : escape(c.content));
        put(o, "html_title", escape(c.title));
        put(o, "content_type", c.contentType);
        put(o, "create_time", c.time);
        put(o, "new_evaluation_time", c.lastReply);
        put(o, "support_count", c.likers.size());
        put(o, "is_support", viewer != null && c.likers.contains(viewer.id) ? 1 : 0);
        put(o, "reply_count", c.replies.size());
        put(o, "reply_outer_id", String.valueOf(c.outerId));
        put(o, "reply_comment_id", String.valueOf(c.replyToId));
        put(o, "model", c.model);
        put(o, "ip_location", "本地");
        put(o, "delete_status", 0);
        put(o, "kefu_type", 0);
        put(o, "collection_status", viewer != null && s.userData.collectedComments(viewer).contains(String.valueOf(c.id)) ? 1 : 0);
        Users.User author = s.users.all.get(c.userId);
        o.add("user", userJson(c.userId, author));
        if (c.replyToId != 0 && c.replyToId != c.outerId) {
            Comment to = all.get(c.replyToId);
            if (to != null) put(o, "reply_user", userJson(to.userId, s.users.all.get(to.userId)));
        }
        int played = author == null ? 0 : s.userData.playedSeconds(author, c.sourceId);
        put(o, "play_time", c.showPlaytime && played > 0 ? "游戏时长" + Math.max(1, played / 60) + "分钟" : "");
        JsonArray images = new JsonArray();
        for (String i : c.images) {
            JsonObject photo = new JsonObject();
            photo.addProperty("imgUrl", i);
            photo.addProperty("thumbUrl", i);
            images.add(photo);
        }
        put(o, "images", images);
        JsonObject g = s.catalogue.game(c.sourceId);
        if (g != null) {
            JsonObject gj = s.catalogue.gameJson(g, viewer);
            o.add("game", gj);
            put(o, "game_info", gj.deepCopy());
        }
        if (replyRows > 0) {
            JsonArray replies = new JsonArray();
            for (Comment r : StubServer.page(c.replies, 1, replyRows)) replies.add(commentJson(r, viewer, 0));
            o.add("replies", replies);
        }
        return o;
    }

    /** A comment's author in the form of BeanUser (only what a comment shows). */
    private JsonObject userJson(int id, Users.User u) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(id));
        user.addProperty("nickname", u == null ? "已注销用户" : u.nickname);
        user.addProperty("avatar", u == null || u.avatar.isEmpty() ? s.url("img/avatar_" + id + ".png") : s.url(u.avatar));
        return user;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    // ---------------------------------------------------------------- handlers

    private Object comments(StubServer.Req r) throws StubServer.ApiError {
        String classId = r.str("classId");
        String sourceId = r.need("sourceId", "缺少评论对象");
        Users.User viewer = r.userOrNull();
        List<Comment> top = topLevel(classId, sourceId, r.str("order"));
        JsonObject d = new JsonObject();
        JsonArray sum = new JsonArray();
        for (String[] t : TYPES) {
            int n = 0;
            for (Comment c : top) if (c.contentType.equals(t[0])) n++;
            JsonObject tab = new JsonObject();
            tab.addProperty("key", Integer.parseInt(t[0]));
            tab.addProperty("name", t[1]);
            tab.addProperty("count", String.valueOf(n));
            sum.add(tab);
        }
        d.add("sum", sum);
        d.addProperty("cmt_sum", top.size());
        d.addProperty("outer_cmt_sum", top.size());
        if ("1".equals(r.str("justSum"))) return d;
        String type = r.str("content_type");
        String device = r.str("equipment");
        List<Comment> rows = new ArrayList<>();
        for (Comment c : top) {
            if (!type.isEmpty() && !c.contentType.equals(type)) continue;
            if (!device.isEmpty() && !device.equals(c.model)) continue;
            rows.add(c);
        }
        JsonArray page = new JsonArray();
        for (Comment c : StubServer.page(rows, r.num("page", 1), r.num("listRows", 10))) page.add(commentJson(c, viewer, 3));
        d.add("comments", page);
        d.add("list", page.deepCopy());
        d.add("hots", new JsonArray());
        d.add("tops", new JsonArray());
        JsonArray mine = new JsonArray();
        if (viewer != null) {
            for (Comment c : top) if (c.userId == viewer.id) mine.add(commentJson(c, viewer, 3));
        }
        d.add("my_comments", mine);
        return d;
    }

    private Object replies(StubServer.Req r) throws StubServer.ApiError {
        Comment c = find(r.need("commentId", "缺少评论id"));
        if (c == null) throw new StubServer.ApiError(0, "评论不存在或已删除");
        Users.User viewer = r.userOrNull();
        List<Comment> list = new ArrayList<>(c.replies);
        // order 1: oldest first (positive), anything else newest first.
        if (!"1".equals(r.str("order"))) list.sort(Comparator.comparingLong((Comment x) -> x.time).reversed());
        JsonObject o = commentJson(c, viewer, 0);
        JsonArray page = new JsonArray();
        for (Comment x : StubServer.page(list, r.num("page", 1), r.num("listRows", 10))) page.add(commentJson(x, viewer, 0));
        o.add("replies", page);
        return o;
    }

    private Object submit(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        String content = r.str("content");
        if (content.isEmpty()) throw new StubServer.ApiError(0, "请输入内容");
        if (content.length() > 5000) throw new StubServer.ApiError(0, "内容不能超过5000字");
        String title = r.str("title");
        if (title.length() > 20) throw new StubServer.ApiError(0, "标题不能超过20字");
        String classId = r.str("classId").isEmpty() ? "103" : r.str("classId");
        List<String> images = new ArrayList<>();
        if (!r.str("images").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(r.str("images")).getAsJsonArray()) images.add(e.getAsString());
        }
        long now = System.currentTimeMillis() / 1000;
        // Editing one's own comment.
        if ("1".equals(r.str("is_update"))) {
            Comment c = find(r.str("comment_id"));
            if (c == null) throw new StubServer.ApiError(0, "评论不存在或已删除");
            if (c.userId != u.id) throw new StubServer.ApiError(0, "只能修改自己的评论");
            c.content = content;
            c.html = true;
            c.title = title;
            if (!r.str("content_type").isEmpty()) c.contentType = r.str("content_type");
            c.showPlaytime = "1".equals(r.str("is_show_playtime"));
            return StubServer.reply("修改成功", null);
        }
        String outer = r.str("replyOuterId");
        if (!outer.isEmpty() && !"0".equals(outer)) {
            Comment top = find(outer);
            if (top == null) throw new StubServer.ApiError(0, "评论不存在或已删除");
            Comment to = find(r.str("replyCommentId"));
            Comment reply = add(top.classId, top.sourceId, u.id, content, now);
            reply.outerId = top.id;
            reply.replyToId = to == null ? top.id : to.id;
            reply.images.addAll(images);
            synchronized (this) {
                top.replies.add(reply);
                top.lastReply = now;
            }
            Comment notified = to == null ? top : to;
            Users.User owner = s.users.all.get(notified.userId);
            if (owner != null && owner != u) {
                s.userData.message(owner, "收到新回复", u.nickname + " 回复了你：" + content, top.sourceId);
            }
            return StubServer.reply("回复成功", null);
        }
        String sourceId = r.need("sourceId", "缺少评论对象");
        if (s.catalogue.game(sourceId) == null) throw new StubServer.ApiError(0, "游戏不存在");
        if (s.userData.playedSeconds(u, sourceId) < MIN_PLAY_SECONDS) {
            throw new StubServer.ApiError(-37, "云玩该游戏10分钟后才能发表评论");
        }
        Comment c = add(classId, sourceId, u.id, content, now);
        c.html = true;
        c.title = title;
        c.contentType = r.str("content_type").isEmpty() ? "0" : r.str("content_type");
        c.showPlaytime = "1".equals(r.str("is_show_playtime"));
        c.model = r.str("model");
        c.images.addAll(images);
        synchronized (this) {
            drafts.remove(u.id + "/" + classId + "/" + sourceId);
        }
        return StubServer.reply("发表成功", null);
    }

    private Object delete(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        boolean admin = r.path.startsWith("api/admin/");
        Comment c = find(admin ? r.need("commentId", "缺少评论id") : r.need("comment_id", "缺少评论id"));
        if (c == null) throw new StubServer.ApiError(0, "评论不存在或已删除");
        if (admin ? !u.official : c.userId != u.id) throw new StubServer.ApiError(0, admin ? "无权限操作" : "只能删除自己的评论");
        synchronized (this) {
            all.remove(c.id);
            for (Comment reply : c.replies) all.remove(reply.id);
            Comment top = all.get(c.outerId);
            if (top != null) top.replies.remove(c);
        }
        return StubServer.reply("删除成功", null);
    }

    private Object clickComment(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        String sourceId = r.need("sourceId", "缺少游戏id");
        if (s.userData.playedSeconds(u, sourceId) < MIN_PLAY_SECONDS) {
            throw new StubServer.ApiError(-37, "云玩该游戏10分钟后才能发表评论");
        }
        // The tags the editor offers for this game.
        JsonArray tags = new JsonArray();
        JsonObject g = s.catalogue.game(sourceId);
        if (g == null) throw new StubServer.ApiError(0, "游戏不存在");
        for (JsonElement t : g.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("title", t.getAsString());
            tags.add(tag);
        }
        for (String t : new String[]{"画面", "玩法", "云玩体验"}) {
            JsonObject tag = new JsonObject();
            tag.addProperty("title", t);
            tags.add(tag);
        }
        return tags;
    }

    private Object draft(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        JsonObject info;
        synchronized (this) {
            info = drafts.get(u.id + "/" + r.str("class_id") + "/" + r.str("source_id"));
        }
        JsonObject d = new JsonObject();
        if (info != null) d.add("info", info.deepCopy());
        return d;
    }

    private Object saveDraft(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        String content = r.str("content");
        String title = r.str("title");
        if (content.isEmpty() && title.isEmpty()) throw new StubServer.ApiError(0, "草稿内容为空");
        JsonObject info = new JsonObject();
        put(info, "title", title);
        put(info, "content", content);
        put(info, "content_type", r.str("content_type"));
        put(info, "update_time", System.currentTimeMillis() / 1000);
        synchronized (this) {
            drafts.put(u.id + "/" + r.str("class_id") + "/" + r.str("source_id"), info);
        }
        return StubServer.reply("草稿已保存", null);
    }

    private Object support(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.user();
        Comment c = find(r.need("sourceId", "缺少评论id"));
        if (c == null) throw new StubServer.ApiError(0, "评论不存在或已删除");
        boolean like = !"-1".equals(r.str("status"));
        synchronized (this) {
            if (like) c.likers.add(u.id);
            else c.likers.remove(u.id);
        }
        JsonObject d = new JsonObject();
        put(d, "support_count", c.likers.size());
        put(d, "is_support", like ? 1 : 0);
        return StubServer.reply(like ? "点赞成功" : "已取消点赞", d);
    }
}
