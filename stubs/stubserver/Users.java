/*
 * Part of the stand-in for the app's API server (see StubServer): accounts. Password and SMS-code login
 * (codes are written to the server's log instead of a phone), login tokens, profile changes, real-name
 * certification, phone / box-account / WeChat bindings, password reset.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class Users {

    static final class User {
        final int id;
        String username;
        String phone = "";
        String password = "";
        String nickname;
        String avatar = "";
        String token;
        String realName = "";
        String idCard = "";
        int authStatus; // 0 none, 1 under review, 2 certified
        String wxNickname = "";
        String boxUser = "";
        String boxMobile = "";
        long regTime = System.currentTimeMillis() / 1000;
        boolean vip;
        /** When membership ends (ms), for a member. */
        long vipEnd;
        /** An official (staff) account: may remove others' avatars and comments. */
        boolean official;
        /** Registered by this login (BeanUser new_user). */
        boolean fresh;
        // Per-user data kept by UserData.
        int remainSeconds = 3600;
        final Set<String> collections = new LinkedHashSet<>();
        final Set<String> collectedComments = new LinkedHashSet<>();
        final Map<String, UserData.Play> history = new LinkedHashMap<>();
        final Map<String, Integer> tasks = new HashMap<>();
        String signedOn = "";
        int signDays;
        final List<JsonObject> messages = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer s;
    final Map<Integer, User> all = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Last code issued per phone, until it is used. */
    private final Map<String, String> codes = new HashMap<>();
    private int nextId = 10001;

    Users(StubServer s, JsonArray seed) {
        this.s = s;
        if (seed != null) {
            for (JsonElement e : seed) {
                JsonObject o = e.getAsJsonObject();
                User u = create(o.get("phone").getAsString());
                u.username = o.get("username").getAsString();
                u.password = o.has("password") ? o.get("password").getAsString() : "";
                u.nickname = o.get("nickname").getAsString();
                u.official = o.has("official") && o.get("official").getAsBoolean();
                if (o.has("played")) {
                    for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("played").entrySet()) {
                        UserData.Play play = new UserData.Play(p.getKey(), u.history.size() + 1);
                        play.seconds = p.getValue().getAsInt();
                        play.lastOpen = u.regTime;
                        u.history.put(p.getKey(), play);
                    }
                }
            }
        }
    }

    void register() {
        s.route("user/user/sendSms", this::sendSms);
        s.route("user/user/login", this::login);
        s.route("user/user/info", r -> userJson(r.user(), false));
        s.route("user/user/infoEx", r -> userEx(r.user()));
        s.route("user/user/hasPwd", this::hasPassword);
        s.route("cloud/user/resetPassword", this::resetPassword);
        s.route("cloud/user/changeAvatar", this::changeAvatar);
        s.route("cloud/user/changeInfo", this::changeNickname);
        s.route("user/user/certification", r -> certify(r, false));
        s.route("user/user/imgCertification", r -> certify(r, true));
        s.route("user/user/bindPhone", this::bindPhone);
        s.route("user/user/unbindPhone", this::unbindPhone);
        s.route("user/user/bindBoxAccount", this::bindBoxAccount);
        s.route("api/user/wxBind", this::bindWx);
        s.route("api/user/wxUnbind", this::unbindWx);
        s.route("api/user/sdkUserLogin", this::sdkLogin);
        s.route("cloud/user/cancelTip", this::cancelTips);
        s.route("cloud/user/cancelUser", this::cancel);
        s.route("api/admin/delAvatar", this::removeAvatar);
    }

    private Object removeAvatar(StubServer.Req r) throws StubServer.ApiError {
        User admin = r.user();
        if (!admin.official) throw new StubServer.ApiError(0, "无权限操作");
        User u;
        try {
            u = all.get(Integer.parseInt(r.need("userId", "缺少用户id")));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null) throw new StubServer.ApiError(0, "用户不存在");
        u.avatar = "";
        return StubServer.reply("头像已删除", null);
    }

    synchronized void setRemainSeconds(String account, int seconds) {
        byAccount(account).remainSeconds = seconds;
    }

    /** A member for 30 days from now. */
    synchronized void makeMember(String account) {
        User u = byAccount(account);
        u.vip = true;
        u.vipEnd = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
    }

    /** Every login token lapses (as when the server's sessions expire). */
    synchronized void expireTokens() {
        tokens.clear();
    }

    synchronized User find(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    /** The user of a token; an unknown or missing token gets -2, which the app treats as logged out. */
    synchronized User byToken(String token) throws StubServer.ApiError {
        User u = find(token);
        if (u == null) throw new StubServer.ApiError(-2, "登录已失效，请重新登录");
        return u;
    }

    private synchronized User create(String phone) {
        User u = new User(nextId++);
        u.phone = phone;
        u.username = "cp" + u.id;
        u.nickname = "玩家" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : u.id);
        all.put(u.id, u);
        return u;
    }

    private synchronized User byPhone(String phone) {
        for (User u : all.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private synchronized User byAccount(String account) {
        for (User u : all.values()) {
            if (u.username.equals(account) || u.phone.equals(account)) return u;
        }
        return null;
    }

    private synchronized String issueToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        u.token = sb.toString();
        tokens.put(u.token, u);
        return u.token;
    }

    private static String phoneOf(StubServer.Req r, String field) throws StubServer.ApiError {
        String phone = r.need(field, "请输入手机号");
        if (!PHONE.matcher(phone).matches()) throw new StubServer.ApiError(0, "手机号格式不正确");
        return phone;
    }

    /** Checks and uses up the code last sent to a phone. */
    private synchronized void useCode(String phone, String code) throws StubServer.ApiError {
        if (code.isEmpty()) throw new StubServer.ApiError(0, "请输入验证码");
        if (!code.equals(codes.get(phone))) throw new StubServer.ApiError(0, "验证码错误");
        codes.remove(phone);
    }

    // ---------------------------------------------------------------- JSON as the app's beans read it

    /** A user in the form of com.a3733.gamebox.bean.BeanUser. */
    JsonObject userJson(User u, boolean withToken) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("username", u.username);
        o.addProperty("nickname", u.nickname);
        o.addProperty("mobile", u.phone);
        o.addProperty("avatar", u.avatar.isEmpty() ? s.url("img/avatar_" + u.id + ".png") : u.avatar);
        o.addProperty("avatar_review", false);
        if (withToken) o.addProperty("token", u.token);
        o.addProperty("reg_time", String.valueOf(u.regTime));
        o.addProperty("is_official", u.official);
        o.addProperty("is_vip", u.vip);
        o.addProperty("is_hmy_vip", u.vip);
        o.addProperty("auth_status", u.authStatus);
        o.addProperty("wx_nickname", u.wxNickname);
        o.addProperty("is_pwd", u.password.isEmpty() ? 0 : 1);
        o.addProperty("country_code", 86);
        o.addProperty("sms_login", 1);
        s.userData.addUserFields(u, o);
        return o;
    }

    /** Extended info in the form of com.a3733.gamebox.bean.BeanUserEx. */
    private JsonObject userEx(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("real_name", u.realName);
        o.addProperty("id_card", u.idCard.isEmpty() ? "" : u.idCard.substring(0, 4) + "**********" + u.idCard.substring(14));
        o.addProperty("auth_status", u.authStatus);
        o.addProperty("auth_msg", u.authStatus == 2 ? "已完成实名认证" : "未实名认证");
        o.addProperty("is_adult", u.authStatus == 2 ? 1 : 0);
        o.addProperty("hint1", "根据国家规定，游戏用户需进行实名认证");
        o.addProperty("hint2", "实名信息仅用于身份核验，不会对外泄露");
        if (!u.boxUser.isEmpty()) {
            JsonObject box = new JsonObject();
            box.addProperty("username", u.boxUser);
            box.addProperty("mobile", u.boxMobile);
            o.add("bind_box_user", box);
        }
        return o;
    }

    // ---------------------------------------------------------------- handlers

    private Object sendSms(StubServer.Req r) throws StubServer.ApiError {
        String phone = phoneOf(r, "phone");
        String type = r.str("type");
        User owner = byPhone(phone);
        if ("5".equals(type) && owner != null) throw new StubServer.ApiError(0, "该手机号已绑定其他账号");
        if (("2".equals(type) || "6".equals(type)) && owner == null) throw new StubServer.ApiError(0, "该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        synchronized (this) {
            codes.put(phone, code);
        }
        s.log("sms code to " + phone + ": " + code);
        return StubServer.reply("验证码已发送", null);
    }

    private Object login(StubServer.Req r) throws StubServer.ApiError {
        User u;
        if (!r.str("username").isEmpty() || !r.str("password").isEmpty()) {
            String account = r.need("username", "请输入账号");
            String password = r.need("password", "请输入密码");
            u = byAccount(account);
            if (u == null || u.password.isEmpty() || !u.password.equals(password)) {
                throw new StubServer.ApiError(0, "账号或密码错误");
            }
        } else if (!r.str("phone").isEmpty()) {
            String phone = phoneOf(r, "phone");
            useCode(phone, r.str("code"));
            u = byPhone(phone);
            if (u == null) {
                u = create(phone);
                u.fresh = true;
                s.userData.message(u, "欢迎加入", "注册成功，已赠送60分钟云玩时长", "");
            }
        } else if (!r.str("phoneToken").isEmpty()) {
            // One-key login: the token would come from the carrier's service, which is not there.
            throw new StubServer.ApiError(0, "一键登录不可用，请使用验证码登录");
        } else {
            throw new StubServer.ApiError(0, "请输入手机号");
        }
        issueToken(u);
        JsonObject user = userJson(u, true);
        user.addProperty("new_user", u.fresh);
        u.fresh = false;
        return StubServer.reply("登录成功", user);
    }

    private Object hasPassword(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        JsonObject d = new JsonObject();
        d.addProperty("is_pwd", u.password.isEmpty() ? 0 : 1);
        return StubServer.reply(u.password.isEmpty() ? "未设置密码" : "已设置密码", d);
    }

    private Object resetPassword(StubServer.Req r) throws StubServer.ApiError {
        String phone = phoneOf(r, "phone");
        String password = r.need("password", "请输入新密码");
        if (password.length() < 6) throw new StubServer.ApiError(0, "新密码不能少于6位");
        User u = byPhone(phone);
        if (u == null) throw new StubServer.ApiError(0, "该手机号未注册");
        useCode(phone, r.str("code"));
        u.password = password;
        return StubServer.reply("密码修改成功", null);
    }

    private Object changeAvatar(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        u.avatar = r.need("avatar", "请上传头像");
        return StubServer.reply("头像修改成功", userJson(u, false));
    }

    private Object changeNickname(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        String nickname = r.need("nickname", "昵称不能为空");
        if (nickname.length() > 16) throw new StubServer.ApiError(0, "昵称不能超过16个字");
        u.nickname = nickname;
        return StubServer.reply("昵称修改成功", userJson(u, false));
    }

    private Object certify(StubServer.Req r, boolean withImage) throws StubServer.ApiError {
        User u = r.user();
        String name = r.need("realName", "请输入真实姓名");
        String idCard = r.need("idCard", "请输入身份证号");
        if (!ID_CARD.matcher(idCard).matches()) throw new StubServer.ApiError(0, "身份证号格式不正确");
        if (withImage) r.need("cardImg", "请上传证件照片");
        if (u.authStatus == 2) throw new StubServer.ApiError(0, "您已完成实名认证");
        u.realName = name;
        u.idCard = idCard.toUpperCase();
        u.authStatus = withImage ? 1 : 2;
        JsonObject d = new JsonObject();
        d.addProperty("auth_status", u.authStatus);
        return StubServer.reply(withImage ? "提交成功，请等待审核" : "实名认证成功", d);
    }

    private Object bindPhone(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        String phone = phoneOf(r, "phone");
        User other = byPhone(phone);
        if (other != null && other != u) throw new StubServer.ApiError(0, "该手机号已绑定其他账号");
        useCode(phone, r.str("code"));
        u.phone = phone;
        return StubServer.reply("绑定成功", null);
    }

    private Object unbindPhone(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        String phone = phoneOf(r, "phone");
        if (!phone.equals(u.phone)) throw new StubServer.ApiError(0, "手机号与绑定的手机号不一致");
        useCode(phone, r.str("code"));
        u.phone = "";
        return StubServer.reply("解绑成功", null);
    }

    private Object bindBoxAccount(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        String phone = phoneOf(r, "mobile");
        useCode(phone, r.str("code"));
        u.boxMobile = phone;
        u.boxUser = "box" + phone.substring(7);
        return StubServer.reply("绑定成功", null);
    }

    private Object bindWx(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        // Any non-empty wxCode is accepted. It is never exchanged with WeChat for an account, and
        // the bound name is made up from the user id instead of being taken from WeChat.
        r.need("wxCode", "微信授权失败");
        if (!u.wxNickname.isEmpty()) throw new StubServer.ApiError(0, "已绑定微信");
        u.wxNickname = "微信用户" + u.id;
        JsonObject d = new JsonObject();
        d.addProperty("wx_nickname", u.wxNickname);
        d.addProperty("wxNickname", u.wxNickname);
        return StubServer.reply("绑定成功", d);
    }

    private Object unbindWx(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        if (u.wxNickname.isEmpty()) throw new StubServer.ApiError(0, "未绑定微信");
        if (!u.password.isEmpty() && !u.password.equals(r.str("password"))) throw new StubServer.ApiError(0, "密码错误");
        u.wxNickname = "";
        return StubServer.reply("解绑成功", null);
    }

    private Object cancelTips(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        JsonObject d = new JsonObject();
        d.addProperty("title", "注销账号");
        d.addProperty("content", "注销后账号" + u.username + "的云玩时长、收藏和游戏记录将被清除且无法恢复。"
                + (u.phone.isEmpty() ? "请先绑定手机号。" : "验证码将发送至" + u.phone.substring(0, 3) + "****" + u.phone.substring(7) + "。"));
        d.addProperty("mobile", u.phone);
        return d;
    }

    private Object cancel(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        if (u.phone.isEmpty()) throw new StubServer.ApiError(0, "请先绑定手机号");
        useCode(u.phone, r.str("code"));
        synchronized (this) {
            tokens.remove(u.token);
            all.remove(u.id);
        }
        return StubServer.reply("账号已注销", null);
    }

    private Object sdkLogin(StubServer.Req r) throws StubServer.ApiError {
        User u = find(r.need("sdkToken", "缺少登录凭证"));
        JsonObject d = new JsonObject();
        d.addProperty("status", u == null ? 0 : 1);
        if (u != null) d.add("user", userJson(u, true));
        return d;
    }
}
