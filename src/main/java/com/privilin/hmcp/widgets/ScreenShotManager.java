package com.privilin.hmcp.widgets;

/**
 * Where a screenshot of the stream is taken from: the stream type in use and its render view
 * (RTC or RTMP), set by the player that shows the stream.
 */
public class ScreenShotManager {
    /**
     * Starts as an empty Config, so the stream type and both renders are null until setConfig.
     */
    private Config mConfig = new Config();

    /** The stream type and the render view a screenshot reads. */
    public static class Config {
        private String streamType;
        private com.privilin.hmcp.rtc.widgets.IRenderView rtcRender;
        private com.privilin.hmcp.rtmp.widgets.IRenderView rtmpRender;

        public Config setStreamType(String streamType) {
            this.streamType = streamType;
            return this;
        }

        public Config setRtcRender(com.privilin.hmcp.rtc.widgets.IRenderView rtcRender) {
            this.rtcRender = rtcRender;
            return this;
        }

        public Config setRtmpRender(com.privilin.hmcp.rtmp.widgets.IRenderView rtmpRender) {
            this.rtmpRender = rtmpRender;
            return this;
        }
    }

    public void setConfig(Config config) {
        // Replaces the whole Config. Fields left unset on the new one are null, not carried over
        // from the old one.
        this.mConfig = config;
    }
}
