/*
 * Builds and sends the app's server calls. Each public request method takes a fresh map from the
 * inherited buildCommonParams, adds its own string fields, and wraps them with buildCachedRequest
 * (or a variant) under a fixed endpoint path. It then hands that request, the expected response
 * bean class and the caller's ResponseCallback to the inherited execute or executeRequest. The
 * request methods return void, so results arrive only through the callback, and several calls pass
 * null so that no result reaches the caller. The only mutable state shared here is plainText,
 * which decides whether encryptPassword leaves passwords as typed or RSA-encrypts them before the
 * login, reset and unbind calls.
 */
package api;

import app.settings.ChannelManager;
import app.settings.ClickIdProvider;
import app.settings.IndexConfig;
import app.settings.PrefsManager;
import app.settings.ReyunTracker;
import app.settings.UserManager;
import app.crypto.RsaUtil;
import app.util2.AppLogger;
import http.ImageRequestTask;
import http.IpCallback;
import api.ApiPaths.AgreementUrls;
import api.EcloudApiPaths;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.a3733.cwbgamebox.bean.BeaSearchGuessLike;
import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.cwbgamebox.bean.BeanCloudFeedback;
import com.a3733.cwbgamebox.bean.BeanGameClassName;
import com.a3733.cwbgamebox.bean.BeanHistoryList;
import com.a3733.cwbgamebox.bean.BeanHmyPlayTime;
import com.a3733.cwbgamebox.bean.BeanHmyUserInfo;
import com.a3733.cwbgamebox.bean.BeanIndexAdPop;
import com.a3733.cwbgamebox.bean.BeanSdkLoginCheck;
import com.a3733.cwbgamebox.bean.CloudTaskData;
import com.a3733.cwbgamebox.bean.HmyGameConfigBean;
import com.a3733.cwbgamebox.bean.SVIPCloseDialogData;
import com.a3733.gamebox.bean.BeanCloudApkInfo;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.bean.BeanMakeGold;
import com.a3733.gamebox.bean.BeanMedium;
import com.a3733.gamebox.bean.BeanUpDrafts;
import com.a3733.gamebox.bean.BeanUrlCheck;
import com.a3733.gamebox.bean.JBeanAboutUs;
import com.a3733.gamebox.bean.JBeanActionNewList;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanClickCommentData;
import com.a3733.gamebox.bean.JBeanComment;
import com.a3733.gamebox.bean.JBeanCommentList;
import com.a3733.gamebox.bean.JBeanDynamicSupport;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanIndexAdConfigExtra;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.bean.JBeanInform;
import com.a3733.gamebox.bean.JBeanSearchIndex;
import com.a3733.gamebox.bean.JBeanServerRemind;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JBeanUpdateCheck;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanUserCancelTips;
import com.a3733.gamebox.bean.JBeanUserCertification;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.JBeanWxBind;
import com.a3733.gamebox.bean.UpGameMoreData;
import com.a3733.gamebox.bean.UpHomeSelectIndex;
import com.a3733.gamebox.bean.closed_beta.JBeanClosedBetaMemberList;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.homepage.BeanUnReadCount;
import com.a3733.pccloud.bean.BeanFeedBackList;
import com.a3733.pccloud.bean.BeanHmyRemainTime;
import com.a3733.pccloud.bean.BeanHomeTab;
import com.a3733.pccloud.bean.EditSteamAccountData;
import com.a3733.pccloud.bean.GameLibCateData;
import com.a3733.pccloud.bean.JBeanSteamAccount;
import com.a3733.pccloud.bean.PcGameDetailData;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Every request method follows one pattern: take a fresh params map, add fields, then build and
 * run the request. Because the map is a LinkedHashMap, fields reach the request builder in
 * insertion order. A put with a key already present in the common map replaces that value rather
 * than adding a second one.
 */
public class CloudApi extends BaseApiClient {

    /**
     * Page sizes are kept as strings because every request field is a String value in the params
     * map. "10" is used by child comments and search; "20" is used by replies, the task index,
     * collections and the inform list.
     */
    public static final String LIST_ROWS_SMALL = "10";
    public static final String LIST_ROWS_LARGE = "20";
    /**
     * Eagerly created singleton. The constructor stays public, so any other instance built with
     * new has its own plainText flag, independent of this one.
     */
    public static final CloudApi INSTANCE = new CloudApi();

    /** When set, encryptPassword sends passwords as they are. */
    public boolean plainText;

    /**
     * Returns the shared INSTANCE. A caller that toggles plainText through it affects every later
     * password call made through the same object.
     */
    public static CloudApi getInstance() {
        return INSTANCE;
    }

    /**
     * Starts with plainText true, so encryptPassword returns passwords unchanged until some caller
     * sets the field to false.
     */
    public CloudApi() {
        this.plainText = true;
    }

    /**
     * Shortcut with an empty source, so requestShareInfoFromSource leaves out source_id; is_share
     * is still sent whenever type is above zero.
     */
    public void requestShareInfo(Activity activity, String id, String idVal, int type, ResponseCallback<JBeanShareInfo> callback) {
        requestShareInfoFromSource(activity, id, idVal, type, "", callback);
    }

    /**
     * The id argument is sent as "type" and idVal as "id". A type of 0 or below omits is_share,
     * and an empty or null version omits source_id. For example, type 2 with version "" yields
     * type, id and is_share "2" only.
     */
    public void requestShareInfoFromSource(Activity activity, String id, String idVal, int type, String version, ResponseCallback<JBeanShareInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", id);
        params.put("id", idVal);
        if (type > 0) {
            params.put("is_share", String.valueOf(type));
        }
        if (!TextUtils.isEmpty(version)) {
            params.put("source_id", version);
        }
        execute(activity, callback, JBeanShareInfo.class, buildCachedRequest("cloud/common/shareInfo", params));
    }

    /**
     * Passes type 0, so is_share is never sent on this path, while a non-empty source becomes
     * source_id.
     */
    public void requestShareInfoBySource(Activity activity, String id, String idVal, String source, ResponseCallback<JBeanShareInfo> callback) {
        requestShareInfoFromSource(activity, id, idVal, 0, source, callback);
    }

    /**
     * Sends id as source_id together with comment_id; the callback receives only the base status
     * bean.
     */
    public void deleteComment(Activity activity, String id, String commentId, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("source_id", id);
        params.put("comment_id", commentId);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("game/comment/delComment", params));
    }

    /**
     * Removes one history entry by id. Nothing local is changed here, so any list the caller shows
     * has to be updated from the callback.
     */
    public void deleteGameHistory(Activity activity, String id, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/user/game_history_delete", params));
    }

    /**
     * Same shape as the history delete: a single id field sent to the account delete endpoint.
     */
    public void deleteSteamAccount(Activity activity, String id, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/user/steam_account_del", params));
    }

    /**
     * Reports a banner click by id through the normal execute path, so the caller gets the base
     * status in its callback.
     */
    public void reportBannerClick(Activity activity, String id, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("api/statistics/banner", params));
    }

    /**
     * An empty or null id leaves the id field out, so the request carries only account and
     * password; a non-empty id is sent alongside them. The password is put in as given, without
     * passing through encryptPassword.
     */
    public void editSteamAccount(Activity activity, String id, String username, String password, ResponseCallback<EditSteamAccountData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("account", username);
        params.put("password", password);
        execute(activity, callback, EditSteamAccountData.class, buildCachedRequest("cloud/user/steam_account_edit", params));
    }

    /**
     * All six values are put without empty checks, so a null ticket or randStr is stored as a null
     * map value for the request builder.
     */
    public void sendMailCode(String email, String step, String type, String ticket, String randStr, Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("email", email);
        params.put("step", step);
        params.put("type", type);
        params.put("ticket", ticket);
        params.put("randStr", randStr);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("api/mail/send", params));
    }

    // Returns the value unchanged while plainText is set, otherwise RSA-encrypts it with the server public key.
    public final String encryptPassword(String jsonVal) {
        // Null and empty input both come back as "", so callers never get null from this method;
        // for example, encryptPassword(null) returns "" whatever plainText is.
        if (TextUtils.isEmpty(jsonVal)) {
            return "";
        } else if (this.plainText) {
            return jsonVal;
        } else {
            // RsaUtil.publicEncrypt receives the embedded key text exactly as written, spaces
            // included, and whatever string it returns is sent in place of the password.
            return RsaUtil.publicEncrypt(jsonVal, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB");
        }
    }

    /**
     * Activity and callback are both null, so nothing is reported back to the caller. typeId is
     * sent as its decimal text.
     */
    public void logDebugEvent(int typeId, String detail) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("typeId", String.valueOf(typeId));
        params.put("detail", detail);
        executeRequest(null, null, JBeanBase.class, buildCachedRequest("api/event/debug", params), false);
    }

    /**
     * String.valueOf on a String returns it unchanged, but a null userId becomes the text "null"
     * rather than a missing field.
     */
    public void deleteUserAvatar(String userId, Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("userId", String.valueOf(userId));
        execute(activity, callback, JBeanBase.class, buildCachedRequest("api/admin/delAvatar", params));
    }

    /**
     * Same String.valueOf handling as deleteUserAvatar: a null commentId is sent as the text
     * "null".
     */
    public void deleteAdminComment(String commentId, Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("commentId", String.valueOf(commentId));
        execute(activity, callback, JBeanBase.class, buildCachedRequest("api/admin/delComment", params));
    }

    /**
     * mobile and code are sent exactly as given.
     */
    public void bindBoxAccount(Activity activity, String mobile, String code, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("mobile", mobile);
        params.put("code", code);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("user/user/bindBoxAccount", params));
    }

    /**
     * The int id is converted to text and gid is sent as cid. The channel is read from
     * ChannelManager at call time, so a channel change made before the call is reflected.
     */
    public void recordChannelCid(Activity activity, int id, String gid, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(id));
        params.put("cid", gid);
        params.put("channel", ChannelManager.getInstance().getChannel());
        execute(activity, callback, JBeanBase.class, buildCachedRequest("v2024/index/recordedCid", params));
    }

    /**
     * iid goes out as sourceId, and the response is parsed as JBeanClickCommentData rather than
     * the base status.
     */
    public void clickComment(Activity activity, String iid, ResponseCallback<JBeanClickCommentData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sourceId", iid);
        execute(activity, callback, JBeanClickCommentData.class, buildCachedRequest("game/comment/clickComment", params));
    }

    /**
     * Carries only the common fields.
     */
    public void reportJumpLog(Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanBase.class, buildCachedRequest("phone/by/jumpLog", params));
    }

    /**
     * Sends only the common fields; the outcome is whatever status bean comes back to the
     * callback.
     */
    public void signDaily(Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/CloudTask/daySign", params));
    }

    /**
     * Take and reward (below) send the same task_id field to two different endpoints.
     */
    public void takeCloudTask(Activity activity, String id, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("task_id", id);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/CloudTask/take", params));
    }

    public void rewardCloudTask(Activity activity, String id, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("task_id", id);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/CloudTask/reward", params));
    }

    /**
     * Passes null for extra, so justSum is stored as a null value in the map.
     */
    public void requestComments(String gid, String iid, String orderBy, int position, int total, Activity activity, ResponseCallback<JBeanCommentList> callback) {
        requestCommentsFull(gid, iid, orderBy, null, position, total, activity, callback);
    }

    /**
     * All fields are put without checks: position becomes page and total becomes listRows. For
     * example, position 2 with total 20 gives page "2" and listRows "20". A null orderBy or extra
     * stays a null map value.
     */
    public void requestCommentsFull(String gid, String iid, String orderBy, String extra, int position, int total, Activity activity, ResponseCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("sourceId", iid);
        params.put("page", String.valueOf(position));
        params.put("listRows", String.valueOf(total));
        params.put("order", orderBy);
        params.put("justSum", extra);
        execute(activity, callback, JBeanCommentList.class, buildCachedRequest("game/comment/comments", params));
    }

    /**
     * Fixed arguments trace to order "2", page "1", listRows "0" and justSum null.
     */
    public void requestLatestComments(String gid, String iid, Activity activity, ResponseCallback<JBeanCommentList> callback) {
        requestCommentsFull(gid, iid, "2", null, 1, 0, activity, callback);
    }

    /**
     * Only the page number is added; no listRows is sent.
     */
    public void requestMyComments(int position, Activity activity, ResponseCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(position));
        execute(activity, callback, JBeanCommentList.class, buildCachedRequest("game/comment/mine", params));
    }

    /**
     * Fixes the page size at LIST_ROWS_LARGE ("20") and otherwise forwards the arguments
     * unchanged.
     */
    public void requestCommentReplies(String gid, String iid, String id, int position, String type, Activity activity, ResponseCallback<JBeanComment> callback) {
        requestReplies(gid, iid, id, position, LIST_ROWS_LARGE, type, activity, callback);
    }

    /**
     * The full params map, common fields included, is written to the debug log before the request
     * is built.
     */
    public void requestReplies(String gid, String iid, String id, int position, String total, String type, Activity activity, ResponseCallback<JBeanComment> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("sourceId", iid);
        params.put("commentId", id);
        params.put("order", type);
        params.put("page", String.valueOf(position));
        params.put("listRows", total);
        AppLogger.d("commentReplies_param", params.toString());
        execute(activity, callback, JBeanComment.class, buildCachedRequest("game/comment/replies", params));
    }

    /**
     * Fields follow the parameter order: isMobile is sent as rating, id as replyOuterId and pageId
     * as replyCommentId. The two booleans go out as "true"/"false" text for isQuick and installed.
     * images is serialized to a JSON array with the inherited gson only when the list is non-null
     * and non-empty, so an empty list omits the field entirely.
     */
    public void submitComment(String gid, int isMobile, String iid, String id, String pageId, String content, List<String> images, boolean isPc, boolean installed, Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("rating", String.valueOf(isMobile));
        params.put("sourceId", iid);
        params.put("replyOuterId", id);
        params.put("replyCommentId", pageId);
        params.put("content", content);
        params.put("isQuick", String.valueOf(isPc));
        params.put("installed", String.valueOf(installed));
        if (images != null && !images.isEmpty()) {
            params.put("images", gson.toJson(images));
        }
        execute(activity, callback, JBeanBase.class, buildCachedRequest("game/comment/submit", params));
    }

    /**
     * activity must be non-null, because its package name is read before the request is built; a
     * null activity throws NullPointerException here.
     */
    public void requestAboutUs(Activity activity, ResponseCallback<JBeanAboutUs> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("packageName", activity.getPackageName());
        execute(activity, callback, JBeanAboutUs.class, buildCachedRequest("cloud/common/aboutUs", params));
    }

    /**
     * Passes a null callback, so the caller gets no response. urlVal is sent unchanged as url.
     */
    public void requestExternalUrl(Activity activity, String urlVal) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("url", urlVal);
        execute(activity, null, JBeanBase.class, buildCachedRequest("api/common/exurl", params));
    }

    /**
     * page is the only added field.
     */
    public void requestGuessLike(Activity activity, int page, ResponseCallback<BeaSearchGuessLike> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        execute(activity, callback, BeaSearchGuessLike.class, buildCachedRequest("cloud/search/youLike", params));
    }

    /**
     * keyword is put even when it is empty or null.
     */
    public void requestSearchSuggest(Activity activity, String keyword, ResponseCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        execute(activity, callback, JBeanGameList.class, buildCachedRequest("cloud/search/sug", params));
    }

    /**
     * A listRows of 0 leaves the field out. For example, (page 1, listRows 0) sends only page "1",
     * while (1, 15) also sends listRows "15".
     */
    public void requestSteamAccountList(Activity activity, int page, int listRows, ResponseCallback<JBeanSteamAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        if (listRows != 0) {
            params.put("listRows", String.valueOf(listRows));
        }
        execute(activity, callback, JBeanSteamAccount.class, buildCachedRequest("cloud/user/steam_account_list", params));
    }

    /**
     * Uses the same response bean as the account list, with common fields only.
     */
    public void requestSteamAccountTips(Activity activity, ResponseCallback<JBeanSteamAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanSteamAccount.class, buildCachedRequest("cloud/user/steam_account_tips", params));
    }

    /**
     * isFirst is sent as its int text under is_first.
     */
    public void requestTopic(Activity activity, String id, int isFirst, int page, ResponseCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("topic_id", id);
        params.put("page", String.valueOf(page));
        params.put("is_first", String.valueOf(isFirst));
        execute(activity, callback, UpHomeSelectIndex.class, buildCachedRequest("cloud/index/getTopic", params));
    }

    /**
     * Routed through executeRequest with its last argument false, rather than through execute.
     */
    public void requestUnreadCount(Activity activity, ResponseCallback<BeanUnReadCount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity, callback, BeanUnReadCount.class, buildCachedRequest("cloud/comment/getUnreadCount", params), false);
    }

    /**
     * gid becomes classId, position is sent as type, total as order, orderBy as equipment and
     * pageId as content_type, while the separate page argument is the page number. content_type
     * and equipment are sent only when non-empty, and justSum is always "0".
     */
    public void requestGameComments(Activity activity, int gid, String iid, String pageId, int total, int position, String orderBy, int page, ResponseCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(gid));
        params.put("sourceId", iid);
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(position));
        params.put("order", String.valueOf(total));
        if (!TextUtils.isEmpty(pageId)) {
            params.put("content_type", pageId);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            params.put("equipment", orderBy);
        }
        params.put("justSum", "0");
        execute(activity, callback, JBeanCommentList.class, buildCachedRequest("game/comment/comments", params));
    }

    /**
     * Only id and page are added.
     */
    public void requestItemSpList(Activity activity, String id, int page, ResponseCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        execute(activity, callback, BeanGameList.class, buildCachedRequest("cwb/index/getItemSp", params));
    }

    /**
     * Reads the collection status of one resource, keyed by classId and sourceId; collectResource
     * is the call that changes it.
     */
    public void requestCollectStatus(String gid, String iid, Activity activity, ResponseCallback<JBeanGameStars> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("sourceId", iid);
        execute(activity, callback, JBeanGameStars.class, buildCachedRequest("api/resource/collStatus", params));
    }

    /**
     * gid is sent as game_id, through executeRequest with false.
     */
    public void initHmySdk(Activity activity, String gid, ResponseCallback<HmyGameConfigBean> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gid);
        executeRequest(activity, callback, HmyGameConfigBean.class, buildCachedRequest("cloud/sdk/init", params), false);
    }

    /**
     * Arguments are mapped by position: gname is sent as cid (null becomes ""), gid as game_id,
     * cid as once_token, sdk as game_name and isMobile as report_type. Only gname is null-guarded;
     * the others go in as given.
     */
    public void reportHmyPlay(Activity activity, String gid, String gname, String cid, String sdk, int isMobile, ResponseCallback<BeanHmyPlayTime> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cid", gname == null ? "" : gname);
        params.put("game_id", gid);
        params.put("once_token", cid);
        params.put("game_name", sdk);
        params.put("report_type", String.valueOf(isMobile));
        executeRequest(activity, callback, BeanHmyPlayTime.class, buildCachedRequest("cloud/sdk/reportPlay", params), false);
    }

    /**
     * gid is sent as gameId.
     */
    public void checkDownload(String gid, Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gid);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("game/Detail/checkDown", params));
    }

    /**
     * No activity or callback is passed, so nothing comes back to the caller; gname is sent as
     * type.
     */
    public void reportDownloadAdded(String gid, String iid, String gname) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gid);
        params.put("classId", iid);
        params.put("type", gname);
        executeRequest(null, null, JBeanBase.class, buildCachedRequest("api/game/downloadAdded", params), false);
    }

    /**
     * Same form with no activity or callback. The keys here are class_id and game_id, unlike the
     * gameId/classId keys used by reportDownloadAdded.
     */
    public void reportDownloadDone(String gid, String iid) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("class_id", iid);
        params.put("game_id", gid);
        executeRequest(null, null, JBeanBase.class, buildCachedRequest("cloud/CloudTask/downloadDone", params), false);
    }

    /**
     * gid and iid become game_id and class_id.
     */
    public void initiateValidation(Activity activity, String gid, String iid, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gid);
        params.put("class_id", iid);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/sdk/initiateValidation", params));
    }

    /**
     * Page size is fixed at LIST_ROWS_SMALL ("10"), and the int total is sent as order.
     */
    public void requestChildComments(Activity activity, int gid, String iid, int page, int total, String commentId, ResponseCallback<JBeanComment> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(gid));
        params.put("sourceId", iid);
        params.put("page", String.valueOf(page));
        params.put("listRows", LIST_ROWS_SMALL);
        params.put("order", String.valueOf(total));
        params.put("commentId", commentId);
        execute(activity, callback, JBeanComment.class, buildCachedRequest("game/comment/getChildComment", params));
    }

    /**
     * Common fields only.
     */
    public void requestClosedBetaMembers(Activity activity, ResponseCallback<JBeanClosedBetaMemberList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanClosedBetaMemberList.class, buildCachedRequest("api/internal_test/getTestMemList", params));
    }

    /**
     * The endpoint path is taken from EcloudApiPaths.faqPath() at each call rather than written as
     * a literal.
     */
    public void requestCloudFeedback(Activity activity, ResponseCallback<BeanCloudFeedback> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, BeanCloudFeedback.class, buildCachedRequest(EcloudApiPaths.faqPath(), params));
    }

    /**
     * classId is converted to text and gid is sent as source_id. These are the same
     * class_id/source_id keys that saveCommentDraft writes.
     */
    public void requestCommentDraft(Activity activity, int classId, String gid, ResponseCallback<BeanUpDrafts> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("class_id", String.valueOf(classId));
        params.put("source_id", gid);
        execute(activity, callback, BeanUpDrafts.class, buildCachedRequest("game/comment/getDraftContent", params));
    }

    /**
     * Common fields only, through executeRequest with false.
     */
    public void requestGameClassNames(Activity activity, ResponseCallback<BeanGameClassName> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity, callback, BeanGameClassName.class, buildCachedRequest("v2025/setting/getGameClassName", params), false);
    }

    /**
     * size is sent as type, not as a page size.
     */
    public void requestHistoryList(Activity activity, int size, int page, ResponseCallback<BeanHistoryList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(size));
        params.put("page", String.valueOf(page));
        execute(activity, callback, BeanHistoryList.class, buildCachedRequest("cloud/user/game_history", params));
    }

    /**
     * cate is added only when non-empty, so an empty category sends page alone.
     */
    public void requestGameLibrary(Activity activity, int page, String cate, ResponseCallback<GameLibCateData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(cate)) {
            params.put("cate", cate);
        }
        executeRequest(activity, callback, GameLibCateData.class, buildCachedRequest("game/Library/index", params), false);
    }

    /**
     * priority is sent as int text next to game_id.
     */
    public void requestPriorityList(Activity activity, String gameId, int priority, ResponseCallback<HmyGameConfigBean> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        params.put("priority", String.valueOf(priority));
        execute(activity, callback, HmyGameConfigBean.class, buildCachedRequest("cloud/sdk/getPriorityList", params));
    }

    /**
     * Common fields only; the response is the remaining-time bean.
     */
    public void requestRemainPlayTime(Activity activity, ResponseCallback<BeanHmyRemainTime> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, BeanHmyRemainTime.class, buildCachedRequest("user/user/get_can_play_time", params));
    }

    /**
     * Common fields only.
     */
    public void requestUserInfo(Activity activity, ResponseCallback<BeanHmyUserInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, BeanHmyUserInfo.class, buildCachedRequest("cloud/user/info", params));
    }

    /**
     * A type of 0 leaves the type field out, while any other value, negatives included, is sent.
     * For example, type 3 with page 1 sends type "3" and page "1".
     */
    public void requestRanking(Activity activity, int type, int page, ResponseCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        if (type != 0) {
            params.put("type", String.valueOf(type));
        }
        params.put("page", String.valueOf(page));
        execute(activity, callback, BeanGameList.class, buildCachedRequest("game/ranking/index", params));
    }

    /**
     * Common fields only.
     */
    public void requestHomeTabs(Activity activity, ResponseCallback<BeanHomeTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, BeanHomeTab.class, buildCachedRequest("cloud/index/tab", params));
    }

    /**
     * Same response bean as the home tabs, from the ranking endpoint.
     */
    public void requestRankingTabs(Activity activity, ResponseCallback<BeanHomeTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, BeanHomeTab.class, buildCachedRequest("game/ranking/rankingList", params));
    }

    /**
     * extraParams are copied after the common fields, so a key present in both takes the caller's
     * value. A null extraParams makes putAll throw NullPointerException before any request is
     * built.
     */
    public void requestIndexPopup(Activity activity, Map<String, String> extraParams, ResponseCallback<BeanIndexAdPop> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.putAll(extraParams);
        execute(activity, callback, BeanIndexAdPop.class, buildCachedRequest("cloud/index/getPopUp", params));
    }

    /**
     * Bypasses the params map and the base client entirely. ImageRequestTask is given a public
     * IP-echo service URL that asks for JSON, a null argument and the IpCallback, and is started
     * at once.
     */
    public void requestPublicIp(Activity activity, IpCallback ipCallback) {
        new ImageRequestTask(activity, "https://api64.ipify.org/?format=json", null, ipCallback).execute();
    }

    /**
     * Common fields only.
     */
    public void requestMyModular(Activity activity, ResponseCallback<JBeanActionNewList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanActionNewList.class, buildCachedRequest("cloud/user/myModular", params));
    }

    /**
     * type goes to extra_id, keyword is sent as size, and size is sent as listRows; sort, keyword
     * and size are each added only when non-empty. For example, (page 2, size "20", type "7", sort
     * "", keyword "") sends extra_id "7", page "2" and listRows "20".
     */
    public void requestGameMoreList(Activity activity, int page, String size, String type, String sort, String keyword, ResponseCallback<UpGameMoreData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("extra_id", type);
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("size", keyword);
        }
        if (!TextUtils.isEmpty(size)) {
            params.put("listRows", size);
        }
        execute(activity, callback, UpGameMoreData.class, buildCachedRequest("cloud/index/getGameListByKey", params));
    }

    /**
     * page is the only added field.
     */
    public void requestMyTasks(Activity activity, int page, ResponseCallback<CloudTaskData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        execute(activity, callback, CloudTaskData.class, buildCachedRequest("cloud/CloudTask/myTask", params));
    }

    /**
     * The page size is fixed at "20", and type is sent as int text.
     */
    public void requestTaskIndex(Activity activity, int page, int type, ResponseCallback<CloudTaskData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("listRows", LIST_ROWS_LARGE);
        execute(activity, callback, CloudTaskData.class, buildCachedRequest("cloud/CloudTask/getIndex", params));
    }

    /**
     * Common fields only.
     */
    public void requestSvipDialog(Activity activity, ResponseCallback<SVIPCloseDialogData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, SVIPCloseDialogData.class, buildCachedRequest("web/svip/hideDiscounts", params));
    }

    /**
     * randomStr is sent as title; the path comes from EcloudApiPaths.updateNamePath().
     */
    public void submitEquipTitle(Activity activity, String randomStr, String equipId, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("title", randomStr);
        params.put("equip_id", equipId);
        execute(activity, callback, JBeanBase.class, buildCachedRequest(EcloudApiPaths.updateNamePath(), params));
    }

    /**
     * A null data returns before any params are built, so nothing is sent. Otherwise the update id
     * is sent as text.
     */
    public void reportUpdateDownload(JBeanUpdateCheck.DataBean data) {
        if (data == null) {
            return;
        }
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("updateId", String.valueOf(data.getUpdateId()));
        executeRequest(null, null, JBeanBase.class, buildCachedRequest("api/update/logDownload", params), false);
    }

    /**
     * Same null guard and field as reportUpdateDownload, sent to the install log endpoint.
     */
    public void reportUpdateInstall(JBeanUpdateCheck.DataBean data) {
        if (data == null) {
            return;
        }
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("updateId", String.valueOf(data.getUpdateId()));
        executeRequest(null, null, JBeanBase.class, buildCachedRequest("api/update/logInstall", params), false);
    }

    @Deprecated
    public void uploadAvatar(File file, Activity activity, ResponseCallback<JBeanBase> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", UserManager.getInstance().getToken());
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // Uses shortService.postMultipart with executeObservable rather than buildCachedRequest
        // with execute.
        executeObservable(activity, callback, JBeanBase.class, shortService.postMultipart("api/user/uploadAvatar", builder.build()));
    }

    /**
     * mobile is sent as phone, with code and countryCode as given.
     */
    public void bindPhone(String mobile, String code, String countryCode, Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", mobile);
        params.put("code", code);
        params.put("countryCode", countryCode);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("user/user/bindPhone", params));
    }

    /**
     * code is the only added field.
     */
    public void cancelUser(Activity activity, String code, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("code", code);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/user/cancelUser", params));
    }

    /**
     * Common fields only.
     */
    public void requestCancelTips(Activity activity, ResponseCallback<JBeanUserCancelTips> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanUserCancelTips.class, buildCachedRequest("cloud/user/cancelTip", params));
    }

    /**
     * realName and idCard are sent exactly as given.
     */
    public void requestCertification(String realName, String idCard, Activity activity, ResponseCallback<JBeanUserCertification> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("realName", realName);
        params.put("idCard", idCard);
        execute(activity, callback, JBeanUserCertification.class, buildCachedRequest("user/user/certification", params));
    }

    /**
     * The response is a user bean rather than the base status.
     */
    public void changeAvatar(String avatar, Activity activity, ResponseCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("avatar", avatar);
        execute(activity, callback, JBeanUser.class, buildCachedRequest("cloud/user/changeAvatar", params));
    }

    /**
     * Sends nickname alone to the changeInfo endpoint and expects a user bean back.
     */
    public void changeNickname(String nickname, Activity activity, ResponseCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("nickname", nickname);
        execute(activity, callback, JBeanUser.class, buildCachedRequest("cloud/user/changeInfo", params));
    }

    /**
     * A null key is stored as a null classId value; listRows is fixed at "20".
     */
    public void requestCollection(@Nullable String key, int page, Activity activity, ResponseCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", key);
        params.put("page", String.valueOf(page));
        params.put("listRows", LIST_ROWS_LARGE);
        execute(activity, callback, JBeanCommentList.class, buildCachedRequest("cloud/resource/collection", params));
    }

    /**
     * The booleans become "true"/"false". fit is the first-install time read from PrefsManager at
     * call time, converted to text. requestSettingExtra sends the same fields to another path.
     */
    public void requestIndexInit(Activity activity, boolean startup, boolean retry, String useEwm, ResponseCallback<JBeanIndexExtra> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("startup", String.valueOf(startup));
        params.put("retry", String.valueOf(retry));
        params.put("use_ewm", useEwm);
        params.put("fit", String.valueOf(PrefsManager.getInstance().getGameBoxFirstInstallTime()));
        executeRequest(activity, callback, JBeanIndexExtra.class, buildCachedRequest("v2025/Setting/init", params), false);
    }

    /**
     * Common fields only.
     */
    public void requestIndexAd(Activity activity, ResponseCallback<JBeanIndexAdConfigExtra> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanIndexAdConfigExtra.class, buildCachedRequest("api/index/getAd", params));
    }

    /**
     * page is the only added field.
     */
    public void requestFeedbackList(Activity activity, int page, ResponseCallback<BeanFeedBackList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        execute(activity, callback, BeanFeedBackList.class, buildCachedRequest("cloud/feedback/inform", params));
    }

    /**
     * The whole list is serialized to JSON with gson and sent under apps.
     */
    public void reportInstalledApps(Activity activity, List<BeanMakeGold> packages, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("apps", gson.toJson(packages));
        execute(activity, callback, JBeanBase.class, buildCachedRequest("api/integral/installedApps", params));
    }

    /**
     * Null callback, so the outcome is not reported to the caller.
     */
    public void reportMissionReward(Activity activity, String type) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        execute(activity, null, JBeanBase.class, buildCachedRequest("api/mission/reward", params));
    }

    /**
     * Same five fields as requestIndexInit; only the endpoint differs.
     */
    public void requestSettingExtra(Activity activity, boolean startup, boolean retry, String useEwm, ResponseCallback<JBeanIndexExtra> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("startup", String.valueOf(startup));
        params.put("retry", String.valueOf(retry));
        params.put("use_ewm", useEwm);
        params.put("fit", String.valueOf(PrefsManager.getInstance().getGameBoxFirstInstallTime()));
        executeRequest(activity, callback, JBeanIndexExtra.class, buildCachedRequest("cloud/setting/extra", params), false);
    }

    /**
     * Common fields only.
     */
    public void setCommentRead(Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/comment/setCommentRead", params));
    }

    /**
     * An empty or null iid leaves id out.
     */
    public void requestGameDetail(String iid, Activity activity, ResponseCallback<PcGameDetailData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        if (!TextUtils.isEmpty(iid)) {
            params.put("id", iid);
        }
        execute(activity, callback, PcGameDetailData.class, buildCachedRequest("game/Detail/index", params));
    }

    /**
     * listRows is fixed at "10".
     */
    public void searchIndex(Activity activity, String keyword, int page, ResponseCallback<JBeanSearchIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("listRows", LIST_ROWS_SMALL);
        execute(activity, callback, JBeanSearchIndex.class, buildCachedRequest("cloud/search/index", params));
    }

    /**
     * type and type2 are sent as int text, id as pop_id, and the long idVal as no_tip_day.
     */
    public void logPopupClose(Activity activity, int type, String id, int type2, long idVal, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("pop_id", id);
        params.put("pop_type", String.valueOf(type2));
        params.put("no_tip_day", String.valueOf(idVal));
        executeRequest(activity, callback, JBeanBase.class, buildCachedRequest("v2024/index/popcloseLog", params), false);
    }

    /**
     * classId is the constant 103 as text, is_show_model is always "0", and is_show_playtime
     * follows the boolean as "1"/"0". parentCommentId is sent as title and position as
     * content_type. sourceId and installed are sent only for a non-null game, and installed checks
     * the game's package with AppUtils.isAppInstalled. A non-null comment sends its id with
     * is_update "1"; otherwise is_update is "0".
     */
    public void submitGameComment(Activity activity, BeanGame game, BeanComment comment, String parentCommentId, String content, String position, boolean type, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("title", parentCommentId);
        params.put("content", content);
        params.put("content_type", position);
        params.put("is_show_playtime", type ? "1" : "0");
        params.put("is_show_model", "0");
        params.put("classId", String.valueOf(103));
        if (game != null) {
            params.put("sourceId", game.getId());
            params.put("installed", String.valueOf(com.blankj.utilcode.util.AppUtils.isAppInstalled(game.getPackageName())));
        }
        if (comment != null) {
            params.put("comment_id", comment.getCommentId());
            params.put("is_update", "1");
        } else {
            params.put("is_update", "0");
        }
        // Logs the full map, including the content text, before sending.
        AppLogger.d("comment_summit_param", params.toString());
        execute(activity, callback, JBeanBase.class, buildCachedRequest("game/comment/submit", params));
    }

    /**
     * srcUrl is sent as old_down_url, through executeRequest with false.
     */
    public void checkRepeatDownload(Activity activity, String srcUrl, ResponseCallback<BeanUrlCheck> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("old_down_url", srcUrl);
        executeRequest(activity, callback, BeanUrlCheck.class, buildCachedRequest("api/update/repeatCheck", params), false);
    }

    /**
     * The boolean picks the status: true sends "1" and false sends "-1", so this method never
     * sends any other value.
     */
    public void collectResource(String gid, String iid, boolean isMobile, Activity activity, ResponseCallback<JBeanGameStars> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("sourceId", iid);
        params.put("status", isMobile ? "1" : "-1");
        execute(activity, callback, JBeanGameStars.class, buildCachedRequest("cloud/resource/collect", params));
    }

    /**
     * Arguments are mapped by position: iid is sent as class_id, speedId as source_id, content as
     * content_type, pageId as content and id as title.
     */
    public void saveCommentDraft(Activity activity, String iid, String speedId, String id, String pageId, String content, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("class_id", iid);
        params.put("source_id", speedId);
        params.put("content_type", content);
        params.put("content", pageId);
        params.put("title", id);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("game/comment/saveDraft", params));
    }

    /**
     * sessionId is sent as sdkToken.
     */
    public void sdkLogin(Activity activity, String sessionId, ResponseCallback<BeanSdkLoginCheck> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sdkToken", sessionId);
        execute(activity, callback, BeanSdkLoginCheck.class, buildCachedRequest("api/user/sdkUserLogin", params));
    }

    /**
     * speedId is sent as the status text for the server id iid.
     */
    public void remindServer(String iid, int speedId, Activity activity, ResponseCallback<JBeanServerRemind> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("serverId", iid);
        params.put("status", String.valueOf(speedId));
        execute(activity, callback, JBeanServerRemind.class, buildCachedRequest("api/server/remind", params));
    }

    /**
     * Null callback. The path comes from AgreementUrls.getShareActivityUrl() and is built through
     * buildCachedRequestFlag with false instead of buildCachedRequest.
     */
    public void reportActivity(Activity activity, String id) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("activity", id);
        execute(activity, null, JBeanBase.class, buildCachedRequestFlag(AgreementUrls.getShareActivityUrl(), params, false));
    }

    /**
     * voice maps to "1"/"0"; ticket and randStr are sent as given.
     */
    public void sendSmsCode(String mobile, String type, String countryCode, boolean voice, String ticket, String randStr, Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", mobile);
        params.put("type", type);
        params.put("countryCode", countryCode);
        params.put("voice", voice ? "1" : "0");
        params.put("ticket", ticket);
        params.put("randStr", randStr);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("user/user/sendSms", params));
    }

    /**
     * The Activity parameter named type is what gets passed to execute as the activity. The three
     * ints are sent as classId, sourceId and status.
     */
    public void supportDynamic(int dynamicId, int userId, int iid, Activity type, ResponseCallback<JBeanDynamicSupport> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(dynamicId));
        params.put("sourceId", String.valueOf(userId));
        params.put("status", String.valueOf(iid));
        execute(type, callback, JBeanDynamicSupport.class, buildCachedRequest("user/user/support", params));
    }

    /**
     * page is sent as game_id, total as game_package_name, speedId as times and gid as sun_times.
     */
    public void requestCloudEquipment(Activity activity, String page, String total, int speedId, int gid, ResponseCallback<BeanCloudEquipment> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", page);
        params.put("game_package_name", total);
        params.put("times", String.valueOf(speedId));
        params.put("sun_times", String.valueOf(gid));
        execute(activity, callback, BeanCloudEquipment.class, buildCachedRequest(EcloudApiPaths.phoneLoadPath(), params));
    }

    /**
     * orderId is sent as game_package_name next to equip_id.
     */
    public void unbindEquipment(Activity activity, String equipId, String orderId, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equipId);
        params.put("game_package_name", orderId);
        execute(activity, callback, JBeanBase.class, buildCachedRequest(EcloudApiPaths.phoneAppOperatePath(), params));
    }

    /**
     * medium_click_id is always sent, taken from ClickIdProvider for this activity. i6 and a9 (as
     * ua) are added only when non-empty.
     */
    public void requestMedium(Activity activity, String i6, String a9, ResponseCallback<BeanMedium> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("medium_click_id", ClickIdProvider.getInstance().getClickId(activity));
        if (!TextUtils.isEmpty(i6)) {
            params.put("i6", i6);
        }
        if (!TextUtils.isEmpty(a9)) {
            params.put("ua", a9);
        }
        executeRequest(activity, callback, BeanMedium.class, buildCachedRequest("cloud/medium/activity", params), false);
    }

    /**
     * Null callback and common fields only, through executeRequest with false.
     */
    public void submitTrackingDevice(Activity activity) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity, null, JBeanBase.class, buildCachedRequest("api/user/submitTrackingDevice", params), false);
    }

    /**
     * Returns at once when IndexConfig reports tracking access off, so in that case the callback
     * is never invoked. Each id read afterwards is null-guarded to "", so the three fields are
     * always present.
     */
    public void submitUserInfo(Activity activity, ResponseCallback<JBeanBase> callback) {
        if (!IndexConfig.getInstance().isAccessTrackingIo()) {
            return;
        }
        LinkedHashMap<String, String> params = buildCommonParams();
        String deviceId = ReyunTracker.getInstance().getDeviceId();
        String imei = PrefsManager.getInstance().getImei();
        String androidId = PrefsManager.getInstance().getAndroidId();
        if (deviceId == null) {
            deviceId = "";
        }
        params.put("deviceid", deviceId);
        if (imei == null) {
            imei = "";
        }
        params.put("imei", imei);
        if (androidId == null) {
            androidId = "";
        }
        params.put("androidid", androidId);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("api/user/submitUserInfo", params));
    }

    /**
     * isManual is sent as "1"/"0".
     */
    public void checkUpdate(boolean isManual, Activity activity, ResponseCallback<JBeanUpdateCheck> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("isManual", isManual ? "1" : "0");
        executeRequest(activity, callback, JBeanUpdateCheck.class, buildCachedRequest("index/update/check", params), false);
    }

    /**
     * The BeanCloudApkInfo argument is named callback; the real callback is callback2. hours
     * becomes equip_id and day becomes app_id. Package name and signature are added only when
     * non-empty and the version code only when non-zero, so a null info object adds none of them.
     */
    public void submitApkInfo(Activity activity, String hours, String day, BeanCloudApkInfo callback, ResponseCallback<JBeanBase> callback2) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", hours);
        params.put("app_id", day);
        if (callback != null && !TextUtils.isEmpty(callback.getPackage_name())) {
            params.put("game_package_name", callback.getPackage_name());
        }
        if (callback != null && !TextUtils.isEmpty(callback.getSignature())) {
            params.put("apk_signature", callback.getSignature());
        }
        if (callback != null && callback.getVersion_code() != 0) {
            params.put("apk_version_code", String.valueOf(callback.getVersion_code()));
        }
        executeRequest(activity, callback2, JBeanBase.class, buildCachedRequest(EcloudApiPaths.updateGameVerPath(), params), false);
    }

    /**
     * page (a String) is sent as gameClassId, defaulting to "0" when empty, and total is the page
     * number. For example, (null, "", 3) sends classId null, gameClassId "0", page "3" and
     * listRows "20". Shares its endpoint with requestCollection but expects a game list bean.
     */
    public void requestCollectionGames(@Nullable String classId, String page, int total, Activity activity, ResponseCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("gameClassId", TextUtils.isEmpty(page) ? "0" : page);
        params.put("page", String.valueOf(total));
        params.put("listRows", LIST_ROWS_LARGE);
        execute(activity, callback, JBeanGameList.class, buildCachedRequest("cloud/resource/collection", params));
    }

    /**
     * Common fields only.
     */
    public void requestHasPassword(Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        execute(activity, callback, JBeanBase.class, buildCachedRequest("user/user/hasPwd", params));
    }

    /**
     * loginType is sent as cardImg, timestamp as realName and url as idCard.
     */
    public void submitImgCertification(Activity activity, String loginType, String timestamp, String url, ResponseCallback<JBeanUserCertification> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardImg", loginType);
        params.put("realName", timestamp);
        params.put("idCard", url);
        execute(activity, callback, JBeanUserCertification.class, buildCachedRequest("user/user/imgCertification", params));
    }

    /**
     * Built with buildRequestFull, passing the current plainText flag and false, instead of
     * buildCachedRequest. returnErr is always "true", and the given token is put explicitly, so it
     * replaces any token already in the common map.
     */
    public void requestUserInfoByToken(Activity activity, String token, ResponseCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("token", token);
        params.put("returnErr", "true");
        execute(activity, callback, JBeanUser.class, buildRequestFull("user/user/info", params, this.plainText, false));
    }

    /**
     * isForce is sent as returnErr, as "true" or "false".
     */
    public void requestUserInfoWithErr(boolean isForce, Activity activity, ResponseCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("returnErr", String.valueOf(isForce));
        executeRequest(activity, callback, JBeanUser.class, buildCachedRequest("user/user/info", params), false);
    }

    /**
     * Same as requestUserInfoExHint with false, so hint is "0".
     */
    public void requestUserInfoEx(Activity activity, ResponseCallback<JBeanUserEx> callback) {
        requestUserInfoExHint(false, activity, callback);
    }

    /**
     * hint is "1" when isForce is true and "0" otherwise.
     */
    public void requestUserInfoExHint(boolean isForce, Activity activity, ResponseCallback<JBeanUserEx> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("hint", isForce ? "1" : "0");
        execute(activity, callback, JBeanUserEx.class, buildCachedRequest("user/user/infoEx", params));
    }

    /**
     * Sends page with listRows "20".
     */
    public void requestInform(int position, Activity activity, ResponseCallback<JBeanInform> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(position));
        params.put("listRows", LIST_ROWS_LARGE);
        execute(activity, callback, JBeanInform.class, buildCachedRequest("user/user/inform", params));
    }

    /**
     * Arguments shift position: timestamp is sent as phone, description as code and i6 as
     * phoneToken, while ua lands in loginFull's utdid; pf, model and deviceId are null.
     */
    public void loginWithAccount(Activity activity, String username, String password, String timestamp, String description, String i6, String ua, ResponseCallback<JBeanUser> callback) {
        loginFull(activity, username, password, timestamp, description, i6, ua, null, null, null, callback);
    }

    /**
     * Only username, the password after encryptPassword, phone (from url), code (from
     * androidVersion) and phoneToken are put into the map; utdid, pf, model and deviceId are not
     * added. With the default plainText of true the password goes out unchanged, and a null or
     * empty password becomes "".
     */
    public void loginFull(Activity activity, String username, String password, String url, String androidVersion, String phoneToken, String utdid, String pf, String model, String deviceId, ResponseCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("username", username);
        params.put("password", encryptPassword(password));
        params.put("phone", url);
        params.put("code", androidVersion);
        params.put("phoneToken", phoneToken);
        executeRequest(activity, callback, JBeanUser.class, buildCachedRequest("user/user/login", params), false);
    }

    /**
     * albumId is sent as pushRecordId. This is the only path in the class that starts with a
     * slash.
     */
    public void markPushRead(Activity activity, String albumId, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("pushRecordId", albumId);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("/user/user/pushMsgRead", params));
    }

    /**
     * The password passes through encryptPassword first; question and answer are sent as
     * question_1 and answer_1.
     */
    public void resetPassword(String phone, String code, String countryCode, String password, Activity activity, String question, String answer, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("countryCode", countryCode);
        params.put("password", encryptPassword(password));
        params.put("question_1", question);
        params.put("answer_1", answer);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("cloud/user/resetPassword", params));
    }

    /**
     * Same fields as bindPhone, sent to the unbind endpoint.
     */
    public void unbindPhone(String mobile, String code, String countryCode, Activity activity, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", mobile);
        params.put("code", code);
        params.put("countryCode", countryCode);
        execute(activity, callback, JBeanBase.class, buildCachedRequest("user/user/unbindPhone", params));
    }

    /**
     * wxCode is the only added field.
     */
    public void bindWx(Activity activity, String wxCode, ResponseCallback<JBeanWxBind> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("wxCode", wxCode);
        execute(activity, callback, JBeanWxBind.class, buildCachedRequest("api/user/wxBind", params));
    }

    /**
     * accessToken and openId are sent as access_token and openid.
     */
    public void loginWx(Activity activity, String accessToken, String openId, ResponseCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        execute(activity, callback, JBeanUser.class, buildCachedRequest("api/user/wxLogin", params));
    }

    /**
     * code is sent as access_token, phoneNumber as openid and password as code, along with mobile
     * and countryCode.
     */
    public void loginWxBindMobile(Activity activity, String code, String phoneNumber, String mobile, String password, String countryCode, ResponseCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("access_token", code);
        params.put("openid", phoneNumber);
        params.put("mobile", mobile);
        params.put("code", password);
        params.put("countryCode", countryCode);
        execute(activity, callback, JBeanUser.class, buildCachedRequest("api/user/wxLoginBindMob", params));
    }

    /**
     * The password passes through encryptPassword, so an empty or null password is sent as "".
     */
    public void unbindWx(Activity activity, String password, ResponseCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("password", encryptPassword(password));
        execute(activity, callback, JBeanBase.class, buildCachedRequest("api/user/wxUnbind", params));
    }

    /**
     * Builds Retrofit from the given client and base URL, registering only the RxJava2 call
     * adapter, so service methods can return RxJava 2 types such as Observable. Retrofit rejects a
     * base URL whose path does not end in a slash. With no converter factory added, bodies are
     * limited to Retrofit's built-in types such as ResponseBody.
     */
    @Override
    public Retrofit createRetrofit(OkHttpClient client, String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }
}
