// Stand-in for VasDolly's ChannelReaderUtil (Tencent's channel reader, not served). The build
// carries no VasDolly channel, so it answers as for an unmarked APK: no channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
