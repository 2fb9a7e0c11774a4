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

    public HmcpRequestManager(Context context) {
        super(context);
    }

    /** Request 11080: the service checks the access key and channel and sends the SDK's configuration. */
    public void requestConfigure(String accessKeyId, String channelId, String sdkVersion, final ConfigureCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", accessKeyId);
            params.put("channelId", channelId);
            params.put("sdkVersion", sdkVersion);
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_CONFIGURE, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
                List<ResolutionInfo> resolutions = new ArrayList<>();
                JSONArray list = data.optJSONArray("resolutionList");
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
                        info.defaultChoice = item.optInt("defaultChoice");
                        resolutions.add(info);
                    }
                }
                callback.onConfigured(data.optString("cloudId", ""), resolutions,
                        data.optInt("videoViewType", 1), data.optString("gameArchitecture", "arm"));
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(message);
            }
        });
    }

    /** Request 12280: the user's sessions still running on the service. */
    public void checkPlayingCid(String accessKeyId, UserInfo userInfo, final CheckCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", accessKeyId);
            params.put("userId", userInfo != null ? userInfo.userId : "");
            params.put("userToken", userInfo != null ? userInfo.userToken : "");
        } catch (JSONException ignored) {
        }
        post(CLOUD_PLAYER_REQUEST_TAG_CHECK_PLAYING_CID_STAUTS, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
                CheckCloudServiceResult result = new CheckCloudServiceResult();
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
                List<DnsRequestIpResult.Result> results = new ArrayList<>();
                JSONArray list = data.optJSONArray("results");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    DnsRequestIpResult.Result result = new DnsRequestIpResult.Result();
                    result.host = item.optString("host");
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
                listener.dnsRequestIpError(String.valueOf(code), message);
            }
        });
    }

    public interface ConfigureCallback {
        void onConfigured(String cloudId, List<ResolutionInfo> resolutions, int videoViewType, String architecture);

        void onFail(String message);
    }

    public interface CheckCallback {
        void onResult(CheckCloudServiceResult result);

        void onFail(String message);
    }
}
