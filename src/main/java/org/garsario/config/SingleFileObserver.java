/*
 * Watches one path through Android's FileObserver and forwards modification events to
 * ParametersConfigManage. It drops any event arriving within 20 ms of the last forwarded one.
 * Every event is logged by name, but only events whose masked type is MODIFY go further, and the
 * debounce timestamp belongs to each observer instance.
 */
package org.garsario.config;

import android.os.FileObserver;

import androidx.annotation.Nullable;

import org.webrtc.Logging;

public class SingleFileObserver extends FileObserver {
    private static final String TAG = "SingleFileObserver";
    public static final int DEFAULT_MASK = 770;
    private static final int DEBOUNCE_TIME = 20;

    protected String mPath;
    protected int mMask;
    /**
     * Time in milliseconds of the last forwarded MODIFY event; starting at 0 lets the first one
     * through.
     */
    private long lastModifiedTime;

    public SingleFileObserver(String path) {
        this(path, DEFAULT_MASK);
    }

    public SingleFileObserver(String path, int mask) {
        super(path, mask);
        this.mPath = path;
        this.mMask = mask;
        lastModifiedTime = 0;
    }

    /**
     * 获取事件类型名称
     *
     * @param event 事件类型
     * @return 事件类型名称
     */
    private static String eventToString(int event) {
        // Matches the exact value, so an event carrying flag bits besides its type is logged as
        // UNKNOWN even when onEvent still handles it.
        switch (event) {
            case FileObserver.ACCESS:
                return "ACCESS";
            case FileObserver.MODIFY:
                return "MODIFY";
            case FileObserver.ATTRIB:
                return "ATTRIB";
            case FileObserver.CLOSE_WRITE:
                return "CLOSE_WRITE";
            case FileObserver.CLOSE_NOWRITE:
                return "CLOSE_NOWRITE";
            case FileObserver.OPEN:
                return "OPEN";
            case FileObserver.MOVED_FROM:
                return "MOVED_FROM";
            case FileObserver.MOVED_TO:
                return "MOVED_TO";
            case FileObserver.CREATE:
                return "CREATE";
            case FileObserver.DELETE:
                return "DELETE";
            case FileObserver.DELETE_SELF:
                return "DELETE_SELF";
            case FileObserver.MOVE_SELF:
                return "MOVE_SELF";
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        // Relies on mPath ending with a separator, as the folder passed by ParametersConfigManage
        // does; a null path becomes the text null through string concatenation.
        String newPath = mPath + path;
        Logging.d(TAG, "Event: " + eventToString(event) + ", Path: " + newPath);
        // Masking with ALL_EVENTS drops flag bits outside the event types before the comparison.
        switch (event & ALL_EVENTS) {
            case FileObserver.MODIFY:
                // 过滤 DEBOUNCE_TIME 毫秒内重复的事件
                long currentTimeMillis = System.currentTimeMillis();
                // With a forwarded event at 1000 ms, one at 1015 ms is dropped (15 is not above
                // 20) and one at 1025 ms passes; dropped events do not move the timestamp.
                if (currentTimeMillis - lastModifiedTime > DEBOUNCE_TIME) {
                    lastModifiedTime = currentTimeMillis;
                    // 通知回调方法
                    ParametersConfigManage.getInstance().onNotify(newPath);
                } else {
                    Logging.w(TAG, "Filter for second repeat events");
                }
                break;
            default:
                break;
        }
    }
}
