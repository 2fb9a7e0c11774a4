/*
 * Stand-in for the channel reader that ChannelManager tries third (a library reading the distribution
 * channel written into the APK). There is no channel block in this build's APK, so it answers as the
 * reader does when none is present: no channel.
 */
package channel;

import android.content.Context;

public final class ChannelReader {

    private ChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
