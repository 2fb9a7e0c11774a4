/*
 * Part of the stand-in for the app's API server (see StubServer): the catalogue paths (start settings,
 * home tabs, topics, sections, rankings), answered from catalogue.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Catalogue {

    private final StubServer s;
    private final JsonObject data;
    final Map<String, JsonObject> games = new LinkedHashMap<>();
    final Map<Integer, String> categories = new LinkedHashMap<>();

    Catalogue(StubServer s, JsonObject data) {
        this.s = s;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(c.get("id").getAsInt(), c.get("title").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            games.put(g.get("id").getAsString(), g);
        }
    }

    void register() {
        s.route("cloud/setting/extra", this::settingExtra);
        s.route("v2025/Setting/init", this::settingExtra);
        s.route("cloud/index/tab", r -> homeTabs());
        s.route("cloud/index/getTopic", this::topic);
        s.route("cwb/index/getItemSp", this::sectionPage);
        s.route("game/ranking/rankingList", r -> rankingTabs());
        s.route("game/ranking/index", this::ranking);
        s.route("game/Detail/index", this::detail);
        s.route("game/Library/index", this::library);
        s.route("cloud/search/sug", this::suggest);
        s.route("cloud/search/index", this::search);
        s.route("cloud/search/youLike", this::guessLike);
        s.route("cloud/index/getGameListByKey", this::moreList);
        s.route("v2025/setting/getGameClassName", r -> classNames());
    }

    // ---------------------------------------------------------------- games as the app's beans read them

    JsonObject game(String id) {
        return games.get(id);
    }

    /** A game in the form of com.a3733.gamebox.bean.BeanGame, for the user asking (may be null). */
    JsonObject gameJson(JsonObject g, Users.User u) {
        String id = g.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("game_id", id);
        o.addProperty("app_id", g.get("id").getAsInt());
        // The app treats classid "150" as a PC cloud game.
        o.addProperty("classid", g.get("pc").getAsBoolean() ? "150" : "1");
        o.addProperty("title", g.get("title").getAsString());
        o.addProperty("main_title", g.get("title").getAsString());
        o.addProperty("subtitle", g.get("subtitle").getAsString());
        o.addProperty("name", g.get("title").getAsString());
        o.addProperty("titlepic", s.url("img/game_" + id + ".png"));
        o.addProperty("img", s.url("img/banner_" + id + ".png"));
        o.addProperty("video_thumb", s.url("img/banner_" + id + ".png"));
        JsonArray cates = new JsonArray();
        for (JsonElement c : g.getAsJsonArray("cate")) cates.add(categories.get(c.getAsInt()));
        o.addProperty("cate", cates.get(0).getAsString());
        o.add("cate_list", cates);
        o.add("type", g.getAsJsonArray("tags").deepCopy());
        JsonArray tagList = new JsonArray();
        for (JsonElement t : g.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", t.getAsString());
            tag.addProperty("color", "#3D7BFF");
            tag.addProperty("type", "1");
            tagList.add(tag);
        }
        o.add("game_tag_extra_list", tagList);
        o.addProperty("score", g.get("score").getAsString());
        o.addProperty("totaldown", g.get("downloads").getAsString());
        o.addProperty("size_a_str", g.get("size").getAsString());
        o.addProperty("version", g.get("version").getAsString());
        o.addProperty("package_name", g.get("package").getAsString());
        // A phone game can be downloaded; a PC game is only played in the cloud.
        if (!g.get("pc").getAsBoolean()) o.addProperty("down_a", s.url("downloads/" + g.get("package").getAsString() + ".apk"));
        o.addProperty("smalltext", g.get("intro").getAsString());
        o.addProperty("newstext", g.get("intro").getAsString());
        o.addProperty("features", g.get("intro").getAsString());
        o.addProperty("is_steam", g.get("steam").getAsBoolean());
        o.addProperty("is_pc", g.get("pc").getAsBoolean());
        o.addProperty("is_collect", u != null && u.collections.contains(id));
        JsonObject pics = new JsonObject();
        JsonArray big = new JsonArray();
        JsonArray small = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            big.add(s.url("img/shot_" + id + "_" + i + ".png"));
            small.add(s.url("img/shot_" + id + "_" + i + ".png"));
        }
        pics.add("big", big);
        pics.add("small", small);
        o.add("morepic_arr", pics);
        return o;
    }

    JsonArray gamesJson(List<JsonObject> list, Users.User u) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) a.add(gameJson(g, u));
        return a;
    }

    List<JsonObject> gamesByIds(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject g = games.get(e.getAsString());
            if (g != null) out.add(g);
        }
        return out;
    }

    /** A game list data object ({count, list, game_list}) as the list beans read it. */
    JsonObject listData(List<JsonObject> all, List<JsonObject> page, Users.User u) {
        JsonObject o = new JsonObject();
        JsonArray rows = gamesJson(page, u);
        o.addProperty("count", String.valueOf(all.size()));
        o.add("list", rows);
        o.add("game_list", rows.deepCopy());
        o.add("gameList", rows.deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- handlers

    private Object settingExtra(StubServer.Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("spare_domain", s.baseUrl());
        d.addProperty("timeout_second", 0);
        d.addProperty("svip_url", s.url("h5/vip"));
        d.addProperty("cloud_buy_vip_url", s.url("h5/vip"));
        d.addProperty("custody_url", s.url("h5/agreement/custody"));
        d.addProperty("game_time_use_url", s.url("h5/vip/time"));
        d.addProperty("game_detail_feedback_url", s.url("h5/feedback"));
        d.addProperty("license_url", s.url("h5/agreement/license"));
        d.addProperty("personal_info_list_url", s.url("h5/personal-info"));
        d.addProperty("underage_privacy_url", s.url("h5/agreement/underage"));
        d.addProperty("disclaimer_url", s.url("h5/agreement/disclaimer"));
        d.addProperty("apply_new_game_url", s.url("h5/apply-game"));
        d.addProperty("third_sdk_url", s.url("h5/third-sdk"));
        d.addProperty("box_kefu_switch", false);
        d.addProperty("captcha_is_open", false);
        d.addProperty("access_authority_io", false);
        d.addProperty("access_medium_io", false);
        d.addProperty("access_tracking_io", false);
        d.addProperty("tracking_register_io", false);
        d.addProperty("cloud_type", 1);
        // Taps on marked entries are sent as click events (click/click/clickEvent).
        d.addProperty("click_event", 1);
        d.add("ad_config", new JsonArray());
        JsonObject configs = new JsonObject();
        configs.addProperty("channel", r.str("channel"));
        configs.addProperty("dl_config", 0);
        d.add("configs", configs);
        return d;
    }

    private Object topic(StubServer.Req r) throws StubServer.ApiError {
        JsonArray sections = data.getAsJsonObject("topics").getAsJsonArray(r.str("topic_id"));
        if (sections == null) throw new StubServer.ApiError(0, "专题不存在");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : sections) all.add(e.getAsJsonObject());
        int rows = data.get("topic_page_size").getAsInt();
        int pageRows = data.get("section_page_size").getAsInt();
        Users.User u = r.userOrNull();
        JsonArray out = new JsonArray();
        for (JsonObject sec : StubServer.page(all, r.num("page", 1), rows)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", sec.get("id").getAsString());
            o.addProperty("view_type", sec.get("view_type").getAsInt());
            o.addProperty("header_title", sec.get("header_title").getAsString());
            o.addProperty("is_show_btn", sec.get("is_show_btn").getAsBoolean());
            o.addProperty("extra_id", sec.get("id").getAsString());
            o.addProperty("sp_more_id", sec.get("id").getAsString());
            o.addProperty("more_text", "更多");
            // A section with a "more" entry opens its full list (action 53); the tap is a click event.
            if (sec.get("is_show_btn").getAsBoolean()) {
                o.addProperty("action_code", 53);
                o.addProperty("click_id", "home_section_" + sec.get("id").getAsString());
            }
            o.add("game_list", gamesJson(StubServer.page(gamesByIds(sec.getAsJsonArray("games")), 1, pageRows), u));
            if (sec.has("banners")) {
                JsonArray banners = sec.getAsJsonArray("banners").deepCopy();
                for (JsonElement b : banners) {
                    JsonObject a = b.getAsJsonObject();
                    a.addProperty("bg_img_url", s.url(a.get("bg_img_url").getAsString()));
                }
                o.add("tab_action", banners);
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject section(String id) {
        for (Map.Entry<String, JsonElement> t : data.getAsJsonObject("topics").entrySet()) {
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object sectionPage(StubServer.Req r) throws StubServer.ApiError {
        JsonObject sec = section(r.need("id", "缺少栏目id"));
        if (sec == null) throw new StubServer.ApiError(0, "栏目不存在");
        List<JsonObject> all = gamesByIds(sec.getAsJsonArray("games"));
        return listData(all, StubServer.page(all, r.num("page", 1), data.get("section_page_size").getAsInt()), r.userOrNull());
    }

    private JsonArray homeTabs() {
        JsonArray out = data.getAsJsonArray("home_tabs").deepCopy();
        for (JsonElement e : out) e.getAsJsonObject().add("topicId", e.getAsJsonObject().get("topic_id"));
        return out;
    }

    private JsonArray rankingTabs() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rankings")) {
            JsonObject rk = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", rk.get("type").getAsInt());
            o.addProperty("type", rk.get("type").getAsInt());
            o.addProperty("name", rk.get("name").getAsString());
            out.add(o);
        }
        return out;
    }

    private Object ranking(StubServer.Req r) throws StubServer.ApiError {
        int type = r.num("type", 1);
        JsonObject rk = null;
        for (JsonElement e : data.getAsJsonArray("rankings")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) rk = e.getAsJsonObject();
        }
        if (rk == null) throw new StubServer.ApiError(0, "榜单不存在");
        String key = rk.get("sort").getAsString();
        List<JsonObject> all = new ArrayList<>(games.values());
        all.sort(Comparator.comparingDouble((JsonObject g) -> g.get(key).getAsDouble()).reversed());
        int page = r.num("page", 1);
        JsonObject d = listData(all, StubServer.page(all, page, r.num("listRows", 10)), r.userOrNull());
        if (page == 1) {
            JsonObject top = rk.getAsJsonObject("top").deepCopy();
            top.addProperty("icon", s.url(top.get("icon").getAsString()));
            d.add("top", top);
        }
        return d;
    }

    private Object detail(StubServer.Req r) throws StubServer.ApiError {
        JsonObject g = games.get(r.need("id", "缺少游戏id"));
        if (g == null) throw new StubServer.ApiError(0, "游戏不存在或已下架");
        Users.User u = r.userOrNull();
        String id = g.get("id").getAsString();
        JsonObject extra = new JsonObject();
        JsonArray top = new JsonArray();
        int count = 0;
        List<Community.Comment> comments = new ArrayList<>();
        synchronized (s.community) {
            for (Community.Comment c : s.community.all.values()) {
                if (c.outerId == 0 && c.sourceId.equals(id)) comments.add(c);
            }
        }
        comments.sort(Comparator.comparingInt((Community.Comment c) -> c.likers.size()).reversed());
        for (Community.Comment c : comments) {
            if (count++ < 3) top.add(s.community.commentJson(c, u, 3));
        }
        extra.addProperty("comment_count", String.valueOf(comments.size()));
        extra.addProperty("score", g.get("score").getAsString());
        extra.add("top_comment", top);
        JsonObject d = new JsonObject();
        JsonObject game = gameJson(g, u);
        game.addProperty("comment_count", String.valueOf(comments.size()));
        d.add("game", game);
        d.add("extra_info", extra);
        return d;
    }

    private Object library(StubServer.Req r) throws StubServer.ApiError {
        String cate = r.str("cate");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : games.values()) {
            if (cate.isEmpty() || g.getAsJsonArray("cate").toString().matches(".*\\b" + Pattern.quote(cate) + "\\b.*")) all.add(g);
        }
        if (!cate.isEmpty() && !categories.containsKey(parse(cate))) throw new StubServer.ApiError(0, "分类不存在");
        JsonObject d = listData(all, StubServer.page(all, r.num("page", 1), 10), r.userOrNull());
        JsonArray cates = new JsonArray();
        for (Map.Entry<Integer, String> c : categories.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.getKey());
            o.addProperty("title", c.getValue());
            o.addProperty("name", c.getValue());
            cates.add(o);
        }
        d.add("cate_list", cates);
        d.add("cateList", cates.deepCopy());
        return d;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Games whose name, subtitle, tags or categories contain the keyword. */
    private List<JsonObject> matching(String keyword) {
        String k = keyword.toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : games.values()) {
            StringBuilder text = new StringBuilder(g.get("title").getAsString()).append(' ').append(g.get("subtitle").getAsString());
            for (JsonElement t : g.getAsJsonArray("tags")) text.append(' ').append(t.getAsString());
            for (JsonElement c : g.getAsJsonArray("cate")) text.append(' ').append(categories.get(c.getAsInt()));
            if (text.toString().toLowerCase().contains(k)) out.add(g);
        }
        return out;
    }

    private Object suggest(StubServer.Req r) throws StubServer.ApiError {
        String keyword = r.need("keyword", "请输入搜索内容");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : matching(keyword)) {
            if (g.get("title").getAsString().toLowerCase().contains(keyword.toLowerCase())) all.add(g);
        }
        return listData(all, StubServer.page(all, 1, 8), r.userOrNull());
    }

    private Object search(StubServer.Req r) throws StubServer.ApiError {
        List<JsonObject> all = matching(r.need("keyword", "请输入搜索内容"));
        return listData(all, StubServer.page(all, r.num("page", 1), r.num("listRows", 10)), r.userOrNull());
    }

    private Object guessLike(StubServer.Req r) {
        // Six games a page, wrapping round the catalogue so that "refresh" keeps showing others.
        List<JsonObject> all = new ArrayList<>(games.values());
        int page = Math.max(1, r.num("page", 1));
        JsonArray guess = new JsonArray();
        for (int i = 0; i < 6 && !all.isEmpty(); i++) {
            JsonObject g = all.get(((page - 1) * 6 + i) % all.size());
            JsonObject o = new JsonObject();
            o.addProperty("id", g.get("id").getAsString());
            o.addProperty("type", 1);
            o.addProperty("title", g.get("title").getAsString());
            o.addProperty("img", s.url("img/game_" + g.get("id").getAsString() + ".png"));
            o.addProperty("tag", g.getAsJsonArray("tags").get(0).getAsString());
            guess.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("guess", guess);
        return d;
    }

    private Object moreList(StubServer.Req r) throws StubServer.ApiError {
        String key = r.need("extra_id", "缺少列表id");
        JsonObject sec = section(key);
        List<JsonObject> all = new ArrayList<>();
        if (sec != null) {
            all = gamesByIds(sec.getAsJsonArray("games"));
        } else if (categories.containsKey(parse(key))) {
            for (JsonObject g : games.values()) {
                if (g.getAsJsonArray("cate").contains(new com.google.gson.JsonPrimitive(parse(key)))) all.add(g);
            }
        } else {
            throw new StubServer.ApiError(0, "列表不存在");
        }
        if ("score".equals(r.str("sort"))) all.sort(Comparator.comparingDouble((JsonObject g) -> g.get("score").getAsDouble()).reversed());
        return listData(all, StubServer.page(all, r.num("page", 1), r.num("listRows", 10)), r.userOrNull());
    }

    private JsonObject classNames() {
        JsonArray cates = new JsonArray();
        for (Map.Entry<Integer, String> c : categories.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(c.getKey()));
            o.addProperty("title", c.getValue());
            cates.add(o);
        }
        JsonArray classes = new JsonArray();
        String[][] names = {{"150", "云电脑游戏"}, {"1", "云手机游戏"}};
        for (String[] n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("classid", n[0]);
            o.addProperty("classname", n[1]);
            classes.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("cate_ids", cates);
        d.add("class_ids", classes);
        return d;
    }
}
