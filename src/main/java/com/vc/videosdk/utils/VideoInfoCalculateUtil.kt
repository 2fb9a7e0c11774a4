/*
 * Turns a JSON stats report with a "stats" array into playback figures: round-trip time,
 * resolution, frame rate, receive rate, packet loss and average decode time. toJsonElement and
 * getJsonArray parse the text and log failures instead of throwing, and getRoundTripTime builds on
 * them. The counters kept on this object hold the previous report's totals, so receive rate and
 * loss are deltas between successive calls, and the first call reports no receive rate. Every
 * caller shares these counters.
 */
package com.vc.videosdk.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.xlog.XLogUtil
import java.text.DecimalFormat

object VideoInfoCalculateUtil {
    private const val TAG = "VideoInfoCalculateUtil_"
    /**
     * Set to 2 when the selected local or remote candidate is of type relay, otherwise 1.
     */
    private var connectStatus: Int = 0
    private var lastBytesReceived = 0
    /**
     * Holds timestampUs of the previous report; 0 means no report yet, which skips the
     * receive-rate step.
     */
    private var lastReportTime: Long = 0
    private var lastPacketsLost = 0
    private var lastPacketsReceived = 0

    /**
     * A parse failure is logged and yields null rather than throwing.
     */
    fun toJsonElement(json: String?): JSONObject? {
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSON.parseObject(json.toString().trim())
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtil.e("${TAG}toJsonElement Exception:" + e.stackTraceToString())
        }
        return jsonObject
    }

    /**
     * Returns null when parsing fails; getRoundTripTime then fails on its non-null assertion and
     * returns 0.
     */
    fun getJsonArray(json: String?, key: String): JSONArray? {
        var jsonArray: JSONArray? = null
        try {
            val jsonObject = toJsonElement(json)
            if (null != jsonObject) {
                jsonArray = jsonObject.getJSONArray(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtil.e("${TAG}getJsonArray Exception:" + e.stackTraceToString())
        }
        return jsonArray
    }

    /**
     * Returns the selected pair's round trip times 1000 as a whole number, e.g. 0.045 gives 45,
     * and passes the same figures to the listener. Any exception, such as a missing stats array,
     * transport or packetsLost field, returns 0 without calling the listener.
     */
    fun getRoundTripTime(info: String, listener: VideoInfoListener): Long {
        try {
            val jsonArray = getJsonArray(info, "stats")
            val candidate_pairs: HashMap<String, JSONObject> = HashMap()
            val local_candidates: HashMap<String, JSONObject> = HashMap()
            val remote_candidates: HashMap<String, JSONObject> = HashMap()
            var inbound_rtp_video: JSONObject? = null
            var inbound_rtp_audio: JSONObject? = null
            var transport: JSONObject? = null
            // Each element is grouped by its type; for transport and each inbound-rtp kind the
            // last element wins, and candidates with a repeated id overwrite earlier ones.
            for (jsonObject in jsonArray!!) {
                val json = jsonObject.toString()
                val jsonElement =
                    JSON.parseObject(json)
                val type = jsonElement.getString("type")
                val id = jsonElement.getString("id")

                if (type.equals("transport")) {
                    transport = jsonElement
                }

                if (type.equals("candidate-pair")) {
                    candidate_pairs[id] = jsonElement
                }

                if (type.equals("local-candidate")) {
                    local_candidates[id] = jsonElement
                }

                if (type.equals("remote-candidate")) {
                    remote_candidates[id] = jsonElement
                }

                if (type.equals("inbound-rtp")) {
                    val kind = jsonElement.getString("kind")
                    if (kind == "video") {
                        inbound_rtp_video = jsonElement
                    }
                    if (kind == "audio") {
                        inbound_rtp_audio = jsonElement
                    }
                }
            }
            val candidate_pair_id = transport?.getString("selectedCandidatePairId")
            var currentRoundTripTime = 0F
            var localCandidateId = ""
            var remoteCandidateId = ""
            // If no pair matches the selected id, the RTT stays 0 and both candidate ids stay
            // empty, so the status below becomes 1.
            for (jsonElement in candidate_pairs.values) {
                val id = jsonElement.getString("id")
                if (candidate_pair_id == id) {
                    val curRoundTripTime = jsonElement.getFloat("currentRoundTripTime")
                    currentRoundTripTime = curRoundTripTime.toFloat()
                    localCandidateId = jsonElement.getString("localCandidateId")
                    remoteCandidateId = jsonElement.getString("remoteCandidateId")
                }
            }

            val timestampUs = transport?.getLong("timestampUs")

            val bytesReceived = transport?.getInteger("bytesReceived")
            val packetsReceived = transport?.getInteger("packetsReceived") ?: 0

            val frameRate = inbound_rtp_video?.getString("framesPerSecond")
            val frameWidth = inbound_rtp_video?.getInteger("frameWidth")
            val frameHeight = inbound_rtp_video?.getInteger("frameHeight")

            var avg_decode_time = "0"
            if (inbound_rtp_video != null) {
                // Example: a totalDecodeTime of 2.0 over 400 framesDecoded gives 2.0 * 10000 / 400
                // = 50.0, formatted as "50.0"; a result that is not positive keeps "0".
                val decode_time =
                    inbound_rtp_video.getDouble("totalDecodeTime") * 10000 / inbound_rtp_video.getInteger(
                        "framesDecoded"
                    )!!
                if (decode_time > 0) {
                    avg_decode_time = DecimalFormat("#.0").format(decode_time)
                }
            }
            // Both the audio and the video inbound-rtp entries must carry packetsLost, or the
            // assertion throws.
            val packetsLost = (0 + inbound_rtp_audio?.getInteger("packetsLost")!!
                    + inbound_rtp_video?.getInteger("packetsLost")!!).toDouble()
            // Loss is lost over lost plus received since the last call: lost going from 10 to 15
            // and received from 1000 to 1095 gives 5 / (95 + 5) * 100 = 5.0. Unchanged totals give
            // 0/0, which is NaN and so reports "0" below.
            val packetLoss =
                (packetsLost - lastPacketsLost) / (packetsReceived - lastPacketsReceived + (packetsLost - lastPacketsLost)) * 100
            // These totals are stored before the byte counters are checked, so a later failure in
            // this call still moves the loss baseline.
            lastPacketsLost = packetsLost.toInt()
            lastPacketsReceived = packetsReceived

            var bytesPerSecReceived = 0

            if (lastReportTime > 0) {
                // Bytes per microsecond are scaled to bytes per second and then divided by 1024:
                // 512000 bytes over 1000000 µs gives 500.
                bytesPerSecReceived =
                    ((bytesReceived!! - lastBytesReceived).toFloat() / (timestampUs!! - lastReportTime) * 1000000 / 1024).toInt()
                // A drop in the byte total, such as a counter reset, gives a negative rate, which
                // is reported as 0.
                if (bytesPerSecReceived < 0) {
                    bytesPerSecReceived = 0
                }
            }

            lastBytesReceived = bytesReceived!!
            if (timestampUs != null) {
                lastReportTime = timestampUs
            }

            var localCandidateType = ""
            var relayAddr = ""
            for (jsonElement in local_candidates.values) {
                val id = jsonElement.getString("id")
                if (id.equals(localCandidateId)) {
                    localCandidateType = jsonElement.getString("candidateType")
                    try {
                        // 这里可能为空
                        relayAddr = jsonElement.getString("relatedAddress")
                    } catch (e: Exception) {
                    }
                }
            }

            var remoteCandidateType = ""
            for (jsonElement in remote_candidates.values) {
                val id = jsonElement.getString("id")
                if (id.equals(remoteCandidateId)) {
                    remoteCandidateType = jsonElement.getString("candidateType").toString()
                    jsonElement.getString("ip").toString()
                }
            }

            connectStatus = if (localCandidateType == "relay" || remoteCandidateType == "relay") {
                2
            } else {
                1
            }

            var video_lost_rate = "0"
            if (packetLoss > 0.0) {
                // The pattern "#.0" drops the leading zero, so 0.5 prints as ".5".
                video_lost_rate = DecimalFormat("#.0").format(packetLoss)
            }
            val delay = currentRoundTripTime * 1000
            listener.callbackStatus(
                frameWidth,
                frameHeight,
                frameRate,
                delay,
                bytesPerSecReceived,
                video_lost_rate,
                avg_decode_time
            )
            return (currentRoundTripTime * 1000).toLong()
        } catch (e: Exception) {
            return 0L
        }
    }

    /**
     * Receives one call for each successful getRoundTripTime. Size and frame rate are null when
     * there is no video inbound-rtp entry, delay is the round trip times 1000 as in the return
     * value, and receivePerSecond is the byte rate divided by 1024.
     */
    interface VideoInfoListener {
        fun callbackStatus(
            frameWidth: Int?,
            frameHeight: Int?,
            frameRate: String?, delay: Float, receivePerSecond: Int, packetLossRate: String?, decodeTime: String
        )
    }
}
