/*
 * Keeps a fixed-size array of named stats values, one per FieldInfo given at construction and
 * seeded from that field's default. setValues overwrites the array by position from a string
 * array, and getStats returns a copy taken under the same lock.
 */
package org.webrtc.privilin;

import org.zallenor.Logging;
import org.zallenor.StatsReport;

public class HmStatsCollector {
    private static final String TAG = "stats_collector";

    private StatsReport.Value[] mReportArray;
    final FieldInfo[] mFileldInfo;
    public enum FieldType {
        kINT,
        kLong,
        KString,
    }

    public static class FieldInfo {
        FieldType type;
        String name;
        String defValue;

        public FieldInfo(FieldType ftype, String fname, String fDefValue) {
            this.type = ftype;
            this.name = fname;
            this.defValue = fDefValue;
        }
    }

    public HmStatsCollector(FieldInfo[] fieldInfos) {
        if (fieldInfos == null || fieldInfos.length == 0)
            throw new IllegalArgumentException("Invalid fields size!");
        // A null or empty field list was rejected above, so both arrays have at least one slot and
        // stay parallel by index.
        this.mFileldInfo = new FieldInfo[fieldInfos.length];
        this.mReportArray = new StatsReport.Value[fieldInfos.length];
        int index = 0;
        for (FieldInfo fi : fieldInfos) {
            mFileldInfo[index] = fi;
            mReportArray[index] = new StatsReport.Value(fi.name, fi.defValue);
            index++;
        }
    }

    public StatsReport.Value[] getStats() {
        synchronized (mReportArray) {
            return mReportArray.clone();
        }
    }

    public boolean setValues(int from, String[] values) {
        // At least as many values as fields must remain from index from: with 3 fields and 5
        // values, from 2 fills the fields from values[2..4], while from 3 leaves only 2 and fails.
        int off = values.length - from;
        if (off < mReportArray.length) {
            Logging.d(TAG, "setValues: failed " + from);
            return false;
        }

        synchronized (mReportArray) {
            int index = 0;
            for (;from < values.length; from++) {
                // Each slot gets a new Value object, so a copy returned earlier by getStats keeps
                // its old entries.
                mReportArray[index] = new StatsReport.Value(mFileldInfo[index].name, values[from]);
                index++;
                if (index >= mReportArray.length)
                    break;
            }
        }
        return true;
    }
}
