/*
 * Part of the stand-in for the app's API server (see StubServer): the smaller paths. Image uploads
 * (stored and served back), update check, about-us, share info, pop-ups and their "don't show again"
 * log, ad config (no ads), and the records the app sends (device info, debug events, banner clicks,
 * click events).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Misc {

    private static final int MAX_IMAGE_BYTES = 5 * 1024 * 1024;

    private final StubServer s;
    private final JsonObject app;
    private final JsonArray popups;
    /** Uploaded files by their path on this server. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Records sent by the app (device info, events, clicks), one line each. */
    final List<String> records = new ArrayList<>();
    /** Pop-ups closed with "don't show again", per device uuid. */
    private final Set<String> closedPopups = new HashSet<>();

    Misc(StubServer s, JsonObject app, JsonArray popups) {
        this.s = s;
        this.app = app;
        this.popups = popups == null ? new JsonArray() : popups;
    }

    void register() {
        s.route("upload", this::upload);
        s.route("index/update/check", this::updateCheck);
        s.route("cloud/common/aboutUs", this::aboutUs);
        s.route("cloud/common/shareInfo", this::shareInfo);
        s.route("cloud/index/getPopUp", this::popups);
        s.route("v2024/index/popcloseLog", this::popupClosed);
        // Ad networks can't be had here: the ad config lists no ad slots.
        s.route("api/index/getAd", r -> {
            JsonObject d = new JsonObject();
            d.add("list", new JsonArray());
            return d;
        });
        s.route("api/user/submitUserInfo", r -> record(r, "device", "deviceid", "imei", "androidid"));
        s.route("api/event/debug", r -> record(r, "event", "typeId", "detail"));
        s.route("api/statistics/banner", r -> record(r, "banner", "id"));
        s.route("api/update/logDownload", r -> record(r, "update-download", "updateId"));
        s.route("api/update/logInstall", r -> record(r, "update-install", "updateId"));
        s.route("click/click/clickEvent", r -> record(r, "click", "click_id", "click_time"));
        s.route("api/share/activity", r -> record(r, "share-activity", "activity"));
        s.route("cloud/CloudTask/downloadDone", r -> record(r, "download-done", "game_id"));
        s.route("api/update/repeatCheck", this::mirror);
        s.route("game/Detail/checkDown", this::checkDownload);
    }

    /** Where the app's update package is, and its mirror for a retry. */
    String downloadUrl(boolean mirror) {
        return s.url("downloads/app-" + app.get("version_name").getAsString() + (mirror ? "-mirror" : "") + ".apk");
    }

    private Object mirror(StubServer.Req r) throws StubServer.ApiError {
        String old = r.need("old_down_url", "缺少下载地址");
        JsonObject d = new JsonObject();
        // One mirror: asking again from the mirror gives no further address.
        d.addProperty("url", old.equals(downloadUrl(false)) ? downloadUrl(true) : "");
        return d;
    }

    private Object checkDownload(StubServer.Req r) throws StubServer.ApiError {
        JsonObject g = s.catalogue.game(r.need("gameId", "缺少游戏id"));
        if (g == null) throw new StubServer.ApiError(0, "游戏不存在或已下架");
        if (g.get("pc").getAsBoolean()) throw new StubServer.ApiError(0, "云电脑游戏无需下载，请直接云玩");
        return StubServer.reply("", null);
    }

    byte[] uploaded(String path) {
        synchronized (uploads) {
            return uploads.get(path);
        }
    }

    private Object record(StubServer.Req r, String kind, String... fields) throws StubServer.ApiError {
        if (r.encrypted()) {
            // The body is AES-encrypted under a key wrapped with the app's RSA public key; the matching
            // private key is not held here, so the record is kept as received.
            synchronized (records) {
                records.add(kind + " (encrypted) " + r.str("data").length() + " chars");
            }
            return StubServer.reply("", null);
        }
        StringBuilder line = new StringBuilder(kind);
        for (String f : fields) {
            String v = r.need(f, "缺少参数 " + f);
            line.append(' ').append(f).append('=').append(v);
        }
        synchronized (records) {
            records.add(line.toString());
        }
        return StubServer.reply("", null);
    }

    private Object upload(StubServer.Req r) throws StubServer.ApiError {
        byte[] image = r.files.get("image");
        if (image == null) image = r.files.get("up_file");
        if (image == null || image.length == 0) throw new StubServer.ApiError(0, "请选择要上传的图片");
        if (image.length > MAX_IMAGE_BYTES) throw new StubServer.ApiError(0, "图片大小限制5M以内");
        String type = r.str("type");
        if ("avatar".equals(type)) r.user();
        String name = r.str("image").isEmpty() ? "upload.jpg" : r.str("image");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path;
        synchronized (uploads) {
            path = "uploads/" + (type.isEmpty() ? "file" : type) + "_" + (uploads.size() + 1) + ext;
            uploads.put(path, image);
        }
        JsonObject d = new JsonObject();
        d.addProperty("url", s.url(path));
        d.addProperty("object", path);
        d.addProperty("size", image.length);
        return StubServer.reply("上传成功", d);
    }

    private Object updateCheck(StubServer.Req r) {
        int current = r.num("versionCode", 0);
        int latest = app.get("version_code").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("update_id", latest);
        d.addProperty("enabled", latest > current);
        d.addProperty("version_code", latest);
        d.addProperty("version_name", app.get("version_name").getAsString());
        d.addProperty("title", "发现新版本 " + app.get("version_name").getAsString());
        d.addProperty("info", app.get("notes").getAsString());
        d.addProperty("force_update", false);
        d.addProperty("only_wifi", false);
        d.addProperty("alert_period", 86400);
        d.addProperty("alert_num", 3);
        d.addProperty("size_mb", app.get("size_mb").getAsString());
        d.addProperty("url", downloadUrl(false));
        return StubServer.reply(latest > current ? "发现新版本" : "已是最新版本", d);
    }

    private Object aboutUs(StubServer.Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("text1", "<p>" + app.get("name").getAsString() + "：在手机上畅玩电脑游戏。</p>");
        d.addProperty("text2", "<p>应用包名：" + r.str("packageName") + "<br>客服邮箱：" + app.get("email").getAsString() + "</p>");
        return d;
    }

    private Object shareInfo(StubServer.Req r) throws StubServer.ApiError {
        String id = r.need("id", "缺少分享内容");
        JsonObject d = new JsonObject();
        JsonObject g = s.catalogue.game(id);
        Community.Comment c = g == null ? s.community.find(id) : null;
        if (g == null && c != null) g = s.catalogue.game(c.sourceId);
        if (g == null) throw new StubServer.ApiError(0, "分享内容不存在");
        String title = g.get("title").getAsString();
        String gid = g.get("id").getAsString();
        d.addProperty("title", c != null ? "来看看大家对《" + title + "》的评价" : "《" + title + "》云端畅玩");
        d.addProperty("text", c != null ? c.content : g.get("intro").getAsString());
        d.addProperty("share_text", d.get("title").getAsString() + " " + s.url("h5/share/" + gid));
        d.addProperty("url", s.url("h5/share/" + gid));
        d.addProperty("image", s.url("img/game_" + gid + ".png"));
        d.addProperty("title_img", s.url("img/game_" + gid + ".png"));
        d.addProperty("title_url", s.url("h5/share/" + gid));
        return d;
    }

    private Object popups(StubServer.Req r) {
        String position = r.str("box_position");
        JsonArray list = new JsonArray();
        for (JsonElement e : popups) {
            JsonObject p = e.getAsJsonObject();
            String key = r.str("uuid") + "/" + p.get("pop_id").getAsString();
            boolean closed;
            synchronized (closedPopups) {
                closed = closedPopups.contains(key);
            }
            if (!p.get("box_position").getAsString().equals(position) || closed) continue;
            JsonObject o = p.deepCopy();
            if (o.has("img")) o.addProperty("img", s.url(o.get("img").getAsString()));
            if (o.has("ad_image")) o.addProperty("ad_image", s.url(o.get("ad_image").getAsString()));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("popup_config", list);
        return d;
    }

    private Object popupClosed(StubServer.Req r) throws StubServer.ApiError {
        String id = r.need("pop_id", "缺少弹窗id");
        if (r.num("no_tip_day", 0) > 0) {
            synchronized (closedPopups) {
                closedPopups.add(r.str("uuid") + "/" + id);
            }
        }
        return StubServer.reply("", null);
    }
}
