/*
 * Process-wide holder for the Android context and app key; ChannelRequest reads appKey from its
 * single instance when building the package section.
 */
package adchannel;

import android.content.Context;

public final class AppContext {
    public Context context;
    public String appKey;

    public static final class InstanceHolder {
        /**
         * Created eagerly when InstanceHolder is first loaded, so every caller sees the same
         * object.
         */
        public static final AppContext INSTANCE = new AppContext();

        public static AppContext getInstance() {
            return INSTANCE;
        }
    }
}
