package app.settings;

import java.io.Serializable;

/**
 * Push registration records.
 */
public class PushHelper {

    /**
     * The push channel binding stored for this device.
     */
    public static class PushBinding implements Serializable {
    }
}
