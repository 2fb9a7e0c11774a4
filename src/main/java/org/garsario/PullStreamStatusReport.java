/*
 * Collects WebRTC connection details for a pulled stream and posts them as a JSON status report
 * over HTTP. setSdp parses one ICE candidate line from each of the local and remote strings into
 * fields. setReportInfo reads a stats JSON dump to derive round-trip time and packet loss
 * percentage. setClientInfo stores the user identity and enables reporting. Both setReportInfo and
 * setClientInfo then call startPullStreamStatusReport, which on a new thread builds the payload
 * from whichever fields are set at that moment and sends it asynchronously.
 */
package org.garsario;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garsario.config.ParametersConfigManage;
import org.garsario.exec_cmd.ShellUtil;
import org.garsario.exec_cmd.SysProp;
import org.garsario.util.AsyncHttpURLConnection;
import org.webrtc.Logging;

public class PullStreamStatusReport {
    private static final String TAG = "PullStreamStatusReport";
    /**
     * System property key holding the report URL. A non-empty URL from the config file overrides
     * it, and a local default applies when the property is unset.
     */
    private String propertyClientInfo = "persist.sys.MediaReport";

    /**
     * System property key for the instance serial number, overridden the same way by a non-empty
     * config value.
     */
    private String propertySnKey = "persist.sys.SN";
    private String clentSdkVersion;
    private String localIp;
    private String localPort;
    private String localType;
    private String localRelatedAddress;
    private String localRelatedPort;
    private String localNetworkId;

    private String remoteIp;
    private String remotePort;
    private String remoteType;
    private String remoteRelatedAddress;
    private String remoteRelatedPort;
    private String remoteNetworkId;

    private String userIdentity;
    private String userIp;
    /**
     * Set to true only by setClientInfo and never cleared in this class.
     */
    private boolean isReport = false;
    /**
     * Milliseconds, from the selected candidate pair's seconds value times 1000. Zero is treated
     * as unmeasured and left out of the report.
     */
    private long currentRoundTripTime = 0;
    /**
     * Percentage from 0 to 100. Zero is left out of the report, so a lossless stream and an
     * unmeasured one look the same.
     */
    private double lostRate = 0;

    public boolean isReport() {
        return isReport;
    }

    /**
     * Takes a stats JSON string with a "stats" array, updates lostRate and currentRoundTripTime,
     * then always sends a report with status true. Any exception, such as a missing required key,
     * is swallowed. In that case the report still goes out, carrying whatever fields were updated
     * before the failure.
     */
    public void setReportInfo(String reportString) {

        try {
            JSONObject jsonObject = new JSONObject(reportString);
            JSONArray stats = jsonObject.getJSONArray("stats");
            HashMap<String, JSONObject> mapCandidatePair = new HashMap<>();

            JSONObject transport = null;
            JSONObject inboundRtpAudio = null;
            JSONObject inboundRtpVideo = null;

            if (stats == null) {
                //直接上报
                Logging.d(TAG, "startPullStreamStatusReport 00");
                startPullStreamStatusReport(true);
                return;
            } else {
                // Every entry must carry "type" and "id", because getString throws otherwise and
                // aborts the whole scan. When several entries share a type or video/audio kind,
                // the last one wins.
                for (int i = 0; i < stats.length(); i++) {
                    JSONObject stat = stats.getJSONObject(i);
                    String type = stat.getString("type");
                    String id = stat.getString("id");

                    if (type.equals("transport")) {
                        transport = stat;
                    }

                    // candidate pairs are collected by id
                    if (type.equals("candidate-pair")) {
                        // Keyed by id, so a duplicate id keeps only the last pair seen.
                        mapCandidatePair.put(id, stat);
                    }

                    if (type.equals("inbound-rtp")) {
                        String kind = stat.getString("kind");

                        if (kind != null) {
                            if (kind.equals("video")) {
                                inboundRtpVideo = stat;
                            }

                            if (kind.equals("audio")) {
                                inboundRtpAudio = stat;
                            }
                        }
                    }
                }

                String selectedCandidatePairId = null;
                long packetsSent = 0;
                if (transport != null) {
                    // Only the selected pair id feeds later logic; without a transport entry it
                    // stays null and RTT keeps its previous value.
                    selectedCandidatePairId = transport.getString("selectedCandidatePairId");
                    transport.getLong("bytesSent");
                    packetsSent = transport.getLong("packetsSent");

                }

                long packetsLostVideo = 0;
                long packetsLostAudio = 0;
                long packetsReceived = 0;
                if (inboundRtpVideo != null) {
                    // packetsLost is required and throws if absent, while packetsReceived defaults
                    // to 0 through optLong.
                    packetsLostVideo = inboundRtpVideo.getLong("packetsLost");
                    packetsReceived += inboundRtpVideo.optLong("packetsReceived");
                }

                if (inboundRtpAudio != null) {
                    packetsLostAudio = inboundRtpAudio.getLong("packetsLost");
                    packetsReceived += inboundRtpAudio.optLong("packetsReceived");
                }
                // Audio and video losses are summed and compared against the packets expected on
                // those inbound streams, received plus lost.
                long totalPacketsLost = packetsLostAudio + packetsLostVideo;
                long totalPacketsExpected = packetsReceived + totalPacketsLost;

                // A zero packet count leaves lostRate at its previous value instead of dividing by
                // zero. Example: 3 lost of 600 expected gives 0.5.
                if (totalPacketsExpected > 0) {
                    lostRate = 100 * ((double) totalPacketsLost / (double) totalPacketsExpected);
                }

                Collection<JSONObject> collection = mapCandidatePair.values();
                Iterator<JSONObject> iterator = collection.iterator();

                // Scans all collected pairs for the one whose id equals the transport's selected
                // id. Example: a currentRoundTripTime of 0.0425 seconds becomes 42.5, and the long
                // cast truncates it to 42 ms.
                while (iterator.hasNext()) {
                    JSONObject value = iterator.next();
                    if (value != null) {
                        String id = value.getString("id");
                        if (id != null && id.equals(selectedCandidatePairId)) {
                            currentRoundTripTime = (long) (value.getDouble("currentRoundTripTime") * 1000);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }


        // Reached both after a full parse and after a swallowed exception.
        startPullStreamStatusReport(true);
    }


    /**
     * Parses the first candidate line found by find() in each string. Fields change only on a
     * match, so a string without a candidate leaves the earlier values in place. A null argument
     * makes matcher() throw a NullPointerException, which is printed and skips everything after
     * it, including the remote parse.
     */
    public void setSdp(String localSdp, String remoteSdp) {
        try {
            Pattern pattern = Pattern.compile("candidate:(\\S+) (\\d+) (\\S+) (\\d+) (\\S+) (\\d+) typ (\\S+)(?: raddr (\\S+) rport (\\d+))?(?: generation (\\d+))?(?: ufrag (\\S+))?(?: network-id (\\d+))?(?: network-cos (\\d+))?");

            Matcher matcher = pattern.matcher(localSdp);
            String logStr = "Invalid local candidate string";
            if (matcher.find()) {
                localIp = matcher.group(5);
                localPort = matcher.group(6);
                localType = matcher.group(7);
                localRelatedAddress = matcher.group(8);
                localRelatedPort = matcher.group(9);
                localNetworkId = matcher.group(12);
                Logging.d(TAG, "localIp: " + matcher.group(5)); //IP
                Logging.d(TAG, "localPort: " + matcher.group(6)); //Port
                Logging.d(TAG, "localType: " + matcher.group(7)); //Type
                Logging.d(TAG, "localRelatedAddress: " + matcher.group(8)); // Raddr
                Logging.d(TAG, "localRelatedPort: " + matcher.group(9)); //Rport
                logStr = "localNetworkId: " + matcher.group(12);
            }
            Logging.d(TAG, logStr);


            String logStr1 = "Invalid remote candidate string";
            // Same pattern as the local parse, so the group numbers mean the same things for the
            // remote candidate.
            Pattern pattern1 = Pattern.compile("candidate:(\\S+) (\\d+) (\\S+) (\\d+) (\\S+) (\\d+) typ (\\S+)(?: raddr (\\S+) rport (\\d+))?(?: generation (\\d+))?(?: ufrag (\\S+))?(?: network-id (\\d+))?(?: network-cos (\\d+))?");
            Matcher matcher1 = pattern1.matcher(remoteSdp);
            if (matcher1.find()) {
                remoteIp = matcher1.group(5);
                remotePort = matcher1.group(6);
                remoteType = matcher1.group(7);
                remoteRelatedAddress = matcher1.group(8);
                remoteRelatedPort = matcher1.group(9);
                remoteNetworkId = matcher1.group(12);
                Logging.d(TAG, "remoteIp: " + matcher1.group(5)); //IP
                Logging.d(TAG, "remotePort: " + matcher1.group(6)); //Port
                Logging.d(TAG, "remoteType: " + matcher1.group(7)); //Type
                Logging.d(TAG, "remoteRelatedAddress: " + matcher1.group(8)); // Raddr
                Logging.d(TAG, "remoteRelatedPort: " + matcher1.group(9)); //Rport
                logStr1 = "remoteNetworkId: " + matcher1.group(12);
            }
            Logging.d(TAG, logStr1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the client details that later reports carry and sends an immediate report with status
     * false, which is posted as 1. Until this runs, userIdentity is null and every report request
     * is dropped.
     */
    public void setClientInfo(String version, String identity, String userIp) {
        Logging.d(TAG, "setClientInfo  1ss1" + version);
        clentSdkVersion = version;
        userIdentity = identity;
        this.userIp = userIp;
        isReport = true;
        //直接上报
        startPullStreamStatusReport(false);
    }

    /**
     * true is posted as status 0 and false as 1. Each accepted call starts its own thread, so
     * overlapping calls can send reports concurrently and in any order.
     */
    public void startPullStreamStatusReport(boolean status) {

        if (userIdentity == null) {
            Logging.e(TAG, "userIdentity is null");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                // URL priority is a non-empty config file value first, then the system property,
                // then the built-in default.
                String reportAddr = SysProp.get(propertyClientInfo, "http://127.0.0.1:9888/api/blade-pass/media/report");
                String configFileReportName = ParametersConfigManage.getInstance().getMediaReportApi();
                if (!configFileReportName.isEmpty()) {
                    Logging.d(TAG, "reportAddr = " + configFileReportName);
                    reportAddr = configFileReportName;
                }

                // The serial number follows the same priority: config file, then system property,
                // then the fixed default.
                String sn = SysProp.get(propertySnKey, "123456");
                String configFileSubName = ParametersConfigManage.getInstance().getSn();
                if (!configFileSubName.isEmpty()) {
                    Logging.d(TAG, "configFileSubName = " + configFileSubName);
                    sn = configFileSubName;
                }

                Logging.d(TAG, reportAddr + "   sn: " + sn);

                try {

                    JSONObject postData = new JSONObject();
                    //status
                    postData.put("status", status ? 0 : 1);
                    // Taken from the local candidate's address, so it is present only after setSdp
                    // matched a local candidate.
                    if (localIp != null && localPort != null) {
                        postData.put("forwarding_server", localIp + ":" + localPort);
                    }
                    postData.put("instance_id", sn);
                    Logging.d(TAG, "gif front_app get" + " begin");
                    // Runs a shell command on this report thread, so the HTTP send waits for it.
                    // The package name is omitted if the command returns null.
                    String packageName = ShellUtil.execCommand("gif front_app get", false, true);
                    Logging.d(TAG, "gif front_app get" + " end");
                    if (packageName != null) {
                        postData.put("package_name", packageName);
                    }
                    JSONObject userInfo = new JSONObject();
                    userInfo.put("sdk_version", clentSdkVersion);
                    userInfo.put("user_identity", userIdentity);
                    // Falls back to the remote candidate's address when setClientInfo received no
                    // user IP.
                    userInfo.put("user_ip", userIp != null ? userIp : remoteIp);
                    postData.put("user_info", userInfo);

                    // Only non-null candidate fields are included, and the object is attached even
                    // when empty.
                    JSONObject localSdp = new JSONObject();
                    if (localIp != null) {
                        localSdp.put("localIp", localIp);
                    }
                    if (localPort != null) {
                        localSdp.put("localPort", localPort);
                    }
                    if (localType != null) {
                        localSdp.put("localType", localType);
                    }
                    if (localRelatedAddress != null) {
                        localSdp.put("localRelatedAddress", localRelatedAddress);
                    }
                    if (localRelatedPort != null) {
                        localSdp.put("localRelatedPort", localRelatedPort);
                    }
                    if (localNetworkId != null) {
                        localSdp.put("localNetworkId", localNetworkId);
                    }
                    postData.put("localSdp", localSdp);

                    JSONObject remoteSdp = new JSONObject();
                    if (remoteIp != null) {
                        remoteSdp.put("remoteIp", remoteIp);
                    }
                    if (remotePort != null) {
                        remoteSdp.put("remotePort", remotePort);
                    }
                    if (remoteType != null) {
                        remoteSdp.put("remoteType", remoteType);
                    }
                    if (remoteRelatedAddress != null) {
                        remoteSdp.put("remoteRelatedAddress", remoteRelatedAddress);
                    }
                    if (remoteRelatedPort != null) {
                        remoteSdp.put("remoteRelatedPort", remoteRelatedPort);
                    }
                    if (remoteNetworkId != null) {
                        remoteSdp.put("remoteNetworkId", remoteNetworkId);
                    }
                    postData.put("remoteSdp", remoteSdp);

                    JSONObject streamStatus = new JSONObject();
                    if (remoteType != null && localType != null) {
                        // Reported as relay when either side's candidate type is relay, otherwise
                        // p2p. It is omitted unless both types are known.
                        streamStatus.put("transportType", (remoteType.equals("relay") || localType.equals("relay")) ? "relay" : "p2p");
                    }
                    if (currentRoundTripTime != 0) {
                        streamStatus.put("rtt", currentRoundTripTime);
                    }
                    if (lostRate != 0) {
                        streamStatus.put("lostRate", lostRate);
                    }

                    // Wall-clock time in milliseconds when the payload is built, not when the
                    // stats were collected.
                    streamStatus.put("pullStreamTime", System.currentTimeMillis());
                    postData.put("streamStatus", streamStatus);

                    String postDataTemp = postData.toString();
                    Logging.w(TAG, postDataTemp);

                    // The callbacks only log. A response counts as success when its "status" is 0.
                    // A response body that is not JSON, or that lacks "status" or "msg", is logged
                    // as a JSON error.
                    AsyncHttpURLConnection asyncHttpURLConnection = new AsyncHttpURLConnection("POST", reportAddr, postDataTemp, new AsyncHttpURLConnection.AsyncHttpEvents() {
                        @Override
                        public void onHttpError(String errorMessage) {
                            Logging.d(TAG, errorMessage);
                        }

                        @Override
                        public void onHttpComplete(String response) {

                            try {
                                Logging.d(TAG, "onHttpComplete: " + response);
                                JSONObject reponseJson = new JSONObject(response);

                                int status = reponseJson.getInt("status");
                                reponseJson.getString("msg");
                                Logging.d(TAG, status == 0 ? "report succeed" : "report fail");
                            } catch (JSONException e) {
                                Logging.e(TAG, "GAE POST JSON error: " + e.toString());
                            }

                        }
                    });
                    // The body is sent as JSON encoded in UTF-8.
                    asyncHttpURLConnection.setContentType("application/json;charset=UTF-8");
                    asyncHttpURLConnection.send();

                } catch (JSONException json_e) {
                }
            }
        }).start();
    }
}
