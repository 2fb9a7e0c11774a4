package app.solvevia;

/**
 * The cloud-play constants: session and network states, play-time report types, notification ids.
 * Joins the copies under app.cloud2 and app.analytics.
 */
public final class CloudConstants {

    public static final String CLOUD_TAG = "ecloud";
    public static final String CHANNEL_NAME = "ecloud_by";
    public static final String KEY_MOUNTED = "cloud_mounted";
    public static final int CODE_OK = 0;

    /** Mode values passed to CloudFloatWindow.loadScreenConfigs(mode). */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    /** The cloud session's state (SolveViaManager.status). */
    public static final class Status {
        public static final int IDLE = 0;
        public static final int WAITING_STREAMING = 2;
        /** Set when the user enters the game after a queue success: the session waits for the stream. */
        public static final int STARTING = WAITING_STREAMING;
        public static final int PLAYING = 3;
        public static final int IN_GAME = 4;
        public static final int PAUSED = 5;
    }

    /** Status codes set on the session from outside the SDK's callbacks. */
    public static final class StatusCode {
        /**
         * Negative, so it stays apart from the Status values 0 to 5.
         */
        public static final int QUEUE_TIMEOUT = -100;
    }

    /** The stream connection's state (SolveViaManager.netStatus). */
    public static final class NetStatus {
        public static final int NORMAL = 0;
        public static final int READY = 1;
        /** The menu's name for the stream being up: the session sets READY when it is. */
        public static final int CONNECTED = READY;
        public static final int RECONNECTING = 3;
    }

    /** Net status meaning no connection state at all. */
    public static final class StatusType {
        /**
         * Same value as NetStatus.NORMAL (0).
         */
        public static final int NONE = NetStatus.NORMAL;
    }

    /** Why a play-time report is sent. */
    public static final class GameStatus {
        public static final int GAME_STATUS_FOREGROUND = 1;
        public static final int GAME_STATUS_BACKGROUND = 2;
        public static final int GAME_STATUS_PAUSE = 3;
    }

    /** Report types as the report callback reads them: active (in the foreground) or passive (background). */
    public static final class ReportType {
        /**
         * Tied to GameStatus: ACTIVE is 1 and PASSIVE is 2, so changing one changes the other.
         * GAME_STATUS_PAUSE (3) has no report type.
         */
        public static final int ACTIVE = GameStatus.GAME_STATUS_FOREGROUND;
        public static final int PASSIVE = GameStatus.GAME_STATUS_BACKGROUND;
    }

    /** The queue notifications' channel and ids. */
    public static final class NotificationIds {
        public static final String CHANNEL = "cloud_queue";
        /**
         * Separate ids let the queue and success notifications be posted or replaced on their own;
         * posting with the same id replaces that notification.
         */
        public static final int QUEUE = 3001;
        public static final int SUCCESS = 3002;
    }

    /**
     * Constants only, never instantiated.
     */
    private CloudConstants() {
    }
}
