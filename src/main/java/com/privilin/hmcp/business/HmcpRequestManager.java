/*
 * Builds the JSON bodies of the session's service requests and turns each answer's data into typed
 * results for the caller's callback. Every request goes through the inherited post, which adds the
 * action tag and hands back either the data object (an empty one when the answer had none) or a
 * failure code and message. The manager also keeps the play view's state for session requests and
 * flips the inherited isStopPlay flag: cleared when a session is requested, set when it is
 * stopped. The stop, start-streaming, instance-time and capture requests leave both answer paths
 * empty.
 */
package com.privilin.hmcp.business;

import android.content.Context;

import com.privilin.hmcp.beans.CheckCloudServiceResult;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.dns.entity.DnsRequestIpResult;
import com.privilin.hmcp.dns.interfaces.OnDnsRequestServiceIpListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The session's requests: configuration at init, and the running-session check.
 */
public class HmcpRequestManager extends HmcpRequest {

    /**
     * Reached through HmcpRequest.getInstance, which keeps one shared instance; the base
     * constructor picks the application context and builds the HTTP client.
     */
    public HmcpRequestManager(Context context) {
        super(context);
    }

    /** Request 11080: the service checks the access key and channel and sends the SDK's configuration. */
    public void requestConfigure(String accessKeyId, String channelId, String sdkVersion, final ConfigureCallback callback) {
        JSONObject params = new JSONObject();
        // JSONObject.put throws only on a null key or a non-finite number, so these empty catches
        // just let the request go with whatever was set.
        try {
            params.put("accessKeyId", accessKeyId);
            params.put("channelId", channelId);
            params.put("sdkVersion", sdkVersion);
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_CONFIGURE, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
                // Entries that are not objects are skipped, and missing fields become empty
                // strings through optString, so a partial entry still yields a ResolutionInfo.
                List<ResolutionInfo> resolutions = new ArrayList<>();
                JSONArray list = data.optJSONArray("resolutionList");
                // A missing resolutionList gives the callback an empty list, not null.
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        ResolutionInfo info = new ResolutionInfo();
                        info.id = item.optString("id");
                        info.name = item.optString("name");
                        info.resolution = item.optString("resolution");
                        info.bitRate = item.optString("bitRate");
                        info.peakBitRate = item.optString("peakBitRate");
                        info.frameRate = item.optString("frameRate");
                        info.defaultChoice = item.optString("defaultChoice");
                        resolutions.add(info);
                    }
                }
                // Defaults when a field is absent: cloudId "", videoViewType 1, architecture
                // "arm".
                callback.onConfigured(data.optString("cloudId", ""), resolutions,
                        data.optInt("videoViewType", 1), data.optString("gameArchitecture", "arm"));
            }

            @Override
            public void onFail(int code, String message) {
                // The service or transport code is dropped here; only the message reaches
                // ConfigureCallback.
                callback.onFail(message);
            }
        });
    }

    /** Request 12280: the user's sessions still running on the service. */
    public void checkPlayingCid(String accessKeyId, UserInfo userInfo, final CheckCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", accessKeyId);
            // A null userInfo sends an empty id and token rather than failing.
            params.put("userId", userInfo != null ? userInfo.userId : "");
            params.put("userToken", userInfo != null ? userInfo.userToken : "");
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_CHECK_PLAYING_CID_STAUTS, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
                CheckCloudServiceResult result = new CheckCloudServiceResult();
                // The list is created before parsing, so onResult always gets a non-null list,
                // empty when the answer names no sessions.
                result.channelInfoList = new ArrayList<>();
                JSONArray list = data.optJSONArray("channelInfoList");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        CheckCloudServiceResult.ChannelInfo info = new CheckCloudServiceResult.ChannelInfo();
                        info.cid = item.optString("cid");
                        info.pkgName = item.optString("pkgName");
                        info.appChannel = item.optString("appChannel");
                        result.channelInfoList.add(info);
                    }
                }
                callback.onResult(result);
            }

            @Override
            public void onFail(int code, String message) {
                // As with configure, the numeric code is lost and only the message is passed on.
                callback.onFail(message);
            }
        });
    }

    /** Request 13070: the service resolves the hosts for the SDK (the service's own DNS). */
    public void getDnsRequestIp(List<String> hosts, final OnDnsRequestServiceIpListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("hosts", new JSONArray(hosts));
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_DNS_PARSE, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
                // Three nested levels: each result has a host and code, its data is a list of
                // entries each with a type, and each entry has a list of address strings.
                // Non-object entries are skipped at each level and missing arrays give empty
                // lists. Example: results [{host "h", data [{type 4, ip ["a","b"]}]}] gives one
                // Result with code -1, holding one Data of type 4 with two addresses.
                List<DnsRequestIpResult.Result> results = new ArrayList<>();
                JSONArray list = data.optJSONArray("results");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    DnsRequestIpResult.Result result = new DnsRequestIpResult.Result();
                    result.host = item.optString("host");
                    // A missing code becomes -1, so an absent code never reads as success 0.
                    result.code = item.optInt("code", -1);
                    result.data = new ArrayList<>();
                    JSONArray ips = item.optJSONArray("data");
                    for (int j = 0; ips != null && j < ips.length(); j++) {
                        JSONObject ip = ips.optJSONObject(j);
                        if (ip == null) {
                            continue;
                        }
                        DnsRequestIpResult.Result.Data d = new DnsRequestIpResult.Result.Data();
                        d.type = ip.optInt("type");
                        d.ip = new ArrayList<>();
                        JSONArray addrs = ip.optJSONArray("ip");
                        for (int k = 0; addrs != null && k < addrs.length(); k++) {
                            d.ip.add(addrs.optString(k));
                        }
                        result.data.add(d);
                    }
                    results.add(result);
                }
                listener.dnsRequestIpResult(results);
            }

            @Override
            public void onFail(int code, String message) {
                // The numeric code is passed on as text, for example -1 becomes "-1".
                listener.dnsRequestIpError(String.valueOf(code), message);
            }
        });
    }

    /** The play view's session state, sent with the session's requests. */
    private com.privilin.hmcp.beans.CloudPlayInfo mCloudPlayInfo;

    public void setCloudPlayInfo(com.privilin.hmcp.beans.CloudPlayInfo cloudPlayInfo) {
        this.mCloudPlayInfo = cloudPlayInfo;
    }

    /**
     * Requests 12010 (queue), 12011 (refreshed token) and 12012 (another quality): the service
     * answers with the session's cid and either its place in the queue ("queueIndex" > 0, with the
     * expected wait in seconds, "queueTime") or the
     * stream's data ("streamData"). The app's extra data for the game goes with it ("intentExtraData").
     */
    public void requestCloudService(String tag, UserInfo userInfo, String appName, String appChannel, String cToken,
                                    String cid, int priority, long playTime, String extraId, String protoData,
                                    String resolutionId, com.privilin.hmcp.beans.IntentExtraData extraData,
                                    final CloudServiceCallback callback) {
        // Cleared before posting, so a session requested after requestStop counts as running again
        // even if this request then fails.
        isStopPlay = false;
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("channelId", com.privilin.hmcp.HmcpManager.getInstance().getChannelId());
            params.put("cloudId", getCloudId());
            params.put("userId", userInfo != null ? userInfo.userId : "");
            params.put("userToken", userInfo != null ? userInfo.userToken : "");
            params.put("appName", appName);
            params.put("appChannel", appChannel);
            params.put("cToken", cToken);
            params.put("cid", cid);
            params.put("priority", priority);
            params.put("playTime", playTime);
            params.put("extraId", extraId);
            params.put("protoData", protoData);
            params.put("resolutionId", resolutionId);
            // extraData is serialised with JsonUtil and parsed back into an object so it nests as
            // JSON rather than as a quoted string.
            if (extraData != null) {
                params.put("intentExtraData", new JSONObject(com.privilin.hmcp.utils.JsonUtil.toJsonString(extraData)));
            }
            // statusCode is sent only once setCloudPlayInfo has supplied a non-null state.
            if (mCloudPlayInfo != null) {
                params.put("statusCode", mCloudPlayInfo.toStatusCode());
            }
        } catch (JSONException ignored) {
        }
        post(tag, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
                // The service may hand out a new cid; when its answer has none, the cid the
                // request carried is kept.
                String newCid = data.optString("cid", cid);
                JSONObject stream = data.optJSONObject("streamData");
                // Whether streamData is present picks the branch: present means the stream can be
                // played now; absent means queued, with index and wait defaulting to 0. Example:
                // {"cid":"c2","queueIndex":3,"queueTime":60} calls onQueue("c2", 3, 60).
                if (stream != null) {
                    callback.onStream(newCid, com.privilin.hmcp.utils.JsonUtil.parseObject(stream.toString(),
                            com.privilin.hmcp.beans.PlayStreamPayloadData.class));
                } else {
                    callback.onQueue(newCid, data.optInt("queueIndex", 0), data.optLong("queueTime", 0));
                }
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /** Request 12020: the session ends (or leaves the queue); reason is what the app gave. */
    public void requestStop(String cid, String reason) {
        // Set before the request goes out, whatever the service answers; the answer itself is
        // ignored.
        isStopPlay = true;
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("cid", cid);
            params.put("reason", reason);
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_STOP, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /** Request 12360: the app confirmed the session's stream; the service starts streaming. */
    public void requestStartStreaming(String cid) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("cid", cid);
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_START_STREAMING, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /** Request 12140: the session's user, play time and token change (the bundle's values). */
    public void requestUpdateGameUID(String cid, android.os.Bundle bundle, final com.privilin.hmcp.listeners.OnUpdataGameUIDListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("cid", cid);
            // Every bundle key is copied after cid, so a bundle key named accessKeyId or cid
            // replaces the value put above. JSONObject.wrap returns null for values it cannot
            // convert, and put with null removes the key, so such entries are left out.
            for (String key : bundle.keySet()) {
                params.put(key, JSONObject.wrap(bundle.get(key)));
            }
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_UPDATE_UID, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
                if (listener != null) {
                    // success always receives true; failures reach fail with the message only.
                    listener.success(true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }
        });
    }

    /** Request 12350: the instance's play time changes (seconds to add, and the kind of time). */
    public void requestUpdateInstanceTime(String cid, int time, int type, com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("cid", cid);
            params.put("time", time);
            params.put("type", type);
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_UPDATE_INSTANCE_TIME, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /** Request 12210 (control, query): who controls the x86 instance. */
    public void queryX86ControlInfo(String cloudId, final com.privilin.hmcp.listeners.OnContronListener listener) {
        // A query sends null data, and put with a null value leaves the data key out of the body.
        postControl(cloudId, "query", null, listener);
    }

    /** Request 12210 (control, distribute): hands out control of the x86 instance. */
    public void requestX86ControlDistribute(String cloudId, List<com.privilin.hmcp.beans.ControlInfo> controlInfos,
                                            final com.privilin.hmcp.listeners.OnContronListener listener) {
        // The control list goes as a JSON string inside the body, not as a nested array.
        postControl(cloudId, "distribute", com.privilin.hmcp.utils.JsonUtil.toJsonString(controlInfos), listener);
    }

    private void postControl(String cloudId, String type, String data, final com.privilin.hmcp.listeners.OnContronListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("cloudId", cloudId);
            params.put("type", type);
            params.put("data", data);
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_GAIN_CONTROL, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject answer) {
                if (listener != null) {
                    // The whole data object is handed over as text; parsing it is left to the
                    // listener.
                    listener.contronResult(true, answer.toString());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (listener != null) {
                    listener.contronResult(false, message);
                }
            }
        });
    }

    /** A capture of the x86 instance's screen, taken by the service. */
    public void remoteCapture(com.privilin.hmcp.beans.RemoteCaptureParameters parameters, com.privilin.hmcp.listeners.RemoteCaptureListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("cloudId", getCloudId());
            // The parameters also travel as a JSON string, and this request reuses the control
            // tag.
            params.put("parameters", com.privilin.hmcp.utils.JsonUtil.toJsonString(parameters));
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_GAIN_CONTROL, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /** The answer of a session request: a place in the queue, or the stream to play. */
    public interface CloudServiceCallback {
        /** index: the place in the queue; time: the expected wait in seconds. */
        void onQueue(String cid, int index, long time);

        /**
         * cid is the one the service answered with, which can differ from the one the request
         * carried.
         */
        void onStream(String cid, com.privilin.hmcp.beans.PlayStreamPayloadData data);

        void onFail(int code, String message);
    }

    /**
     * Answer of request 11080; onFail carries only the message, not the code.
     */
    public interface ConfigureCallback {
        void onConfigured(String cloudId, List<ResolutionInfo> resolutions, int videoViewType, String architecture);

        void onFail(String message);
    }

    /**
     * Answer of request 12280; the result's channelInfoList is never null.
     */
    public interface CheckCallback {
        void onResult(CheckCloudServiceResult result);

        void onFail(String message);
    }
}
