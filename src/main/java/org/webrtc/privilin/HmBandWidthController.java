/*
 * Forwards available-bandwidth updates to an Observer on a given Handler, but only between a start
 * and a stop. These arrive either as method calls or as the text commands "bwc.start" and
 * "bwc.stop". Posted notifications are throttled to one per 5000 ms. The state is read and written
 * under mStateLock, while the throttle fields are plain fields updated in
 * onUpdateAvailableBandWidth.
 */
package org.webrtc.privilin;

import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

import org.zallenor.Logging;

public class HmBandWidthController {
    public static String kModuleName = "bwc";
    public static String kProboStart = "bwc.start";
    public static String kProboStop = "bwc.stop";
    private final static long kDefaultNotityIntervalMs = 5000L;

    public interface Observer {
        public void onAvailableBandWidth(long bwKbps);
    };
    public enum State {
        kInited, kStarted, kStoped, kRelease
    };

    public static class Request {
        private Request() {

        }
    };

    private final Object mStateLock = new Object();
    private State mState;

    private final Handler mObserverHandler;
    private final Observer mObserver;
    private final long mNotityIntervalMs = kDefaultNotityIntervalMs; // ms
    private long mPrevNotifyTimeMs = 0;
    private long mPrevAvailableBandWidthKbps = -1;
    private List<Request> mRequestList;

    public HmBandWidthController(Handler oberverHander, Observer observer) {
        mObserverHandler = oberverHander;
        mObserver = observer;
        synchronized (mStateLock) {
            mState = State.kInited;
        }
    }

    /**
     * Commands are trimmed and compared case-insensitively; null, empty or unknown text returns
     * false and changes nothing.
     */
    public boolean executeCommand(String cmd) {
        if(TextUtils.isEmpty(cmd)){
            return false;
        }

        if(kProboStart.equalsIgnoreCase(cmd.trim())) {
            Logging.d(kModuleName, "executeCommand cmd=" + cmd);
            internalStart();
            return true;
        }else if(kProboStop.equalsIgnoreCase(cmd.trim())) {
            Logging.d(kModuleName, "executeCommand cmd=" + cmd);
            internalStop();
            return true;
        }

        Logging.d(kModuleName, "executeCommand not implemented! cmd=" + cmd);
        return false;
    }

    public static boolean isMatchedModuleName(String name) {
        return (name != null && kModuleName.equalsIgnoreCase(name));
    }

    private void internalStart() {
        synchronized (mStateLock) {
            mState = State.kStarted;
        }
    }
    private void internalStop() {
        synchronized (mStateLock) {
            mState = State.kStoped;
        }
    }

    private boolean isStarted() {
        synchronized (mStateLock) {
            return (mState == State.kStarted);
        }
    }

    public void onUpdateAvailableBandWidth(final long bwKbps) {
        if (!isStarted()) {
            return;
        }

        if (bwKbps < 0) {
            return;
        }

        Logging.v(kModuleName, "onUpdateAvailableBandWidth bwKbps:"+ bwKbps);
        // less nofity
        final long currentTimeMs = System.currentTimeMillis();
        // Drops the update when the last notification was less than 5000 ms ago: after a
        // notification at 10000, an update at 14000 is dropped and one at 15000 goes out. The zero
        // check lets the first update through, and the ordering check lets updates through if the
        // clock has moved back.
        if (mNotityIntervalMs > 0
            && mPrevNotifyTimeMs > 0
            && mPrevNotifyTimeMs <= currentTimeMs
            && (mPrevNotifyTimeMs + mNotityIntervalMs) > currentTimeMs) {
            return;
        }

        mPrevAvailableBandWidthKbps = bwKbps;
        if (mObserver != null && mObserverHandler != null) {
            // The time is recorded only when a post is made, so without an observer or handler the
            // throttle never engages.
            mPrevNotifyTimeMs = currentTimeMs;
            // do notify
            mObserverHandler.post(() -> {
                mObserver.onAvailableBandWidth(bwKbps);
            });
        }
    }

    public void start() {
        Logging.d(kModuleName, "start "+this.hashCode());
        internalStart();
    }
    public void stop() {
        Logging.d(kModuleName, "stop "+this.hashCode());
        internalStop();
    }
}
