// Stand-in for Walle's channel reader (not served). This build carries no Walle channel block, so
// it answers as for an unmarked APK: no channel info.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
