// Stand-in for the Kuaishou ad-monitor SDK's TurboHelper (not served). No channel is written into
// this build, so the reader answers as it does for an unmarked package: no channel.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return null;
    }
}
