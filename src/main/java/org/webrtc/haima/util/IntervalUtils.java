/*
 * Parses a semicolon-separated list of "useTime,intervalTime" pairs and maps an elapsed use time
 * to an interval multiplied by 1000. The constructor parses the string once, keeps only valid
 * pairs and sorts them by descending useTime. getIntervalTimeByUseTime then scans that list and
 * takes the first pair whose threshold does not exceed the given time. It falls back to 60 when
 * nothing matches and to 5 for a negative time.
 */
package org.webrtc.haima.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;

public class IntervalUtils {


    private boolean isInitSuccess;
    private static final int DEFAULT_INTERVAL = 60;

    private static final int MIN_INTERVAL = 5;

    ArrayList<IntervalInfo> intervalInfos = new ArrayList<>();

    public IntervalUtils(String intervalInfosStr) {

        isInitSuccess = initIntervalInfos(intervalInfosStr);
    }

    /**
     * Returns true only when at least one valid pair was kept; a null or empty string leaves the
     * list empty and yields false.
     */
    private boolean initIntervalInfos(String intervalInfosStr) {
        boolean result = false;
        if (!TextUtils.isEmpty(intervalInfosStr)) {

            String[] intervalInfoStrList = intervalInfosStr.split(";");

            String intervalInfoStr;

            for (int i = 0; i < intervalInfoStrList.length; i++) {

                intervalInfoStr = intervalInfoStrList[i];

                IntervalInfo overtimeInfo = new IntervalInfo(intervalInfoStr);
                if (overtimeInfo.isVaild()) {
                    intervalInfos.add(overtimeInfo);
                }
            }

            // compareTo orders by descending useTime, so the lookup's first match is the largest
            // threshold not above the queried time.
            Collections.sort(intervalInfos);
        }

        result = intervalInfos.size() > 0;

        return result;
    }

    /**
     * With "20,10;10,20;0,60", sorted as 20, 10, 0: a time of 16 skips 20, matches 10 and returns
     * 20000; a time of 26 matches 20 and returns 10000; a time of -1000 returns 5000. If every
     * threshold exceeds the time, 60000 is returned.
     */
    public int getIntervalTimeByUseTime(long useTime) {

        int result = MIN_INTERVAL;

        if (useTime < 0)
            return result;

        result = DEFAULT_INTERVAL;

        for (int i = 0; i < intervalInfos.size(); i++) {

            if (useTime < intervalInfos.get(i).useTime) {
                continue;
            }

            result = intervalInfos.get(i).intervalTime;

            break;
        }

        return result * 1000;
    }

    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    public static class IntervalInfo implements Comparable {


        /**
         * Both fields stay at -1 when parsing fails, which isVaild rejects.
         */
        private int useTime = -1;

        private int intervalTime = -1;


        /**
         * Only the first two comma-separated fields are read and extra fields are ignored. A
         * non-numeric field is logged and leaves the unparsed field at -1.
         */
        public IntervalInfo(String infoStr) {
            if (!TextUtils.isEmpty(infoStr)) {
                String[] infoStrList = infoStr.split(",");

                if (infoStrList != null && infoStrList.length > 1) {
                    try {

                        this.useTime = Integer.parseInt(infoStrList[0]);
                        this.intervalTime = Integer.parseInt(infoStrList[1]);
                    } catch (Exception e) {
                        Log.e("IntervalUtils", e.toString());
                    }
                }

            }
        }

        @Override
        public int compareTo(@NonNull Object o) {
            if (o instanceof IntervalInfo) {
                // Subtraction cannot overflow here, because sorting runs only on pairs that passed
                // isVaild, whose useTime is non-negative.
                return ((IntervalInfo) o).useTime - this.useTime;
            }
            return 0;
        }

        public boolean isVaild() {
            // Intervals below MIN_INTERVAL are rejected, so a lookup never returns less than 5000.
            return useTime >= 0 && intervalTime >= MIN_INTERVAL;
        }

    }

    /**
     * Expected output: -1000 gives 5000, 6 gives 20000, 16 gives 20000, and 26, 36 and 1000 each
     * give 10000.
     */
    public static void test() {


        IntervalUtils intervalUtils = new IntervalUtils("20,10;10,20;0,60");

        Log.d("test", " useTime 6  interval ：" + intervalUtils.getIntervalTimeByUseTime(-1000));

        Log.d("test", " useTime 6  interval ：" + intervalUtils.getIntervalTimeByUseTime(6));

        Log.d("test", " useTime 16  interval ：" + intervalUtils.getIntervalTimeByUseTime(16));

        Log.d("test", " useTime 26  interval ：" + intervalUtils.getIntervalTimeByUseTime(26));

        Log.d("test", " useTime 36  interval ：" + intervalUtils.getIntervalTimeByUseTime(36));

        Log.d("test", " useTime 6  interval ：" + intervalUtils.getIntervalTimeByUseTime(1000));

    }
}
