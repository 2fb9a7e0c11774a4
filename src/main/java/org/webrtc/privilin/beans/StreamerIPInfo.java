/*
 * Turns a comma-separated address string into at most two entries, the first primary and the
 * second backup, either as objects or as JSON of the form {"ipList":[...]}. Entries after the
 * second are ignored. Each entry is labelled IPv4 when Utils.isIpv4AddressWithPort accepts it and
 * IPv6 in every other case, so malformed text also ends up as IPv6. parseIPToJSON instead reads a
 * remote and local pair and labels it by the remote address.
 */
package org.webrtc.privilin.beans;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.zallenor.Logging;
import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.haima.util.Utils;

/**
 * Streamer ip info
 */
public class StreamerIPInfo {
    /**
     * ip address format:IPV4
     */
    public static final int IP_FORMAT_IPV4 = 0;
    /**
     * IP address format:IPV6
     */
    public static final int IP_FORMAT_IPV6 = 1;
    /**
     * IP address priority:primary ip address
     */
    public static final int IP_PRIORITY_PRIMARY = 0;
    /**
     * IP address priority:backup ip address
     */
    public static final int IP_PRIORITY_BACKUP = 1;
    /**
     * IP
     */
    String ip;
    /**
     * IP address format
     */
    int ipFormat;
    /**
     * IP address priority
     */
    int ipPriority;

    /**
     * Parse a comma-separated IP list: the first entry is primary, the second backup
     */
    public static List<StreamerIPInfo> parseIPList(String strIpList) {
        List<StreamerIPInfo> ipList = new ArrayList<>();
        if (TextUtils.isEmpty(strIpList)) {
            return ipList;
        }
        // String.split drops trailing empty strings, so "a," gives one entry, while "," gives an
        // empty array and is caught by the next check. ",b" gives an empty primary entry.
        String[] ips = strIpList.split(",");
        if (ips == null || ips.length == 0) {
            return ipList;
        }
        StreamerIPInfo ipInfo = new StreamerIPInfo();
        ipInfo.ip = ips[0];
        ipInfo.ipFormat = Utils.isIpv4AddressWithPort(ipInfo.ip) ?
                StreamerIPInfo.IP_FORMAT_IPV4 : StreamerIPInfo.IP_FORMAT_IPV6;
        ipInfo.ipPriority = StreamerIPInfo.IP_PRIORITY_PRIMARY;
        ipList.add(ipInfo);
        // Only the second entry is read, so in "a,b,c" the "c" is dropped.
        if (ips.length > 1) {
            ipInfo = new StreamerIPInfo();
            ipInfo.ip = ips[1];
            ipInfo.ipFormat = Utils.isIpv4AddressWithPort(ipInfo.ip) ?
                    StreamerIPInfo.IP_FORMAT_IPV4 : StreamerIPInfo.IP_FORMAT_IPV6;
            ipInfo.ipPriority = StreamerIPInfo.IP_PRIORITY_BACKUP;
            ipList.add(ipInfo);
        }

        return ipList;
    }

    /**
     * Convert a comma-separated IP list to json format
     */
    public static JSONObject parseIPListToJSON(String strIpList) {
        JSONObject jsonObject = new JSONObject();
        // Empty input returns an object without an "ipList" key, unlike parseIPList, which returns
        // an empty list.
        if (TextUtils.isEmpty(strIpList)) {
            return jsonObject;
        }
        JSONArray jsonArray = new JSONArray();
        String[] ips = strIpList.split(",");
        if (ips == null || ips.length == 0) {
            return jsonObject;
        }
        try {
            JSONObject jsonObjectIp = new JSONObject();
            jsonObjectIp.put("ip", ips[0]);
            jsonObjectIp.put("ipFormat", Utils.isIpv4AddressWithPort(ips[0]) ?
                    StreamerIPInfo.IP_FORMAT_IPV4 : StreamerIPInfo.IP_FORMAT_IPV6);
            jsonObjectIp.put("ipPriority", StreamerIPInfo.IP_PRIORITY_PRIMARY);
            jsonArray.put(jsonObjectIp);
            if (ips.length > 1) {
                jsonObjectIp = new JSONObject();
                jsonObjectIp.put("ip", ips[1]);
                jsonObjectIp.put("ipFormat", Utils.isIpv4AddressWithPort(ips[1]) ?
                        StreamerIPInfo.IP_FORMAT_IPV4 : StreamerIPInfo.IP_FORMAT_IPV6);
                jsonObjectIp.put("ipPriority", StreamerIPInfo.IP_PRIORITY_BACKUP);
                jsonArray.put(jsonObjectIp);
            }
            // "ipList" is added last, so an exception thrown before this point leaves the returned
            // object empty.
            jsonObject.put("ipList", jsonArray);
        } catch (Exception e) {
            org.zallenor.Logging.e("StreamerIPInfo", e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Convert a "remoteIp,localIp" pair to json format
     */
    public static JSONObject parseIPToJSON(String strIP) {
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(strIP)) {
            return jsonObject;
        }
        JSONArray jsonArray = new JSONArray();
        String[] ips = strIP.split(",");
        // At least two entries are needed; input like "a" alone gives an empty object. Entries
        // after the second are ignored.
        if (ips == null || ips.length < 2) {
            return jsonObject;
        }
        try {
            JSONObject jsonObjectIp = new JSONObject();
            jsonObjectIp.put("remoteIp", ips[0]);
            jsonObjectIp.put("localIp", ips[1]);
            // The format is decided by the remote address alone.
            jsonObjectIp.put("ipFormat", Utils.isIpv4AddressWithPort(ips[0]) ?
                    StreamerIPInfo.IP_FORMAT_IPV4 : StreamerIPInfo.IP_FORMAT_IPV6);
            jsonArray.put(jsonObjectIp);
            jsonObject.put("ipList", jsonArray);
        } catch (Exception e) {
            org.zallenor.Logging.e("StreamerIPInfo", e.getMessage());
        }
        return jsonObject;
    }
}
