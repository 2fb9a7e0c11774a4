package org.zallenor;

import android.view.Surface;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// A view whose surface the hardware decoder renders into directly.
public interface DirectSurfaceHelper {
    Surface getSurface();
    int getRotateDegree();
    void setRenderDelayMs(long delayMs);
    void releaseFromDirectSurface();
}
