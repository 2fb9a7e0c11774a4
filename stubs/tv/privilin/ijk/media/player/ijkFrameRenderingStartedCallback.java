package tv.privilin.ijk.media.player;

// Stand-in for ijkplayer (the SDK's fork over native libijkplayer), the RTMP fallback player: only
// the members the project calls. It decodes nothing: a prepared player reports prepared, plays no frames.
public interface ijkFrameRenderingStartedCallback {
    void FrameRenderingStarted();
}
