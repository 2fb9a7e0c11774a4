/*
 * Parses '|'-separated stats messages from a data channel into an HmStatsCollector with sixteen
 * long fields: a streamer UTC time followed by three jank durations each for the capture, encode,
 * sent, rtp and real stages. The collector is built once in the constructor from this field list,
 * and getStatCollector exposes it to readers.
 */
package org.webrtc.privilin;

import java.util.ArrayList;
import java.util.List;

import org.zallenor.Logging;

public class HmDCObserverVQA implements HmDCSimple.Observer {
    private static final String TAG = "vqa_chn";

    private final List<HmStatsCollector.FieldInfo> mFieldInfoList = new ArrayList<>();
    private final HmStatsCollector mStats;

    public HmDCObserverVQA() {
        // Every field starts as "-1", and the collector's field order follows the order of these
        // adds.
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_utcTimeMs", "-1"));

        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureBJankDurationMs", "-1"));

        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeBJankDurationMs", "-1"));

        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentBJankDurationMs", "-1"));

        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpBJankDurationMs", "-1"));

        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realBJankDurationMs", "-1"));
        // toArray fills the presized array in list order.
        HmStatsCollector.FieldInfo[] fieldInfos = new HmStatsCollector.FieldInfo[mFieldInfoList.size()];
        fieldInfos = mFieldInfoList.toArray(fieldInfos);
        mStats = new HmStatsCollector(fieldInfos);
    }


    private void handleMessage(String data) {
        if (data == null) {
            return;
        }
        Logging.v(TAG, data);
        String[] splits = data.split("\\|");
        if (splits.length < 1) {
            return;
        }
        // Requires at least one more part than there are fields, i.e. 17 parts, matching the start
        // index 1 given to setValues; shorter messages are dropped with only the verbose log
        // above.
        if (splits.length >= mFieldInfoList.size() + 1) {
            mStats.setValues(1, splits);
        }
    }

    public HmStatsCollector getStatCollector() {
        return mStats;
    }

    @Override
    public void onReceiveMessage(Object sender, String message) {
        Logging.v(TAG, message);
        handleMessage(message);
    }
}
