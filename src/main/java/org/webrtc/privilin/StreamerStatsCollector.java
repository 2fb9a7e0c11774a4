/*
 * Listens on a stats data channel for pipe-separated text reports and keeps the latest four
 * streamer values: input fps, send fps, send kbps and available bandwidth. onMessage decodes each
 * text message as UTF-8 and passes it to parseStats, which replaces entries under a lock that
 * getStats also takes when copying the array.
 */
package org.webrtc.privilin;

import java.nio.charset.Charset;

import org.zallenor.DataChannel;
import org.zallenor.Logging;
import org.zallenor.StatsReport;

class StreamerStatsCollector implements DataChannel.Observer {

    private static final int MAX_STAT_COUNT = 4;
    private static final String kAvailableBandWidth_kbps = "available_bw_kbps";
    private StatsReport.Value[] mReportArray;
    private DataChannel mStatsDataChannel;

    public StreamerStatsCollector(DataChannel statsDataChannel) {
        mReportArray = new StatsReport.Value[MAX_STAT_COUNT];
        mReportArray[0] = new StatsReport.Value("inputFps", "0");
        mReportArray[1] = new StatsReport.Value("sendFps", "0");
        mReportArray[2] = new StatsReport.Value("sendKbps", "0");
        // -1 marks bandwidth as not yet reported; the other entries start at 0.
        mReportArray[3] = new StatsReport.Value(kAvailableBandWidth_kbps, "-1");
        mStatsDataChannel = statsDataChannel;
        // With a null channel nothing is registered, and getStats keeps returning these defaults.
        if (mStatsDataChannel != null) {
            mStatsDataChannel.registerObserver(this);
        }
    }

    private String getSendKbps(String kbps, String bps) {
        String sKbps = kbps;
        try {
            if (bps != null) {
                long lbps = Long.parseLong(bps);
                long lkbps = Long.parseLong(kbps);
                // Picks the larger of the kbit field and bps/1000: with kbps "1500" and bps
                // "1800000" it returns "1800", while a parse failure returns kbps as given.
                if ((lbps / 1000) > lkbps) {
                    sKbps = "" + (lbps / 1000);
                }
            }
        } catch (Exception e) {
        }
        return sKbps;
    }

    private void parseStats(String msg) {
        if (msg == null) {
            return;
        }
        Logging.e("stats_chn", msg);
        // input_fps|fps|kbit|bps|available_bw_kbps
        String[] values = msg.split("\\|");
        // Reports with fewer than three fields are dropped; with exactly three, sendKbps is taken
        // as is and available bandwidth keeps its previous value.
        if (values == null || values.length < 3) {
            return;
        }

        synchronized (mReportArray) {
            mReportArray[0] = new StatsReport.Value("inputFps", values[0]);
            mReportArray[1] = new StatsReport.Value("sendFps",values[1]);
            if (values.length > 3) {
                mReportArray[2] = new StatsReport.Value("sendKbps", getSendKbps(values[2], values[3]));
            } else {
                mReportArray[2] = new StatsReport.Value("sendKbps", values[2]);
            }
            if (values.length > 4 ) {
                // For example, "30|29|1500|1800000|2500" sets sendKbps to 1800 and bandwidth to
                // 2500.
                mReportArray[3] = new StatsReport.Value(kAvailableBandWidth_kbps, values[4]);
            }
        }
    }

    public StatsReport.Value[] getStats(){
        synchronized (mReportArray) {
            return mReportArray.clone();
        }
    }

    @Override
    public void onBufferedAmountChange(long l) {

    }

    @Override
    public void onStateChange() {

    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // Binary messages are rejected along with empty ones, since reports are text.
        if (buffer.data == null || buffer.data.capacity() == 0 ||buffer.binary) {
            Logging.e("stats_chn:", "DataChannel data is null!");
            return;
        }
        byte[] tmp = new byte[buffer.data.capacity()];
        buffer.data.get(tmp);

        String msg = new String(tmp, Charset.forName("UTF-8"));
        parseStats(msg);
    }

    public void release() {
        // Only unregisters; the channel itself is not disposed here.
        if (mStatsDataChannel != null) {
            mStatsDataChannel.unregisterObserver();
        }
    }
}
