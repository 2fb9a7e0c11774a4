/*
 * Wraps a native share-streaming session so that start and stop are queued onto one background
 * thread, while the volatile isActive and isStarting flags let the calling thread decide whether
 * to queue work at all. A key-frame listener is registered in three steps: the Java listener is
 * stored, a native handle bound to this manager is obtained, and that handle is passed to native
 * code. Native code later calls onKeyFrameRequested, which forwards the request to the listener.
 * Registration only gets a handle once start has completed, and stop drops both the cached handle
 * and the listener.
 */
package org.zallenor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareStreamingManager
{
    private static final String TAG = "ShareStreamingManager";
    private static ShareStreamingManager mInstance = null;
    /**
     * One worker thread runs start and stop tasks in submission order, so a stop queued right
     * after a start runs only after nativeStart has returned.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean isActive = false;
    /**
     * This flag is set before the start task is queued and cleared in its finally block, so stop
     * can still be queued while isActive is false but a start is pending.
     */
    private volatile boolean isStarting = false;
    /**
     * Holds the native handle, where 0 means none exists; stop resets it to 0 so the next session
     * creates a new one.
     */
    private long nativeKeyFrameRequestCallBack;
    private KeyFrameRequestCallBack mKeyFrameRequestCallBack;

    public interface KeyFrameRequestCallBack
    {
        @CalledByNative void onKeyFrameRequested();
    }

    /**
     * The handle is created at most once per active session and then reused. When the manager is
     * not active this returns 0, which setKeyFrameRequestCallBack treats as failure.
     */
    private long CreateKeyFrameRequestCallBack()
    {
        if (!isActive) {
            Logging.e(TAG, "Failed to create callback, ShareStreamingManager is not active");
            return 0;
        }

        if (nativeKeyFrameRequestCallBack == 0) {
            nativeKeyFrameRequestCallBack = nativeCreateKeyFrameRequestCallBack(this);
        }

        return nativeKeyFrameRequestCallBack;
    }

    /**
     * The single shared instance is created lazily on the first call.
     */
    public static ShareStreamingManager getInstance()
    {
        if (mInstance == null) {
            mInstance = new ShareStreamingManager();
        }
        return mInstance;
    }

    public void clearKeyFrameRequestCallBack()
    {
        if (!isActive) {
            Logging.e(TAG, "clearKeyFrameRequestCallBack failed, ShareStreamingManager is not active");
            return;
        }

        nativeClearKeyFrameRequestCallBack();
    }

    /**
     * The field is read once into a local, so a concurrent stop that nulls it cannot cause a null
     * call between the check and the call. Any exception from the listener is logged and not
     * thrown back to the caller.
     */
    public void onKeyFrameRequested()
    {
        KeyFrameRequestCallBack callBack = mKeyFrameRequestCallBack;
        if (callBack != null) {
            try {
                callBack.onKeyFrameRequested();
            } catch (Exception e) {
                Logging.e(TAG, "Error in onKeyFrameRequested: " + e.getMessage());
            }
        }
    }

    public void setKeyFrameRequestCallBack(KeyFrameRequestCallBack callBack)
    {
        if (callBack == null) {
            Logging.e(TAG, "setKeyFrameRequestCallBack failed, callback is null");
            return;
        }

        // The listener is stored before the handle check, so when this is called while inactive
        // the field is set but native code receives no handle.
        this.mKeyFrameRequestCallBack = callBack;

        nativeKeyFrameRequestCallBack = CreateKeyFrameRequestCallBack();
        if (nativeKeyFrameRequestCallBack == 0) {
            Logging.e(TAG, "setKeyFrameRequestCallBack failed, nativeKeyFrameRequestCallBack is null");
            return;
        }

        nativeSetKeyFrameRequestCallBack(nativeKeyFrameRequestCallBack);
    }

    public void start()
    {
        if (isActive) {
            Logging.d(TAG, "Share streaming is already active, skipping start");
            return;
        }

        // The flag is set before execute so that a stop arriving before the task runs is queued
        // rather than skipped.
        isStarting = true;
        executor.execute(() -> {
            try {
                Logging.d(TAG, "Starting share streaming");
                nativeStart();
                // isActive becomes true only if nativeStart returns normally; after an exception
                // it stays false.
                isActive = true;
                Logging.d(TAG, "Share streaming started successfully");
            } catch (Exception e) {
                Logging.e(TAG, "Error in share streaming thread: " + e.getMessage());
            } finally {
                isStarting = false;
            }
        });
    }

    public void stop()
    {
        // Stop returns early only when there is neither an active session nor a pending start.
        if (!isActive && !isStarting) {
            Logging.d(TAG, "Share streaming is not active, skipping stop");
            return;
        }

        executor.execute(() -> {
            try {
                // This re-check on the worker thread covers a start task that failed, in which
                // case there is nothing to stop.
                if (!isActive) {
                    Logging.d(TAG, "Share streaming is not active, skipping stop");
                    return;
                }
                Logging.d(TAG, "Stopping share streaming");
                nativeStop();
                isActive = false;
                nativeKeyFrameRequestCallBack = 0;
                Logging.d(TAG, "Share streaming stopped successfully");

                if (mKeyFrameRequestCallBack != null) {
                    Logging.d(TAG, "Clearing key frame request callback reference");
                    mKeyFrameRequestCallBack = null;
                }
            } catch (Exception e) {
                Logging.e(TAG, "Error in share streaming thread: " + e.getMessage());
            }
        });
    }
    private static native void nativeStart();
    private static native void nativeStop();
    private static native void nativeClearKeyFrameRequestCallBack();
    private static native void nativeSetKeyFrameRequestCallBack(long callBack);
    private static native long nativeCreateKeyFrameRequestCallBack(ShareStreamingManager _this);
}
