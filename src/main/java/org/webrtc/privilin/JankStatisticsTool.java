/*
 * Keeps two PerfdogJankCounters and the latest native jank figures. createJankTool makes the
 * receive counter only when noSurfaceViewRenderer is true; the render counter comes from the
 * caller, for example from createEglRenderJankCounter. create stores the cluster id and turns on
 * update. update then stores a copy of each NativeJankInfo, and destroy turns updates off again
 * while keeping the last copy.
 */
package org.webrtc.privilin;

import org.zallenor.utils.PerfdogJankCounter;

/**
 * Jank statistics of a session: the render-side counter, and the latest figures the stats tick
 * copies in (update). The receive-side counter exists only while no SurfaceView renderer is used.
 */
public class JankStatisticsTool {
    public static class NativeJankInfo {
        public long jankDuration;
        public long bigJankDuration;
        public long jankCount;
        public long bigJankCount;
        public long fps;
    }

    private final PerfdogJankCounter mRecvJankCounter;
    private final PerfdogJankCounter mRenderJankCounter;
    private String mClusterId;
    /**
     * Starts as a fresh NativeJankInfo, so it is never null even before the first update.
     */
    private NativeJankInfo mLatest = new NativeJankInfo();
    private boolean mCreated;

    private JankStatisticsTool(PerfdogJankCounter recvJankCounter, PerfdogJankCounter renderJankCounter) {
        mRecvJankCounter = recvJankCounter;
        mRenderJankCounter = renderJankCounter;
    }

    public static PerfdogJankCounter createEglRenderJankCounter() {
        return new PerfdogJankCounter();
    }

    public static JankStatisticsTool createJankTool(boolean noSurfaceViewRenderer, PerfdogJankCounter renderJankCounter) {
        // When noSurfaceViewRenderer is false, getRecvJankCounter returns null, and callers must
        // allow for that.
        return new JankStatisticsTool(noSurfaceViewRenderer ? new PerfdogJankCounter() : null, renderJankCounter);
    }

    public void create(String clusterId) {
        mClusterId = clusterId;
        mCreated = true;
    }

    public PerfdogJankCounter getRecvJankCounter() {
        return mRecvJankCounter;
    }

    public void update(NativeJankInfo info) {
        // Calls before create, after destroy, or with null info are ignored and leave the stored
        // figures as they were.
        if (!mCreated || info == null) {
            return;
        }
        // Copied field by field, so later changes the caller makes to info do not reach the stored
        // figures. The new object replaces the old one in a single assignment.
        NativeJankInfo copy = new NativeJankInfo();
        copy.jankDuration = info.jankDuration;
        copy.bigJankDuration = info.bigJankDuration;
        copy.jankCount = info.jankCount;
        copy.bigJankCount = info.bigJankCount;
        copy.fps = info.fps;
        mLatest = copy;
    }

    public void destroy() {
        mCreated = false;
    }
}
