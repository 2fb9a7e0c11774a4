package config;

/**
 * Build-wide switches: whether this is a debug build, and the folder name the app saves files
 * under.
 */
public final class DebugFlags {
    /**
     * A compile-time constant: changing it needs a rebuild.
     */
    public static final boolean DEBUG = false;
    public static final String FOLDER_NAME = "PcCloud";

    private DebugFlags() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static String getFolderName() {
        return FOLDER_NAME;
    }
}
